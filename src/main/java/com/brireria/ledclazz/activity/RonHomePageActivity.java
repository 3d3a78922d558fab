/*
 * Shows a home screen made of an ad banner, a two-column grid of course zones and two matching
 * rows of four zone buttons, one in a header bar and one in a floating bar. onCreate builds the
 * views and adapters, then loadData asks HomePageRepository for the zone list and AdvRepository
 * for the ads; the answers come back through showHomePage and onAdvLoaded. Each answer refills the
 * list that was given to its adapter and notifies that adapter. showHomePage also tags and labels
 * both button rows from the first zones. Pull-to-refresh runs the same two loads again.
 */
package com.brireria.ledclazz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.adapter.BannerPageAdaper;
import com.brireria.ledclazz.adapter.RonHomePageClazzAdapter;
import com.brireria.ledclazz.base.BaseActivity;
import com.brireria.ledclazz.bean.AdvBean;
import com.brireria.ledclazz.bean.ZoneBean;
import com.brireria.ledclazz.bean.response.AdvRespone;
import com.brireria.ledclazz.bean.response.HomePageRespone;
import com.brireria.ledclazz.widget.BannerView;
import com.brireria.ledclazz.widget.refreshview.NsRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.api.AdvRepository;
import app.api.BaseRepository;
import app.api.HomePageRepository;
import app.view.AdvView;
import app.view.HomePageView;

