/*
 * Settings screen with two Wi-Fi checkboxes stored in AppPrefs, the offline cache size and a way
 * to clear it, the video storage choice, an about page, an update check and logout. The rows are
 * wired to onClick, which dispatches on the view id. Reading the cache size and clearing the cache
 * each do their work on an io thread and deliver to a subscriber on the main thread. The size
 * subscriber is kept in a field so that onDestroy can unsubscribe it. The cache work and the
 * logout steps run only when AppPrefs holds a token.
 */
package com.brireria.ledclazz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.easefun.polyvsdk.PolyvDevMountInfo;
import com.brireria.ledclazz.R;
import com.brireria.ledclazz.base.FitWindowBaseActivity;
import com.brireria.ledclazz.bean.response.ApkVersionRespone;
import com.brireria.ledclazz.download.DownloadStore;
import com.brireria.ledclazz.download.RonVideoDownloadService;

import app.api.BaseRepository;
import app.api.UpdateRepository;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;
import app.util.AppPrefs;
import app.util.AppUtils;
import app.view.UpdateView;
import rx.schedulers.Schedulers;

public class SettingActivity extends FitWindowBaseActivity implements View.OnClickListener, UpdateView {
    private CheckBox wifiDownloadBox;
    private CheckBox wifiPlayBox;
    TextView cacheSizeText;
    TextView downloadPathText;
    private TextView apkVersionText;
    private UpdateRepository presenter = new UpdateRepository(this);
    /**
     * Set in onCreate only when a token exists; otherwise it stays null.
     */
    DownloadStore cacheManager = null;
    int storageType = 1;
    /**
     * Held so that onDestroy can drop it together with the subscriber.
     */
    private Observable cacheSizeObservable = null;
    Handler handler = new Handler();
    /**
     * A single subscriber instance for the cache-size load; onDestroy unsubscribes it and sets it
     * to null.
     */
    private Subscriber subscriber = new CacheSizeSubscriber(this);
    Runnable clearCacheFailTask = new ClearCacheFailRunnable(this);

    @Override
    protected int getLayoutId() {
        return R.layout.setting_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText("更多设置");
        wifiDownloadBox = (CheckBox) findViewById(R.id.wifi_download_state);
        wifiDownloadBox.setOnClickListener(this);
        wifiPlayBox = (CheckBox) findViewById(R.id.wifi_play_state);
        wifiPlayBox.setOnClickListener(this);
        cacheSizeText = (TextView) findViewById(R.id.cacheSize);
        downloadPathText = (TextView) findViewById(R.id.downloadPath);
        // A module strategy of 1 is labelled internal storage, and any other value external
        // storage.
        downloadPathText.setText(AppPrefs.getInstance().getModuleStrategy() == 1 ? "手机内部存储" : "手机外部存储");
        wifiDownloadBox.setChecked(AppPrefs.getInstance().isNotWifiDownload());
        wifiPlayBox.setChecked(AppPrefs.getInstance().isNotWifiPlay());
        (findViewById(R.id.clean_cache)).setOnClickListener(this);
        (findViewById(R.id.downloadPathManger)).setOnClickListener(this);
        (findViewById(R.id.about_rocoo)).setOnClickListener(this);
        (findViewById(R.id.version_update)).setOnClickListener(this);
        (findViewById(R.id.exit_system)).setOnClickListener(this);
        apkVersionText = (TextView) findViewById(R.id.apk_version);
        apkVersionText.setText("V" + AppUtils.getVersionName(this));
        // Without a token the cache size is not computed and its label is left blank.
        if (AppPrefs.getInstance().getToken() != null) {
            cacheManager = DownloadStore.getInstance(this);
            loadCacheSize();
        } else {
            cacheSizeText.setText("");
        }
    }

