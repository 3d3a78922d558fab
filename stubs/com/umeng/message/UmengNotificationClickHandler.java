// Stand-in for the Umeng push SDK's UmengNotificationClickHandler (notification taps in handler mode).
package com.umeng.message;

/**
 * Base of the app's notification click handler. The app sets one on the PushAgent and overrides
 * nothing; the stand-in push service never shows notifications itself, so it only keeps it.
 */
public class UmengNotificationClickHandler {
}
