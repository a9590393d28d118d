/*
 * Tests GameActivity through AppActivity and through a portrait subclass that picks its splash
 * mode. It covers registration of the activity and helpers at start, the finishing of a duplicate
 * instance and each splash mode. It also covers luaNativeInit's wait for the splash, its JSON
 * params and the clock staying still on a repeat call. Sharing is checked through the chooser
 * started for result and the callback that follows its answer.
 */
package org.mivefen.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mivefen.game.RunGame.launch;
import static org.mivefen.game.RunGame.logged;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brasafen.plugin.appflyer.AFHelper;
import com.brasafen.plugin.facebook.FBHelper;
import com.brasafen.plugin.fyber.FyberHelper;
import com.brasafen.plugins.bugtags.BugTagsHelper;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /** A game activity with a given splash mode, as a game other than AppActivity would write. */
    public static class SplashActivity extends GameActivity {
        /**
         * Static because Robolectric constructs the activity itself; launchWith sets it just
         * before building.
         */
        static SplashEnum splash;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The overload without a duration, unlike AppActivity's.
            super.onCreate(savedInstanceState, splash);
        }

        @Override
        public boolean isLandScape() {
            return false;
        }
    }

    private static GameActivity launchWith(GameActivity.SplashEnum splash) {
        SplashActivity.splash = splash;
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static ImageView splashImage(GameActivity activity, int id) {
        return (ImageView) activity.mFrameLayout.findViewById(id);
    }

    @Test
    public void startStartsTheServicesAndRegistersTheActivity() {
        AppActivity activity = launch().get();

        assertEquals(Collections.singletonList("startTracking AF_DEV_KEY"), logged("AppsFlyerLib"));
        assertTrue(logged("Bugtags").get(0).endsWith("versionName=global.1.0 channel=global"));
        assertSame(activity.mFrameLayout, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        // AppActivity's isLandScape true gives sensor landscape; SplashActivity returns false and
        // gets sensor portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        for (Activity helperActivity : Arrays.asList(AFHelper.mActivity, FBHelper.mActivity,
                FyberHelper.mActivity, BugTagsHelper.mActivity)) {
            assertSame(activity, helperActivity);
        }
        assertEquals("org.mivefen.game", Utils.getApplicationId());
    }

    @Test
    public void secondInstanceBroughtToFrontFinishes() {
        AppActivity first = launch().get();
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT makes the second instance finish in onCreate, so the
        // helpers and sActivity keep pointing at the first.
        AppActivity second = Robolectric.buildActivity(AppActivity.class,
                new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)).setup().get();

        assertTrue(second.isFinishing());
        assertSame(first, AFHelper.mActivity);
        assertSame(first, GameActivity.sActivity);
    }

    @Test
    public void splashShowsTheLogoInEachLayout() {
        GameActivity normal = launch().get();
        assertNotNull(splashImage(normal, R.id.splash_img_1).getDrawable());

        GameActivity full = launchWith(GameActivity.SplashEnum.FullScreen);
        ImageView image = splashImage(full, R.id.splash_img_full);
        assertNotNull(image.getDrawable());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, full.getRequestedOrientation());

        GameActivity.luaShowSplashScreen();
        // After showing the splash again, the layout holds exactly one child.
        assertEquals(1, full.mFrameLayout.getChildCount());
    }

    @Test
    public void noSplashShowsNothing() {
        GameActivity none = launchWith(GameActivity.SplashEnum.None);
        GameActivity.luaShowSplashScreen();

        // With SplashEnum.None even an explicit luaShowSplashScreen adds no view.
        assertEquals(0, none.mFrameLayout.getChildCount());
    }

    @Test
    public void nativeInitWaitsRemovesTheSplashAndReturnsTheParams() throws Exception {
        long launched = System.currentTimeMillis();
        AppActivity activity = launch().get();
        long uptime = SystemClock.uptimeMillis();

        JSONObject params = new JSONObject(GameActivity.luaNativeInit());

        // Robolectric's SystemClock.sleep moves the device clock instead of waiting.
        long slept = SystemClock.uptimeMillis() - uptime;
        // The wait is the splash duration minus the time already passed since launch; e.g. 300 ms
        // after launch the clock must move at least 1700 ms.
        assertTrue(slept >= AppActivity.SPLASH_DURATION - (System.currentTimeMillis() - launched));
        assertEquals(0, activity.mFrameLayout.getChildCount());
        // luaNativeInit removes the splash and clears the static view, leaving the layout empty.
        assertNull(GameActivity.mView);
        assertEquals("Mivefen", params.getString("appname"));
        assertEquals("global", params.getString("flavor"));
        assertEquals("googleplay", params.getString("channel"));
        // The ip param is the address Utils read when the activity registered.
        assertEquals(Utils.hostIPAdress, params.getString("ip"));
        assertEquals(ApiResult.successed, params.getInt("result"));
        assertEquals("1.0", params.getString("version_name"));
        assertEquals(1, params.getInt("version_code"));
        assertEquals(Locale.getDefault().getCountry(), params.getString("country_code"));
        assertEquals(Locale.getDefault().getLanguage(), params.getString("language_code"));
        assertEquals("org.mivefen.game", params.getString("application_id"));
        assertEquals("15(35)", params.getString("device_version"));
        assertEquals(0, params.getInt("debug"));

        uptime = SystemClock.uptimeMillis();
        GameActivity.luaNativeInit();
        // A second call does not wait, since the splash is already gone and the clock stays still.
        assertEquals(uptime, SystemClock.uptimeMillis());
    }

    @Test
    public void shareOpensTheChooserAndReportsItsResult() {
        AppActivity activity = launch().get();
        GameActivity.luaShare("{\"share_msg\":\"Play\",\"share_img\":\"/sdcard/shot.png\","
                + "\"share_url\":\"http://example.com\"}", 7);

        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GameActivity.share_request_code, chooser.requestCode);
        Intent share = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share intent is wrapped in a chooser started with share_request_code; message and
        // URL are joined by a newline, and the image goes in as a file Uri.
        assertEquals("Play\nhttp://example.com", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.fromFile(new File("/sdcard/shot.png")), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // Nothing reaches Lua until the chooser's result arrives.
        assertTrue(logged(Cocos2dxLuaJavaBridge.TAG).isEmpty());

        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertEquals(Collections.singletonList("7 " + ApiResult.json_successed), logged(Cocos2dxLuaJavaBridge.TAG));
    }

    @Test
    public void shareWithAMissingKeyFailsAtOnce() {
        AppActivity activity = launch().get();
        // Without share_url, no chooser starts and callback 8 gets json_failure at once.
        GameActivity.luaShare("{\"share_msg\":\"Play\",\"share_img\":\"/sdcard/shot.png\"}", 8);

        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(Collections.singletonList("8 " + ApiResult.json_failure), logged(Cocos2dxLuaJavaBridge.TAG));
    }
}
