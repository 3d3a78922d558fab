/*
 * When the DelayedDialog's wait times out, asks payPresenter to load the order by the current
 * order number.
 */
package com.brireria.ledclazz.activity;

import com.brireria.ledclazz.widget.dialog.DelayedDialog;

/*package-private*/class PayQueryTimeoutListener implements DelayedDialog.QueryTimeOutListener {
    final EnsurePayActivity activity;

    /*package-private*/PayQueryTimeoutListener(EnsurePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeout() {
        // Without an orderResponse there is no order number, so the timeout is ignored.
        if (activity.orderResponse != null) {
            // 延时查询超时后按订单号主动查询
            activity.payPresenter.loadOrder(activity.orderResponse.getOrderNo());
        }
    }
}
