// Stand-in for the Fyber SDK's ad requests (an ad service, not reached from here): a request answers
// onAdAvailable with an Intent for that ad.
package com.fyber.requesters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public abstract class Requester {
    private final RequestCallback callback;
    private final String action;

    Requester(RequestCallback callback, String action) {
        this.callback = callback;
        this.action = action;
    }

    public void request(Context context) {
        Log.i(action, "request");
        // Answers synchronously, before request returns; the real SDK answers later, after a
        // network request.
        callback.onAdAvailable(new Intent(action));
    }
}
