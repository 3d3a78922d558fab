/*
 * Listener added to the slide-out animation when a cache row enters edit mode; when the animation
 * ends it only runs the base callback.
 */
package com.brireria.ledclazz.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ShowEditAnimListener extends AnimatorListenerAdapter{
    final CacheClazzAdapter adapter;

    ShowEditAnimListener(CacheClazzAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

    }
}
