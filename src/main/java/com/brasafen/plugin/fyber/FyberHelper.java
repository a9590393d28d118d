/*
 * Connects a Cocos2d-x game to the Fyber ad SDK for banner, rewarded video and interstitial ads.
 * init must run first, because every other method uses the activity and context it stores. initSdk
 * parses the credentials, starts the SDK on the UI thread and requests one video and one
 * interstitial. The request callbacks keep each ready ad intent in a static field, and playVideoAd
 * and showInterstitialAd launch those intents with their request codes. onActivityResult clears
 * the used intent, requests a replacement and, when a video was watched to the end, calls back
 * into Lua with the handle saved by playVideoAd.
 */
package com.brasafen.plugin.fyber;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.fyber.Fyber;
import com.fyber.ads.AdFormat;
import com.fyber.ads.banners.BannerAd;
import com.fyber.ads.banners.BannerAdListener;
import com.fyber.ads.banners.BannerAdView;
import com.fyber.ads.interstitials.InterstitialAdCloseReason;
import com.fyber.mediation.admob.banner.AdMobNetworkBannerSizes;
import com.fyber.requesters.InterstitialRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.fyber.requesters.RewardedVideoRequester;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;
import org.mivefen.game.ApiResult;
import org.mivefen.game.Utils;

public class FyberHelper {
    private static String TAG = "FyberHelper";
    private static String app_id = "";
    private static String security_token = "";
    private static BannerAdView bannerAdView;
    private static Intent rewardedVideoIntent;
    private static Intent interstitialIntent;

    /**
     * Lua function handle written by playVideoAd and read in onActivityResult; a later playVideoAd
     * call overwrites it, so only the latest caller receives the reward callback.
     */
    private static int video_callfunc;


    public static Context mContext;
    public static Activity mActivity;

    /**
     * These codes let onActivityResult tell which ad activity returned, so the two values must
     * differ.
     */
    protected static final int REWARDED_VIDEO_REQUEST_CODE = 5678;
    protected static final int INTERSTITIAL_REQUEST_CODE = 9012;

    /**
     * Must run before any other method here, since each of them dereferences mActivity or
     * mContext.
     */
    public static void init(Activity activity, Context context)
    {
        mActivity = activity;
        mContext = context;
    }

