/*
 * Question-answer tips callback for the player activity; onTips ignores the non-null message, so
 * the app takes no action on tips.
 */
package com.brireria.ledclazz.activity;

import android.support.annotation.NonNull;

import com.easefun.polyvsdk.video.listener.IPolyvOnQuestionAnswerTipsListener;

class QuestionAnswerTipsListener implements IPolyvOnQuestionAnswerTipsListener {

    final PolyvPlayerActivity activity;

    QuestionAnswerTipsListener(PolyvPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTips(@NonNull String message) {
    }
}
