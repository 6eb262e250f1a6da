/*
 * Stand-in for the meeting SDK host's attention tracking: off.
 */
package com.belrozo.videobox.confapp;

public class CmmAttentionTrackMgr {

    public boolean isConfAttentionTrackEnabled() {
        return false;
    }
}
