/*
 * Click handler that opens UserInfoActivity's field editor for the nick name, passing the current
 * nickNameText, requestCodeNickName and the key "nickName" to startEditInfo.
 */
package com.brireria.ledclazz.activity;

import android.view.View;

/*package-private*/class UserInfoNickNameClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    /*package-private*/UserInfoNickNameClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Edits the nick name in EditInfoActivity.
     */
    @Override
    public void onClick(View v) {
        activity.startEditInfo(activity.nickNameText.getText().toString(), activity.requestCodeNickName, "nickName");
    }
}
