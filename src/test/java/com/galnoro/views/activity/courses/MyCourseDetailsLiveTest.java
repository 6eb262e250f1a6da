/*
 * Tests the live variant of the enrolled course screen: the "LiveTag" extra and batch 501 switch
 * it to today's, upcoming and past classes of the batch. Today's started class opens the meeting
 * screen, which then starts a join intent. Past classes open their notes and recording, and the
 * recording resumes from a progress record keyed by the class date. An upcoming class that has not
 * started shows a message and launches nothing.
 */
package com.galnoro.views.activity.courses;

import static com.galnoro.Screens.next;
import static com.galnoro.Screens.texts;
import static com.galnoro.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnoro.R;
import com.galnoro.Screens;
import com.galnoro.views.activity.main.NewVideoPlayActivity;
import com.galnoro.views.activity.students.ZoomActivity;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An enrolled live course (LiveTag): past, today's and upcoming classes of the batch. */
@RunWith(RobolectricTestRunner.class)
public class MyCourseDetailsLiveTest {

    /**
     * Set fresh before each test, so every test starts on a newly opened screen.
     */
    private MyCourseDetailsActivity screen;

    @Before
    public void open() {
        Screens.login("EUM00000001", "Asha Verma", "9876543210");
        Intent intent = new Intent().putExtra("CouresId", "88").putExtra("ProductOrderID", "ORD1002")
                .putExtra("LiveTag", "LiveTag").putExtra("batchID", "501");
        screen = Screens.start(MyCourseDetailsActivity.class, intent);
        // Setup ends only once both upcoming class rows are laid out, which means the batch data
        // has arrived.
        waitFor(() -> ((RecyclerView) screen.findViewById(R.id.rvUpComing)).getChildCount() == 2);
    }

    private View row(int list, int pos) {
        // Returns the laid-out child at that index, not an adapter item.
        return ((RecyclerView) screen.findViewById(list)).getChildAt(pos);
    }

    @Test
    public void todaysStartedClassJoins() {
        // In live mode the title shows the batch name instead of the course name.
        assertEquals("Morning Batch A", screen.tvCourseName.getText().toString());
        row(R.id.rvToday, 0).performClick();
        Intent live = next(screen);
        assertEquals(ZoomActivity.class.getName(), live.getComponent().getClassName());
        // Meeting id and passcode are checked together as one string.
        assertEquals("85012340003 cls3", live.getStringExtra("MeetingID") + " " + live.getStringExtra("passcode"));
        Intent join = next(Screens.start(ZoomActivity.class, live));
        // The meeting screen hands the id on through a custom join action.
        assertEquals("com.galnoro.JOIN_MEETING 85012340003", join.getAction() + " " + join.getStringExtra("meetingId"));
    }

    @Test
    public void pastClassOpensNotesAndRecordingAtResumeTime() {
        // In live mode the doubts tab lists past classes.
        screen.findViewById(R.id.tvAskYourDoubts).performClick();
        RecyclerView past = screen.findViewById(R.id.rvLessonsAndDouts);
        waitFor(() -> past.getChildCount() == 2);
        // The first line of a past row is its date, which serves as both section and video id in
        // progress.
        String date = texts(past.getChildAt(0)).split("\n")[0];
        Screens.backend().db.getAsJsonArray("progress").add(JsonParser.parseString(
                "{\"order_id\":\"\",\"section_id\":\"" + date + "\",\"video_id\":\"" + date + "\",\"pause_time\":\"90000\"}"));
        past.getChildAt(0).findViewById(R.id.ivPdf).performClick();
        Intent pdf = next(screen);
        assertEquals(ViewDocumentActivity.class.getName(), pdf.getComponent().getClassName());
        // The notes url is passed on relative, as stored.
        assertEquals("files/notes1.pdf", pdf.getStringExtra("CouserUrl"));
        past.getChildAt(0).findViewById(R.id.ivVideo).performClick();
        Intent[] video = new Intent[1];
        waitFor(() -> (video[0] = next(screen)) != null);
        assertEquals(NewVideoPlayActivity.class.getName(), video[0].getComponent().getClassName());
        assertTrue(video[0].getStringExtra("CouserUrl").endsWith("/files/rec1.mp4"));
        assertEquals("90000", video[0].getStringExtra("VideoTime"));
    }

    @Test
    public void classNotStartedShowsMessageOnly() {
        // The second upcoming class is shown as cancelled.
        assertTrue(texts(row(R.id.rvUpComing, 1)).contains("Cancelled"));
        row(R.id.rvUpComing, 0).performClick();
        assertNull(next(screen));
        assertEquals(screen.getString(R.string.class_will_be), texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).split("\n")[0]);
    }
}
