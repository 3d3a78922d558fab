// Stand-in for the Polyv video SDK interface of this name (the SDK cannot be had).
package com.easefun.polyvsdk.video.listener;

/** Listener: the teaser countdown ended. */
public interface IPolyvOnTeaserCountDownListener {
    void onEnd();
}
