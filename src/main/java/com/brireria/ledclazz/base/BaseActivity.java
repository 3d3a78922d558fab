/*
 * Base activity that connects a presenter to the view, finds the common toolbar views, and gives
 * subclasses image loading, camera and album capture, dialogs, toasts and update downloads. In
 * onCreate the subclass supplies the layout and the presenter, the presenter receives this
 * activity as its view, and onDestroy clears the presenter again. Dialog clicks are handled by
 * listener classes in this package, which reach private members through the static invoke methods
 * and read or reset the package-visible dialog fields. The photo helpers store the target file in
 * photoFile and start activities whose results come back tagged with the request code constants.
 */
package com.brireria.ledclazz.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.BaseRepository;
import app.util.AppPrefs;
import app.util.AppUtils;
import app.view.BaseView;
import provider.FileUriProvider;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.brireria.ledclazz.R;
import com.brireria.ledclazz.activity.LoginActivity;
import com.brireria.ledclazz.apkupdate.ApkUpdater;
import com.brireria.ledclazz.apkupdate.DownloadConfig;
import com.brireria.ledclazz.widget.MyToast;
import com.brireria.ledclazz.widget.dialog.DIYDialog;
import com.brireria.ledclazz.widget.dialog.WaittingDialog;
import com.brireria.ledclazz.widget.dialog.WarnDialog;
import com.umeng.message.PushAgent;

import java.io.File;

/**
 * 全局基础Activity
 * 
 */
public abstract class BaseActivity<V,T extends BaseRepository<V>> extends AppCompatActivity implements BaseView{

    /**
     * Request codes passed to startActivityForResult so the result callback can tell camera, album
     * and crop results apart; they must stay distinct.
     */
    protected static final int cameraRequestCode = 666;
    protected static final int albumRequestCode = 888;
    protected static final int cropRequestCode = 999;

    /**
     * Set by takePhoto and pickPhotoFromAlbum just before their activity starts, so it holds the
     * file of the most recent request when the result arrives.
     */
    protected File photoFile;
    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader = null;

    /**
     * Created by createPresenter in onCreate and may be null; each use in this class checks for
     * that.
     */
    protected T presenter;

    protected ImageButton backButton;
    public TextView rightButton;
    protected TextView titleView;
    /**
     * Built the first time the session expires and reused on later expiries.
     */
    AlertDialog expiredDialog = null;
    /**
     * Package-visible so the photo and sex listeners can dismiss and reset it; each show call
     * replaces it with a new dialog.
     */
    DIYDialog diyDialog = null;
    private WarnDialog warnDialog = null;
    private WaittingDialog waitingDialog = null;
    /**
     * Read on every touch dispatch. It is true by default, so the soft keyboard hides when the
     * user taps outside the focused input.
     */
    private boolean hideKeyboardOnTouch = true;

    // Entry points for the listener classes of this package
    static void invokeDismissWarnDialog(BaseActivity activity) {
        activity.dismissWarnDialog();
    }

    static void invokeStartApkDownload(BaseActivity activity, Activity target, String url) {
        activity.startApkDownload(target, url);
    }

    static void invokeStartLoginActivity(BaseActivity activity) {
        activity.startLoginActivity();
    }

