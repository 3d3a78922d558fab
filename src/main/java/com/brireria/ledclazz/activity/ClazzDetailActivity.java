/*
 * Course detail screen built on the video player activity. It reads the "courseUuid" extra, asks
 * CourseRepository for the course detail, and shows three tabs (introduction, chapters, comments)
 * whose fragments each receive that id. The detail arrives in showDetail and is stored in the
 * inherited courseDetail field. A broadcast with action com.brireria.update.clazzDetailInfo
 * reloads the detail for the same id. onCreate registers the activity with ActivityCollector and
 * registers the receiver, and onDestroy undoes both.
 */
package com.brireria.ledclazz.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.app.ActivityCollector;
import com.brireria.ledclazz.base.PolyVBaseFragment;
import com.brireria.ledclazz.bean.response.CommentRespone;
import com.brireria.ledclazz.bean.response.CourseDetailInfoRespone;
import com.brireria.ledclazz.fragment.ClazzCommentsFragment;
import com.brireria.ledclazz.fragment.ClazzIntroduceFragment;
import com.brireria.ledclazz.fragment.RonClazzChapterFragment;
import com.brireria.ledclazz.widget.viewpagerindicator.PagerSlidingTabStrip;
import com.umeng.socialize.UMShareAPI;

import app.api.BaseRepository;
import app.api.CourseRepository;
import app.util.DensityUtil;
import app.view.ChapterView;

public class ClazzDetailActivity extends PolyvPlayerActivity implements ChapterView {
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    /**
     * The tab order here must match the position cases in getItem.
     */
    private String[] tabTitles={"课程介绍","课程章节","用户评价"};
    private String courseUuid=null;
    private CourseRepository presenter=new CourseRepository(this);
    private ClazzDetailReceiver receiver=new ClazzDetailReceiver();
    @Override
    protected int getLayoutId() {
        return R.layout.polyv_activity_player;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabStrip= (PagerSlidingTabStrip) findViewById(R.id.pagerSlidingTabStrip);
        viewPager= (ViewPager) findViewById(R.id.clazz_detail_Viewpager);

        tabStrip.setTextColorResource(R.drawable.pager_tabstrip_text_selector2);
        tabStrip.setTextSize(DensityUtil.spToPx(this, 14.0F));

        courseUuid= this.getIntent().getStringExtra("courseUuid");
        // Without a courseUuid, neither the detail request nor the tab adapter is set up, and the
        // pager stays empty.
        if(courseUuid!=null){
            presenter.loadCourseDetail(courseUuid);
        }
        videoView.setOnCompletionListener(new VideoCompletionListener(this));

        if(courseUuid!=null){
            viewPager.setAdapter(new ClazzDetailPagerAdapter(getSupportFragmentManager()));
            tabStrip.setViewPager(viewPager);
        }

        ActivityCollector.addActivity(this);

        IntentFilter filter = new IntentFilter("com.brireria.update.clazzDetailInfo");

        registerReceiver(receiver,filter);
    }

    @Override
    protected BaseRepository createPresenter() {
        return presenter;
    }

    private class ClazzDetailPagerAdapter extends FragmentPagerAdapter {

        public ClazzDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A position outside 0 to 2 would return null; getCount keeps positions within that
            // range.
            PolyVBaseFragment fragment=null;
            switch (position){
                case 0:
                    fragment=ClazzIntroduceFragment.newInstance(courseUuid);
                    break;
                case 1:
                    fragment= RonClazzChapterFragment.newInstance(courseUuid);
                    break;
                case 2:
                    fragment=ClazzCommentsFragment.newInstance(courseUuid);
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The count comes from tabTitles, so there are three pages.
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng share API so that share flows started from this
        // screen can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        // The receiver is created with the field and is never set to null here, so this
        // unregisters what onCreate registered.
        if(receiver!=null){
            unregisterReceiver(receiver);
        }
    }

    @Override
    public void onMessage(String msg) {

    }

    @Override
    public void showComment(CommentRespone commentRespone) {

    }

    @Override
    public void showDetail(CourseDetailInfoRespone courseDetailInfoRespone) {
        // Only the response is kept; the tab fragments load their own data from courseUuid.
        this.courseDetail=courseDetailInfoRespone;
    }

    private class ClazzDetailReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads the detail for the current courseUuid, and the new result comes back through
            // showDetail.
            if(intent!=null&&intent.getAction().equals("com.brireria.update.clazzDetailInfo")){
               if(courseUuid!=null){
                   presenter.loadCourseDetail(courseUuid);
               }
            }
        }
    }
}
