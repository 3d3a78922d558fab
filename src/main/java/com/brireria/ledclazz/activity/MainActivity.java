/*
 * Hosts the app's four-tab shell and the app-wide tasks that run around it. onCreate builds the
 * tabs and requests runtime permissions through MPermissions. It also starts the push agent,
 * registers a receiver for the sign-out, download-directory and forced-update broadcasts, and
 * starts the download and cache-deletion services when their conditions hold. onResume reloads the
 * first page of messages, and the unread count from that page drives the badge. Results come back
 * from the two repositories through the MsgView and PersonalView callbacks, which use AppPrefs for
 * the token, user number, device token and unread count. Both a confirmed back-key exit and a
 * forced update stop the download service and end the process.
 */
package com.brireria.ledclazz.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.app.ActivityCollector;
import com.brireria.ledclazz.bean.MsgBean;
import com.brireria.ledclazz.bean.UserInfoBean;
import com.brireria.ledclazz.bean.response.BalanceBean;
import com.brireria.ledclazz.bean.response.MsgDetailRespone;
import com.brireria.ledclazz.bean.response.MsgListRespone;
import com.brireria.ledclazz.download.RonVideoDownloadService;
import com.brireria.ledclazz.service.DeleteCacheService;
import com.brireria.ledclazz.widget.MyToast;
import com.umeng.message.PushAgent;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import app.view.MsgView;
import app.view.PersonalView;
import com.orhanobut.logger.Logger;
import app.api.MessageRepository;
import app.api.UserInfoRepository;
import app.util.AppPrefs;
import app.util.AppUtils;

import java.io.File;
import java.util.List;

/**
 * Each tab shows its own activity through TabActivity, so this class owns only the tab bar, the
 * message icon, the search bar and the state shared across screens.
 */
public class MainActivity extends TabActivity implements MsgView,PersonalView {
	View msgView, searchLayout;
	TextView clazzTitle;;
	private TextView unreadMsgText;
	/**
	 * Time of the last back press that showed the exit prompt. It starts at 0, so the first press
	 * only shows the prompt.
	 */
	private long lastBackPressTime;
	/**
	 * Used by the permission request and both annotated callbacks, and matched by the hardcoded
	 * 1000 in the proxy's switch. Changing the value here means changing it there too.
	 */
	private final int requestCode = 1000; // 请求码
	/**
	 * Never reassigned in the shown code, so dispatchTouchEvent always checks for a tap outside
	 * the focused input.
	 */
	private boolean hideKeyboardOnTouch = true;
	/**
	 * Empty: a granted result changes nothing on this screen. MPermissions reaches it through the
	 * proxy's switch.
	 */
	@PermissionGrant(requestCode)
	public void onPermissionGranted() {

	}

