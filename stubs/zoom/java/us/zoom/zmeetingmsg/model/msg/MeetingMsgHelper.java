/*
 * Stand-in for the meeting SDK host's meeting chat: the stand-in host has no team-chat messenger.
 */
package us.zoom.zmeetingmsg.model.msg;

public class MeetingMsgHelper {

    public static Object getMessenger() {
        return null;
    }
}
