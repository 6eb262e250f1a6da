/*
 * Stand-in for the meeting SDK host's conference status.
 */
package com.belrozo.videobox.conference.jni.confinst;

public interface IConfStatus {
    boolean isMyself(long nodeId);

    boolean isSingleSharePureVideoPlayMode();
}
