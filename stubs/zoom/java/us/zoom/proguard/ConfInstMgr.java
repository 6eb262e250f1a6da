/*
 * Stand-in for the meeting SDK host's conference instances: one meeting, whose users the host puts
 * in users (by node id), with this device's user at myNodeId and unread chat messages in
 * unreadMessages. Nothing is recorded, interpreted or encrypted, and the UI never switches.
 */
package us.zoom.proguard;

import com.belrozo.videobox.confapp.CmmAttentionTrackMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.confapp.SignInterpretationMgr;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;

import java.util.HashMap;
import java.util.Map;

public class ConfInstMgr {
    private static final ConfInstMgr INSTANCE = new ConfInstMgr();

    public static ConfInstMgr getInstance() {
        return INSTANCE;
    }
    public final Map<Long, CmmUser> users = new HashMap<>();
    public final Map<Long, String[]> unreadMessages = new HashMap<>();
    public long myNodeId;

    private final IConfInst confInst = new IConfInst() {
        @Override
        public CmmUser getUserById(long nodeId) {
            return users.get(nodeId);
        }

        @Override
        public CmmUser getMyself() {
            return users.get(myNodeId);
        }

        @Override
        public RecordMgr getRecordMgr() {
            return new RecordMgr();
        }
    };

    private final IConfStatus confStatus = new IConfStatus() {
        @Override
        public boolean isMyself(long nodeId) {
            return nodeId == myNodeId;
        }

        @Override
        public boolean isSingleSharePureVideoPlayMode() {
            return false;
        }
    };

    public UISwitchHelper getUISwitchHelper() {
        return new UISwitchHelper();
    }

    public DefaultConfObj getDefaultConfObj() {
        return new DefaultConfObj();
    }

    public IConfInst getConfInst(int confType) {
        return confInst;
    }

    public IConfStatus getConfStatus(int confType) {
        return confStatus;
    }

    public IDefaultConfContext getDefaultConfContext() {
        return () -> false;
    }

    public IConfInst getMainConfInst() {
        return confInst;
    }

    public IConfInst getCurrentConfInst() {
        return confInst;
    }

    public static class UISwitchHelper {

        public boolean isUISwitching() {
            return false;
        }
    }

    public class DefaultConfObj {

        public String[] getUnreadChatMessagesByUser(long nodeId, boolean fromThread) {
            return unreadMessages.get(nodeId);
        }

        public CmmAttentionTrackMgr getAttentionTrackAPI() {
            return new CmmAttentionTrackMgr();
        }

        public InterpretationMgr getInterpretationObj() {
            return new InterpretationMgr();
        }

        public SignInterpretationMgr getSignInterpretationObj() {
            return new SignInterpretationMgr();
        }
    }
}
