// Stand-in for the Polyv video SDK interface of this name (the SDK cannot be had).
package com.easefun.polyvsdk.video.listener;

/** Listener: a video that cannot be played; true = handled. */
public interface IPolyvOnVideoPlayErrorListener2 {
    boolean onVideoPlayError(int errorReason);
}
