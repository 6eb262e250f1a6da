/*
 * Stand-in for the meeting SDK host's conference settings.
 */
package com.belrozo.videobox.conference.jni.confinst;

public interface IDefaultConfContext {
    boolean isE2EEncMeeting();
}
