/*
 * Closes the dialog, then launches the QQ app through its package launch intent when AppUtils
 * reports it installed, and otherwise shows a not-installed toast. Both branches call getActivity,
 * so the fragment must still be attached.
 */
package com.brireria.ledclazz.base;

import android.content.DialogInterface;
import android.content.Intent;

import app.util.AppUtils;

class OpenQQClickListener implements DialogInterface.OnClickListener {
    final PolyVBaseFragment fragment;
    OpenQQClickListener(PolyVBaseFragment polyVBaseFragment) {
        this.fragment = polyVBaseFragment;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (AppUtils.isQqInstalled(fragment.getActivity())) {
            Intent intent = fragment.getActivity().getPackageManager()
                    .getLaunchIntentForPackage("com.tencent.mobileqq");
            fragment.startActivity(intent);
        } else {
            fragment.showToast("QQ未安装");
        }
    }
}
