/*
 * Click listener on the order detail screen that opens the pay-way choice dialog through
 * OrderDetailActivity.showPayWayDialog.
 */
package com.brireria.ledclazz.activity;

import android.view.View;

class OrderDetailClickListener implements View.OnClickListener {
    OrderDetailClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.showPayWayDialog();
    }
    private final OrderDetailActivity activity;
}
