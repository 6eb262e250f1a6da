/*
 * Starts the splash screen in three backend states and checks where launch leads. With no login it
 * leads to the welcome screen, and with a logged-in student to the dashboard. With a server
 * version set above the app's, it shows an update dialog and starts nothing. Each wait polls
 * next() until the splash screen has started another activity.
 */
package com.galnoro.views.activity.main;

import static com.galnoro.Screens.backend;
import static com.galnoro.Screens.next;
import static com.galnoro.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galnoro.Screens;
import com.galnoro.views.activity.students.StudentDashBoardActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** Launch: the version check, then the update dialog, the welcome screen or the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void newUserReachesWelcome() {
        SplashActivity splash = Screens.start(SplashActivity.class, new Intent());
        Intent[] started = new Intent[1];
        // No one is logged in, so after the version check the splash screen moves on to
        // onboarding.
        waitFor(() -> (started[0] = next(splash)) != null);
        assertEquals(WelcomeActivity.class.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void newerServerVersionAsksToUpdate() {
        JsonObject settings = backend().db.getAsJsonObject("settings");
        // The backend's settings are shared by all tests, so the finally block puts the version
        // back to 1 even if an assertion fails.
        settings.addProperty("version", "2");
        try {
            SplashActivity splash = Screens.start(SplashActivity.class, new Intent());
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals("Update Application ?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            // Three seconds of idle time let any delayed navigation run; none may start while the
            // dialog is asking.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertNull(next(splash));
        } finally {
            settings.addProperty("version", "1");
        }
    }

    @Test
    public void loggedInStudentReachesDashboard() {
        Screens.login("EUM00000001", "Asha Verma", "9876543210");
        SplashActivity splash = Screens.start(SplashActivity.class, new Intent());
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = next(splash)) != null);
        assertEquals(StudentDashBoardActivity.class.getName(), started[0].getComponent().getClassName());
    }
}
