/*
 * Plays a single audio stream whose URL, media type and title arrive as intent extras, with play,
 * pause, five-second skip and seek-bar controls. onCreate builds a MediaPlayer, prepares it
 * asynchronously behind a progress spinner, and wires up the buttons. When preparation finishes,
 * playback starts and the repeating mRunnable begins updating the seek bar and time labels through
 * mHandler. The player, the checkplay flag set on preparation, and the handler are shared between
 * callbacks, so the button handlers rely on onCreate having already created mediaPlayer. The
 * screen also asks for the record-audio permission at launch and checks the answer when it
 * returns.
 */
package com.galnoro.views.activity.main;

import static android.Manifest.permission.RECORD_AUDIO;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galnoro.R;

import java.io.IOException;

public class AudioPlayActivity extends AppCompatActivity {


    LinearLayout backlay, backlay2;
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;
    ProgressBar progressBar;
    private SeekBar seekBar;
    private ImageView exoPlay, exoPause;
    private ImageView imgBwd, imgFwd;
    int permissionCheck;
    Intent intent;
    TextView mainqua;
    LinearLayout titlelay, toolbarlay;
    String CouserUrl;
    String Mediatype;
    /**
     * onResume restarts playback only when this is nonzero, and it starts at 0.
     */
    int whnapay = 0;
    private String[] permissions = {RECORD_AUDIO};
    private MediaPlayer mediaPlayer;
    String CouserName;
    private enum RendererMode {
        LINE,
        BAR_GRAPH,
        COLORFUL_BAR_GRAPH
    }
    private RendererMode currentRenderMode;
Context context=this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_playewith);
        // Any missing extra comes back as null, and CouserUrl is passed straight to setDataSource
        // below.
        Mediatype = getIntent().getStringExtra("Mediatype");
        CouserUrl = getIntent().getStringExtra("CouserUrl");
        CouserName = getIntent().getStringExtra("CouserName");
        progressBar = findViewById(R.id.loading);
        imgBwd = findViewById(R.id.img_bwd);
        exoPlay = findViewById(R.id.exo_play);
        exoPause = findViewById(R.id.exo_pause);
        imgFwd = findViewById(R.id.img_fwd);
        seekBar = findViewById(R.id.seekBar);
        permissionCheck = ContextCompat.checkSelfPermission(this,
                RECORD_AUDIO);
        intent = new Intent("action.startforeground");
        Log.e("permissionCheck-->", "permissionCheck-->" + permissionCheck);
        // The request is asynchronous, so player setup below goes on without waiting, and the
        // answer comes back in onRequestPermissionsResult with code 200.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    permissions,
                    REQUEST_RECORD_AUDIO_PERMISSION);
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(CouserUrl);
            // prepareAsync returns at once so loading does not block the UI thread, and the
            // spinner shown next stays visible until onPrepared hides it.
            mediaPlayer.prepareAsync();
            progressBar.setVisibility(View.VISIBLE);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    // Calling run directly draws the first update at once, and run then reposts
                    // itself, so this single call starts the refresh loop.
                    mRunnable.run();
                    progressBar.setVisibility(View.GONE);
                    // checkplay marks that the player has been prepared, and onResume and
                    // onRequestPermissionsResult test it before reading the session id.
                    checkplay = 1;
                    if (mp.isPlaying()) {
                        if (ContextCompat.checkSelfPermission(AudioPlayActivity.this,
                                RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                            int d = mp.getAudioSessionId();
                        }
                    }
                }
            });
        } catch (IOException e) {
            // If setDataSource throws, prepareAsync is never reached, so onPrepared never runs and
            // the spinner stays visible.
            Log.e("IOException-->", "IOException-->" + e);
        }
        exoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The play and pause icons take turns, with exactly one shown at a time and the
                // two swapped on each tap.
                exoPlay.setVisibility(View.GONE);
                exoPause.setVisibility(View.VISIBLE);
                mediaPlayer.start();
                int d = mediaPlayer.getAudioSessionId();
            }
        });
        exoPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exoPause.setVisibility(View.GONE);
                exoPlay.setVisibility(View.VISIBLE);
                mediaPlayer.pause();
            }
        });
        imgFwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentPostion = mediaPlayer.getCurrentPosition();
                int duration = 5000;
                // Clamps to the end: at 58000 ms of a 60000 ms track, 58000 + 5000 exceeds the
                // duration, so it seeks to 60000.
                if (currentPostion + duration <= mediaPlayer.getDuration()) {
                    mediaPlayer.seekTo(currentPostion + duration);
                } else {
                    mediaPlayer.seekTo(mediaPlayer.getDuration());
                }
            }
        });
        imgBwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentPostion = mediaPlayer.getCurrentPosition();
                int duration = 5000;
                // Clamps to the start: at 3000 ms, 3000 - 5000 is negative, so it seeks to 0.
                if (currentPostion - duration >= 0) {
                    mediaPlayer.seekTo(currentPostion - duration);
                } else {
                    mediaPlayer.seekTo(0);
                }
            }
        });
        mainqua = findViewById(R.id.mainqua);
        mainqua.setText(CouserName);
        titlelay = findViewById(R.id.titlelay);
        toolbarlay = findViewById(R.id.toolbarlay);
        backlay2 = findViewById(R.id.backlay2);
        backlay = findViewById(R.id.backlay);
        backlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back area behaves exactly like the system back button.
                AudioPlayActivity.this.onBackPressed();
            }
        });
    }
    /**
     * The handler is created with the activity on the main thread, so posted runnables run on the
     * UI thread and may touch views.
     */
    private Handler mHandler = new Handler();
    int checkplay = 0;
    int forstop = 0;
    // Refreshes the seek bar and time labels every 10 ms.
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                // Duration is read on every tick and becomes the seek bar's maximum, so progress
                // and max share millisecond units.
                int mCurrentPosition = mediaPlayer.getDuration();
                seekBar.setMax(mCurrentPosition);
                TextView tv = findViewById(R.id.tv_player_end_time);
                tv.setText(getTimeString(mCurrentPosition));
                mCurrentPosition = mediaPlayer.getCurrentPosition();
                seekBar.setProgress(mCurrentPosition);
                TextView tv1 = findViewById(R.id.tv_player_current_time);
                tv1.setText(getTimeString(mCurrentPosition));
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        // The fromUser flag b filters out the setProgress calls this runnable
                        // makes itself, so only a user's drag seeks the player.
                        if (mediaPlayer != null && b) {
                            mediaPlayer.seekTo(i);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
            }
            // The runnable is reposted unconditionally, even when mediaPlayer is null, so once
            // started the loop keeps going until onDestroy removes it.
            mHandler.postDelayed(this, 10);
        }
    };
    private String getTimeString(long millis) {
        StringBuffer buf = new StringBuffer();

        // Example: 3725000 ms gives hour 1, the remainder 125000 gives min 2, and the remainder
        // 5000 gives sec 5, printed as 01:02:05. Hours are not wrapped, so 100 or more hours
        // prints three digits.
        long hour = (millis / (1000 * 60 * 60));
        long min = (millis % (1000 * 60 * 60)) / (1000 * 60);
        long sec = ((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000;
        buf.append(String.format("%02d", hour)).append(":").append(String.format("%02d", min)).append(":").append(String.format("%02d", sec));

        return buf.toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming swaps to the pause icon and restarts the player, but only on this nonzero path.
        if (whnapay != 0) {
            exoPlay.setVisibility(View.GONE);
            exoPause.setVisibility(View.VISIBLE);
            mediaPlayer.start();
            if (ContextCompat.checkSelfPermission(AudioPlayActivity.this,
                    RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                if (checkplay == 1) {
                    int d = mediaPlayer.getAudioSessionId();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        PendingIntent pendintent = PendingIntent.getBroadcast(AudioPlayActivity.this, 100, intent, PendingIntent.FLAG_IMMUTABLE);
        mHandler.removeCallbacks(mRunnable);
        mediaPlayer.release();
        super.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        switch (requestCode) {
            case REQUEST_RECORD_AUDIO_PERMISSION:
                // grantResults can be empty when the request is cancelled, hence the length check
                // before reading index 0.
                if ((grantResults.length > 0) &&
                        (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    if (checkplay == 1) {
                        int d = mediaPlayer.getAudioSessionId();
                    }
                }
                break;
        }

    }



}
