/*
 * Stand-in for the meeting SDK host's IZmBOService: the service that creates its module for a main board.
 */
package us.zoom.module.api.bo;

import us.zoom.core.interfaces.IModule;
import us.zoom.core.model.ZmMainboardType;

public interface IZmBOService {
    IModule createModule(ZmMainboardType type);
}
