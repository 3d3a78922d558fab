/*
 * Finishes a delete run on DownloadingFragment: it dismisses deleteDialog if it is showing,
 * reloads the tasks, and removes any pending posts of refreshTask.
 */
package com.brireria.ledclazz.fragment;

class DownloadingDismissTask implements Runnable {
  final DownloadingFragment owner;

  DownloadingDismissTask(DownloadingFragment fragment) {
    owner = fragment;
  }

  @Override
  public void run() {
    if (this.owner.deleteDialog != null && this.owner.deleteDialog.isShowing()) {
      this.owner.deleteDialog.dismiss();
    }
    this.owner.reloadTasks();
    this.owner.handler.removeCallbacks(this.owner.refreshTask);
  }
}
