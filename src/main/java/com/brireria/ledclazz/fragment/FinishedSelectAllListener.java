/*
 * Toggles select-all on the finished list, with editMode deciding the direction. Each click sets
 * the adapter's selection, editMode and the checkbox together.
 */
package com.brireria.ledclazz.fragment;

import android.view.View;

class FinishedSelectAllListener implements View.OnClickListener {
  final FinshDownFragment owner;

  FinishedSelectAllListener(FinshDownFragment fragment) {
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
      owner.editMode = false;
      owner.selectAllBox.setChecked(false);
    }
  }
}
