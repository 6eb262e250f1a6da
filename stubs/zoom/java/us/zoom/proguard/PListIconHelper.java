/*
 * Stand-in for the meeting SDK host's participant-row icons: no emoji or reaction is shown, and
 * the audio icon is the system's microphone or muted icon.
 */
package us.zoom.proguard;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import com.belrozo.videobox.view.EmojiTextView;
import us.zoom.module.data.model.ZmPlistVideoReactionParams;

public class PListIconHelper {

    public static void showEmoji(ImageView imgEmoji, EmojiTextView txtEmoji, long nodeId) {
        imgEmoji.setVisibility(View.GONE);
        txtEmoji.setVisibility(View.GONE);
    }

    public static Drawable getReactionDrawable(ZmPlistVideoReactionParams params) {
        return null;
    }

    public static int getAudioIconRes(int confType, boolean inEditMode, boolean audioOn, long audioType, long nodeId) {
        return audioOn ? android.R.drawable.ic_btn_speak_now : android.R.drawable.ic_lock_silent_mode;
    }
}
