/*
 * Stand-in for the meeting SDK host's IZClipsViewerService: the service that creates its module for a main board.
 */
package us.zoom.module.api.zclipsviewer;

import us.zoom.core.interfaces.IModule;
import us.zoom.core.model.ZmMainboardType;

public interface IZClipsViewerService {
    IModule createModule(ZmMainboardType type);
}
