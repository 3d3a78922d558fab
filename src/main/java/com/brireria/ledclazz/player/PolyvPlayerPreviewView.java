package com.brireria.ledclazz.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Cover laid over the player before a video plays: a play button (the callback's onPlay) and a
 * close button (onClose).
 */
public class PolyvPlayerPreviewView extends FrameLayout implements View.OnClickListener {

    public interface PreviewListener {
        void onPlay();

        void onClose();
    }

    private final TextView playButton;
    private final TextView closeButton;
    private PreviewListener callback;

    public PolyvPlayerPreviewView(Context context) {
        this(context, null);
    }

    public PolyvPlayerPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xCC000000);
        setClickable(true);
        playButton = addButton("\u25b6 \u64ad\u653e", 18, Gravity.CENTER);
        closeButton = addButton("\u5173\u95ed", 14, Gravity.TOP | Gravity.RIGHT);
    }

    private TextView addButton(String text, int textSizeSp, int gravity) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(this);
        addView(button, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    public void setCallback(PreviewListener callback) {
        this.callback = callback;
    }

    /** Shows the cover for the video vid, which plays once the play button is tapped. */
    public void show(String vid) {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        if (callback == null) {
            return;
        }
        if (v == playButton) {
            callback.onPlay();
        } else if (v == closeButton) {
            callback.onClose();
        }
    }
}