    private void loadCacheSize() {
        // The size is worked out on an io thread and handed to subscriber on the main thread,
        // where the views can be updated.
        cacheSizeObservable = Observable.create(new CacheSizeOnSubscribe(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        cacheSizeObservable.subscribe(subscriber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a late cache size from reaching a destroyed screen; the fields are
        // then cleared.
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
            subscriber = null;
            cacheSizeObservable = null;
        }
    }

    /**
     * Uses the same thread split as loadCacheSize, with a new ClearCacheSubscriber on each call
     * that is not kept in a field.
     */
    final void clearCache() {
        Observable.create(new ClearCacheOnSubscribe(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClearCacheSubscriber(this));
    }

    /**
     * Confirm and cancel are handled by separate listener classes built with this activity.
     */
    protected void showClearCacheDialog() {
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("清除缓存，将删除离线缓存视频，你确定要清除？")
                .setPositiveButton("确定", new ClearCacheConfirmListener(this))
                .setNegativeButton("取消", new ClearCacheCancelListener(this)).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clean_cache:
                // Without a token this click does nothing.
                if (AppPrefs.getInstance().getToken() != null) {
                    showClearCacheDialog();
                    break;
                }
                break;
            case R.id.wifi_play_state:
                // A CheckBox has already toggled when its click listener runs, so isChecked
                // returns the new state, and that is what gets stored.
                AppPrefs.getInstance().setNotWifiPlay(wifiPlayBox.isChecked());
                break;
            case R.id.wifi_download_state:
                AppPrefs.getInstance().setNotWifiDownload(wifiDownloadBox.isChecked());
                break;
            case R.id.downloadPathManger:
                // There are two guards before the dialog: some storage must be available, and the
                // external card path must be non-empty. Each failure only shows a toast.
                if (!PolyvDevMountInfo.getInstance().isSDCardAvaiable()) {
                    showToast("没有可用的存储设备,不能使用视频缓存功能");
                    break;
                }
                if (TextUtils.isEmpty(PolyvDevMountInfo.getInstance().getExternalSDCardPath())) {
                    showToast("没有可用的外置存储卡");
                    break;
                }
                showDownloadPathDialog();
                break;
            case R.id.about_rocoo:
                startActivity(new Intent(this, AboutBrireriaActivity.class));
                break;
            case R.id.version_update:
                checkUpdate();
                break;
            case R.id.exit_system:
                exitSystem();
                break;
            default:
                return;
        }
    }

    @Override
    protected BaseRepository createPresenter() {
        return presenter;
    }

    private void showDownloadPathDialog() {
        View v = LayoutInflater.from(this).inflate(R.layout.story_mudle_layout, null);
        // Both option listeners receive the inflated view v along with this activity.
        v.findViewById(R.id.stro0_stroryCache).setOnClickListener(new InternalStorageOptionListener(this, v));
        v.findViewById(R.id.stro1_stroryCache).setOnClickListener(new ExternalStorageOptionListener(this, v));
        new AlertDialog.Builder(this)
                .setTitle("视频缓存路径").setView(v)
                .setPositiveButton("确定", new StorageChoiceListener(this))
                .setNegativeButton("取消", new StorageDialogDismissListener(this)).show();
    }

    private void exitSystem() {
        // When logged in, this stops the download service, clears all prefs and sends the two
        // update broadcasts; the screen closes either way.
        if (AppPrefs.getInstance().getToken() != null) {
            stopService(new Intent(this, RonVideoDownloadService.class));
            AppPrefs.getInstance().clearPrefs();
            this.sendBroadcast(new Intent("com.rocoo.update.userInfo"));
            this.sendBroadcast(new Intent("com.rocoo.update.myclazz"));
        }
        onBackPressed();
    }

    /**
     * The chosen mode is passed on to the callback given to PolyvDevMountInfo's init.
     */
    void initStorage(int storageMode) {
        PolyvDevMountInfo.getInstance().init(this, new DownloadDirLoadCallback(this, storageMode));
    }

    private void checkUpdate() {
        this.presenter.checkUpdate();
    }

    @Override
    public void onVersionChecked(ApkVersionRespone respone) {
        if (respone != null) {
            int versionCode = AppUtils.getVersionCode(this);
            // A server version of 0, or one not above the installed code, counts as up to date.
            // For example, installed 12 and server 13 with a download URL and isForceUpdate "Y"
            // opens a forced update dialog. The "Y" match is exact and case-sensitive, and a null
            // answer does nothing.
            if (respone.getVersion() == 0 || respone.getVersion() <= versionCode) {
                showToast("当前版本是最新版本");
            } else {
                if (!TextUtils.isEmpty(respone.getDownloadUrl())) {
                    boolean forceUpate = (respone.getIsForceUpdate() != null) && (respone.getIsForceUpdate().equals("Y"));
                    showUpdateDialog(this, respone.getRemark(), respone.getDownloadUrl(), forceUpate);
                } else {
                    showToast("安装包下载地址为空");
                }
            }
        }
    }
}
