/*
 * Abstract base screen that hosts a PolyvVideoView with its controller and overlay views, reads
 * the launch extras and decides whether and how a video starts. onCreate binds the views, attaches
 * every player listener and registers a receiver for play and network-change broadcasts. It then
 * hands the video id to playVideo, which either plays at once through checkAndPlay or shows the
 * preview view and waits for its callback. checkAndPlay gates playback on login, local-only mode,
 * connectivity, Wi-Fi versus mobile data and, for paid videos, the pay flag in courseDetail. The
 * receiver and the listener objects read and change the same shared fields (firstPause, isFree,
 * position, section), and the lifecycle callbacks forward resume, pause, stop and destroy to the
 * player.
 */
package com.brireria.ledclazz.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.brireria.ledclazz.R;
import com.brireria.ledclazz.base.FitWindowBaseActivity;
import com.brireria.ledclazz.bean.response.CourseDetailInfoRespone;
import com.brireria.ledclazz.player.PolyvPlayerLightView;
import com.brireria.ledclazz.player.PolyvPlayerMediaController;
import com.brireria.ledclazz.player.PolyvPlayerPreviewView;
import com.brireria.ledclazz.player.PolyvPlayerProgressView;
import com.brireria.ledclazz.player.PolyvPlayerVolumeView;
import com.brireria.ledclazz.widget.RandomPositionTextView;

import com.orhanobut.logger.Logger;
import app.util.AppPrefs;
import app.util.NetworkUtil;
import video.ScreenUtil;

/**
 * 播放器Activity基类，播放相关事件的监听器设置
 */
public abstract class PolyvPlayerActivity extends FitWindowBaseActivity {
    static final String TAG = PolyvPlayerActivity.class.getSimpleName();

    /**
     * Intent传值key（播放模式）
     */
    private static final String PLAY_MODE = "playMode";
    /**
     * Intent传值key（播放的视频）
     */
    private static final String PLAY_MODE_VALUE = "value";
    /**
     * Intent传值key（播放码率）
     */
    private static final String PLAY_MODE_BIT_RATE = "bitrate";
    /**
     * Intent传值key（是否开始就播放）
     */
    private static final String START_PLAY_NOW = "startNow";
    /**
     * Intent传值key（是否必须从手机存储获取视频）
     */
    private static final String MUST_FROM_LOCAL = "isMustFromLocal";
    private static final String COURSE_UUID = "courseUuid";
    private static final String CHAPTER_UUID = "chapterUuid";

    /**
     * 播放模式
     */
    public enum PlayMode {
        /**
         * These codes travel in the launch Intent under PLAY_MODE, and getPlayMode maps them back
         * to a constant.
         */
        landScape(3), portrait(4);

        private final int code;

        PlayMode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Any code other than 3 or 4 gives null, for example 0 gives null, and onCreate then falls
         * back to portrait.
         */
        public static PlayMode getPlayMode(int code) {
            switch (code) {
                case 3:
                    return landScape;
                case 4:
                    return portrait;
                default:
                    return null;
            }
        }
    }

    private RelativeLayout playerLayout = null;
    protected PolyvVideoView videoView = null;
    PolyvPlayerMediaController mediaController = null;
    PolyvPlayerPreviewView previewView = null;
    PolyvPlayerLightView lightView = null;
    PolyvPlayerVolumeView volumeView = null;
    PolyvPlayerProgressView progressView = null;
    private ProgressBar loadingProgress = null;
    protected RandomPositionTextView marqueeView;

    int seekPosition = 0;
    /**
     * Holds the result of videoView.onActivityStop() from the last onStop, so onResume resumes the
     * player only when that call returned true.
     */
    private boolean isContinue = false;
    /**
     * When true, a play broadcast shows the preview view instead of starting at once; it is set
     * from the launch Intent and overwritten by every play broadcast.
     */
    boolean firstPause = false;
    // 是否跑马灯已经显示了
    private boolean marqueeShown = false;
    /**
     * Starts as true, so the first video from onCreate skips the pay check. Each play broadcast
     * replaces it with its "isFree" extra, which counts as false when the extra is absent.
     */
    boolean isFree = true;

