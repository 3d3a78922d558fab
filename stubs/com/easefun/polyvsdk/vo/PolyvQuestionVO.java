// Stand-in for the Polyv video SDK class of this name (the SDK cannot be had).
package com.easefun.polyvsdk.vo;

/** A question popped up during playback; its type. */
public class PolyvQuestionVO {
    private final int type;

    public PolyvQuestionVO(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
