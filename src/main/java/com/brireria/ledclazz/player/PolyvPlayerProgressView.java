package com.brireria.ledclazz.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the seek target while a horizontal swipe moves it, e.g. "快进 01:20 / 01:30"; gone when
 * the touch ends.
 */
public class PolyvPlayerProgressView extends TextView {

    public PolyvPlayerProgressView(Context context) {
        super(context);
    }

    public PolyvPlayerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showProgress(int position, int duration, boolean touchEnd, boolean forward) {
        setText((forward ? "\u5feb\u8fdb " : "\u5feb\u9000 ") + formatTime(position) + " / " + formatTime(duration));
        setVisibility(touchEnd ? GONE : VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /** Milliseconds as mm:ss (h:mm:ss from an hour on); below 0 counts as 0. */
    static String formatTime(int millis) {
        int seconds = Math.max(0, millis) / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
