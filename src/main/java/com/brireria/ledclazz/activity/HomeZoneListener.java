/*
 * Handles the home page zone list's two events. A course tap opens the portrait detail player with
 * its course UUID. A "more" tap opens ZoneMoreClazzActivity with the zone's id and name as extras.
 */
package com.brireria.ledclazz.activity;

import android.content.Intent;

import com.brireria.ledclazz.adapter.ZoneAdapter;
import com.brireria.ledclazz.bean.ZoneBean;
import com.brireria.ledclazz.bean.ZoneClazzBean;

/*package-private*/class HomeZoneListener implements ZoneAdapter.ZoneListener {
    final HomePageActivity activity;

    /*package-private*/HomeZoneListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClazzClick(ZoneClazzBean clazz) {
        // A course without a UUID only shows a toast, and the player is never started.
        if (clazz.getCourseUuid() == null) {
            activity.showToast("课程courseUuid为空");
            return;
        }
        //跳转详情页面
        PolyvPlayerActivity.startPlayer(activity, PolyvPlayerActivity.PlayMode.portrait, null, ClazzDetailActivity.class, clazz.getCourseUuid(), null);
    }

    @Override
    public void onMoreClick(int position) {
        // The position indexes activity.zones, which must match the adapter's order. The extra
        // keys "zoneId" and "zoneName" must match what the receiving activity reads.
        ZoneBean zone = activity.zones.get(position);
        activity.startActivity(new Intent(activity, ZoneMoreClazzActivity.class).putExtra("zoneId", zone.getZoneId()).putExtra("zoneName", zone.getcName()));
    }
}
