/*
 * Stand-in for the meeting SDK host's IZmVideoEffectsService: the service that creates its module for a main board.
 */
package us.zoom.module.api.videoeffects;

import us.zoom.core.interfaces.IModule;
import us.zoom.core.model.ZmMainboardType;

public interface IZmVideoEffectsService {
    IModule createModule(ZmMainboardType type);
}
