/*
 * Opens ClazzTypeSpActivity for the tapped search result, passing the matching CourseCategoryBean
 * under the extra key CourseCategoryBean.
 */
package com.brireria.ledclazz.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brireria.ledclazz.bean.CourseCategoryBean;

class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchResultClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activity.categories directly, so that list must stay in step with the
        // adapter's rows.
        CourseCategoryBean category = activity.categories.get(position);
        activity.startActivity(new Intent(activity, ClazzTypeSpActivity.class).putExtra("CourseCategoryBean", category));

    }
}
