/*
 * Posted after a skip; it refreshes the question view through the listener that posted it.
 */
package com.brireria.ledclazz.player;

class SkipQuestionRunnable implements Runnable {
    final SkipQuestionClickListener listener;

    SkipQuestionRunnable(SkipQuestionClickListener skipQuestionClickListener) {
        this.listener = skipQuestionClickListener;
    }

    @Override
    public void run() {
        this.listener.view.refreshQuestion();
    }
}
