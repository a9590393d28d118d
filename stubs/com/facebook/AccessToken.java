// Stand-in for the Facebook SDK's access token (a sign-in service, not reached from here): the token
// of the last successful login, until logout.
package com.facebook;

public class AccessToken {
    /**
     * Kept in memory only, so it is lost when the process ends; the real SDK caches the token
     * across restarts.
     */
    private static AccessToken current = null;
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }
}
