/*
 * Stand-in for the meeting SDK host's avatar policy: avatars are allowed.
 */
package us.zoom.proguard;

import com.belrozo.videobox.conference.jni.confinst.IConfStatus;

public class AvatarPolicyHelper {

    public static boolean canShowAvatar(IConfStatus confStatus) {
        return true;
    }

    public static boolean isAvatarAllowed() {
        return true;
    }
}
