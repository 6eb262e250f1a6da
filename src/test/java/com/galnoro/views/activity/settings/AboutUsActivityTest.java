/*
 * Runs one check per static info screen, taken from a table. Each screen is started, its WebView
 * URL must be the getpages endpoint with the expected pageId, and the page fetched over HTTP must
 * contain that screen's seeded phrase.
 */
package com.galnoro.views.activity.settings;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.galnoro.R;
import com.galnoro.Screens;
import com.galnoro.services.service.WebUrls;
import com.galnoro.views.activity.main.DisclaimerExpressionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;

/** The static pages: each screen loads its server page, which holds the seeded text. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void eachPageShowsItsSeededText() throws Exception {
        // Each row holds a screen class, a pageId and a phrase from its seeded page; AboutUs is 1
        // and TermsConditions is 3, and 2 belongs to the payment page.
        Object[][] pages = {{AboutUsActivity.class, "1", "We teach spoken English online"},
                {TermsConditionsActivity.class, "3", "for your own learning only"},
                {DisclaimerExpressionActivity.class, "4", "no outcome is guaranteed"},
                {TermsOfUseActivity.class, "5", "Do not share your account"},
                {PrivacyPolicyActivity.class, "6", "never sell them"}};
        for (Object[] page : pages) {
            // The cast from Object is unchecked; the first cell of each row is an Activity class.
            @SuppressWarnings("unchecked")
            Activity screen = Screens.start((Class<? extends Activity>) page[0], new Intent());
            String url = shadowOf((WebView) screen.findViewById(R.id.webview01)).getLastLoadedUrl();
            // Only the pageId differs between screens, so a screen pointing at another page fails
            // here before any fetch.
            assertEquals(WebUrls.Baseurl + "webservicepage/getpages?pageId=" + page[1], url);
            assertTrue(new String(new URL(url).openStream().readAllBytes(), UTF_8).contains((String) page[2]));
        }
    }
}
