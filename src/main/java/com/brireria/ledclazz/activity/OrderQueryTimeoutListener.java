/*
 * Reloads the order when the delayed query dialog reports a timeout, by calling the order detail
 * presenter's loadOrder with orderId. The id is logged only when non-null, but loadOrder is called
 * in both cases.
 */
package com.brireria.ledclazz.activity;

import com.brireria.ledclazz.widget.dialog.DelayedDialog;

import com.orhanobut.logger.Logger;

class OrderQueryTimeoutListener implements DelayedDialog.QueryTimeOutListener {
    OrderQueryTimeoutListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeout() {
        if (activity.orderId != null) {
            Logger.d("支付的订单号是" + activity.orderId);
        }
        activity.orderDetailPresenter.loadOrder(activity.orderId);

    }
    private final OrderDetailActivity activity;
}
