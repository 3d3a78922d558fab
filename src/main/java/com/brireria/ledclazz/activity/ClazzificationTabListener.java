/*
 * Passes each category-tab selection from CourseCategoryAdapter to
 * ClazzificationActivity.selectCategory. The index is forwarded unchanged, and no state is kept
 * besides the activity reference.
 */
package com.brireria.ledclazz.activity;

import com.brireria.ledclazz.adapter.CourseCategoryAdapter;

/*package-private*/class ClazzificationTabListener implements CourseCategoryAdapter.OnCategorySelectedListener {
    final ClazzificationActivity activity;

    /*package-private*/ClazzificationTabListener(ClazzificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        activity.selectCategory(index);
    }
}
