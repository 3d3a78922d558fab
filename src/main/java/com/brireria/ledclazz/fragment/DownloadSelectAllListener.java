/*
 * Toggles select-all on the downloading list, with editMode deciding the direction. Each click
 * sets the adapter's selection, the editMode flag and the select-all checkbox together so the
 * three stay in step.
 */
package com.brireria.ledclazz.fragment;

import android.view.View;

class DownloadSelectAllListener implements View.OnClickListener {
  final DownloadingFragment owner;

  DownloadSelectAllListener(DownloadingFragment fragment) {
    owner = fragment;
  }

  @Override
  public void onClick(View v) {
    if (!owner.editMode) {
      owner.adapter.selectAll(true);
      owner.editMode = true;
      owner.selectAllBox.setChecked(true);
    } else {
      owner.adapter.selectAll(false);
      owner.selectAllBox.setChecked(false);
      owner.editMode = false;
    }
  }
}
