/*
 * Robolectric test of ZmBaseMainModule.registerModules. It puts stub services into the shared
 * ZmServiceManager map and enabled types into BusinessModuleManager, then checks which modules are
 * registered and in what order. It also checks that the module forwards getRunningABI and the
 * initialized state from the board it wraps.
 */
package com.belrozo.videobox.mainboard.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import us.zoom.business.model.ZmBusinessModuleType;
import us.zoom.core.interfaces.IModule;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.module.api.polling.IZmPollingService;
import us.zoom.module.api.qa.IZmQAService;
import us.zoom.module.api.render.IZmRenderService;
import us.zoom.module.api.share.IZmShareService;
import us.zoom.proguard.BusinessModuleManager;
import us.zoom.proguard.ZmServiceManager;

/** A main-board module registers, in the fixed order, the modules that enabled services create for its board type. */
@RunWith(RobolectricTestRunner.class)
public class ZmBaseMainModuleTest {

    @Test
    public void enabledServicesRegisterTheirModules() {
        ZmMainboardType type = new ZmMainboardType();
        IModule render = new IModule() { };
        IModule qa = new IModule() { };
        Map<Class<?>, Object> services = ZmServiceManager.getInstance().services;
        services.put(IZmQAService.class, (IZmQAService) t -> qa);
        // The render service returns a module only for the board type under test, so registration
        // depends on the type given to the module.
        services.put(IZmRenderService.class, (IZmRenderService) t -> t == type ? render : null);
        // Share returns a module, but its type is never enabled, so that module must not appear.
        services.put(IZmShareService.class, (IZmShareService) t -> new IModule() { });
        services.put(IZmPollingService.class, (IZmPollingService) t -> null);
        BusinessModuleManager manager = BusinessModuleManager.getInstance();
        manager.enabledTypes.addAll(List.of(ZmBusinessModuleType.qa, ZmBusinessModuleType.render,
                ZmBusinessModuleType.polling, ZmBusinessModuleType.bo));

        ZmBaseMainModule module = new ZmBaseMainModule(new ZmMainBoard() {
            public String getRunningABI() {
                return "arm64-v8a";
            }

            public boolean isInitialized() {
                return true;
            }
        }, "main", type) { };
        module.registerModules();
        // Render comes before qa even though qa was enabled first, so the order is fixed by the
        // module, not by enabledTypes. Polling returns null and bo has no service, and neither
        // adds an entry.
        assertEquals(List.of(render, qa), manager.modules);
        assertEquals("arm64-v8a", module.getRunningABI());
        assertTrue(module.isMainBoardInitialized());
    }
}
