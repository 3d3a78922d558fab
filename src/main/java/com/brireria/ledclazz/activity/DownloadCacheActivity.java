/*
 * Offline-cache screen with two tabs, finished downloads and running downloads, shown in a
 * ViewPager under a tab strip. The title bar's right button toggles an edit mode that is pushed
 * into the fragment on the current tab. Fragments are kept in a list so that button can reach
 * them; the pager adapter fills the list, or, after recreation, the FragmentManager does. Leaving
 * the screen starts the download service when a login token is stored.
 */
package com.brireria.ledclazz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.base.BaseFragment;
import com.brireria.ledclazz.base.FitWindowBaseActivity;
import com.brireria.ledclazz.download.RonVideoDownloadService;
import com.brireria.ledclazz.fragment.DownloadingFragment;
import com.brireria.ledclazz.fragment.FinshDownFragment;
import com.brireria.ledclazz.widget.viewpagerindicator.PagerSlidingTabStrip;

import app.api.BaseRepository;
import app.util.AppPrefs;
import app.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class DownloadCacheActivity extends FitWindowBaseActivity implements
		View.OnClickListener {
	private PagerSlidingTabStrip tabStrip;

	private ViewPager viewPager;

	private String[] pageTitles = new String[] { "已下载", "正在下载" };
	// 用来缓存Fragment,实现编辑在子界面的控制
	List<Fragment> fragments = new ArrayList<>();
	int editMode = 0;// 标识编辑模式

	@Override
	protected int getLayoutId() {
		return R.layout.download_cache_layout;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {// 重建时页面由FragmentManager恢复,不经getItem
			// After recreation the FragmentManager restores the pages itself and getItem is not
			// called, so without this the list would stay empty and fragments.get in onClick would
			// throw.
			fragments.addAll(getSupportFragmentManager().getFragments());
		}
		titleView.setText("离线缓存");
		if (rightButton != null) {
			rightButton.setText("编辑");
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setOnClickListener(this);
		}

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pagerSlidingTabStrip);
		tabStrip.setTextColorResource(R.drawable.pager_tabstrip_text_selector);
		tabStrip.setTextSize(DensityUtil.dpToPx(this, 15));
		viewPager = (ViewPager) findViewById(R.id.download_Viewpager);
		viewPager.setAdapter(new DownloadPagerAdapter(
				getSupportFragmentManager()));
		tabStrip.setViewPager(viewPager);
		tabStrip.setOnPageChangeListener(new DownloadPageChangeListener(this));


	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rightBtn:// 编辑
			// The fragment list is read by this index, so its order must match tab order: tab 0
			// holds the finished list and tab 1 the running list.
			int index = viewPager.getCurrentItem();
			if (editMode == 0) {
				editMode = 1;
				rightButton.setText("取消");
			} else {
				editMode = 0;
				rightButton.setText("编辑");
			}
			// Only the fragment on the current tab is told the new mode.
			Fragment fragment = fragments.get(index);
			if (fragment instanceof FinshDownFragment) {
				((FinshDownFragment) fragment).setEditMode(editMode == 1);
			} else if (fragment instanceof DownloadingFragment) {
				((DownloadingFragment) fragment).setEditMode(editMode == 1);
			}
			break;
		}
	}

	private class DownloadPagerAdapter extends FragmentPagerAdapter {

		public DownloadPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			BaseFragment downloadFragment;
			if (position == 0) {
				downloadFragment = new FinshDownFragment();
			} else {
				downloadFragment = new DownloadingFragment();
			}
			// Records each fragment the adapter creates for onClick; FragmentPagerAdapter calls
			// getItem only when no fragment exists yet for that position.
			fragments.add(downloadFragment);
			return downloadFragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return pageTitles[position];
		}

		@Override
		public int getCount() {
			return pageTitles.length;
		}
	}

	@Override
	protected BaseRepository createPresenter() {
		return null;
	}

	@Override
	protected void onDestroy() {

		// The service is started only when AppPrefs holds a token.
		if (AppPrefs.getInstance().getToken() != null) {
			Intent intent = new Intent(this, RonVideoDownloadService.class);
			startService(intent);
		}

		super.onDestroy();
	}

}
