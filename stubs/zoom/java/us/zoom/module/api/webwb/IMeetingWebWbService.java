/*
 * Stand-in for the meeting SDK host's IMeetingWebWbService: the service that creates its module for a main board.
 */
package us.zoom.module.api.webwb;

import us.zoom.core.interfaces.IModule;
import us.zoom.core.model.ZmMainboardType;

public interface IMeetingWebWbService {
    IModule createModule(ZmMainboardType type);
}
