/*
 * Stand-in for the meeting SDK host's device check: a tablet has a smallest width of 600dp or more.
 */
package us.zoom.proguard;

import android.content.Context;

public class DeviceTypeUtils {

    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
