package com.brireria.ledclazz.activity;

import com.brireria.ledclazz.widget.BannerView;

class HomeBannerGestureListener implements BannerView.BannerGestureListener {
    final RonHomePageActivity activity;

    HomeBannerGestureListener(RonHomePageActivity activity) {
        this.activity = activity;
    }

    /**
     * position indexes activity.advs. Unlike class items, a null
     * courseUuid is passed straight to the player.
     */
    @Override
    public void onBannerItemClick(int position) {
        PolyvPlayerActivity.startPlayer(activity,
            PolyvPlayerActivity.PlayMode.portrait, null,
            ClazzDetailActivity.class, activity.advs.get(position).getCourseUuid(), null);
    }
}
