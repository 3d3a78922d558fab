/*
 * Handles the my-classes adapter's item callback. The index selects an entry in clazzList. A null
 * or empty course UUID shows a toast; otherwise PolyvPlayerActivity starts in portrait mode with
 * ClazzDetailActivity.
 */
package com.brireria.ledclazz.activity;

import android.text.TextUtils;

import com.brireria.ledclazz.adapter.MyClazzAdapter;

class MyClassCourseClickListener implements MyClazzAdapter.MyClazzItemClickListener {
    MyClassCourseClickListener(MyClassActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(int index) {
        if (TextUtils.isEmpty(activity.clazzList.get(index).getCourseUuid())) {
            activity.showToast("课程uuid为空");
        } else {
            PolyvPlayerActivity.startPlayer(activity, PolyvPlayerActivity.PlayMode.portrait,
                    null, ClazzDetailActivity.class, activity.clazzList.get(index).getCourseUuid(), null);
        }
    }
    private final MyClassActivity activity;
}
