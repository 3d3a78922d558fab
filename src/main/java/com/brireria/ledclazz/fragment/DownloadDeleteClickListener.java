/*
 * Click listener for the delete button on the downloading list. It keeps its DownloadingFragment
 * in owner and leaves all of the work to that fragment.
 */
package com.brireria.ledclazz.fragment;

import android.view.View;

class DownloadDeleteClickListener implements View.OnClickListener {
  final DownloadingFragment owner;

  DownloadDeleteClickListener(DownloadingFragment fragment) {
    owner = fragment;
  }

  @Override
  public void onClick(View v) {
    // Deletion is handed to the fragment's deleteSelected.
    owner.deleteSelected();
  }
}
