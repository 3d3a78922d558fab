/*
 * Opens EvenClazzActivity for a tapped finished download, passing the item's course uuid under the
 * key courseUuid.
 */
package com.brireria.ledclazz.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brireria.ledclazz.activity.EvenClazzActivity;
import com.brireria.ledclazz.download.DownloadItem;

class FinishedItemClickListener implements AdapterView.OnItemClickListener {
  final FinshDownFragment owner;

  FinishedItemClickListener(FinshDownFragment fragment) {
    owner = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    DownloadItem item = this.owner.tasks.get(position);
    // Items without a course uuid are ignored, so tapping them opens nothing.
    if (item.getCourseUuid() != null) {
      this.owner.startActivity(new Intent(this.owner.getActivity(), EvenClazzActivity.class)
              .putExtra("courseUuid", item.getCourseUuid()));
    }

  }
}
