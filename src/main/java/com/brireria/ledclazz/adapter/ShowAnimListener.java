/*
 * Animator listener attached when a download row shows its checkbox. On end it only calls the
 * superclass, so it adds nothing further.
 */
package com.brireria.ledclazz.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ShowAnimListener extends AnimatorListenerAdapter {
	
	final DownloadAdapter adapter;
	
	ShowAnimListener(DownloadAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
	}
}
