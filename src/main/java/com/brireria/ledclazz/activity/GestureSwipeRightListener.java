package com.brireria.ledclazz.activity;

import android.util.Log;

import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;

class GestureSwipeRightListener implements IPolyvOnGestureSwipeRightListener {

	final PolyvPlayerActivity activity;

	GestureSwipeRightListener(PolyvPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(boolean moveToRight, boolean touchEnd) {
		Log.d(PolyvPlayerActivity.TAG, String.format("SwipeRight %b %b", moveToRight, touchEnd));
		// A counter of 0 means no swipe is in progress, so the first callback seeds the target
		// from the current position.
		if (activity.unusedCounter == 0) {
			activity.unusedCounter = activity.videoView.getCurrentPosition();
		}
		if (touchEnd) {
			if (activity.unusedCounter > activity.videoView.getDuration()) {
				activity.unusedCounter = activity.videoView.getDuration();
			}
			activity.videoView.seekTo(activity.unusedCounter);
			if (activity.videoView.isCompletedState()) {
				activity.videoView.start();
			}
			// Reset to 0 so the next swipe starts from the playing position.
			activity.unusedCounter = 0;
		} else {
			// Each callback moves the target 10000 forward, capped at the duration, so 85000 of
			// 90000 becomes 90000.
			activity.unusedCounter += 10000;
			if (activity.unusedCounter > activity.videoView.getDuration()) {
				activity.unusedCounter = activity.videoView.getDuration();
			}
		}
		activity.progressView.showProgress(activity.unusedCounter, activity.videoView.getDuration(), touchEnd, true);
	}
}
