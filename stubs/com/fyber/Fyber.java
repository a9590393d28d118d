// Stand-in for the Fyber SDK's entry point (an ad service, not reached from here): it logs the app id
// and security token it starts with.
package com.fyber;

import android.app.Activity;
import android.util.Log;

public class Fyber {
    public static final String TAG = "Fyber";
    private final String appId;
    private String securityToken = "";

    private Fyber(String appId) {
        this.appId = appId;
    }

    public static Fyber with(String appId, Activity activity) {
        return new Fyber(appId);
    }

    public Fyber withSecurityToken(String securityToken) {
        this.securityToken = securityToken;
        return this;
    }

    public void start() {
        Log.i(TAG, "start " + appId + " " + securityToken);
    }
}
