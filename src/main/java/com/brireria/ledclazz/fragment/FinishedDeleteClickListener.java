package com.brireria.ledclazz.fragment;

import android.view.View;

class FinishedDeleteClickListener implements View.OnClickListener {
  final FinshDownFragment owner;

  FinishedDeleteClickListener(FinshDownFragment fragment) {
    owner = fragment;
  }

  @Override
  public void onClick(View v) {
    // The delete button deletes the selected courses' downloads.
    owner.deleteSelected();
  }
}
