/*
 * Stand-in for Facebook app links (its service is not reachable here): there is never a deferred
 * app link, so the handler is called with null.
 */
package com.facebook.applinks;

import android.content.Context;

public class AppLinkData {

    private AppLinkData() {
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        completionHandler.onDeferredAppLinkDataFetched(null);
    }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }
}
