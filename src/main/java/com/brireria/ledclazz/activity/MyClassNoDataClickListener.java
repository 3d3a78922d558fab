/*
 * Forwards a tap on MyClassActivity's empty-state view to the activity's checkLogin, passing the
 * activity itself as the argument.
 */
package com.brireria.ledclazz.activity;

import com.brireria.ledclazz.widget.NoDataView;

class MyClassNoDataClickListener implements NoDataView.NoDataViewClickListener {
    MyClassNoDataClickListener(MyClassActivity activity) {
        this.activity = activity;
    }
    public void noDataOnClick() {
        activity.checkLogin(activity);
    }
    private final MyClassActivity activity;
}
