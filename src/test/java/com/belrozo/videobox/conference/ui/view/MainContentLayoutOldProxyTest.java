/*
 * Robolectric test of MainContentLayoutOldProxy. It places scene and control models in the shared
 * ConfUIModelRegistry and lets the proxy observe the LiveData held by a ConfLiveDataHelper. It
 * then pushes values and checks the page indicator, the layout's scene-change hook and the
 * switch-scene buttons. Replacing the control model between two checkPanelSwitchSceneButton calls
 * must change the buttons' visibility, so the proxy is expected to read the registry on each call.
 */
package com.belrozo.videobox.conference.ui.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.belrozo.videobox.conference.viewmodel.livedata.ZmSceneLiveDataType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import us.zoom.proguard.ConfLiveDataHelper;
import us.zoom.proguard.ConfUIModelRegistry;
import us.zoom.proguard.ControlUIConfModel;
import us.zoom.proguard.PageIndicatorAdapter;
import us.zoom.proguard.SceneConfModel;
import us.zoom.proguard.SceneDataModel;
import us.zoom.uicommon.activity.ZMActivity;

/** Scene observers move the page indicator and tell the layout of scene changes; the switch-scene buttons follow the model. */
@RunWith(RobolectricTestRunner.class)
public class MainContentLayoutOldProxyTest {

    @Test
    public void sceneChangesReachTheLayout() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        // A one-element array lets the anonymous subclass increment a counter, since a local
        // captured by an inner class must be effectively final.
        int[] sceneChanges = {0};
        ZmMainContentLayout layout = new ZmMainContentLayout(activity) {
            @Override
            void onSceneChanged() {
                sceneChanges[0]++;
            }
        };
        Map<String, Object> models = ConfUIModelRegistry.getInstance().models;
        models.put(SceneConfModel.class.getName(), new SceneConfModel(new SceneDataModel(new SceneDataModel.IndexInfo(1, 2), 0)));
        models.put(ControlUIConfModel.class.getName(), new ControlUIConfModel(false));
        MainContentLayoutOldProxy proxy = new MainContentLayoutOldProxy(layout);
        ConfLiveDataHelper helper = new ConfLiveDataHelper();
        proxy.observeSceneChanges(activity, helper);
        Map<ZmSceneLiveDataType, MutableLiveData<Boolean>> live = helper.liveData;

        live.get(ZmSceneLiveDataType.SCENE_UIPOS_INFO_CHANGED).setValue(false);
        PageIndicatorAdapter indicator = layout.getIndicatorAdapter();
        // The scene model was built with IndexInfo(1, 2). The indicator is expected to show index
        // 1 with a page count of 3.
        assertEquals(1, indicator.currentIndex);
        assertEquals(3, indicator.pageCount);
        live.get(ZmSceneLiveDataType.ON_SCENE_CHANGED).setValue(true);
        live.get(ZmSceneLiveDataType.ON_SCENE_CHANGED).setValue(null);
        // Two values are pushed to ON_SCENE_CHANGED, true and then null, but the layout's hook is
        // expected to run only once.
        assertEquals(1, sceneChanges[0]);

        proxy.checkPanelSwitchSceneButton();
        View buttons = layout.getPanelSwitchSceneButtons();
        assertEquals(View.GONE, buttons.getVisibility());
        models.put(ControlUIConfModel.class.getName(), new ControlUIConfModel(true));
        proxy.checkPanelSwitchSceneButton();
        assertEquals(View.VISIBLE, buttons.getVisibility());
    }
}
