/*
 * Callback for setting a Umeng push alias from MainActivity. It logs the returned message whatever
 * isSuccess reports and takes no further action.
 */
package com.brireria.ledclazz.activity;

import com.umeng.message.UTrack;

import com.orhanobut.logger.Logger;

class MainPushAliasCallback implements UTrack.ICallBack {
    MainPushAliasCallback(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onMessage(boolean isSuccess, String message) {
        Logger.d("setPushAlias:" + message);
    }
    private final MainActivity activity;
}
