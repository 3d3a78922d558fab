/*
 * Runs one Alipay payment. run() hands payInfo to the SDK's blocking payV2 call and forwards the
 * result map to the activity's pollHandler.
 */
package com.brireria.ledclazz.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import com.orhanobut.logger.Logger;

class AlipayPayTask implements Runnable {
    AlipayPayTask(OrderDetailActivity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }
    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        // payV2 blocks until the Alipay flow ends, so run() must execute on a worker thread rather
        // than the main thread.
        Map<String, String> result = alipay.payV2(payInfo, true);
        Logger.d("msp:" + result.toString());
        Message msg = new Message();
        // AlipayResultHandler.handleMessage handles what = 1, and msg.obj carries the raw result
        // map.
        msg.what = 1;
        msg.obj = result;

        activity.pollHandler.sendMessage(msg);

    }
    private final OrderDetailActivity activity;

    private final String payInfo;
}
