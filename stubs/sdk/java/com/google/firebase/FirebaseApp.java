/*
 * Stand-in for Firebase core (not served here): there is no Firebase project to set up, so
 * initializeApp does nothing.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private FirebaseApp() {
    }

    public static void initializeApp(Context context) {
    }
}
