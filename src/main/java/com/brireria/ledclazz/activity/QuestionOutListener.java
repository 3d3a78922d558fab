/*
 * Question pop-up callback for the player activity; onOut switches on the question type, but every
 * type reaches the default branch and returns, so the app takes no action.
 */
package com.brireria.ledclazz.activity;

import android.support.annotation.NonNull;

import com.easefun.polyvsdk.video.listener.IPolyvOnQuestionOutListener2;
import com.easefun.polyvsdk.vo.PolyvQuestionVO;

class QuestionOutListener implements IPolyvOnQuestionOutListener2 {

    final PolyvPlayerActivity activity;

    QuestionOutListener(PolyvPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOut(@NonNull PolyvQuestionVO polyvQuestionVO) {
        switch (polyvQuestionVO.getType()) {
            default:
                return;
        }
    }
}
