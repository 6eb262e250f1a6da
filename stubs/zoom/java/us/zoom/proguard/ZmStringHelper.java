/*
 * Stand-in for the meeting SDK host's string helper.
 */
package us.zoom.proguard;

public class ZmStringHelper {

    public static boolean isEmptyOrNull(String s) {
        return s == null || s.isEmpty();
    }

    public static String safeString(String s) {
        return s == null ? "" : s;
    }
}
