/*
 * Drives FBHelper's login, binding, logout, event and page calls against the launched AppActivity.
 * Login screens are read as activities started for result. Answers are fed back through the
 * shadow, which runs AppActivity.onActivityResult and from there FBHelper's handler. Lua callbacks
 * are checked as "id payload" lines logged under Cocos2dxLuaJavaBridge.TAG. Before each test the
 * static current token is cleared, so every test starts logged out.
 */
package com.brasafen.plugin.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mivefen.game.RunGame.launch;
import static org.mivefen.game.RunGame.logged;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.facebook.AccessToken;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mivefen.game.ApiResult;
import org.mivefen.game.AppActivity;
import org.mivefen.game.TrackEventName;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FBHelperTest {
    /**
     * Lua's success payload for token T1: result 0, with the token under both input_token and
     * access_token.
     */
    private static final String TOKEN_JSON = "{\"result\":0,\"input_token\":\"T1\",\"access_token\":\"T1\"}";

    private AppActivity activity;

    @Before
    public void start() {
        // The current token is static and outlives a single test's activity, so it is reset before
        // launching.
        AccessToken.setCurrentAccessToken(null);
        activity = launch().get();
    }

    /** The login screen that was opened, with the permissions it asks for. */
    private ShadowActivity.IntentForResult loginScreen(String... permissions) {
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        // Fails unless the screen asks for exactly these permissions, in this order.
        assertEquals(Arrays.asList(permissions), screen.intent.getStringArrayListExtra(LoginManager.EXTRA_PERMISSIONS));
        return screen;
    }

    private void answer(ShadowActivity.IntentForResult screen, int resultCode, String extra, String value) {
        // Plays the closing of the login screen with one extra set, e.g. the access token or an
        // error text.
        shadowOf(activity).receiveResult(screen.intent, resultCode, new Intent().putExtra(extra, value));
    }

    @Test
    public void loginOpensTheScreenAndReportsTheToken() {
        // Only callback 1 is expected to fire; id 2 is the one logout reports to, as
        // logoutClearsTheTokenAndReports shows.
        FBHelper.login(1, 2);
        answer(loginScreen("public_profile"), Activity.RESULT_OK, LoginManager.EXTRA_ACCESS_TOKEN, "T1");

        assertEquals(Collections.singletonList("1 " + TOKEN_JSON), logged(Cocos2dxLuaJavaBridge.TAG));
        assertEquals("T1", AccessToken.getCurrentAccessToken().getToken());
    }

    @Test
    public void loginWithParamsAsksForTheGivenPermissionsAndReportsCancelAndError() {
        FBHelper.login("{\"permission\":\"email,user_friends\"}", 1, 2);
        // The requested permissions come first, split on commas, with public_profile appended; a
        // cancel answers Lua with json_cancel.
        answer(loginScreen("email", "user_friends", "public_profile"), Activity.RESULT_CANCELED, "none", "");
        FBHelper.login("{}", 1, 2);
        // An error extra becomes a failure whose msg is the exception's string form, and after the
        // cancel and the error no token is stored.
        answer(loginScreen("public_profile"), Activity.RESULT_OK, LoginManager.EXTRA_ERROR, "denied");

        assertEquals(Arrays.asList("1 " + ApiResult.json_cancel,
                "1 " + ApiResult.failure("com.facebook.FacebookException: denied")), logged(Cocos2dxLuaJavaBridge.TAG));
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void cachedTokenAnswersWithoutTheScreen() {
        AccessToken.setCurrentAccessToken(new AccessToken("T1"));
        FBHelper.login(1, 2);

        // With a token already cached, login reports it at once and starts no screen.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(Collections.singletonList("1 " + TOKEN_JSON), logged(Cocos2dxLuaJavaBridge.TAG));
    }

    @Test
    public void invalidParamsCallNothing() {
        FBHelper.login("not json", 1, 2);

        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // Params that are not JSON end the call before any screen opens or callback fires.
        assertTrue(logged(Cocos2dxLuaJavaBridge.TAG).isEmpty());
    }

    @Test
    public void bindingLogsOutFirstAndAnswersTheBindCallback() {
        AccessToken.setCurrentAccessToken(new AccessToken("OLD"));
        FBHelper.showAccountBindingEx("{}", 3);
        ShadowActivity.IntentForResult screen = loginScreen("public_profile");
        // Binding drops the old token before the screen is answered, so OLD cannot be reported for
        // the bind.
        assertNull(AccessToken.getCurrentAccessToken());
        answer(screen, Activity.RESULT_OK, LoginManager.EXTRA_ACCESS_TOKEN, "T1");

        assertEquals(Collections.singletonList("3 " + TOKEN_JSON), logged(Cocos2dxLuaJavaBridge.TAG));
    }

    @Test
    public void logoutClearsTheTokenAndReports() {
        AccessToken.setCurrentAccessToken(new AccessToken("T1"));
        FBHelper.login(1, 2);
        FBHelper.logout();

        assertNull(AccessToken.getCurrentAccessToken());
        assertEquals(Arrays.asList("1 " + TOKEN_JSON, "2 " + ApiResult.json_successed), logged(Cocos2dxLuaJavaBridge.TAG));
    }

    @Test
    public void eventsAreLoggedAndLoginIsNot() {
        FBHelper.trackEvent(TrackEventName.EVENTNAME_REGISTER, "{\"account_type\":\"google\"}");
        FBHelper.trackEvent(TrackEventName.EVENTNAME_LOGIN, "{}");
        FBHelper.trackEvent(TrackEventName.EVENTNAME_PURCHASE, "{\"tracking_currency\":\"EUR\",\"tracking_price\":\"3.5\","
                + "\"currency\":\"USD\",\"price\":\"4.99\",\"order_id\":\"o1\"}");
        FBHelper.trackEvent(TrackEventName.EVENTNAME_PURCHASE, "{\"currency\":\"USD\",\"price\":\"4.99\",\"order_id\":\"o2\"}");
        FBHelper.trackEvent(TrackEventName.EVENTNAME_FINISHTUTORIAL, "{\"id\":\"t1\"}");

        // The first logged entry comes from launch and is sliced off; login maps to no Facebook
        // event. tracking_currency and tracking_price take the place of currency and price when
        // present, and the purchase value is logged before the parameters.
        List<String> events = logged(AppEventsLogger.TAG);
        assertEquals(Arrays.asList("logEvent fb_mobile_complete_registration {fb_registration_method=google}",
                "logEvent fb_mobile_purchase 3.5 {fb_content_id=o1, fb_content_type=product, fb_currency=EUR, fb_num_items=1}",
                "logEvent fb_mobile_purchase 4.99 {fb_content_id=o2, fb_content_type=product, fb_currency=USD, fb_num_items=1}",
                "logEvent fb_mobile_tutorial_completion {fb_content_id=t1, fb_success=1}"),
                events.subList(1, events.size()));
    }

    @Test
    public void pageOpensInTheAppOrElseOnTheWeb() {
        FBHelper.luaShowFacebookPage("123");
        assertEquals(Uri.parse("fb://page/123"), shadowOf(activity).getNextStartedActivity().getData());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/123"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        // Makes starting an activity require a resolver; only the browser is registered, so the
        // test expects the second call to fall back to the web page URL.
        shadowOf(activity.getApplication()).checkActivities(true);
        FBHelper.luaShowFacebookPage("123");
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }
}
