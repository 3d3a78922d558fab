/*
 * Personal center screen. onCreate wires the views and calls loadUserInfo, which asks
 * personalPresenter for the user's data when a token exists and otherwise shows a logged-out
 * state. onUserInfoLoaded fills the header, saves email and mobile to AppPrefs, ends the pull
 * refresh and requests the balance. Pull-to-refresh and the "com.rocoo.update.userInfo" broadcast
 * both run loadUserInfo again. onResume refreshes the unread message badge.
 */
package com.brireria.ledclazz.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.base.BaseActivity;
import com.brireria.ledclazz.bean.UserInfoBean;
import com.brireria.ledclazz.bean.response.BalanceBean;
import com.brireria.ledclazz.widget.RoundImageView;
import com.brireria.ledclazz.widget.refreshview.NsRefreshLayout;

import app.api.BaseRepository;
import app.api.UserInfoRepository;
import app.util.AppPrefs;
import app.view.PersonalView;

/**
 * 个人中心
 */
public class PersonalActivity extends BaseActivity implements PersonalView,NsRefreshLayout.NsRefreshLayoutController,
        NsRefreshLayout.NsRefreshLayoutListener {

    private TextView userNameText, officePresText,unreadMsgText;
    private RoundImageView userIconView;
    /**
     * Assigned in createPresenter; loadUserInfo and onUserInfoLoaded rely on it being set.
     */
    private UserInfoRepository personalPresenter;
    private NsRefreshLayout refreshLayout;
    /**
     * Registered in initViews and unregistered then set to null in onDestroy, so the null check
     * there prevents a second unregister.
     */
    private UserInfoReceiver userInfoReceiver=new UserInfoReceiver();
    /**
     * Holds the last non-null user info received.
     */
    UserInfoBean userInfo = null;
    @Override
    protected int getLayoutId() {
        return R.layout.personalcenter_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadUserInfo();
    }

    private void initViews() {
        refreshLayout = (NsRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setRefreshLayoutListener(this);
        refreshLayout.setRefreshLayoutController(this);
        userIconView = (RoundImageView) findViewById(R.id.user_icon);
        userNameText = (TextView) findViewById(R.id.userName);
        officePresText = (TextView) findViewById(R.id.office_pres);
        unreadMsgText= (TextView) findViewById(R.id.unread_msg);
        // The receiver lives for the activity's lifetime, not only while it is resumed.
        IntentFilter filter=new IntentFilter();
        filter.addAction("com.rocoo.update.userInfo");
        registerReceiver(userInfoReceiver,filter);
        findViewById(R.id.userInfoView).setOnClickListener(new PersonalUserInfoClickListener(this));
        findViewById(R.id.offline_cache).setOnClickListener(new PersonalDownloadClickListener(this));
        findViewById(R.id.my_order).setOnClickListener(new PersonalOrderListClickListener(this));
        findViewById(R.id.my_msgBtn).setOnClickListener(new MyMsgClickListener(this));
        findViewById(R.id.help_repBtn).setOnClickListener(new HelpFeedbackClickListener(this));
        findViewById(R.id.settingBtn).setOnClickListener(new SettingClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(userInfoReceiver!=null){
            unregisterReceiver(userInfoReceiver);
            userInfoReceiver=null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        int unreadMsg=AppPrefs.getInstance().getUnreadMsg();
        // The badge is hidden at 0 and capped at "99+": 150 shows "99+", 42 shows "42".
        if(unreadMsg==0){
            unreadMsgText.setVisibility(View.INVISIBLE);
        }else{
            if(unreadMsg>99){
                unreadMsgText.setText("99+");
            }else{
                unreadMsgText.setText(unreadMsg+"");
            }
            unreadMsgText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载个人信息
     */
    private void loadUserInfo(){
        // A null token counts as logged out; in that case the default face, "未登录" and an empty
        // position are shown.
        if(AppPrefs.getInstance().getToken()!=null){
            // Loading is keyed by the BrireriaNo stored in AppPrefs.
            personalPresenter.loadUserInfo(AppPrefs.getInstance().getBrireriaNo());
        }else{
            userIconView.setImageResource(R.drawable.face);
            userNameText.setText("未登录");
            officePresText.setText("");
        }
    }

    @Override
    protected BaseRepository createPresenter() {
        personalPresenter = new UserInfoRepository(this);
        return personalPresenter;
    }

    @Override
    public void onUserInfoLoaded(UserInfoBean userInfoBean) {

        if (userInfoBean != null) {
            this.userInfo = userInfoBean;
            displayImage(userInfoBean.getHeadImgUrl(), userIconView);
            // Falls back to the mobile number only when the nickname is null, not when it is
            // empty.
            userNameText.setText(userInfoBean.getNickName() != null ? userInfoBean.getNickName() : userInfoBean.getMobile());
            officePresText.setText(userInfoBean.getPosition());
            findViewById(R.id.userInfoView).setVisibility(View.VISIBLE);
            refreshLayout.finishPullRefresh();
            AppPrefs.getInstance().setEmail(userInfoBean.getEmail());
            AppPrefs.getInstance().setMobile(userInfoBean.getMobile());
            // The balance request is chained here, so it is made only after user info loads
            // successfully.
            personalPresenter.loadBalance(AppPrefs.getInstance().getBrireriaNo());
        }
    }

    @Override
    public void onBalanceLoaded(BalanceBean balanceBean) {

    }

    @Override
    public void onRefresh() {
        // Without a token there is nothing to load, so the refresh indicator is stopped at once.
        if(AppPrefs.getInstance().getToken()!=null){
            loadUserInfo();
        }else{
            refreshLayout.finishPullRefresh();
        }

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public boolean isPullRefreshEnable() {
        // Pull-to-refresh is enabled.
        return true;
    }

    @Override
    public boolean isPullLoadEnable() {
        // Load-more is disabled, so onLoadMore does nothing.
        return false;
    }

    private class UserInfoReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {

            // Reloads user info only for the "com.rocoo.update.userInfo" action.
            if(intent!=null&&intent.getAction().equals("com.rocoo.update.userInfo")){
                loadUserInfo();
            }
        }
    }


}
