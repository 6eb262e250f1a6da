/*
 * Checks which server page ExampleWeb loads from the extras a lesson row puts. It loads an answer
 * sheet when answersheet is 1 and the activities page for the activities test type. With no
 * extras, as the drawer's Live classes entry starts it, it loads a page with a speaking task. Each
 * loaded URL is then fetched over HTTP to check the seeded content.
 */
package com.galnoro.views.activity.students;

import static com.galnoro.views.activity.students.StudentTestRulesActivityTest.http;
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

/** A lesson's answer sheet and workbook pages, and the drawer's "Live classes" entry. */
@RunWith(RobolectricTestRunner.class)
public class ExampleWebTest {

    /** The page ExampleWeb loads for the extras a lesson row puts. */
    private static String open(Intent intent) {
        return shadowOf((WebView) Screens.start(ExampleWeb.class, intent).findViewById(R.id.webview)).getLastLoadedUrl();
    }

    private static Intent lesson(String activity, String lesson, String answersheet) {
        return new Intent().putExtra("testType", activity).putExtra("CouresId", "71").putExtra("ProductOrderID", "ORD1001")
                .putExtra("lesson_id", lesson).putExtra("answersheet", answersheet);
    }

    @Test
    public void answerSheetShowsTheSubmittedAnswers() throws Exception {
        Screens.backend();
        Screens.login("EUM00000002", "Ravi Kumar", "9123456780");
        // Submits the lesson's answers straight to the server so the answer sheet has something to
        // show; the UHID matches the logged-in student.
        http(WebUrls.Baseurl + "Webserviceassesmenttest/submittest", "testType=2&orderId=ORD1001&course_id=71&lesson_id=1&UHID=EUM00000002&q5=1&q6=2");
        String url = open(lesson("", "1", "1"));
        // orderId, course_id and lesson_id come from the extras, and UHID comes from the login.
        assertEquals(WebUrls.Baseurl + "Webserviceassesmenttest/answersheet?orderId=ORD1001&course_id=71&lesson_id=1&UHID=EUM00000002", url);
        assertTrue(http(url, null).contains("Your answer: Yes.<br>Correct answer: I am fine, thank you."));
    }

    @Test
    public void workbookAndLiveClassesOpenTheActivitiesPage() throws Exception {
        Screens.login("EUM00000001", "Asha Verma", "9876543210");
        // Answer sheet 0 with test type activities picks the activities endpoint for lesson 2.
        String url = open(lesson("activities", "2", "0"));
        assertEquals(WebUrls.Baseurl + "Webserviceassesmenttest/activities?orderId=ORD1001&course_id=71&lesson_id=2&UHID=EUM00000001", url);
        assertTrue(http(url, null).contains("vegetable market"));
        assertTrue(http(open(new Intent()), null).contains("Introduce yourself in three sentences."));
    }
}
