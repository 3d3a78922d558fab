package com.brireria.ledclazz.app;

import app.util.AppPrefs;
import prettylogger.PrettyLogger;

import com.umeng.message.IUmengRegisterCallback;

class RegisterCallback implements IUmengRegisterCallback {
    final LedClassApplication application;

    RegisterCallback(LedClassApplication application) {
        this.application = application;
    }

    @Override
    public void onSuccess(String deviceToken) {
        if (deviceToken != null && !deviceToken.equals("")) {
            PrettyLogger.trace("register umeng is success");
            PrettyLogger.trace("deviceToken：" + deviceToken);

            AppPrefs.getInstance().setDeviceToken(deviceToken);
        }
    }

    @Override
    public void onFailure(String s, String s1) {
        PrettyLogger.trace("register umeng is fail");
    }
}
