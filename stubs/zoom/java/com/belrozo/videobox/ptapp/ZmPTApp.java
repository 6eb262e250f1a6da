/*
 * Stand-in for the meeting SDK host's app: its conference app holds the meetings that can be
 * transferred to this device (none until the host sets transferMeeting).
 */
package com.belrozo.videobox.ptapp;

public class ZmPTApp {
    private static final ZmPTApp INSTANCE = new ZmPTApp();
    private final ConfApp confApp = new ConfApp();

    public static ZmPTApp getInstance() {
        return INSTANCE;
    }

    public ConfApp getConfApp() {
        return confApp;
    }

    public static class ConfApp {
        public MeetingInfoProtos.arrTransferMeeting transferMeeting;

        public MeetingInfoProtos.arrTransferMeeting getTransferMeeting(boolean refresh) {
            return transferMeeting;
        }
    }
}
