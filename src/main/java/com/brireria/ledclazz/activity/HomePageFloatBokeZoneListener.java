/*
 * Click handler for a zone entry on HomePageActivity: the ZoneBean tagged on the clicked view
 * gives the id and display name passed to openZoneMore; another tag type throws
 * ClassCastException.
 */
package com.brireria.ledclazz.activity;

import android.view.View;

import com.brireria.ledclazz.bean.ZoneBean;

/*package-private*/class HomePageFloatBokeZoneListener implements View.OnClickListener {
    final HomePageActivity activity;

    /*package-private*/HomePageFloatBokeZoneListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must be a ZoneBean or null. A null tag is ignored.
        ZoneBean zone = (ZoneBean) v.getTag();
        if (zone != null) {
            activity.openZoneMore(zone.getZoneId(), zone.getcName());
        }
    }
}
