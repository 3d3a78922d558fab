package com.brireria.ledclazz.activity;

import com.brireria.ledclazz.widget.dialog.DelayedDialog;

import prettylogger.PrettyLogger;

class OrderQueryTimeoutListener implements DelayedDialog.QueryTimeOutListener {
    OrderQueryTimeoutListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeout() {
        if (activity.orderId != null) {
            PrettyLogger.trace("支付的订单号是" + activity.orderId);
        }
        // On dialog timeout the order status is queried; orderId only gates the log line.
        activity.orderDetailPresenter.loadOrder(activity.orderId);

    }
    private final OrderDetailActivity activity;
}
