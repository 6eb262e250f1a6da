/*
 * Stand-in for the meeting SDK host's main-board module base: keeps the board type its modules are
 * created for.
 */
package us.zoom.proguard;

import us.zoom.core.model.ZmMainboardType;

public abstract class BaseMainboardModule {
    protected ZmMainboardType mMainboardType;

    protected BaseMainboardModule(String name, ZmMainboardType type) {
        mMainboardType = type;
    }

    public abstract String getRunningABI();

    public abstract boolean isMainBoardInitialized();
}
