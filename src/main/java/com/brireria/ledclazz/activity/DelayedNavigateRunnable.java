/*
 * WelcomeActivity's delayed navigation step. When run from the handler, it first removes any other
 * queued copies of itself and then calls enterMain.
 */
package com.brireria.ledclazz.activity;

/*package-private*/class DelayedNavigateRunnable implements Runnable {
    final WelcomeActivity activity;

    /*package-private*/DelayedNavigateRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.removeCallbacks(this);
        activity.enterMain();
    }
}
