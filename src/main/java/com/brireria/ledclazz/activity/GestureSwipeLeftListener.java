/*
 * Builds up a backward seek of 10 seconds per left-swipe callback in the activity's shared
 * seekPosition, where 0 means no seek is pending, and applies it when the touch ends.
 */
package com.brireria.ledclazz.activity;

import android.util.Log;

import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;

class GestureSwipeLeftListener implements IPolyvOnGestureSwipeLeftListener {

	final PolyvPlayerActivity activity;

	GestureSwipeLeftListener(PolyvPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(boolean moveToLeft, boolean touchEnd) {
		Log.d(PolyvPlayerActivity.TAG, String.format("SwipeLeft %b %b", moveToLeft, touchEnd));
		// A zero target marks a new gesture, so the current playback position becomes the base.
		if (activity.seekPosition == 0) {
			activity.seekPosition = activity.videoView.getCurrentPosition();
		}
		if (touchEnd) {
			if (activity.seekPosition < 0) {
				activity.seekPosition = 0;
			}
			activity.videoView.seekTo(activity.seekPosition);
			if (activity.videoView.isCompletedState()) {
				activity.videoView.start();
			}
			// Clearing the target makes the next swipe start again from the playback position.
			activity.seekPosition = 0;
		} else {
			activity.seekPosition -= 10000;
			if (activity.seekPosition <= 0) {
				// The -1 keeps a target clamped at the start from reading as "no seek pending";
				// touch end turns it back into 0 before seeking.
				activity.seekPosition = -1;
			}
		}
		activity.progressView.showProgress(activity.seekPosition, activity.videoView.getDuration(), touchEnd, false);
	}
}
