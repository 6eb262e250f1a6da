/*
 * Stand-in for the meeting SDK host's chat helper: the stand-in host has no team chat to open.
 */
package us.zoom.proguard;

public class ConfChatHelper {

    public static void showInTeamChat(Object messenger) {
    }
}
