/*
 * Stand-in for the meeting SDK host's top bar title. The stand-in bar shows the title only, not
 * the text shown when chat is restricted.
 */
package us.zoom.proguard;

public class MultitaskingTopbarTitle {
    public final String title;

    public MultitaskingTopbarTitle(String title, String prohibitText) {
        this.title = title;
    }
}
