package com.brireria.ledclazz.player;

import android.view.View;

class SkipQuestionClickListener implements View.OnClickListener {
    final PolyvPlayerQuestionView view;

    SkipQuestionClickListener(PolyvPlayerQuestionView polyvPlayerQuestionView) {
        this.view = polyvPlayerQuestionView;
    }

    @Override
    public void onClick(View view) {
        this.view.videoView.skipQuestion();
        // The refresh is posted rather than called, so it runs after this click returns and after
        // the player has skipped.
        this.view.handler.post(new SkipQuestionRunnable(this));
    }
}
