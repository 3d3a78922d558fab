/*
 * Opens ClazzTypeSpActivity for a tapped category, passing the chosen CourseCategoryBean in the
 * Intent under the key CourseCategoryBean.
 */
package com.brireria.ledclazz.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brireria.ledclazz.activity.ClazzTypeSpActivity;
import com.brireria.ledclazz.bean.CourseCategoryBean;

class ClazzTypeItemClickListener implements AdapterView.OnItemClickListener {
  final ClazzTypeFragment owner;

  ClazzTypeItemClickListener(ClazzTypeFragment fragment) {
    owner = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // position is used directly as an index, so the owner's categories list must hold rows in the
    // same order the list shows them.
    CourseCategoryBean bean = owner.categories.get(position);

    owner.startActivity(new Intent(owner.getActivity(), ClazzTypeSpActivity.class)
            .putExtra("CourseCategoryBean", bean));
  }
}
