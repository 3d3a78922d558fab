/*
 * Customizes Umeng push handling. Custom messages are posted to the application's mainHandler as a
 * MessageClickTask, which reports them to Umeng as clicked. Notifications with builder_id 1 are
 * built from the notification_view layout filled with the message's title, text and icons. Any
 * other builder_id falls back to the library's default notification.
 */
package com.brireria.ledclazz.app;

import android.app.Notification;
import android.content.Context;
import android.widget.RemoteViews;

import com.orhanobut.logger.Logger;

import com.brireria.ledclazz.R;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

class CustomMessageHandler extends UmengMessageHandler {
    /**
     * Supplies mainHandler for posting and the application context that MessageClickTask uses.
     */
    final LedClassApplication application;

    CustomMessageHandler(LedClassApplication application) {
        this.application = application;
    }

    @Override
    public void dealWithCustomMessage(Context context, UMessage msg) {
        // The Handler was created while the Application was constructed, so the task runs on the
        // main thread.
        application.mainHandler.post(new MessageClickTask(this, msg));
    }

    @Override
    public Notification getNotification(Context context, UMessage msg) {
        // builder_id selects the layout; only 1 gets the custom view.
        switch (msg.builder_id) {
            case 1:
                Notification.Builder builder = new Notification.Builder(context);
                RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
                        R.layout.notification_view);

                myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                myNotificationView.setImageViewBitmap(R.id.notification_large_icon,
                        getLargeIcon(context, msg));
                myNotificationView.setImageViewResource(R.id.notification_small_icon,
                        getSmallIconId(context, msg));

                // The same small icon id is used in the custom view and on the builder.
                // Auto-cancel removes the notification when tapped.
                builder.setContent(myNotificationView)
                        .setSmallIcon(getSmallIconId(context, msg))
                        .setTicker(msg.ticker)
                        .setAutoCancel(true);

                Logger.d("回调我的Notification");

                return builder.getNotification();
            default:
                //其他builder_id使用默认通知
                Logger.d("回调我的Notification－000000");
                return super.getNotification(context, msg);
        }
    }

}
