/*
 * Checks the list screen in its three uses: cached testimonials, a course's suggestions, and a
 * course's reviews. shown starts the list, waits until a given number of rows exist, and returns
 * all shown text. The second test, with a new student, rates course 72 from the review dialog. It
 * waits until the backend stores the review and the count goes from one to two, then checks that
 * the full review list shows it.
 */
package com.galnoro.views.activity.courses;

import static com.galnoro.Screens.backend;
import static com.galnoro.Screens.next;
import static com.galnoro.Screens.texts;
import static com.galnoro.Screens.waitFor;
import static com.galnoro.views.activity.courses.CourseDetailsActivityTest.inDb;
import static com.galnoro.Screens.newStudent;
import static com.galnoro.views.activity.courses.CourseDetailsActivityTest.open;
import static com.galnoro.views.activity.courses.CourseDetailsActivityTest.row;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.galnoro.R;
import com.galnoro.Screens;
import com.galnoro.models.UserDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Testimonials, suggestions and reviews lists; a review added from the course's review fragment. */
@RunWith(RobolectricTestRunner.class)
public class CourseReviewListActivityTest {

    static String shown(Intent intent, int rows) {
        View list = Screens.start(CourseReviewListActivity.class, intent).getWindow().getDecorView();
        // Waiting for the row at rows-1 makes sure at least that many rows are drawn before the
        // text is read; fewer rows time out the wait.
        row(list, R.id.submaincourcecatrec, rows - 1);
        return texts(list);
    }

    @Test
    public void listsTestimonialsSuggestionsAndReviews() {
        // The testimonials are cached first; the list opened with extra Android=1 must then show
        // one of them.
        UserDetails.saveReviewData(RuntimeEnvironment.getApplication(), "REVIEW", backend().db.getAsJsonArray("testimonials").toString());
        assertTrue(shown(new Intent().putExtra("Android", "1"), 3).contains("The live classes helped me a lot."));

        Screens.login("EUM00000002", "Ravi Kumar", "9123456780");
        CourseDetailsActivity details = open("71");
        // Waits for the suggestions to load before the view-all clicks, since their lists are
        // opened from this page.
        row(details.getWindow().getDecorView(), R.id.rvYouMightLikeThis, 0);
        details.findViewById(R.id.tvViewAllVideos).performClick();
        // Each view-all click starts the list screen with its own intent, which next hands to
        // shown.
        assertTrue(shown(next(details), 1).contains("Advanced English"));
        details.findViewById(R.id.tvViewAllReviews).performClick();
        assertTrue(shown(next(details), 2).contains("Good lessons."));
    }

    @Test
    public void reviewFragmentAddsAReview() {
        String uhid = newStudent("EUM00000721");
        CourseDetailsActivity details = open("72");
        View page = details.getWindow().getDecorView();
        waitFor(() -> texts(page).contains("(1 Reviews)"));
        page.findViewById(R.id.ratthicousr).performClick();
        // The latest dialog is the rating dialog just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBarnew)).setRating(5);
        ((EditText) dialog.findViewById(R.id.feedbacktext)).setText("Clear notes");
        dialog.findViewById(R.id.submit).performClick();
        // Both the backend row and the updated count are awaited, since the count is redrawn only
        // after the submit reply.
        waitFor(() -> inDb("reviews", uhid, "72") && texts(page).contains("(2 Reviews)"));

        page.findViewById(R.id.viewallnews).performClick();
        // Course 72 now has two reviews, so the list waits for two rows before looking for the new
        // text.
        assertTrue(shown(next(details), 2).contains("Clear notes"));
    }
}
