/*
 * Plays a lesson or class recording: VideoViewActivity, which reads the "CouserUrl", "CouserName"
 * and "VideoTime" (resume point in milliseconds) extras its callers put. When the player is left it
 * saves the position reached under the "order_id", "section_id" and "video_id" extras, which
 * getVideoTime hands back as the next resume point.
 */
package com.galnoro.views.activity.main;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.galnoro.R;
import com.galnoro.services.service.WebUrls;
import com.galnoro.views.activity.courses.VideoViewActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

public class NewVideoPlayActivity extends VideoViewActivity {

    private static RequestQueue sSaveTimeQueue;

    @Override
    public void onPause() {
        Player player = ((PlayerView) findViewById(R.id.mPlayerView)).getPlayer();
        if (player != null) {
            String url = WebUrls.Baseurl + "Webservicestudentdashboard/saveVideoTime?order_id=" + getIntent().getStringExtra("order_id")
                    + "&section_id=" + getIntent().getStringExtra("section_id") + "&video_id=" + getIntent().getStringExtra("video_id")
                    + "&pause_time=" + player.getCurrentPosition();
            if (sSaveTimeQueue == null) {
                sSaveTimeQueue = Volley.newRequestQueue(getApplicationContext());
            }
            sSaveTimeQueue.add(new StringRequest(url, null, null));
        }
        super.onPause();
    }
}
