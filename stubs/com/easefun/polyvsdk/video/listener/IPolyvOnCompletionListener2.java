// Stand-in for the Polyv video SDK interface of this name (the SDK cannot be had).
package com.easefun.polyvsdk.video.listener;

/** Listener: playback reached the end of the video. */
public interface IPolyvOnCompletionListener2 {
    void onCompletion();
}
