/*
 * Shows the course-category screen: a banner carousel on top, a list of top-level categories, and
 * a fragment container with the sub-categories of the selected one. loadData fires two independent
 * requests: course categories go through the CategoryRepository made in createPresenter, and
 * banners go through an AdvRepository made in onCreate. Their answers land in
 * onCourseCategoriesLoaded and onAdvLoaded, which refill the lists the adapters were built on.
 * Pull-to-refresh simply repeats loadData, and loading more is never offered.
 */
package com.brireria.ledclazz.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.adapter.BannerPageAdaper;
import com.brireria.ledclazz.adapter.CourseCategoryAdapter;
import com.brireria.ledclazz.base.BaseActivity;
import com.brireria.ledclazz.bean.AdvBean;
import com.brireria.ledclazz.bean.response.AdvRespone;
import com.brireria.ledclazz.bean.response.CategoryClazzRespone;
import com.brireria.ledclazz.bean.response.CourseCategoryRespone;
import com.brireria.ledclazz.bean.response.MyClazzRespone;
import com.brireria.ledclazz.fragment.ClazzTypeFragment;
import com.brireria.ledclazz.widget.BannerView;
import com.brireria.ledclazz.widget.refreshview.NsRefreshLayout;

import app.api.AdvRepository;
import app.api.BaseRepository;
import app.api.CategoryRepository;
import app.view.AdvView;
import app.view.CategoryView;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程分类界面
 */
public class ClazzificationActivity extends BaseActivity implements AdvView, CategoryView,NsRefreshLayout.NsRefreshLayoutController,
        NsRefreshLayout.NsRefreshLayoutListener {
    private NsRefreshLayout refreshLayout;
    private ListView classificationList;
    private BannerView bannerView;
    private CategoryRepository categoryPresenter;
    private AdvRepository advPresenter;
    private BannerPageAdaper bannerAdapter = null;
    private CourseCategoryAdapter categoryAdapter = null;
    /**
     * Shared with categoryAdapter, so it is changed in place and followed by notifyDataSetChanged
     * rather than replaced.
     */
    private List<CourseCategoryRespone> categories = new ArrayList<>();
    /**
     * Shared with bannerAdapter in the same way, so it is only cleared and refilled.
     */
    List<AdvBean> banners = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.classification_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshLayout = (NsRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setRefreshLayoutController(this);
        refreshLayout.setRefreshLayoutListener(this);
        classificationList = (ListView) findViewById(R.id.classification_lists);
        bannerView = (BannerView) findViewById(R.id.bannerView);
        bannerAdapter = new BannerPageAdaper(this, banners);
        bannerView.setAdapter(bannerAdapter);
        bannerView.setBannerGestureListener(new ClazzificationBannerClickListener(this));
        categoryAdapter = new CourseCategoryAdapter(this, categories);
        classificationList.setAdapter(categoryAdapter);
        categoryAdapter.setListener(new ClazzificationTabListener(this));
        // Must exist before loadData below, which calls loadAdv on it.
        advPresenter = new AdvRepository(this);
        loadData();

    }

    /**
     * 刷新课程分类和Banner数据
     */
    private void loadData() {
        //课程分类
        categoryPresenter.loadCourseCategories("", "", 1);
        //Banner
        advPresenter.loadAdv("");
    }

    /**
     * 切换左边的TAB
     */
    void selectCategory(int position){
        // Replaces whatever sub-category fragment is showing with one built from the chosen
        // category's second-level list, so position must be a valid index into categories.
        // commitAllowingStateLoss lets this run from a network callback even after the activity
        // state has been saved, at the cost of this change not being kept in that saved state.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                ClazzTypeFragment.newInstance(categories.get(position).getTwoList()), ClazzTypeFragment.TAG).commitAllowingStateLoss();
    }

    @Override
    protected BaseRepository createPresenter() {
        categoryPresenter = new CategoryRepository(this);
        return categoryPresenter;
    }

    @Override
    public void onMyClazzLoaded(MyClazzRespone response) {
    }

    @Override
    public void onCourseCategoriesLoaded(List<CourseCategoryRespone> response) {
        // 课程分类
        if (response != null) {
            categories.clear();
            categories.addAll(response);
            categoryAdapter.notifyDataSetChanged();
            // Every successful reload reselects the first tab, so a refresh resets the selection
            // to position 0.
            if (!categories.isEmpty()) {
                selectCategory(0);
            }
            refreshLayout.finishPullRefresh();

        }
    }

    @Override
    public void onCategoryClazzLoaded(CategoryClazzRespone response) {

    }

    @Override
    public void onAdvLoaded(List<AdvRespone> response) {
        if (response != null && response.size() > 0) {
            banners.clear();
            // Only the first entry of the reply is used, and its inner list becomes the whole
            // banner set.
            banners.addAll(response.get(0).getList());
            bannerAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onRefresh() {

        loadData();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public boolean isPullRefreshEnable() {
        return true;
    }

    @Override
    public boolean isPullLoadEnable() {
        return false;
    }

}
