/*
 * Decides whether chapters picked in the will-download dialog are queued. With no network it only
 * shows a toast and leaves the dialog open. On Wi-Fi, or off Wi-Fi when AppPrefs allows non-Wi-Fi
 * downloads, a non-empty selection is queued and the dialog is dismissed and its field cleared; a
 * null or empty selection changes nothing.
 */
package com.brireria.ledclazz.base;

import com.brireria.ledclazz.bean.ChapterItem;
import com.brireria.ledclazz.widget.dialog.WillDownloadDialog;

import java.util.List;

import app.util.AppPrefs;
import app.util.NetworkUtil;

class WillDownloadItemSelectedListener implements
        WillDownloadDialog.WillDownLoadDialogActionListener {
    final PolyVBaseFragment fragment;
    WillDownloadItemSelectedListener(PolyVBaseFragment polyVBaseFragment) {
        fragment=polyVBaseFragment;
    }
    @Override
    public void onItemSelected(List<ChapterItem> list) {
        if (NetworkUtil.isNetworkConnected(fragment.getActivity())) {
            if (NetworkUtil.isWifiConnected(fragment.getActivity())) {
                if (list != null && list.size() > 0) {
                    PolyVBaseFragment.invokeAddToDownloadQueue(fragment, list);
                    fragment.downloadDialog.dismiss();
                    fragment.downloadDialog = null;
                }
            } else {
                // Off Wi-Fi with the preference disallowing it, the dialog is dismissed and
                // cleared even though nothing is queued.
                if (!AppPrefs.getInstance().isNotWifiDownload()) {
                    fragment.showToast("你设置了非wifi不能下载");
                    fragment.downloadDialog.dismiss();
                    fragment.downloadDialog = null;
                } else {
                    if (list != null && list.size() > 0) {
                        PolyVBaseFragment.invokeAddToDownloadQueue(fragment, list);
                        fragment.downloadDialog.dismiss();
                        fragment.downloadDialog = null;
                    }
                }
            }
        } else {
            fragment.showToast("当前网路不可用，请检查");
        }
    }
}
