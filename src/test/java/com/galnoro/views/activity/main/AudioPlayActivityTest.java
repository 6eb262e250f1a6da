package com.galnoro.views.activity.main;

import static com.galnoro.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galnoro.R;
import com.galnoro.Screens;
import com.galnoro.services.service.WebUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** An audio lesson: the material's URL plays, with the seek bar and the 5 s skips. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayActivityTest {

    @Test
    public void playsWithSeekAndSkips() {
        Screens.backend();
        String url = WebUrls.Baseurl + "files/greetings.mp3";
        // The host's media engine: a one-minute track at that URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<AudioPlayActivity> controller = Robolectric.buildActivity(AudioPlayActivity.class, new Intent()
                .putExtra("Mediatype", "Audio").putExtra("CouserUrl", url).putExtra("CouserName", "Listen and repeat")).setup();
        AudioPlayActivity screen = controller.get();
        SeekBar seekBar = screen.findViewById(R.id.seekBar);
        waitFor(() -> seekBar.getMax() == 60000);
        assertEquals("00:01:00", ((TextView) screen.findViewById(R.id.tv_player_end_time)).getText().toString());
        screen.findViewById(R.id.exo_pause).performClick();
        // One turn of the seek bar's 10 ms refresh, so it shows the paused position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        int at = seekBar.getProgress();
        screen.findViewById(R.id.img_fwd).performClick();
        waitFor(() -> seekBar.getProgress() == at + 5000);
        screen.findViewById(R.id.img_bwd).performClick();
        waitFor(() -> seekBar.getProgress() == at);
        assertTrue(at < 5000);

        // Back while it plays: the player is released and the seek bar's refresh ends.
        screen.findViewById(R.id.exo_play).performClick();
        MediaPlayer player = ReflectionHelpers.getField(screen, "mediaPlayer");
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        // A refresh still running would read the released player and throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
