/*
 * Tests an enrolled course's detail screen for course 71, opened with or without an order id. With
 * an order, every lesson item opens its viewer: document, audio, or video with its resume time.
 * Without an order only the first item opens, and the rest show a buy message. The same screen
 * handles doubts, rating course 73, a post-assessment taken after the activity is recreated, and
 * saving a video's stop point so the next open resumes there. The tap and find helpers locate a
 * row by its exact text and click the nearest clickable ancestor; enrolled adds a fresh student's
 * enrollment straight into the backend's store.
 */
package com.galnoro.views.activity.courses;

import static com.galnoro.Screens.next;
import static com.galnoro.Screens.texts;
import static com.galnoro.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnoro.R;
import com.galnoro.Screens;
import com.galnoro.views.activity.main.NewVideoPlayActivity;
import com.galnoro.services.service.WebUrls;
import com.galnoro.views.activity.students.StartTestStudentActivity;
import com.galnoro.views.activity.students.StudentTestResultActivity;
import com.galnoro.views.activity.students.StudentTestRulesActivity;
import com.galnoro.views.activity.students.StudentTestRulesActivityTest;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An enrolled course: the lesson tree, its order-id gate, doubts and rating. */
@RunWith(RobolectricTestRunner.class)
public class MyCourseDetailsActivityTest {

    @Before
    public void login() {
        // Every test starts as this student; tests that call enrolled then switch to a new
        // student.
        Screens.login("EUM00000001", "Asha Verma", "9876543210");
    }

    /**
     * An empty order id stands for a course opened without a purchase.
     */
    private MyCourseDetailsActivity open(String orderId) {
        Intent intent = new Intent().putExtra("CouresId", "71").putExtra("ProductOrderID", orderId);
        MyCourseDetailsActivity screen = Screens.start(MyCourseDetailsActivity.class, intent);
        // Lessons arrive asynchronously, so the screen counts as ready once the first video title
        // shows.
        waitFor(() -> texts(screen.rvLessonsAndDouts).contains("Welcome video"));
        return screen;
    }

    /** A new student, logged in and enrolled in course 71 under the order. */
    private static void enrolled(String uhid, String orderId) {
        // newStudent replaces the logged-in student, so the enrollment belongs to this new UHID.
        Screens.newStudent(uhid);
        JsonObject enrollment = new JsonObject();
        enrollment.addProperty("UHID", uhid);
        enrollment.addProperty("course_id", "71");
        enrollment.addProperty("orderId", orderId);
        // An empty batch id marks a recorded course rather than a live batch.
        enrollment.addProperty("batch_id", "");
        // Today's date is stored in ISO form, for example 2030-07-01.
        enrollment.addProperty("date", java.time.LocalDate.now().toString());
        Screens.backend().db.getAsJsonArray("enrollments").add(enrollment);
    }

