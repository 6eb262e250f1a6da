/*
 * Runs the dashboard's search tab against the backend. setUp() logs in, opens the dashboard and
 * switches to the search tab, keeping the tab's view and result list in fields for the tests.
 * search() types a keyword and presses the search button, and row() finds a laid-out result by its
 * first text line. The tests check the matches, the empty and no-match cases, and that each
 * bookmark click flips the backend's bookmarks row.
 */
package com.galnoro.views.activity.main;

import static com.galnoro.Screens.backend;
import static com.galnoro.Screens.next;
import static com.galnoro.Screens.texts;
import static com.galnoro.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galnoro.R;
import com.galnoro.Screens;
import com.galnoro.views.activity.courses.CourseDetailsActivity;
import com.galnoro.views.activity.students.StudentDashBoardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The search tab: keyword search, a result opening its course, the bookmark toggle. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SearchActivityTest {
    private StudentDashBoardActivity dash;
    private View tab;
    /**
     * row() sees only rows laid out as children; the tall h2000dp screen lets every result be laid
     * out.
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        Screens.login("EUM00000001", "Asha Verma", "9876543210");
        dash = Screens.start(StudentDashBoardActivity.class, new Intent());
        dash.findViewById(R.id.searchLL).performClick();
        // Idling runs the tab switch, so the search fragment's view exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        tab = dash.searchFragment.getView();
        list = tab.findViewById(R.id.submaincourcecatrec);
    }

    private void search(String keyword) {
        EditText box = tab.findViewById(R.id.edtsearech);
        shadowOf(dash).setCurrentFocus(box);
        box.setText(keyword);
        tab.findViewById(R.id.serachbtn).performClick();
    }

    private View row(String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matching the title plus a newline takes only a row whose first line is exactly that
            // title, not one whose title merely starts with it.
            if (texts(list.getChildAt(i)).startsWith(title + "\n")) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void keywordSearchListsCoursesAndOpensOne() {
        search("spoken english");
        waitFor(() -> row("Live Spoken English") != null);
        assertTrue(texts(list).contains("Spoken English Beginner"));
        // The keyword does not match this course, so no row for it may be laid out.
        assertNull(row("Advanced English"));
        row("Spoken English Beginner").findViewById(R.id.crsfram).performClick();
        Intent opened = next(dash);
        assertEquals(CourseDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("71", opened.getStringExtra("CouresId"));
    }

    @Test
    public void emptyBoxSendsNothingAndNoMatchSaysSo() {
        search("");
        shadowOf(Looper.getMainLooper()).idle();
        // An empty keyword sends no request, so the list never gets an adapter.
        assertNull(list.getAdapter());
        search("astronomy");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("no course found", ShadowToast.getTextOfLatestToast());
        // A keyword with no match gives a toast and leaves the list with no rows.
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void bookmarkToggledTwice() {
        search("advanced");
        waitFor(() -> row("Advanced English") != null);
        RecyclerView.Adapter<?> before = list.getAdapter();
        row("Advanced English").findViewById(R.id.ivBookMark).performClick();
        // Course 72 starts out bookmarked, so the first click removes its row. The list is then
        // rebuilt with a new adapter, and the wait also needs the row to be back before it can be
        // clicked again.
        waitFor(() -> !bookmarked() && list.getAdapter() != before && row("Advanced English") != null);
        row("Advanced English").findViewById(R.id.ivBookMark).performClick();
        waitFor(this::bookmarked);
    }

    private boolean bookmarked() {
        // Matches the row's exact JSON text, so the check relies on UHID being written before
        // course_id.
        return backend().db.getAsJsonArray("bookmarks").toString().contains("{\"UHID\":\"EUM00000001\",\"course_id\":\"72\"}");
    }
}
