/*
 * Stand-in for the meeting SDK host's conference manager: chat has no data-loss-prevention rule,
 * and the status is the one ConfInstMgr gives.
 */
package us.zoom.proguard;

import com.belrozo.videobox.conference.jni.confinst.IConfStatus;

public class ConfInstanceManager {
    private static final ConfInstanceManager INSTANCE = new ConfInstanceManager();

    public static ConfInstanceManager getInstance() {
        return INSTANCE;
    }

    public ConfChat getConfChat() {
        return new ConfChat();
    }

    public IConfStatus getConfStatus() {
        return ConfInstMgr.getInstance().getConfStatus(1);
    }

    public static class ConfChat {

        public boolean isMyDlpEnabled() {
            return false;
        }
    }
}
