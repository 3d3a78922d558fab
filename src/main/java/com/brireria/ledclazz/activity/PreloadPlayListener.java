/*
 * Preload-play callback for the player activity; its onPlay is empty, so preloaded playback
 * triggers no app-side action.
 */
package com.brireria.ledclazz.activity;

import com.easefun.polyvsdk.video.listener.IPolyvOnPreloadPlayListener;

class PreloadPlayListener implements IPolyvOnPreloadPlayListener {

	final PolyvPlayerActivity activity;

	PreloadPlayListener(PolyvPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPlay() {
	}
}
