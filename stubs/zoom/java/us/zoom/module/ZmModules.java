/*
 * Stand-in for the meeting SDK host's module ids; a module message names its receiver by ordinal.
 */
package us.zoom.module;

public enum ZmModules {
    MODULE_ZAPP_INTERNAL
}
