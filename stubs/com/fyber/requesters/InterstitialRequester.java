// Stand-in for the Fyber SDK's interstitial requester (an ad service): see Requester.
package com.fyber.requesters;

public class InterstitialRequester extends Requester {
    public static final String ACTION_INTERSTITIAL = "com.fyber.ads.INTERSTITIAL";

    private InterstitialRequester(RequestCallback callback) {
        super(callback, ACTION_INTERSTITIAL);
    }

    public static InterstitialRequester create(RequestCallback callback) {
        return new InterstitialRequester(callback);
    }
}
