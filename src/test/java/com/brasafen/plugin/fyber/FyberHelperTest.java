/*
 * Exercises FyberHelper's banner, rewarded video and interstitial flows on the launched activity.
 * Each test first runs initSdk with keys a1 and t1, and the test expects that to log one start,
 * one video request and one interstitial request. Ads are read as activities started for result
 * with the helper's request codes. Their outcome is sent back through the shadow so that
 * AppActivity forwards it to FyberHelper.onActivityResult. Requests, SDK starts and Lua callbacks
 * are counted from the messages logged under each tag.
 */
package com.brasafen.plugin.fyber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mivefen.game.RunGame.launch;
import static org.mivefen.game.RunGame.logged;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.fyber.Fyber;
import com.fyber.ads.AdFormat;
import com.fyber.ads.banners.BannerAdView;
import com.fyber.ads.interstitials.InterstitialAdCloseReason;
import com.fyber.requesters.InterstitialRequester;
import com.fyber.requesters.RequestError;
import com.fyber.requesters.RewardedVideoRequester;

import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mivefen.game.ApiResult;
import org.mivefen.game.AppActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FyberHelperTest {
    private AppActivity activity;

    @Before
    public void start() {
        activity = launch().get();
        FyberHelper.initSdk("{\"app_id\":\"a1\",\"token\":\"t1\"}", 0);
    }

    /**
     * Fails unless the next ad was started with this action and request code.
     */
    private ShadowActivity.IntentForResult started(String action, int requestCode) {
        ShadowActivity.IntentForResult ad = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, ad.intent.getAction());
        assertEquals(requestCode, ad.requestCode);
        return ad;
    }

    private void finishVideo(int callfunc, String status) {
        FyberHelper.playVideoAd(callfunc);
        ShadowActivity.IntentForResult video = started(RewardedVideoRequester.ACTION_VIDEO,
                FyberHelper.REWARDED_VIDEO_REQUEST_CODE);
        // ENGAGEMENT_STATUS carries how the video ended, which decides whether Lua is rewarded.
        shadowOf(activity).receiveResult(video.intent, Activity.RESULT_OK,
                new Intent().putExtra("ENGAGEMENT_STATUS", status));
    }

    @Test
    public void sdkStartsWithItsKeysAndKeepsThemOnBadJson() {
        FyberHelper.initSdk("not json", 0);

        // Unparsable params still start the SDK again with the keys from the earlier call, and
        // that start requests a video and an interstitial again.
        assertEquals(Arrays.asList("start a1 t1", "start a1 t1"), logged(Fyber.TAG));
        assertEquals(2, logged(RewardedVideoRequester.ACTION_VIDEO).size());
        assertEquals(2, logged(InterstitialRequester.ACTION_INTERSTITIAL).size());
    }

    @Test
    public void bannerIsAddedAtTheBottomAndDestroyed() {
        FyberHelper.showBannerAd("0");
        View banner = activity.mFrameLayout.getChildAt(activity.mFrameLayout.getChildCount() - 1);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertTrue(banner instanceof BannerAdView);
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, params.width);
        // Entry 1 of the banner log must be "loaded"; entry 0 is skipped.
        assertEquals(Collections.singletonList("loaded"), logged(BannerAdView.TAG).subList(1, 2));

        // A second "0" hides the current banner and detaches it from the layout; "1" then hides
        // whatever banner is last in the layout.
        FyberHelper.showBannerAd("0");
        assertEquals(View.GONE, banner.getVisibility());
        assertNull(banner.getParent());
        View second = activity.mFrameLayout.getChildAt(activity.mFrameLayout.getChildCount() - 1);
        FyberHelper.showBannerAd("1");
        assertEquals(View.GONE, second.getVisibility());
    }

    @Test
    public void finishedVideoRewardsAndRequestsTheNext() {
        finishVideo(5, "CLOSE_FINISHED");

        assertEquals(Collections.singletonList("5 " + ApiResult.json_successed), logged(Cocos2dxLuaJavaBridge.TAG));
        // Two video requests: the one from initSdk plus the one issued after the finished video.
        assertEquals(2, logged(RewardedVideoRequester.ACTION_VIDEO).size());
    }

    @Test
    public void abortedVideoCallsNothing() {
        finishVideo(5, "CLOSE_ABORTED");

        // An aborted video rewards nothing and sends no callback to Lua.
        assertTrue(logged(Cocos2dxLuaJavaBridge.TAG).isEmpty());
    }

    @Test
    public void noVideoAfterAnErrorUntilNoFillRequestsAgain() {
        FyberHelper.videoRequestCallback.onRequestError(new RequestError("timeout"));
        FyberHelper.playVideoAd(5);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // After a request error, playVideoAd starts nothing and sends no new request, so the count
        // stays at initSdk's one.
        assertEquals(1, logged(RewardedVideoRequester.ACTION_VIDEO).size());

        FyberHelper.videoRequestCallback.onAdNotAvailable(AdFormat.REWARDED_VIDEO);
        FyberHelper.playVideoAd(5);
        // After the no-fill report, the next play starts the video with the rewarded-video request
        // code.
        started(RewardedVideoRequester.ACTION_VIDEO, FyberHelper.REWARDED_VIDEO_REQUEST_CODE);
    }

    @Test
    public void interstitialShowsAndItsResultRequestsTheNext() {
        FyberHelper.showInterstitialAd("{}");
        ShadowActivity.IntentForResult ad = started(InterstitialRequester.ACTION_INTERSTITIAL,
                FyberHelper.INTERSTITIAL_REQUEST_CODE);
        shadowOf(activity).receiveResult(ad.intent, Activity.RESULT_OK,
                new Intent().putExtra("AD_STATUS", InterstitialAdCloseReason.ReasonUserClosedAd));

        // Two interstitial requests: initSdk's plus the one sent after the user closed the ad.
        assertEquals(2, logged(InterstitialRequester.ACTION_INTERSTITIAL).size());
    }
}
