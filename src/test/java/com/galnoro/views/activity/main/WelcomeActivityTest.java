/*
 * Checks onboarding's four-page pager and the three ways it leads on to login: the Skip button,
 * the Login button, and the timed move from the last page. The last case also checks that pressing
 * Skip on the last page leaves a single login start, even once the timer's time has passed.
 */
package com.galnoro.views.activity.main;

import static com.galnoro.Screens.next;
import static com.galnoro.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.galnoro.R;
import com.galnoro.Screens;
import com.galnoro.views.activity.students.StudentLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Onboarding: four pages, Skip or Login to login, and the last page leads on to login by itself. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void skipGoesToLogin() {
        WelcomeActivity welcome = Screens.start(WelcomeActivity.class, new Intent());
        ViewPager pager = welcome.findViewById(R.id.viewPagerWelcome);
        // The pager must hold exactly four pages.
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(Screens.texts(pager).contains("Learn at your own pace"));
        welcome.findViewById(R.id.skipTV).performClick();
        assertEquals(StudentLoginActivity.class.getName(), next(welcome).getComponent().getClassName());

        // A fresh screen is needed for the Login button, since the first one has already started
        // login.
        WelcomeActivity again = Screens.start(WelcomeActivity.class, new Intent());
        again.findViewById(R.id.loginTV).performClick();
        assertEquals(StudentLoginActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void lastPageLeadsToLogin() {
        WelcomeActivity welcome = Screens.start(WelcomeActivity.class, new Intent());
        ViewPager pager = welcome.findViewById(R.id.viewPagerWelcome);
        // Index 3 is the last of the four pages.
        pager.setCurrentItem(3);
        assertTrue(Screens.texts(pager).contains("Certificates"));
        Intent[] started = new Intent[1];
        // No click here: the wait lasts until the last page starts login on its own.
        waitFor(() -> (started[0] = next(welcome)) != null);
        assertEquals(StudentLoginActivity.class.getName(), started[0].getComponent().getClassName());

        // Skip on the last page, before it leads on by itself: one login screen only.
        WelcomeActivity skipped = Screens.start(WelcomeActivity.class, new Intent());
        ((ViewPager) skipped.findViewById(R.id.viewPagerWelcome)).setCurrentItem(3);
        skipped.findViewById(R.id.skipTV).performClick();
        assertEquals(StudentLoginActivity.class.getName(), next(skipped).getComponent().getClassName());
        // Four seconds covers the last page's timed move, so next() must then find no second
        // start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(next(skipped));
    }
}
