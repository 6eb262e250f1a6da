/*
 * Stand-in for the meeting SDK host's attention tracking display: hidden.
 */
package us.zoom.proguard;

public class AttentionTrackHelper {

    public static boolean isAttentionTrackVisible() {
        return false;
    }
}
