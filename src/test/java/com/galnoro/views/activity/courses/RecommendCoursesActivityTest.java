/*
 * Checks that the recommended list holds only the one paid course the student does not own, course
 * 72, and that tapping it opens its details.
 */
package com.galnoro.views.activity.courses;

import static com.galnoro.Screens.next;
import static com.galnoro.Screens.texts;
import static com.galnoro.views.activity.courses.CourseDetailsActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnoro.R;
import com.galnoro.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The student's recommended courses: paid courses not owned, each opening its details. */
@RunWith(RobolectricTestRunner.class)
public class RecommendCoursesActivityTest {

    @Test
    public void listsCoursesNotOwnedAndOpensOne() {
        Screens.login("EUM00000001", "Asha Verma", "9876543210");
        RecommendCoursesActivity screen = Screens.start(RecommendCoursesActivity.class, new Intent());
        View list = screen.getWindow().getDecorView();
        // The row is tapped before the text check, so the list has to be laid out by the time the
        // screen starts.
        row(list, R.id.submaincourcecatrec, 0).findViewById(R.id.crsfram).performClick();
        assertTrue(texts(list).contains("Advanced English"));
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.submaincourcecatrec)).getAdapter().getItemCount());
        Intent details = next(screen);
        assertEquals(CourseDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("72", details.getStringExtra("CouresId"));
    }
}
