// Stand-in for the Polyv video SDK interface of this name (the SDK cannot be had).
package com.easefun.polyvsdk.video.listener;

/** Listener: a tip after a wrong answer. */
public interface IPolyvOnQuestionAnswerTipsListener {
    void onTips(String message);
}
