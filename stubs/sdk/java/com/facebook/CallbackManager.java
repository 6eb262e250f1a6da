/*
 * Stand-in for the Facebook SDK (its service is not reachable here): routes activity results to
 * login callbacks; as no login is ever started, it handles none.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
