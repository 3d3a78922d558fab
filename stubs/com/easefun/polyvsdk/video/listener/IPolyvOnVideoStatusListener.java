// Stand-in for the Polyv video SDK interface of this name (the SDK cannot be had).
package com.easefun.polyvsdk.video.listener;

/** Listener: the video's load status; codes below 60 are errors. */
public interface IPolyvOnVideoStatusListener {
    void onStatus(int status);
}
