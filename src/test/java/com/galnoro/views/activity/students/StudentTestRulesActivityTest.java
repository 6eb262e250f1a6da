/*
 * Runs a test from the rules screen to the result screen. The rules screen opens with the intent
 * extras a course passes, and the start button launches the test page. The page's form is posted
 * straight to the backend with http, and the page's JavaScript bridge is called to move on to the
 * result. The second test asks for a test type the course lacks, and the rules screen closes
 * itself.
 */
package com.galnoro.views.activity.students;

import static com.galnoro.Screens.next;
import static com.galnoro.Screens.texts;
import static com.galnoro.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.galnoro.R;
import com.galnoro.Screens;
import com.galnoro.services.service.WebUrls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import javax.net.ssl.HttpsURLConnection;

/** Taking a test: the rules and the "I agree" gate, the test page and its submission, the per-section result. */
@RunWith(RobolectricTestRunner.class)
public class StudentTestRulesActivityTest {

    @Before
    public void login() {
        Screens.login("EUM00000001", "Asha Verma", "9876543210");
    }

    /** The rules screen as the course's post-test button opens it. */
    private StudentTestRulesActivity rules(String testType, String course) {
        Intent intent = new Intent().putExtra("testType", testType).putExtra("CouresId", course).putExtra("ProductOrderID", "ORD1001");
        StudentTestRulesActivity rules = Screens.start(StudentTestRulesActivity.class, intent);
        // Waits either for the title to be filled or for the screen to finish. This lets the
        // helper also serve the case where the test is unavailable and the screen closes.
        waitFor(() -> ((TextView) rules.findViewById(R.id.title)).length() > 0 || rules.isFinishing());
        return rules;
    }

    /** What the page's script does: GET (no body) or POST a form to the backend, giving the reply. */
    public static String http(String url, String form) throws Exception {
        HttpsURLConnection c = (HttpsURLConnection) new URL(url).openConnection();
        // With a form, setDoOutput and writing the body turn the request into a POST. Without a
        // form it stays a GET.
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // "\\A" matches only the start of input, so the scanner's single token is the whole body.
        // An empty body makes next throw NoSuchElementException.
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void takeTestAndSeeSectionScore() throws Exception {
        StudentTestRulesActivity rules = rules("3", "71");
        assertTrue(texts(rules.findViewById(R.id.instetxt)).contains("2 questions."));
        rules.findViewById(R.id.starttest).performClick();
        // Pressing start before the checkbox is ticked shows this toast and starts nothing.
        assertEquals("Please click on instruction checkbox to proceed", ShadowToast.getTextOfLatestToast());
        assertNull(next(rules));
        rules.findViewById(R.id.checkboxlay).performClick();
        rules.findViewById(R.id.starttest).performClick();
        // Starts the test activity by hand from the intent the rules screen started.
        StartTestStudentActivity test = Screens.start(StartTestStudentActivity.class, next(rules));
        assertTrue(rules.isFinishing());

        WebView web = test.findViewById(R.id.webview01);
        String page = shadowOf(web).getLastLoadedUrl();
        // lesson_id stays empty here, and the UHID comes from the login in setup.
        assertEquals(WebUrls.Baseurl + "Webserviceassesmenttest/applytest?testType=3&orderId=ORD1001&course_id=71&lesson_id=&UHID=EUM00000001", page);
        // The page is fetched the way the WebView would fetch it, because the shadow WebView loads
        // nothing.
        assertTrue(http(page, null).contains("Plural of 'child'"));
        // Posts answers for q7 and q8, as the page's form would.
        http(WebUrls.Baseurl + "Webserviceassesmenttest/submittest", "testType=3&orderId=ORD1001&course_id=71&lesson_id=&UHID=EUM00000001&q7=1&q8=0");
        Object bridge = shadowOf(web).getJavascriptInterface("ok");
        // The bridge registered as "ok" is called by reflection, as the page's script would after
        // submitting. The call starts the result screen.
        bridge.getClass().getMethod("performClick").invoke(bridge);

        StudentTestResultActivity result = Screens.start(StudentTestResultActivity.class, next(test));
        waitFor(() -> texts(result.findViewById(R.id.mycousreycler)).contains("Total Result"));
        // The 50 percent fits one of the two questions counted correct, and the result is shown as
        // Not Qualified.
        assertEquals("Final\nCorrect Marks \n2 | 1\n% Marks \n%50\n% Marks \n%50\nTotal Result\nCorrect Marks \n2 | 1\nNot Qualified\n",
                texts(result.findViewById(R.id.mycousreycler)));
    }

    @Test
    public void testNotAvailableLeavesWithMessage() {
        StudentTestRulesActivity rules = rules("2", "72");
        assertEquals("Lesson Assessment is not available for this course yet", ShadowToast.getTextOfLatestToast());
        assertTrue(rules.isFinishing());
    }
}
