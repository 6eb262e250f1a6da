/*
 * Stand-in for the meeting SDK host's top bar item: an id, a text and an icon.
 */
package us.zoom.proguard;

public class MultitaskingTopbarItem {
    private final int id;
    public final String text;
    public final int iconRes;

    public MultitaskingTopbarItem(int id, String text, int iconRes) {
        this.id = id;
        this.text = text;
        this.iconRes = iconRes;
    }

    public int getId() {
        return id;
    }
}
