/*
 * Receives the choice from the pay-way dialog. WeChat sets payType 0 and Alipay sets payType 1.
 * Either way the shown pay-way label is updated and the activity's pollTask is posted to
 * pollHandler after 100 ms.
 */
package com.brireria.ledclazz.activity;

import com.brireria.ledclazz.widget.dialog.PayWayDialog;

class OrderPayWayListener implements PayWayDialog.PayWayDialogListener {
    OrderPayWayListener(OrderDetailActivity activity) {
        this.activity = activity;
    }
    public void wechatPay() {
        activity.payType = 0;
        activity.payWayText.setText("微信支付");
        activity.pollHandler.postDelayed(activity.pollTask, 100);
    }

    public void alipay() {
        activity.payType = 1;
        activity.payWayText.setText("支付宝");

        activity.pollHandler.postDelayed(activity.pollTask, 100);
    }
    private final OrderDetailActivity activity;
}
