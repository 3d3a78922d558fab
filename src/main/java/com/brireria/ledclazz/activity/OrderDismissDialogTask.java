/*
 * Runnable that dismisses OrderDetailActivity's payWayDialog. That dialog must be non-null
 * whenever this runs.
 */
package com.brireria.ledclazz.activity;

class OrderDismissDialogTask implements Runnable {
    OrderDismissDialogTask(OrderDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.payWayDialog.dismiss();
    }
    private final OrderDetailActivity activity;
}
