// Stand-in for the Polyv video SDK class of this name (the SDK cannot be had).
package com.easefun.polyvsdk.vo;

import java.util.LinkedHashMap;
import java.util.Map;

/** What the player knows of one video: its id, subtitle files (name -> url) and cover image. */
public class PolyvVideoVO {
    private final String vid;
    private final Map<String, String> videoSRT = new LinkedHashMap<>();
    private String firstImage;

    public PolyvVideoVO(String vid) {
        this.vid = vid;
    }

    public String getVid() {
        return vid;
    }

    public Map<String, String> getVideoSRT() {
        return videoSRT;
    }

    public String getFirstImage() {
        return firstImage;
    }
}
