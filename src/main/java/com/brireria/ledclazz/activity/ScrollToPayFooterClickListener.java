/*
 * On click, scrolls EnsurePayActivity's scroll view to the absolute position x = 0, y =
 * getTenDpPx(), not by a relative offset.
 */
package com.brireria.ledclazz.activity;

import android.view.View;

/*package-private*/class ScrollToPayFooterClickListener implements View.OnClickListener {
    final EnsurePayActivity activity;

    /*package-private*/ScrollToPayFooterClickListener(EnsurePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.scrollView.scrollTo(0, activity.getTenDpPx());
    }
}
