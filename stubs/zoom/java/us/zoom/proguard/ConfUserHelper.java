/*
 * Stand-in for the meeting SDK host's participant helper: host and co-host come from the users in
 * ConfInstMgr, a parent is in the list when ConfInstMgr has it, and every other feature is off.
 */
package us.zoom.proguard;

import android.content.Context;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;

public class ConfUserHelper {

    public static ZoomQABuddy getQABuddyByNodeId(long nodeId) {
        return null;
    }

    public static boolean isVideoDisabled() {
        return false;
    }

    public static boolean isParentUserInList(long parentUserId, long nodeId) {
        return ConfInstMgr.getInstance().users.containsKey(parentUserId);
    }

    public static boolean isMyselfInBOMeeting() {
        return false;
    }

    public static boolean isE2EEncMeeting() {
        return false;
    }

    public static boolean isHost(int confType, long nodeId) {
        CmmUser user = ConfInstMgr.getInstance().getConfInst(confType).getUserById(nodeId);
        return user != null && user.isHost();
    }

    public static boolean isCoHost(int confType, long nodeId) {
        CmmUser user = ConfInstMgr.getInstance().getConfInst(confType).getUserById(nodeId);
        return user != null && user.isCoHost();
    }

    public static boolean isGuest(CmmUser user) {
        return false;
    }

    public static boolean isGuestLabelHidden() {
        return false;
    }

    public static boolean isClosedCaptionEnabled() {
        return false;
    }

    public static boolean isNonVerbalFeedbackEnabled() {
        return false;
    }

    public static String getFeedbackDescription(Context context, int feedbackId, boolean spoken) {
        return "";
    }

    public static boolean isArchived(int confType, long nodeId) {
        return false;
    }

    public static boolean isAudioVideoIconHidden() {
        return false;
    }
}
