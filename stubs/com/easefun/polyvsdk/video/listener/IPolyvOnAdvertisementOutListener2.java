// Stand-in for the Polyv video SDK interface of this name (the SDK cannot be had).
package com.easefun.polyvsdk.video.listener;

import com.easefun.polyvsdk.vo.PolyvADMatterVO;

/** Listener: an advertisement is shown (out). */
public interface IPolyvOnAdvertisementOutListener2 {
    void onOut(PolyvADMatterVO adMatter);
}
