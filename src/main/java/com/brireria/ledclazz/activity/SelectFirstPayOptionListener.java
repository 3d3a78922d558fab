/*
 * Selects the first pay option: it checks alipayCheck, clears wechatCheck and sets payType to 1.
 * SelectSecondPayOptionListener is its mirror with payType 0.
 */
package com.brireria.ledclazz.activity;

import android.view.View;

/*package-private*/class SelectFirstPayOptionListener implements View.OnClickListener {
    final EnsurePayActivity activity;

    /*package-private*/SelectFirstPayOptionListener(EnsurePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alipayCheck.setChecked(true);
        activity.wechatCheck.setChecked(false);
        activity.payType = 1;
    }
}
