/*
 * Shows the user's orders in three swipeable tabs: all, pending (status "0") and completed (status
 * "1"). Each tab is an OrderListFragment that OrderPagerAdapter creates on demand, bound to a
 * PagerSlidingTabStrip. The right title button toggles isEditing and its label between edit and
 * cancel. The activity joins ActivityCollector in onCreate and leaves it in onDestroy.
 */
package com.brireria.ledclazz.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.app.ActivityCollector;
import com.brireria.ledclazz.base.FitWindowBaseActivity;
import com.brireria.ledclazz.fragment.OrderListFragment;
import com.brireria.ledclazz.widget.viewpagerindicator.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import app.api.BaseRepository;
import app.util.DensityUtil;

/**
 * 我的订单列表
 */
public class OrderListActivity extends FitWindowBaseActivity implements View.OnClickListener {


    private PagerSlidingTabStrip tabStrip;
    /**
     * Tab order must match the cases in getItem; getCount is taken from this array's length.
     */
    private String titles[] = {"全部", "待付款", "已完成"};
    /**
     * 0 means not editing and 1 means editing; onClick flips it.
     */
    int isEditing = 0;

    /**
     * Filled each time the adapter's getItem creates a fragment, in creation order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.download_cache_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText("我的订单");
        if (rightButton != null) {
            rightButton.setText("编辑");
            // The button starts hidden but already has its click listener, so it only reacts once
            // made visible.
            rightButton.setVisibility(View.INVISIBLE);
            rightButton.setOnClickListener(this);
        }


        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pagerSlidingTabStrip);
        tabStrip.setTextColorResource(R.drawable.pager_tabstrip_text_selector);
        // Converts 15dp to pixels for the current screen density before handing the size to the
        // tab strip.
        tabStrip.setTextSize(DensityUtil.dpToPx(this, 15.0F));
        viewPager = (ViewPager) findViewById(R.id.download_Viewpager);
        viewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager()));
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new OrderListPageChangeListener(this));


        ActivityCollector.addActivity(this);
    }

    @Override
    public void onClick(View v) {
        // Each click on rightBtn toggles the editing flag and swaps the label between "编辑" and
        // "取消".
        switch (v.getId()) {
            case R.id.rightBtn:
                int item = viewPager.getCurrentItem();
                if (isEditing == 0) {
                    isEditing = 1;
                    rightButton.setText("取消");
                } else {
                    isEditing = 0;
                    rightButton.setText("编辑");
                }

                Fragment fragment = fragments.get(item);

                break;
        }
    }


    private class OrderPagerAdapter extends FragmentPagerAdapter {

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 to 2 leave this null, which is then both stored and returned.
            OrderListFragment fragment = null;
            switch (position) {
                case 0:
                    // A null filter gives the unfiltered list; "0" and "1" match the pending and
                    // completed order status codes.
                    fragment = OrderListFragment.newInstance(null);
                    break;
                case 1:
                    fragment = OrderListFragment.newInstance("0");
                    break;
                case 2:
                    fragment = OrderListFragment.newInstance("1");
                    break;
            }
            fragments.add(fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }

    @Override
    protected BaseRepository createPresenter() {
        // No repository is needed here.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with addActivity in onCreate.
        ActivityCollector.removeActivity(this);
    }

}
