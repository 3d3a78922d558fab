/*
 * Shows the home page floatBar while the list moves rightward and hides it on every other scroll
 * event.
 */
package com.brireria.ledclazz.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class HomeScrollListener extends RecyclerView.OnScrollListener {
    final RonHomePageActivity activity;

    HomeScrollListener(RonHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only dx is checked: dx 3 shows the bar, while dx 0 with any dy, or a negative dx, hides
        // it.
        if (dx >= 1) {
            activity.floatBar.setVisibility(View.VISIBLE);
        } else {
            activity.floatBar.setVisibility(View.GONE);
        }
    }
}
