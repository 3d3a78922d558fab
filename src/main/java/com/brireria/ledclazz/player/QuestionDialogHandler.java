/*
 * Shows question alert dialogs on the handler's looper, with the text taken from the message's
 * "msg" string. Message code 1 builds a notice whose button only dismisses it. Code 2 builds an
 * answer notice whose button also tells the player the answer was wrong.
 */
package com.brireria.ledclazz.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class QuestionDialogHandler extends Handler {
    final PolyvPlayerQuestionView view;

    QuestionDialogHandler(PolyvPlayerQuestionView view, Looper looper) {
        super(looper);
        this.view = view;
    }

    @Override
    public void handleMessage(Message message) {
        // No dialog is built once the activity is finishing. Any other what value still shows a
        // dialog that cannot be cancelled and has no title or button.
        if (!((Activity) this.view.activity).isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.view.activity);
            builder.setMessage(message.getData().getString("msg"));
            builder.setCancelable(false);
            switch (message.what) {
                case 1:
                    builder.setTitle("提示");
                    builder.setPositiveButton("确定", new DismissDialogListener(this));
                    break;
                case 2:
                    builder.setTitle("答案提示");
                    builder.setPositiveButton("确定", new AnswerFaultDialogListener(this));
                    break;
            }
            builder.show();
        }
    }
}
