/*
 * Stand-in for the meeting SDK host's message between modules: receiver module, message type (both
 * ordinals) and payload.
 */
package us.zoom.proguard;

public class ModuleMessage {
    public final int moduleId;
    public final int msgType;
    public final Object payload;

    public ModuleMessage(int moduleId, int msgType, Object payload) {
        this.moduleId = moduleId;
        this.msgType = msgType;
        this.payload = payload;
    }
}
