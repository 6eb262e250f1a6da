/*
 * Stand-in for the meeting SDK host's meeting participant. Every answer is that of a user with
 * nothing set (no name, no audio status, no flags); a host gives a user its values by overriding.
 */
package com.belrozo.videobox.confapp;

public class CmmUser {

    public String getScreenName() {
        return null;
    }

    public String getPronouns() {
        return "";
    }

    public String getConfUserID() {
        return "";
    }

    public String getUserDeviceId() {
        return "";
    }

    public String getSmallPicPath() {
        return null;
    }

    public String getUserGUID() {
        return null;
    }

    public String getSignLanguageInterpreterLanguage() {
        return null;
    }

    public long getNodeId() {
        return 0;
    }

    public long getRaiseHandTimestamp() {
        return 0;
    }

    public long getUniqueUserID() {
        return 0;
    }

    public long getParentUserId() {
        return 0;
    }

    public int getSkinTone() {
        return 0;
    }

    public int getEmojiReactionSkinTone() {
        return 0;
    }

    public int getFeedback() {
        return 0;
    }

    public int getInterpreterActiveLan() {
        return -1;
    }

    public int getParticipantActiveLan() {
        return -1;
    }

    public ConfAppProtos.CmmAudioStatus getAudioStatusObj() {
        return null;
    }

    public boolean isViewOnlyUserCanTalk() {
        return false;
    }

    public boolean isInAttentionMode() {
        return false;
    }

    public boolean isSendingVideo() {
        return false;
    }

    public boolean hasCamera() {
        return false;
    }

    public boolean isMultiStreamUser() {
        return false;
    }

    public boolean isParentUser() {
        return false;
    }

    public boolean isInCompanionMode() {
        return false;
    }

    public boolean isVirtualAssistantUser() {
        return false;
    }

    public boolean isInBOMeeting() {
        return false;
    }

    public boolean isFilteredByEnterPBO() {
        return false;
    }

    public boolean isPureCallInUser() {
        return false;
    }

    public boolean isH323User() {
        return false;
    }

    public boolean isSZRUser() {
        return false;
    }

    public boolean inSilentMode() {
        return false;
    }

    public boolean canActAsCCEditor() {
        return false;
    }

    public boolean canEditCC() {
        return false;
    }

    public boolean isIdpIdentitySharing() {
        return false;
    }

    public boolean isRecording() {
        return false;
    }

    public boolean isLocalLiveStreaming() {
        return false;
    }

    public boolean getRaiseHandState() {
        return false;
    }

    public boolean isNonVerbalFeedbackExpired() {
        return false;
    }

    public boolean isHost() {
        return false;
    }

    public boolean isCoHost() {
        return false;
    }

    public boolean isBOModerator() {
        return false;
    }

    public boolean isSharingPureComputerAudio() {
        return false;
    }

    public boolean isSignLanguageInterpreter() {
        return false;
    }

    public boolean isInterpreter() {
        return false;
    }
}
