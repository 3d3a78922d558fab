/*
 * Receives finished downloads from DownloadStore, replaces the fragment's tasks with them, and
 * then leaves edit mode.
 */
package com.brireria.ledclazz.fragment;

import com.brireria.ledclazz.download.DownloadItem;
import com.brireria.ledclazz.download.DownloadStore;

import java.util.LinkedList;

class FinishedLoadCallback implements DownloadStore.DownloadStoreListener {
  final FinshDownFragment owner;

  FinishedLoadCallback(FinshDownFragment fragment) {
    owner = fragment;
  }

  @Override
  public void onLoaded(LinkedList<DownloadItem> items) {
    this.owner.tasks.clear();
    // A null or empty result leaves tasks empty after the clear, instead of keeping the old rows.
    if (items != null && items.size() > 0) {
      this.owner.tasks.addAll(items);
    }
    this.owner.setEditMode(false);
  }
}
