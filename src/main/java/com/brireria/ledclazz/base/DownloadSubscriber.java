package com.brireria.ledclazz.base;

import rx.Subscriber;

import com.google.gson.Gson;
import com.brireria.ledclazz.download.DownloadItem;

import com.orhanobut.logger.Logger;

import java.util.LinkedList;
import java.util.List;

/**
 * Hands the course's downloaded items, together with the chapter list and the refresh flag, to
 * showDownloadDialog.
 */
class DownloadSubscriber extends Subscriber {
    final PolyVBaseFragment fragment;
    final List list;
    final boolean forceRefresh;
    DownloadSubscriber(PolyVBaseFragment polyVBaseFragment, List list2, boolean z) {
        fragment=polyVBaseFragment;
        list=list2;
        forceRefresh=z;
    }
    @Override
    public void onNext(Object result) {
        // The emitted value is cast to LinkedList, so any other type throws ClassCastException.
        LinkedList downloads = (LinkedList) result;
        handleDownloads(downloads);
    }

    @Override
    public void onCompleted() {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    @Override
    public void onError(Throwable e) {
        // An error is logged and ends the subscription without calling showDownloadDialog. The check
        // avoids unsubscribing twice.
        Logger.d("查询下载数据异常:" + e.getMessage());
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    public void handleDownloads(LinkedList<DownloadItem> list2) {
        Logger.d("下载完成的数据＝" + new Gson().toJson(list2));
        PolyVBaseFragment.invokeShowDownloadDialog(fragment, list,
                list2, forceRefresh);
    }
}
