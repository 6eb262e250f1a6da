/*
 * Covers the sign-in screen and the OTP screen it leads to, run against the test backend. getOtp
 * fills name and mobile on StudentLoginActivity, taps Get OTP and returns the Intent for
 * OtpActivity. verify types a four-digit code into the OTP boxes and taps verify. assertDashboard
 * checks that the dashboard starts and that UserDetails now holds status 1 with the expected UHID
 * and name. backend().otpFor supplies the code the server issued for a mobile.
 */
package com.galnoro.views.activity.students;

import static com.galnoro.Screens.backend;
import static com.galnoro.Screens.next;
import static com.galnoro.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnoro.R;
import com.galnoro.Screens;
import com.galnoro.models.UserDetails;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in: mobile and OTP (new and returning users, country picker), Google, update-mobile mode, a wrong OTP, a bad number. */
@RunWith(RobolectricTestRunner.class)
public class StudentLoginActivityTest {

    /**
     * Polls next until the activity has started another one, because the screens move on
     * asynchronously.
     */
    private static Intent waitNext(Activity activity) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = next(activity)) != null);
        return started[0];
    }

    /** Types name and mobile on the login screen, taps Get OTP and returns the OTP screen it opens. */
    private static Intent getOtp(String name, String mobile) {
        // Starts a fresh login screen; the overload below reuses one already set up, for example
        // after a country was picked.
        return getOtp(Screens.start(StudentLoginActivity.class, new Intent()), name, mobile);
    }

    private static Intent getOtp(StudentLoginActivity login, String name, String mobile) {
        ((EditText) login.findViewById(R.id.etFullName)).setText(name);
        ((EditText) login.findViewById(R.id.mobileNoEV)).setText(mobile);
        login.findViewById(R.id.layoutGetOTP).performClick();
        Intent otp = waitNext(login);
        assertEquals(OtpActivity.class.getName(), otp.getComponent().getClassName());
        return otp;
    }

    /** Enters the OTP on the OTP screen and taps verify. */
    private static OtpActivity verify(OtpActivity screen, String otp) {
        // The code must have at least four characters: "4821" puts 4, 8, 2 and 1 into otp1 to
        // otp4, and a shorter string would fail in substring.
        int[] ids = {R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4};
        for (int i = 0; i < 4; i++) {
            ((EditText) screen.findViewById(ids[i])).setText(otp.substring(i, i + 1));
        }
        screen.findViewById(R.id.btn_otpveryfy).performClick();
        return screen;
    }

    private static void assertDashboard(OtpActivity screen, String uhid, String name) {
        assertEquals(StudentDashBoardActivity.class.getName(), waitNext(screen).getComponent().getClassName());
        UserDetails user = new UserDetails(screen);
        // Status 1 means logged in; after a server-forced logout the home tests expect 0.
        assertEquals(1, user.GetStatus());
        assertEquals(uhid, user.getid());
        assertEquals(name, user.getName());
    }

    @Test
    public void newUserGetsOtpAndLandsOnDashboard() {
        StudentLoginActivity login = Screens.start(StudentLoginActivity.class, new Intent());
        TextView code = login.findViewById(R.id.tvcountryCodeHolder);
        code.performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) picker.findViewById(R.id.etSearchCountry)).setText("nepal");
        RecyclerView countries = picker.findViewById(R.id.rvCountryCode);
        waitFor(() -> countries.getChildCount() == 1);
        countries.getChildAt(0).performClick();
        assertEquals("NP +977", code.getText().toString());
        Intent otp = getOtp(login, "Kiran Rao", "9000000401");
        assertEquals("+977", otp.getStringExtra("CountryCode"));
        // screentag 3 marks a new user here, while the returning user below gets 2.
        assertEquals("3", otp.getStringExtra("screentag"));
        // The server assigns the new UHID, so the dashboard check compares against the value read
        // from the Intent.
        String uhid = otp.getStringExtra("UserID");
        assertDashboard(verify(Screens.start(OtpActivity.class, otp), backend().otpFor("9000000401")), uhid, "Kiran Rao");
    }

    @Test
    public void returningUserLogsIn() {
        Intent otp = getOtp("Asha", "9876543210");
        assertEquals("2", otp.getStringExtra("screentag"));
        assertDashboard(verify(Screens.start(OtpActivity.class, otp), backend().otpFor("9876543210")), "EUM00000001", "Asha Verma");
    }

    @Test
    public void wrongOtpShowsServerMessageAndResendHelps() {
        Intent otp = getOtp("Ravi", "9123456780");
        // Picks a code sure to differ from the issued one: if the server issued 1234 the test
        // types 4321, otherwise it types 1234.
        String wrong = "1234".equals(backend().otpFor("9123456780")) ? "4321" : "1234";
        OtpActivity screen = verify(Screens.start(OtpActivity.class, otp), wrong);
        waitFor(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code starts no screen; the server's Invalid OTP message is shown as a toast.
        assertNull(next(screen));
        // Resend issues a new OTP, which then logs in.
        screen.findViewById(R.id.ReSendOtp).performClick();
        waitFor(() -> "OTP sent to 9123456780".equals(ShadowToast.getTextOfLatestToast()));
        // otpFor now returns the newly issued code, and that code logs the same screen in.
        assertDashboard(verify(screen, backend().otpFor("9123456780")), "EUM00000002", "Ravi Kumar");
    }

    @Test
    public void googleAccountHandedBackSignsIn() {
        StudentLoginActivity login = Screens.start(StudentLoginActivity.class, new Intent());
        // The Google button starts the sign-in Intent, which the test answers with account extras
        // instead of a real sign-in.
        login.findViewById(R.id.llGoolge).performClick();
        Intent account = new Intent().putExtra(GoogleSignInAccount.EXTRA_ID, "g-4001")
                .putExtra(GoogleSignInAccount.EXTRA_EMAIL, "meera@example.com").putExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME, "Meera Iyer");
        shadowOf(login).receiveResult(next(login), Activity.RESULT_OK, account);
        // The new account has no mobile yet: the OTP screen asks for one, then sends it an OTP.
        Intent otp = waitNext(login);
        assertEquals("Meera Iyer", otp.getStringExtra("Name"));
        OtpActivity screen = Screens.start(OtpActivity.class, otp);
        // The OTP screen's phone dialog takes the number; OK requests an OTP, and the test waits
        // until one is issued.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.etPhone)).setText("9000000402");
        dialog.findViewById(R.id.tvOK).performClick();
        waitFor(() -> backend().otpFor("9000000402") != null);
        assertDashboard(verify(screen, backend().otpFor("9000000402")), otp.getStringExtra("UserID"), "Meera Iyer");
    }

    @Test
    public void returningGoogleUserOpensProfileWithSavedPhone() {
        // A stored Google user with a matching sign_id and a saved mobile skips the OTP screen and
        // goes straight to the dashboard.
        backend().db.getAsJsonArray("users").add(JsonParser.parseString("{\"UHID\":\"EUM00000404\",\"name\":\"Kiran Rao\","
                + "\"email\":\"kiran@example.com\",\"mobile\":\"9000000405\",\"image\":\"\",\"sign_type\":\"Google\",\"sign_id\":\"g-4004\"}"));
        StudentLoginActivity login = Screens.start(StudentLoginActivity.class, new Intent());
        login.findViewById(R.id.llGoolge).performClick();
        Intent account = new Intent().putExtra(GoogleSignInAccount.EXTRA_ID, "g-4004")
                .putExtra(GoogleSignInAccount.EXTRA_EMAIL, "kiran@example.com").putExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME, "Kiran Rao");
        shadowOf(login).receiveResult(next(login), Activity.RESULT_OK, account);
        assertEquals(StudentDashBoardActivity.class.getName(), waitNext(login).getComponent().getClassName());
        StudentProfileSettingsActivity profile = Screens.start(StudentProfileSettingsActivity.class, new Intent());
        // The profile form shows the mobile saved on the server record.
        assertEquals("9000000405", ((EditText) profile.findViewById(R.id.edtphone)).getText().toString());
    }

    @Test
    public void updateMobileModeAttachesTheNumber() {
        // A student without a mobile number, whom the home screen sends here with "UserId".
        JsonObject user = JsonParser.parseString("{UHID: 'EUM00000403', name: 'Dev Shah', mobile: ''}").getAsJsonObject();
        backend().db.getAsJsonArray("users").add(user);
        StudentLoginActivity login = Screens.start(StudentLoginActivity.class, new Intent().putExtra("UserId", "EUM00000403"));
        // The UserId extra switches the screen into update-mobile mode, shown by the update_mobile
        // title.
        assertEquals(login.getString(R.string.update_mobile), ((TextView) login.findViewById(R.id.loginWithTV)).getText().toString());
        Intent otp = getOtp(login, "", "9000000403");
        // In this mode the name may be empty, and the student's UHID goes to the OTP screen in the
        // CouresId extra.
        assertEquals("EUM00000403", otp.getStringExtra("CouresId"));
        assertDashboard(verify(Screens.start(OtpActivity.class, otp), backend().otpFor("9000000403")), "EUM00000403", "Dev Shah");
        assertEquals("9000000403", user.get("mobile").getAsString());
    }

    @Test
    public void badMobileNumberIsRefused() {
        StudentLoginActivity login = Screens.start(StudentLoginActivity.class, new Intent());
        View getOtp = login.findViewById(R.id.layoutGetOTP);
        EditText mobile = login.findViewById(R.id.mobileNoEV);
        ((EditText) login.findViewById(R.id.etFullName)).setText("Kiran");
        for (String bad : new String[]{"", "12345"}) {
            // Setting a valid number first makes each bad value a real change that must hide Get
            // OTP again, for both the empty and the five-digit value.
            mobile.setText("9876543210");
            mobile.setText(bad);
            assertEquals(View.GONE, getOtp.getVisibility());
        }
        // Ten characters the app takes for a phone number; the server refuses them.
        mobile.setText("98765 4321");
        assertEquals(View.VISIBLE, getOtp.getVisibility());
        getOtp.performClick();
        waitFor(() -> "Please enter a valid mobile number".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next(login));
    }
}
