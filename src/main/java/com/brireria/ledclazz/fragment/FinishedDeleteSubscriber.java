package com.brireria.ledclazz.fragment;

import cc.cx;

import com.easefun.polyvsdk.PolyvDownloader;

/**
 * Tracks one delete run. deleteDialog is shown on start; on completion the dialog is dismissed if
 * showing and buildShareWebPage reloads the list.
 */
class FinishedDeleteSubscriber extends cx {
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
    if (this.owner.deleteDialog != null && this.owner.deleteDialog.isShowing()) {
      this.owner.deleteDialog.dismiss();
    }
    bl.f_2.b("删除完成", new Object[0]);
    if (!isUnsubscribed()) {
      unsubscribe();
    }
    this.owner.buildShareWebPage();
  }

  @Override
  public void onError(Throwable e) {
    bl.f_2.b("删除onError", new Object[0]);
    if (!isUnsubscribed()) {
      unsubscribe();
    }
    // The dialog is not dismissed here. Instead, owner.refreshTask is scheduled 500 ms later.
    this.owner.handler.postDelayed(this.owner.refreshTask, 500);
  }

  @Override
  public void onStart() {
    super.onStart();
    this.owner.deleteDialog.show();
  }

  public void onDownloaderReceived(PolyvDownloader downloader) {
    bl.f_2.b("删除onNext", new Object[0]);
  }
}
