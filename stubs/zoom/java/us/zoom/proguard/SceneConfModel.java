/*
 * Stand-in for the meeting SDK host's scene model: holds the scene data; indicator position n is
 * pager page n.
 */
package us.zoom.proguard;

public class SceneConfModel {
    private final SceneDataModel sceneDataModel;

    public SceneConfModel(SceneDataModel sceneDataModel) {
        this.sceneDataModel = sceneDataModel;
    }

    public SceneDataModel getSceneDataModel() {
        return sceneDataModel;
    }

    public int getPagePosition(int position) {
        return position;
    }
}
