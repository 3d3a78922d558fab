/*
 * Shows a paged order list for one order key. onCreateView reads the key from the arguments, wires
 * the refresh layout, adapter and click handlers, loads page 1, and registers a receiver for the
 * order-list update broadcast. Refresh resets currentPage to 1 and load-more increments it;
 * showOrderList uses that page to decide whether to replace or append rows. A successful cancel
 * removes the row at selectedIndex. onDestroy unregisters the receiver.
 */
package com.brireria.ledclazz.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.api.OrderListRepository;
import app.api.PaymentRepository;
import app.view.OrderView;
import app.view.OrderActionView;
import com.brireria.ledclazz.R;
import com.brireria.ledclazz.adapter.OrderAdapter;
import com.brireria.ledclazz.base.BaseFragment;
import com.brireria.ledclazz.bean.OrderBean;
import com.brireria.ledclazz.bean.response.BalanceBean;
import com.brireria.ledclazz.bean.response.CommitOrderRespone;
import com.brireria.ledclazz.bean.response.OrderInfoRespone;
import com.brireria.ledclazz.bean.response.OrderListRespone;
import com.brireria.ledclazz.widget.refreshview.NsRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseFragment implements OrderView, OrderActionView,
        NsRefreshLayout.NsRefreshLayoutController, NsRefreshLayout.NsRefreshLayoutListener {

    private NsRefreshLayout refreshLayout;
    private ListView orderListView;

    private OrderListRepository orderPresenter = new OrderListRepository(this);
    /**
     * Created in the constructor rather than at the field, with this fragment passed as both its
     * views.
     */
    PaymentRepository operationPresenter;
    private String orderKey;
    /**
     * Page counter starting at 1. Page 1 replaces the list, and any higher page extends it.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * Holds the most recent page received. Its hasNext flag decides whether load-more is enabled.
     */
    private OrderListRespone listResponse;
    private OrderAdapter orderAdapter;
    private OrderUpdateReceiver orderReceiver = new OrderUpdateReceiver();

    /**
     * The same list object the OrderAdapter shows, so changes appear after notifyDataSetChanged.
     */
    List<OrderBean> orders = new ArrayList<>();

    public static OrderListFragment newInstance(String key) {
        OrderListFragment f = new OrderListFragment();
        // Kept in the arguments, so a fragment the system rebuilds still has it.
        Bundle args = new Bundle();
        args.putString("orderKey", key);
        f.setArguments(args);
        return f;
    }

    public OrderListFragment() {
        operationPresenter = new PaymentRepository(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Needs the arguments set by newInstance to read the order key.
        orderKey = getArguments().getString("orderKey");
        View view = inflater.inflate(R.layout.order_lists_layout, container, false);
        refreshLayout = (NsRefreshLayout) view.findViewById(R.id.refresh_layout);
        orderListView = (ListView) view.findViewById(R.id.order_lists);

        refreshLayout.setRefreshLayoutListener(this);
        refreshLayout.setRefreshLayoutController(this);

        orderAdapter = new OrderAdapter(getActivity(), orders);
        orderListView.setAdapter(orderAdapter);

        orderListView.setOnItemClickListener(new OrderItemClickListener(this));

        orderAdapter.setListener(new OrderListItemListener(this));

        // The first request uses currentPage 1 and pageSize 10.
        loadOrders();

        IntentFilter filter = new IntentFilter("com.brireria.update.orderlists");

        // The receiver is registered on the activity, so it has to be unregistered there;
        // onDestroy does this.
        getActivity().registerReceiver(orderReceiver, filter);

        return view;
    }

    private void loadOrders() {
        orderPresenter.loadOrders(this.orderKey, currentPage, pageSize);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes showOrderList clear the rows and close the refresh indicator.
        currentPage = 1;
        loadOrders();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request so showOrderList sees a page above 1 and appends. For
        // example, the first load-more after page 1 asks for page 2.
        currentPage++;
        loadOrders();
    }

    @Override
    public boolean isPullRefreshEnable() {
        // Pull-to-refresh stays disabled while the list is empty, for example before the first
        // page arrives.
        return orders.size() == 0 ? false : true;
    }

    @Override
    public boolean isPullLoadEnable() {
        // Load-more is allowed only after a response exists and that response reports another
        // page.
        return listResponse != null ? listResponse.isHasNext() : false;
    }

    @Override
    public void showOrderList(OrderListRespone respone) {
        listResponse = respone;
        // Page 1 clears the rows and ends the pull-refresh animation. Any later page keeps the
        // rows and ends the load-more animation instead.
        if (this.currentPage == 1) {
            orders.clear();
            this.refreshLayout.finishPullRefresh();
        } else {
            this.refreshLayout.finishPullLoad();
        }
        // A null or empty page adds no rows.
        if (listResponse != null && listResponse.getList() != null) {
            orders.addAll(respone.getList());
        }
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void showOrderDetail(OrderInfoRespone respone) {

    }

    @Override
    public void showCancelResult(int result) {
        // A result of 1 means the cancel succeeded. Any other value shows the failure toast and
        // leaves the list unchanged.
        if (result == 1) {
            showToast("订单已取消");
            orders.remove(this.selectedIndex);
            orderAdapter.notifyDataSetChanged();
        } else {
            showToast("操作失败");
        }
    }

    @Override
    public void onBalanceLoaded(BalanceBean balance) {

    }

    @Override
    public void showCommitResult(CommitOrderRespone respone) {

    }

    @Override
    public void showCommitError(CommitOrderRespone respone) {

    }

    /**
     * Starts at -1. showCancelResult removes the row at this index.
     */
    int selectedIndex = -1;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (orderReceiver != null) {
            getActivity().unregisterReceiver(orderReceiver);
        }
    }

    private class OrderUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks for the same action the filter registered, then reloads from page 1 through
            // onRefresh.
            if (intent != null && intent.getAction().equals("com.brireria.update.orderlists")){
                onRefresh();
            }
        }
    }


}
