// Stand-in for the Bugtags SDK (a crash-report service, not reached from here): it logs what it is
// given.
package com.bugtags.library;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.MotionEvent;

/**
 * Every method here only writes a log line; the real Bugtags SDK starts its reporting service and
 * sends the data and exceptions it is given.
 */
public class Bugtags {
    public static final String TAG = "Bugtags";

    public static void start(String appKey, Application application, int invocationEvent, BugtagsOptions options) {
        Log.i(TAG, "start " + appKey + " " + invocationEvent + " " + options);
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity);
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity);
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
        Log.i(TAG, "onDispatchTouchEvent " + activity + " " + event.getAction());
    }

    public static void setUserData(String key, String value) {
        Log.i(TAG, "setUserData " + key + "=" + value);
    }

    public static void log(String message) {
        Log.i(TAG, "log " + message);
    }

    public static void sendException(Throwable exception) {
        Log.i(TAG, "sendException " + exception.getMessage());
    }
}
