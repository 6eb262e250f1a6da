/*
 * Stand-in for the meeting SDK host's meeting-controls model: whether the switch-scene button is on.
 */
package us.zoom.proguard;

public class ControlUIConfModel {
    private final boolean switchSceneButtonEnabled;

    public ControlUIConfModel(boolean switchSceneButtonEnabled) {
        this.switchSceneButtonEnabled = switchSceneButtonEnabled;
    }

    public boolean isSwitchSceneButtonEnabled() {
        return switchSceneButtonEnabled;
    }
}
