package com.brireria.ledclazz.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.easefun.polyvsdk.video.PolyvVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * In-video question panel: the options of the question (check boxes when it has more than one
 * right answer, radio buttons otherwise), answered or skipped through the player (videoView).
 * Nothing creates it yet: the player's question listener ignores questions.
 */
public class PolyvPlayerQuestionView extends LinearLayout {
    final Context activity;
    final Handler handler;
    PolyvVideoView videoView;
    int answerCount;
    final List<CheckBox> checkBoxes = new ArrayList<>();
    final List<RadioButton> radioButtons = new ArrayList<>();

    public PolyvPlayerQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = context;
        handler = new QuestionDialogHandler(this, Looper.getMainLooper());
    }

    /** Called once the question is answered or skipped: the panel goes away. */
    void refreshQuestion() {
        setVisibility(GONE);
    }
}
