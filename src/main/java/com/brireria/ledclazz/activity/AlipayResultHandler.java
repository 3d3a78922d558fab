/*
 * Handles Alipay results for the order screen. A what = 1 message carrying the SDK's result map is
 * wrapped in PayResult, and its resultStatus decides the outcome. On success, the order screen
 * records the payment and opens its polling dialog; any other status shows a cancellation toast.
 * Messages with any other what value fall through the switch untouched.
 */
package com.brireria.ledclazz.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.brireria.ledclazz.bean.PayResult;

import java.util.Map;

import com.orhanobut.logger.Logger;

class AlipayResultHandler extends Handler {
    AlipayResultHandler(OrderDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // This is an unchecked cast: msg.obj must be the Map<String, String> that
                // AlipayPayTask places in the message.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                Logger.d("resultInfo" + payResult.getResult());
                String resultStatus = payResult.getResultStatus();
                Logger.d("支付宝sdk回调支付结果" + resultStatus);
                // resultStatus 为“9000”代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // With no order id there is nothing to poll, so the method returns before
                    // setting paymentSucceeded, counting the retry or showing the dialog.
                    if (activity.orderId == null) {
                        Logger.d("支付宝支付结果查询--订单号为空");
                        return;
                    }
                    activity.paymentSucceeded = true;
                    activity.retryCount++;
                    activity.showPollingDialog();

                } else {
                    // 其他值判断为支付失败
                    activity.showToast("用户中途取消了操作");
                }
                break;
        }
    }
    private final OrderDetailActivity activity;
}
