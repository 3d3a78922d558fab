package com.brireria.ledclazz.receiver;

import com.umeng.message.UmengNotificationClickHandler;

/**
 * Notification taps in the push SDK's handler mode. The app keeps the SDK's default handling (open
 * the app); its own notifications, shown by UmengMsgNotificationService, report taps through
 * UmengMsgNotificationBroadcast instead.
 */
public class CustomNotificationHandler extends UmengNotificationClickHandler {
}
