package com.brireria.ledclazz.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the volume while a right-side swipe changes it; gone when the touch ends.
 */
public class PolyvPlayerVolumeView extends TextView {

    public PolyvPlayerVolumeView(Context context) {
        super(context);
    }

    public PolyvPlayerVolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showVolume(int volume, boolean touchEnd) {
        setText("\u97f3\u91cf " + volume + "%");
        setVisibility(touchEnd ? GONE : VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
