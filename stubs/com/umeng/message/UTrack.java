// Stand-in for the Umeng push SDK's UTrack (message statistics; no statistics server here).
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Takes the message clicks and dismissals the app reports; with no statistics server here, they
 * go nowhere.
 */
public class UTrack {
    /** Outcome of an alias call. */
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }

    private static UTrack instance;

    private UTrack() {
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public void trackMsgClick(UMessage message) {
    }

    public void trackMsgDismissed(UMessage message) {
    }

    public void setClearPrevMessage(boolean clearPrevMessage) {
    }
}
