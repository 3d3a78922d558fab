/*
 * Receives the result of a WeChat payment and passes it on as an app broadcast carrying the result
 * code, then closes itself. onCreate lets the SDK's handleIntent dispatch to onReq or onResp. When
 * the intent is not one the SDK handles, the activity finishes at once.
 */
package com.brireria.ledclazz.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调: WeChat returns the pay result to this activity, which hands it on as the
 * "weixin.pay.status" broadcast (int extra "code" = errCode: 0 paid, -1 error, -2 cancelled) that
 * EnsurePayActivity and OrderDetailActivity listen for.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Only payment responses are broadcast; any other response type just closes the
            // screen.
            sendBroadcast(new Intent("weixin.pay.status").putExtra("code", resp.errCode));
        }
        finish();
    }
}
