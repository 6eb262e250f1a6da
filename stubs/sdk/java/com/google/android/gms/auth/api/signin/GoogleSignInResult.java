/*
 * Stand-in for Google Sign-In (play-services-auth, not served here): a sign-in result, whose
 * account is null when the sign-in failed.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {
    private final GoogleSignInAccount account;

    GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
