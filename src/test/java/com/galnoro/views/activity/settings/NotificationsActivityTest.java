/*
 * Signs in a student who has notifications and checks the notifications tab inside the dashboard.
 * Both lists fill, a tap on the plain Welcome notification starts nothing, and a tap on the course
 * notification routes back to the dashboard's Live tab and stores that course for the student. The
 * h2000dp qualifier gives a tall screen, so every row is laid out and can be read as a child view.
 * The second test checks that CourseSubCategoryActivity's result handler starts a dashboard that
 * opens on the notifications tab.
 */
package com.galnoro.views.activity.settings;

import static com.galnoro.Screens.next;
import static com.galnoro.Screens.texts;
import static com.galnoro.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnoro.R;
import com.galnoro.Screens;
import com.galnoro.models.UserDetails;
import com.galnoro.views.activity.courses.CourseSubCategoryActivity;
import com.galnoro.views.activity.students.StudentDashBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The notifications tab: both lists, and an in-app notification routing to its course. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NotificationsActivityTest {

    @Test
    public void listsNotificationsAndRoutesATap() {
        Screens.login("EUM00000002", "Ravi Kumar", "9123456780");
        StudentDashBoardActivity dash = Screens.start(StudentDashBoardActivity.class, new Intent());
        dash.findViewById(R.id.notificalist).performClick();
        // Idling the main looper commits the fragment switch, so notificationFragment has a view.
        shadowOf(Looper.getMainLooper()).idle();
        View tab = dash.notificationFragment.getView();
        RecyclerView inApp = tab.findViewById(R.id.rvOtherNotification);
        // The in-app list is filled by a later request, so the test waits for both of its rows.
        waitFor(() -> inApp.getChildCount() == 2);
        assertEquals(View.GONE, tab.findViewById(R.id.llNoNotification).getVisibility());
        assertTrue(texts(tab.findViewById(R.id.mycousreycler)).startsWith("New live batch\nA new morning batch starts soon.\nDate: "));
        assertTrue(texts(inApp.getChildAt(1)).startsWith("Welcome\nWelcome to the app.\nDate: "));

        inApp.getChildAt(1).findViewById(R.id.llNotification).performClick();
        // Row 1, the Welcome notification, starts no screen, so next returns null; row 0 is the
        // one that routes.
        assertNull(next(dash));
        inApp.getChildAt(0).findViewById(R.id.llNotification).performClick();
        Intent routed = next(dash);
        assertEquals(StudentDashBoardActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals("Live", routed.getStringExtra("SCREEN_TAG"));
        UserDetails user = new UserDetails(dash);
        // Routing saves the notification's course, 88 of type L, and marks the auto cart as used;
        // all three are read back through UserDetails.
        assertEquals("88", user.getcourseid());
        assertEquals("L", user.getcourse_type());
        assertTrue(user.isAutoCartUsed());
    }

    @Test
    public void subCategoryResultOpensTheNotificationsTab() {
        Screens.login("EUM00000002", "Ravi Kumar", "9123456780");
        CourseSubCategoryActivity sub = Screens.start(CourseSubCategoryActivity.class, new Intent().putExtra("CatID", "1"));
        // Request code 1 and result code 1 with no data make the screen start the dashboard, and
        // that Intent is then built into a real activity.
        sub.onActivityResult(1, 1, null);
        StudentDashBoardActivity dash = Robolectric.buildActivity(StudentDashBoardActivity.class, next(sub)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(dash.notificationFragment, dash.getSupportFragmentManager().findFragmentById(R.id.flFrame));
    }
}
