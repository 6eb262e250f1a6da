/*
 * Stand-in for the meeting SDK host's participant list adapter: only its expand listener is used.
 */
package us.zoom.plist.view;

public class PListAdapter {

    public interface ExpandListener {
        void onExpandClick(PListUserItem item, long nodeId);
    }
}
