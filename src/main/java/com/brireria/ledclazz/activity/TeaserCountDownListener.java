/*
 * Teaser countdown callback for the player activity; onEnd is empty, so the end of the countdown
 * triggers nothing here.
 */
package com.brireria.ledclazz.activity;

import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserCountDownListener;

class TeaserCountDownListener implements IPolyvOnTeaserCountDownListener {

    final PolyvPlayerActivity activity;

    TeaserCountDownListener(PolyvPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnd() {
    }
}
