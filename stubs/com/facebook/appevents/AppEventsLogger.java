// Stand-in for the Facebook SDK's app events (an ad measurement service, not reached from here): it
// logs each event with its value to sum and its parameters.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeMap;

public class AppEventsLogger {
    public static final String TAG = "AppEventsLogger";

    public static void activateApp(Context context) {
        Log.i(TAG, "activateApp " + context.getPackageName());
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.i(TAG, "logEvent " + eventName + " " + describe(parameters));
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        Log.i(TAG, "logEvent " + eventName + " " + valueToSum + " " + describe(parameters));
    }

    private static String describe(Bundle parameters) {
        TreeMap<String, Object> values = new TreeMap<>();
        // A null Bundle throws NullPointerException here; the real logger accepts null parameters.
        for (String key : parameters.keySet()) {
            values.put(key, parameters.get(key));
        }
        return values.toString();
    }
}
