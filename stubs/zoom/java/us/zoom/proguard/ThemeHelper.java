/*
 * Stand-in for the meeting SDK host's theme: light.
 */
package us.zoom.proguard;

public class ThemeHelper {

    public static boolean isDarkMode() {
        return false;
    }
}