    /**
     * Starts LoginActivity when the token is null or empty. The return value tells whether the
     * token is non-empty.
     */
    public boolean checkLogin(Activity activity){
        String token = AppPrefs.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            startActivity(new Intent(activity, LoginActivity.class));
        }
        return !TextUtils.isEmpty(token);
    }

    protected abstract int getLayoutId();
    protected abstract T createPresenter();


    /**
     * Display an image from url string into image view
     * @param url the url of the image resource
     * @param imageView the image view needs update
     */
    protected void displayImage(String url, ImageView imageView) {
        // Depends on onCreate having set imageLoader; calling this earlier throws a
        // NullPointerException.
        imageLoader.displayImage(url, imageView, displayOptions);
    }

    protected void displayImage(String url, ImageView imageView, ImageLoadingListener loadingListener) {
        // A null listener is swapped for a no-op SimpleImageLoadingListener, so callers may pass
        // null.
        imageLoader.displayImage(url, imageView, displayOptions, loadingListener == null ? new SimpleImageLoadingListener() : loadingListener);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(getLayoutId());
        presenter = createPresenter();
        if (presenter != null){
            // The unchecked cast assumes each subclass implements the view type V that its
            // repository expects.
            presenter.set((V) this);
        }

        // All three toolbar views are optional. findViewById returns null when the layout lacks
        // the id, so the back button gets a listener only when present, and titleView and
        // rightButton may stay null.
        backButton = (ImageButton) this.findViewById(R.id.backBtn);
        if (backButton != null){
            backButton.setOnClickListener(new BackClickListener(this));
        }
        titleView = (TextView) this.findViewById(R.id.activityTitleTxt);
        rightButton = (TextView) this.findViewById(R.id.rightBtn);

        imageLoader = ImageLoader.getInstance();
        // Every image shows default_image while loading, for an empty URI and on failure, and is
        // cached both in memory and on disk.
        displayOptions =new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_image)
                .showImageForEmptyUri(R.drawable.default_image)
                .showImageOnFail(R.drawable.default_image)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
        // Reports the app start to the Umeng push agent on each activity creation.
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The waiting dialog is dismissed and dropped so it does not outlive the activity window,
        // then the presenter is cleared.
        if (waitingDialog != null){
            waitingDialog.dismiss();
            waitingDialog = null;
        }
        if (presenter != null){
            presenter.clear();
        }
    }

    protected void takePhoto() {
        // Without mounted external storage it only shows a toast and returns, leaving photoFile
        // unchanged.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            showToast("不存在存储设备");
            return;
        }
        // The name is the current time in milliseconds, for example 1500000000000.jpg, inside the
        // app's external cache directory; mkdirs creates that directory if it is missing.
        photoFile = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        if (!photoFile.getParentFile().exists())
            photoFile.getParentFile().mkdirs();
        // FileUriProvider supplies the URI handed to the camera; EXTRA_OUTPUT makes the camera
        // save the full image there instead of returning a thumbnail.
        Uri fileUri = FileUriProvider.getUri(this, photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, cameraRequestCode);
    }

    protected void pickPhotoFromAlbum(){
        // Prepared the same way as in takePhoto, but without the storage check.
        photoFile = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        if (!photoFile.getParentFile().exists())
            photoFile.getParentFile().mkdirs();

        Intent intent = null;

        // Before API 19 an image-only GET_CONTENT chooser is used. From API 19 on it uses
        // ACTION_PICK on the external images collection, because setDataAndType replaces the data
        // URI given to the constructor.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            Uri fileUri = FileUriProvider.getUri(this, photoFile);
            intent = new Intent(Intent.ACTION_PICK, fileUri);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        }
        startActivityForResult(intent, albumRequestCode);
    }

    protected void cropPhoto(Uri source, File target) {
        // Asks an activity handling the crop action for a square 1:1 crop of source, written to
        // target; the result comes back with cropRequestCode.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriProvider.getUri(this, target));
        startActivityForResult(intent, cropRequestCode);
    }


    /**
     * 检查是否有网络连接
     */
    protected boolean isNetworkAvailable() {
        return isNetworkConnected(this);
    }

    /**
     * Returns true only when a ConnectivityManager exists and it reports an active network that is
     * both connected and in the CONNECTED state; any exception is printed and yields false.
     */
    private  synchronized boolean isNetworkConnected(Context context) {
        // 网络是否可用
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null)
                return false;

            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null
                    || !activeNetworkInfo.isConnected()
                    || activeNetworkInfo.getState() != NetworkInfo.State.CONNECTED)
                return false;

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the ACTION_UP of a gesture is checked, and the keyboard hides only when AppUtils
        // reports the touch as outside the focused view.
        if (hideKeyboardOnTouch && ev.getAction() == MotionEvent.ACTION_UP){
            View view = this.getCurrentFocus();
            if (AppUtils.isTouchOutsideInput(view, ev))
                AppUtils.hideSoftInput(this, view);
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 子类可调用改方法，关闭触屏隐藏键盘功能
     * @param yes true表示触屏隐藏
     */
    public void setHideKeyboardOnTouch(boolean yes){
        this.hideKeyboardOnTouch = yes;
    }

    protected synchronized void showWaitingDialog(){
        // Created once and reused. dismissWaitingDialog keeps the instance, and only onDestroy
        // drops it.
        if (waitingDialog == null){
            waitingDialog = new WaittingDialog(BaseActivity.this);
            waitingDialog.setCancelable(true);
            waitingDialog.setCanceledOnTouchOutside(true);
        }
        // Prevents a second show of the same dialog when several loads start in a row.
        if(!waitingDialog.isShowing()){
            waitingDialog.show();
        }
    }

    protected synchronized void dismissWaitingDialog(){
        if(waitingDialog != null && waitingDialog.isShowing()){
            waitingDialog.dismiss();
        }
    }

    protected synchronized void showWarnDialog(){
        if (warnDialog == null) {
            // The cancel listener calls back into dismissWarnDialog, which drops the instance, so
            // the next call builds a new dialog.
            warnDialog = new WarnDialog(BaseActivity.this, new WarnDialogCancelListener(this));
        }
        if(!warnDialog.isShowing()){
            warnDialog.show();
        }
    }

    private synchronized void dismissWarnDialog(){
        if(warnDialog != null && warnDialog.isShowing()) {
            warnDialog.dismiss();
            // Reset to null so showWarnDialog creates a fresh dialog next time.
            warnDialog = null;
        }
    }

    /**
     * 显示Toast
     */
    public synchronized void showToast(String info) {
        MyToast.showToast(this, info);
    }

    /**
     * 自定义显示Toast时间
     */
    protected synchronized void showToast(String info, int lastTime) {
        MyToast.showToast(this, lastTime, info);
    }

    protected void showPhotoDialog(){
        // Each call builds a new bottom-anchored dialog from select_photo_layout;
        // PhotoDialogClickListener dismisses it and starts the camera or album flow.
        diyDialog = new DIYDialog(this, R.style.diy_dialog, Gravity.BOTTOM, R.style.dialogAnimationStyle, R.layout.select_photo_layout, new PhotoDialogClickListener(this));
        diyDialog.setCancelable(true);
        diyDialog.setCanceledOnTouchOutside(true);
        if(!diyDialog.isShowing()){
            diyDialog.show();
        }
    }

    protected void showSexDialog(SexSelectListener listener){
        // Same bottom dialog pattern using select_sex_layout; SexDialogClickListener reports the
        // chosen option to the given listener.
        diyDialog = new DIYDialog(this, R.style.diy_dialog, Gravity.BOTTOM, R.style.dialogAnimationStyle, R.layout.select_sex_layout, new SexDialogClickListener(this, listener));
        diyDialog.setCancelable(true);
        diyDialog.setCanceledOnTouchOutside(true);
        if(!diyDialog.isShowing()){
            diyDialog.show();
        }
    }

    protected void enterImmersiveMode(){
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // SystemUiVisibilityListener receives later visibility changes of the decor view.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
    }

    protected void exitImmersiveMode(){
        // API 12 to 18 pass View.GONE as the flags. API 19 and later hide the navigation bar with
        // sticky immersive mode. API 11 and below leave the flags unchanged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showError(String error) {
        if(error != null){
            // Only this exact message opens the session-expiry dialog; any other non-null error
            // becomes a toast, and null is ignored.
            if (error.equals("回话过期"))
                showExpiredDialog();
            else
                showToast(error);
        }
    }

    @Override
    public void showLoading() {
        showWaitingDialog();
    }

    @Override
    public void hideLoading() {
        dismissWaitingDialog();
    }

    private void showExpiredDialog() {
        if (expiredDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Not cancelable, so back presses and outside taps cannot close it; the only way out
            // is the positive button, whose ExpiredDialogClickListener receives this activity.
            builder.setTitle("访问受限")
                    .setMessage("token过期，请重新登陆")
                    .setPositiveButton("确定", new ExpiredDialogClickListener(this))
                    .setCancelable(false);
            expiredDialog = builder.create();
        }
        expiredDialog.show();
    }

    private void startLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    private void startApkDownload(Activity activity, String url){
        // A null or empty URL only shows a toast.
        if (TextUtils.isEmpty(url)){
            showToast("安装包下载地址为空");
            return;
        }
        // The passed activity is the config's context. The download is titled with the app name
        // and the file is made visible to the media scanner.
        DownloadConfig config = new DownloadConfig.Builder(activity)
                .title(getResources().getString(R.string.app_name))
                .description(getString(R.string.system_download_description))
                .url(url)
                .mediaScannable(true).build();
        ApkUpdater.getInstance().setSilent(true).download(config);
    }

    protected void showUpdateDialog(Activity activity, String des, String url, boolean forceUpdate){
        View view = LayoutInflater.from(this).inflate(R.layout.app_update_layout,null);
        TextView updateMarkDesc = (TextView) view.findViewById(R.id.update_mark_desc);
        updateMarkDesc.setText(des);
        // Not cancelable, so the user must choose a button. The positive button hands this
        // activity, the target and the URL to DownloadUpdateClickListener; the negative one hands
        // the forceUpdate flag to MustUpdateClickListener.
        new AlertDialog.Builder(this)
                .setTitle("app版本更新")
                .setView(view)
                .setPositiveButton("确定", new DownloadUpdateClickListener(this, activity, url))
                .setNegativeButton("取消", new MustUpdateClickListener(this, forceUpdate))
                .setCancelable(false)
                .show();
    }

    /**
     * Callback through which showSexDialog delivers the label string of the chosen option.
     */
    public interface SexSelectListener{
        void onSexSelected(String sex);
    }
}
