/*
 * Handles a click on one category row: it removes the highlight from the previously selected view,
 * highlights the clicked view, records it in the adapter and passes the row position to the
 * adapter's listener.
 */
package com.brireria.ledclazz.adapter;

import android.view.View;

import com.brireria.ledclazz.R;

class CategoryClickListener implements View.OnClickListener {
    final CourseCategoryAdapter adapter;
    final int position;

    CategoryClickListener(CourseCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        //获取点击课程类型item,重新设置背景,并且不是选中状态
        if (adapter.selectedView != null) {
            adapter.selectedView.setSelected(false);
            adapter.selectedView.setBackgroundColor(adapter.context.getResources().getColor(R.color.white));
        }
        //点击哪一个，就将这一个设为选中状态
        view.setSelected(true);
        view.setBackgroundColor(adapter.context.getResources().getColor(R.color.click_bg));
        // Stored so that the next click can unhighlight this view.
        adapter.selectedView = view;

        if (adapter.listener != null) {
            adapter.listener.onItemSelected(position);
        }
    }
}
