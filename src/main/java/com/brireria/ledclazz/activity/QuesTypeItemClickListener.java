package com.brireria.ledclazz.activity;

import android.view.View;
import android.widget.AdapterView;

class QuesTypeItemClickListener implements AdapterView.OnItemClickListener {
    final QuesTypeSelectActivity activity;

    QuesTypeItemClickListener(QuesTypeSelectActivity activity) {
        this.activity = activity;
    }

    /**
     * Item taps produce no action here; position and id are ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
