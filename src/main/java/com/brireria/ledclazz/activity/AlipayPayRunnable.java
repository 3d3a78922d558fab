/*
 * Runs an Alipay payment for an order string and passes the SDK's result map back to
 * EnsurePayActivity. run() waits on payV2 on whatever thread runs it, then posts the map to the
 * activity's handler.
 */
package com.brireria.ledclazz.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/*package-private*/class AlipayPayRunnable implements Runnable {
    final EnsurePayActivity activity;
    final String orderInfo;

    /*package-private*/AlipayPayRunnable(EnsurePayActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        Map<String, String> result = alipay.payV2(orderInfo, true);
        com.orhanobut.logger.Logger.d("msp", result.toString());
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        // The message's what = 1 must match the case 1 branch in PayResultHandler, which casts obj
        // back to a Map<String, String>.
        activity.handler.sendMessage(msg);
    }
}
