/*
 * Tests checkout against the backend tables and the payment SDK class. buyer() seeds a student
 * with course 72 in the cart, and open() starts checkout and waits for the prefilled form and the
 * state and city lists. checkout() fills in the rest, presses Proceed and waits for the dialog
 * carrying the payment answer. That answer is unpaid unless the SDK's static answerPaid flag is
 * set, which one test sets and then resets. The tests then read the orders, enrollments and cart
 * rows to check what the answer left behind.
 */
package com.galnoro.views.activity.payment;

import static com.galnoro.Screens.next;
import static com.galnoro.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.galnoro.R;
import com.galnoro.Screens;
import com.galnoro.views.activity.students.StudentDashBoardActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.payu.checkoutpro.PayUCheckoutPro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import backend.Backend;

/** Checkout: billing form, a pending order from the cart, then the PayU stand-in (unpaid unless a test says paid). */
@RunWith(RobolectricTestRunner.class)
public class BillingDetCheckoutActivityTest {

    /** Logs in a new student with course 72 in the cart and no saved billing details. */
    static void buyer(String uhid, String mobile) {
        Backend b = Screens.backend();
        // Both rows are added while holding the backend object's monitor, so code synchronizing on
        // it never sees the user without the cart row.
        synchronized (b) {
            b.db.getAsJsonArray("users").add(JsonParser.parseString("{UHID:'" + uhid + "',name:'Meera Shah',email:'shah@example.com',mobile:'" + mobile + "'}"));
            // The mobile number doubles as the cart id, giving one id per buyer.
            b.db.getAsJsonArray("cart").add(JsonParser.parseString("{cartId:'" + mobile + "',UHID:'" + uhid + "',course_id:'72',batch_id:''}"));
        }
        Screens.login(uhid, "Meera Shah", mobile);
    }

    private static JsonObject row(String table, String uhid) {
        for (var e : Screens.backend().db.getAsJsonArray(table)) {
            // Returns the first row whose UHID matches, or null when none does.
            if (e.getAsJsonObject().get("UHID").getAsString().equals(uhid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(BillingDetCheckoutActivity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    /** Runs the main looper for half a second: a spinner reports one pick twice, so a second city list follows the first. */
    private static void settle() {
        long end = System.currentTimeMillis() + 500;
        // The half second is measured on the wall clock, while waitFor keeps the looper running.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Waits until the spinner shows the item and has reported its selection. */
    private static void shown(Spinner spinner, String item) {
        waitFor(() -> Screens.texts(spinner).contains(item));
        // Idling after the text shows lets the spinner's selection callback run.
        ShadowLooper.idleMainLooper();
    }

    /** Opens checkout as the cart does and waits for the prefill and the state and city lists. */
    private static BillingDetCheckoutActivity open() {
        // The coursename extra matches what the cart passes when it opens checkout.
        BillingDetCheckoutActivity a = Screens.start(BillingDetCheckoutActivity.class, new Intent().putExtra("coursename", "1999 and more"));
        Spinner city = a.findViewById(R.id.variantpro2);
        waitFor(() -> city.getAdapter() != null);
        settle();
        return a;
    }

    /** Fills state, city, address and PIN of a new buyer's form, presses Proceed and waits for the payment's answer. */
    private static BillingDetCheckoutActivity checkout(String uhid, String mobile) {
        buyer(uhid, mobile);
        BillingDetCheckoutActivity a = open();
        // The prefill takes the first word of the stored name for the first-name field and the
        // login mobile for the phone field.
        assertEquals("Meera", text(a, R.id.edtfname));
        assertEquals(mobile, text(a, R.id.edtphone));
        Spinner state = a.findViewById(R.id.variantpro1);
        Spinner city = a.findViewById(R.id.variantpro2);
        // Index 1 is the state that a later reopening shows as Maharashtra; picking it makes
        // checkout load that state's cities.
        state.setSelection(1);
        // The city list has more than one entry once the new state's cities arrive.
        waitFor(() -> city.getAdapter().getCount() > 1);
        // Lets the repeated selection report load its city list too, so that list cannot replace
        // the list after the pick below.
        settle();
        city.setSelection(1);
        shown(city, "Pune");
        ((EditText) a.findViewById(R.id.edtAddress)).setText("4 Hill Road");
        ((EditText) a.findViewById(R.id.edtPin)).setText("411002");
        a.findViewById(R.id.next).performClick();
        // Proceed places the order and starts payment; the AlertDialog that follows carries the
        // payment's answer.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return a;
    }

    @Test
    public void checkoutPlacesOrderAndPaymentAnswersUnpaid() {
        BillingDetCheckoutActivity a = checkout("EUM00000901", "9000000901");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The unpaid answer is shown as raw JSON with a failure status.
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("\"status\":\"failure\""));
        JsonObject order = row("orders", "EUM00000901");
        // An unpaid order stays pending, the chosen state is saved for the next checkout, and the
        // cart keeps its item.
        assertEquals("pending", order.get("status").getAsString());
        assertEquals("Maharashtra", Screens.texts(open().findViewById(R.id.variantpro1)).trim());
        assertNotNull(row("cart", "EUM00000901"));
        // OK on the answer dialog leads to the dashboard.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(StudentDashBoardActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void paidAnswerEnrollsUserAndEmptiesCart() throws Exception {
        // answerPaid is a static flag reached by reflection; setting it to true makes the next
        // payment answer paid.
        Field paid = PayUCheckoutPro.class.getDeclaredField("answerPaid");
        paid.setAccessible(true);
        paid.set(null, true);
        try {
            checkout("EUM00000902", "9000000902");
            assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Payment successfully done"));
        } finally {
            // Reset in the finally block, so later tests get the unpaid answer again.
            paid.set(null, false);
        }
        // A paid answer marks the order paid, adds an enrollment for course 72 and removes the
        // cart row.
        assertEquals("paid", row("orders", "EUM00000902").get("status").getAsString());
        assertEquals("72", row("enrollments", "EUM00000902").get("course_id").getAsString());
        assertNull(row("cart", "EUM00000902"));
    }

    @Test
    public void formChecksNameThenPhoneThenPin() {
        // An existing student is used, whose saved details prefill the whole form, city included.
        Screens.login("EUM00000001", "Asha Verma", "9876543210");
        BillingDetCheckoutActivity a = open();
        Spinner city = a.findViewById(R.id.variantpro2);
        shown(city, "Pune");
        EditText fname = a.findViewById(R.id.edtfname);
        EditText phone = a.findViewById(R.id.edtphone);
        EditText pin = a.findViewById(R.id.edtPin);
        // Each step clears one error and adds the next: an empty first name, then a 5-digit phone,
        // then a 4-digit PIN, so the checks run name, then phone, then PIN.
        fname.setText("");
        a.findViewById(R.id.next).performClick();
        assertEquals("Please enter first name", fname.getError().toString());
        fname.setText("Asha");
        phone.setText("98765");
        a.findViewById(R.id.next).performClick();
        assertEquals("Please enter 10 digit phone number", phone.getError().toString());
        phone.setText("9876543210");
        pin.setText("4110");
        a.findViewById(R.id.next).performClick();
        assertEquals("Please enter valid pincode", pin.getError().toString());
    }
}
