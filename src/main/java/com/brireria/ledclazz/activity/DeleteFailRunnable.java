/*
 * Runnable that ends a delete attempt on EvenClazzActivity: it closes the activity's dialog if one
 * is showing, leaves edit mode, and drops pending posts of deleteFailTask.
 */
package com.brireria.ledclazz.activity;

/*package-private*/class DeleteFailRunnable implements Runnable {
    final EvenClazzActivity activity;

    /*package-private*/DeleteFailRunnable(EvenClazzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Dismisses only a dialog that exists and is showing, so running after onCompleted leaves
        // the dialog alone.
        if (activity.dialog != null && activity.dialog.isShowing())
            activity.dialog.dismiss();
        // Edit mode is left even when no dialog was showing.
        activity.exitEditMode();
        // Cancels any deleteFailTask posts that are still pending.
        activity.handler.removeCallbacks(activity.deleteFailTask);
    }
}
