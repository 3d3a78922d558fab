// Stand-in for the Umeng push SDK's UTrack (message statistics; no statistics server here).
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the message clicks and dismissals the app reports, in place of sending them to the push
 * service's statistics.
 */
public class UTrack {
    /** Outcome of an alias call. */
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }

    private static UTrack instance;

    private final List<UMessage> clickedMessages = new ArrayList<>();
    private final List<UMessage> dismissedMessages = new ArrayList<>();
    private boolean clearPrevMessage;

    private UTrack() {
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public synchronized void trackMsgClick(UMessage message) {
        clickedMessages.add(message);
    }

    public synchronized void trackMsgDismissed(UMessage message) {
        dismissedMessages.add(message);
    }

    public synchronized void setClearPrevMessage(boolean clearPrevMessage) {
        this.clearPrevMessage = clearPrevMessage;
    }

    /** Messages reported as clicked, oldest first. */
    public synchronized List<UMessage> getClickedMessages() {
        return new ArrayList<>(clickedMessages);
    }

    /** Messages reported as dismissed, oldest first. */
    public synchronized List<UMessage> getDismissedMessages() {
        return new ArrayList<>(dismissedMessages);
    }
}
