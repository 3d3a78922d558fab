// Stand-in for the Umeng push SDK's UmengMessageHandler (how messages become notifications in handler mode).
package com.umeng.message;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.umeng.message.entity.UMessage;

/**
 * Default handling of push messages: custom messages are ignored, notifications show the message's
 * title, text and ticker with the app's icon.
 */
public class UmengMessageHandler {
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public Notification getNotification(Context context, UMessage msg) {
        return new Notification.Builder(context)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setTicker(msg.ticker)
                .setSmallIcon(getSmallIconId(context, msg))
                .setLargeIcon(getLargeIcon(context, msg))
                .setAutoCancel(true)
                .getNotification();
    }

    /** The app's icon as a bitmap, or null when it has none that decodes. */
    public Bitmap getLargeIcon(Context context, UMessage msg) {
        int icon = getSmallIconId(context, msg);
        return icon == 0 ? null : BitmapFactory.decodeResource(context.getResources(), icon);
    }

    /** The app's icon. */
    public int getSmallIconId(Context context, UMessage msg) {
        return context.getApplicationInfo().icon;
    }
}
