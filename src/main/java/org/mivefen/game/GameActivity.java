/*
 * Abstract Cocos2d-x host activity that fixes the screen orientation, shows an optional splash
 * image over the game frame, and offers static entry points for Lua. Static fields link instance
 * and static code: onCreate registers sActivity, init adds the splash into mView, and
 * luaNativeInit waits out the remaining splash time, removes it and returns app and device details
 * as JSON. luaShare opens a system chooser, and onActivityResult reports back to the stored Lua
 * callback. The static entry points use sActivity, so they need an instance registered by onCreate
 * first.
 */
package org.mivefen.game;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.R;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class GameActivity extends Cocos2dxActivity {
    /**
     * Splash view currently attached to mFrameLayout, or null when none is shown; static so the
     * static remover can reach it.
     */
    public static View mView = null;
    public static GameActivity sActivity = null;

    /**
     * Opaque black by default; it is read only inside addSplashScreen, so a change affects the
     * next splash, not the one already shown.
     */
    public static int mBackGroundColor = 0xFF000000;

    /**
     * Holds 0 or 1 and is sent as the "debug" field of getInitParams.
     */
    private static int DEBUG = 0;

    /**
     * Lua callback handle set by luaShare and called when a result with share_request_code
     * arrives.
     */
    public static int share_callfunc = 0;
    public static int share_request_code = 100;

    public enum SplashEnum {
        None, Normal, FullScreen
    }
    private SplashEnum mSplash;

    /**
     * Minimum splash time in milliseconds, compared against sSplashStartTime, which each
     * addSplashScreen resets.
     */
    private static long sSplashDuration = 0;
    private static long sSplashStartTime = 0;

    /**
     * The shorter overloads pass a duration of 0 or debug false to the full version.
     */
    protected void onCreate(Bundle savedInstanceState, SplashEnum splash,
                            boolean debug) {
        onCreate(savedInstanceState, splash, 0, debug);
    }

    protected void onCreate(Bundle savedInstanceState, SplashEnum splash) {
        onCreate(savedInstanceState, splash, 0, false);
    }

    protected void onCreate(Bundle savedInstanceState, SplashEnum splash,
                            long duration) {
        onCreate(savedInstanceState, splash, duration, false);
    }

    protected void onCreate(Bundle savedInstanceState, SplashEnum splash,
                            long duration, boolean debug) {
        // These are stored before super.onCreate so that they are already set for anything the
        // base setup triggers.
        mSplash = splash;
        sSplashDuration = duration;
        DEBUG = debug ? 1 : 0;

        super.onCreate(savedInstanceState);

        if (isLandScape()) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        // When the launch intent only brought an existing task to the front, this second instance
        // finishes. It is registered neither as sActivity nor with Utils.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Started again onto an existing task: close this instance.
            finish();
        } else {
            sActivity = this;
            Utils.setGameActivity(this);
        }
    }

    public void init() {
        // addSplashScreen adds its view to the base activity's mFrameLayout, so the base init runs
        // first.
        super.init();

        addSplashScreen();
    }

    public abstract boolean isLandScape();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so a cancelled chooser also reports json_successed.
        if (requestCode == share_request_code) {
            Utils.callLuaFunctionWithString(share_callfunc, ApiResult.json_successed);
        }
    }

    public static void luaShowSplashScreen() {
        // View changes are posted to the UI thread, whatever thread calls this.
        GameActivity.sActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameActivity.sActivity.addSplashScreen();
            }
        });
    }

    public static String luaNativeInit() {
        long currentTime = System.currentTimeMillis();
        // Keep the splash shown for at least the requested duration
        long diffTime = sSplashDuration - (currentTime - sSplashStartTime);
        if(diffTime > 0) SystemClock.sleep(diffTime);
        GameActivity.remvoeSplashScreen();
        return GameActivity.getInitParams();
    }

    public String getChannelName() {
        return Utils.getChannelName();
    }

    public void setSplashScreenBackgroudColor(int color) {
        mBackGroundColor = color;
    }

    public void addSplashScreen() {
        if (mSplash == SplashEnum.None) {
            return;
        }

        sSplashStartTime = System.currentTimeMillis();

        int id_view = 0;
        int id_image = 0;
        // Both splash layouts load the same asset image.
        String name = "res/splash_logo.jpg";
        switch (mSplash) {
            case Normal: {
                id_view = R.layout.splash_screen;
                id_image = R.id.splash_img_1;
                break;
            }
            case FullScreen: {
                id_view = R.layout.splash_full_screen;
                id_image = R.id.splash_img_full;
                break;
            }
            default: {
                break;
            }
        }

        // The switch fills id_view for both Normal and FullScreen, and None has already returned,
        // so id_view is never 0 here. A splash that is still shown is replaced, not left behind.
        if (null != mView) {
            mFrameLayout.removeView(mView);
        }
        mView = getLayoutInflater().inflate(id_view, null);
        // try-with-resources closes the stream. On IOException the view is still added, just
        // without the logo.
        try (InputStream logo = getAssets().open(name)) {
            ImageView splashImage = mView.findViewById(id_image);
            splashImage.setImageDrawable(Drawable.createFromStream(logo, null));
            splashImage.setBackgroundColor(mBackGroundColor);
        } catch (IOException e) {
            e.printStackTrace();
        }

        mFrameLayout.addView(mView);
    }

    public static void remvoeSplashScreen() {
        // Reset first so a later luaNativeInit does not wait again. The removal itself is posted,
        // so mView is cleared only when the UI thread runs it.
        sSplashDuration = 0;
        if (null != mView) {
            GameActivity.sActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GameActivity.sActivity.mFrameLayout.removeView(mView);
                    mView = null;
                }
            });
        }
    }

    public static String getInitParams() {
        // On JSONException the result is ApiResult.json_failure instead of the partial object.
        String s = "";
        try {
            JSONObject return_json_data = new JSONObject();

            return_json_data.put("appname", Utils.getAppName());
            return_json_data.put("flavor", Utils.getFlavorName());
            return_json_data.put("channel", sActivity.getChannelName());
            return_json_data.put("ip", Utils.hostIPAdress);
            return_json_data.put("result", ApiResult.successed);
            return_json_data.put("version_name", Utils.getVersionName());
            return_json_data.put("version_code", Utils.getVersionCode());
            return_json_data.put("country_code", Utils.getCountryCode());
            return_json_data.put("language_code", Utils.getLanguageCode());
            return_json_data.put("application_id", Utils.getApplicationId());
            return_json_data.put("device_name", Build.MODEL);
            // Yields the release string followed by the SDK level in parentheses, for example
            // "13(33)".
            return_json_data.put("device_version", String.format("%s(%d)", Build.VERSION.RELEASE, Build.VERSION.SDK_INT));

            return_json_data.put("debug", DEBUG);

            s = return_json_data.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            s = ApiResult.json_failure;
        }
        return s;
    }

    public static void luaShare(final String params,
                                final int callfunc) {
        // Stored before parsing, so it replaces any earlier pending share callback even when the
        // params are invalid.
        share_callfunc = callfunc;
        try {
            // getString throws when a key is missing, so all three keys are required. Otherwise
            // the catch sends json_failure to callfunc straight away.
            JSONObject json_data = new JSONObject(params);
            final String share_msg = json_data.getString("share_msg");
            final String share_img = json_data.getString("share_img");
            final String share_url = json_data.getString("share_url");

            GameActivity.sActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, share_msg + "\n" + share_url);
                    // share_img is taken as a local file path and passed as a file Uri.
                    Uri imageUri = Uri.fromFile(new File(share_img));
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    shareIntent.setType("image/*");
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    GameActivity.sActivity.startActivityForResult(Intent.createChooser(shareIntent, "Share"),
                            share_request_code);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            Utils.callLuaFunctionWithString(callfunc, ApiResult.json_failure);
        }
    }
}
