/*
 * Listener added to the slide-back animation when a cache row leaves edit mode; when the animation
 * ends it only runs the base callback.
 */
package com.brireria.ledclazz.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HideEditAnimListener extends AnimatorListenerAdapter {
    final CacheClazzAdapter adapter;

    HideEditAnimListener(CacheClazzAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

    }
}
