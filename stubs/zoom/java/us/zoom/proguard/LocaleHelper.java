/*
 * Stand-in for the meeting SDK host's locale: the default one.
 */
package us.zoom.proguard;

import java.util.Locale;

public class LocaleHelper {

    public static Locale getLocale() {
        return Locale.getDefault();
    }
}
