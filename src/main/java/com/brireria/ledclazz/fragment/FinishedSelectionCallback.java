/*
 * Mirrors DownloadAdapter selection changes into FinshDownFragment: it stores the selected list,
 * keeps the select-all checkbox and editMode in line with it, and shows the count on the delete
 * button.
 */
package com.brireria.ledclazz.fragment;

import com.brireria.ledclazz.adapter.DownloadAdapter;
import com.brireria.ledclazz.download.DownloadItem;

import java.util.List;

class FinishedSelectionCallback implements DownloadAdapter.SelectionListener {
  final FinshDownFragment owner;

  FinishedSelectionCallback(FinshDownFragment fragment) {
    owner = fragment;
  }

  @Override
  public void onSelectionChanged(List<DownloadItem> selectedTasks) {
    int size = selectedTasks.size();
    this.owner.selectedTasks = selectedTasks;

    // Select-all turns on only at full selection, e.g. 5 of 5. Below that it is cleared, and
    // editMode reset, only if the box was checked.
    if (this.owner.selectedTasks != null && this.owner.selectedTasks.size() == this.owner.tasks.size()) {
      this.owner.selectAllBox.setChecked(true);
      this.owner.editMode = true;
    } else {
      if (this.owner.selectAllBox.isChecked()) {
        this.owner.selectAllBox.setChecked(false);
        this.owner.editMode = false;
      }
    }

    // For example, 3 selected gives 删除(3), and 0 gives the bare label.
    if (size > 0) {
      this.owner.deleteButton.setText("删除(" + selectedTasks.size() + ")");
    } else {
      this.owner.deleteButton.setText("删除");
    }
  }
}
