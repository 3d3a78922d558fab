/*
 * Info callback for the player activity; every info code reaches the default branch, which returns
 * true.
 */
package com.brireria.ledclazz.activity;

import com.easefun.polyvsdk.video.listener.IPolyvOnInfoListener2;

class InfoListener implements IPolyvOnInfoListener2 {

	final PolyvPlayerActivity activity;

	InfoListener(PolyvPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onInfo(int what, int extra) {
		switch (what) {
			default:
				return true;
		}
	}
}
