// Stand-in for the Polyv video SDK interface of this name (the SDK cannot be had).
package com.easefun.polyvsdk.video.listener;

/** Listener: playback starts from the preloaded data. */
public interface IPolyvOnPreloadPlayListener {
    void onPlay();
}
