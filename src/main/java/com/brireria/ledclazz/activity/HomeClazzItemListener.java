/*
 * Handles taps in the home page course list. A course opens PolyvPlayerActivity in portrait mode
 * with ClazzDetailActivity and its courseUuid, and a zone header opens ZoneMoreClazzActivity with
 * the zone's id and name as extras.
 */
package com.brireria.ledclazz.activity;

import android.content.Intent;

import com.brireria.ledclazz.adapter.RonHomePageClazzAdapter;
import com.brireria.ledclazz.bean.ZoneBean;
import com.brireria.ledclazz.bean.ZoneClazzBean;

class HomeClazzItemListener implements RonHomePageClazzAdapter.ZoneClickListener {
    final RonHomePageActivity activity;

    HomeClazzItemListener(RonHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClazzSelected(ZoneClazzBean clazz) {
        // A null courseUuid shows a toast and does not start the player.
        if (clazz.getCourseUuid() == null) {
            activity.showToast("课程courseUuid为空");
        } else {
            PolyvPlayerActivity.startPlayer(activity,
                PolyvPlayerActivity.PlayMode.portrait, null, ClazzDetailActivity.class, clazz.getCourseUuid(), null);
        }
    }

    @Override
    public void onZoneSelected(int zoneIndex) {
        // zoneIndex must be a valid index into activity.zones.
        ZoneBean zoneBean = activity.zones.get(zoneIndex);
        activity.startActivity(new Intent(activity,
            ZoneMoreClazzActivity.class).putExtra("zoneId", zoneBean.getZoneId()).putExtra("zoneName", zoneBean.getcName()));
    }
}
