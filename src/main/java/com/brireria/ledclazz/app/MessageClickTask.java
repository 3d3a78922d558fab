/*
 * Runnable that CustomMessageHandler posts to the main thread; it reports the stored push message
 * to Umeng as clicked, using the application context.
 */
package com.brireria.ledclazz.app;

import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

class MessageClickTask implements Runnable {
    final CustomMessageHandler handler;
    final UMessage message;

    MessageClickTask(CustomMessageHandler handler, UMessage message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        UTrack.getInstance(handler.application.getApplicationContext()).trackMsgClick(message);
    }
}
