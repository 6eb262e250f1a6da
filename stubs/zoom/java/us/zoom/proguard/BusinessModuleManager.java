/*
 * Stand-in for the meeting SDK host's business module registry: the host puts the module types it
 * enables in enabledTypes, and added modules go to modules in the order they come.
 */
package us.zoom.proguard;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import us.zoom.business.model.ZmBusinessModuleType;
import us.zoom.core.interfaces.IModule;

public class BusinessModuleManager {
    private static final BusinessModuleManager INSTANCE = new BusinessModuleManager();

    public static BusinessModuleManager getInstance() {
        return INSTANCE;
    }
    public final Set<ZmBusinessModuleType> enabledTypes = EnumSet.noneOf(ZmBusinessModuleType.class);
    public final List<IModule> modules = new ArrayList<>();

    public boolean isModuleEnabled(ZmBusinessModuleType type) {
        return enabledTypes.contains(type);
    }

    public void addModule(IModule module) {
        modules.add(module);
    }
}
