/*
 * Checks that sign-up refuses an empty form with a toast. Once name and mobile are filled in, it
 * must open the OTP screen with the new user's details.
 */
package com.galnoro.views.activity.students;

import static com.galnoro.Screens.next;
import static com.galnoro.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.galnoro.R;
import com.galnoro.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sign-up: name and mobile get an OTP and open the OTP screen for the new user. */
@RunWith(RobolectricTestRunner.class)
public class StudentSignupActivityTest {

    @Test
    public void nameAndMobileOpenOtpScreen() {
        StudentSignupActivity signup = Screens.start(StudentSignupActivity.class, new Intent());
        signup.findViewById(R.id.layoutGetOTP).performClick();
        assertEquals(signup.getString(R.string.signup_enter_name_mobile), ShadowToast.getTextOfLatestToast());
        // A null from next shows that the empty-form click started no screen.
        assertNull(next(signup));
        ((EditText) signup.findViewById(R.id.etFullName)).setText("Tara Das");
        ((EditText) signup.findViewById(R.id.mobileNoEV)).setText("9000000404");
        signup.findViewById(R.id.layoutGetOTP).performClick();
        // A one-element array lets the lambda store the intent it finds, because captured locals
        // must be effectively final.
        Intent[] otp = new Intent[1];
        // The OTP request goes to the backend first, so this waits until an intent has been
        // started.
        waitFor(() -> (otp[0] = next(signup)) != null);
        assertEquals(OtpActivity.class.getName(), otp[0].getComponent().getClassName());
        // The OTP screen gets screentag "3" and the entered name.
        assertEquals("3", otp[0].getStringExtra("screentag"));
        assertEquals("Tara Das", otp[0].getStringExtra("Name"));
    }
}
