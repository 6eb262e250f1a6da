/*
 * Stand-in for the meeting SDK host's string helper: two strings are the same when equal or both null.
 */
package us.zoom.proguard;

import java.util.Objects;

public class ZmStringUtils {

    public static boolean isSameString(String a, String b) {
        return Objects.equals(a, b);
    }
}
