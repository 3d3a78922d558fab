/*
 * Passes the ZoneBean tagged on a clicked RonHomePageActivity view to openZoneMore as id and name;
 * null tags are skipped, and other tag types throw ClassCastException.
 */
package com.brireria.ledclazz.activity;

import android.view.View;

import com.brireria.ledclazz.bean.ZoneBean;

class RonHomeFloatJpZoneListener implements View.OnClickListener {
    final RonHomePageActivity activity;

    RonHomeFloatJpZoneListener(RonHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ZoneBean zone = (ZoneBean) view.getTag();
        if (zone != null) {
            activity.openZoneMore(zone.getZoneId(), zone.getcName());
        }
    }
}
