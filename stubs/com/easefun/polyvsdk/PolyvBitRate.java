// Stand-in for the Polyv video SDK class of this name (the SDK cannot be had).
package com.easefun.polyvsdk;

/** Video bitrates; ziDong (automatic) lets the player pick. */
public enum PolyvBitRate {
    /**
     * Only the automatic rate exists in this stub; the Polyv SDK also lists fixed bitrates.
     */
    ziDong(0);

    private final int num;

    PolyvBitRate(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
