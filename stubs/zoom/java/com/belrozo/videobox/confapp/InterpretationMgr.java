/*
 * Stand-in for the meeting SDK host's language interpretation: off, with no languages.
 */
package com.belrozo.videobox.confapp;

public class InterpretationMgr {

    public boolean isInterpretationEnabled() {
        return false;
    }

    public boolean isInterpretationStarted() {
        return false;
    }

    public ConfAppProtos.CustomInterpreteLanInfo getInterpreteLanDetailByIntID(int lan) {
        return null;
    }
}
