/*
 * Opens OrderDetailActivity for a tapped order, passing the order's number under the key orderId.
 */
package com.brireria.ledclazz.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brireria.ledclazz.activity.OrderDetailActivity;
import com.brireria.ledclazz.bean.OrderBean;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
  final OrderListFragment owner;

  OrderItemClickListener(OrderListFragment fragment) {
    owner = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The row is taken from the adapter through getItemAtPosition rather than by indexing the
    // fragment's list, then cast to OrderBean.
    OrderBean bean = (OrderBean) parent.getItemAtPosition(position);

    owner.startActivity(new Intent(owner.getActivity(), OrderDetailActivity.class)
            .putExtra("orderId", bean.getNumber()));
  }
}
