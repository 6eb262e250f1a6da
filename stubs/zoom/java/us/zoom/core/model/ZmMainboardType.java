/*
 * Stand-in for the meeting SDK host's main board type: the kind of board a module is created for.
 */
package us.zoom.core.model;

public class ZmMainboardType {
}
