/*
 * Selects the second pay option: it clears alipayCheck, checks wechatCheck and sets payType to 0.
 * This keeps the two check boxes mutually exclusive.
 */
package com.brireria.ledclazz.activity;

import android.view.View;

/*package-private*/class SelectSecondPayOptionListener implements View.OnClickListener {
    final EnsurePayActivity activity;

    /*package-private*/SelectSecondPayOptionListener(EnsurePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alipayCheck.setChecked(false);
        activity.wechatCheck.setChecked(true);
        activity.payType = 0;
    }
}
