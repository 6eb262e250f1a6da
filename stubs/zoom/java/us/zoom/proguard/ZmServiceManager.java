/*
 * Stand-in for the meeting SDK host's service registry: the host puts services in services by
 * interface.
 */
package us.zoom.proguard;

import java.util.HashMap;
import java.util.Map;

public class ZmServiceManager {
    private static final ZmServiceManager INSTANCE = new ZmServiceManager();

    public static ZmServiceManager getInstance() {
        return INSTANCE;
    }
    public final Map<Class<?>, Object> services = new HashMap<>();

    public Object getService(Class<?> type) {
        return services.get(type);
    }
}
