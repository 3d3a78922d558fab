/*
 * Forwards a click on a course row's learn button to the adapter's listener with the row position
 * captured at bind time; does nothing while that listener is null.
 */
package com.brireria.ledclazz.adapter;

import android.view.View;

/**
 * 我的课程Item“去学习”按钮的点击监听器
 */
class MyClazzClickListener implements View.OnClickListener {

    final MyClazzAdapter adapter;

    final int position;

    MyClazzClickListener(MyClazzAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