public class RonHomePageActivity extends BaseActivity implements AdvView, HomePageView,
        NsRefreshLayout.NsRefreshLayoutController, NsRefreshLayout.NsRefreshLayoutListener {
    View floatBar;
    private View headerBar;
    RecyclerView clazzList;
    private BannerView banner;
    private TextView freeZoneText;
    private TextView jpZoneText;
    private TextView bkZoneText;
    private TextView asZoneText;
    private TextView headerFreeText;
    private TextView headerJpText;
    private TextView headerBkText;
    private TextView headerAsText;
    private NsRefreshLayout refreshLayout;
    private RonHomePageClazzAdapter clazzAdapter;
    private BannerPageAdaper bannerAdapter = null;
    /**
     * Built at construction, so it already exists when createPresenter hands it to the base
     * activity; advPresenter, by contrast, is created in onCreate and is never returned from
     * createPresenter.
     */
    private HomePageRepository homePresenter = new HomePageRepository(this);
    /**
     * The list given to clazzAdapter in initViews; showHomePage clears and refills this same
     * object rather than assigning a new one, then notifies the adapter.
     */
    List<ZoneBean> zones = new ArrayList<>();
    private AdvRepository advPresenter = null;
    /**
     * The list given to bannerAdapter; onAdvLoaded refills it in place.
     */
    List<AdvBean> advs = new ArrayList<>();
    /**
     * The last non-empty zone list from the server; bindZoneTags reads it for the button tags and
     * labels.
     */
    private List<ZoneBean> homeZones = null;

    @Override
    protected int getLayoutId() {
        return R.layout.ron_homepage_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Must be created before loadData runs, because loadData calls loadAdv on it.
        advPresenter = new AdvRepository(this);
        // Runs after initViews has built the adapters, so a load result finds clazzAdapter
        // set.
        loadData();
    }

    private void initViews() {
        refreshLayout = (NsRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setRefreshLayoutController(this);
        refreshLayout.setRefreshLayoutListener(this);
        clazzList = (RecyclerView) findViewById(R.id.clazz_lists);
        clazzList.setLayoutManager(new GridLayoutManager(this, 2));
        floatBar = findViewById(R.id.float_bar);
        headerBar = findViewById(R.id.header_bar);
        // The header and float bars use the same child ids, so each lookup is made inside its own
        // bar to get that bar's view.
        freeZoneText = (TextView) floatBar.findViewById(R.id.freeZoneId);
        jpZoneText = (TextView) floatBar.findViewById(R.id.JpZoneId);
        bkZoneText = (TextView) floatBar.findViewById(R.id.BKZoneId);
        asZoneText = (TextView) floatBar.findViewById(R.id.AsZoneId);
        headerFreeText = (TextView) headerBar.findViewById(R.id.freeZoneId);
        headerJpText = (TextView) headerBar.findViewById(R.id.JpZoneId);
        headerBkText = (TextView) headerBar.findViewById(R.id.BKZoneId);
        headerAsText = (TextView) headerBar.findViewById(R.id.AsZoneId);
        clazzAdapter = new RonHomePageClazzAdapter(this, zones);
        clazzAdapter.setOnZoneClickListener(new HomeClazzItemListener(this));
        bannerAdapter = new BannerPageAdaper(this, advs);
        banner = (BannerView) findViewById(R.id.bannerView);
        banner.setAdapter(bannerAdapter);
        banner.setBannerGestureListener(new HomeBannerGestureListener(this));
        // Each bar's four buttons get their own listener objects, each built with this activity.
        headerBar.findViewById(R.id.freeView).setOnClickListener(new RonHomeHeaderFreeZoneListener(this));
        headerBar.findViewById(R.id.jpView).setOnClickListener(new RonHomeHeaderJpZoneListener(this));
        headerBar.findViewById(R.id.bokeView).setOnClickListener(new RonHomeHeaderBokeZoneListener(this));
        headerBar.findViewById(R.id.questionView).setOnClickListener(new RonHomeHeaderQuestionZoneListener(this));
        clazzList.addOnScrollListener(new HomeScrollListener(this));
        floatBar.findViewById(R.id.freeView).setOnClickListener(new RonHomeFloatFreeZoneListener(this));
        floatBar.findViewById(R.id.jpView).setOnClickListener(new RonHomeFloatJpZoneListener(this));
        floatBar.findViewById(R.id.bokeView).setOnClickListener(new RonHomeFloatBokeZoneListener(this));
        floatBar.findViewById(R.id.questionView).setOnClickListener(new RonHomeFloatQuestionZoneListener(this));
    }

    private void loadData() {
        homePresenter.loadHomePage("", 1, 20);
        advPresenter.loadAdv(null);
    }

    /**
     * Package-private, so the listener classes of this package can call it; the id and name travel
     * as the zoneId and zoneName extras.
     */
    void openZoneMore(String zoneId, String zoneName) {
        startActivity(new Intent(this, ZoneMoreClazzActivity.class)
                .putExtra("zoneId", zoneId)
                .putExtra("zoneName", zoneName));
    }

    @Override
    protected BaseRepository createPresenter() {
        return homePresenter;
    }

    @Override
    public void showHomePage(HomePageRespone respone) {
        // Stops the pull-refresh indicator before any check, so it also stops when the answer is
        // null or carries no list.
        refreshLayout.finishPullRefresh();
        if (respone == null || respone.getList() == null) {
            return;
        }
        homeZones = respone.getList();
        // An empty list keeps the zones already shown and only shows a toast; a non-empty one
        // replaces all of them.
        if (homeZones != null && homeZones.size() > 0) {
            zones.clear();
            zones.addAll(homeZones);
            clazzAdapter.notifyDataSetChanged();
            bindZoneTags();
        } else {
            showToast("没有数据");
        }
    }

    @Override
    public void onAdvLoaded(List<AdvRespone> list) {
        // Only the first response element's list feeds the banner; a null or empty answer leaves
        // the current ads in place.
        if (list != null && list.size() > 0) {
            advs.clear();
            advs.addAll((list.get(0)).getList());
            bannerAdapter.notifyDataSetChanged();
        }
    }

    // Tags both zone bars with the loaded zones; with only three zones the fourth entry is hidden
    private void bindZoneTags() {
        // With four or more zones the first four are used: for example, six zones put indices 0 to
        // 3 on the free, jp, boke and question buttons of both bars, and the other two appear only
        // in the grid. With fewer than three zones neither bar is touched.
        if (homeZones != null && homeZones.size() >= 4) {
            floatBar.findViewById(R.id.freeView).setTag(homeZones.get(0));
            floatBar.findViewById(R.id.jpView).setTag(homeZones.get(1));
            floatBar.findViewById(R.id.bokeView).setTag(homeZones.get(2));
            floatBar.findViewById(R.id.questionView).setTag(homeZones.get(3));
            headerBar.findViewById(R.id.freeView).setTag(homeZones.get(0));
            headerBar.findViewById(R.id.jpView).setTag(homeZones.get(1));
            headerBar.findViewById(R.id.bokeView).setTag(homeZones.get(2));
            headerBar.findViewById(R.id.questionView).setTag(homeZones.get(3));
            freeZoneText.setText(homeZones.get(0).getcName());
            jpZoneText.setText(homeZones.get(1).getcName());
            bkZoneText.setText(homeZones.get(2).getcName());
            asZoneText.setText(homeZones.get(3).getcName());
            headerFreeText.setText(homeZones.get(0).getcName());
            headerJpText.setText(homeZones.get(1).getcName());
            headerBkText.setText(homeZones.get(2).getcName());
            headerAsText.setText(homeZones.get(3).getcName());
        } else if (homeZones != null && homeZones.size() == 3) {
            floatBar.findViewById(R.id.freeView).setTag(homeZones.get(0));
            floatBar.findViewById(R.id.jpView).setTag(homeZones.get(1));
            floatBar.findViewById(R.id.bokeView).setTag(homeZones.get(2));
            headerBar.findViewById(R.id.freeView).setTag(homeZones.get(0));
            headerBar.findViewById(R.id.jpView).setTag(homeZones.get(1));
            headerBar.findViewById(R.id.bokeView).setTag(homeZones.get(2));
            freeZoneText.setText(homeZones.get(0).getcName());
            jpZoneText.setText(homeZones.get(1).getcName());
            bkZoneText.setText(homeZones.get(2).getcName());
            headerFreeText.setText(homeZones.get(0).getcName());
            headerJpText.setText(homeZones.get(1).getcName());
            headerBkText.setText(homeZones.get(2).getcName());
            headerBar.findViewById(R.id.questionView).setVisibility(View.GONE);
            floatBar.findViewById(R.id.questionView).setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // Reloads page 1; the loaded result replaces zones through showHomePage.
        loadData();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Pull-to-refresh is switched on and pull-to-load switched off for this layout.
     */
    @Override
    public boolean isPullRefreshEnable() {
        return true;
    }

    @Override
    public boolean isPullLoadEnable() {
        return false;
    }

}
