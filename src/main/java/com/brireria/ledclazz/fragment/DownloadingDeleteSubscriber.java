/*
 * Subscriber for the delete pipeline fed by DownloadingDeleteFunc. Each emitted PolyvDownloader is
 * only logged. On failure it does not reload directly; instead the fragment's refreshTask is
 * posted on its handler after 500 ms.
 */
package com.brireria.ledclazz.fragment;

import rx.Subscriber;

import com.easefun.polyvsdk.PolyvDownloader;

/**
 * Tracks one delete run. deleteDialog is shown on start, then dismissed on completion before the
 * list is reloaded with reloadTasks.
 */
class DownloadingDeleteSubscriber extends Subscriber {
  final DownloadingFragment owner;

  DownloadingDeleteSubscriber(DownloadingFragment fragment) {
    owner = fragment;
  }

  @Override
  public void onNext(Object o) {
    onDownloaderReceived((PolyvDownloader) o);
  }

  @Override
  public void onCompleted() {
    // The check avoids calling unsubscribe on a subscription that has already ended.
    if (!isUnsubscribed()) {
      unsubscribe();
    }
    this.owner.deleteDialog.dismiss();
    this.owner.reloadTasks();
  }

  @Override
  public void onError(Throwable e) {
    if (!isUnsubscribed()) {
      unsubscribe();
    }
    com.orhanobut.logger.Logger.d("删除错误" + e.getMessage());
    // The error path neither dismisses deleteDialog nor reloads tasks here; both are left to
    // whatever refreshTask runs.
    this.owner.handler.postDelayed(this.owner.refreshTask, 500);
  }

  @Override
  public void onStart() {
    // onStart fires when the subscription begins, before any item arrives, so the dialog is
    // visible for the whole run.
    super.onStart();
    this.owner.deleteDialog.show();
  }

  public void onDownloaderReceived(PolyvDownloader downloader) {
    com.orhanobut.logger.Logger.d("完成啦啦");
  }
}
