/*
 * Main-side receiver for AlipayPayRunnable's result. A message with what = 1 carries the SDK map,
 * which is wrapped in PayResult. Status "9000" with a known order increments retryCount and shows
 * the delayed dialog, whose timeout queries the order through PayQueryTimeoutListener. Other
 * statuses show a cancel toast, and other what values are ignored.
 */
package com.brireria.ledclazz.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.brireria.ledclazz.bean.PayResult;

import java.util.Map;

/*package-private*/class PayResultHandler extends Handler {
    final EnsurePayActivity activity;

    /*package-private*/PayResultHandler(EnsurePayActivity activity) {
        // The implicit super() binds this Handler to the constructing thread's Looper, so posted
        // results are handled on that thread.
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1: {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                // Only the exact string "9000" counts as success. TextUtils.equals treats null as
                // unequal, so null, "8000" and every other status take the cancel-toast branch.
                String resultStatus = payResult.getResultStatus();
                com.orhanobut.logger.Logger.d("支付宝sdk回调支付结果" + resultStatus);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Success without an orderResponse only logs and returns, so no dialog or
                    // toast appears.
                    if (activity.orderResponse == null) {
                        com.orhanobut.logger.Logger.d("支付宝支付结果查询--订单号为空");
                        return;
                    } else {
                        activity.retryCount++;
                        activity.showDelayedDialog();
                    }
                } else {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                    activity.showToast("用户中途取消了操作");
                }
                break;
            }
        }
    }
}
