/*
 * Applies the same course-opening rule to ListView row taps. The position indexes clazzList
 * directly, so any header rows in the ListView would shift it. A null or empty UUID shows a toast
 * instead of starting PolyvPlayerActivity.
 */
package com.brireria.ledclazz.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class MyClassItemClickListener implements AdapterView.OnItemClickListener {
    MyClassItemClickListener(MyClassActivity activity) {
        this.activity = activity;
    }
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (TextUtils.isEmpty(activity.clazzList.get(position).getCourseUuid())) {
            activity.showToast("课程uuid为空");
        } else {
            PolyvPlayerActivity.startPlayer(activity, PolyvPlayerActivity.PlayMode.portrait,
                    null, ClazzDetailActivity.class, activity.clazzList.get(position).getCourseUuid(), null);
        }
    }
    private final MyClassActivity activity;
}
