/*
 * On a player error, shows a replay toast in PolyvPlayerActivity and returns true to the SDK
 * callback.
 */
package com.brireria.ledclazz.activity;

import com.easefun.polyvsdk.video.listener.IPolyvOnErrorListener2;

class VideoErrorListener implements IPolyvOnErrorListener2 {
    final PolyvPlayerActivity activity;

    VideoErrorListener(PolyvPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError() {
        activity.showToast("视频异常，请重新播放");
        return true;
    }
}
