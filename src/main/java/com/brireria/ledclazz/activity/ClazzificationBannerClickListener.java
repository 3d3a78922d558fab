/*
 * Opens the player for a banner's course when a banner item on ClazzificationActivity is tapped.
 * The course uuid comes from the activity's banner list at the clicked index.
 */
package com.brireria.ledclazz.activity;

import com.brireria.ledclazz.widget.BannerView;

/*package-private*/class ClazzificationBannerClickListener implements BannerView.BannerGestureListener {
    /**
     * Held so that each click reads the activity's current banners list and starts the player from
     * that activity.
     */
    final ClazzificationActivity activity;

    /*package-private*/ClazzificationBannerClickListener(ClazzificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerItemClick(int currentItem) {
        // currentItem must be a valid index into activity.banners. An out-of-range index throws
        // before startPlayer runs.
        PolyvPlayerActivity.startPlayer(activity, PolyvPlayerActivity.PlayMode.portrait, null, ClazzDetailActivity.class, activity.banners.get(currentItem).getCourseUuid(), null);
    }
}
