/*
 * Stand-in for the meeting SDK host's IZmPBOService: the service that creates its module for a main board.
 */
package us.zoom.module.api.pbo;

import us.zoom.core.interfaces.IModule;
import us.zoom.core.model.ZmMainboardType;

public interface IZmPBOService {
    IModule createModule(ZmMainboardType type);
}
