/*
 * Opens a message tapped in MyMsgActivity's list. The position selects a MsgBean from msgList. A
 * valid one is marked read in the adapter, then passed to MsgDetailActivity under the "MsgBean"
 * extra.
 */
package com.brireria.ledclazz.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brireria.ledclazz.bean.MsgBean;

class MyMsgItemClickListener implements AdapterView.OnItemClickListener {
    MyMsgItemClickListener(MyMsgActivity activity) {
        this.activity = activity;
    }
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MsgBean msgBean = activity.msgList.get(position);
        // An id of -1 gets an error toast instead, and the row is neither marked read nor opened.
        if(msgBean.getMsgId()!=-1){
            activity.msgAdapter.markAsRead(position);
            activity.startActivity(new Intent(activity,MsgDetailActivity.class).putExtra("MsgBean",msgBean));
        }else {
            activity.showToast("该消息id有错误");
        }
    }


    private final MyMsgActivity activity;
}
