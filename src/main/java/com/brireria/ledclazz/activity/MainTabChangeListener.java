/*
 * Adjusts MainActivity's title bar each time the tab host switches tabs. The tab id is compared
 * with the tab1, tab2 and tab3 string resources. The match decides which of the message icon, the
 * search bar and the text title are shown.
 */
package com.brireria.ledclazz.activity;

import android.view.View;
import android.widget.TabHost;

import com.brireria.ledclazz.R;

class MainTabChangeListener implements TabHost.OnTabChangeListener {
    MainTabChangeListener(MainActivity activity) {
        this.activity = activity;
    }
    public void onTabChanged(String tabId) {
        if (tabId.equals(activity.getString(R.string.tab1))) {
            activity.msgView.setVisibility(View.VISIBLE);
            activity.searchLayout.setVisibility(View.VISIBLE);
            activity.clazzTitle.setVisibility(View.GONE);
        } else if (tabId.equals(activity.getString(R.string.tab2))) {
            activity.msgView.setVisibility(View.VISIBLE);
            activity.searchLayout.setVisibility(View.VISIBLE);
            activity.clazzTitle.setVisibility(View.GONE);
        } else if (tabId.equals(activity.getString(R.string.tab3))) {
            activity.msgView.setVisibility(View.VISIBLE);
            activity.searchLayout.setVisibility(View.GONE);
            activity.clazzTitle.setText(activity.getString(R.string.myclass));
            activity.clazzTitle.setVisibility(View.VISIBLE);
        } else {
            activity.msgView.setVisibility(View.INVISIBLE);
            activity.searchLayout.setVisibility(View.GONE);
            activity.clazzTitle.setText(activity.getString(R.string.personalcenter));
            activity.clazzTitle.setVisibility(View.VISIBLE);
        }
    }
    private final MainActivity activity;
}
