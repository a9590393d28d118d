// Stand-in for the Fyber SDK's rewarded video requester (an ad service): see Requester.
package com.fyber.requesters;

public class RewardedVideoRequester extends Requester {
    public static final String ACTION_VIDEO = "com.fyber.ads.REWARDED_VIDEO";

    private RewardedVideoRequester(RequestCallback callback) {
        super(callback, ACTION_VIDEO);
    }

    public static RewardedVideoRequester create(RequestCallback callback) {
        return new RewardedVideoRequester(callback);
    }
}
