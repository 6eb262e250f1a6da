/*
 * Plays a lesson or class recording: VideoViewActivity, which reads the "CouserUrl", "CouserName"
 * and "VideoTime" (resume point in milliseconds) extras its callers put.
 */
package com.galnoro.views.activity.main;

import com.galnoro.views.activity.courses.VideoViewActivity;

public class NewVideoPlayActivity extends VideoViewActivity {
}
