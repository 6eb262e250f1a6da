/*
 * Carries scene-related work for a ZmMainContentLayout. Each method looks up a conference model in
 * ConfUIModelRegistry, keyed by the layout's activity and the model class name, and pushes the
 * result into the layout's views: the page indicator adapter, the view pager and the switch-scene
 * button list. observeSceneChanges registers LiveData observers that route scene position changes
 * to updateIndicatorPosition and scene changes to the layout's onSceneChanged. When a model is
 * missing, the method reports it through ErrorReporter and returns without touching any view.
 */
package com.belrozo.videobox.conference.ui.view;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belrozo.videobox.conference.viewmodel.livedata.ZmSceneLiveDataType;

import java.util.HashMap;

import us.zoom.core.helper.ZMLog;
import us.zoom.proguard.ConfInstanceManager;
import us.zoom.proguard.ConfLiveDataHelper;
import us.zoom.proguard.ConfUIModelRegistry;
import us.zoom.proguard.ControlUIConfModel;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.PageIndicatorAdapter;
import us.zoom.proguard.SceneConfModel;
import us.zoom.proguard.SceneDataModel;
import us.zoom.proguard.ZmViewHelper;
import us.zoom.uicommon.activity.ZMActivity;

public class MainContentLayoutOldProxy {
    private static final String LOG_TAG = "ZmMainContentLayoutOldProxy";

    /**
     * The layout being driven. Its view getters may return null, and each method checks before
     * use.
     */
    private final ZmMainContentLayout mainContentLayout;

    public MainContentLayoutOldProxy(ZmMainContentLayout mainContentLayout) {
        this.mainContentLayout = mainContentLayout;
    }

    /**
     * The adapter is given a page count of lastIndex + 1 along with the current index, so a last
     * index of 2 produces three indicator dots. If the adapter is null, nothing is updated.
     */
    void updateIndicatorPosition() {
        SceneConfModel sceneConfModel =
                (SceneConfModel) ConfUIModelRegistry.getInstance().getModel(ZmViewHelper.getActivity(mainContentLayout),
                        SceneConfModel.class.getName());
        if (sceneConfModel == null) {
            ErrorReporter.report("onSceneUIPosInfoChanged sceneConfModel is null");
            return;
        }
        SceneDataModel sceneDataModel = sceneConfModel.getSceneDataModel();

        SceneDataModel.IndexInfo indexInfo = sceneDataModel.getIndexInfo();
        ZMLog.d(LOG_TAG, "onSceneUIPosInfoChanged start indexInfo=%s", indexInfo.toString());
        PageIndicatorAdapter adapter = mainContentLayout.getIndicatorAdapter();
        if (adapter != null) {
            adapter.update(indexInfo.getCurrentIndex(), indexInfo.getLastIndex() + 1, sceneDataModel.getIndicatorMode());
        }
    }

    /**
     * Both observers go into one map and are registered in a single addObservers call tied to the
     * activity.
     */
    public void observeSceneChanges(ZMActivity activity, ConfLiveDataHelper model) {
        HashMap<ZmSceneLiveDataType, Observer> changeHashMap = new HashMap<>();
        changeHashMap.put(ZmSceneLiveDataType.SCENE_UIPOS_INFO_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean val) {
                // A null value is reported and ignored. Any non-null value, true or false,
                // triggers a refresh.
                if (val == null) {
                    ErrorReporter.report("SCENE_UIPOS_INFO_CHANGED");
                    return;
                }
                updateIndicatorPosition();
            }
        });

        changeHashMap.put(ZmSceneLiveDataType.ON_SCENE_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean val) {
                if (val == null) {
                    ErrorReporter.report("ON_SCENE_CHANGED");
                    return;
                }
                mainContentLayout.onSceneChanged();
            }
        });
        model.addObservers(activity, activity, changeHashMap);
    }

    public void moveToIndicatorPage(int position) {
        ZMLog.d(LOG_TAG, "onMoveToPageIndicator position=%d", position);
        SceneConfModel sceneConfModel =
                (SceneConfModel) ConfUIModelRegistry.getInstance().getModel(ZmViewHelper.getActivity(mainContentLayout),
                        SceneConfModel.class.getName());
        if (sceneConfModel == null) {
            ErrorReporter.report("onMoveToPageIndicator sceneConfModel is null");
            return;
        }

        // getPagePosition maps the indicator position to a pager index. Any negative result leaves
        // the pager where it is; otherwise the pager scrolls smoothly to the target page.
        int targetPos = sceneConfModel.getPagePosition(position);
        ViewPager viewPager = mainContentLayout.getViewPager();
        if (targetPos > -1 && viewPager != null) {
            viewPager.setCurrentItem(targetPos, true);
        }
    }

    /**
     * The button list is shown only when not in single-share pure video play mode and the control
     * model enables the switch-scene button.
     */
    public void checkPanelSwitchSceneButton() {
        ControlUIConfModel controlUIConfModel =
                (ControlUIConfModel) ConfUIModelRegistry.getInstance().getModel(ZmViewHelper.getActivity(mainContentLayout), ControlUIConfModel.class.getName());
        if (controlUIConfModel == null) {
            ErrorReporter.report("checkPanelSwitchSceneButton controlUIConfModel is null");
            return;
        }
        RecyclerView panelSwitchSceneButtons = mainContentLayout.getPanelSwitchSceneButtons();
        if (panelSwitchSceneButtons != null) {
            // Because && binds tighter than ?:, both conditions must hold for VISIBLE. Otherwise
            // the list is set to GONE, which also frees its space in the layout.
            panelSwitchSceneButtons.setVisibility(
                    !ConfInstanceManager.getInstance().getConfStatus().isSingleSharePureVideoPlayMode()
                            && controlUIConfModel.isSwitchSceneButtonEnabled() ? View.VISIBLE : View.GONE);
        }
    }
}
