/*
 * Tests the course details screen through shared helpers that other test classes reuse. open
 * starts the activity and waits until the title has text. row waits for a list, scrolls to a
 * position, and returns that row's view. inDb searches a backend table under the backend's lock.
 * The tests cover the drawn content and a deep link, the preview gate that opens only a section's
 * first lesson, bookmark toggling, and adding to the cart. Live courses go to the batch screen
 * instead, and the course list is walked with next. The last test covers previous and next
 * together with a rotation and a recreation.
 */
package com.galnoro.views.activity.courses;

import static com.galnoro.Screens.backend;
import static com.galnoro.Screens.next;
import static com.galnoro.Screens.texts;
import static com.galnoro.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnoro.R;
import com.galnoro.Screens;
import com.galnoro.models.UserDetails;
import com.galnoro.views.activity.main.CartListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Course details: header, lessons, reviews, suggestions, about; the preview gate, bookmarks, the cart. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailsActivityTest {

    /**
     * The title is filled from a backend reply, so an empty title means the course has not arrived
     * yet.
     */
    static CourseDetailsActivity open(Intent intent) {
        CourseDetailsActivity details = Screens.start(CourseDetailsActivity.class, intent);
        waitFor(() -> ((TextView) details.findViewById(R.id.crstitle)).length() > 0);
        return details;
    }

    /** Details as home opens them. */
    static CourseDetailsActivity open(String courseId) {
        // Extras as home sends them: the course id key spelled "CouresId" and course type "B".
        return open(new Intent().putExtra("CouresId", courseId).putExtra("coursetype", "B"));
    }

    /** The row at position of the list with that id under the view, once that list is there, scrolled into sight. */
    static View row(View view, int id, int position) {
        // A one-element array so the polling lambda can keep the list it found.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            list[0] = view.findViewById(id);
            if (list[0] == null) return false;
            // Scrolling asks for the row to be laid out; findViewHolderForAdapterPosition stays
            // null for rows not laid out, so the condition is retried each turn.
            list[0].scrollToPosition(position);
            return list[0].findViewHolderForAdapterPosition(position) != null;
        });
        // The holder is looked up again after the wait, since the condition keeps only the list.
        return list[0].findViewHolderForAdapterPosition(position).itemView;
    }

    static boolean inDb(String table, String uhid, String courseId) {
        // Uses the same lock that Screens.holds takes, so the table is not read while the backend
        // is answering a request.
        synchronized (backend()) {
            // Matches a raw substring, so the two fields must be adjacent in that order, e.g.
            // {"UHID":"EUM00000702","course_id":"72"}; extra fields between them would not match.
            return backend().db.getAsJsonArray(table).toString().contains("\"UHID\":\"" + uhid + "\",\"course_id\":\"" + courseId + "\"");
        }
    }

    @Test
    public void showsCourseAndOpensByDeepLink() {
        Screens.login("EUM00000002", "Ravi Kumar", "9123456780");
        CourseDetailsActivity details = open("71");
        View page = details.getWindow().getDecorView();
        // The first suggestion row appearing is used as the sign that the page's lists have
        // loaded.
        row(page, R.id.rvYouMightLikeThis, 0);
        waitFor(() -> texts(page).contains("Start speaking English"));
        // Each part is also the failure message, so a miss names the missing text.
        for (String part : new String[]{"4999", "4.5", "Welcome video", "Very helpful course.", "Advanced English", "30 Days", "Rate this course"}) {
            assertTrue(part, texts(page).contains(part));
        }
        // The reviews part lists each review with its text and stars.
        View reviews = details.findViewById(R.id.llAboutReviews);
        waitFor(() -> texts(reviews).contains("Very helpful course."));
        assertTrue(((RatingBar) reviews.findViewById(R.id.rbPeople)).getRating() > 0);
        details.findViewById(R.id.tvAttemptTest).performClick();
        assertEquals("4", next(details).getStringExtra("testType"));

        // The deep link's host is the course id; resolveActivity checks the manifest routes the
        // scheme to this activity, and opening it must load course 72.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("galnoro://72"));
        assertEquals(CourseDetailsActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        assertEquals("Advanced English", ((TextView) open(link).findViewById(R.id.crstitle)).getText().toString());
    }

    @Test
    public void previewOpensOnlyTheFirstItemOfASection() {
        Screens.newStudent("EUM00000701");
        CourseDetailsActivity details = open("72");
        // Nested lists: row 0 of the learning list is a section, and its own recycler_view_list
        // holds the lessons, so row is called on the section view.
        View section = row(details.findViewById(R.id.rvWhatWillILearn), R.id.recycler_view_list, 0);
        row(section, R.id.recycler_view_list, 0).findViewById(R.id.clicklaysubmenu).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = next(details)) != null);
        assertEquals("Conditionals explained", started[0].getStringExtra("CouserName"));

        row(section, R.id.recycler_view_list, 1).findViewById(R.id.clicklaysubmenu).performClick();
        // The second lesson is gated: a dialog with the buy message appears and no activity
        // starts.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(details.getString(R.string.buy_msg)));
        assertNull(next(details));
    }

    @Test
    public void bookmarkTogglesOnASuggestion() {
        String uhid = Screens.newStudent("EUM00000702");
        CourseDetailsActivity details = open("71");
        row(details.getWindow().getDecorView(), R.id.rvYouMightLikeThis, 0).findViewById(R.id.ivBookMark).performClick();
        // Waits for both the backend row and the in-memory suggestion's status of "1", so the
        // second click toggles a marked course.
        waitFor(() -> inDb("bookmarks", uhid, "72") && details.videoCatgoryCarPros.get(0).getBookmarkstatus().equals("1"));
        row(details.getWindow().getDecorView(), R.id.rvYouMightLikeThis, 0).findViewById(R.id.ivBookMark).performClick();
        waitFor(() -> !inDb("bookmarks", uhid, "72"));
    }

    @Test
    public void addsAPlainCourseToTheCartAndSendsALiveOneToItsBatches() {
        String uhid = Screens.newStudent("EUM00000703");
        CourseDetailsActivity details = open("72");
        // The snackbar text only appears after the backend has the cart row, so the cart check
        // after the wait is not racy.
        details.findViewById(R.id.tvAddToCart).performClick();
        View page = details.getWindow().getDecorView();
        waitFor(() -> texts(page).contains("Advanced English is in your cart"));
        assertTrue(inDb("cart", uhid, "72"));
        page.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertEquals(CartListActivity.class.getName(), next(details).getComponent().getClassName());

        // Course 88 is live, so add to cart starts the batch screen for that course instead of
        // adding it.
        CourseDetailsActivity live = open("88");
        live.findViewById(R.id.tvAddToCart).performClick();
        Intent batches = next(live);
        assertEquals(LiveCourseBatchType.class.getName(), batches.getComponent().getClassName());
        assertEquals("88", batches.getStringExtra("CouresId"));

        // With a stored course list and position 0, next moves to the entry at index 1, course 71,
        // and its add to cart must store that id.
        new UserDetails(RuntimeEnvironment.getApplication()).setCourseList("[{\"courseId\":\"88\"},{\"courseId\":\"71\"}]");
        CourseDetailsActivity next = open(new Intent().putExtra("CouresId", "88").putExtra("position", 0));
        next.findViewById(R.id.llNext).performClick();
        waitFor(() -> ((TextView) next.findViewById(R.id.crstitle)).getText().toString().equals("Spoken English Beginner"));
        next.findViewById(R.id.tvAddToCart).performClick();
        waitFor(() -> texts(next.getWindow().getDecorView()).contains("Spoken English Beginner is in your cart"));
        assertTrue(inDb("cart", uhid, "71"));
    }

    @Test
    public void previousAndNextShowOnlyTheShownCourseAlsoAfterTurningThePhone() {
        Screens.login("EUM00000002", "Ravi Kumar", "9123456780");
        ClubCoursesActivity club = ClubCoursesActivityTest.open(new Intent().putExtra("pos", "3").putExtra("productID", "4"));
        row(club.getWindow().getDecorView(), R.id.rvCourseList, 1).performClick();
        // Keeps the controller so the same activity can later be turned and recreated; the intent
        // is the one club row 1 started.
        ActivityController<CourseDetailsActivity> controller = Robolectric.buildActivity(CourseDetailsActivity.class, next(club)).setup();
        CourseDetailsActivity details = controller.get();
        View page = details.getWindow().getDecorView();
        waitFor(() -> texts(page).contains("Fluency, idioms") && texts(page).contains("Advanced Grammar"));

        details.findViewById(R.id.llNext).performClick();
        waitFor(() -> texts(page).contains("Tenses, articles") && texts(page).contains("Present, past and future."));
        String shown = texts(page);
        // texts ends each TextView's text with a newline, so "Tenses\n" matches a view whose whole
        // text is "Tenses", not "Tenses, articles".
        assertTrue(shown, shown.contains("Grammar Basics") && shown.contains("Tenses\n"));
        assertFalse(shown, shown.contains("Advanced Grammar") || shown.contains("Fluency, idioms"));

        details.findViewById(R.id.llPrevious).performClick();
        waitFor(() -> texts(page).contains("Fluency, idioms") && texts(page).contains("Conditionals and reported speech."));
        // Switching to landscape and applying it to the activity checks that turning the phone
        // keeps only the shown course's parts.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        shown = texts(controller.get().getWindow().getDecorView());
        assertTrue(shown, shown.contains("Advanced English") && shown.contains("Advanced Grammar"));
        assertFalse(shown, shown.contains("Tenses") || shown.contains("Grammar Basics"));
        // Equal first and last indexes mean "Reviews)" appears at most once, so the review header
        // is not shown twice.
        assertEquals(shown, shown.indexOf("Reviews)"), shown.lastIndexOf("Reviews)"));
        // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one is the number
        // of matches; two reviews for course 72 give three pieces and a count of 2.
        int reviews = backend().db.get("reviews").toString().split("\"course_id\":\"72\"", -1).length - 1;
        assertEquals(reviews, ((RecyclerView) details.findViewById(R.id.rvWhatPeopleSay)).getAdapter().getItemCount());

        // The system recreates the page, its about and review parts with it.
        View recreated = controller.recreate().get().findViewById(R.id.llAboutReviews);
        // recreate builds a new activity instance; its about and review parts are reloaded, so the
        // test polls until both show.
        waitFor(() -> texts(recreated).contains("Reviews)") && texts(recreated).contains("Fluency, idioms"));
    }
}