    /**
     * This class never assigns it, and while it stays null checkAndPlay treats every non-free
     * video as unpaid.
     */
    protected CourseDetailInfoRespone courseDetail = null;
    /**
     * position and section come from the last play broadcast (defaults -1 and 0) and are sent back
     * unchanged by sendAutoPlayNextBroadcast.
     */
    protected int position = -1;
    protected int section = 0;
    /**
     * Local-only flag from the launch Intent. When true, no network-state listener is installed
     * and network-change broadcasts are ignored; a play broadcast's own flag does not change it.
     */
    private boolean mustFromLocal = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bindViews runs first because setupListeners and the rest of onCreate dereference the
        // view fields it fills.
        bindViews();
        setupListeners();

        firstPause = getIntent().getBooleanExtra("firstPause", false);
        // One receiver handles two actions, a request to play another video and a network-change
        // notice; it stays registered until onDestroy.
        IntentFilter filter = new IntentFilter("com.rocoo.playVideo");
        filter.addAction("com.brireria.network_change");
        registerReceiver(playerReceiver, filter);


        // A missing extra defaults to portrait's code 4, and an unknown code makes getPlayMode
        // return null, which the next line turns into portrait.
        PlayMode playMode = PlayMode.getPlayMode(getIntent().getIntExtra(PLAY_MODE, PlayMode.portrait.getCode()));
        if (playMode == null)
            playMode = PlayMode.portrait;
        String value = getIntent().getStringExtra(PLAY_MODE_VALUE);
        // When the extra is absent, the bitrate defaults to the number of PolyvBitRate.ziDong, the
        // same value the receiver always uses.
        int bitrate = getIntent().getIntExtra(PLAY_MODE_BIT_RATE, PolyvBitRate.ziDong.getNum());

        boolean startNow = getIntent().getBooleanExtra(START_PLAY_NOW, false);

        mustFromLocal = getIntent().getBooleanExtra(MUST_FROM_LOCAL, false);

        switch (playMode) {
            case landScape:
                mediaController.changeToLandscape();// 全屏
                break;
            case portrait:
                mediaController.changeToPortrait();// 竖屏
                break;
        }
        // The controller gets a network-state listener only for streamed playback; local-only
        // playback has none.
        if (!mustFromLocal)
            mediaController.setPlayOnNetWorkStateListener(new PlayerControllerListener(this));

