/*
 * Loads the subtitle tracks for a video and reports the cue at the current playback position once
 * per second. loadLocalSRT or loadNetSRT first resets state through resetProperty, then parses
 * each track on one background thread. If the same video is still set, it publishes the track map
 * and selects one track. start runs a Timer that searches the selected track by playback position
 * and posts the result to the listener on the main thread. changeSRT switches tracks, setOpenSRT
 * turns reporting on or off, and destroy stops everything.
 */
package com.easefun.polyvsdk.srt;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTListener;
import com.easefun.polyvsdk.vo.PolyvVideoVO;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 加载字幕辅助类
 */
public class PolyvSRT {
    PolyvVideoView polyvVideoView;
    volatile boolean isOpenSRT = false;//true表示打开字幕，false表示关闭字幕

    /**
     * With a single thread, load tasks run one after another in the order they were submitted.
     */
    private ExecutorService executorService;
    /**
     * This is the video the loaded subtitles must belong to; background tasks compare its vid with
     * their own and drop results that are out of date.
     */
    private volatile PolyvVideoVO videoVO = null;
    private Timer timer = null;
    /**
     * The handler is bound to the main looper, so listener calls reach the UI thread no matter
     * which thread they start on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    IPolyvOnVideoSRTListener onVideoSRTListener = null;//字幕回调监听器
    volatile PolyvSRTVO srtVO = null;//当前字幕对象
    private volatile Map<String, PolyvSRTItemList> srtListMap = null;//字幕列表map，可以有多种字幕，每种字幕用一个key值区别

    public PolyvSRT(PolyvVideoView polyvVideoView) {
        this.polyvVideoView = polyvVideoView;
        executorService = Executors.newSingleThreadExecutor();
    }

    public void start() {
        // Any earlier timer is cancelled first, so repeated calls leave only one running.
        stop();
        // A timer starts only if a video with subtitle entries is already set, so calling start
        // before a load does nothing.
        if (videoVO == null || videoVO.getVideoSRT().isEmpty()) {//未设置videoVo或者视频没字幕时直接返回
            return;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Ticks while subtitles are closed, paused or not in playback report nothing; with
                // no track selected, null is sent each second.
                if (isOpenSRT && polyvVideoView.isInPlaybackState() && polyvVideoView.isPlaying()) {
                    if (srtVO != null && srtVO.getSRTItemList() != null) {
                        PolyvSRTItemVO itemVO = PolyvSRTUtil.binarySearch(srtVO.getSRTItemList(), polyvVideoView.getCurrentPosition());
                        callOnVideoSRTListener(itemVO);
                    } else {
                        callOnVideoSRTListener(null);
                    }
                }
            }
        }, 0, 1000);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void destroy() {
        stop();
        // Clearing the video also makes any load still running discard its result at its vid
        // checks.
        resetProperty(null);
        if (executorService != null) {
            // Load methods must not be called after destroy, because the executor is cleared here.
            executorService.shutdown();
            executorService = null;
        }
        polyvVideoView = null;
        onVideoSRTListener = null;
    }

    /**
     * 设置videoVO
     * 并清空当前字幕及字幕列表
     */
    public synchronized void resetProperty(PolyvVideoVO videoVO) {
        // The method is synchronized so a loader's final check-and-publish block cannot interleave
        // with a reset.
        this.videoVO = videoVO;
        srtVO = null;
        srtListMap = null;
    }

    /**
     * 设置是否打开字幕
     *
     * @param openSRT true表示打开字幕，false表示关闭字幕
     */
    public void setOpenSRT(boolean openSRT) {
        isOpenSRT = openSRT;
    }

    /**
     * 设置字幕回调监听器
     */
    public void setOnVideoSRTListener(IPolyvOnVideoSRTListener listener) {
        this.onVideoSRTListener = listener;
    }

    /**
     * 加载本地字幕文件列表
     *
     * @param videoVO 视频对象
     */
    public void loadLocalSRT(PolyvVideoVO videoVO) {
        if (videoVO == null)
            return;

        resetProperty(videoVO);
        // After the reset, a video with no subtitle entries leaves no track selected and nothing
        // to load.
        if (videoVO.getVideoSRT().isEmpty()) {
            return;
        }
        executorService.execute(new LoadLocalSRTRunnable(videoVO));
    }

    /**
     * 加载网络字幕文件列表
     *
     * @param videoVO 视频对象
     */
    public void loadNetSRT(@NonNull PolyvVideoVO videoVO) {
        resetProperty(videoVO);
        if (videoVO.getVideoSRT().isEmpty()) {
            return;
        }
        executorService.execute(new LoadNetSRTRunnable(videoVO));
    }

    /**
     * 切换当前字幕文件
     *
     * @param srtKey 字幕文件key值
     * @return true表示切换成功，false表示切换失败
     */
    public boolean changeSRT(@NonNull final String srtKey) {
        boolean hasSRT = true;
        // An empty key turns subtitles off and still returns true; an unknown key also clears the
        // selection but returns false.
        if (TextUtils.isEmpty(srtKey)) {
            srtVO = null;
        } else if (srtListMap == null || srtListMap.isEmpty() || !srtListMap.containsKey(srtKey)) {
            hasSRT = false;
            srtVO = null;
        } else {
            srtVO = new PolyvSRTVO();
            srtVO.setKey(srtKey);
            srtVO.setSRTItemList(srtListMap.get(srtKey));
        }
        return hasSRT;
    }

