/*
 * Builds the home screen: a pull-to-refresh ListView of zones with two header views (a banner and
 * an in-list zone bar), plus a second zone bar, floatBar, from the activity layout. loadData asks
 * HomePageRepository for zones and AdvRepository for banner ads. Their results come back through
 * showHomePage and onAdvLoaded, which refill the shared lists in place and notify the adapters,
 * and bindZoneViews then copies the first zones into both bars. Pull-to-refresh reruns loadData,
 * loading more is disabled, and a version check started in onCreate can open a forced-update
 * dialog.
 */
package com.brireria.ledclazz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.adapter.HomePageBannerPageAdaper;
import com.brireria.ledclazz.adapter.ZoneAdapter;
import com.brireria.ledclazz.base.BaseActivity;
import com.brireria.ledclazz.bean.AdvBean;
import com.brireria.ledclazz.bean.ZoneBean;
import com.brireria.ledclazz.bean.response.AdvRespone;
import com.brireria.ledclazz.bean.response.ApkVersionRespone;
import com.brireria.ledclazz.bean.response.HomePageRespone;
import com.brireria.ledclazz.widget.BannerView;
import com.brireria.ledclazz.widget.refreshview.NsRefreshLayout;

import app.api.AdvRepository;
import app.api.BaseRepository;
import app.api.HomePageRepository;
import app.api.UpdateRepository;
import app.util.AppUtils;
import app.view.AdvView;
import app.view.HomePageView;
import app.view.UpdateView;

import java.util.ArrayList;
import java.util.List;

