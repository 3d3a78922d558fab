/*
 * Receives the result of Umeng push registration on the main screen. A non-null, non-empty device
 * token is stored through AppPrefs. A failure is only logged and keeps whatever token was saved
 * before.
 */
package com.brireria.ledclazz.activity;

import com.umeng.message.IUmengRegisterCallback;

import app.util.AppPrefs;
import com.orhanobut.logger.Logger;

class MainUmengRegisterCallback implements IUmengRegisterCallback {
    MainUmengRegisterCallback(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(String deviceToken) {
        if (deviceToken != null && !deviceToken.equals("")){
            Logger.d("register umeng is success");
            AppPrefs.getInstance().setDeviceToken(deviceToken);
        }
    }

    @Override
    public void onFailure(String code, String description) {
        Logger.d("register umeng is fail");
    }
    private final MainActivity activity;
}
