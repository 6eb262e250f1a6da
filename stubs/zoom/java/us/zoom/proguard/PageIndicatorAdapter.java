/*
 * Stand-in for the meeting SDK host's page indicator: keeps the current page, the page count and
 * the indicator mode it was last given.
 */
package us.zoom.proguard;

public class PageIndicatorAdapter {
    public int currentIndex;
    public int pageCount;
    public int mode;

    public void update(int currentIndex, int pageCount, int mode) {
        this.currentIndex = currentIndex;
        this.pageCount = pageCount;
        this.mode = mode;
    }
}
