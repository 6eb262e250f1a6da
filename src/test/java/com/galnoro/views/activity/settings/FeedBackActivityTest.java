/*
 * Logs in a known student before each test and opens FeedBackActivity; send fills the title and
 * description and taps submit. A full form closes the screen and is stored in the backend's
 * feedback list under the student's UHID. An empty description only raises a toast.
 */
package com.galnoro.views.activity.settings;

import static com.galnoro.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.galnoro.R;
import com.galnoro.Screens;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback: a title and a description are stored for the student; an empty field is refused. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    private FeedBackActivity screen;

    @Before
    public void open() {
        // The stored feedback carries this UHID, which the success test checks at the end.
        Screens.login("EUM00000001", "Asha Verma", "9876543210");
        screen = Screens.start(FeedBackActivity.class, new Intent());
    }

    private void send(String title, String description) {
        ((EditText) screen.findViewById(R.id.etTitle)).setText(title);
        ((EditText) screen.findViewById(R.id.etDescription)).setText(description);
        screen.findViewById(R.id.tvSubmit).performClick();
    }

    @Test
    public void sendsFeedbackAndCloses() {
        // The ampersand checks that the text reaches the server and is stored unchanged.
        send("Live class audio", "The audio was clear & loud.");
        // The screen finishing is the sign that the server accepted the feedback; the toast is
        // read only after that.
        waitFor(screen::isFinishing);
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        JsonArray feedback = Screens.backend().db.getAsJsonArray("feedback");
        JsonObject last = feedback.get(feedback.size() - 1).getAsJsonObject();
        assertEquals("EUM00000001", last.get("UHID").getAsString());
        assertEquals("The audio was clear & loud.", last.get("content").getAsString());
    }

    @Test
    public void emptyDescriptionIsRefused() {
        send("Live class audio", "");
        assertEquals("Please add your question first", ShadowToast.getTextOfLatestToast());
        // The refused form leaves the screen open, unlike the accepted one.
        assertFalse(screen.isFinishing());
    }
}
