/*
 * Opens a category's club page as the home screen would: the backend's categories are cached
 * first, then the activity is started with string extras for position, product and an optional
 * course type. The first test, with a known student logged in, uses a plain club. It checks the
 * banner text, that "know more" opens the student's enrolled course with its order id, and that a
 * course row opens its details. The second test, with a new student, uses a live club ("L"). It
 * adds the first upcoming batch to the cart and checks that the cart screen opens and the backend
 * stores the row.
 */
package com.galnoro.views.activity.courses;

import static com.galnoro.Screens.backend;
import static com.galnoro.Screens.next;
import static com.galnoro.Screens.texts;
import static com.galnoro.Screens.waitFor;
import static com.galnoro.views.activity.courses.CourseDetailsActivityTest.inDb;
import static com.galnoro.Screens.newStudent;
import static com.galnoro.views.activity.courses.CourseDetailsActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.galnoro.R;
import com.galnoro.Screens;
import com.galnoro.models.UserDetails;
import com.galnoro.services.utility.Constants;
import com.galnoro.views.activity.main.CartListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A category's club page (data-bound layout): banners and "know more", or live batches with add to cart. */
@RunWith(RobolectricTestRunner.class)
public class ClubCoursesActivityTest {

    /** The page as home opens its category at pos, after caching the categories. */
    static ClubCoursesActivity open(Intent intent) {
        // Cached under the club key before start, because open is meant to copy what home does
        // before it opens a category.
        UserDetails.saveALLClubData(RuntimeEnvironment.getApplication(), Constants.CLUBCOURSE, backend().db.getAsJsonArray("categories").toString());
        return Screens.start(ClubCoursesActivity.class, intent);
    }

    @Test
    public void clubShowsBannersAndKnowMoreAndOpensCourses() {
        Screens.login("EUM00000001", "Asha Verma", "9876543210");
        ClubCoursesActivity club = open(new Intent().putExtra("pos", "3").putExtra("productID", "4"));
        View page = club.getWindow().getDecorView();
        // row waits until the list exists and has that row, since the list is filled from backend
        // replies.
        row(page, R.id.rvCourseList, 0).performClick();
        assertTrue(texts(page).contains("अपनी गति से सीखें"));
        club.findViewById(R.id.tvEnglish).performClick();
        // The course-detail text comes from the backend, so the test polls until it is drawn
        // before reading which activity started.
        waitFor(() -> texts(page).contains("Certificate on completion"));
        // next pops started intents in start order, so the next() after the later row click sees
        // only what that click started.
        Intent mine = next(club);
        assertEquals(MyCourseDetailsActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals("ORD1001", mine.getStringExtra("ProductOrderID"));
        row(page, R.id.rvCourseList, 1).performClick();
        Intent details = next(club);
        assertEquals(CourseDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("72", details.getStringExtra("CouresId"));
    }

    @Test
    public void liveClubListsBatchesAndAddsOneToTheCart() {
        String uhid = newStudent("EUM00000711");
        ClubCoursesActivity club = open(new Intent().putExtra("pos", "4").putExtra("productID", "5").putExtra("coursetype", "L"));
        View page = club.getWindow().getDecorView();
        // The return value is unused; the call only waits until the suggestions list has its first
        // row before acting on the upcoming list.
        row(page, R.id.rvYouMightLikeThis, 0);
        row(page, R.id.rvUpComing, 0).findViewById(R.id.tvAddToCart).performClick();
        Intent[] started = new Intent[1];
        // Adding to the cart goes through the backend, so the test polls until an activity is
        // started and keeps it.
        waitFor(() -> (started[0] = next(club)) != null);
        assertEquals(CartListActivity.class.getName(), started[0].getComponent().getClassName());
        // Checks the backend's cart table for this student's row for course 88.
        assertTrue(inDb("cart", uhid, "88"));
    }
}
