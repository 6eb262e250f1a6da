/*
 * Stand-in for the meeting SDK host's error reporter: logs the report.
 */
package us.zoom.proguard;

import android.util.Log;

public class ErrorReporter {

    public static void report(String message) {
        Log.e("ErrorReporter", message);
    }
}
