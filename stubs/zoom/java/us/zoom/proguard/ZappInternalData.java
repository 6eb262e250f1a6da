/*
 * Stand-in for the meeting SDK host's app data: a minimized app lobby.
 */
package us.zoom.proguard;

public class ZappInternalData {

    public static class MinimizeLobbyParam {
    }
}
