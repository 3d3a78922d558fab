/*
 * Requests playback of a downloaded video from a local list row and marks that row's title as the
 * one now playing, resetting the title highlighted before.
 */
package com.brireria.ledclazz.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.brireria.ledclazz.download.DownloadItem;

/**
 * 本地视频列表的Item播放按钮的监听器
 */
class PlayVideoClickListener implements View.OnClickListener {

    final LocalVideoAdapter owner;

    final DownloadItem bean;

    final LocalVideoAdapter.LocalVideoHolder holder;

    PlayVideoClickListener(LocalVideoAdapter owner, DownloadItem bean, LocalVideoAdapter.LocalVideoHolder holder) {
        this.owner = owner;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Playback is requested by a broadcast carrying the item's vid and the isMustFromLocal
        // extra set to true; the receiver of that action does the playing.
        owner.context.sendBroadcast(new Intent("com.rocoo.playVideo").putExtra("vid", bean.getVid()).putExtra("isMustFromLocal", true));
        // playingTitle holds the previously highlighted title, reset to grey so only one title stays
        // red.
        if (owner.playingTitle != null) {
            owner.playingTitle.setTextColor(Color.parseColor("#666666"));
        }
        holder.title.setTextColor(Color.parseColor("#f0484b"));
        // Storing the view on the adapter lets the next click find and reset it to grey.
        owner.playingTitle = holder.title;
    }
}
