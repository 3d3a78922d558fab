/*
 * Base fragment that gives subclasses image loading, call confirmation, sharing through the Umeng
 * share library, dialogs and toasts. It implements BaseView by mapping messages, errors and
 * loading state onto those helpers. Dialog and share clicks are handled by listener classes in
 * this package, which reach the private call and share methods through the static invoke methods.
 * Most helpers use getActivity() as their context, so they need the fragment to be attached.
 */
package com.brireria.ledclazz.base;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import app.util.AppPrefs;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.brireria.ledclazz.R;
import com.brireria.ledclazz.widget.MyToast;
import com.brireria.ledclazz.widget.dialog.MyShareDialog;
import com.brireria.ledclazz.widget.dialog.WaittingDialog;
import com.brireria.ledclazz.widget.dialog.WarnDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.view.BaseView;

/**
 * 全局基础Fragment
 *
 */
public class BaseFragment extends Fragment implements BaseView{

    private MyShareDialog shareDialog = null;

    private WaittingDialog waitingDialog = null;
    private WarnDialog warnDialog = null;

    private ImageLoader imageLoader = null;
    private DisplayImageOptions displayOptions;

    // Entry points for the listener classes of this package
    static void invokeShareToWeixin(BaseFragment fragment) {
        fragment.shareToWeixin();
    }

    static void invokeCallPhone(BaseFragment fragment, String number) {
        fragment.callPhone(number);
    }

    static void invokeShareToWeixinCircle(BaseFragment fragment) {
        fragment.shareToWeixinCircle();
    }

    static void invokeShareToQq(BaseFragment fragment) {
        fragment.shareToQq();
    }

    static void invokeShareToQzone(BaseFragment fragment) {
        fragment.shareToQzone();
    }

    /**
     * check if user has logged in,
     * @return true if user has logged in, otherwise return false
     */
    protected boolean isLoggedIn() {
        // Only a null token counts as logged out; an empty string returns true.
        return AppPrefs.getInstance().getToken() != null;
    }

    /**
     * Display an image from url string into image view
     * @param url the url of the image resource
     * @param imageView the image view needs update
     */
    protected void displayImage(String url, ImageView imageView){
        // Depends on onCreate having set imageLoader; calls before that throw a
        // NullPointerException.
        imageLoader.displayImage(url, imageView, displayOptions);
    }

    protected void displayImage(String url, ImageView imageView, ImageLoadingListener loadingListener){
        // A null listener is replaced by a no-op SimpleImageLoadingListener.
        imageLoader.displayImage(url, imageView, displayOptions, loadingListener == null ? new SimpleImageLoadingListener() : loadingListener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = ImageLoader.getInstance();
        // Same display options as BaseActivity: default_image for loading, for an empty URI and on
        // failure, with memory and disk caching.
        displayOptions =new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_image)
                .showImageForEmptyUri(R.drawable.default_image)
                .showImageOnFail(R.drawable.default_image)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 拨打电话
     * @param number  要拨打的电话号码
     */
    protected void showCallDialog(final String number){
        // A null number shows nothing. Otherwise confirm goes to ConfirmActionClickListener with
        // the number, and cancel goes to DismissOnlyClickListener.
        if (number != null){
            new AlertDialog.Builder(getActivity()).setTitle("拨打电话")
                    .setMessage(number)
                    .setPositiveButton("确定", new ConfirmActionClickListener(this, number))
                    .setNegativeButton("取消", new DismissOnlyClickListener(this))
                    .show();
        }
    }

    private void callPhone(String number){
        // ACTION_CALL dials directly and needs the CALL_PHONE permission. A missing permission or
        // handler makes startActivity throw, and that exception is caught and printed.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:"+number));
        try{
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Created with the instance, so every share call reports its result to the same
     * ShareResultListener bound to this fragment.
     */
    private UMShareListener shareListener = new ShareResultListener(this);

    private UMWeb buildShareWebPage(){
        // Built anew for each share: a web page with the app logo as thumbnail and a fixed title
        // and description.
        UMImage image = new UMImage(getActivity(), R.drawable.logo);
        UMWeb web = new UMWeb("http://www.learning.example/");
        web.setTitle("示例课堂");
        web.setThumb(image);
        web.setDescription("示例课堂，原创视频，低价放送");
        return web;
    }

    private void shareToWeixin(){
        // The four share methods here and shareToSina differ only in the SHARE_MEDIA platform;
        // each sends the page from buildShareWebPage with shareListener as callback.
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(buildShareWebPage())
                .setCallback(shareListener)
                .share();
    }

    private void shareToWeixinCircle(){
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(buildShareWebPage())
                .setCallback(shareListener)
                .share();
    }

    private void shareToQq(){
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ).
                withMedia(buildShareWebPage()).
                setCallback(shareListener).share();
    }

    private void shareToQzone(){
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QZONE).
                withMedia(buildShareWebPage()).
                setCallback(shareListener).share();
    }

    /**
     * Package-private and final, so classes in this package can call it directly without an invoke
     * method.
     */
    final void shareToSina(){
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.SINA).
                withMedia(buildShareWebPage()).
                setCallback(shareListener).share();
    }

    final void copyLink(){
        // Puts the same page URL used in buildShareWebPage on the clipboard and confirms with a
        // toast.
        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText("http://www.learning.example/");
        showToast("已复制到粘贴板");
    }

    protected void showShareDialog(){
        // Each call builds a new dialog, and ShareDialogActionListener receives its actions
        // together with this fragment.
        shareDialog = new MyShareDialog(getActivity(), new ShareDialogActionListener(this));
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        if(!shareDialog.isShowing()){
            shareDialog.show();
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showError(String error) {
        if (error != null) {
            // When the host is a BaseActivity the error goes to its showError, so the
            // session-expiry dialog also appears for fragments; otherwise the error becomes a
            // toast.
            if (getActivity() instanceof BaseActivity)
                ((BaseActivity)getActivity()).showError(error);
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

    protected synchronized void showWaitingDialog(){
        // Created lazily once and reused; dismissing keeps the instance.
        if (waitingDialog == null)
            waitingDialog = new WaittingDialog(getActivity());
        if(!waitingDialog.isShowing())
            waitingDialog.show();
    }

    protected synchronized void dismissWaitingDialog(){
        if(waitingDialog != null && waitingDialog.isShowing())
            waitingDialog.dismiss();
    }

    protected synchronized void showWarnDialog(){
        if (warnDialog == null)
            warnDialog = new WarnDialog(getActivity(), new FragmentWarnDialogCancelListener(this));
        if(!warnDialog.isShowing())
            warnDialog.show();
    }

    final synchronized void dismissWarnDialog(){
        if(warnDialog != null && warnDialog.isShowing()){
            warnDialog.dismiss();
            warnDialog = null;
        }
    }

    /**
     * 显示Toast
     */
    public synchronized void showToast(String info) {
        // getActivity() is null when the fragment is detached, and that null is passed on to
        // MyToast.
        MyToast.showToast(getActivity(), info);
    }

    /**
     * 自定义显示Toast时间
     */
    protected synchronized void showToast(String info, int lastTime) {
        MyToast.showToast(getActivity(), lastTime, info);
    }
}
