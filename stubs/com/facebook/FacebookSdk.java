// Stand-in for the Facebook SDK's entry point (a sign-in service, not reached from here): it logs its
// start.
package com.facebook;

import android.content.Context;
import android.util.Log;

public class FacebookSdk {
    public static final String TAG = "FacebookSdk";

    public static void sdkInitialize(Context context) {
        Log.i(TAG, "sdkInitialize " + context.getPackageName());
    }
}
