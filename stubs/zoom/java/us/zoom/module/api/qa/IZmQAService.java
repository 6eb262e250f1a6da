/*
 * Stand-in for the meeting SDK host's IZmQAService: the service that creates its module for a main board.
 */
package us.zoom.module.api.qa;

import us.zoom.core.interfaces.IModule;
import us.zoom.core.model.ZmMainboardType;

public interface IZmQAService {
    IModule createModule(ZmMainboardType type);
}
