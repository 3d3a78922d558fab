/*
 * On any broadcast it receives, registers the app with the WeChat open SDK under the given app id
 * and logs when registration succeeds.
 */
package com.brireria.ledclazz.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (WXAPIFactory.createWXAPI(context, null).registerApp("YOUR_WX_APP_ID")) {
            Logger.d("app已经注册到微信");
        }
    }
}
