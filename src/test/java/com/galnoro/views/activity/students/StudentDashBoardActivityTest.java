/*
 * Logs in a student and starts the dashboard before each test, then works through its controls.
 * The tab test clicks each bottom tab in turn and compares the fragment in flFrame with a parallel
 * array of the dashboard's fragment fields. It then checks that back shows the promo overlay once
 * before a second back finishes the screen. Other tests click each drawer row and compare the
 * started class name, open the quiz page, and log out.
 */
package com.galnoro.views.activity.students;

import static com.galnoro.Screens.next;
import static com.galnoro.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galnoro.R;
import com.galnoro.Screens;
import com.galnoro.models.UserDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The dashboard: bottom tabs, drawer entries, promo overlay on back, logout. */
@RunWith(RobolectricTestRunner.class)
public class StudentDashBoardActivityTest {
    private StudentDashBoardActivity dash;

    @Before
    public void setUp() {
        Screens.login("EUM00000001", "Asha Verma", "9876543210");
        dash = Screens.start(StudentDashBoardActivity.class, new Intent());
    }

    @Test
    public void tabsSwapFragmentsAndBackShowsPromo() {
        int[] tabs = {R.id.searchLL, R.id.my_course, R.id.notificalist, R.id.bookmarkLL, R.id.layhomepage};
        Fragment[] shown = {dash.searchFragment, dash.allCourseResultFragment, dash.notificationFragment, dash.bookMarkFragment, dash.homeFragment};
        for (int i = 0; i < tabs.length; i++) {
            dash.findViewById(tabs[i]).performClick();
            // Idling commits the fragment transaction the click queued, so flFrame holds the new
            // fragment.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // The notification tab chains a second request: let it finish before the tab is left.
            if (tabs[i] == R.id.notificalist) {
                waitFor(() -> dash.<RecyclerView>findViewById(R.id.rvOtherNotification).getAdapter() != null);
            }
            // tabs and shown are parallel arrays, so tab i must put the fragment at index i into
            // flFrame, for example notificalist and notificationFragment.
            assertSame(shown[i], dash.getSupportFragmentManager().findFragmentById(R.id.flFrame));
        }
        // Back is pressed only once the ADS list has been saved, so the overlay has ads to show.
        waitFor(() -> !UserDetails.getAdsData(dash, "ADS").isEmpty());
        dash.onBackPressed();
        assertEquals(View.VISIBLE, dash.findViewById(R.id.rlAdvertise).getVisibility());
        dash.onBackPressed();
        // The second back, with the overlay already shown, finishes the dashboard.
        assertTrue(dash.isFinishing());
    }

    @Test
    public void backOnHomeShowsThePromoOnceThenExitsWhateverTheLastAd() {
        // Uses two saved ad lists: one whose last ad has screen_type home, and one holding only a
        // full ad. With both, the first back shows the overlay and the second exits.
        for (String ads : new String[]{"[{\"screen_type\":\"full\",\"image\":\"\",\"coupon_code\":\"\",\"course_type\":\"\",\"courseid\":\"\",\"course_app\":\"\"},{\"screen_type\":\"home\"}]",
                "[{\"screen_type\":\"full\",\"image\":\"\",\"coupon_code\":\"\",\"course_type\":\"\",\"courseid\":\"\",\"course_app\":\"\"}]"}) {
            // Saved through the existing dashboard before a new one starts, so the new screen
            // reads these ads.
            UserDetails.saveAdsData(dash, "ADS", ads);
            StudentDashBoardActivity started = Screens.start(StudentDashBoardActivity.class, new Intent());
            started.onBackPressed();
            assertEquals(View.VISIBLE, started.findViewById(R.id.rlAdvertise).getVisibility());
            assertFalse(started.isFinishing());
            started.onBackPressed();
            assertTrue(started.isFinishing());
        }
    }

    @Test
    public void drawerEntriesStartTheirScreens() {
        // rows and screens are parallel: entry i must start the class named at index i under
        // com.galnoro.views.activity, so for example Payment opens payment.PaymentWebViewActivity.
        int[] rows = {R.id.Aboutus, R.id.Contactus, R.id.Privacy, R.id.Terms, R.id.Disclaimer, R.id.TermsConditions,
                R.id.Payment, R.id.llFeedBack, R.id.myProfile, R.id.LiveClasses, R.id.llCart};
        String[] screens = {"settings.AboutUsActivity", "settings.ContactUsActivity", "settings.PrivacyPolicyActivity",
                "settings.TermsOfUseActivity", "main.DisclaimerExpressionActivity", "settings.TermsConditionsActivity",
                "payment.PaymentWebViewActivity", "settings.FeedBackActivity", "students.StudentProfileSettingsActivity",
                "students.ExampleWeb", "main.CartListActivity"};
        for (int i = 0; i < rows.length; i++) {
            dash.findViewById(rows[i]).performClick();
            assertEquals("com.galnoro.views.activity." + screens[i], next(dash).getComponent().getClassName());
        }
        dash.findViewById(R.id.llRating).performClick();
        // Rating opens the store listing through a market URI instead of a screen class.
        assertEquals("market://details?id=com.galnoro", next(dash).getDataString());
    }

    @Test
    public void quizFromDrawerLoadsItsPage() {
        dash.findViewById(R.id.llNewsScreen).performClick();
        // The quiz Intent from the drawer is fed to StartQuizActivity, whose WebView receives HTML
        // data holding an iframe.
        StartQuizActivity quiz = Screens.start(StartQuizActivity.class, next(dash));
        assertTrue(Shadows.shadowOf((WebView) quiz.findViewById(R.id.webView)).getLastLoadData().data.contains("<iframe"));
    }

    @Test
    public void logoutReturnsToLogin() {
        dash.findViewById(R.id.layougout).performClick();
        // Logout finishes the dashboard and starts the login screen.
        waitFor(dash::isFinishing);
        assertEquals(StudentLoginActivity.class.getName(), next(dash).getComponent().getClassName());
    }
}
