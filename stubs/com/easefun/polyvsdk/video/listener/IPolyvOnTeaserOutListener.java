// Stand-in for the Polyv video SDK interface of this name (the SDK cannot be had).
package com.easefun.polyvsdk.video.listener;

/** Listener: a teaser is shown. */
public interface IPolyvOnTeaserOutListener {
    void onOut(String teaserUrl);
}
