// Stand-in for the Polyv video SDK interface of this name (the SDK cannot be had).
package com.easefun.polyvsdk.video.listener;

/** Listener: a player error that no play-error listener handled. */
public interface IPolyvOnErrorListener2 {
    boolean onError();
}
