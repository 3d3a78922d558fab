/*
 * Teaser-out callback for the player activity; onOut receives a non-null string and ignores it, so
 * the app takes no action here.
 */
package com.brireria.ledclazz.activity;

import android.support.annotation.NonNull;

import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserOutListener;

class TeaserOutListener implements IPolyvOnTeaserOutListener {

    final PolyvPlayerActivity activity;

    TeaserOutListener(PolyvPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOut(@NonNull String s) {
    }
}
