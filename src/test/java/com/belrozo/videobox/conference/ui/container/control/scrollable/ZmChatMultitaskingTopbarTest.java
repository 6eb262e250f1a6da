/*
 * Robolectric test of the chat top bar. It builds the bar on a fresh activity and checks its title
 * and its single menu item. It then clicks that item, confirms the mute dialog, and checks that
 * both the shared notification setting and the item's label flip. The setting is a singleton, so
 * the test first resets it to unmuted; without that reset, state left by an earlier test would
 * change the expected labels.
 */
package com.belrozo.videobox.conference.ui.container.control.scrollable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import us.zoom.proguard.ChatNotificationSettings;
import us.zoom.uicommon.activity.ZMActivity;

/** The chat top bar: its title and items, and muting chat notifications through its dialog. */
@RunWith(RobolectricTestRunner.class)
public class ZmChatMultitaskingTopbarTest {

    /**
     * Returns the label of the menu child at the given index. Each child is expected to be a
     * TextView, otherwise the cast throws.
     */
    private static String text(LinearLayout items, int index) {
        return ((TextView) items.getChildAt(index)).getText().toString();
    }

    @Test
    public void muteItemTogglesNotifications() {
        ChatNotificationSettings.getInstance().setChatNotificationMuted(false);
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        ZmChatMultitaskingTopbar bar = new ZmChatMultitaskingTopbar(activity);
        assertEquals("Webinar chat", ((TextView) bar.getTitleView()).getText().toString());
        LinearLayout items = (LinearLayout) bar.getMoreButtonView();
        assertEquals(1, items.getChildCount());
        assertEquals("Turn off notifications", text(items, 0));

        items.getChildAt(0).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Mute chat notifications?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the main looper's queued tasks lets work triggered by the positive button finish
        // before the setting and label are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ChatNotificationSettings.getInstance().isChatNotificationMuted());
        assertEquals("Turn on notifications", text(items, 0));

        bar.setIsShowOpenTeamChat(true);
        assertEquals("Show in team chat", bar.getItems().get(1).text);
    }
}
