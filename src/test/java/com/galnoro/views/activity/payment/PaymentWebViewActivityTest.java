/*
 * Starts PaymentWebViewActivity, checks that its WebView loaded the server page with pageId 2,
 * then fetches that URL to confirm it holds the seeded refund text.
 */
package com.galnoro.views.activity.payment;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.galnoro.R;
import com.galnoro.Screens;
import com.galnoro.services.service.WebUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;

/** The payment information page: the server's page 2. */
@RunWith(RobolectricTestRunner.class)
public class PaymentWebViewActivityTest {

    @Test
    public void showsPaymentPolicyPage() throws Exception {
        PaymentWebViewActivity screen = Screens.start(PaymentWebViewActivity.class, new Intent());
        // getLastLoadedUrl gives the URL the screen passed to loadUrl on webview01.
        String url = shadowOf((WebView) screen.findViewById(R.id.webview01)).getLastLoadedUrl();
        assertEquals(WebUrls.Baseurl + "webservicepage/getpages?pageId=2", url);
        // This is a real HTTP read, so the backend at WebUrls.Baseurl must answer.
        assertTrue(new String(new URL(url).openStream().readAllBytes(), UTF_8).contains("Refunds are possible within 7 days"));
    }
}
