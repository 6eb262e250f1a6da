/*
 * Stand-in for the meeting SDK host's collection helper.
 */
package us.zoom.proguard;

import java.util.Collection;

public class ZmCollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
