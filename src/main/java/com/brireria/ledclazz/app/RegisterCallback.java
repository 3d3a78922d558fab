/*
 * Receives the Umeng push registration result. A non-empty device token is logged and stored in
 * AppPrefs, and a failure is only logged.
 */
package com.brireria.ledclazz.app;

import app.util.AppPrefs;
import com.orhanobut.logger.Logger;

import com.umeng.message.IUmengRegisterCallback;

class RegisterCallback implements IUmengRegisterCallback {
    final LedClassApplication application;

    RegisterCallback(LedClassApplication application) {
        this.application = application;
    }

    @Override
    public void onSuccess(String deviceToken) {
        // A null or empty token skips setDeviceToken, leaving whatever AppPrefs already holds
        // unchanged.
        if (deviceToken != null && !deviceToken.equals("")) {
            Logger.d("register umeng is success");
            Logger.d("deviceToken：" + deviceToken);

            AppPrefs.getInstance().setDeviceToken(deviceToken);
        }
    }

    @Override
    public void onFailure(String code, String description) {
        Logger.d("register umeng is fail");
    }
}
