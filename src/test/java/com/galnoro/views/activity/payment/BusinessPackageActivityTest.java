/*
 * Opens the business packages screen and waits for its four steps to load from the server, then
 * checks two of their texts. It then presses the start button and opens the plans page from the
 * intent it started, which must show the plans text resource.
 */
package com.galnoro.views.activity.payment;

import static com.galnoro.Screens.next;
import static com.galnoro.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.galnoro.R;
import com.galnoro.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Business packages: the four steps from the server, then the plans page. */
@RunWith(RobolectricTestRunner.class)
public class BusinessPackageActivityTest {

    @Test
    public void showsPackagesAndOpensPlans() {
        BusinessPackageActivity screen = Screens.start(BusinessPackageActivity.class, new Intent());
        TextView last = screen.findViewById(R.id.minaitemfour);
        // The wait ends once the fourth step's text has been filled in from the server's answer.
        waitFor(() -> last.getText().length() > 0);
        String shown = Screens.texts(screen.getWindow().getDecorView());
        assertTrue(shown.contains("Corporate training") && shown.contains("Batches on your schedule."));
        screen.findViewById(R.id.srtbusnies).performClick();
        Intent plans = next(screen);
        assertEquals(PackagePlansActivity.class.getName(), plans.getComponent().getClassName());
        // The captured intent is started unchanged, so the plans page gets exactly the extras the
        // packages screen sent.
        PackagePlansActivity page = Screens.start(PackagePlansActivity.class, plans);
        assertTrue(Screens.texts(page.getWindow().getDecorView()).contains(page.getString(R.string.package_plans_text)));
    }
}
