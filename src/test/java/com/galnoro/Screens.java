package com.galnoro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnoro.models.UserDetails;
import com.galnoro.services.service.WebUrls;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Test helpers: the shared backend replacement, the main looper run until replies arrive, what a screen shows. */
public final class Screens {

    private Screens() {
    }

    /** The backend replacement, started once; WebUrls.Baseurl points at it. */
    public static Backend backend() {
        try {
            return Backend.shared();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper, its clock moving on 50 ms a turn, until the condition holds; fails after 15 s.
     * The condition is read while the backend answers no request, so it may read the backend's data.
     */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!holds(done)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static boolean holds(BooleanSupplier done) {
        synchronized (backend()) {
            return done.getAsBoolean();
        }
    }

    /** Starts an activity (after the backend) and runs it to the resumed state. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        backend();
        // An installed app is signed; SplashActivity logs its signature's hash.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.galnoro").signatures = new Signature[]{new Signature("00")};
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the given one started, or null. */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The texts of the shown TextViews under a view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** A new student in the backend, logged in, for tests that change data. */
    public static String newStudent(String uhid) {
        JsonObject user = new JsonObject();
        user.addProperty("UHID", uhid);
        backend().db.getAsJsonArray("users").add(user);
        login(uhid, "Test", "");
        return uhid;
    }

    /** Stores a logged-in student session as OtpActivity does after a matched OTP. */
    public static void login(String uhid, String name, String mobile) {
        UserDetails user = new UserDetails(RuntimeEnvironment.getApplication());
        user.SetStatus(1);
        user.setid(uhid);
        user.setUserType("Student");
        user.setName(name);
        user.setPhoneno(mobile);
    }

    /** Stores the backend's user as logged in with all that OtpActivity stores after a matched OTP; an unknown id stores nothing. */
    public static void session(String uhid) {
        for (JsonElement row : backend().db.getAsJsonArray("users")) {
            JsonObject u = row.getAsJsonObject();
            if (u.get("UHID").getAsString().equals(uhid)) {
                UserDetails user = new UserDetails(RuntimeEnvironment.getApplication());
                user.setStatusDaily(0);
                login(uhid, u.get("name").getAsString(), u.get("mobile").getAsString());
                user.setMailId(u.get("email").getAsString());
                user.setUserImage(WebUrls.IMAGEURL + u.get("image").getAsString());
            }
        }
    }
}
