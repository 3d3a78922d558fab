/*
 * Handles a tap on a lesson row offered for download, reading the row's ChapterItem from its
 * checkbox tag. The checkbox is toggled and the result passed to the adapter only when the item
 * has a video id, is free or the adapter is in select-all mode, and the row's root view has no
 * tag. A tagged root is reported as already downloaded, and each refusal shows a toast instead.
 */
package com.brireria.ledclazz.adapter;

import android.view.View;

import com.brireria.ledclazz.bean.ChapterItem;

class WillDownloadClickListener implements View.OnClickListener {
    final WillDownloadChapterAdapter adapter;
    final WillDownloadHolder holder;

    WillDownloadClickListener(WillDownloadChapterAdapter adapter, WillDownloadHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ChapterItem item = (ChapterItem) holder.checkBox.getTag();
        if (item.getvId() != null && !item.getvId().equals("")) {
            // getIsFree() must equal "Y" exactly; select-all mode lifts the free-only rule.
            if (item.getIsFree().equals("Y") || adapter.selectAllMode) {
                if (holder.rootView.getTag() != null) {
                    WillDownloadChapterAdapter.showToast(adapter, "该课时已下载");
                } else {
                    holder.checkBox.toggle();
                    adapter.setItemSelected(holder.checkBox.isChecked(), item);
                }
            } else {
                WillDownloadChapterAdapter.showToast(adapter, "收费课时不能下载");
            }
        } else {
            WillDownloadChapterAdapter.showToast(adapter, "该课时视频待更新");
        }

    }
}
