/*
 * Posted after an answer is submitted; it refreshes the question view through the listener that
 * posted it.
 */
package com.brireria.ledclazz.player;

class SubmitAnswerRunnable implements Runnable {
    final SubmitAnswerClickListener listener;

    SubmitAnswerRunnable(SubmitAnswerClickListener submitAnswerClickListener) {
        this.listener = submitAnswerClickListener;
    }

    @Override
    public void run() {
        this.listener.view.refreshQuestion();
    }
}
