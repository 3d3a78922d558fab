/*
 * Turns order-row button taps from the adapter into fragment actions. Paying opens the order
 * detail screen with the order number, and cancelling asks the fragment's operation presenter to
 * close that order.
 */
package com.brireria.ledclazz.fragment;

import android.content.Intent;

import com.brireria.ledclazz.activity.OrderDetailActivity;
import com.brireria.ledclazz.adapter.OrderAdapter;
import com.brireria.ledclazz.bean.OrderBean;

class OrderListItemListener implements OrderAdapter.OrderActionListener {


    final OrderListFragment fragment;

    OrderListItemListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onPayClick(int layoutPosition) {
        OrderBean data = fragment.orders.get(layoutPosition);
        if (data != null) {
            fragment.startActivity(new Intent(fragment.getActivity(), OrderDetailActivity.class)
                    .putExtra("orderId", data.getNumber()));
        }
    }

    @Override public void onCancelClick(int layoutPosition) {
        OrderBean data = fragment.orders.get(layoutPosition);
        if (data.getNumber()==null){
            fragment.showToast("订单号为空");
        }else {
            // The row index is recorded before the close request is sent, so the fragment still
            // has it while the request runs.
            fragment.selectedIndex = layoutPosition;
            fragment.operationPresenter.closeOrder(data.getNumber());
        }
    }
}
