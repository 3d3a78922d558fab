/*
 * Opens LectureInfoActivity with the lecturer data from the owner fragment's course detail, sent
 * under the key bean.
 */
package com.brireria.ledclazz.fragment;

import android.content.Intent;
import android.view.View;

import com.brireria.ledclazz.activity.LectureInfoActivity;

class LecturerInfoClickListener implements View.OnClickListener {
  final ClazzIntroduceFragment owner;

  LecturerInfoClickListener(ClazzIntroduceFragment fragment) {
    owner = fragment;
  }

  @Override
  public void onClick(View v) {
    // Taps made before courseDetail has been set do nothing.
    if (this.owner.courseDetail != null) {
      owner.startActivity(new Intent(owner.getActivity(), LectureInfoActivity.class)
              .putExtra("bean", this.owner.courseDetail.getLecturerInfoApiDTO()));
    }
  }
}
