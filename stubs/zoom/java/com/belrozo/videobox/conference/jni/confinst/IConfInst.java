/*
 * Stand-in for the meeting SDK host's conference instance: finds its users and its recording.
 */
package com.belrozo.videobox.conference.jni.confinst;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.RecordMgr;

public interface IConfInst {
    CmmUser getUserById(long nodeId);

    CmmUser getMyself();

    RecordMgr getRecordMgr();
}
