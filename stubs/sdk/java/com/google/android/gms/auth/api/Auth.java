/*
 * Stand-in for Google Sign-In and credentials (play-services-auth, not served here): the entry
 * points the app reaches through Auth.
 */
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.common.api.Api;

public final class Auth {
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();
    public static final Api CREDENTIALS_API = new Api();
    public static final Api GOOGLE_SIGN_IN_API = new Api();

    private Auth() {
    }
}
