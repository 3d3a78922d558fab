// Stand-in for the Polyv video SDK interface of this name (the SDK cannot be had).
package com.easefun.polyvsdk.video.listener;

/** Listener: the countdown of an advertisement. */
public interface IPolyvOnAdvertisementCountDownListener {
    void onCountDown(int count);

    void onEnd();
}
