// Stand-in for the Polyv video SDK class of this name (the SDK cannot be had).
package com.easefun.polyvsdk.srt;

/** The subtitle file in use: its key and its items. */
public class PolyvSRTVO {
    private String key;
    private PolyvSRTItemList srtItemList;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public PolyvSRTItemList getSRTItemList() {
        return srtItemList;
    }

    public void setSRTItemList(PolyvSRTItemList srtItemList) {
        this.srtItemList = srtItemList;
    }
}