    /** Clicks the nearest clickable view around the TextView showing this text. */
    static void tap(View root, String text) {
        // If no TextView has exactly this text, find returns null and the loop below throws.
        View v = find(root, text);
        while (!v.hasOnClickListeners()) {
            // Rows usually put the listener on a container, so the loop climbs parents until one
            // has a listener.
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * Depth-first and in child order; the first TextView whose whole text equals the argument
     * wins, so partial matches are ignored.
     */
    static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        // The instanceof check sits in the loop condition, so leaf views skip the loop and return
        // null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void orderOpensEveryItem() {
        MyCourseDetailsActivity screen = open("ORD1001");
        String shown = texts(screen.rvLessonsAndDouts);
        // The section header, its description and the first section title appear together in that
        // order.
        assertTrue(shown, shown.contains("Introduction\nGreetings and introducing yourself.\nSection 1:Getting started"));
        tap(screen.rvLessonsAndDouts, "Greetings handout");
        Intent pdf = next(screen);
        assertEquals(ViewDocumentActivity.class.getName(), pdf.getComponent().getClassName());
        // The handout opens the document viewer with lesson id 101.
        assertEquals("101", pdf.getStringExtra("ID"));
        tap(screen.rvLessonsAndDouts, "Listen and repeat");
        // An audio item goes through the same launch but is marked "Audio".
        assertEquals("Audio", next(screen).getStringExtra("Mediatype"));
        tap(screen.rvLessonsAndDouts, "Welcome video");
        Intent[] video = new Intent[1];
        // Video launches only after an asynchronous step, so the test polls for the intent.
        waitFor(() -> (video[0] = next(screen)) != null);
        // A resume point of 120 is already saved for this student and video.
        assertEquals("120", video[0].getStringExtra("VideoTime"));
        // The resume point reaches the player.
        NewVideoPlayActivity player = Screens.start(NewVideoPlayActivity.class, video[0]);
        PlayerView view = player.findViewById(R.id.mPlayerView);
        // The player must seek to the VideoTime value before it is shown.
        assertEquals(120, view.getPlayer().getCurrentPosition());
    }

    @Test
    public void withoutOrderOnlyFirstItemOpens() {
        MyCourseDetailsActivity screen = open("");
        // Without an order the second item stays locked: nothing starts, and the dialog's first
        // line is the buy message.
        tap(screen.rvLessonsAndDouts, "Greetings handout");
        assertNull(next(screen));
        assertEquals(screen.getString(R.string.buy_msg), texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).split("\n")[0]);
        tap(screen.rvLessonsAndDouts, "Welcome video");
        Intent[] video = new Intent[1];
        waitFor(() -> (video[0] = next(screen)) != null);
        // The first item still plays, starting at "0" since no saved point is used.
        assertEquals("0", video[0].getStringExtra("VideoTime"));
    }

    @Test
    public void asksDoubts() {
        MyCourseDetailsActivity screen = open("ORD1001");
        screen.findViewById(R.id.tvAskYourDoubts).performClick();
        waitFor(() -> texts(screen.rvLessonsAndDouts).contains("Q. How do I practise speaking alone?\nRecord yourself daily"));
        // Submitting with an empty question only shows a toast and sends nothing.
        screen.tvSubmit.performClick();
        assertEquals(screen.getString(R.string.add_quetion_first), ShadowToast.getTextOfLatestToast());
        screen.etQuestion.setText("Is there a speaking test?");
        screen.tvSubmit.performClick();
        // A cleared field marks that the question was accepted.
        waitFor(() -> screen.etQuestion.getText().length() == 0);
        // One existing doubt plus the new one gives 2 items.
        assertEquals(2, screen.rvLessonsAndDouts.getAdapter().getItemCount());
    }

