// Stand-in for the Polyv video SDK interface of this name (the SDK cannot be had).
package com.easefun.polyvsdk.video.listener;

import com.easefun.polyvsdk.srt.PolyvSRTItemVO;

/** Listener: the subtitle item for the current position (null = none). */
public interface IPolyvOnVideoSRTListener {
    void onVideoSRT(PolyvSRTItemVO item);
}
