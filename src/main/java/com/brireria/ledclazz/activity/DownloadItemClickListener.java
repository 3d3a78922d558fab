/*
 * Plays a finished download from EvenClazzActivity. A tap looks up the item by list position and,
 * if it has a vid, starts LocalPlayActivity in landscape through PolyvPlayerActivity.startPlayer.
 */
package com.brireria.ledclazz.activity;

import android.view.View;
import android.widget.AdapterView;

import com.easefun.polyvsdk.PolyvBitRate;
import com.brireria.ledclazz.download.DownloadItem;

/*package-private*/class DownloadItemClickListener implements AdapterView.OnItemClickListener {
    final EvenClazzActivity activity;

    /*package-private*/DownloadItemClickListener(EvenClazzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes activity.items directly rather than the adapter, so that list and
        // the displayed rows must stay in the same order.
        DownloadItem item = activity.items.get(position);
        // With a null vid, only a toast appears and no player starts. Otherwise the bitrate number
        // is taken from PolyvBitRate.ziDong.
        if (item.getVid() == null) {
            activity.showToast("vid为空,视频可能不存在");
        } else {
            // 跳转到播放界面
            PolyvPlayerActivity.startPlayer(activity, PolyvPlayerActivity.PlayMode.landScape, item.getVid(),
                    PolyvBitRate.ziDong.getNum(), false, true, LocalPlayActivity.class,item.getCourseUuid(), null);
        }
    }
}
