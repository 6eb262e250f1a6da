/*
 * Checks the home tab shown inside the dashboard: the lists filled from webservicehome, where each
 * row routes, and the branches the server can take for a student. dashboardOf adds a fresh user to
 * the backend's users list with the given mobile and logout flag, logs that user in and starts the
 * dashboard. list waits for a RecyclerView to have an adapter and rows, and click taps a view in a
 * row and returns the Intent it started. Later tests cover the cart and notification badges, a
 * popup ad shown once, a server-forced logout and a student sent to add a mobile.
 */
package com.galnoro.views.activity.students;

import static com.galnoro.Screens.next;
import static com.galnoro.Screens.texts;
import static com.galnoro.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galnoro.R;
import com.galnoro.Screens;
import com.galnoro.models.UserDetails;
import com.galnoro.views.activity.courses.ClubCoursesActivity;
import com.galnoro.views.activity.courses.CourseDetailsActivity;
import com.galnoro.views.activity.main.NewsActivity;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The home tab inside the dashboard: what webservicehome fills, category routing and the server's branches. */
@RunWith(RobolectricTestRunner.class)
public class StudentHomeActivityTest {

    /** A fresh student with the given mobile and logout flag, logged in on this device. */
    private static StudentDashBoardActivity dashboardOf(String uhid, String mobile, String logout) {
        // The record is built as JSON text; as the last two tests show, logout true makes the
        // server end the session and an empty mobile sends the student to add one.
        Screens.backend().db.getAsJsonArray("users").add(JsonParser.parseString(
                "{\"UHID\":\"" + uhid + "\",\"name\":\"Test\",\"mobile\":\"" + mobile + "\",\"logout\":\"" + logout + "\"}"));
        Screens.login(uhid, "Test", mobile);
        return Screens.start(StudentDashBoardActivity.class, new Intent());
    }

    private static RecyclerView list(StudentDashBoardActivity dash, int id) {
        RecyclerView list = dash.findViewById(id);
        // Rows can be read only after the adapter is set and a layout has run, so both conditions
        // are checked.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    private static Intent click(StudentDashBoardActivity dash, RecyclerView list, int pos, int id) {
        list.getChildAt(pos).findViewById(id).performClick();
        return next(dash);
    }

    @Test
    public void homeShowsSeededContentAndOpensCategories() {
        Screens.login("EUM00000001", "Asha Verma", "9876543210");
        StudentDashBoardActivity dash = Screens.start(StudentDashBoardActivity.class, new Intent());
        RecyclerView main = list(dash, R.id.maincourcecatrec);
        RecyclerView other = list(dash, R.id.maincourcecatrecAnother);
        RecyclerView news = list(dash, R.id.newsListRecy);
        list(dash, R.id.rvWhatPeopleSay);
        // The text under flFrame, the frame holding the home fragment, is searched once for each
        // seeded label below.
        String shown = texts(dash.findViewById(R.id.flFrame));
        for (String s : new String[]{"Beginner", "Advanced", "Free Live Classes", "English Club", "Live Courses",
                "New spoken English batches", "Priya S."}) {
            assertTrue(s, shown.contains(s));
        }
        assertEquals("Over 3 Courses", ((TextView) other.getChildAt(0).findViewById(R.id.courseitem)).getText().toString());
        assertTrue(shown, !shown.contains("null"));
        // Three news items and banner pagers of two and three pages match the seeded home data.
        assertEquals(3, news.getAdapter().getItemCount());
        assertEquals(2, ((ViewPager) dash.findViewById(R.id.viewPager1)).getAdapter().getCount());
        assertEquals(3, ((ViewPager) dash.findViewById(R.id.viewPager2)).getAdapter().getCount());

        // Routing depends on the row: main row 0 opens CourseDetailsActivity for course 71, main
        // row 2 opens ZoomActivity, other row 0 opens ClubCoursesActivity for product 4, and other
        // row 1 carries course type L.
        Intent course = click(dash, main, 0, R.id.featureditem);
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("71", course.getStringExtra("CouresId"));
        assertEquals(ZoomActivity.class.getName(), click(dash, main, 2, R.id.featureditem).getComponent().getClassName());
        Intent club = click(dash, other, 0, R.id.featureditem);
        assertEquals(ClubCoursesActivity.class.getName(), club.getComponent().getClassName());
        assertEquals("4", club.getStringExtra("productID"));
        assertEquals("L", click(dash, other, 1, R.id.featureditem).getStringExtra("coursetype"));

        assertEquals("1", click(dash, news, 0, R.id.corclicklay).getStringExtra("NewsId"));
        dash.findViewById(R.id.viewallnews).performClick();
        assertEquals(NewsActivity.class.getName(), next(dash).getComponent().getClassName());
        // View all on the ads is tapped only after the ads are saved; its Intent carries all three
        // in a bundle.
        waitFor(() -> !UserDetails.getAdsData(dash, "ADS").isEmpty());
        dash.findViewById(R.id.tvViewAll).performClick();
        assertEquals(3, ((List<?>) next(dash).getBundleExtra("BUNDLE").getSerializable("ARRAYLIST")).size());
    }

    @Test
    public void badgesAndPopupAdShownOnce() {
        // One cart entry for this student is added before the dashboard starts, so the cart badge
        // reads 1.
        Screens.backend().db.getAsJsonArray("cart").add(JsonParser.parseString("{\"cartId\":\"9901\",\"UHID\":\"EUM00000091\",\"course_id\":\"71\",\"batch_id\":\"\"}"));
        StudentDashBoardActivity dash = dashboardOf("EUM00000091", "9000000091", "false");
        waitFor(() -> dash.tvCart.getVisibility() == View.VISIBLE);
        assertEquals("1", dash.tvCart.getText().toString());
        assertEquals(View.VISIBLE, dash.tvNoOfNotification.getVisibility());
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.ivPopad).getVisibility());
        // Showing the popup records popad as 1; the next test sets that value in advance to keep
        // the popup from showing.
        assertEquals("1", new UserDetails(RuntimeEnvironment.getApplication()).getPopad());
    }

    @Test
    public void popupAdNotShownAgain() {
        new UserDetails(RuntimeEnvironment.getApplication()).setPopad("1");
        StudentDashBoardActivity dash = dashboardOf("EUM00000092", "9000000092", "false");
        // Waiting for the home list means home loading has run, so a popup would have appeared by
        // this point.
        list(dash, R.id.maincourcecatrec);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertNull(d.findViewById(R.id.ivPopad));
        }
    }

    @Test
    public void serverForcedLogoutReturnsToLogin() {
        StudentDashBoardActivity dash = dashboardOf("EUM00000093", "9000000093", "true");
        waitFor(dash::isFinishing);
        assertEquals(StudentLoginActivity.class.getName(), next(dash).getComponent().getClassName());
        // A forced logout also sets the login status to 0.
        assertEquals(0, new UserDetails(RuntimeEnvironment.getApplication()).GetStatus());
    }

    @Test
    public void studentWithoutMobileIsSentToUpdateIt() {
        StudentDashBoardActivity dash = dashboardOf("EUM00000094", "", "false");
        waitFor(dash::isFinishing);
        Intent login;
        // Intents started earlier are skipped until the one carrying UserId, which is the login
        // screen in update-mobile mode.
        do {
            login = next(dash);
        } while (!login.hasExtra("UserId"));
        assertEquals(StudentLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("EUM00000094", login.getStringExtra("UserId"));
    }
}
