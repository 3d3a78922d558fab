package com.brireria.ledclazz.activity;

/*package-private*/class DeleteTimeoutRunnable implements Runnable {
    final EvenClazzActivity activity;

    /*package-private*/DeleteTimeoutRunnable(EvenClazzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Dismisses only a dialog that exists and is showing, so running after onCompleted leaves
        // the dialog alone.
        if (activity.dialog != null && activity.dialog.isShowing())
            activity.dialog.dismiss();
        activity.exitEditMode();
        // Cancels any refreshTask posts that are still pending.
        activity.handler.removeCallbacks(activity.refreshTask);
    }
}
