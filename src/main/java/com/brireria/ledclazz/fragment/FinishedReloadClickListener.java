package com.brireria.ledclazz.fragment;

import android.view.View;

class FinishedReloadClickListener implements View.OnClickListener {
  final FinshDownFragment owner;

  FinishedReloadClickListener(FinshDownFragment fragment) {
    owner = fragment;
  }

  @Override
  public void onClick(View v) {
    // The delete button deletes the selected courses' downloads.
    owner.deleteSelected();
  }
}
