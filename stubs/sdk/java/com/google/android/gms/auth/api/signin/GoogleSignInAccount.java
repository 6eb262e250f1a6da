/*
 * Stand-in for Google Sign-In (play-services-auth, not served here): the signed-in account, read
 * from the plain extras of the result intent that the sign-in host sends back.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

public class GoogleSignInAccount {
    public static final String EXTRA_ID = "signin.id";
    public static final String EXTRA_EMAIL = "signin.email";
    public static final String EXTRA_DISPLAY_NAME = "signin.display_name";
    public static final String EXTRA_PHOTO_URL = "signin.photo_url";
    private final Intent data;

    private GoogleSignInAccount(Intent data) {
        this.data = data;
    }

    /** The account the intent carries, or null when it carries no account id. */
    static GoogleSignInAccount fromIntent(Intent data) {
        return data == null || data.getStringExtra(EXTRA_ID) == null ? null : new GoogleSignInAccount(data);
    }

    public String getId() {
        return data.getStringExtra(EXTRA_ID);
    }

    public String getEmail() {
        return data.getStringExtra(EXTRA_EMAIL);
    }

    public String getDisplayName() {
        return data.getStringExtra(EXTRA_DISPLAY_NAME);
    }

    public Uri getPhotoUrl() {
        String url = data.getStringExtra(EXTRA_PHOTO_URL);
        return url == null ? null : Uri.parse(url);
    }
}
