/*
 * Leaves edit mode when the order list pager settles on another page. If isEditing is 1, it is
 * reset to 0 and the right button's text goes back to the edit label. Scroll callbacks are
 * ignored.
 */
package com.brireria.ledclazz.activity;

import android.support.v4.view.ViewPager;

class OrderListPageChangeListener implements ViewPager.OnPageChangeListener {
    OrderListPageChangeListener(OrderListActivity activity) {
        this.activity = activity;
    }
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        if (activity.isEditing == 1) {
            activity.isEditing = 0;
            activity.rightButton.setText("编辑");
        }
    }

    public void onPageScrollStateChanged(int state) {
    }
    private final OrderListActivity activity;
}
