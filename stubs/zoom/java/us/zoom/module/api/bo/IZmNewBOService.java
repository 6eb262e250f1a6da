/*
 * Stand-in for the meeting SDK host's IZmNewBOService: the service that creates its module for a main board.
 */
package us.zoom.module.api.bo;

import us.zoom.core.interfaces.IModule;
import us.zoom.core.model.ZmMainboardType;

public interface IZmNewBOService {
    IModule createModule(ZmMainboardType type);
}
