// Stand-in for the Polyv video SDK interface of this name (the SDK cannot be had).
package com.easefun.polyvsdk.video.listener;

import com.easefun.polyvsdk.vo.PolyvQuestionVO;

/** Listener: a question pops up during playback. */
public interface IPolyvOnQuestionOutListener2 {
    void onOut(PolyvQuestionVO question);
}
