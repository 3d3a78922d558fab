/*
 * Finishes a delete run on FinshDownFragment: it dismisses deleteDialog if it is showing, reloads
 * the finished tasks, and removes pending posts of refreshTask.
 */
package com.brireria.ledclazz.fragment;

class FinishedDismissTask implements Runnable {
  final FinshDownFragment owner;

  FinishedDismissTask(FinshDownFragment fragment) {
    owner = fragment;
  }

  @Override
  public void run() {
    if (this.owner.deleteDialog != null && this.owner.deleteDialog.isShowing()) {
      this.owner.deleteDialog.dismiss();
    }
    this.owner.loadFinishedTasks();
    this.owner.handler.removeCallbacks(this.owner.refreshTask);
  }
}
