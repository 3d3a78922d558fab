/*
 * Collects the checked options of the current question and submits their indices to the player.
 * The indices are positions in the check box or radio button list, so checking the first and third
 * boxes sends [0, 2]. An empty selection instead sends message code 1 to the dialog handler, which
 * shows a notice.
 */
package com.brireria.ledclazz.player;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class SubmitAnswerClickListener implements View.OnClickListener {
    final PolyvPlayerQuestionView view;

    SubmitAnswerClickListener(PolyvPlayerQuestionView polyvPlayerQuestionView) {
        this.view = polyvPlayerQuestionView;
    }

    @Override
    public void onClick(View view) {
        // answerCount also picks which widget list is read below; when it is zero the click does
        // nothing.
        if (this.view.answerCount != 0) {
            List<Integer> answers = new ArrayList<>();
            // more than one correct answer uses check boxes, otherwise radio buttons
            if (this.view.answerCount > 1) {
                int i = 0;
                Iterator it = this.view.checkBoxes.iterator();
                while (it.hasNext()) {
                    if (((CheckBox) it.next()).isChecked()) {
                        answers.add(i);
                    }
                    i++;
                }
            } else {
                int i = 0;
                Iterator it = this.view.radioButtons.iterator();
                while (it.hasNext()) {
                    if (((RadioButton) it.next()).isChecked()) {
                        answers.add(i);
                    }
                    i++;
                }
            }
            if (answers.size() == 0) {
                Message message = new Message();
                message.what = 1;
                Bundle bundle = new Bundle();
                bundle.putString("msg", "请选择一个答案");
                message.setData(bundle);
                this.view.handler.sendMessage(message);
                return;
            }
            this.view.videoView.answerQuestion(answers);
            // The refresh is posted, so it runs after this click returns and after answerQuestion
            // has taken the list.
            this.view.handler.post(new SubmitAnswerRunnable(this));
        }
    }
}
