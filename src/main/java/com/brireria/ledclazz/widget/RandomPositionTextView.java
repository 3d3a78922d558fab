package com.brireria.ledclazz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Random;

/**
 * Moving text over the video (the viewer's masked mobile number): it runs from the right edge to
 * the left one at a random height, then starts again at another random height.
 */
public class RandomPositionTextView extends TextView {
    static final long PASS_DURATION = 8000;

    private final Random random = new Random();
    private int screenWidth;
    private int screenHeight;

    private final Runnable nextPass = new Runnable() {
        @Override
        public void run() {
            startScroll();
        }
    };

    public RandomPositionTextView(Context context) {
        super(context);
    }

    public RandomPositionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes the screen size as the bounds to move in, used while the view has no parent size yet.
     */
    public void init(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public void startScroll() {
        View parent = (View) getParent();
        int width = parent != null && parent.getWidth() > 0 ? parent.getWidth() : screenWidth;
        int height = parent != null && parent.getHeight() > 0 ? parent.getHeight() : screenHeight;
        setVisibility(VISIBLE);
        setTranslationY(random.nextInt(Math.max(1, height - getHeight())) - getTop());
        setTranslationX(width - getLeft());
        animate().translationX(-getLeft() - getWidth()).setDuration(PASS_DURATION).withEndAction(nextPass).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animate().cancel();
        super.onDetachedFromWindow();
    }
}
