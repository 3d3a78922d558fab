// Stand-in for the Umeng push SDK's UmengMessageService (the service the push service delivers messages to).
package com.umeng.message;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the app's push intent service. The push service starts it with the message JSON as String
 * extra "body"; each start is handed to {@link #onMessage} and the service stops when done.
 */
public abstract class UmengMessageService extends Service {
    public abstract void onMessage(Context context, Intent intent);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Runs on the main thread; the Umeng SDK calls onMessage off it.
            onMessage(this, intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
