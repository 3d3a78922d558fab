/*
 * Reports player status codes: a code below 60 is shown to the user as an error toast with its
 * number, and a code of 60 or more is only logged.
 */
package com.brireria.ledclazz.activity;

import android.util.Log;
import android.widget.Toast;

import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;

class VideoStatusListener implements IPolyvOnVideoStatusListener {

	final PolyvPlayerActivity activity;

	VideoStatusListener(PolyvPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStatus(int status) {
		// The threshold is strict, so 59 raises a toast and 60 goes to the debug log.
		if (status < 60) {
			Toast.makeText(activity, String.format("状态错误 %d", status), Toast.LENGTH_SHORT).show();
		} else {
			Log.d(PolyvPlayerActivity.TAG, String.format("状态正常 %d", status));
		}
	}
}
