package com.brireria.ledclazz.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Banner pager: turns to the next page every few seconds (back to the first after the last),
 * pauses while touched, and reports a tap with the adapter position of the page shown.
 */
public class BannerView extends ViewPager {
    static final long AUTO_SCROLL_INTERVAL = 4000;

    private BannerGestureListener bannerGestureListener;
    private final GestureDetector tapDetector;
    private boolean running = false;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            postDelayed(this, AUTO_SCROLL_INTERVAL);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                PagerAdapter adapter = getAdapter();
                if (bannerGestureListener != null && adapter != null && getCurrentItem() < adapter.getCount()) {
                    bannerGestureListener.onBannerItemClick(getCurrentItem());
                }
                return false;
            }
        });
    }

    public void setBannerGestureListener(BannerGestureListener listener) {
        this.bannerGestureListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        tapDetector.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoScroll();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    private void startAutoScroll() {
        if (!running) {
            running = true;
            postDelayed(autoScroll, AUTO_SCROLL_INTERVAL);
        }
    }

    private void stopAutoScroll() {
        running = false;
        removeCallbacks(autoScroll);
    }

    public interface BannerGestureListener {
        void onBannerItemClick(int position);
    }
}
