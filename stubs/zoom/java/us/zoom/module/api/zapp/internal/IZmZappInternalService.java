/*
 * Stand-in for the meeting SDK host's internal app service: creates its module for a main board
 * and lists the app lobbies that are minimized.
 */
package us.zoom.module.api.zapp.internal;

import java.util.List;

import us.zoom.core.interfaces.IModule;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.proguard.ZappInternalData;

public interface IZmZappInternalService {
    IModule createModule(ZmMainboardType type);

    List<ZappInternalData.MinimizeLobbyParam> getMinimizeLobbyParams();
}
