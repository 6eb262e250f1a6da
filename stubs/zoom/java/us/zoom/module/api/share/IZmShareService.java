/*
 * Stand-in for the meeting SDK host's IZmShareService: the service that creates its module for a main board.
 */
package us.zoom.module.api.share;

import us.zoom.core.interfaces.IModule;
import us.zoom.core.model.ZmMainboardType;

public interface IZmShareService {
    IModule createModule(ZmMainboardType type);
}
