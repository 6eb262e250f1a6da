/*
 * Stand-in for the meeting SDK host's language label: shows the icon text.
 */
package us.zoom.proguard;

import android.widget.TextView;

public class LanguageIconHelper {

    public static void setIconContent(TextView view, String content) {
        view.setText(content);
    }
}
