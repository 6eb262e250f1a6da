/*
 * Serves as the abstract base for mainboard modules. Runtime ABI and initialization queries are
 * passed on to the shared ZmMainBoard. registerModules walks a fixed list of business module
 * types. For each type that BusinessModuleManager reports as enabled, it fetches the matching
 * service interface from ZmServiceManager, asks it to create a module for this board's type, and
 * adds that module back to BusinessModuleManager. A type is skipped silently if it is disabled,
 * its service is absent, or createModule returns null, so one missing feature never stops the
 * others. Modules are added in code order: zapp, render, bo, newbo, plist, polling, share,
 * videoeffects, zclipsviewer, mail, calendar, webwb, qa, PBO, oldqa.
 */
package com.belrozo.videobox.mainboard.module;

import us.zoom.business.model.ZmBusinessModuleType;
import us.zoom.core.helper.ZMLog;
import us.zoom.core.interfaces.IModule;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.module.api.bo.IZmBOService;
import us.zoom.module.api.bo.IZmNewBOService;
import us.zoom.module.api.pbo.IZmPBOService;
import us.zoom.module.api.plist.IZmPListService;
import us.zoom.module.api.polling.IZmPollingService;
import us.zoom.module.api.qa.IZmQAService;
import us.zoom.module.api.qa.IZmQAServiceForOld;
import us.zoom.module.api.render.IZmRenderService;
import us.zoom.module.api.share.IZmShareService;
import us.zoom.module.api.videoeffects.IZmVideoEffectsService;
import us.zoom.module.api.webwb.IMeetingWebWbService;
import us.zoom.module.api.zapp.internal.IZmZappInternalService;
import us.zoom.module.api.zcalendar.IZCalendarService;
import us.zoom.module.api.zclipsviewer.IZClipsViewerService;
import us.zoom.module.api.zmail.IZMailService;
import us.zoom.proguard.BaseMainboardModule;
import us.zoom.proguard.BusinessModuleManager;
import us.zoom.proguard.ZmServiceManager;

public abstract class ZmBaseMainModule extends BaseMainboardModule {

    /**
     * Set once in the constructor and never reassigned; answers the ABI and initialization queries
     * below.
     */
    protected final ZmMainBoard mZmMainBoard;

    /**
     * The name and type go to the base class. registerModules later passes the inherited
     * mMainboardType to every service, so each created module is built for this board's type.
     */
    protected ZmBaseMainModule(ZmMainBoard zmMainBoard, String name, ZmMainboardType type) {
        super(name, type);
        mZmMainBoard = zmMainBoard;
    }

    /**
     * Returns whatever ABI the shared board reports rather than working one out here.
     */
    @Override
    public String getRunningABI() {
        return mZmMainBoard.getRunningABI();
    }

    @Override
    public boolean isMainBoardInitialized() {
        return mZmMainBoard.isInitialized();
    }

