/*
 * When playback completes in ClazzDetailActivity, sends the auto-play-next broadcast unless
 * activity.position is -1.
 */
package com.brireria.ledclazz.activity;

import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;

class VideoCompletionListener implements IPolyvOnCompletionListener2 {
    final ClazzDetailActivity activity;

    VideoCompletionListener(ClazzDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion() {
        if (activity.position != -1) {
            activity.sendAutoPlayNextBroadcast();
        }
    }
}
