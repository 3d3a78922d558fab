/*
 * Shows the user's messages as a paged list with pull-to-refresh. currentPage drives every request
 * through loadMsgList: onRefresh resets it to 1 and onLoadMore increments it. showMsgList uses the
 * same value to decide whether to replace or append the results and which indicator to close.
 * Load-more is offered only while the last response reports another page, and the
 * com.brireria.msg.update broadcast triggers a full refresh.
 */
package com.brireria.ledclazz.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.adapter.MsgAdapter;
import com.brireria.ledclazz.base.FitWindowBaseActivity;
import com.brireria.ledclazz.bean.MsgBean;
import com.brireria.ledclazz.bean.response.MsgDetailRespone;
import com.brireria.ledclazz.bean.response.MsgListRespone;
import com.brireria.ledclazz.widget.NoDataView;
import com.brireria.ledclazz.widget.refreshview.NsRefreshLayout;

import app.view.MsgView;
import app.api.BaseRepository;
import app.api.MessageRepository;

import java.util.ArrayList;
import java.util.List;

public class MyMsgActivity extends FitWindowBaseActivity implements MsgView, NsRefreshLayout.NsRefreshLayoutController, NsRefreshLayout.NsRefreshLayoutListener {
    private NsRefreshLayout refreshLayout;
    private ListView msgListView;
    /**
     * 1-based page index, always equal to the page of the request in flight or the last page
     * loaded.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * Shared with the adapter by reference, so it is cleared and appended in place.
     */
    List<MsgBean> msgList = new ArrayList<>();
    MsgAdapter msgAdapter;
    /**
     * Kept so isPullLoadEnable can read the has-next flag. It is null before the first result and
     * after any failed load.
     */
    private MsgListRespone msgResponse;
    private MessageRepository presenter = new MessageRepository(this);
    private NoDataView noDataView;
    private MsgUpdateReceiver receiver = new MsgUpdateReceiver();

    @Override protected int getLayoutId() {
        return R.layout.my_msg_layout;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.titleView.setText("我的消息");
        refreshLayout = (NsRefreshLayout)findViewById(R.id.refresh_layout);
        refreshLayout.setRefreshLayoutListener(this);
        refreshLayout.setRefreshLayoutController(this);
        msgListView = (ListView)findViewById(R.id.myMsg_lists);
        noDataView = (NoDataView)findViewById(R.id.nodata);
        msgAdapter = new MsgAdapter(this, msgList);
        msgListView.setAdapter(msgAdapter);
        msgListView.setOnItemClickListener(new MyMsgItemClickListener(this));

        IntentFilter filter = new IntentFilter("com.brireria.msg.update");
        registerReceiver(receiver, filter);

        loadMsgList();
    }

    private void loadMsgList() {
        presenter.loadMessages(currentPage, pageSize);
    }

    @Override protected BaseRepository createPresenter() {
        return presenter;
    }

    @Override public void showMsgList(MsgListRespone response) {
        this.msgResponse = response;
        if (response != null) {
            // Page 1 replaces the list and closes the pull-down indicator; later pages append and
            // close the pull-up indicator.
            if (currentPage == 1) {
                msgList.clear();
                refreshLayout.finishPullRefresh();
            } else {
                refreshLayout.finishPullLoad();
            }
            msgList.addAll(response.getList());
            msgAdapter.notifyDataSetChanged();
        } else if (currentPage == 1) {
            refreshLayout.finishPullRefresh();
        } else {
            // A failed later page rolls the counter back. If page 3 fails, currentPage returns to
            // 2, so the next load-more asks for page 3 again.
            currentPage--;
            refreshLayout.finishPullLoad();
        }
        // Checked after every result, so an empty first page, or a failed refresh of an empty
        // list, shows the placeholder.
        if (msgList.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setTips("暂无消息");
        } else {
            noDataView.setVisibility(View.GONE);
        }
    }

    @Override public void showMsgDetail(MsgDetailRespone response) {

    }

    @Override public void onRefresh() {
        currentPage = 1;
        loadMsgList();
    }

    @Override public void onLoadMore() {
        currentPage++;
        loadMsgList();
    }

    @Override public boolean isPullRefreshEnable() {
        return true;
    }

    @Override public boolean isPullLoadEnable() {
        // A null last response disables load-more until a later load returns a page that reports
        // another one.
        return msgResponse != null ? msgResponse.isHasNext() : false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    private class MsgUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any message-update broadcast restarts from page 1 and drops the pages that were
            // appended.
            if (intent != null && intent.getAction() != null && intent.getAction().equals("com.brireria.msg.update")) {
                onRefresh();
            }
        }
    }
}