        // 开始播放
        playVideo(value, bitrate, startNow, mustFromLocal);

    }

    /**
     * Looks up the player views and wires them together. The controller gets the parent layout and
     * the inherited title bar, and the video view gets the controller and the loading ProgressBar
     * as its buffering indicator.
     */
    private void bindViews() {
        playerLayout = (RelativeLayout) findViewById(R.id.view_layout);
        videoView = (PolyvVideoView) findViewById(R.id.polyv_video_view);
        marqueeView = (RandomPositionTextView) findViewById(R.id.paomadeng);
        mediaController = (PolyvPlayerMediaController) findViewById(R.id.polyv_player_media_controller);
        previewView = (PolyvPlayerPreviewView) findViewById(R.id.polyv_player_first_start_view);
        lightView = (PolyvPlayerLightView) findViewById(R.id.polyv_player_light_view);
        volumeView = (PolyvPlayerVolumeView) findViewById(R.id.polyv_player_volume_view);
        progressView = (PolyvPlayerProgressView) findViewById(R.id.polyv_player_progress_view);
        loadingProgress = (ProgressBar) findViewById(R.id.loading_progress);
        mediaController.setParentLayout(playerLayout);
        videoView.setMediaController(mediaController);
        videoView.setPlayerBufferingIndicator(loadingProgress);
        mediaController.setTitleBar(titleBar);
    }

    /**
     * Enables the ad, teaser, question, subtitle, preload, auto-continue and gesture features on
     * the video view. It then registers one listener object per player event, and each listener
     * receives this activity so it can reach the views and shared fields.
     */
    private void setupListeners() {
        videoView.setOpenAd(true);// 广告视频
        videoView.setOpenTeaser(true);// 预告视频
        videoView.setOpenQuestion(true);// 问答
        videoView.setOpenSRT(true);// srt字幕

        videoView.setOpenPreload(true, 2);// 设置视频预缓存
        videoView.setAutoContinue(true);// 设置续播功能
        videoView.setNeedGestureDetector(true);// 打开手势控制

        // 视频准备完成事件
        videoView.setOnPreparedListener(new PreparedListener(this));
        // 预缓存完成播放事件
        videoView.setOnPreloadPlayListener(new PreloadPlayListener(this));
        // 视频信息事件
        videoView.setOnInfoListener(new InfoListener(this));
        // 视频状态事件
        videoView.setOnVideoStatusListener(new VideoStatusListener(this));
        // 播放错误事件
        videoView.setOnVideoPlayErrorListener(new VideoPlayErrorListener(this));
        // 错误事件
        videoView.setOnErrorListener(new VideoErrorListener(this));
        // 片头广告关闭事件
        videoView.setOnAdvertisementOutListener(new AdvertisementOutListener(this));
        // 片头广告倒计时事件
        videoView.setOnAdvertisementCountDownListener(new AdvertisementCountDownListener(this));
        // 片头广告事件
        videoView.setOnAdvertisementEventListener(new VideoAdListener(this));
        // 问答视频关闭事件
        videoView.setOnQuestionOutListener(new QuestionOutListener(this));
        // 预告视频关闭事件
        videoView.setOnTeaserOutListener(new TeaserOutListener(this));
        // 预告视频倒计时事件
        videoView.setOnTeaserCountDownListener(new TeaserCountDownListener(this));
        // 答题错误提示事件
        videoView.setOnQuestionAnswerTipsListener(new QuestionAnswerTipsListener(this));
        // srt字幕按钮点击事件
        videoView.setOnVideoSRTListener(new VideoSrtListener(this));
        // 手势监听
        videoView.setOnGestureLeftUpListener(new GestureLeftUpListener(this));
        videoView.setOnGestureLeftDownListener(new GestureLeftDownListener(this));
        videoView.setOnGestureRightUpListener(new GestureRightUpListener(this));
        videoView.setOnGestureRightDownListener(new GestureRightDownListener(this));
        videoView.setOnGestureSwipeLeftListener(new GestureSwipeLeftListener(this));
        videoView.setOnGestureSwipeRightListener(new GestureSwipeRightListener(this));
        videoView.setOnGestureClickListener(new GestureClickListener(this));
    }

    /**
     * Does nothing when value is null or empty. Otherwise it releases the current video and hides
     * the controller, loading bar and preview so nothing from the previous video stays on screen.
     * startNow then chooses between an immediate checkAndPlay, using the current isFree, and
     * showing the preview.
     */
    private void playVideo(String value, int bitrate, boolean startNow, boolean mustFromLocal) {

        if (!TextUtils.isEmpty(value)) {
            videoView.release();

            mediaController.hide();

            // 将播放界面上UI都隐藏
            loadingProgress.setVisibility(View.GONE);
            previewView.hide();

            if (startNow) {
                checkAndPlay(isFree, value, bitrate, mustFromLocal);
            } else {
                // The callback keeps value, bitrate and the local-only flag, so playback started
                // later from the preview uses the same arguments as this call.
                previewView.setCallback(new PreviewCallback(this, value, bitrate, mustFromLocal));

                previewView.show(value);

            }

        }
    }

    /**
     * The checks run in a fixed order: login, local-only, network, Wi-Fi, then the mobile-data
     * preference. Every branch that plays calls setVid, then startMarquee, then hides the preview.
     */
    final void checkAndPlay(boolean isFree, String value, int bitrate, boolean mustFromLocal) {
        // When checkLogin(this) is false, the method stops here and nothing plays.
        if (!checkLogin(this)) {
            return;
        }

        // Local-only playback skips the connectivity, data-usage and pay checks entirely.
        if (mustFromLocal) {
            videoView.setVid(value, bitrate, mustFromLocal);
            startMarquee();
            previewView.hide();
            return;
        }

        // Without a connection, the user sees only a toast and setVid is not called.
        if (!isNetworkConnected()) {
            showToast("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528,\u8bf7\u68c0\u67e5");
            return;
        }

        // On Wi-Fi there is never a data-usage prompt; only the pay check can stop playback.
        if (NetworkUtil.isWifiConnected(this)) {
            // A paid video plays only when courseDetail exists and getIsPay() equals "Y" exactly.
            // A null detail, a null flag or any other value, such as "N" or "y", shows a toast and
            // puts the preview back.
            if (!isFree) {
                //付费课程,未付费
                if (courseDetail == null || courseDetail.getIsPay() == null || !courseDetail.getIsPay().equals("Y")) {
                    showToast("\u8d2d\u4e70\u540e\u624d\u80fd\u64ad\u653e");
                    previewView.show(value);
                    return;
                }
                // 设置播放器配置，播放vid指定的视频
                videoView.setVid(value, bitrate, mustFromLocal);
                startMarquee();
                previewView.hide();
                return;
            }

            // 设置播放器配置，播放vid指定的视频
            videoView.setVid(value, bitrate, mustFromLocal);
            startMarquee();
            previewView.hide();
            return;
        }
        // On a connection that is not Wi-Fi, a true result from isNotWifiPlay() sends the same
        // four arguments to showDataUsageDialog and leaves the decision to the user. Otherwise the
        // same pay check as on Wi-Fi runs and playback starts directly.
        if (AppPrefs.getInstance().isNotWifiPlay()) {
            showDataUsageDialog(isFree, value, bitrate, mustFromLocal);
        } else {
            if (!isFree) {
                //付费课程,未付费
                if (courseDetail == null || courseDetail.getIsPay() == null || !courseDetail.getIsPay().equals("Y")) {
                    showToast("\u8d2d\u4e70\u540e\u624d\u80fd\u64ad\u653e");
                    previewView.show(value);
                    return;
                }

                // 设置播放器配置，播放vid指定的视频
                videoView.setVid(value, bitrate, mustFromLocal);
                startMarquee();
                previewView.hide();
                return;
            } else {
                // 设置播放器配置，播放vid指定的视频
                videoView.setVid(value, bitrate, mustFromLocal);
                startMarquee();
                previewView.hide();
            }
        }
    }

    /**
     * Builds a new dialog on every call, with nothing cached. The positive listener carries
     * isFree, value, bitrate and mustFromLocal so it can resume the same request, and the negative
     * listener carries only value.
     */
    protected void showDataUsageDialog(boolean isFree, final String value, final int bitrate, final boolean mustFromLocal) {
        new AlertDialog.Builder(this)
                .setTitle("\u63d0\u793a")
                .setMessage("\u7528\u6570\u636e\u6d41\u91cf\u64ad\u653e\uff1f")
                .setPositiveButton("\u786e\u5b9a", new PlayConfirmListener(this, isFree, value, bitrate, mustFromLocal))
                .setNegativeButton("\u53d6\u6d88", new PlayDialogListener(this, value)).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 恢复Activity时,执行视频的恢复方法
        if (isContinue) {
            videoView.onActivityResume();
        }
        mediaController.onActivityResume();
    }

    /**
     * Hides the progress, volume and light gesture overlays so none of them is still showing when
     * the screen comes back.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mediaController.onActivityPause();
        progressView.hide();
        volumeView.hide();
        lightView.hide();
    }

    /**
     * Stores whether onActivityStop() reports that playback should continue, and onResume reads
     * it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Activity被结束时,执行视频的停止方法
        isContinue = videoView.onActivityStop();
    }

    /**
     * Destroys the player, hides the preview, tears down the controller and unregisters the
     * receiver that onCreate registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Activity被销毁时,执行视频的销毁方法
        videoView.destroy();
        previewView.hide();
        mediaController.onActivityDestroy();
        if (playerReceiver != null) {
            unregisterReceiver(playerReceiver);
        }
    }

    /**
     * 处理back键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back first switches to portrait and consumes the event. Only a back press
        // in portrait is passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && ScreenUtil.isLandscape(this) && mediaController != null) {
            mediaController.changeToPortrait();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The createIntent overloads fill in defaults step by step: the ziDong bitrate, then startNow
     * false, then local-only false. All of them end in the nine-argument version, and clazz names
     * the concrete subclass to launch.
     */
    public static Intent createIntent(Context context, PlayMode playMode, String value, Class<?> clazz, String courseUuid, String chapterUuid) {
        return createIntent(context, playMode, value, PolyvBitRate.ziDong.getNum(), clazz, courseUuid, chapterUuid);
    }

    public static Intent createIntent(Context context, PlayMode playMode, String value, int bitrate, Class<?> clazz, String courseUuid, String chapterUuid) {
        return createIntent(context, playMode, value, bitrate, false, clazz, courseUuid, chapterUuid);
    }

    public static Intent createIntent(Context context, PlayMode playMode, String value, int bitrate,
                                      boolean startNow, Class<?> clazz, String courseUuid, String chapterUuid) {
        return createIntent(context, playMode, value, bitrate, startNow, false, clazz, courseUuid, chapterUuid);
    }

    public static Intent createIntent(Context context, PlayMode playMode, String value, int bitrate,
                                      boolean startNow, boolean isMustFromLocal, Class<?> clazz, String courseUuid, String chapterUuid) {
        // playMode must be non-null, because getCode() is called on it here.
        Intent intent = new Intent(context, clazz);
        intent.putExtra(PLAY_MODE, playMode.getCode());
        intent.putExtra(PLAY_MODE_VALUE, value);
        intent.putExtra(PLAY_MODE_BIT_RATE, bitrate);
        intent.putExtra(START_PLAY_NOW, startNow);
        intent.putExtra(MUST_FROM_LOCAL, isMustFromLocal);
        intent.putExtra(COURSE_UUID, courseUuid);
        intent.putExtra(CHAPTER_UUID, chapterUuid);
        return intent;
    }

    /**
     * The startPlayer overloads apply the same defaults as createIntent and start the built Intent
     * from the given context.
     */
    public static void startPlayer(Context context, PlayMode playMode, String value, Class<?> clazz, String courseUuid, String chapterUuid) {
        startPlayer(context, playMode, value, PolyvBitRate.ziDong.getNum(), clazz, courseUuid, chapterUuid);
    }

    public static void startPlayer(Context context, PlayMode playMode, String value, int bitrate, Class<?> clazz, String courseUuid, String chapterUuid) {
        startPlayer(context, playMode, value, bitrate, false, clazz, courseUuid, chapterUuid);
    }

    public static void startPlayer(Context context, PlayMode playMode, String value, int bitrate, boolean startNow, Class<?> clazz,
                                   String courseUuid, String chapterUuid) {
        startPlayer(context, playMode, value, bitrate, startNow, false, clazz, courseUuid, chapterUuid);
    }

    public static void startPlayer(Context context, PlayMode playMode, String value, int bitrate, boolean startNow,
                                   boolean isMustFromLocal, Class<?> clazz, String courseUuid, String chapterUuid) {
        Intent intent = createIntent(context, playMode, value, bitrate, startNow, isMustFromLocal, clazz, courseUuid, chapterUuid);
        context.startActivity(intent);
    }

    /**
     * Shows the masked mobile number from AppPrefs as scrolling text at most once per activity
     * instance. A null value shows nothing and leaves marqueeShown false, so a later call can
     * still start it.
     */
    final void startMarquee() {
        String maskedMobile = AppPrefs.getInstance().getMaskedMobile();
        if (maskedMobile != null && !marqueeShown) {
            marqueeView.setText(maskedMobile);
            marqueeView.init(getWindowManager());
            marqueeView.startScroll();
            marqueeShown = true;
        }
    }

    private PlayerBroadcastReceiver playerReceiver = new PlayerBroadcastReceiver();

    private class PlayerBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Play request: reads vid and overwrites firstPause, isFree, position and section on
            // the activity, then calls playVideo with the ziDong bitrate. A true firstPause passes
            // startNow false, so the preview appears instead of immediate playback.
            if (intent != null && intent.getAction() != null && intent.getAction().equals("com.rocoo.playVideo")) {
                String vid = intent.getStringExtra("vid");
                Logger.d("vid=" + vid);
                PolyvPlayerActivity.this.firstPause = intent.getBooleanExtra("firstPause", false);
                // This local-only flag applies only to this playVideo call; the mustFromLocal
                // field keeps its launch value.
                boolean isMustFromLocal = intent.getBooleanExtra(MUST_FROM_LOCAL, false);// 是否只从本地获取视频源，不需要网络链接
                PolyvPlayerActivity.this.isFree = intent.getBooleanExtra("isFree", false);
                PolyvPlayerActivity.this.position = intent.getIntExtra("position", -1);
                PolyvPlayerActivity.this.section = intent.getIntExtra("section", 0);
                if (firstPause) {
                    playVideo(vid, PolyvBitRate.ziDong.getNum(), false, isMustFromLocal);
                } else {
                    playVideo(vid, PolyvBitRate.ziDong.getNum(), true, isMustFromLocal);
                }
            } else if (intent != null && intent.getAction() != null
                    && intent.getAction().equals("com.brireria.network_change")) {
                // Activities launched local-only ignore connectivity changes.
                if (mustFromLocal) return;
                boolean isConnect = intent.getBooleanExtra("network", false);
                // When the connection returns and the player is not playing, any cached
                // mobile-data dialog is dismissed and cleared, then playback starts and the
                // controller is marked as not paused.
                if (isConnect) {
                    if (!PolyvPlayerActivity.this.videoView.isPlaying()) {
                        if (mobileDataDialog != null) {
                            mobileDataDialog.dismiss();
                            mobileDataDialog = null;
                        }

                        PolyvPlayerActivity.this.videoView.start();
                        PolyvPlayerActivity.this.mediaController.setPlayIsPause(false);
                    }
                } else {
                    PolyvPlayerActivity.this.videoView.pause();
                    PolyvPlayerActivity.this.mediaController.setPlayIsPause(true);
                }
            }

        }
    }

    /**
     * Sends the position and section from the last play broadcast (-1 and 0 if none has arrived)
     * under the auto-play-next action.
     */
    protected void sendAutoPlayNextBroadcast() {
        Intent intent = new Intent("com.brireria.autoPlayNext")
                .putExtra("position", position).putExtra("section", section);

        sendBroadcast(intent);
    }

    /**
     * Cached so that repeated calls reuse one dialog; the network receiver dismisses it and sets
     * it back to null when the connection returns.
     */
    private AlertDialog mobileDataDialog = null;

    /**
     * The dialog is built once and is not cancelable, so back presses and outside taps do not
     * close it and the user must press one of the two buttons.
     */
    final void showMobileDataDialog() {
        if (mobileDataDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("\u63d0\u793a").setMessage("\u7528\u6570\u636e\u6d41\u91cf\u64ad\u653e\uff1f")
                    .setPositiveButton("\u786e\u5b9a", new ResumePlayDialogListener(this))
                    .setNegativeButton("\u53d6\u6d88", new DismissDialogListener(this))
                    .setCancelable(false);
            mobileDataDialog = builder.create();
        }
        mobileDataDialog.show();
    }

}
