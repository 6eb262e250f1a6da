/*
 * Stand-in for the meeting SDK host's recording state: nothing is being recorded.
 */
package com.belrozo.videobox.confapp;

public class RecordMgr {

    public boolean recordingMeetingOnCloud() {
        return false;
    }

    public boolean isCMRPaused() {
        return false;
    }

    public boolean isMyRecordIndicatorAvailable() {
        return false;
    }
}
