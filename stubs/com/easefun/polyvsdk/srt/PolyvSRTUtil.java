// Stand-in for the Polyv video SDK class of this name (the SDK cannot be had).
package com.easefun.polyvsdk.srt;

public class PolyvSRTUtil {

    /** The item shown at position (ms), or null when none is. */
    public static PolyvSRTItemVO binarySearch(PolyvSRTItemList list, int position) {
        int low = 0;
        int high = list.size() - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            PolyvSRTItemVO item = list.get(mid);
            if (position < item.start) {
                high = mid - 1;
            } else if (position > item.end) {
                low = mid + 1;
            } else {
                return item;
            }
        }
        return null;
    }
}
