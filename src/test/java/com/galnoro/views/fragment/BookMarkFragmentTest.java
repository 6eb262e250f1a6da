/*
 * Opens the student dashboard on its bookmarks tab after adding a bookmark for course 73 to the
 * backend. It then checks the list, opens one row and removes the bookmark on another.
 */
package com.galnoro.views.fragment;

import static com.galnoro.Screens.backend;
import static com.galnoro.Screens.next;
import static com.galnoro.Screens.texts;
import static com.galnoro.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.galnoro.R;
import com.galnoro.Screens;
import com.galnoro.views.activity.courses.CourseDetailsActivity;
import com.galnoro.views.activity.students.StudentDashBoardActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The bookmarks tab: the user's bookmarked courses, one opened, one unbookmarked. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BookMarkFragmentTest {

    @Test
    public void bookmarksListOpenAndUnbookmark() {
        JsonObject mark = new JsonObject();
        mark.addProperty("UHID", "EUM00000001");
        mark.addProperty("course_id", "73");
        // The bookmark is added before login and the dashboard start, so the tab's first load
        // includes it.
        backend().db.getAsJsonArray("bookmarks").add(mark);
        Screens.login("EUM00000001", "Asha Verma", "9876543210");
        StudentDashBoardActivity dash = Screens.start(StudentDashBoardActivity.class, new Intent());
        dash.findViewById(R.id.bookmarkLL).performClick();
        // Runs the main-thread work queued by the tab switch so that the fragment's view exists.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dash.bookMarkFragment.getView().findViewById(R.id.rvBookMark);
        // The h2000dp qualifier gives a screen tall enough for both rows to be laid out.
        // getChildCount counts only laid-out rows.
        waitFor(() -> list.getChildCount() == 2);
        assertTrue(texts(list.getChildAt(1)).contains("Grammar Basics\n"));

        list.getChildAt(0).findViewById(R.id.crsfram).performClick();
        assertEquals(CourseDetailsActivity.class.getName(), next(dash).getComponent().getClassName());
        // The current adapter is kept because the unbookmark counts as done only once a new
        // adapter is set and one row is left.
        RecyclerView.Adapter<?> before = list.getAdapter();
        list.getChildAt(1).findViewById(R.id.ivBookMark).performClick();
        waitFor(() -> list.getAdapter() != before && list.getChildCount() == 1);
        // The remaining row is the other bookmark.
        assertTrue(texts(list).contains("Advanced English\n"));
    }
}
