// Stand-in for the Polyv video SDK's player view (the SDK, a renderer, cannot be had). It draws
// no picture: it keeps the player's state and calls the app's listeners as a player would.
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.srt.PolyvSRT;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTListener;
import com.easefun.polyvsdk.vo.PolyvVideoVO;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * setVid loads a video: it is prepared on the next main-loop turn (status 60, then playback
 * starts, then the prepared listener). A must-be-local video whose file
 * (PolyvSDKClient.getVideoFile) is missing gets the play-error listener instead (reason
 * {@link #ERROR_LOCAL_FILE_MISSING}); unless that handles it, the error listener. Every video
 * lasts {@link #DURATION_MS}; while playing, the position moves on one second per second of main
 * looper time, and at the duration (or on seekTo the duration) the completion listener is told.
 * With the gesture detector on, a tap calls the click listener; a horizontal drag calls swipe
 * left / right once per {@link #GESTURE_STEP_DP} moved, a vertical drag on the left half left up /
 * down and on the right half right up / down, and the last of them once more with end = true when
 * the finger lifts.
 */
public class PolyvVideoView extends PolyvVideoViewListenerEvent {
    /** The length of every video in the stand-in, in milliseconds. */
    public static final int DURATION_MS = 90000;
    /** Play-error reason: a video that must be played from local storage has no file there. */
    public static final int ERROR_LOCAL_FILE_MISSING = 1;
    /** Status told when a video has been loaded (codes below 60 are errors). */
    public static final int STATUS_LOADED = 60;

    /** The drag distance of one gesture step. */
    public static final int GESTURE_STEP_DP = 20;

    private static final int TICK_MS = 1000;
    private static final int NO_DRAG = 0, SWIPE = 1, LEFT_SIDE = 2, RIGHT_SIDE = 3;
    private static final int IDLE = 0, PREPARING = 1, ERROR = 2, PAUSED = 3, PLAYING = 4, COMPLETED = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PolyvSRT srt = new PolyvSRT(this);
    private final Map<String, Integer> continuePositions = new HashMap<>();
    private int state = IDLE;
    private String vid;
    /**
     * Stored but never read, so every bitrate plays the same; the real player chooses the stream
     * of the given bitrate.
     */
    private int bitrate;
    private boolean mustFromLocal;
    private int position;
    private int brightness = 50;
    private int volume = 50;
    private boolean autoContinue;
    private boolean openPreload;
    private View bufferingIndicator;
    private GestureDetector gestureDetector;
    private int drag = NO_DRAG;
    /** Distance dragged towards the right (swipe) or up (sides) since the last step. */
    private float dragged;
    /** Direction of the last step (right / up), null before the first step of a drag. */
    private Boolean lastStepForward;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != PLAYING) {
                return;
            }
            position += TICK_MS;
            if (position >= DURATION_MS) {
                complete();
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public PolyvVideoView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public PolyvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setMediaController(PolyvBaseMediaController controller) {
        controller.videoView = this;
    }

    public void setPlayerBufferingIndicator(View indicator) {
        bufferingIndicator = indicator;
    }

    /** Ads are not played by the stand-in. */
    public void setOpenAd(boolean open) {
    }

    /** Teasers are not played by the stand-in. */
    public void setOpenTeaser(boolean open) {
    }

    /** Questions are not asked by the stand-in. */
    public void setOpenQuestion(boolean open) {
    }

    public void setOpenSRT(boolean open) {
        srt.setOpenSRT(open);
    }

    public void setOnVideoSRTListener(IPolyvOnVideoSRTListener listener) {
        srt.setOnVideoSRTListener(listener);
    }

    /** With preload on, the preload listener is told when a loaded video starts playing. */
    public void setOpenPreload(boolean open, int seconds) {
        openPreload = open;
    }

    /** With auto-continue on, a video played again resumes where it was left. */
    public void setAutoContinue(boolean autoContinue) {
        this.autoContinue = autoContinue;
    }

    public void setNeedGestureDetector(boolean need) {
        gestureDetector = !need ? null : new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                drag = NO_DRAG;
                dragged = 0;
                lastStepForward = null;
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (onGestureClickListener != null) {
                    onGestureClickListener.callback(true, true);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
                if (drag == NO_DRAG) {
                    boolean horizontal = Math.abs(move.getX() - down.getX()) >= Math.abs(move.getY() - down.getY());
                    drag = horizontal ? SWIPE : down.getX() < getWidth() / 2f ? LEFT_SIDE : RIGHT_SIDE;
                }
                dragged += drag == SWIPE ? -distanceX : distanceY;
                float step = GESTURE_STEP_DP * getResources().getDisplayMetrics().density;
                while (Math.abs(dragged) >= step) {
                    lastStepForward = dragged > 0;
                    dragged -= lastStepForward ? step : -step;
                    gestureStep(lastStepForward, false);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector == null) {
            return super.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && lastStepForward != null) {
            gestureStep(lastStepForward, true);
            lastStepForward = null;
        }
        return true;
    }

    private void gestureStep(boolean forward, boolean end) {
        if (drag == SWIPE && forward && onGestureSwipeRightListener != null) {
            onGestureSwipeRightListener.callback(true, end);
        } else if (drag == SWIPE && !forward && onGestureSwipeLeftListener != null) {
            onGestureSwipeLeftListener.callback(true, end);
        } else if (drag == LEFT_SIDE && forward && onGestureLeftUpListener != null) {
            onGestureLeftUpListener.callback(true, end);
        } else if (drag == LEFT_SIDE && !forward && onGestureLeftDownListener != null) {
            onGestureLeftDownListener.callback(true, end);
        } else if (drag == RIGHT_SIDE && forward && onGestureRightUpListener != null) {
            onGestureRightUpListener.callback(true, end);
        } else if (drag == RIGHT_SIDE && !forward && onGestureRightDownListener != null) {
            onGestureRightDownListener.callback(true, end);
        }
    }

    public void setVid(String vid, int bitrate, boolean mustFromLocal) {
        release();
        this.vid = vid;
        this.bitrate = bitrate;
        this.mustFromLocal = mustFromLocal;
        if (TextUtils.isEmpty(vid)) {
            return;
        }
        File file = PolyvSDKClient.getInstance().getVideoFile(vid);
        if (mustFromLocal && (file == null || !file.isFile())) {
            state = ERROR;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    boolean handled = onVideoPlayErrorListener != null
                            && onVideoPlayErrorListener.onVideoPlayError(ERROR_LOCAL_FILE_MISSING);
                    if (!handled && onErrorListener != null) {
                        onErrorListener.onError();
                    }
                }
            });
            return;
        }
        state = PREPARING;
        showBuffering(true);
        handler.post(new Runnable() {
            @Override
            public void run() {
                prepared();
            }
        });
    }

    private void prepared() {
        showBuffering(false);
        Integer resume = autoContinue ? continuePositions.remove(vid) : null;
        position = resume == null ? 0 : resume;
        state = PAUSED;
        if (onVideoStatusListener != null) {
            onVideoStatusListener.onStatus(STATUS_LOADED);
        }
        if (this.mustFromLocal) {
            srt.loadLocalSRT(new PolyvVideoVO(vid));
        } else {
            srt.loadNetSRT(new PolyvVideoVO(vid));
        }
        start();
        if (openPreload && onPreloadPlayListener != null) {
            onPreloadPlayListener.onPlay();
        }
        if (onInfoListener != null) {
            // Nothing is drawn here, yet rendering start is reported as soon as playback starts; a
            // real player reports it when the first video frame appears.
            onInfoListener.onInfo(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared();
        }
    }

    private void showBuffering(boolean show) {
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private void complete() {
        handler.removeCallbacks(tick);
        position = DURATION_MS;
        state = COMPLETED;
        continuePositions.remove(vid);
        srt.stop();
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion();
        }
    }

    /** Plays (again from the start once completed at the end). */
    public void start() {
        if (!isInPlaybackState() || state == PLAYING) {
            return;
        }
        if (position >= DURATION_MS) {
            position = 0;
        }
        state = PLAYING;
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
        srt.start();
    }

    public void pause() {
        if (state == PLAYING) {
            state = PAUSED;
            handler.removeCallbacks(tick);
            srt.stop();
        }
    }

    /** Stops the video and forgets it (its position is kept for auto-continue). */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        if (autoContinue && vid != null && (state == PLAYING || state == PAUSED) && position > 0) {
            continuePositions.put(vid, position);
        }
        srt.stop();
        showBuffering(false);
        state = IDLE;
        vid = null;
        position = 0;
    }

    public void destroy() {
        release();
        srt.destroy();
    }

    /** Called when the activity stops: pauses; true when it was playing. */
    public boolean onActivityStop() {
        boolean wasPlaying = isPlaying();
        pause();
        return wasPlaying;
    }

    /** Called when the activity comes back after playing: plays on. */
    public void onActivityResume() {
        if (state == PAUSED) {
            start();
        }
    }

    public boolean isPlaying() {
        return state == PLAYING;
    }

    public boolean isInPlaybackState() {
        return state >= PAUSED;
    }

    public boolean isCompletedState() {
        return state == COMPLETED;
    }

    public int getCurrentPosition() {
        return isInPlaybackState() ? position : 0;
    }

    public int getDuration() {
        return isInPlaybackState() ? DURATION_MS : 0;
    }

    /** Moves to msec; at the duration the video completes. */
    public void seekTo(int msec) {
        if (!isInPlaybackState()) {
            return;
        }
        position = Math.max(0, Math.min(msec, DURATION_MS));
        if (position >= DURATION_MS) {
            if (state != COMPLETED) {
                complete();
            }
        } else if (state == PLAYING) {
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, TICK_MS);
        }
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        // Only the clamped value is stored. Unlike the real player, which changes the screen's
        // brightness, nothing on screen changes here.
        this.brightness = Math.max(0, Math.min(100, brightness));
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        // Only the clamped value is stored. Unlike the real player, which changes the playback's
        // audio volume, no sound is affected here.
        this.volume = Math.max(0, Math.min(100, volume));
    }

    /** Answers to a question; no question is asked by the stand-in, so playback goes on. */
    public void answerQuestion(List<Integer> answers) {
        start();
    }

    public void answerQuestionFault() {
        start();
    }

    public void skipQuestion() {
        start();
    }
}
