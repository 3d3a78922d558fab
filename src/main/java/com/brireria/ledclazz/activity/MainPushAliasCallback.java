package com.brireria.ledclazz.activity;

import com.umeng.message.UTrack;

import prettylogger.PrettyLogger;

class MainPushAliasCallback implements UTrack.ICallBack {
    MainPushAliasCallback(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onMessage(boolean isSuccess, String message) {
        PrettyLogger.trace("setPushAlias:" + message);
    }
    private final MainActivity activity;
}
