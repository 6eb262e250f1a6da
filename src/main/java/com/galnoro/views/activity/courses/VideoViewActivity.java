/*
 * Shows a full-screen ExoPlayer view titled with the course name from the launching Intent, plus
 * three quality buttons. initializePlayer builds the player and a DefaultTrackSelector, and each
 * button caps that selector's maximum video bitrate at a different level. onPause saves the
 * position and pauses, onResume restarts the player (rebuilding a released one), and onStop
 * releases it on API 24 and above, onDestroy below that. releasePlayer copies play state, position
 * and window into fields before dropping the player, and those fields are what later resumes read.
 */
package com.galnoro.views.activity.courses;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galnoro.R;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

public class VideoViewActivity extends AppCompatActivity
{


  /**
   * Both come from the Intent extras CouserUrl and CouserName; the name is shown in the header.
   */
  private String CouserUrl,CouserName;

  private TextView resolutionTextView;

  private PlayerView playerView;

  private Button quality_hi,quality_mi,quality_lo;

  private MediaSource mediaSource;

  private TextView mainqua,exo_duration;

  private boolean playWhenReady = true;

  private int currentWindow = 0;

  private long playbackPosition = 104106;

  /**
   * Position saved in onPause; resumevideo seeks here rather than to playbackPosition.
   */
  private long mLastPosition;

  private int loadtostart=0;

  private SimpleExoPlayer player;

  /**
   * Bitrate caps in bits per second used by the quality buttons, ordered HI above MI above LO.
   */
  private int HI_BITRATE = 2097152;

  private int MI_BITRATE = 1048576;

  private int LO_BITRATE = 124288;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_video_view);

    CouserUrl = getIntent().getStringExtra("CouserUrl");

    CouserName = getIntent().getStringExtra("CouserName");

    mainqua = (TextView) findViewById(R.id.mainqua);

    mainqua.setText(CouserName);

    playerView = (PlayerView) findViewById(R.id.mPlayerView);

    quality_lo = (Button) findViewById(R.id.quality_lo);

    quality_mi = (Button) findViewById(R.id.quality_mi);

    quality_hi = (Button) findViewById(R.id.quality_hi);

    LinearLayout backlay = (LinearLayout) findViewById(R.id.backlay);

    backlay.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        VideoViewActivity.this.finish();
      }
    });

    initializePlayer();

  }


  private void initializePlayer() {

    // The selector is captured by the button listeners below, so each click edits this same
    // instance.
    final DefaultTrackSelector trackSelector = new DefaultTrackSelector();

    player = new SimpleExoPlayer.Builder(VideoViewActivity.this).setTrackSelector(trackSelector).build();

    playerView.setPlayer(player);

    Uri.parse(CouserUrl);

    player.setPlayWhenReady(playWhenReady);

    DefaultTrackSelector.Parameters parameters = trackSelector.buildUponParameters().build();

    trackSelector.setParameters(parameters);

    playerView.setPlayer(player);



    new DefaultDataSourceFactory(VideoViewActivity.this, Util.getUserAgent(VideoViewActivity.this, getString(R.string.app_name)));

     player.setMediaItem(MediaItem.fromUri(CouserUrl), getIntent().hasExtra("VideoTime") ? Long.parseLong(getIntent().getStringExtra("VideoTime")) : 0);
     player.prepare();


   findViewById(R.id.quality_lo).setOnClickListener(new View.OnClickListener() {
     @Override
     public void onClick(View view) {

     }
   });

    // Setting a listener on the same button replaces the empty one set just above, so this is the
    // one that runs.
    quality_lo.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {


          // buildUponParameters starts from the selector's current parameters, so only the bitrate
          // cap and the force-highest flag change and other settings carry over. Pressing LO after
          // HI lowers the cap rather than adding to it.
          DefaultTrackSelector.Parameters params = trackSelector.buildUponParameters()
                .setMaxVideoBitrate(LO_BITRATE)
                .setForceHighestSupportedBitrate(true)
                .build();
            trackSelector.setParameters(params);

      }
    });

     findViewById(R.id.quality_mi).setOnClickListener(view -> {


       DefaultTrackSelector.Parameters params = trackSelector.buildUponParameters()
             .setMaxVideoBitrate(MI_BITRATE)
             .setForceHighestSupportedBitrate(true)
             .build();
         trackSelector.setParameters(params);

    });

     findViewById(R.id.quality_hi).setOnClickListener(view -> {

       DefaultTrackSelector.Parameters params = trackSelector.buildUponParameters()
             .setMaxVideoBitrate(HI_BITRATE)
             .setForceHighestSupportedBitrate(true)
             .build();
         trackSelector.setParameters(params);

    });
 }


  @Override
  public void onPause() {
    super.onPause();
    if (player != null) {
      // The position is stored before pausing, because the player may be released in onStop and
      // its position is lost then.
      mLastPosition = player.getCurrentPosition();
      pausePlayer();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // the player is released in onStop, so it may be gone when coming back
    if (player == null) {
      initializePlayer();
      player.seekTo(currentWindow, playbackPosition);
    }
    startPlayer();
  }


  @Override
  public void onStop() {
    super.onStop();
    // Release happens only on API 24 and above; on older levels the player survives onStop and is
    // only paused.
    if (Util.SDK_INT >= 24) {
      releasePlayer();
    }
  }


  @Override
  protected void onDestroy() {
    releasePlayer();
    super.onDestroy();
  }

  private void releasePlayer() {
    if (player != null) {
      // State is copied out before release because the player cannot be queried once released and
      // the reference is nulled.
      playWhenReady = player.getPlayWhenReady();
      playbackPosition = player.getCurrentPosition();
      currentWindow = player.getCurrentWindowIndex();
      player.release();
      player = null;
    }
  }

  private void hideSystemUi() {
    playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
        | View.SYSTEM_UI_FLAG_FULLSCREEN
        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
  }


  /**
   * Restores the saved play-when-ready flag and seeks to the saved window and mLastPosition before
   * preparing with mediaSource. It dereferences player directly, so it must only run while a
   * player exists.
   */
  void  resumevideo(){

    player.setPlayWhenReady(playWhenReady);
    player.seekTo(currentWindow, mLastPosition);
    player.prepare(mediaSource, false, false);
  }



  private void pausePlayer() {
    // Pausing through play-when-ready keeps the loaded media and position, so startPlayer can
    // continue without preparing again.
    player.setPlayWhenReady(false);
    player.getPlaybackState();

  }

  private void startPlayer() {
    player.setPlayWhenReady(true);
    player.getPlaybackState();
  }


}
