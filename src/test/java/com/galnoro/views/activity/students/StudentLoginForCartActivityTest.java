/*
 * Drives the cart login screen through its two login modes and its sign-up link, using the fake
 * backend behind Screens for OTPs and accounts. Each test starts a fresh activity with an empty
 * intent. Both login tests end in assertLoggedIn, which checks the finish, the result code and the
 * stored user together.
 */
package com.galnoro.views.activity.students;

import static com.galnoro.Screens.backend;
import static com.galnoro.Screens.next;
import static com.galnoro.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.galnoro.R;
import com.galnoro.Screens;
import com.galnoro.models.UserDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Login before checkout: mobile and OTP, or email and password; both hand back result 1. */
@RunWith(RobolectricTestRunner.class)
public class StudentLoginForCartActivityTest {

    /**
     * Login completes only after the backend replies, so this waits for the activity to finish
     * before reading its result. The UHID is then read back through UserDetails, so the login must
     * also have saved the user.
     */
    private static void assertLoggedIn(StudentLoginForCartActivity login, String uhid) {
        waitFor(login::isFinishing);
        assertEquals(1, shadowOf(login).getResultCode());
        assertEquals(uhid, new UserDetails(login).getid());
    }

    @Test
    public void mobileAndOtpLogIn() {
        StudentLoginForCartActivity login = Screens.start(StudentLoginForCartActivity.class, new Intent());
        EditText mobile = login.findViewById(R.id.Unamemobile);
        shadowOf(login).setCurrentFocus(mobile);
        mobile.setText("9123456780");
        login.findViewById(R.id.SendOtplay).performClick();
        // The OTP field appears only after the send request succeeds, so the test waits for that
        // layout before typing the code.
        waitFor(() -> login.findViewById(R.id.otplay).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.UOtp)).setText(backend().otpFor("9123456780"));
        // The code typed here is the one the fake backend issued for this number, so verification
        // should succeed and log in that account.
        login.findViewById(R.id.txtotpveryfy).performClick();
        assertLoggedIn(login, "EUM00000002");
    }

    @Test
    public void emailAndPasswordLogIn() {
        StudentLoginForCartActivity login = Screens.start(StudentLoginForCartActivity.class, new Intent());
        ((android.widget.RadioButton) login.findViewById(R.id.rd2)).setChecked(true);
        ((EditText) login.findViewById(R.id.Uemail)).setText("asha@example.com");
        EditText password = login.findViewById(R.id.UPass);
        // A wrong password must only raise the toast and leave the screen open, so the same
        // activity is reused for the correct retry.
        password.setText("wrong");
        login.findViewById(R.id.txtlogin).performClick();
        waitFor(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        password.setText("asha123");
        login.findViewById(R.id.txtlogin).performClick();
        assertLoggedIn(login, "EUM00000001");
    }

    @Test
    public void signUpOpensSignupScreen() {
        StudentLoginForCartActivity login = Screens.start(StudentLoginForCartActivity.class, new Intent());
        login.findViewById(R.id.signuplay).performClick();
        // next(login) gives the intent that the sign-up click started.
        assertEquals(StudentSignupActivity.class.getName(), next(login).getComponent().getClassName());
    }
}