public class HomePageActivity extends BaseActivity
		implements AdvView,
		UpdateView,
		HomePageView,
		NsRefreshLayout.NsRefreshLayoutController,
		NsRefreshLayout.NsRefreshLayoutListener{
	
	private BannerView banner ;
	private TextView freeZoneText;
	private TextView jpZoneText;
	private TextView bkZoneText;
	private TextView asZoneText;
	private TextView floatFreeText;
	private TextView floatJpText;
	private TextView floatBkText;
	private TextView floatAsText;
	View floatBar;
	private ZoneAdapter clazzAdapter;
	private View headerFloatBar;
	private HomePageBannerPageAdaper bannerAdapter = null ;
	
	/**
	 * Created at field initialization with this activity as its view, and returned by
	 * createPresenter.
	 */
	private HomePageRepository homePresenter = new HomePageRepository(this);
	/**
	 * Backing list handed to ZoneAdapter; showHomePage replaces its contents instead of swapping
	 * the reference.
	 */
	List<ZoneBean>	zones = new ArrayList<>();

	private AdvRepository advPresenter = new AdvRepository(this);
	private UpdateRepository versionPresenter = new UpdateRepository(this);
	List<AdvBean> banners = new ArrayList<>();
	/**
	 * Latest zone list from the server, kept so bindZoneViews can read it; null until the first
	 * response with a non-null list.
	 */
	private List<ZoneBean>	zoneList = null;
	
	private NsRefreshLayout refreshLayout;
	private ListView clazzList;
	
	@Override
	protected int getLayoutId() {
		return R.layout.homepage_layout;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initViews();
		loadData();

		// Runs once per creation, not on refresh; the answer arrives in onVersionChecked.
		versionPresenter.checkUpdate();
	}

	private void initViews() {
		refreshLayout = (NsRefreshLayout) findViewById(R.id.refresh_layout);
		refreshLayout.setRefreshLayoutController(this);
		refreshLayout.setRefreshLayoutListener(this);

		clazzList = (ListView) findViewById(R.id.clazz_lists);

		floatBar = findViewById(R.id.float_bar);

		// These lookups run before the headers are added, so they resolve in the activity layout
		// and cannot pick up the header copies, which reuse the same ids.
		freeZoneText = (TextView) findViewById(R.id.freeZoneId);
		jpZoneText = (TextView) findViewById(R.id.JpZoneId);
		bkZoneText = (TextView) findViewById(R.id.BKZoneId);
		asZoneText = (TextView) findViewById(R.id.AsZoneId);
		
		// Passing the list as parent with attachToRoot false gives the header proper layout params
		// without attaching it; addHeaderView does the attaching.
		View headerView = LayoutInflater.from(this).inflate(R.layout.home_header_view, clazzList , false);

		banner = (BannerView) headerView.findViewById(R.id.bannerView);
		clazzList.addHeaderView(headerView);

		headerFloatBar = LayoutInflater.from(this).inflate(R.layout.include_floatbar, clazzList, false);
		// Both headers are added before setAdapter, the order older ListView versions require.
		clazzList.addHeaderView(headerFloatBar);
		
		clazzAdapter = new ZoneAdapter(this, zones);

		clazzList.setAdapter(clazzAdapter);
		clazzAdapter.setZoneListener(new HomeZoneListener(this));
		
		// The header bar shares ids with the other zone views, so its views must be looked up
		// through headerFloatBar itself.
		floatFreeText = (TextView) headerFloatBar.findViewById(R.id.freeZoneId);
		floatJpText = (TextView) headerFloatBar.findViewById(R.id.JpZoneId);
		floatBkText = (TextView) headerFloatBar.findViewById(R.id.BKZoneId);
		floatAsText = (TextView) headerFloatBar.findViewById(R.id.AsZoneId);

		bannerAdapter = new HomePageBannerPageAdaper(this, banners);
		banner.setAdapter(bannerAdapter);
		banner.setBannerGestureListener(new BannerItemClickListener(this));

		headerFloatBar.findViewById(R.id.freeView).setOnClickListener(new HomePageHeaderFreeZoneListener(this));
		headerFloatBar.findViewById(R.id.jpView).setOnClickListener(new HomePageHeaderJpZoneListener(this));
		headerFloatBar.findViewById(R.id.bokeView).setOnClickListener(new HomePageHeaderBokeZoneListener(this));
		headerFloatBar.findViewById(R.id.questionView).setOnClickListener(new HomePageHeaderQuestionZoneListener(this));

		clazzList.setOnScrollListener(new HomePageScrollListener(this));

		floatBar.findViewById(R.id.freeView).setOnClickListener(new HomePageFloatFreeZoneListener(this));
		floatBar.findViewById(R.id.jpView).setOnClickListener(new HomePageFloatJpZoneListener(this));
		floatBar.findViewById(R.id.bokeView).setOnClickListener(new HomePageFloatBokeZoneListener(this));
		floatBar.findViewById(R.id.questionView).setOnClickListener(new HomePageFloatQuestionZoneListener(this));
	}


	private void loadData() {
		// Always asks for page 1 with size 20, so a refresh reloads the first page and
		// showHomePage replaces the list rather than appending.
		homePresenter.loadHomePage("", 1, 20);
		advPresenter.loadAdv(null);
	}

	void openZoneMore(String id , String zoneName) {
		startActivity(new Intent(this, ZoneMoreClazzActivity.class)
				.putExtra("zoneId", id)
				.putExtra("zoneName", zoneName));
	}


	@Override
	protected BaseRepository createPresenter() {
		return homePresenter;
	}

	@Override
	public void showHomePage(HomePageRespone response) {
		// Stops the refresh indicator first, so it ends even when the response is null or empty.
		refreshLayout.finishPullRefresh();
		if(null != response && null != response.getList()){
			zoneList = response.getList();
			// An empty list keeps the zones already shown and only shows a toast; a null response
			// or null list changes nothing.
			if(null != zoneList && zoneList.size() > 0){
				zones.clear();
				zones.addAll(zoneList);
				clazzAdapter.notifyDataSetChanged();
				
				bindZoneViews();
			}else{
				showToast("没有数据");
			}
		}
	}

	@Override
	public void onAdvLoaded(List<AdvRespone> advs) {
		if(advs != null && advs.size() > 0 ){
			banners.clear();
			// Only the first AdvRespone's list feeds the banner; with three responses, for
			// example, the second and third are ignored.
			banners.addAll(advs.get(0).getList());
			bannerAdapter.notifyDataSetChanged();
		}
	}
	
	private void bindZoneViews(){
		// With four or more zones, the first four fill the free, jp, boke and question entries of
		// both bars in that order. Each view is tagged with its ZoneBean and labeled with its
		// cName. A fifth zone still appears in the list but gets no bar entry.
		if(zoneList != null && zoneList.size() >= 4){
			floatBar.findViewById(R.id.freeView).setTag(zoneList.get(0));
			floatBar.findViewById(R.id.jpView).setTag(zoneList.get(1));
			floatBar.findViewById(R.id.bokeView).setTag(zoneList.get(2));
			floatBar.findViewById(R.id.questionView).setTag(zoneList.get(3));
			
			headerFloatBar.findViewById(R.id.freeView).setTag(zoneList.get(0));
			headerFloatBar.findViewById(R.id.jpView).setTag(zoneList.get(1));
			headerFloatBar.findViewById(R.id.bokeView).setTag(zoneList.get(2));
			headerFloatBar.findViewById(R.id.questionView).setTag(zoneList.get(3));
			
			freeZoneText.setText(zoneList.get(0).getcName());
			jpZoneText.setText(zoneList.get(1).getcName());
			bkZoneText.setText(zoneList.get(2).getcName());
			asZoneText.setText(zoneList.get(3).getcName());
			
			floatFreeText.setText(zoneList.get(0).getcName());
			floatJpText.setText(zoneList.get(1).getcName());
			floatBkText.setText(zoneList.get(2).getcName());
			floatAsText.setText(zoneList.get(3).getcName());
		}else if(zoneList != null && zoneList .size() == 3){
			floatBar.findViewById(R.id.freeView).setTag(zoneList.get(0));
			floatBar.findViewById(R.id.jpView).setTag(zoneList.get(1));
			floatBar.findViewById(R.id.bokeView).setTag(zoneList.get(2));

			headerFloatBar.findViewById(R.id.freeView).setTag(zoneList.get(0));
			headerFloatBar.findViewById(R.id.jpView).setTag(zoneList.get(1));
			headerFloatBar.findViewById(R.id.bokeView).setTag(zoneList.get(2));

			freeZoneText.setText(zoneList.get(0).getcName());
			jpZoneText.setText(zoneList.get(1).getcName());
			bkZoneText.setText(zoneList.get(2).getcName());

			floatFreeText.setText(zoneList.get(0).getcName());
			floatJpText.setText(zoneList.get(1).getcName());
			floatBkText.setText(zoneList.get(2).getcName());

			headerFloatBar.findViewById(R.id.questionView).setVisibility(View.GONE);
			floatBar.findViewById(R.id.questionView).setVisibility(View.GONE);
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
		// Pull-up loading is off, so onLoadMore stays empty.
		return false;
	}

	@Override
	public void onVersionChecked(ApkVersionRespone response) {
		// Only forced updates are acted on here; any flag other than "Y", or null, is ignored.
		if (response != null &&
				response.getIsForceUpdate() != null &&
				response.getIsForceUpdate().equals("Y")) {

			int localVersion = AppUtils.getVersionCode(this);
			// Example: local code 12 and server version 13 with a download URL opens the dialog;
			// server version 0 or 12, or a blank URL, opens nothing.
			if (response.getVersion() != 0 &&
					response.getVersion() > localVersion &&
					!TextUtils.isEmpty(response.getDownloadUrl())) {

				showUpdateDialog(this,
						response.getRemark(),
						response.getDownloadUrl(),
						true);
			}
		}
	}
}
