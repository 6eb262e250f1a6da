/*
 * Stand-in for the meeting SDK host's accessibility check: asks the system.
 */
package us.zoom.proguard;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

public class AccessibilityHelper {

    public static boolean isAccessibilityOn(Context context) {
        return ((AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE)).isEnabled();
    }
}
