/*
 * Opens the course behind a tapped home-page banner. The banner index selects an entry in the
 * activity's banners list, so it must be within that list's bounds. That entry's course UUID goes
 * to PolyvPlayerActivity.startPlayer in portrait mode, with ClazzDetailActivity as the target.
 */
package com.brireria.ledclazz.activity;

import com.brireria.ledclazz.widget.BannerView;

class BannerItemClickListener implements BannerView.BannerGestureListener {
    BannerItemClickListener(HomePageActivity activity) {
        this.activity = activity;
    }
    public void onBannerItemClick(int index) {
        PolyvPlayerActivity.startPlayer(
                activity,
                PolyvPlayerActivity.PlayMode.portrait,
                null,
                ClazzDetailActivity.class,
                activity.banners.get(index).getCourseUuid(),
                null);
    }
    private final HomePageActivity activity;
}
