/*
 * Stand-in for Firebase Auth (not served here): the app only declares a field of this type and
 * calls nothing on it.
 */
package com.google.firebase.auth;

public class FirebaseAuth {

    private FirebaseAuth() {
    }
}
