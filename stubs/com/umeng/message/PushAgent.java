// Stand-in for the Umeng push SDK's PushAgent (the real SDK and its push service cannot be had here).
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's handle on the push service. There is no push server here: register() hands out a device
 * token that stays the same for this install, aliases are recorded, and the handlers the app sets
 * are kept. A message reaches the app by starting the registered push intent service (a subclass of
 * {@link UmengMessageService}) with the message JSON as String extra "body".
 */
public class PushAgent {
    private static final String PREFS = "umeng_push_standin";
    private static final String KEY_DEVICE_TOKEN = "device_token";
    private static PushAgent instance;

    private Context context;
    private final Map<String, String> exclusiveAliases = new HashMap<>();
    private boolean debugMode;
    private int notificationPlaySound;
    private UmengMessageHandler messageHandler;
    private Class<? extends UmengMessageService> pushIntentServiceClass;
    private UmengNotificationClickHandler notificationClickHandler;
    private long appStartTime;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        // The application context of the latest caller (a new one each time the process starts).
        instance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return instance;
    }

    /** Marks the app as started, as the push service's statistics do. */
    public void onAppStart() {
        appStartTime = System.currentTimeMillis();
    }

    /**
     * Hands out this install's device token (made once, kept in the stand-in's own preferences) and
     * reports it to the callback on the main thread.
     */
    public void register(final IUmengRegisterCallback callback) {
        // The token is made and kept on the device and onFailure is never called, unlike the Umeng
        // SDK, which gets the device token from its push servers and can report failure.
        final String token = getRegistrationId();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(token);
                }
            }
        });
    }

    /** The device token of this install, made on first use. */
    public synchronized String getRegistrationId() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_DEVICE_TOKEN, null);
        if (token == null) {
            byte[] bytes = new byte[22];
            new SecureRandom().nextBytes(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            token = sb.toString();
            prefs.edit().putString(KEY_DEVICE_TOKEN, token).commit();
        }
        return token;
    }

    /**
     * Binds the alias to this device; an exclusive alias replaces the one of the same type bound
     * before. The callback hears the outcome on the main thread.
     */
    public void addExclusiveAlias(final String alias, final String aliasType, final UTrack.ICallBack callback) {
        final boolean ok = alias != null && alias.length() > 0 && aliasType != null && aliasType.length() > 0;
        if (ok) {
            synchronized (exclusiveAliases) {
                // Kept only in this process's memory, unlike the Umeng SDK, which binds the alias
                // on its server.
                exclusiveAliases.put(aliasType, alias);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onMessage(ok, ok ? "alias " + alias + " bound for type " + aliasType
                            : "alias and alias type must not be empty");
                }
            }
        });
    }

    /** The alias bound for the type, or null. */
    public String getExclusiveAlias(String aliasType) {
        synchronized (exclusiveAliases) {
            return exclusiveAliases.get(aliasType);
        }
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setNotificationPlaySound(int notificationPlaySound) {
        this.notificationPlaySound = notificationPlaySound;
    }

    /**
     * The handler is only kept and never called here; in the Umeng SDK it builds the notification
     * for each message that arrives.
     */
    public void setMessageHandler(UmengMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public void setPushIntentServiceClass(Class<? extends UmengMessageService> serviceClass) {
        this.pushIntentServiceClass = serviceClass;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler notificationClickHandler) {
        this.notificationClickHandler = notificationClickHandler;
    }
}
