/*
 * Stand-in for the meeting SDK host's scene state: the multi-instance scene is not active.
 */
package us.zoom.proguard;

public class ConfSceneHelper {

    public static boolean isMultiInstActive() {
        return false;
    }
}
