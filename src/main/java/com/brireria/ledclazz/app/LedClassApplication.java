/*
 * Runs process-wide setup when the app starts. It creates the external cache folder, initializes
 * AppPrefs, Universal Image Loader and the orhanobut Logger, then the Polyv video SDK, the WeChat
 * API, Umeng push and Umeng share. The push code depends on state set up here.
 * CustomMessageHandler posts through mainHandler, and RegisterCallback writes the device token
 * into AppPrefs, so AppPrefs.init has to run before initPush.
 */
package com.brireria.ledclazz.app;

import android.app.Application;
import android.os.Handler;

import app.util.AppPrefs;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

import com.easefun.polyvsdk.PolyvDevMountInfo;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.brireria.ledclazz.receiver.CustomNotificationHandler;
import com.brireria.ledclazz.service.UmengNotificationService;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.message.PushAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.io.File;

public class LedClassApplication extends Application {
    private static final String TAG = "LedClassApplication";
    private IWXAPI wxApi;

    /**
     * Created while the Application is constructed, so it is bound to the main thread's looper.
     */
    Handler mainHandler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();

        ensureCacheDir();
        // Must come before initPush, because RegisterCallback stores the device token through
        // AppPrefs.getInstance().
        AppPrefs.init(getApplicationContext());

        // UIL
        initImageLoader();
        // LogLevel.NONE suppresses all Logger output, so the Logger.d calls in this app print
        // nothing. methodCount and methodOffset only shape the stack info shown when logging is
        // on.
        Logger.init("LedClassApplication")
                .methodCount(3)
                .hideThreadInfo()
                .logLevel(LogLevel.NONE)
                .methodOffset(2);
        initPolyvSdk();
        initWeChat();
        initPush();
        initShare();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * 现在外部 SD 卡上创建默认缓存文件夹
     */
    private void ensureCacheDir() {
        // getExternalCacheDir returns null when external storage is unavailable; then nothing is
        // created and null is logged.
        File cacheDir = getExternalCacheDir();

        if (null != cacheDir) {
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
        }
        Logger.d("cacheDir=" + (cacheDir != null ? cacheDir.getAbsolutePath() : null));
    }

    private void initImageLoader() {
        ImageLoaderConfiguration loaderConfiguration = ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(loaderConfiguration);
    }

    /**
     * Credentials are set on the shared client first; the following init calls then run on that
     * same client.
     */
    public void initPolyvSdk() {
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        // 设置开发者信息
        client.setConfig("YOUR_POLYV_CONFIG", "YOUR_POLYV_KEY", "YOUR_POLYV_IV", getApplicationContext());
        client.initSetting(getApplicationContext());
        // 初始化崩溃日志收集
        client.initCrashReport(getApplicationContext());
        // 初始化mount信息
        initPolyvMountInfo();
    }

    /**
     * 初始化DevMountInfo
     */
    private void initPolyvMountInfo() {
        PolyvDevMountInfo.getInstance().init(this, new SdCardLoadCallback(this));
    }

    /**
     * 初始化微信
     */
    private void initWeChat() {
        // The IWXAPI is kept in wxApi; the registerApp result is only logged.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        if (wxApi.registerApp("YOUR_WECHAT_APP_ID")) {
            Logger.d("app is register to weChat success");
        } else {
            Logger.d("app is register to weChat fail");
        }
    }

    private void initPush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setDebugMode(false);
        mPushAgent.setNotificationPlaySound(1);

        // The message handler, push intent service and click handler are all attached before
        // register() is called.
        mPushAgent.setMessageHandler(new CustomMessageHandler(this));
        mPushAgent.setPushIntentServiceClass(UmengNotificationService.class);

        mPushAgent.setNotificationClickHandler(new CustomNotificationHandler());

        //注册推送服务
        mPushAgent.register(new RegisterCallback(this));
    }

    /**
     * 初始化分享
     */
    private void initShare() {
        // Gets the UMShareAPI instance and turns off share debug mode before each platform's keys
        // are set.
        UMShareAPI.get(this);
        Config.DEBUG = false;
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com");
    }
}
