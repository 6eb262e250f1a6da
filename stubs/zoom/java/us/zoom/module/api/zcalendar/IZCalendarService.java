/*
 * Stand-in for the meeting SDK host's IZCalendarService: the service that creates its module for a main board.
 */
package us.zoom.module.api.zcalendar;

import us.zoom.core.interfaces.IModule;
import us.zoom.core.model.ZmMainboardType;

public interface IZCalendarService {
    IModule createModule(ZmMainboardType type);
}
