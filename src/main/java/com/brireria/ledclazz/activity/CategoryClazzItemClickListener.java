/*
 * Opens the portrait course detail player when a course in ClazzTypeSpActivity's category list is
 * tapped. The bean is read from the adapter by position, and its course UUID goes to
 * PolyvPlayerActivity.startPlayer with ClazzDetailActivity as the target.
 */
package com.brireria.ledclazz.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brireria.ledclazz.bean.CategoryClazzBean;

/*package-private*/class CategoryClazzItemClickListener implements AdapterView.OnItemClickListener {
    final ClazzTypeSpActivity activity;

    /*package-private*/CategoryClazzItemClickListener(ClazzTypeSpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CategoryClazzBean item = (CategoryClazzBean) parent.getItemAtPosition(position);
        // A null item is ignored with no message. The course UUID itself is passed on without a
        // null check.
        if (item != null) {
            PolyvPlayerActivity.startPlayer(activity, PolyvPlayerActivity.PlayMode.portrait, null, ClazzDetailActivity.class, item.getCourseUuid(), null);
        }
    }
}
