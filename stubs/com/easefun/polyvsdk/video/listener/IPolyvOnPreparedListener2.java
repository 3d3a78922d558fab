// Stand-in for the Polyv video SDK interface of this name (the SDK cannot be had).
package com.easefun.polyvsdk.video.listener;

/** Listener: called once a video set with setVid is ready; playback starts right after. */
public interface IPolyvOnPreparedListener2 {
    void onPrepared();
}
