/*
 * Feeds data messages to the push service set up by Robolectric, then reads back the notification
 * it posts. A shared helper checks the parts every push has: the title, and a content intent that
 * opens the student dashboard with the message tag as SCREEN_TAG. A text push tagged "Cart" must
 * show the body as big text and store the course id, coupon, course type and an auto-cart flag in
 * the user's stored details. An image push needs the backend to serve its picture; it must show a
 * big picture and, with tag "Live", store no course id.
 */
package com.galnoro;

import static com.galnoro.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.galnoro.models.UserDetails;
import com.galnoro.views.activity.students.StudentDashBoardActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Push: a data message becomes a notification opening the dashboard; a "Cart" one stores the cart hints. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private Notification push(String img, String tag) {
        // Every key the service reads is present; an empty img marks a text-only push, and a URL
        // marks an image push.
        Map<String, String> data = new HashMap<>(Map.of("title", "Offer", "body", "Save on Advanced English", "tag", tag,
                "url", "", "course", "72", "coupon", "SAVE10", "course_type", "B", "img", img));
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage("sender", data, null));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification may be posted after onMessageReceived returns, so the main looper is
        // idled until one is active.
        waitFor(() -> manager.getActiveNotifications().length > 0);
        Notification n = shadowOf(manager).getNotification(0);
        // getSavedIntent returns the Intent held inside the notification's PendingIntent, which
        // cannot be read back directly.
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(StudentDashBoardActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(tag, opens.getStringExtra("SCREEN_TAG"));
        assertEquals("Offer", n.extras.getString(Notification.EXTRA_TITLE));
        return n;
    }

    @Test
    public void textPushWithCartTagStoresTheCartHints() {
        Notification n = push("", "Cart");
        assertEquals("Save on Advanced English", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        UserDetails user = new UserDetails(RuntimeEnvironment.getApplication());
        assertEquals("72", user.getcourseid());
        assertEquals("SAVE10", user.getCouponCode());
        assertEquals("B", user.getcourse_type());
        assertTrue(user.isAutoCartUsed());
    }

    @Test
    public void imagePushShowsTheBigPicture() {
        // Starts the shared backend first, because the picture URL below points at it through the
        // galnoro.baseurl property.
        Screens.backend();
        Notification n = push(System.getProperty("galnoro.baseurl") + "files/offer.png", "Live");
        assertNotNull(n.extras.get(Notification.EXTRA_PICTURE));
        // Tag "Live" is not "Cart", so no course id is stored.
        assertNull(new UserDetails(RuntimeEnvironment.getApplication()).getcourseid());
    }
}
