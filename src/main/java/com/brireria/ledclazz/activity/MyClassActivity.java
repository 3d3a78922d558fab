/*
 * Lists the signed-in user's courses with pull-to-refresh and no paging. loadClazzes asks
 * CategoryRepository for the list by the stored user number; when no number is stored, it clears
 * the list and shows a tap-to-sign-in placeholder instead. onMyClazzLoaded refills clazzList,
 * which the adapter reads, and toggles the empty view. onCreate, a pull-down and the
 * com.rocoo.update.myclazz broadcast all go through loadClazzes, and both of its outcomes close
 * the refresh indicator.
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
import com.brireria.ledclazz.adapter.MyClazzAdapter;
import com.brireria.ledclazz.base.BaseActivity;
import com.brireria.ledclazz.bean.MyClazzBean;
import com.brireria.ledclazz.bean.response.CategoryClazzRespone;
import com.brireria.ledclazz.bean.response.CourseCategoryRespone;
import com.brireria.ledclazz.bean.response.MyClazzRespone;
import com.brireria.ledclazz.widget.NoDataView;
import com.brireria.ledclazz.widget.refreshview.NsRefreshLayout;

import app.view.CategoryView;
import app.api.BaseRepository;
import app.api.CategoryRepository;
import app.util.AppPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程
 */
public class MyClassActivity extends BaseActivity implements CategoryView, NsRefreshLayout.NsRefreshLayoutController, NsRefreshLayout.NsRefreshLayoutListener {
	private NsRefreshLayout refreshLayout;
	private ListView clazzListView;
	private MyClazzAdapter adapter;
	private NoDataView noDataView;
	private MyClazzRespone response;
	private int currentPage = 1;
	private int pageSize = 10;
	/**
	 * Shared with the adapter by reference, so it is cleared and refilled in place rather than
	 * replaced.
	 */
	List<MyClazzBean> clazzList = new ArrayList<>();
	private CategoryRepository presenter = new CategoryRepository(this);

	@Override protected int getLayoutId() {
		return R.layout.myclass_layout;
	}

	@Override protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		refreshLayout = (NsRefreshLayout)findViewById(R.id.refresh_layout);
		refreshLayout.setRefreshLayoutListener(this);
		refreshLayout.setRefreshLayoutController(this);
		clazzListView = (ListView)findViewById(R.id.myclazz_lists);
		adapter = new MyClazzAdapter(this, clazzList);
		clazzListView.setAdapter(adapter);
		clazzListView.setOnItemClickListener(new MyClassItemClickListener(this));
		adapter.setListener(new MyClassCourseClickListener(this));

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.rocoo.update.myclazz");
		// Unregistered in onDestroy.
		registerReceiver(receiver, filter);
		noDataView = (NoDataView)findViewById(R.id.nodata);
		noDataView.setNoDataViewClickListener(new MyClassNoDataClickListener(this));
		loadClazzes();
	}

	private void loadClazzes() {
		if (AppPrefs.getInstance().getBrireriaNo() != null) {
			presenter.loadMyClazzList(AppPrefs.getInstance().getBrireriaNo());
		}
		else {
			// Cleared only when it holds items, which avoids a needless adapter refresh.
			if (clazzList.size() > 0) {
				clazzList.clear();
				adapter.notifyDataSetChanged();
			}
			noDataView.setVisibility(View.VISIBLE);
			noDataView.setTips("点我登录");
			// No request is made in this branch, so no callback will arrive to close the
			// indicator; it is closed here instead.
			refreshLayout.finishPullRefresh();
		}
	}

	@Override public void onRefresh() {
		loadClazzes();
	}

	@Override public void onLoadMore() {

	}

	@Override public boolean isPullRefreshEnable() {
		return true;
	}

	/**
	 * Load-more is off, which is why onLoadMore is empty.
	 */
	@Override public boolean isPullLoadEnable() {
		return false;
	}

	@Override protected BaseRepository createPresenter() {
		return presenter;
	}

	@Override public void onCourseCategoriesLoaded(final List<CourseCategoryRespone> courseCategoryList) {
	}

	@Override public void onCategoryClazzLoaded(CategoryClazzRespone response) {

	}

	@Override
	public void onMyClazzLoaded(MyClazzRespone clazzRespone) {
		response = clazzRespone;
		if (clazzRespone != null) {
			// A null response keeps the previous list, so the empty view appears only if that list
			// was already empty.
			clazzList.clear();
			clazzList.addAll(clazzRespone.getList());
			adapter.notifyDataSetChanged();
		}
		if (clazzList.size() == 0) {
			noDataView.setVisibility(View.VISIBLE);
			noDataView.setTips("你暂无课程");
		} else {
			noDataView.setVisibility(View.GONE);
		}
		refreshLayout.finishPullRefresh();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	private ClazzUpdateReceiver receiver = new ClazzUpdateReceiver();
	private class ClazzUpdateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && intent.getAction().equals("com.rocoo.update.myclazz")) {
				// Hides the placeholder before reloading so an old sign-in prompt disappears. A
				// signed-out reload shows it again with the sign-in tip.
				noDataView.setVisibility(View.GONE);
				loadClazzes();
			}
		}
	}
}
