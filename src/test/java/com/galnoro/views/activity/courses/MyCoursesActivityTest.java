/*
 * Checks the dashboard's my-courses tab. After the tab switch and a main-looper idle, the tab's
 * list must show three enrolled courses with their state and progress. An expired course sends the
 * student to its public details, and a live course opens the enrolled screen with its order, batch
 * and live flag. The search bar swaps the dashboard's frame to the search fragment. The tall
 * screen qualifier lets all three rows lay out at once.
 */
package com.galnoro.views.activity.courses;

import static com.galnoro.Screens.next;
import static com.galnoro.Screens.texts;
import static com.galnoro.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnoro.R;
import com.galnoro.Screens;
import com.galnoro.views.activity.students.StudentDashBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The my-courses tab: enrolled courses with their progress, each opening the right screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyCoursesActivityTest {

    @Test
    public void enrolledCoursesShowProgressAndOpen() {
        Screens.login("EUM00000001", "Asha Verma", "9876543210");
        StudentDashBoardActivity dash = Screens.start(StudentDashBoardActivity.class, new Intent());
        dash.findViewById(R.id.my_course).performClick();
        // The fragment switch is posted, so the looper must run before the tab's view exists.
        shadowOf(Looper.getMainLooper()).idle();
        View tab = dash.allCourseResultFragment.getView();
        RecyclerView list = tab.findViewById(R.id.mycousreycler);
        waitFor(() -> list.getChildCount() == 3);
        // An expired course shows "Expired" instead of days left, and 0% progress.
        assertEquals("Grammar Basics\nExpired\n0% complete\n", texts(list.getChildAt(0)));
        // An active course shows a day count and a percentage, matched loosely since both depend
        // on today's date.
        assertTrue(texts(list.getChildAt(1)).matches("Spoken English Beginner\n\\d+ days left\n\\d+% complete\n"));

        list.getChildAt(0).findViewById(R.id.crsfram).performClick();
        Intent expired = next(dash);
        assertEquals(CourseDetailsActivity.class.getName(), expired.getComponent().getClassName());
        // The expired course 73 goes to the buy page rather than the lessons.
        assertEquals("73", expired.getStringExtra("CouresId"));
        list.getChildAt(2).findViewById(R.id.crsfram).performClick();
        Intent live = next(dash);
        assertEquals(MyCourseDetailsActivity.class.getName(), live.getComponent().getClassName());
        // The live course passes order, batch and the "LiveTag" flag.
        assertEquals("ORD1002", live.getStringExtra("ProductOrderID"));
        assertEquals("501", live.getStringExtra("batchID"));
        assertEquals("LiveTag", live.getStringExtra("LiveTag"));

        tab.findViewById(R.id.serchlay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The search fragment must be the one the dashboard holds, not a new instance.
        assertSame(dash.searchFragment, dash.getSupportFragmentManager().findFragmentById(R.id.flFrame));
    }
}
