/*
 * Forwards a click on an order row's pay button to the adapter's listener with the row position
 * captured at bind time; does nothing while that listener is null.
 */
package com.brireria.ledclazz.adapter;

import android.view.View;

/**
 * 订单“去支付”按钮的监听器
 */
class PayOrderClickListener implements View.OnClickListener {

    final OrderAdapter adapter;

    final int position;

    PayOrderClickListener(OrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onPayClick(position);
        }
    }
}
