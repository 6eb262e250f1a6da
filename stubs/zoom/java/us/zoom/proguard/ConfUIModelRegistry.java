/*
 * Stand-in for the meeting SDK host's conference UI models: the meeting screen's models, which the
 * host puts in models by class name.
 */
package us.zoom.proguard;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class ConfUIModelRegistry {
    private static final ConfUIModelRegistry INSTANCE = new ConfUIModelRegistry();

    public static ConfUIModelRegistry getInstance() {
        return INSTANCE;
    }
    public final Map<String, Object> models = new HashMap<>();

    public Object getModel(Activity activity, String className) {
        return models.get(className);
    }
}