    /**
     * params is a JSON string such as {"app_id":"123","token":"abc"}; if parsing fails the
     * exception is only printed and the SDK starts with the earlier values, which are empty
     * strings on the first call. callfunc is not read.
     */
    public static void initSdk(String params,int callfunc){
        try {
            JSONObject json_data = new JSONObject(params);
            app_id = json_data.getString("app_id");
            security_token = json_data.getString("token");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Fyber is started before the two requests so they run with the configured app id and
        // token.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Fyber.with(app_id, mActivity).withSecurityToken(security_token).start();
                // Request Rewarded Video
                RewardedVideoRequester.create(videoRequestCallback).request(mContext);
                // Interstitial Requester
                InterstitialRequester.create(iRequestCallback).request(mContext);
            }
        });
    }

    //--------------------
    //横幅广告
    //--------------------
    public static void showBannerAd(final String params)
    {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // params must be a decimal integer string, such as "1" to hide or "0" to show; any
                // other text makes parseInt throw inside this UI runnable.
                int show_id = Integer.parseInt(params);

                Log.w(TAG ,"banner的ID是：" + show_id);

                // The value 1 hides the banner and any other value creates one. The destroyed view
                // is removed from the layout and set to null.
                if (show_id == 1)
                {
                    if (bannerAdView != null) {
                        bannerAdView.destroy();
                        ((Cocos2dxActivity)mActivity).mFrameLayout.removeView(bannerAdView);
                        bannerAdView = null;
                    }
                }
                else
                {
                    // A previous banner is destroyed and removed, so one banner is shown at a time.
                    if (bannerAdView != null) {
                        bannerAdView.destroy();
                        ((Cocos2dxActivity)mActivity).mFrameLayout.removeView(bannerAdView);
                    }
                    // loadOnAttach delays loading the ad until the view is added to the Cocos
                    // frame layout a few lines below.
                    bannerAdView = new BannerAdView(mActivity)
                            .withListener(bannerCallback)
                            .withNetworkSize(AdMobNetworkBannerSizes.SMART_BANNER)
                            .loadOnAttach();
                    // The banner spans the full width, takes the height of its content and is
                    // pinned to the bottom of the game's frame layout.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.BOTTOM;
                    ((Cocos2dxActivity)mActivity).mFrameLayout.addView(bannerAdView, layoutParams);
                }
            }
        });
    }



    //--------------------
    //视频广告
    //--------------------
    public static void playVideoAd(int call_func)
    {
        // The handle is stored before the UI runnable is posted, so it is in place before the
        // video activity can return.
        video_callfunc = call_func;

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The intent is non-null only between videoRequestCallback.onAdAvailable and the
                // handling of that ad's result; otherwise nothing plays and the Lua handle is
                // never called.
                if (rewardedVideoIntent != null){
                    mActivity.startActivityForResult(rewardedVideoIntent, REWARDED_VIDEO_REQUEST_CODE);
                }else {
                    Log.e(TAG,"没有视频广告加载");
                }
            }
        });
    }

    //--------------------
    //插入广告
    //--------------------
    public static void showInterstitialAd(String params)
    {
        // params is only logged; it does not choose which ad is shown.
        Log.e(TAG,params);

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interstitialIntent != null){
                    mActivity.startActivityForResult(interstitialIntent, INTERSTITIAL_REQUEST_CODE);
                }else {
                    Log.e(TAG,"没有插屏广告加载");
                }
            }
        });
    }





    public static void onResume()
    {

    }

    //--------------------
    //Activity结果返回显示新广告
    //--------------------
    public static void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only a RESULT_OK return refreshes the ad; the cached intent is cleared before the new
        // request so showInterstitialAd cannot relaunch the used ad while the next one loads.
        if (resultCode == Activity.RESULT_OK && requestCode == INTERSTITIAL_REQUEST_CODE) {
            Log.d(TAG,"插页广告重新请求");
            interstitialIntent = null;
            InterstitialRequester.create(iRequestCallback).request(mContext);

            // AD_STATUS holds the close reason; every branch below only logs it.
            InterstitialAdCloseReason adStatus = (InterstitialAdCloseReason) data.getSerializableExtra("AD_STATUS");
            if (adStatus.equals(InterstitialAdCloseReason.ReasonUserClickedOnAd)) {
                // The interstitial ad was dismissed because the user clicked it
                Log.d(TAG,"The interstitial ad was dismissed because the user clicked it");
            } else if (adStatus.equals(InterstitialAdCloseReason.ReasonUserClosedAd)) {
                // The interstitial ad was dismissed because the user closed it
                Log.d(TAG,"The interstitial ad was dismissed because the user closed it");
            } else if (adStatus.equals(InterstitialAdCloseReason.ReasonError)) {
                // The interstitial ad was dismissed because of an error
                Log.d(TAG,"The interstitial ad was dismissed because of an error");
            } else if (adStatus.equals(InterstitialAdCloseReason.ReasonUnknown)) {
                // The interstitial ad was dismissed for an unknown reason
                Log.d(TAG,"The interstitial ad was dismissed for an unknown reason");
            }
        }

        // Same refresh order as for interstitials: clear the used intent, then request a new
        // video.
        if (resultCode == Activity.RESULT_OK && requestCode == REWARDED_VIDEO_REQUEST_CODE) {
            rewardedVideoIntent = null;
            RewardedVideoRequester.create(videoRequestCallback).request(mContext);
            Log.d(TAG,"视频广告重新请求");
            // The status is matched as a string; only CLOSE_FINISHED leads to a reward, and any
            // other value skips the callback.
            String engagementResult = data.getStringExtra("ENGAGEMENT_STATUS");
            switch (engagementResult) {
                case "CLOSE_FINISHED":
                    // The video ad was dismissed because the user got to the end of it, provide a reward
                    Log.d(TAG,"视频奖励");

                    // Calls the Lua function saved by the latest playVideoAd call with the shared
                    // success JSON.
                    Utils.callLuaFunctionWithString(video_callfunc, ApiResult.json_successed);

                    break;
                case "CLOSE_ABORTED":
                    // The video ad was dismissed because the user explicitly closed it
                    Log.d(TAG,"The video ad was dismissed because the user explicitly closed it");
                    break;
                case "ERROR":
                    // The video ad was dismissed error during playing
                    Log.d(TAG,"The video ad was dismissed error during playing");
                    break;
            }
        }
    }



    // banner callback
    public static BannerAdListener bannerCallback = new BannerAdListener() {
        // Attached to each new BannerAdView; all four events are only logged, and nothing here
        // requests a banner again after an error.
        @Override
        public void onAdError(BannerAd banner, String error) {
            Log.d(TAG,"横幅广告Something went wrong with the request: " + error);
        }

        @Override
        public void onAdLoaded(BannerAd banner) {
            Log.d(TAG,"横幅广告Banner successfully loaded");
        }

        @Override
        public void onAdClicked(BannerAd banner) {
            Log.d(TAG,"横幅广告User clicked on banner");
        }

        @Override
        public void onAdLeftApplication(BannerAd banner)
        {
            Log.d(TAG,"横幅广告User directed out of app by banner");
        }
    };
    // request callback
    public static RequestCallback videoRequestCallback = new RequestCallback() {

        @Override
        public void onAdAvailable(Intent intent) {
            // Keep the intent so playVideoAd can start it later
            rewardedVideoIntent = intent;
            Log.d(TAG,"视频广告Offers are available");
        }

        @Override
        public void onAdNotAvailable(AdFormat adFormat) {
            // Nothing to show yet, request again
            rewardedVideoIntent = null;

            // The new request goes out at once, with no delay or attempt limit.
            RewardedVideoRequester.create(videoRequestCallback).request(mContext);
        }

        @Override
        public void onRequestError(RequestError error) {
            // Unlike onAdNotAvailable, no new request is made here, so playVideoAd finds no intent
            // until initSdk runs again.
            rewardedVideoIntent = null;
            Log.d(TAG,"视频广告Something went wrong with the request: " + error.getDescription());
        }
    };



    /**
     * Mirrors videoRequestCallback for interstitials, keeping the ready intent for
     * showInterstitialAd.
     */
    public static RequestCallback iRequestCallback = new RequestCallback() {

        @Override
        public void onAdAvailable(Intent intent) {
            // Keep the intent so showInterstitialAd can start it later
            interstitialIntent = intent;
            Log.d(TAG,"插页广告Offers are available");
        }

        @Override
        public void onAdNotAvailable(AdFormat adFormat) {
            // Nothing to show yet, request again
            interstitialIntent = null;
            Log.d(TAG,"插页广告No ad available");
            InterstitialRequester.create(iRequestCallback).request(mContext);
        }


        @Override
        public void onRequestError(RequestError requestError) {
            // No new request is made after an error, so showInterstitialAd logs "no ad" until
            // initSdk requests again.
            interstitialIntent = null;
            Log.d(TAG,"插页广告Something went wrong with the request: " + requestError.getDescription());
        }
    };
}
