/*
 * Turns each push message forwarded by UmengNotificationService into a single system notification.
 * It parses the JSON from the "UmengMsg" extra and reports the previously shown message as
 * dismissed. It signs the user out when the body's code is -1. It then replaces any notification
 * already shown with the new one. Click and dismiss intents go back through
 * UmengMsgNotificationBroadcast, which shares the static lastMessage.
 */
package com.brireria.ledclazz.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.orhanobut.logger.Logger;

import app.util.AppPrefs;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.receiver.BroadcastActions;
import com.brireria.ledclazz.receiver.UmengMsgNotificationBroadcast;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class UmengMsgNotificationService extends Service {
    private static final String TAG = UmengMsgNotificationService.class.getName();
    /**
     * The message now on screen. It is set in showNotification, cleared by the broadcast receiver
     * on a click, and reported as dismissed when a newer message arrives.
     */
    public static UMessage lastMessage = null;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky service restarted by the system gets no intent, so there is no message to show.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String msgJson = intent.getStringExtra("UmengMsg");
        Logger.d("收到的消息：" + msgJson);
        try {
            // Malformed JSON throws JSONException, which is printed, and no notification is shown.
            UMessage uMessage = new UMessage(new JSONObject(msgJson));
            if (lastMessage != null) {
                UTrack.getInstance(getApplicationContext()).setClearPrevMessage(true);
                UTrack.getInstance(getApplicationContext()).trackMsgDismissed(lastMessage);
            }
            // getJSONObject throws when "body" is missing, so such a message is neither checked
            // for sign-out nor shown.
            JSONObject body = new JSONObject(msgJson).getJSONObject("body");
            // code -1 means the user has to be signed out
            if (body != null && body.has("code") && body.getInt("code") == -1) {
                // Preferences are initialised with the application context before they are cleared
                // and the sign-out broadcast is sent.
                AppPrefs.init(getApplicationContext());
                AppPrefs.getInstance().clearPrefs();
                sendBroadcast(new Intent(BroadcastActions.ACTION_SIGN_OUT));
            }
            showNotification(uMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void showNotification(UMessage uMessage) {
        // Each notification gets a fresh random id. Because cancelAll runs first, only the newest
        // message stays visible.
        int notificationId = new Random(System.nanoTime()).nextInt();
        lastMessage = uMessage;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        Notification.Builder builder = new Notification.Builder(this);
        builder.setContentTitle(uMessage.title).setContentText(uMessage.text).setTicker(uMessage.ticker).setWhen(System.currentTimeMillis()).setSmallIcon(R.drawable.logo).setAutoCancel(true);
        // getNotification is the older name for build on Notification.Builder.
        Notification notification = builder.getNotification();
        PendingIntent openIntent = buildOpenIntent(this, uMessage);
        // Dismissing and clicking both report back through UmengMsgNotificationBroadcast, with
        // ACTION_DISMISS and ACTION_CLICK.
        notification.deleteIntent = buildDismissIntent(this, uMessage);
        notification.contentIntent = openIntent;
        notificationManager.notify(notificationId, notification);
    }

    private PendingIntent buildOpenIntent(Context context, UMessage uMessage) {
        Intent intent = new Intent();
        intent.setClass(context, UmengMsgNotificationBroadcast.class);
        intent.putExtra(UmengMsgNotificationBroadcast.EXTRA_MSG, uMessage.getRaw().toString());
        intent.putExtra(UmengMsgNotificationBroadcast.EXTRA_ACTION, UmengMsgNotificationBroadcast.ACTION_CLICK);
        // The request code must differ from the dismiss intent's, because the two intents differ
        // only in extras. At time t, open uses (int) t and dismiss uses (int) (t + 1).
        return PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private PendingIntent buildDismissIntent(Context context, UMessage uMessage) {
        Intent intent = new Intent();
        intent.setClass(context, UmengMsgNotificationBroadcast.class);
        intent.putExtra(UmengMsgNotificationBroadcast.EXTRA_MSG, uMessage.getRaw().toString());
        intent.putExtra(UmengMsgNotificationBroadcast.EXTRA_ACTION, UmengMsgNotificationBroadcast.ACTION_DISMISS);
        return PendingIntent.getBroadcast(context, (int) (System.currentTimeMillis() + 1), intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
