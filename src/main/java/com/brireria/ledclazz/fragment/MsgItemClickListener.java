/*
 * Any tap on a message row opens MsgDetailActivity. The Intent carries no extras, so the row
 * position and id are not passed on.
 */
package com.brireria.ledclazz.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brireria.ledclazz.activity.MsgDetailActivity;

class MsgItemClickListener implements AdapterView.OnItemClickListener {
  final MsgFragment owner;

  MsgItemClickListener(MsgFragment fragment) {
    owner = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    owner.startActivity(new Intent(owner.getActivity(), MsgDetailActivity.class));
  }
}
