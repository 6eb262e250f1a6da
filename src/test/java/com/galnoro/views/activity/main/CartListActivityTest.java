/*
 * Drives the cart screen against the in-process backend, whose JSON tables the helpers seed and
 * read directly. Each test seeds a student through student() and opens the cart with open(), which
 * waits until rows or the empty view appear. It then acts through clicks and checks both the
 * labels shown and the backend rows left behind. Coupon steps go through applyCoupon(), which
 * clears the toast record first so that a later toast check sees only that attempt. A distinct
 * UHID per test keeps one test's rows apart from another's in the shared tables.
 */
package com.galnoro.views.activity.main;

import static com.galnoro.Screens.backend;
import static com.galnoro.Screens.next;
import static com.galnoro.Screens.texts;
import static com.galnoro.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnoro.R;
import com.galnoro.Screens;
import com.galnoro.views.activity.courses.CourseDetailsActivity;
import com.galnoro.views.activity.payment.BillingDetCheckoutActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart: items and the backend's totals, coupons applied, refused and removed, items removed, checkout. */
@RunWith(RobolectricTestRunner.class)
public class CartListActivityTest {

    /** A new logged-in student with these course:batch items in the cart. */
    private static void student(String uhid, String... items) {
        Screens.newStudent(uhid);
        for (String item : items) {
            // Appending a colon keeps both item forms working: "88:502" gives course 88 and batch
            // 502, while "71" yields only course 71, so cb.length is 1 and the batch is stored
            // empty.
            String[] cb = (item + ":").split(":");
            JsonObject row = new JsonObject();
            // The cart id joins the UHID's tail from index 9 with the course id, so EUM00000811
            // with course 88 gives 1188, one id per student and course.
            row.addProperty("cartId", uhid.substring(9) + cb[0]);
            row.addProperty("UHID", uhid);
            row.addProperty("course_id", cb[0]);
            row.addProperty("batch_id", cb.length > 1 ? cb[1] : "");
            backend().db.getAsJsonArray("cart").add(row);
        }
    }

    private static CartListActivity cart(String uhid, String... items) {
        student(uhid, items);
        return open();
    }

    /** The cart of the logged-in student once it has loaded. */
    private static CartListActivity open() {
        CartListActivity cart = Screens.start(CartListActivity.class, new Intent());
        RecyclerView list = cart.findViewById(R.id.rvCart);
        // Either condition ends the wait, so an empty cart returns instead of waiting for rows
        // that never come.
        waitFor(() -> list.getChildCount() > 0 || cart.findViewById(R.id.cartemty).getVisibility() == View.VISIBLE);
        return cart;
    }

    private static String shown(CartListActivity cart, int id) {
        return ((TextView) cart.findViewById(id)).getText().toString();
    }

    private static void applyCoupon(CartListActivity cart, String code) {
        // Cleared first, so the latest toast seen after this call can only come from this coupon
        // attempt.
        ShadowToast.reset();
        cart.findViewById(R.id.nocopuncodelay).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtcupondoe)).setText(code);
        dialog.findViewById(R.id.submit).performClick();
        // The helper returns only once the coupon dialog has closed after Submit.
        waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void showsItemsWithTheBackendTotalsAndChecksOut() {
        CartListActivity cart = cart("EUM00000811", "88:502", "71");
        RecyclerView list = cart.findViewById(R.id.rvCart);
        assertEquals(2, list.getAdapter().getItemCount());
        String card = texts(list.getChildAt(0));
        assertTrue(card, card.contains("Live Spoken English") && card.contains("Time: 7:00 AM"));
        // Two items and no coupon: course 71 alone totals 4999 in the refusal test, so the 14998
        // total leaves 9999 for course 88, and the discount stays 0.
        assertEquals("14998 0 14998", shown(cart, R.id.txttotlaprice) + " " + shown(cart, R.id.txtdiscout) + " " + shown(cart, R.id.txttotalpay));

        cart.findViewById(R.id.btnCheckOut).performClick();
        // A one-slot array lets the lambda keep the intent it found, since a lambda cannot assign
        // to a local variable.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = next(cart)) != null);
        assertEquals(BillingDetCheckoutActivity.class.getName(), started[0].getComponent().getClassName());
        // With two items, the name passed on is the first item's name followed by " and more".
        assertEquals("Live Spoken English and more", started[0].getStringExtra("coursename"));
    }

    @Test
    public void aBannersAutoCouponAddsTheCourseFromItsDetailsWithTheDiscount() {
        student("EUM00000815");
        // These are the extras a banner passes: course 72, with FLAT500 as the code to apply
        // automatically.
        Intent banner = new Intent().putExtra("CouresId", "72").putExtra("autocoupon", "FLAT500").putExtra("course_type", "B");
        CourseDetailsActivity details = Screens.start(CourseDetailsActivity.class, banner);
        details.findViewById(R.id.tvBuyNow).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = next(details)) != null);
        assertEquals(CartListActivity.class.getName(), started[0].getComponent().getClassName());
        CartListActivity cart = open();
        assertTrue(texts(cart.findViewById(R.id.rvCart)).contains("Advanced English"));
        // FLAT500 takes a flat 500 off course 72's 6999, leaving 6499.
        assertEquals("-500 6499", shown(cart, R.id.txtdiscout) + " " + shown(cart, R.id.txttotalpay));
    }

    @Test
    public void aCouponsDiscountLowersTheTotalUntilItIsRemoved() {
        CartListActivity cart = cart("EUM00000812", "72");
        applyCoupon(cart, "save10");
        // SAVE10 on 6999: 10% is 699.9, shown as -699, and 6999 - 699 = 6300. The applied code is
        // shown upper-cased.
        waitFor(() -> shown(cart, R.id.txttotalpay).equals("6300"));
        assertEquals("-699 SAVE10", shown(cart, R.id.txtdiscout) + " " + shown(cart, R.id.appliedcouponcode));

        cart.findViewById(R.id.removecuponcode).performClick();
        // Removing the coupon brings back the full 6999 and a zero discount.
        waitFor(() -> shown(cart, R.id.txttotalpay).equals("6999"));
        assertEquals("0", shown(cart, R.id.txtdiscout));
    }

    @Test
    public void unknownExpiredAndOtherCoursesCouponsAreRefused() {
        CartListActivity cart = cart("EUM00000813", "71");
        // Each code in turn must be refused with the same toast. FLAT500 is the code that applies
        // to course 72 in the banner test, not to course 71 here.
        for (String code : new String[]{"NOPE", "OLD50", "FLAT500"}) {
            applyCoupon(cart, code);
            waitFor(() -> "Invalid coupon code".equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals("4999", shown(cart, R.id.txttotalpay));
        // No coupon property may follow this student's UHID in the users table, so none of the
        // refused codes was stored.
        assertFalse(backend().db.getAsJsonArray("users").toString().contains("\"UHID\":\"EUM00000813\",\"coupon\""));
    }

    @Test
    public void removingTheLastItemShowsTheEmptyCart() {
        CartListActivity cart = cart("EUM00000814", "73");
        ((RecyclerView) cart.findViewById(R.id.rvCart)).getChildAt(0).findViewById(R.id.remove).performClick();
        waitFor(() -> cart.findViewById(R.id.cartemty).getVisibility() == View.VISIBLE);
        // The list section is hidden and the backend holds no cart row left for the student.
        assertEquals(View.GONE, cart.findViewById(R.id.llCart).getVisibility());
        assertFalse(backend().db.getAsJsonArray("cart").toString().contains("EUM00000814"));
    }
}
