/*
 * Stand-in for the meeting SDK host's IZmPListService: the service that creates its module for a main board.
 */
package us.zoom.module.api.plist;

import us.zoom.core.interfaces.IModule;
import us.zoom.core.model.ZmMainboardType;

public interface IZmPListService {
    IModule createModule(ZmMainboardType type);
}
