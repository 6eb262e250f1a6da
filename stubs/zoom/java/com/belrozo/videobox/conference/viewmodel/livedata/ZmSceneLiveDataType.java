/*
 * Stand-in for the meeting SDK host's scene events that can be observed as LiveData.
 */
package com.belrozo.videobox.conference.viewmodel.livedata;

public enum ZmSceneLiveDataType {
    SCENE_UIPOS_INFO_CHANGED, ON_SCENE_CHANGED
}
