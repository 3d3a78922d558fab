/*
 * Subtitle callback for the player activity; onVideoSRT accepts a subtitle item that may be null
 * and ignores it, so subtitles cause no app-side action here.
 */
package com.brireria.ledclazz.activity;

import android.support.annotation.Nullable;

import com.easefun.polyvsdk.srt.PolyvSRTItemVO;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTListener;

class VideoSrtListener implements IPolyvOnVideoSRTListener {

    final PolyvPlayerActivity activity;

    VideoSrtListener(PolyvPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoSRT(@Nullable PolyvSRTItemVO onVideoSRTVO) {
    }
}
