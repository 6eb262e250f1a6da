/*
 * Stand-in for the meeting SDK host's business module: a module that a service creates for a main board.
 */
package us.zoom.core.interfaces;

public interface IModule {
}
