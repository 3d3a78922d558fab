package com.brireria.ledclazz.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the brightness while a left-side swipe changes it; gone when the touch ends.
 */
public class PolyvPlayerLightView extends TextView {

    public PolyvPlayerLightView(Context context) {
        super(context);
    }

    public PolyvPlayerLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showBrightness(int brightness, boolean touchEnd) {
        setText("\u4eae\u5ea6 " + brightness + "%");
        setVisibility(touchEnd ? GONE : VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
