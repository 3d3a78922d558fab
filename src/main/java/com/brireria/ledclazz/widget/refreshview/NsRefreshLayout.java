/*
 * Wraps the first inflated child with a header tip and a footer tip, and turns vertical drags at
 * the child's edges into a refresh or load-more gesture. onInterceptTouchEvent records the down
 * point and takes over the gesture once startPull accepts a move. onTouchEvent then shifts
 * everything through moveTo and updates the tip text, and release either enters REFRESHING or
 * LOADING and calls the listener, or snaps back. The state field is shared by all of these, and
 * only finishPullRefresh or finishPullLoad leave the busy states. Without a controller no pull
 * ever starts.
 */
package com.brireria.ledclazz.widget.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh container around one child (a list or any view). Pulling down at the top of the
 * child refreshes, pulling up at its end loads more, each only while the controller allows it.
 * Past the trigger distance a release calls the listener and holds the tip until
 * finishPullRefresh / finishPullLoad.
 */
public class NsRefreshLayout extends FrameLayout {
    /**
     * A new pull can start only from IDLE. REFRESHING and LOADING keep the tip open until the
     * matching finish call.
     */
    private static final int IDLE = 0, PULLING_DOWN = 1, PULLING_UP = 2, REFRESHING = 3, LOADING = 4;

    private final int touchSlop;
    /**
     * The pull distance in pixels that arms a release. It is also the tip height and how far the
     * child stays shifted while busy. It is 60dp, which is 180px at density 3.
     */
    private final int triggerDistance;
    private final TextView headerView;
    private final TextView footerView;
    /**
     * Null when the layout was inflated with no child; in that case only the tips move.
     */
    private View contentView;
    private NsRefreshLayoutController controller;
    private NsRefreshLayoutListener listener;
    private int state = IDLE;
    /**
     * The Y of the last ACTION_DOWN. Drag distances are measured from here, so the touch slop
     * already passed is part of the offset.
     */
    private float downY;
    /**
     * The current translation in pixels: positive while the header shows and negative while the
     * footer shows.
     */
    private float offset;

    public NsRefreshLayout(Context context) {
        this(context, null);
    }

    public NsRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
        // triggerDistance must be assigned before this line, because createTipView sizes the tips
        // with it and would otherwise read 0.
        headerView = createTipView(context, Gravity.TOP);
        footerView = createTipView(context, Gravity.BOTTOM);
    }

    private TextView createTipView(Context context, int gravity) {
        TextView tip = new TextView(context);
        tip.setGravity(Gravity.CENTER);
        tip.setTextColor(0xFF666666);
        tip.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, triggerDistance, gravity));
        return tip;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This is read before the tips are added, so a layout with no child gets null here instead
        // of the header.
        contentView = getChildCount() > 0 ? getChildAt(0) : null;
        addView(headerView);
        addView(footerView);
        // Puts both tips just outside the bounds, so they stay hidden until a pull.
        moveTo(0);
    }

    public void setRefreshLayoutController(NsRefreshLayoutController controller) {
        this.controller = controller;
    }

    public void setRefreshLayoutListener(NsRefreshLayoutListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing unless a refresh is running, so a stray or repeated call cannot cancel a load
     * or a drag in progress.
     */
    public void finishPullRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
            moveTo(0);
        }
    }

    public void finishPullLoad() {
        if (state == LOADING) {
            state = IDLE;
            moveTo(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            // The down event is never intercepted, so the child still gets taps and its own
            // scrolling.
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && state == IDLE) {
            // Intercepts on the first move that startPull accepts. The framework then sends the
            // child ACTION_CANCEL and routes the rest of the gesture to onTouchEvent.
            return startPull(ev.getY() - downY);
        }
        // During REFRESHING or LOADING this returns false, so the child scrolls normally while the
        // tip is held open.
        return state == PULLING_DOWN || state == PULLING_UP;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Needed when events reach this method without interception, as when no child took
                // the down event.
                if (state == IDLE) {
                    startPull(dy);
                }
                if (state == PULLING_DOWN) {
                    // Only half the drag moves the view, and the value is clamped at 0 so dragging
                    // back past the start never shows the footer. With a 180px trigger, a 400px
                    // drag gives an offset of 200 and arms the release.
                    moveTo(Math.max(0, dy / 2));
                    headerView.setText(offset >= triggerDistance ? "释放立即刷新" : "下拉刷新");
                } else if (state == PULLING_UP) {
                    // This mirrors the pull-down case: the offset stays at or below 0, and its
                    // size is compared with the trigger.
                    moveTo(Math.min(0, dy / 2));
                    footerView.setText(-offset >= triggerDistance ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
        }
        return true;
    }

    private boolean startPull(float dy) {
        // A pull down needs a move past the slop, a child that cannot scroll further up, and a
        // controller that allows refresh. A pull up needs the same conditions at the child's end.
        if (dy > touchSlop && !canContentScroll(-1)
                && controller != null && controller.isPullRefreshEnable()) {
            state = PULLING_DOWN;
        } else if (dy < -touchSlop && !canContentScroll(1)
                && controller != null && controller.isPullLoadEnable()) {
            state = PULLING_UP;
        }
        // Small moves, or a child that can still scroll that way, return false and leave the state
        // IDLE.
        return state == PULLING_DOWN || state == PULLING_UP;
    }

    private void release() {
        // An armed release fixes the offset at exactly triggerDistance, so the tip stays fully
        // visible while the listener works.
        if (state == PULLING_DOWN && offset >= triggerDistance) {
            state = REFRESHING;
            moveTo(triggerDistance);
            headerView.setText("正在刷新...");
            if (listener != null) {
                listener.onRefresh();
            }
        } else if (state == PULLING_UP && -offset >= triggerDistance) {
            state = LOADING;
            moveTo(-triggerDistance);
            footerView.setText("正在加载...");
            if (listener != null) {
                listener.onLoadMore();
            }
        } else if (state == PULLING_DOWN || state == PULLING_UP) {
            state = IDLE;
            moveTo(0);
        }
    }

    private boolean canContentScroll(int direction) {
        // With no child nothing can scroll, so both kinds of pull are allowed.
        return contentView != null && contentView.canScrollVertically(direction);
    }

    /**
     * Shifts the child by offset pixels (positive = down) and the tips along with it; at 0 both
     * tips sit outside the layout and are clipped.
     */
    private void moveTo(float newOffset) {
        offset = newOffset;
        if (contentView != null) {
            contentView.setTranslationY(offset);
        }
        // The tips are laid out at the top and bottom with height triggerDistance. With an offset
        // of 180 and a trigger of 180, the header's translation is 0, so it exactly fills the gap
        // above the child.
        headerView.setTranslationY(offset - triggerDistance);
        footerView.setTranslationY(offset + triggerDistance);
    }

    /**
     * Asked at the start of every pull, so the answers may change between gestures.
     */
    public interface NsRefreshLayoutController {
        boolean isPullRefreshEnable();

        boolean isPullLoadEnable();
    }

    /**
     * Called from the touch handler once per armed release. The layout stays busy until the
     * matching finish method is called.
     */
    public interface NsRefreshLayoutListener {
        void onRefresh();

        void onLoadMore();
    }
}
