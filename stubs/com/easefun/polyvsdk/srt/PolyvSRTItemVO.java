// Stand-in for the Polyv video SDK class of this name (the SDK cannot be had).
package com.easefun.polyvsdk.srt;

/** One subtitle: shown from start to end (milliseconds). */
public class PolyvSRTItemVO {
    final int start;
    final int end;
    final String text;

    PolyvSRTItemVO(int start, int end, String text) {
        this.start = start;
        this.end = end;
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
