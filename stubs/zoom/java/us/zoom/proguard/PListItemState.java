/*
 * Stand-in for the meeting SDK host's participant-row state; the stand-in keeps none.
 */
package us.zoom.proguard;

public class PListItemState {
}
