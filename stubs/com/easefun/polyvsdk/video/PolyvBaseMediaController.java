// Stand-in for the Polyv video SDK's base of the app's player controller (the SDK cannot be had):
// the app's controller view extends it and is handed to PolyvVideoView.setMediaController.
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class PolyvBaseMediaController extends FrameLayout {
    /** The player this controller drives; set by PolyvVideoView.setMediaController. */
    protected PolyvVideoView videoView;

    public PolyvBaseMediaController(Context context) {
        super(context);
    }

    public PolyvBaseMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolyvBaseMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
