/*
 * Stand-in for the meeting SDK host's meeting messages: the meetings that can be transferred to
 * this device, by message id.
 */
package com.belrozo.videobox.ptapp;

import java.util.List;

public class MeetingInfoProtos {

    public static class arrTransferMeeting {
        private final List<String> messageIds;

        public arrTransferMeeting(List<String> messageIds) {
            this.messageIds = messageIds;
        }

        public List<String> getTransferMeetingInfoList() {
            return messageIds;
        }
    }
}
