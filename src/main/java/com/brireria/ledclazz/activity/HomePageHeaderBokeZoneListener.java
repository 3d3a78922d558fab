/*
 * Click handler for a zone entry on HomePageActivity: the tagged ZoneBean's id and display name go
 * to openZoneMore, and a tag of any other type throws ClassCastException at the cast.
 */
package com.brireria.ledclazz.activity;

import android.view.View;

import com.brireria.ledclazz.bean.ZoneBean;

class HomePageHeaderBokeZoneListener implements View.OnClickListener {
    HomePageHeaderBokeZoneListener(HomePageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // The zone comes from the clicked view's tag; untagged views are ignored.
        ZoneBean zoneBean = (ZoneBean) v.getTag();
        if (zoneBean != null){
            activity.openZoneMore(zoneBean.getZoneId(), zoneBean.getcName());
        }
    }
    private final HomePageActivity activity;
}
