/*
 * Stand-in for the meeting SDK host's logger: writes to android.util.Log, formatting the message
 * with its arguments when there are any.
 */
package us.zoom.core.helper;

import android.util.Log;

public class ZMLog {

    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, args.length == 0 ? msg : String.format(msg, args));
    }

    public static void i(String tag, String msg, Object... args) {
        Log.i(tag, args.length == 0 ? msg : String.format(msg, args));
    }
}
