/*
 * Lists courses either for one category, passed as a CourseCategoryBean extra, or for a free
 * keyword search, in a pull-to-refresh list with paging. onCreate picks the title, wires the list
 * and refresh layout, then calls loadData, which asks the CategoryRepository for page pageNo. The
 * answer arrives in onCategoryClazzLoaded, which fills clazzList and ends the refresh or load
 * gesture. onRefresh and onLoadMore only change pageNo before reloading, and the controller
 * methods read clazzList and the last reply to decide which gestures are allowed.
 */
package com.brireria.ledclazz.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.adapter.CategoryClazzAdapter;
import com.brireria.ledclazz.base.FitWindowBaseActivity;
import com.brireria.ledclazz.bean.CategoryClazzBean;
import com.brireria.ledclazz.bean.CourseCategoryBean;
import com.brireria.ledclazz.bean.response.CategoryClazzRespone;
import com.brireria.ledclazz.bean.response.CourseCategoryRespone;
import com.brireria.ledclazz.bean.response.MyClazzRespone;
import com.brireria.ledclazz.widget.NoDataView;
import com.brireria.ledclazz.widget.refreshview.NsRefreshLayout;

import app.api.BaseRepository;
import app.api.CategoryRepository;
import app.view.CategoryView;

import java.util.ArrayList;
import java.util.List;

public class ClazzTypeSpActivity extends FitWindowBaseActivity implements CategoryView,NsRefreshLayout.NsRefreshLayoutController,
        NsRefreshLayout.NsRefreshLayoutListener{
    private NsRefreshLayout refreshLayout;
    private ListView listView;
    private CategoryClazzAdapter adapter;
    private CategoryRepository presenter;
    private List<CategoryClazzBean> clazzList = new ArrayList<>();
    private CategoryClazzRespone categoryResponse;
    private NoDataView noDataView;
    /**
     * 1-based page index: on page 1 the next reply replaces the list, and on any higher page it is
     * appended.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * When set, loadData runs a category search; when null, it falls back to a keyword search.
     */
    private CourseCategoryBean category = null;
    private String keyWord = null;

    @Override
    protected int getLayoutId() {
        return R.layout.re_type_layout;
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        category = (CourseCategoryBean) getIntent().getSerializableExtra("CourseCategoryBean");
        if(category != null)
        {
            // The category name takes priority over any keyWord extra for the title.
            keyWord = category.getcName();
        }
            if (keyWord == null) {
                keyWord = getIntent().getStringExtra("keyWord");
            }

            titleView.setText(keyWord);
            refreshLayout = (NsRefreshLayout) findViewById(R.id.refresh_layout);
            listView = (ListView) findViewById(R.id.typeListView);
            refreshLayout.setRefreshLayoutController(this);
            refreshLayout.setRefreshLayoutListener(this);
            adapter = new CategoryClazzAdapter(this, clazzList);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new CategoryClazzItemClickListener(this));
            noDataView = (NoDataView) findViewById(R.id.nodataView);
            loadData();
    }
    private void loadData() {
        //搜索对应课程类型的课程
        if(category != null) {
            // presenter is assigned only in createPresenter, so this call depends on that having
            // run before onCreate reaches loadData.
            presenter.searchCategoryCourses(pageNo, pageSize, category.getcName());
        }else{
            // 搜索要求的关键字
            presenter.searchCourses(pageNo, pageSize, getIntent().getStringExtra("keyWord"));
        }
    }

    @Override
    public void onMyClazzLoaded(MyClazzRespone response) {
    }

    @Override
    public void onCourseCategoriesLoaded(List<CourseCategoryRespone> response) {
    }

    @Override
    public void onCategoryClazzLoaded(CategoryClazzRespone response) {
        // Stored even when null, so isPullLoadEnable always reflects the latest reply and a failed
        // page turns load-more off.
        categoryResponse = response;
        if(response != null){
            List<CategoryClazzBean> list = response.getList();
            if(list != null){
                if(pageNo == 1){
                    clazzList.clear();
                    refreshLayout.finishPullRefresh();
                }else{
                    refreshLayout.finishPullLoad();
                }
                clazzList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
        if(response == null || response.getList() == null){
            if(pageNo == 1){
                refreshLayout.finishPullRefresh();
            }else{
                // A failed load-more undoes the increment from onLoadMore, so the next swipe asks
                // for the same page again: if page 3 fails, pageNo drops to 2 and the next
                // onLoadMore requests 3 once more.
                pageNo--;
                refreshLayout.finishPullLoad();
            }
        }
        // Reached both for an empty first page and for a failed first load.
        if(clazzList.size() == 0)
        {
            noDataView.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onRefresh() {
        pageNo = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        loadData();
    }

    @Override
    public boolean isPullRefreshEnable() {
        // Pull-to-refresh is offered only once at least one course is listed.
        return clazzList.size() != 0;
    }

    @Override
    public boolean isPullLoadEnable() {
        if(categoryResponse != null) {
            // Load-more follows the hasNext flag of the last reply, and it stays off before any
            // reply has arrived.
            return categoryResponse.isHasNext();
        }
        return false;
    }

    @Override
    protected BaseRepository createPresenter() {
        presenter = new CategoryRepository(this);
        return presenter;
    }
}
