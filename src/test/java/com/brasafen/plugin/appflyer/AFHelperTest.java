/*
 * Checks which AppsFlyer events AFHelper.trackEvent sends for each game event name and its JSON
 * values. It reads the messages logged under AppsFlyerLib.TAG. launch starts the game first, so
 * every expected list opens with the startTracking entry.
 */
package com.brasafen.plugin.appflyer;

import static org.junit.Assert.assertEquals;
import static org.mivefen.game.RunGame.launch;
import static org.mivefen.game.RunGame.logged;

import com.appsflyer.AppsFlyerLib;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mivefen.game.TrackEventName;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AFHelperTest {

    @Before
    public void start() {
        launch();
    }

    @Test
    public void eventsAreSentWithTheirValues() {
        AFHelper.trackEvent(TrackEventName.EVENTNAME_REGISTER, "{\"account_type\":\"google\"}");
        AFHelper.trackEvent(TrackEventName.EVENTNAME_LOGIN, "{}");
        AFHelper.trackEvent(TrackEventName.EVENTNAME_PURCHASE, "{\"price\":\"4.99\",\"recharge_id\":\"r1\","
                + "\"recharge_type\":\"gem\",\"currency\":\"USD\"}");
        AFHelper.trackEvent(TrackEventName.EVENTNAME_FINISHTUTORIAL, "{}");

        // Each game name has its own AppsFlyer name, and its keys are renamed: account_type to
        // af_registration_method, price to af_revenue, recharge_id to af_content_id and
        // recharge_type to af_content_type; currency becomes af_currency.
        assertEquals(Arrays.asList("startTracking AF_DEV_KEY",
                "trackEvent af_complete_registration {af_registration_method=google}",
                "trackEvent af_login {}",
                "trackEvent af_purchase {af_content_id=r1, af_content_type=gem, af_currency=USD, af_revenue=4.99}",
                "trackEvent af_tutorial_completion {}"), logged(AppsFlyerLib.TAG));
    }

    @Test
    public void unknownNameBadJsonOrMissingKeySendsNothing() {
        AFHelper.trackEvent("level_up", "{}");
        AFHelper.trackEvent(TrackEventName.EVENTNAME_LOGIN, "not json");
        // register without account_type is dropped just like the unknown name and the unparsable
        // JSON, so only the startup entry is logged.
        AFHelper.trackEvent(TrackEventName.EVENTNAME_REGISTER, "{}");

        assertEquals(Collections.singletonList("startTracking AF_DEV_KEY"), logged(AppsFlyerLib.TAG));
    }
}
