/*
 * Stand-in for the meeting SDK host's main board: reports the ABI it runs on and whether it is
 * initialized.
 */
package com.belrozo.videobox.mainboard.module;

public interface ZmMainBoard {
    String getRunningABI();

    boolean isInitialized();
}
