package org.mivefen.game;

/**
 * The event names that Lua passes to the trackEvent bridges.
 */
public class TrackEventName {
    /**
     * AFHelper sends nothing for names outside this list.
     */
    public static final String EVENTNAME_REGISTER = "register";
    public static final String EVENTNAME_LOGIN = "login";
    public static final String EVENTNAME_PURCHASE = "purchase";
    public static final String EVENTNAME_FINISHTUTORIAL = "finish_tutorial";
}
