/*
 * Receives the player's advertisement countdown and end callbacks for a PolyvPlayerActivity; both
 * handlers have empty bodies, so neither event changes any state.
 */
package com.brireria.ledclazz.activity;

import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementCountDownListener;

class AdvertisementCountDownListener implements IPolyvOnAdvertisementCountDownListener {
    final PolyvPlayerActivity activity;

    AdvertisementCountDownListener(PolyvPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountDown(int count) {
    }

    @Override
    public void onEnd() {
    }
}
