/*
 * Shows one zone's courses as a paged list with pull-to-refresh and pull-to-load. The zoneId and
 * zoneName extras select the zone and the title. Each load asks HomePageRepository for page
 * pageIndex of size pageSize. The showHomePage callback merges the response's first zone into
 * zoneClazzes, sets hasMore, ends the active pull gesture and toggles the empty view. hasMore
 * gates pull-to-load through isPullLoadEnable.
 */
package com.brireria.ledclazz.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.adapter.ZoneClazzAdapter;
import com.brireria.ledclazz.base.FitWindowBaseActivity;
import com.brireria.ledclazz.bean.ZoneBean;
import com.brireria.ledclazz.bean.ZoneClazzBean;
import com.brireria.ledclazz.bean.response.HomePageRespone;
import com.brireria.ledclazz.widget.NoDataView;
import com.brireria.ledclazz.widget.refreshview.NsRefreshLayout;

import app.api.BaseRepository;
import app.api.HomePageRepository;
import app.view.HomePageView;

import java.util.ArrayList;
import java.util.List;

public class ZoneMoreClazzActivity extends FitWindowBaseActivity implements HomePageView, NsRefreshLayout.NsRefreshLayoutController, NsRefreshLayout.NsRefreshLayoutListener{

    private ListView listView;
    private NsRefreshLayout refreshLayout;
    private NoDataView noDataView;

    /**
     * Backing list shared with ZoneClazzAdapter. It is only cleared or appended to in place, then
     * the adapter is notified; it is never reassigned after construction.
     */
    private List<ZoneClazzBean> zoneClazzes;

    private ZoneClazzAdapter adapter;
    private HomePageRepository presenter;

    /**
     * pageIndex is 1-based: onRefresh resets it to 1 and onLoadMore increments it before
     * requesting; a load-more that gets no response steps it back.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private boolean hasMore = false;

    private String zoneId = null;

    /**
     * The repository is built here, before onCreate, so it already exists whenever createPresenter
     * is called.
     */
    public ZoneMoreClazzActivity(){
        hasMore = false;
        adapter = null;
        zoneClazzes = new ArrayList<>();
        presenter = new HomePageRepository(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.zone_more_clazz_layout;
    }

    @Override
    protected BaseRepository createPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleView.setText(getIntent().getStringExtra("zoneName"));

        refreshLayout = (NsRefreshLayout) findViewById(R.id.refresh_layout);
        listView = (ListView) findViewById(R.id.typeListView);

        refreshLayout.setRefreshLayoutController(this);
        refreshLayout.setRefreshLayoutListener(this);

        noDataView = (NoDataView) findViewById(R.id.nodataView);

        zoneId = getIntent().getStringExtra("zoneId");

        adapter = new ZoneClazzAdapter(this, zoneClazzes);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ZoneClazzItemClickListener(this));

        loadClazzes();
    }

    /**
     * Without a zoneId extra no request is made and showHomePage is not called.
     */
    private void loadClazzes(){
        if (zoneId != null){
            presenter.loadHomePage(zoneId, pageIndex, pageSize);
        }
    }

    // 刷新数据
    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadClazzes();
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        loadClazzes();
    }

    @Override
    public boolean isPullRefreshEnable() {
        return true;
    }

    @Override
    public boolean isPullLoadEnable() {
        // hasMore starts false, so pull-to-load stays off until a response reports more courses
        // than the pages loaded so far.
        return hasMore;
    }

    @Override
    public void showHomePage(HomePageRespone homePageRespone){
        if (homePageRespone != null){
            List<ZoneBean> zones = homePageRespone.getList();
            // A null or empty zone list keeps the current items and hasMore as they were, but the
            // pull gesture is still ended below.
            if (zones != null && zones.size() > 0){
                if (pageIndex == 1) zoneClazzes.clear();
                // Only the first zone is read. Its courseCount is compared against the number of
                // items the loaded pages could hold.
                ZoneBean zoneBean = zones.get(0);
                // Example with pageSize 10 and courseCount 25: page 2 gives 20 < 25, so hasMore is
                // true. Page 3 gives 30, which is not below 25, so hasMore turns false.
                if ((pageIndex * pageSize) < zoneBean.getCourseCount()){
                    hasMore = true;
                }else{
                    hasMore = false;
                }

                zoneClazzes.addAll(zoneBean.getList());

                adapter.notifyDataSetChanged();
            }
        }

        // A pageIndex of 1 means the request came from onCreate or a refresh, so the refresh
        // header is closed; any other page ends a load-more.
        if (pageIndex == 1){
            refreshLayout.finishPullRefresh();
        }else{
            // A response that is present but holds no zones keeps the incremented page, so the
            // next pull requests the page after it.
            if (homePageRespone == null){
                pageIndex--;
            }
            refreshLayout.finishPullLoad();
        }

        // This is checked after every response, so the empty view also appears when the very first
        // load returns nothing.
        if (zoneClazzes.size() == 0){
            noDataView.setVisibility(View.VISIBLE);
        }else{
            noDataView.setVisibility(View.GONE);
        }
    }
}
