/*
 * Implements the Polyv SDK's advertisement-out callback for a PolyvPlayerActivity; onOut is given
 * a non-null ad matter but does nothing with it or with the held activity.
 */
package com.brireria.ledclazz.activity;

import android.support.annotation.NonNull;

import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementOutListener2;
import com.easefun.polyvsdk.vo.PolyvADMatterVO;

class AdvertisementOutListener implements IPolyvOnAdvertisementOutListener2 {
    final PolyvPlayerActivity activity;

    AdvertisementOutListener(PolyvPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOut(@NonNull PolyvADMatterVO matter) {
    }
}
