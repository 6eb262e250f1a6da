/*
 * Stand-in for the meeting SDK host's multi-instance scene: its conference instance and status are
 * those of ConfInstMgr.
 */
package com.belrozo.videobox.confapp.meeting.confhelper;

import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;

import us.zoom.proguard.ConfInstMgr;

public class ZmConfMultiInstHelper {
    private static final ZmConfMultiInstHelper INSTANCE = new ZmConfMultiInstHelper();

    public static ZmConfMultiInstHelper getInstance() {
        return INSTANCE;
    }

    public SceneSetting getSceneSetting() {
        return new SceneSetting();
    }

    public static class SceneSetting {

        public IConfInst getConfInst() {
            return ConfInstMgr.getInstance().getConfInst(8);
        }

        public IConfStatus getConfStatusObj() {
            return ConfInstMgr.getInstance().getConfStatus(8);
        }
    }
}
