/*
 * Stand-in for the Facebook SDK (its service is not reachable here): nobody logs in to Facebook,
 * so there is never a current access token.
 */
package com.facebook;

public class AccessToken {

    private AccessToken() {
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }
}
