/*
 * Wraps the Bugtags crash and feedback SDK for the game. start configures the SDK from the
 * Application and launches it, labeling builds with a flavor from manifest meta-data and the
 * package version. init stores the activity that the lifecycle and touch forwarding methods pass
 * to Bugtags, so it must run before them. The remaining methods forward user data, Lua log lines
 * and Lua errors to Bugtags.
 */
package com.brasafen.plugins.bugtags;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import com.bugtags.library.Bugtags;
import com.bugtags.library.BugtagsOptions;

import org.json.JSONException;
import org.json.JSONObject;
import org.mivefen.game.Utils;

public class BugTagsHelper {
    static String default_app_id = "YOUR_BUGTAGS_APP_KEY";
    public static Context mContext;
    public static Activity mActivity;


    public static void start(Application application) {
        // Uses the app key kept in default_app_id.
        start(application, default_app_id);
    }

    public static void start(Application application, String app_id) {

        // Both lookups fall back to "unknown"; for example, flavor "beta" and version "1.2.0" give
        // the version label "beta.1.2.0", while the flavor alone is used as the channel.
        String version_name = getVersionName(application);
        String flavor_name = getFlavorName(application);
        BugtagsOptions options = new BugtagsOptions.Builder().
        trackingLocation(false).
        trackingCrashLog(true).
        trackingConsoleLog(true).
        trackingUserSteps(true).
        versionName(flavor_name + "." + version_name).
        channel(flavor_name).
        build();

        Bugtags.start(app_id, application, 0, options);
    }

    public static void init(Activity activity,Context context)
    {
        mActivity = activity;
        mContext = context;
    }

    public static String getVersionName(Application application) {
        // If the package cannot be found, "unknown" is returned; otherwise whatever versionName
        // the package info holds is returned.
        String versionName = "unknown";

        try {
            PackageInfo pInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    public static String getFlavorName(Application application) {
        String value = "unknown";
        try {
            // With no manifest meta-data, metaData is null and the caught NullPointerException
            // leaves "unknown"; if the bundle lacks APP_FLAVOR_NAME, getString returns null, and
            // that null is returned.
            ApplicationInfo app = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = app.metaData;
            value = bundle.getString("APP_FLAVOR_NAME");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return value;
    }

    public static void onResume() {
        Bugtags.onResume(mActivity);
    }

    public static void onPause() {
        Bugtags.onPause(mActivity);
    }

    public static void dispatchTouchEvent(MotionEvent event) {
        // Each touch event is passed together with the activity stored by init.
        Bugtags.onDispatchTouchEvent(mActivity, event);
    }

    public static void setUserData(String json) {

        try {
            // All six keys must be present; getString throws on the first one that is missing, so
            // the fields before it are already set and the fields after it are not.
            JSONObject data = new JSONObject(json);
            Bugtags.setUserData("server", data.getString("server"));
            Bugtags.setUserData("device_id", data.getString("device_id"));
            Bugtags.setUserData("id", data.getString("id"));
            Bugtags.setUserData("name", data.getString("name"));
            Bugtags.setUserData("language", data.getString("language"));
            Bugtags.setUserData("version", data.getString("version"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void lualog(String log) {
        Bugtags.log(log);
    }

    public static void sendLuaException(String error_message, String traceback) {
        Log.e("bugtags:", error_message);
        Log.e("bugtags:", traceback);
        // The message and traceback are written to logcat first, then Utils.makeException turns
        // them into an exception to report.
        Bugtags.sendException(Utils.makeException(error_message, traceback));
    }
}
