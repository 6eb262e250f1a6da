/*
 * Stand-in for the meeting SDK host's IZmPollingService: the service that creates its module for a main board.
 */
package us.zoom.module.api.polling;

import us.zoom.core.interfaces.IModule;
import us.zoom.core.model.ZmMainboardType;

public interface IZmPollingService {
    IModule createModule(ZmMainboardType type);
}
