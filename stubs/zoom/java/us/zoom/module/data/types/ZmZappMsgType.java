/*
 * Stand-in for the meeting SDK host's app-module message types, sent by ordinal.
 */
package us.zoom.module.data.types;

public enum ZmZappMsgType {
    OPEN_MINIMIZE_LOBBY_CONTEXT
}
