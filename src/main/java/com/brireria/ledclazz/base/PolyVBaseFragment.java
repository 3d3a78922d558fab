/*
 * Base fragment for course pages that download videos through the PolyV SDK and refresh on course
 * detail updates. onCreate registers a receiver on the host activity and fetches the
 * DownloadStore, and onDestroy unregisters that receiver, so both must run against the same host.
 * startDownload checks storage, then prepareDownload runs DownloadOnSubscribe on the IO scheduler
 * and delivers its result to DownloadSubscriber on the main thread. Listener classes in this
 * package reach the private dialog and queue methods through the static invoke methods. Subclasses
 * implement onDetailInfoUpdated, which runs when the update broadcast arrives.
 */
package com.brireria.ledclazz.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

import rx.Observable;

import com.easefun.polyvsdk.PolyvDevMountInfo;
import com.brireria.ledclazz.activity.LoginActivity;
import com.brireria.ledclazz.bean.ChapterItem;
import com.brireria.ledclazz.bean.CourseChapterBean;
import com.brireria.ledclazz.download.DownloadItem;
import com.brireria.ledclazz.download.DownloadStore;
import com.brireria.ledclazz.download.RonVideoDownloadService;
import com.brireria.ledclazz.widget.dialog.WillDownloadDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class PolyVBaseFragment extends BaseFragment {

    /**
     * Set in onCreate from DownloadStore.getInstance and null before that.
     */
    DownloadStore downloadManager = null;
    WillDownloadDialog downloadDialog;
    private UpdateReceiver updateReceiver = new UpdateReceiver();

    // Entry points for the listener classes of this package
    static void invokeAddToDownloadQueue(PolyVBaseFragment fragment, List downloadList) {
        fragment.addToDownloadQueue(downloadList);
    }

    static void invokeShowDownloadDialog(PolyVBaseFragment fragment, List newDownloadDataList, LinkedList currentDownloadedVideoList, boolean isBrireriaDownload) {
        fragment.showDownloadDialog(newDownloadDataList, currentDownloadedVideoList, isBrireriaDownload);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same action string is checked again in UpdateReceiver.onReceive.
        IntentFilter filter = new IntentFilter("com.brireria.update.clazzDetailInfo");
        getActivity().registerReceiver(updateReceiver, filter);

        downloadManager = DownloadStore.getInstance(getActivity());
    }

    /**
     * 预处理之后的下载操作
     * @param downloadData 预处理数据
     */
    private void prepareDownload(List<CourseChapterBean> downloadData, boolean isBrireriaDownload) {
        // The subscribe work runs on the IO scheduler and results are observed on the Android main
        // thread, so DownloadSubscriber's callbacks can touch views.
        Observable.create(new DownloadOnSubscribe(this, downloadData))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DownloadSubscriber(this, downloadData, isBrireriaDownload));
    }

    /**
     * 开始下载
     * @param newDownloadDataList 新下载视频列表
     * @param isBrireriaDownload 下载的类型
     */
    protected void startDownload(List<CourseChapterBean> newDownloadDataList, boolean isBrireriaDownload){
        // When PolyvDevMountInfo reports no SD card, only a toast is shown and nothing is
        // prepared.
        if (!PolyvDevMountInfo.getInstance().isSDCardAvaiable()) {
            showToast("没有可用的存储设备,不能下载");
        } else {
            // 准备视频下载操作
            prepareDownload(newDownloadDataList, isBrireriaDownload);
        }
    }

    private void showDownloadDialog(List<CourseChapterBean> newDownloadDataList, LinkedList<DownloadItem> currentDownloadedVideoList, boolean isBrireriaDownload){
        // The dialog gets the download kind, the new chapters and the already downloaded items;
        // selections go to WillDownloadItemSelectedListener.
        downloadDialog = new WillDownloadDialog(getContext(), isBrireriaDownload, newDownloadDataList, currentDownloadedVideoList, new WillDownloadItemSelectedListener(this));
        downloadDialog.setCancelable(true);
        downloadDialog.setCanceledOnTouchOutside(true);
        downloadDialog.show();
    }

    private void addToDownloadQueue(List<ChapterItem> toDownLoadDataList){
        // Null or empty lists do nothing. The list is copied into an ArrayList so it fits the
        // Serializable putExtra overload, and the service receives it under the key "download".
        // The toast reports the count, so 3 items give "3个任务加入下载队列".
        if (toDownLoadDataList != null && toDownLoadDataList.size() > 0) {
            ArrayList<ChapterItem> downloadList = new ArrayList<>();
            downloadList.addAll(toDownLoadDataList);
            getActivity().startService(new Intent(getActivity(), RonVideoDownloadService.class).putExtra("download", downloadList));
            showToast(toDownLoadDataList.size() + "个任务加入下载队列");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (updateReceiver != null){
            // getActivity() must still return the activity used for registration in onCreate.
            getActivity().unregisterReceiver(updateReceiver);
        }
    }

    protected void showServiceQQDialog(){
        new AlertDialog.Builder(getActivity()).setTitle("请加客服QQ咨询")
                .setMessage("123456789")
                .setPositiveButton("确定", new OpenQQClickListener(this))
                .setNegativeButton("取消", new DismissDialogListener(this)).show();
    }

    protected void startLoginActivity(){

        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    protected abstract void onDetailInfoUpdated();

    private class UpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent data) {
            // Checks the action again so only the update broadcast triggers the refresh.
            if (data != null && data.getAction().equals("com.brireria.update.clazzDetailInfo")){
                onDetailInfoUpdated();
            }
        }
    }
}
