/*
 * Stand-in for the meeting SDK host's conference messages: a user's audio status and the icon
 * text of an interpretation language.
 */
package com.belrozo.videobox.confapp;

public class ConfAppProtos {

    public static class CmmAudioStatus {
        private final boolean muted;
        private final long audioType;

        public CmmAudioStatus(boolean muted, long audioType) {
            this.muted = muted;
            this.audioType = audioType;
        }

        public boolean getIsMuted() {
            return muted;
        }

        public long getAudiotype() {
            return audioType;
        }
    }

    public static class SignInterpretationLanguageDetail {
        private final String iconContent;

        public SignInterpretationLanguageDetail(String iconContent) {
            this.iconContent = iconContent;
        }

        public String getIconContent() {
            return iconContent;
        }
    }

    public static class CustomInterpreteLanInfo {
        private final String iconContent;

        public CustomInterpreteLanInfo(String iconContent) {
            this.iconContent = iconContent;
        }

        public String getIconContent() {
            return iconContent;
        }
    }
}
