/*
 * Stand-in for the meeting SDK host's business module types, the ones main-board modules register.
 */
package us.zoom.business.model;

public enum ZmBusinessModuleType {
    zapp, render, bo, newbo, plist, polling, share, videoeffects, zclipsviewer, mail, calendar, webwb, qa, PBO, oldqa
}
