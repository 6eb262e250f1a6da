/*
 * Stand-in for the meeting SDK host's IZmRenderService: the service that creates its module for a main board.
 */
package us.zoom.module.api.render;

import us.zoom.core.interfaces.IModule;
import us.zoom.core.model.ZmMainboardType;

public interface IZmRenderService {
    IModule createModule(ZmMainboardType type);
}
