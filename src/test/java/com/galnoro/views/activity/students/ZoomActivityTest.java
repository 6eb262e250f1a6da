/*
 * Exercises the live-class screen against the fake backend, logged in as one student. Free classes
 * for course 90 fill the today and upcoming lists. A today row starts a join intent, and an
 * upcoming row opens a reminder dialog that writes to the backend. Paid-class extras make the
 * screen hand over to the meeting host at once. Each join is checked by resolving the intent and
 * reading the meeting host's text.
 */
package com.galnoro.views.activity.students;

import static com.galnoro.Screens.next;
import static com.galnoro.Screens.texts;
import static com.galnoro.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galnoro.R;
import com.galnoro.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import meetinghost.MeetingHostActivity;

/** Free live classes (today's and upcoming, join, remind me) and joining a paid class's meeting. */
@RunWith(RobolectricTestRunner.class)
public class ZoomActivityTest {

    @Before
    public void login() {
        Screens.login("EUM00000001", "Asha Verma", "9876543210");
    }

    private static RecyclerView list(ZoomActivity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        // Rows load after a backend call, so this waits until the list has laid out at least one.
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    /** The meeting host the join intent reaches, and what it shows. */
    private static String joined(Intent join) {
        // The intent is resolved through the package manager, so it must match
        // MeetingHostActivity's manifest entry and not only name the class.
        assertEquals(MeetingHostActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(join, 0).activityInfo.name);
        // The host shows the meeting number and the user's name from the login.
        return texts(Screens.start(MeetingHostActivity.class, join).getWindow().getDecorView());
    }

    @Test
    public void freeClassesListAndLiveOneJoins() {
        ZoomActivity screen = Screens.start(ZoomActivity.class, new Intent().putExtra("CouresId", "90"));
        RecyclerView today = list(screen, R.id.todayRecycler);
        RecyclerView upcoming = list(screen, R.id.upcomingRecycler);
        // The list's text is passed as the assertion message, so a failure shows what was listed.
        assertTrue(texts(today), texts(today).startsWith("By Mr. Iyer\nSpeak Confidently\n"));
        assertTrue(texts(today).contains("Pronunciation Clinic"));
        assertTrue(texts(upcoming).contains("Interview English") && texts(upcoming).contains("Storytelling"));
        today.getChildAt(0).performClick();
        Intent join = next(screen);
        // Meeting id and passcode are joined by a space into one string to compare.
        assertEquals("86011110001 free1", join.getStringExtra("meetingId") + " " + join.getStringExtra("passcode"));
        assertEquals("Meeting 86011110001\nAsha Verma\n", joined(join));
    }

    @Test
    public void remindMeIsStored() {
        ZoomActivity screen = Screens.start(ZoomActivity.class, new Intent().putExtra("CouresId", "90"));
        list(screen, R.id.upcomingRecycler).getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(screen.getString(R.string.meeting_start_msg)));
        dialog.findViewById(R.id.tvOK).performClick();
        // The toast appears only after the backend has handled the reminder.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("We will remind you before Interviews starts", ShadowToast.getTextOfLatestToast());
        // The reminder is stored with the student's UHID and the meeting id and name of the first
        // upcoming class.
        assertTrue(Screens.backend().db.getAsJsonArray("reminders").toString().contains("{\"UHID\":\"EUM00000001\",\"meetid\":\"86011110003\",\"meetname\":\"Interviews\""));
    }

    @Test
    public void paidClassJoinsItsMeeting() {
        Intent paid = new Intent().putExtra("Live", "850100501").putExtra("passcode", "pw501").putExtra("batchid", "501").putExtra("MeetingID", "850100501");
        ZoomActivity screen = Screens.start(ZoomActivity.class, paid);
        // With these paid extras the screen finishes at once instead of listing classes.
        assertTrue(screen.isFinishing());
        assertEquals("Meeting 850100501\nAsha Verma\n", joined(next(screen)));
    }
}
