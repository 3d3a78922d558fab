// Stand-in for the Polyv video SDK interface of this name (the SDK cannot be had).
package com.easefun.polyvsdk.video.listener;

/** Listener: gesture: LeftUp on the video (end = the touch ended). */
public interface IPolyvOnGestureLeftUpListener {
    void callback(boolean start, boolean end);
}
