// Stand-in for the Polyv video SDK interface of this name (the SDK cannot be had).
package com.easefun.polyvsdk.video.listener;

/** Listener: player info events (android.media.MediaPlayer MEDIA_INFO_* codes). */
public interface IPolyvOnInfoListener2 {
    boolean onInfo(int what, int extra);
}
