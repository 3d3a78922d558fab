/*
 * Animator listener attached when a download row hides its checkbox. On end it only calls the
 * superclass, so it adds no behavior.
 */
package com.brireria.ledclazz.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HideAnimListener extends AnimatorListenerAdapter {
	final DownloadAdapter adapter;

	HideAnimListener(DownloadAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
	}
}
