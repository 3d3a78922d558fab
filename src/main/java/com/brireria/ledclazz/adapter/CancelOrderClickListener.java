/*
 * Forwards a click on an order row's cancel button to the owning adapter's listener with the row
 * position captured at bind time; does nothing while that listener is null.
 */
package com.brireria.ledclazz.adapter;

import android.view.View;

/**
 * "取消订单"按钮的监听器
 */
class CancelOrderClickListener implements View.OnClickListener {

    final OrderAdapter adapter;

    final int position;

    CancelOrderClickListener(OrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onCancelClick(position);
        }
    }
}
