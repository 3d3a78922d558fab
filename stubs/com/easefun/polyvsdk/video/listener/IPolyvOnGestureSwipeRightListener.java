// Stand-in for the Polyv video SDK interface of this name (the SDK cannot be had).
package com.easefun.polyvsdk.video.listener;

/** Listener: gesture: SwipeRight on the video (end = the touch ended). */
public interface IPolyvOnGestureSwipeRightListener {
    void callback(boolean start, boolean end);
}
