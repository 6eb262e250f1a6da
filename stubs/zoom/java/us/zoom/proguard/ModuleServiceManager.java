/*
 * Stand-in for the meeting SDK host's module services: the host puts services in services by
 * interface; sent messages go to sentMessages.
 */
package us.zoom.proguard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModuleServiceManager {
    private static final ModuleServiceManager INSTANCE = new ModuleServiceManager();

    public static ModuleServiceManager getInstance() {
        return INSTANCE;
    }
    public final Map<Class<?>, Object> services = new HashMap<>();
    public final List<ModuleMessage> sentMessages = new ArrayList<>();

    public <T> T getService(Class<T> type) {
        return type.cast(services.get(type));
    }

    public void sendMessage(ModuleMessage message) {
        sentMessages.add(message);
    }
}
