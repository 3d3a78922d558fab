/*
 * Handles video advertisement events from the player: showing an ad is only logged, and clicking
 * one opens the ad's link with a view intent once the link passes basic checks.
 */
package com.brireria.ledclazz.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementEventListener2;
import com.easefun.polyvsdk.vo.PolyvADMatterVO;

import java.net.MalformedURLException;
import java.net.URL;

class VideoAdListener implements IPolyvOnAdvertisementEventListener2 {

    final PolyvPlayerActivity activity;

    VideoAdListener(PolyvPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(PolyvADMatterVO polyvADMatterVO) {
        Log.i(PolyvPlayerActivity.TAG, "开始播放视频广告");
    }

    @Override
    public void onClick(PolyvADMatterVO polyvADMatterVO) {
        // TextUtils.isEmpty covers both null and empty, so an ad with no link ignores the click.
        if (TextUtils.isEmpty(polyvADMatterVO.getAddrUrl())) {
            return;
        }
        try {
            // The URL object is built only to validate the link; a malformed link is logged with
            // its full message and the click ends before any intent is sent.
            new URL(polyvADMatterVO.getAddrUrl());
        } catch (MalformedURLException e) {
            Log.e(PolyvPlayerActivity.TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
            // ignore the malformedURLException
            return;
        }
        // ACTION_VIEW lets the system choose an app, such as a browser, to open the link.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(polyvADMatterVO.getAddrUrl()));
        activity.startActivity(intent);
    }
}