    @Test
    public void ratesCourse() {
        // Course 73 under order ORD1000 is a separate enrollment for the same student.
        Intent intent = new Intent().putExtra("CouresId", "73").putExtra("ProductOrderID", "ORD1000");
        MyCourseDetailsActivity screen = Screens.start(MyCourseDetailsActivity.class, intent);
        waitFor(() -> texts(screen.rvLessonsAndDouts).contains("Present tense"));
        screen.findViewById(R.id.tvRateUS).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBarnew)).setRating(4);
        ((EditText) dialog.findViewById(R.id.feedbacktext)).setText("Clear rules");
        dialog.findViewById(R.id.submit).performClick();
        // The dialog closes only after the review has been sent.
        waitFor(() -> !dialog.isShowing());
        // The stored review must match this exact JSON, with the rating as the string "4".
        assertTrue(Screens.backend().db.get("reviews").toString()
                .contains("{\"UHID\":\"EUM00000001\",\"course_id\":\"73\",\"rating\":\"4\",\"review\":\"Clear rules\"}"));
    }

    @Test
    public void postAssessmentIsTakenFromTheCourseAndItsResultShown() throws Exception {
        enrolled("EUM00000731", "ORD9731");
        // The system recreates the page (as after the app was in the background); its exam part keeps course and order.
        MyCourseDetailsActivity screen = Robolectric.buildActivity(MyCourseDetailsActivity.class,
                new Intent().putExtra("CouresId", "71").putExtra("ProductOrderID", "ORD9731")).setup().recreate().get();
        waitFor(() -> texts(screen.rvLessonsAndDouts).contains("Welcome video"));
        RecyclerView examLessons = screen.findViewById(R.id.submaincourcecatrec);
        waitFor(() -> examLessons.getAdapter() != null);
        // The exam lessons list is loaded but kept hidden on the content tab.
        assertEquals(View.GONE, examLessons.getVisibility());
        screen.findViewById(R.id.tvAskYourDoubts).performClick();
        // The doubts tab hides the whole content and exam frame.
        assertEquals(View.GONE, screen.findViewById(R.id.flCourseConExam).getVisibility());
        // Returning to content brings back the post-test button.
        screen.findViewById(R.id.tvCourseContent).performClick();
        screen.findViewById(R.id.posttest).performClick();
        StudentTestRulesActivity rules = Screens.start(StudentTestRulesActivity.class, next(screen));
        waitFor(() -> ((TextView) rules.findViewById(R.id.title)).length() > 0);
        // The rules must be accepted before starting the test.
        rules.findViewById(R.id.checkboxlay).performClick();
        rules.findViewById(R.id.starttest).performClick();
        StartTestStudentActivity test = Screens.start(StartTestStudentActivity.class, next(rules));
        String page = shadowOf((WebView) test.findViewById(R.id.webview01)).getLastLoadedUrl();
        // The test page url carries testType 3 with this order and course.
        assertTrue(page, page.contains("testType=3&orderId=ORD9731&course_id=71"));
        // Posts the page's own query plus answers q7 and q8 to the backend, as the web test would
        // on submit.
        StudentTestRulesActivityTest.http(WebUrls.Baseurl + "Webserviceassesmenttest/submittest", page.split("\\?")[1] + "&q7=1&q8=1");

        // The results screen reads the order under the key "orderId", not "ProductOrderID".
        Intent results = new Intent().putExtra("CouresId", "71").putExtra("orderId", "ORD9731");
        CourseWiseResultsActivity course = Screens.start(CourseWiseResultsActivity.class, results);
        course.findViewById(R.id.postResult).performClick();
        StudentTestResultActivity result = Screens.start(StudentTestResultActivity.class, next(course));
        waitFor(() -> texts(result.findViewById(R.id.mycousreycler)).contains("Total Result"));
        // Both post-test answers are right: 2 | 2, %100, Qualified.
        assertTrue(texts(result.findViewById(R.id.mycousreycler)).endsWith("% Marks \n%100\nTotal Result\nCorrect Marks \n2 | 2\nQualified\n"));
    }

    @Test
    public void leftVideoResumesWhereItStopped() {
        enrolled("EUM00000732", "ORD9732");
        MyCourseDetailsActivity screen = open("ORD9732");
        Intent[] video = new Intent[1];
        tap(screen.rvLessonsAndDouts, "Welcome video");
        waitFor(() -> (video[0] = next(screen)) != null);
        // A new enrollment has no saved point yet, so the first launch starts at "0".
        assertEquals("0", video[0].getStringExtra("VideoTime"));
        ActivityController<NewVideoPlayActivity> player = Robolectric.buildActivity(NewVideoPlayActivity.class, video[0]).setup();
        ((PlayerView) player.get().findViewById(R.id.mPlayerView)).getPlayer().seekTo(5000);
        // Pausing and stopping the player triggers the save; the backend receives it
        // asynchronously, hence the poll.
        player.pause().stop();
        waitFor(() -> Screens.backend().db.get("progress").toString().contains("ORD9732"));

        tap(screen.rvLessonsAndDouts, "Welcome video");
        waitFor(() -> (video[0] = next(screen)) != null);
        // The second tap must pass the saved 5000 as VideoTime.
        assertEquals("5000", video[0].getStringExtra("VideoTime"));
    }
}