	@PermissionDenied(requestCode)
	public void onPermissionDenied() {

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Hands the result to MPermissions first, so it can dispatch to the annotated methods
		// through the proxy, and then lets the base class handle it as well.
		MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		// Must run first, because tabHost and unreadMsgText are used by onNewIntent, onResume and
		// the repository callbacks.
		initViews();
		requestAppPermissions();
		PushAgent.getInstance(this).onAppStart();

		IntentFilter filter = new IntentFilter("com.brireria.signOut");
		filter.addAction("com.brireria.update_download_dir");
		filter.addAction("com.brireria.app_must_update");
		// All three actions are handled in AppEventReceiver, and the receiver is unregistered in
		// onDestroy.
		registerReceiver(receiver, filter);

        // The download service runs only when a token is stored. exitApp and the forced-update
        // path check the same condition before stopping it.
        if(AppPrefs.getInstance().getToken() != null) {
        	startService(new Intent(this, RonVideoDownloadService.class)) ;
        }
        
        // 尚未注册推送时进行注册
       if (AppPrefs.getInstance().getDeviceToken() == null) {
		   registerPush();
       } 
		
		if (AppPrefs.getInstance().getBrireriaNo() != null) {
			// The result arrives in onUserInfoLoaded, which stores the email and mobile number.
			userPresenter.loadUserInfo(AppPrefs.getInstance().getBrireriaNo());
		}

		// Cache deletion starts only when the polyvdownload folder exists under external storage.
		File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "polyvdownload");
		if(file != null && file.exists()){
			startService(new Intent(this, DeleteCacheService.class));
		}
	}

	private void registerPush() {
		PushAgent.getInstance(this).register(new MainUmengRegisterCallback(this));
	}

	@TargetApi(Build.VERSION_CODES.M)
	private void requestAppPermissions() {
		MPermissions.requestPermissions(this, requestCode,
				//位置信息
				Manifest.permission.ACCESS_COARSE_LOCATION,
				//精准位置
				Manifest.permission.ACCESS_FINE_LOCATION,
				//语音识别
				Manifest.permission.RECORD_AUDIO,
				//读取手机状态和身份
				Manifest.permission.READ_PHONE_STATE,
				//相机
				Manifest.permission.CAMERA,
				//读取外部存储
				Manifest.permission.READ_EXTERNAL_STORAGE,
				//写入外部存储
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Acts only on finger-up, so the keyboard is hidden once per tap. The event is then passed
		// on unchanged, so the touched view still receives it.
		if (hideKeyboardOnTouch && ev.getAction() == MotionEvent.ACTION_UP) {
			View v = getCurrentFocus();
			if (AppUtils.isTouchOutsideInput(v, ev)) {
				AppUtils.hideSoftInput(this, v);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			// A missing extra falls back to tab 0, the home page.
			int index = intent.getIntExtra("index", 0);
			tabHost.setCurrentTab(index);
		}
	}

	private void initViews() {
		searchLayout = findViewById(R.id.searchlayout);
		clazzTitle = (TextView)findViewById(R.id.my_clazzTitle);
		unreadMsgText = (TextView) findViewById(R.id.unread_msg);
		inflater = LayoutInflater.from(this);
		tabHost = getTabHost();
		tabHost.setup();
		// tabClasses, tabLabelIds, tabTitleIds and tabIconIds are parallel arrays indexed by tab
		// position, so all four must keep the same length and order.
		final int count = tabClasses.length;
		tabViews = new View[count];
		TabHost.TabSpec spec;
		for (int i = 0; i < count; i++) {
			tabViews[i] = createTabView(i);
			// The label string becomes the tab's tag, which is what the change listener receives.
			// The visible text comes from tabTitleIds in createTabView.
			spec = tabHost.newTabSpec(getString(tabLabelIds[i])).setIndicator(tabViews[i]);
			spec.setContent(new Intent(this, tabClasses[i]));
			tabHost.addTab(spec);
		}
		tabHost.setOnTabChangedListener(new MainTabChangeListener(this));
		msgView = findViewById(R.id.msgView);
		msgView.setOnClickListener(new MainMsgClickListener(this));
		searchLayout.setOnClickListener(new MainSearchClickListener(this));
	}

	private TabHost tabHost;

	private LayoutInflater inflater = null;
	private View[] tabViews = null;
	private Class[] tabClasses = new Class[] {
			HomePageActivity.class,
			ClazzificationActivity.class,
			MyClassActivity.class,
			PersonalActivity.class
	};
	private int[] tabTitleIds = new int[] { R.string.homepage, R.string.classification, R.string.myclass, R.string.personalcenter };
	private int[] tabLabelIds = new int[] { R.string.tab1, R.string.tab2, R.string.tab3, R.string.tab4 };
	private int[] tabIconIds = new int[] {
			R.drawable.homepage_tab_selector,
			R.drawable.classification_tab_selector,
			R.drawable.myclass_tab_selector,
			R.drawable.personalcenter_tab_selector
	};

	private View createTabView(int position) {
		View view = inflater.inflate(R.layout.item_mian_tab, null);
		View rootView = view.findViewById(R.id.rb_tab_root);
		ImageView imageView = (ImageView) view.findViewById(R.id.rb_tab_button);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageResource(tabIconIds[position]);
		TextView textView = (TextView) view.findViewById(R.id.rb_tab_title);
		textView.setText(getString(tabTitleIds[position]));
		// Integer division happens before the float conversion. On a 1080-pixel-wide screen each
		// tab gets 270 pixels; on a 1083-pixel screen each tab still gets 270, and 3 pixels are
		// left over.
		float width = this.getResources().getDisplayMetrics().widthPixels / tabClasses.length;
		// The cast requires the parent of rb_tab_root in item_mian_tab to be a RelativeLayout.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
		params.width = (int) width;
		rootView.setLayoutParams(params);
		return view;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled = false;
		// Back is always consumed. Only the first down event calls exitApp, and the up and repeat
		// events are swallowed, so the default back handling never finishes this activity.
		switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
					exitApp();
				}
				handled = true;
				break;
			default:
				handled = super.dispatchKeyEvent(event);
		}
		return handled;
	}

	private void exitApp() {
		// Two-second window: a press at 0 ms shows the prompt and records the time. A second press
		// at 1500 ms exits, while one at 2500 ms only shows the prompt again.
		if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
			MyToast.showToast(this, "再按一次返回键退出程序");
			lastBackPressTime = System.currentTimeMillis();
		}
		else {
            if(AppPrefs.getInstance().getToken() != null) {
            	stopService(new Intent(this, RonVideoDownloadService.class));
            }
			// Finishes every collected activity and then this one, after which System.exit ends
			// the process.
			ActivityCollector.finishAll();
			finish();
			System.exit(0);
		}
	}

	/**
	 * Both repositories take this activity as their view, so their results arrive in the callbacks
	 * below.
	 */
	private UserInfoRepository userPresenter = new UserInfoRepository(this);
	private MessageRepository msgPresenter = new MessageRepository(this);

	@Override
	protected void onResume() {
		super.onResume();
		if (AppPrefs.getInstance().getToken() != null) {
			// Only the first page of 10 is fetched, because showMsgList needs just the unread
			// count carried by the first item.
			msgPresenter.loadMessages(1, 10);
		} else {
			unreadMsgText.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void showError(String message) {
	}

	@Override
	public void showMessage(String message) {
	}

	@Override
	public void showLoading() {
	}

	@Override
	public void hideLoading() {
	}

	@Override
	public void showMsgList(MsgListRespone response) {
		if (response != null) {
			List<MsgBean> list = response.getList();
			if (list != null && list.size() > 0) {
				// The unread count is read from the first message only and saved to AppPrefs
				// before it is shown. For example, 150 shows "99+", 5 shows "5", and 0 hides the
				// badge.
				int unReadCount = list.get(0).getUnReadCount();
				AppPrefs.getInstance().setUnreadMsg(unReadCount);
				if (unReadCount > 0) {
					if (unReadCount > 99) {
						unreadMsgText.setText("99+");
					} else {
						unreadMsgText.setText("" + unReadCount);
					}
					unreadMsgText.setVisibility(View.VISIBLE);
				} else {
					unreadMsgText.setVisibility(View.INVISIBLE);
				}
			} else {
				// An empty list and a null response both hide the badge and reset the stored count
				// to 0.
				unreadMsgText.setVisibility(View.INVISIBLE);
				AppPrefs.getInstance().setUnreadMsg(0);
			}
		} else {
			unreadMsgText.setVisibility(View.INVISIBLE);
			AppPrefs.getInstance().setUnreadMsg(0);
		}
	}

	@Override
	public void showMsgDetail(MsgDetailRespone response) {
	}

	private AppEventReceiver receiver = new AppEventReceiver();
	/**
	 * Handles the three actions registered in onCreate; any other action falls through without
	 * effect.
	 */
	private class AppEventReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				String action = intent.getAction();
				if (action != null && action.equals("com.brireria.signOut")) {
					showSignOutDialog();
				} else if (action != null && action.equals("com.brireria.update_download_dir")) {
					// Rebinds the push alias to the stored user name and reloads the user info for
					// the stored user number.
					bindPushAlias();
					if (AppPrefs.getInstance().getBrireriaNo() != null) {
						userPresenter.loadUserInfo(AppPrefs.getInstance().getBrireriaNo());
					}
				} else if (action != null && action.equals("com.brireria.app_must_update")) {
					// The same shutdown as a confirmed back-key exit in exitApp, but without the
					// two-second prompt.
					if (AppPrefs.getInstance().getToken() != null) {
						stopService(new Intent(context, RonVideoDownloadService.class));
					}
					ActivityCollector.finishAll();
					finish();
					System.exit(0);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// receiver is assigned when the object is constructed, so this check always passes and the
		// receiver from onCreate is released.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

	private void showSignOutDialog() {
		// The confirm and cancel buttons each hand off to a listener that receives this activity.
		new AlertDialog.Builder(this)
				.setTitle("登录通知")
				.setMessage("您的账号已在其他设备上登录，如非本人操作，请注意账号安全")
				.setPositiveButton("确定", new MainLogoutConfirmListener(MainActivity.this))
				.setNegativeButton("取消", new MainLogoutCancelListener(MainActivity.this)).show();
	}

	private void bindPushAlias() {
		// Binding needs both a device token and a stored user name. With a token but no name,
		// nothing happens and nothing is logged.
		if (AppPrefs.getInstance().getDeviceToken() != null) {
			if (AppPrefs.getInstance().getUserName() != null) {
					PushAgent.getInstance(MainActivity.this).addExclusiveAlias(
						AppPrefs.getInstance().getUserName(),
						"BRIRERIA_USER",
						new MainPushAliasCallback(MainActivity.this));
				}
			}
		else {
			Logger.d("设备未注册到友盟");
		}
	}


	@Override
	public void onBalanceLoaded(BalanceBean balanceBean) {

	}

	@Override
	public void onUserInfoLoaded(UserInfoBean userInfo) {
		// Only the email and mobile number are copied into AppPrefs. A null result leaves the
		// stored values unchanged.
		if (userInfo != null) {
			AppPrefs.getInstance().setEmail(userInfo.getEmail());
			AppPrefs.getInstance().setMobile(userInfo.getMobile());
		}
	}

}
