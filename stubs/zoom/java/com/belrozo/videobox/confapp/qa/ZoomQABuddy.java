/*
 * Stand-in for the meeting SDK host's Q&A attendee: no hand raised.
 */
package com.belrozo.videobox.confapp.qa;

public class ZoomQABuddy {

    public long getRaiseHandTimestamp() {
        return 0;
    }
}
