/*
 * Builds a row of equal-width text tabs from a ViewPager's adapter and keeps them in step with the
 * pager. setViewPager fills tabsContainer and attaches a PageListener. That listener's
 * onPageScrolled feeds currentPosition and currentPositionOffset to onDraw, which slides the
 * underline between neighbouring tabs. onPageSelected restyles the tabs and scrolls the chosen one
 * to the middle. A listener given to setOnPageChangeListener receives every pager callback after
 * the strip has handled it. The style setters restyle whatever tabs exist, so they work before or
 * after setViewPager.
 */
package com.brireria.ledclazz.widget.viewpagerindicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brireria.ledclazz.R;

/**
 * Tab strip for a ViewPager: one tab per page with the adapter's page title, an underline that
 * follows the pager, and the current tab in the selected state (so a colour selector given to
 * setTextColorResource marks it). Tapping a tab opens its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * The only child of the scroll view. Its children are the tabs in adapter order, which onDraw
     * and updateTabStyles rely on when indexing by page.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private ColorStateList textColor;
    private int textSizePx;
    /**
     * Together with currentPositionOffset, this is the page at the left of the current scroll plus
     * the fraction, from 0 to 1, of the way to the next page. PageListener writes them and onDraw
     * reads them.
     */
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport lets the weight-1 tabs share the full width when they fit.
        // setWillNotDraw(false) is needed because a ViewGroup skips onDraw by default, and the
        // underline is drawn there.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The underline is 2dp high. The text size is 14 scaled pixels, so it follows the user's
        // font scale.
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(getResources().getColor(R.color.colorPrimary));
        textSizePx = (int) (14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new PageListener());
        // Read before the tabs are built so that updateTabStyles selects the right tab at once.
        currentPosition = pager.getCurrentItem();
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager with no adapter gives an empty strip, and onDraw then draws nothing.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setOnClickListener(new TabClickListener(i));
            // A width of 0 with weight 1 splits the width evenly, whatever the titles.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabStyles();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setTextColorResource(int resId) {
        // updateTabStyles only toggles selection, so a ColorStateList with a selected state is
        // what makes the current tab look different.
        textColor = getResources().getColorStateList(resId);
        updateTabStyles();
    }

    /**
     * Takes pixels, not sp, because the value goes to setTextSize with COMPLEX_UNIT_PX.
     */
    public void setTextSize(int textSizePx) {
        this.textSizePx = textSizePx;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            // With no colour set, the tabs keep TextView's default colour.
            if (textColor != null) {
                tab.setTextColor(textColor);
            }
            // Exactly one tab is selected: the one at currentPosition.
            tab.setSelected(i == currentPosition);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing before tabs exist, or when the position is left over from a larger
        // adapter.
        if (tabsContainer.getChildCount() == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Interpolates toward the next tab. At offset 0.5 between a tab spanning 0–100 and one
        // spanning 100–300, the bar runs from 50 to 200. The last tab has no next tab, so its bar
        // stays put.
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        // Tab bounds are relative to tabsContainer, which starts at x 0 of the scroll content, so
        // the bar scrolls together with the tabs along the bottom edge.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }

    private class TabClickListener implements OnClickListener {
        private final int position;

        TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Style and underline are updated by the PageListener callbacks that follow, so
            // nothing else changes here.
            pager.setCurrentItem(position);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // This callback moves only the underline; the selected style changes in
            // onPageSelected.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            // Reset to 0 so the bar snaps to the chosen tab even before the scroll callbacks catch
            // up.
            currentPositionOffset = 0f;
            updateTabStyles();
            View tab = tabsContainer.getChildAt(position);
            if (tab != null) {
                // Centres the tab. With a 400-wide strip and a 100-wide tab at left 500, the
                // scroll goes to 350. smoothScrollTo clamps values outside the scroll range.
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Only forwarded, because the strip itself does not use the scroll state.
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
