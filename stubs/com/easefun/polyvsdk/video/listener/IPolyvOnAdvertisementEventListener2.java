// Stand-in for the Polyv video SDK interface of this name (the SDK cannot be had).
package com.easefun.polyvsdk.video.listener;

import com.easefun.polyvsdk.vo.PolyvADMatterVO;

/** Listener: an advertisement shown or clicked. */
public interface IPolyvOnAdvertisementEventListener2 {
    void onShow(PolyvADMatterVO adMatter);

    void onClick(PolyvADMatterVO adMatter);
}
