/*
 * Drives the live-course batch screen for course 88. The chain under test is: choose a type, which
 * loads the dates; choose a date, which loads the times; choose a time, which sets the batch id;
 * then buy and confirm the dialog. The purchase must land in the backend cart and open the cart
 * screen. A variant with a screentag and a saved coupon also checks that the coupon is applied to
 * the student, and a third test sends a custom-time request for the second type. Spinners use real
 * selection for the whole class so the chain fires as on a device.
 */
package com.galnoro.views.activity.courses;

import static com.galnoro.Screens.backend;
import static com.galnoro.Screens.next;
import static com.galnoro.Screens.texts;
import static com.galnoro.Screens.waitFor;
import static com.galnoro.Screens.newStudent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.galnoro.R;
import com.galnoro.Screens;
import com.galnoro.databinding.ActivityLiveCourseBatchTypeBinding;
import com.galnoro.models.UserDetails;
import com.galnoro.views.activity.main.CartListActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Choosing a live batch by type, date and time into the cart, with the saved coupon, and asking for a custom time. */
@RunWith(RobolectricTestRunner.class)
public class LiveCourseBatchTypeTest {
    /** Spinners lay out and report the chosen row's view, as on a device. */
    @BeforeClass
    public static void realSpinners() {
        // Robolectric reads this property, so it must be set before any activity in the class
        // starts.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @AfterClass
    public static void shadowSpinners() {
        // Clearing it afterwards keeps other test classes on the default spinner behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** The batch screen of live course 88 as course details opens it, once the types have arrived. */
    private static LiveCourseBatchType open(String screentag) {
        // These extras match what course details passes for a live course: course id, course
        // number and the "Live" flag.
        Intent intent = new Intent().putExtra("CouresId", "88").putExtra("coursenumber", "1").putExtra("Live", "Live");
        LiveCourseBatchType screen = Screens.start(LiveCourseBatchType.class, screentag == null ? intent : intent.putExtra("screentag", screentag));
        // Types load asynchronously, and the course is expected to have exactly two.
        waitFor(() -> screen.binding.rvBatchType.getChildCount() == 2);
        return screen;
    }

    /** Picks the first type, the first date after the header and its first time, then buys and confirms. */
    private static LiveCourseBatchType buyFirstBatch(String screentag) {
        LiveCourseBatchType screen = open(screentag);
        ActivityLiveCourseBatchTypeBinding b = screen.binding;
        // Choosing a type triggers the date load; the date spinner grows past its header row only
        // after that arrives.
        b.rvBatchType.getChildAt(0).findViewById(R.id.ivSelectedUnselected).performClick();
        waitFor(() -> b.spinnerDate.getCount() > 1);
        // Index 0 is the header, so 1 is the first real date; the time spinner works the same way.
        b.spinnerDate.setSelection(1);
        waitFor(() -> b.spinnerTime.getCount() > 1);
        b.spinnerTime.setSelection(1);
        // Picking the time must resolve batch 502 before buying, or the cart entry would carry
        // another batch.
        waitFor(() -> screen.batchId.equals("502"));
        b.tvBuyNow.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog lists batch name, a date such as "05 July 2030" and the time, then any
        // further text.
        assertTrue(texts(dialog.getWindow().getDecorView()).matches("(?s)WDM-02\n\\d\\d \\w+ \\d{4}\n7:00 AM\n.*"));
        dialog.findViewById(R.id.tvOk).performClick();
        return screen;
    }

    private static void assertCartOpens(LiveCourseBatchType screen, String uhid) {
        Intent[] started = new Intent[1];
        // A one-element array lets the lambda keep the intent it polled for, since next is read
        // until the launch shows up.
        waitFor(() -> (started[0] = next(screen)) != null);
        assertEquals(CartListActivity.class.getName(), started[0].getComponent().getClassName());
        // The cart row must hold the student, course 88 and batch 502 in this key order.
        assertTrue(backend().db.getAsJsonArray("cart").toString().contains("\"UHID\":\"" + uhid + "\",\"course_id\":\"88\",\"batch_id\":\"502\""));
    }

    @Test
    public void batchChosenByTypeDateAndTimeLandsInTheCart() {
        String uhid = newStudent("EUM00000801");
        assertCartOpens(buyFirstBatch(null), uhid);
    }

    @Test
    public void withAScreentagTheSavedCouponIsAppliedBeforeTheCart() {
        String uhid = newStudent("EUM00000802");
        // The coupon is stored before the screen opens, so it is already saved when the purchase
        // runs.
        new UserDetails(RuntimeEnvironment.getApplication()).setCouponCode("FLAT500");
        assertCartOpens(buyFirstBatch("1"), uhid);
        // The backend records coupon "2" against this student.
        assertTrue(backend().db.getAsJsonArray("users").toString().contains("\"UHID\":\"" + uhid + "\",\"coupon\":\"2\""));
    }

    @Test
    public void customTimeRequestIsSent() {
        String uhid = newStudent("EUM00000803");
        LiveCourseBatchType screen = open(null);
        ActivityLiveCourseBatchTypeBinding b = screen.binding;
        // The request link reveals the custom-time panel.
        b.tvRequest.performClick();
        assertEquals(View.VISIBLE, b.clCustomTime.getVisibility());
        // The second type makes the request carry typeid "2".
        b.rvBatchType.getChildAt(1).findViewById(R.id.ivSelectedUnselected).performClick();
        // Dates are entered as day/month/year text directly into the fields.
        b.tvSelectStartDate.setText("1/7/2030");
        b.tvSelectEndDate.setText("30/7/2030");
        b.tvSelectStartTime.setText("6:00 PM");
        b.tvSelectEndTime.setText("7:00 PM");
        b.tvUpdateResponse.performClick();
        // The confirmation dialog appears after the request returns, so the test waits for both
        // the dialog and its text.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("custom batch has been submitted"));
        assertTrue(backend().db.getAsJsonArray("custombatches").toString().contains("\"typeid\":\"2\",\"UHID\":\"" + uhid + "\""));
    }
}
