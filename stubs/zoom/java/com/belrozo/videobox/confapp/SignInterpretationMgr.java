/*
 * Stand-in for the meeting SDK host's sign language interpretation: off, with no languages.
 */
package com.belrozo.videobox.confapp;

public class SignInterpretationMgr {

    public boolean isInterpretationEnabled() {
        return false;
    }

    public int getSignInterpretationStatus() {
        return 0;
    }

    public ConfAppProtos.SignInterpretationLanguageDetail getSignLanguageDetail(String lan) {
        return null;
    }
}
