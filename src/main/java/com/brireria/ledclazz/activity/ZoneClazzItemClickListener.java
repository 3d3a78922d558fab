/*
 * Opens the portrait course detail player for a course tapped in ZoneMoreClazzActivity's list. The
 * bean is read from the adapter by position.
 */
package com.brireria.ledclazz.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brireria.ledclazz.bean.ZoneClazzBean;

/*package-private*/class ZoneClazzItemClickListener implements AdapterView.OnItemClickListener {
    final ZoneMoreClazzActivity activity;

    /*package-private*/ZoneClazzItemClickListener(ZoneMoreClazzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ZoneClazzBean bean = (ZoneClazzBean) parent.getItemAtPosition(position);
        // A null bean and a bean without a course UUID both end in the same toast. The UUID is
        // checked before the player starts.
        if (bean != null && bean.getCourseUuid() != null) {
            PolyvPlayerActivity.startPlayer(activity, PolyvPlayerActivity.PlayMode.portrait, null, ClazzDetailActivity.class, bean.getCourseUuid(), null);
        } else {
            activity.showToast("课程uuid为空");
        }
    }
}
