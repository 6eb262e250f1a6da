/*
 * Binds PListUserItem rows for fake participants and reads back their text, visibility and
 * accessibility descriptions. user() builds a CmmUser whose answers depend only on its node id and
 * registers it in the ConfInstMgr singleton. The tests set that singleton's own node id and unread
 * messages before binding. One test reuses a bound row for a second user to check that rebinding
 * replaces what the first user set.
 */
package us.zoom.plist.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.ConfInstMgr;
import us.zoom.videomeetings.R;

/** A participant row bound to its views: a user's row, your own row and an expandable companion row. */
@RunWith(RobolectricTestRunner.class)
public class PListUserItemTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The shared meeting singleton. The tests write its fields directly, and user() adds to its
     * users map.
     */
    private final ConfInstMgr meeting = ConfInstMgr.getInstance();

    /** Node 7 is a talking host with pronouns and video; others are muted, node 9 a companion of absent node 99. */
    private static CmmUser user(long node, String name) {
        CmmUser user = new CmmUser() {
            public long getNodeId() {
                return node;
            }

            public String getScreenName() {
                return name;
            }

            public String getPronouns() {
                return node == 7 ? "she" : "";
            }

            public ConfAppProtos.CmmAudioStatus getAudioStatusObj() {
                return new ConfAppProtos.CmmAudioStatus(node != 7, 0);
            }

            public boolean isSendingVideo() {
                return node == 7;
            }

            public boolean isHost() {
                return node == 7;
            }

            public boolean isInCompanionMode() {
                return node == 9;
            }

            public long getParentUserId() {
                return 99;
            }
        };
        // Each call adds or replaces the entry for its node in the singleton's users map.
        ConfInstMgr.getInstance().users.put(node, user);
        return user;
    }

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // Returns null for any view that is not VISIBLE, so a hidden field can be told apart from
        // an empty one.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    private static String description(View row, int id) {
        return row.findViewById(id).getContentDescription().toString();
    }

    @Test
    public void rowShowsTheUser() {
        meeting.myNodeId = 1;
        // Two unread messages for node 7 give the count "2".
        meeting.unreadMessages.put(7L, new String[] {"hi", "are you there?"});
        // A null convertView makes getView inflate a new row.
        View row = new PListUserItem(user(7, "Ann Lee")).getView(context, null);
        assertEquals("Ann Lee", text(row, R.id.txtScreenName));
        assertEquals("(she)", text(row, R.id.txtPronouns));
        assertEquals("(Host)", text(row, R.id.txtRole));
        assertEquals("2", text(row, R.id.txtUnreadMessageCount));
        assertEquals("Audio on", description(row, R.id.imgAudio));
        assertEquals("Video on", description(row, R.id.imgVideo));
        assertEquals(View.GONE, row.findViewById(R.id.imgExpand).getVisibility());

        // Passing the bound row as convertView must return that same view, rebound for user 1.
        assertEquals(row, new PListUserItem(user(1, "Me")).getView(context, row));
        // myNodeId is 1, so this row is the local user's.
        assertEquals("(Me)", text(row, R.id.txtRole));
        // User 1 has no unread entry, so the count view is hidden rather than left showing "2".
        assertEquals(null, text(row, R.id.txtUnreadMessageCount));
        assertEquals("Audio off", description(row, R.id.imgAudio));
        assertEquals("Video off", description(row, R.id.imgVideo));
    }

    @Test
    public void companionRowExpands() {
        PListUserItem item = new PListUserItem(user(9, "Ann's room"));
        List<Long> expanded = new ArrayList<>();
        // The listener records the node id that each expand click reports.
        item.setListener((clicked, nodeId) -> expanded.add(nodeId));
        View row = item.getView(context, null);
        // Companion rows carry this tag and show the left indent space.
        assertEquals("CompanionModeUserList", row.getTag());
        assertEquals(View.VISIBLE, row.findViewById(R.id.vUserItemLeftSpace).getVisibility());
        assertEquals("Expand", description(row, R.id.imgExpand));
        row.findViewById(R.id.llExpand).performClick();
        // The click reports node 9, the companion row's own node.
        assertEquals(List.of(9L), expanded);
    }
}
