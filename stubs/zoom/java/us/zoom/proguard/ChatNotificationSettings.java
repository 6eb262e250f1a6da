/*
 * Stand-in for the meeting SDK host's chat notification setting: whether notifications are muted.
 */
package us.zoom.proguard;

public class ChatNotificationSettings {
    private static final ChatNotificationSettings INSTANCE = new ChatNotificationSettings();

    public static ChatNotificationSettings getInstance() {
        return INSTANCE;
    }
    private boolean muted;

    public boolean isChatNotificationMuted() {
        return muted;
    }

    public void setChatNotificationMuted(boolean muted) {
        this.muted = muted;
    }
}
