/*
 * Click handler for a zone entry on RonHomePageActivity: the ZoneBean tagged on the clicked view
 * supplies the zone id and display name that are passed on to openZoneMore.
 */
package com.brireria.ledclazz.activity;

import android.view.View;

import com.brireria.ledclazz.bean.ZoneBean;

class RonHomeHeaderQuestionZoneListener implements View.OnClickListener {
    final RonHomePageActivity activity;

    RonHomeHeaderQuestionZoneListener(RonHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The view's tag must be a ZoneBean or null. Any other type throws ClassCastException;
        // null makes the click do nothing.
        ZoneBean zone = (ZoneBean) view.getTag();
        if (zone != null) {
            activity.openZoneMore(zone.getZoneId(), zone.getcName());
        }
    }
}
