/*
 * Stand-in for Facebook Login (its service is not reachable here): a successful login, which
 * never happens here.
 */
package com.facebook.login;

public class LoginResult {

    private LoginResult() {
    }
}
