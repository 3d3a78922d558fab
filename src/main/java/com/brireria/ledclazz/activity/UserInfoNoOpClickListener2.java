package com.brireria.ledclazz.activity;

import android.view.View;

/*package-private*/class UserInfoNoOpClickListener2 implements View.OnClickListener {
    final UserInfoActivity activity;

    /*package-private*/UserInfoNoOpClickListener2(UserInfoActivity activity) {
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
