/*
 * Stand-in for the meeting SDK host's IZMailService: the service that creates its module for a main board.
 */
package us.zoom.module.api.zmail;

import us.zoom.core.interfaces.IModule;
import us.zoom.core.model.ZmMainboardType;

public interface IZMailService {
    IModule createModule(ZmMainboardType type);
}