    /**
     * 获取当前字幕文件的key值
     */
    public
    @Nullable
    String getCurrSRTKey() {
        // Returns an empty string, not null, when no track is selected.
        return srtVO == null ? "" : srtVO.getKey();
    }

    private class LoadLocalSRTRunnable implements Runnable {
        private final PolyvVideoVO videoVO;

        LoadLocalSRTRunnable(@NonNull PolyvVideoVO videoVO) {
            this.videoVO = videoVO;
        }

        @Override
        public void run() {
            Map<String, PolyvSRTItemList> srtListMap = new HashMap<>();
            File videoExtraResourceDir = PolyvSDKClient.getInstance().getVideoDownloadExtraResourceDir(videoVO.getVid());
            Map<String, String> videoSRT = videoVO.getVideoSRT();
            PolyvSRTItemList srtItemList;
            for (Map.Entry<String, String> entry : videoSRT.entrySet()) {
                String srtUrl = entry.getValue();
                if (TextUtils.isEmpty(srtUrl)) {
                    continue;
                }
                // Keeps the last path segment together with its slash, so a/b/c.srt gives /c.srt,
                // which File resolves inside the download directory.
                String srtFileName = srtUrl.substring(srtUrl.lastIndexOf("/"));
                File srtFile = new File(videoExtraResourceDir, srtFileName);
                // A track that was not downloaded or that fails to parse is skipped rather than
                // ending the whole load.
                if (!srtFile.exists()) {
                    continue;
                }
                try {
                    srtItemList = PolyvSRTReader.readFromFile(srtFile.getAbsolutePath());
                } catch (Exception e) {
                    continue;
                }
                // If another video was set in the meantime, the partial map is dropped and nothing
                // is published.
                if (PolyvSRT.this.videoVO == null || !PolyvSRT.this.videoVO.getVid().equals(videoVO.getVid())) {
                    return;
                }
                srtListMap.put(entry.getKey(), srtItemList);
            }
            // The check is repeated under the lock so a reset cannot slip in between the check and
            // publishing.
            synchronized (PolyvSRT.this) {
                if (PolyvSRT.this.videoVO == null || !PolyvSRT.this.videoVO.getVid().equals(videoVO.getVid())) {
                    return;
                }
                if (!srtListMap.isEmpty()) {
                    // The default track is the first key in HashMap iteration order, which does
                    // not follow the order of the video's subtitle entries.
                    String srtKey = srtListMap.keySet().toArray()[0].toString();
                    srtVO = new PolyvSRTVO();
                    srtVO.setKey(srtKey);
                    srtVO.setSRTItemList(srtListMap.get(srtKey));
                }
                PolyvSRT.this.srtListMap = srtListMap;
            }
        }
    }

    private class LoadNetSRTRunnable implements Runnable {
        private final PolyvVideoVO videoVO;

        LoadNetSRTRunnable(@NonNull PolyvVideoVO videoVO) {
            this.videoVO = videoVO;
        }

        @Override
        public void run() {
            Map<String, PolyvSRTItemList> srtListMap = new HashMap<>();
            Map<String, String> videoSRT = videoVO.getVideoSRT();
            PolyvSRTItemList srtItemList;
            for (Map.Entry<String, String> entry : videoSRT.entrySet()) {
                String srtUrl = entry.getValue();
                if (TextUtils.isEmpty(srtUrl)) {
                    continue;
                }
                try {
                    srtItemList = PolyvSRTReader.readFromUrl(srtUrl);
                } catch (Exception e) {
                    continue;
                }
                // Same out-of-date video check as the local loader; a failed download of one track
                // only skips that track.
                if (PolyvSRT.this.videoVO == null || !PolyvSRT.this.videoVO.getVid().equals(videoVO.getVid())) {
                    return;
                }
                srtListMap.put(entry.getKey(), srtItemList);
            }
            synchronized (PolyvSRT.this) {
                if (PolyvSRT.this.videoVO == null || !PolyvSRT.this.videoVO.getVid().equals(videoVO.getVid())) {
                    return;
                }
                if (!srtListMap.isEmpty()) {
                    String srtKey = srtListMap.keySet().toArray()[0].toString();
                    srtVO = new PolyvSRTVO();
                    srtVO.setKey(srtKey);
                    srtVO.setSRTItemList(srtListMap.get(srtKey));
                }
                PolyvSRT.this.srtListMap = srtListMap;
            }
        }
    }

    /**
     * The listener field is read again inside the posted runnable because destroy may clear it
     * before the post runs.
     */
    final void callOnVideoSRTListener(@Nullable final PolyvSRTItemVO itemVO) {
        if (onVideoSRTListener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (PolyvSRT.this.onVideoSRTListener != null) {
                    PolyvSRT.this.onVideoSRTListener.onVideoSRT(itemVO);
                }
            }
        });
    }
}
