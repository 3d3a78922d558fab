/*
 * Push SDK callback that forwards each received message body, unparsed, to
 * UmengMsgNotificationService in the "UmengMsg" extra, where it is parsed and shown.
 */
package com.brireria.ledclazz.service;

import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;

import com.umeng.message.UmengMessageService;
import com.umeng.message.common.UmLog;

public class UmengNotificationService extends UmengMessageService {
    @Override
    public void onMessage(Context context, Intent intent) {
        UmLog.d("UmengNotificationService", "onMessage");
        String body = intent.getStringExtra("body");
        Intent msgIntent = new Intent();
        msgIntent.setClass(context, UmengMsgNotificationService.class);
        msgIntent.putExtra("UmengMsg", body);
        context.startService(msgIntent);
        Logger.d("接收服务");
    }
}
