/*
 * Subscriber for the finished-list delete pipeline fed by FinishedDeleteFunc. Each emitted
 * downloader is only logged. On completion the dialog is closed before the subscription ends and
 * the list reloads; on error the fragment's refreshTask is posted after 500 ms instead.
 */
package com.brireria.ledclazz.fragment;

import rx.Subscriber;

import com.easefun.polyvsdk.PolyvDownloader;

/**
 * Tracks one delete run. deleteDialog is shown on start; on completion the dialog is dismissed if
 * showing and loadFinishedTasks reloads the list.
 */
class FinishedDeleteSubscriber extends Subscriber {
  final FinshDownFragment owner;

  FinishedDeleteSubscriber(FinshDownFragment fragment) {
    owner = fragment;
  }

  @Override
  public void onNext(Object o) {
    onDownloaderReceived((PolyvDownloader) o);
  }

  @Override
  public void onCompleted() {
    // The null and showing checks let this run safely even if the dialog is already closed.
    if (this.owner.deleteDialog != null && this.owner.deleteDialog.isShowing()) {
      this.owner.deleteDialog.dismiss();
    }
    com.orhanobut.logger.Logger.d("删除完成");
    if (!isUnsubscribed()) {
      unsubscribe();
    }
    // The reload comes after unsubscribing, so the refreshed list reflects every deletion in the
    // finished run.
    this.owner.loadFinishedTasks();
  }

  @Override
  public void onError(Throwable e) {
    com.orhanobut.logger.Logger.d("删除onError");
    if (!isUnsubscribed()) {
      unsubscribe();
    }
    // The error path neither dismisses the dialog nor reloads the list directly; both are left to
    // refreshTask.
    this.owner.handler.postDelayed(this.owner.refreshTask, 500);
  }

  @Override
  public void onStart() {
    super.onStart();
    this.owner.deleteDialog.show();
  }

  public void onDownloaderReceived(PolyvDownloader downloader) {
    com.orhanobut.logger.Logger.d("删除onNext");
  }
}
