/*
 * Receives the click and dismiss intents that UmengMsgNotificationService attaches to its
 * notifications. Each intent carries the raw message JSON under EXTRA_MSG and the action code
 * under EXTRA_ACTION. The receiver rebuilds the message and reports the click or dismissal to the
 * push SDK. On a click it also opens MainActivity.
 */
package com.brireria.ledclazz.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brireria.ledclazz.activity.MainActivity;
import com.brireria.ledclazz.service.UmengMsgNotificationService;
import com.umeng.message.UTrack;
import com.umeng.message.common.UmLog;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class UmengMsgNotificationBroadcast extends BroadcastReceiver {
    public static final String EXTRA_ACTION = "ACTION";
    public static final String EXTRA_MSG = "MSG";
    private static final String TAG = UmengMsgNotificationBroadcast.class.getName();
    public static final int ACTION_CLICK = 10;
    public static final int ACTION_DISMISS = 11;
    /**
     * Used when EXTRA_ACTION is absent; it falls into the branch that does nothing.
     */
    public static final int NO_ACTION = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        String msgJson = intent.getStringExtra(EXTRA_MSG);
        int action = intent.getIntExtra(EXTRA_ACTION, NO_ACTION);
        try {
            // Parsing comes first, so malformed or missing JSON skips reporting for both actions
            // and only prints the exception.
            UMessage uMessage = new UMessage(new JSONObject(msgJson));
            switch (action) {
                case ACTION_CLICK:
                    UmLog.d(TAG, "click notification");
                    UTrack.getInstance(context).setClearPrevMessage(true);
                    // Clearing the shared last message stops the service from also reporting this
                    // clicked message as dismissed when the next message arrives.
                    UmengMsgNotificationService.lastMessage = null;
                    UTrack.getInstance(context).trackMsgClick(uMessage);
                    // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver context.
                    context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return;
                case ACTION_DISMISS:
                    UmLog.d(TAG, "dismiss notification");
                    UTrack.getInstance(context).setClearPrevMessage(true);
                    UTrack.getInstance(context).trackMsgDismissed(uMessage);
                    return;
                default:
                    return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
