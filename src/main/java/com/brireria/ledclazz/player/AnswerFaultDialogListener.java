package com.brireria.ledclazz.player;

import android.content.DialogInterface;

class AnswerFaultDialogListener implements DialogInterface.OnClickListener {
    final QuestionDialogHandler handler;

    AnswerFaultDialogListener(QuestionDialogHandler questionDialogHandler) {
        this.handler = questionDialogHandler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // Runs after the dismiss, so the player reacts to the wrong answer once the dialog is
        // gone.
        this.handler.view.videoView.answerQuestionFault();
    }
}