    /**
     * Each call asks the services for new modules and hands them to addModule, so the subclass
     * that calls this decides how often registration happens. Every block follows the same three
     * checks: enabled type, service found, module created.
     */
    protected void registerModules() {
        ZMLog.d("registerModules", "registerModules begain");
        BusinessModuleManager moduleManager = BusinessModuleManager.getInstance();
        // Only this block keeps the manager in a local variable. The later blocks call
        // BusinessModuleManager.getInstance() again, but the checks they make are the same.
        if (moduleManager.isModuleEnabled(ZmBusinessModuleType.zapp)) {
            IZmZappInternalService zappService = (IZmZappInternalService) ZmServiceManager.getInstance().getService(IZmZappInternalService.class);
            if (zappService != null) {
                IModule module = zappService.createModule(mMainboardType);
                if (module != null) {
                    moduleManager.addModule(module);
                }
            }
        }

        // Render is registered right after zapp, so anything that depends on add order sees render
        // second.
        if (BusinessModuleManager.getInstance().isModuleEnabled(ZmBusinessModuleType.render)) {
            IZmRenderService renderService = (IZmRenderService) ZmServiceManager.getInstance().getService(IZmRenderService.class);
            if (renderService != null) {
                IModule module = renderService.createModule(mMainboardType);
                if (module != null) {
                    BusinessModuleManager.getInstance().addModule(module);
                }
            }
        }

        if (BusinessModuleManager.getInstance().isModuleEnabled(ZmBusinessModuleType.bo)) {
            IZmBOService boService = (IZmBOService) ZmServiceManager.getInstance().getService(IZmBOService.class);
            if (boService != null) {
                IModule module = boService.createModule(mMainboardType);
                if (module != null) {
                    BusinessModuleManager.getInstance().addModule(module);
                }
            }
        }

        // newbo is checked separately from bo, so when both types are enabled, both modules are
        // created and added.
        if (BusinessModuleManager.getInstance().isModuleEnabled(ZmBusinessModuleType.newbo)) {
            IZmNewBOService boService = (IZmNewBOService) ZmServiceManager.getInstance().getService(IZmNewBOService.class);
            if (boService != null) {
                IModule module = boService.createModule(mMainboardType);
                if (module != null) {
                    BusinessModuleManager.getInstance().addModule(module);
                }
            }
        }

        // The two extra debug lines make it possible to tell a disabled plist type apart from an
        // enabled one whose service lookup returned null.
        if (BusinessModuleManager.getInstance().isModuleEnabled(ZmBusinessModuleType.plist)) {
            ZMLog.d("registerModules", "ZmBusinessModuleType.plist");
            IZmPListService plistService = (IZmPListService) ZmServiceManager.getInstance().getService(IZmPListService.class);
            if (plistService != null) {
                ZMLog.d("registerModules", "plistService != null");
                IModule module = plistService.createModule(mMainboardType);
                if (module != null) {
                    BusinessModuleManager.getInstance().addModule(module);
                }
            }
        }

        if (BusinessModuleManager.getInstance().isModuleEnabled(ZmBusinessModuleType.polling)) {
            IZmPollingService pollingService = (IZmPollingService) ZmServiceManager.getInstance().getService(IZmPollingService.class);
            if (pollingService != null) {
                IModule module = pollingService.createModule(mMainboardType);
                if (module != null) {
                    BusinessModuleManager.getInstance().addModule(module);
                }
            }
        }

        // The share module is created through IZmShareService only when the share type is enabled.
        if (BusinessModuleManager.getInstance().isModuleEnabled(ZmBusinessModuleType.share)) {
            IZmShareService shareService = (IZmShareService) ZmServiceManager.getInstance().getService(IZmShareService.class);
            if (shareService != null) {
                IModule module = shareService.createModule(mMainboardType);
                if (module != null) {
                    BusinessModuleManager.getInstance().addModule(module);
                }
            }
        }

        if (BusinessModuleManager.getInstance().isModuleEnabled(ZmBusinessModuleType.videoeffects)) {
            IZmVideoEffectsService videoEffectsService = (IZmVideoEffectsService) ZmServiceManager.getInstance().getService(IZmVideoEffectsService.class);
            if (videoEffectsService != null) {
                IModule module = videoEffectsService.createModule(mMainboardType);
                if (module != null) {
                    BusinessModuleManager.getInstance().addModule(module);
                }
            }
        }

        if (BusinessModuleManager.getInstance().isModuleEnabled(ZmBusinessModuleType.zclipsviewer)) {
            IZClipsViewerService zClipsViewerService = (IZClipsViewerService) ZmServiceManager.getInstance().getService(IZClipsViewerService.class);
            if (zClipsViewerService != null) {
                IModule module = zClipsViewerService.createModule(mMainboardType);
                if (module != null) {
                    BusinessModuleManager.getInstance().addModule(module);
                }
            }
        }

        // The mail and calendar blocks that follow each depend on their own enabled flag,
        // independently of each other.
        if (BusinessModuleManager.getInstance().isModuleEnabled(ZmBusinessModuleType.mail)) {
            IZMailService zmailService = (IZMailService) ZmServiceManager.getInstance().getService(IZMailService.class);
            if (zmailService != null) {
                IModule module = zmailService.createModule(mMainboardType);
                if (module != null) {
                    BusinessModuleManager.getInstance().addModule(module);
                }
            }
        }

        if (BusinessModuleManager.getInstance().isModuleEnabled(ZmBusinessModuleType.calendar)) {
            IZCalendarService zCalendarService = (IZCalendarService) ZmServiceManager.getInstance().getService(IZCalendarService.class);
            if (zCalendarService != null) {
                IModule module = zCalendarService.createModule(mMainboardType);
                if (module != null) {
                    BusinessModuleManager.getInstance().addModule(module);
                }
            }
        }

        // The webwb module comes from IMeetingWebWbService and is added before either
        // question-and-answer module.
        if (BusinessModuleManager.getInstance().isModuleEnabled(ZmBusinessModuleType.webwb)) {
            IMeetingWebWbService webwbService = (IMeetingWebWbService) ZmServiceManager.getInstance().getService(IMeetingWebWbService.class);
            if (webwbService != null) {
                IModule module = webwbService.createModule(mMainboardType);
                if (module != null) {
                    BusinessModuleManager.getInstance().addModule(module);
                }
            }
        }

        // qa and oldqa each have their own type and service interface. When both are enabled, both
        // modules are added, qa first with PBO between them.
        if (BusinessModuleManager.getInstance().isModuleEnabled(ZmBusinessModuleType.qa)) {
            IZmQAService webwbService = (IZmQAService) ZmServiceManager.getInstance().getService(IZmQAService.class);
            if (webwbService != null) {
                IModule module = webwbService.createModule(mMainboardType);
                if (module != null) {
                    BusinessModuleManager.getInstance().addModule(module);
                }
            }
        }
        // The PBO module is fetched through IZmPBOService and added after qa but before oldqa.
        if (BusinessModuleManager.getInstance().isModuleEnabled(ZmBusinessModuleType.PBO)) {
            IZmPBOService pboService = (IZmPBOService) ZmServiceManager.getInstance().getService(IZmPBOService.class);
            if (pboService != null) {
                IModule module = pboService.createModule(mMainboardType);
                if (module != null) {
                    BusinessModuleManager.getInstance().addModule(module);
                }
            }
        }

        // This is the last registration, so the oldqa module is always added after every other
        // enabled module.
        if (BusinessModuleManager.getInstance().isModuleEnabled(ZmBusinessModuleType.oldqa)) {
            IZmQAServiceForOld webwbService = (IZmQAServiceForOld) ZmServiceManager.getInstance().getService(IZmQAServiceForOld.class);
            if (webwbService != null) {
                IModule module = webwbService.createModule(mMainboardType);
                if (module != null) {
                    BusinessModuleManager.getInstance().addModule(module);
                }
            }
        }
    }
}
