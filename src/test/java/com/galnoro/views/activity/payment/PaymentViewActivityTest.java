/*
 * Drives the card payment path end to end. The billing extras open PaymentViewActivity, and
 * choosing the card option then next yields the Intent that starts CCAvanueWebActivity. The
 * WebView cannot run here, so the test plays its part: it fires onPageFinished on the redirect
 * URL, fetches the redirect page itself and hands that HTML to the screen's HTMLOUT JavaScript
 * interface. The run ends on a declined toast and a dashboard Intent.
 */
package com.galnoro.views.activity.payment;

import static com.galnoro.Screens.next;
import static com.galnoro.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.galnoro.R;
import com.galnoro.Screens;
import com.galnoro.services.utility.ServiceHandler;
import com.galnoro.views.activity.students.StudentDashBoardActivity;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/** Pay by card: the order is placed, then the payment host's key and pages, which decline (unpaid). */
@RunWith(RobolectricTestRunner.class)
public class PaymentViewActivityTest {

    @Test
    public void cardPaymentPlacesOrderAndIsDeclined() throws Exception {
        // Prepares the buyer through the checkout test's helper; the mobile number matches the
        // edtphone extra below.
        BillingDetCheckoutActivityTest.buyer("EUM00000903", "9000000903");
        Intent details = new Intent().putExtra("edtfname", "Meera").putExtra("edtlname", "Shah").putExtra("edtphone", "9000000903")
                .putExtra("edtemail", "meera@example.com").putExtra("SelectedVationOneID", "21").putExtra("SelectedVationTwoID", "301")
                .putExtra("edtAddress", "4 Hill Road").putExtra("edtPin", "411002");
        PaymentViewActivity options = Screens.start(PaymentViewActivity.class, details);
        options.findViewById(R.id.ccavnylay).performClick();
        options.findViewById(R.id.next).performClick();
        Intent[] card = new Intent[1];
        // Polls next until the payment screen has started the card Intent; the one-slot array lets
        // the lambda hand that Intent out.
        waitFor(() -> (card[0] = next(options)) != null);
        String orderId = card[0].getStringExtra("order_id");
        assertTrue(orderId.startsWith("ORD"));
        // The assertion holds only when the app builds the RSA key URL from the same
        // galnoro.payhost system property.
        assertEquals(System.getProperty("galnoro.payhost") + "merchant/GetRSA.jsp", card[0].getStringExtra("rsa_key_url"));

        CCAvanueWebActivity page = Screens.start(CCAvanueWebActivity.class, card[0]);
        WebView web = page.findViewById(R.id.webview);
        waitFor(() -> shadowOf(web).getWebViewClient() != null);
        // encVal is private, so reflection reads it; waiting for the WebView client first gives
        // the screen time to set it.
        Field encVal = CCAvanueWebActivity.class.getDeclaredField("encVal");
        encVal.setAccessible(true);
        assertNotNull(encVal.get(page));
        // The WebView does not run here: the test plays it, landing on the redirect page the payment host posts back to.
        String redirect = card[0].getStringExtra("redirect_url");
        shadowOf(web).getWebViewClient().onPageFinished(web, redirect);
        // Finishing the page makes the client load a javascript: URL that passes the page HTML to
        // processHTML.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:window.HTMLOUT.processHTML"));
        // Fetches the redirect page directly with the order id, giving the real server response
        // the bridge would have received.
        String result = new ServiceHandler().makeServiceCall(redirect, 2, List.of(new BasicNameValuePair("order_id", orderId)));
        Object js = shadowOf(web).getJavascriptInterface("HTMLOUT");
        Method processHTML = js.getClass().getMethod("processHTML", String.class);
        processHTML.setAccessible(true);
        processHTML.invoke(js, result);
        assertEquals("Transaction Declined!", ShadowToast.getTextOfLatestToast());
        // The declined result moves from the payment screen to the dashboard, carrying the same
        // text as transStatus.
        Intent dashboard = next(page);
        assertEquals(StudentDashBoardActivity.class.getName(), dashboard.getComponent().getClassName());
        assertEquals("Transaction Declined!", dashboard.getStringExtra("transStatus"));
    }
}
