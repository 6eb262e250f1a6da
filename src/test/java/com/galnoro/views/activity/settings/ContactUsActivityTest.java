/*
 * Opens ContactUsActivity before each test and waits until the server's email has filled txtmail,
 * so both the details and the form are ready. One test checks the shown address, phone and email,
 * sends a message and reads it back from the backend's contacts list. The other fills forms with
 * one bad field each and reads that field's error.
 */
package com.galnoro.views.activity.settings;

import static com.galnoro.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galnoro.R;
import com.galnoro.Screens;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Contact us: the server's contact details, the form's checks and a stored message. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {

    private ContactUsActivity screen;

    @Before
    public void open() {
        screen = Screens.start(ContactUsActivity.class, new Intent());
        waitFor(() -> ((TextView) screen.findViewById(R.id.txtmail)).length() > 0);
    }

    private EditText field(int id) {
        return screen.findViewById(id);
    }

    /**
     * Trimmed so that padding or line breaks around the shown details do not break the joined
     * comparison.
     */
    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString().trim();
    }

    /**
     * The message goes into the edtAddress field, which is also the field that reports the
     * empty-message error.
     */
    private void send(String name, String email, String subject, String message) {
        field(R.id.edtfname).setText(name);
        field(R.id.edtemail).setText(email);
        field(R.id.edtSubject).setText(subject);
        field(R.id.edtAddress).setText(message);
        screen.findViewById(R.id.next).performClick();
    }

    @Test
    public void showsDetailsAndSendsMessage() {
        assertEquals("12 MG Road, Pune 411001|+91 20 4000 1234|support@example.com",
                text(R.id.txtlocation) + "|" + text(R.id.txtpone) + "|" + text(R.id.txtmail));
        send("Meera Das", "meera@example.com", "Evening batch", "Is there an evening batch?");
        waitFor(() -> "Your message send successfully".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray contacts = Screens.backend().db.getAsJsonArray("contacts");
        // The newest stored contact is the last array entry, so it must be the message just sent.
        JsonObject last = contacts.get(contacts.size() - 1).getAsJsonObject();
        assertEquals("Is there an evening batch?", last.get("message").getAsString());
        assertEquals("meera@example.com", last.get("email").getAsString());
        // After a successful send the form is cleared, as shown here by the name field.
        assertEquals("", field(R.id.edtfname).getText().toString());
    }

    @Test
    public void formChecksStopAtTheFirstBadField() {
        send("", "meera@example.com", "Batch", "Hello");
        assertEquals("Please enter full name", field(R.id.edtfname).getError().toString());
        // meera@example is refused as an email, while the same address with .com passes in the
        // other test.
        send("Meera", "meera@example", "Batch", "Hello");
        assertEquals("Please enter valid email address", field(R.id.edtemail).getError().toString());
        send("Meera", "meera@example.com", "Batch", "");
        assertEquals("Please enter message", field(R.id.edtAddress).getError().toString());
    }
}
