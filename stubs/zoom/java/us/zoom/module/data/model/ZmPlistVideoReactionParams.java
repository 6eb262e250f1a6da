/*
 * Stand-in for the meeting SDK host's reaction request for a participant row: the action (by
 * ordinal), the animation and the skin tone. The stand-in host draws no reactions, so it keeps none.
 */
package us.zoom.module.data.model;

public class ZmPlistVideoReactionParams {

    public ZmPlistVideoReactionParams(int actionType, int animationId, int skinTone) {
    }

    public enum actionType {
        raise_hand_video, nvf_video
    }
}
