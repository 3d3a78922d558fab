/*
 * Scroll listener for HomePageActivity's list that sets floatBar's visibility from the first
 * visible position alone; it does nothing with changes in scroll state.
 */
package com.brireria.ledclazz.activity;

import android.view.View;
import android.widget.AbsListView;

/**
 * Sticky zone bar of the home list: the list's first header is the banner, the second the zone
 * bar. Once the banner has scrolled off, the zone bar reaches the top and the floating copy
 * (float_bar) is shown over it; otherwise the floating copy is hidden.
 */
/*package-private*/class HomePageScrollListener implements AbsListView.OnScrollListener {
    final HomePageActivity activity;

    /*package-private*/HomePageScrollListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Position 0 is the banner, so the bar stays GONE while the banner is first; from position
        // 1 on, for example firstVisibleItem 3, it is VISIBLE.
        int visibility = firstVisibleItem >= 1 ? View.VISIBLE : View.GONE;
        // onScroll fires often while scrolling, so visibility is set only when it differs from the
        // current value.
        if (activity.floatBar.getVisibility() != visibility) {
            activity.floatBar.setVisibility(visibility);
        }
    }
}
