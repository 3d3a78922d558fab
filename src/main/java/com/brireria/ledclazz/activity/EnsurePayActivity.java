/*
 * Confirms payment for one course: it shows the course from the CourseIntroduceBean extra, lets
 * the user choose Alipay or WeChat, and submits the order through PaymentRepository.
 * showCommitResult hands the returned pay message to the chosen payment SDK. The WeChat outcome
 * arrives as a "weixin.pay.status" broadcast, after which a delayed dialog waits before the order
 * status is checked. showOrderDetail then either opens PayResultActivity and finishes, or waits
 * again until a retry limit is hit. The account balance is fetched at start and sent with the
 * order.
 */
package com.brireria.ledclazz.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.base.FitWindowBaseActivity;
import com.brireria.ledclazz.bean.CourseIntroduceBean;
import com.brireria.ledclazz.bean.response.BalanceBean;
import com.brireria.ledclazz.bean.response.CommitOrderRespone;
import com.brireria.ledclazz.bean.response.OrderInfoRespone;
import com.brireria.ledclazz.bean.response.OrderListRespone;
import com.brireria.ledclazz.widget.dialog.DelayedDialog;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import app.api.BaseRepository;
import app.api.OrderListRepository;
import app.api.PaymentRepository;
import com.orhanobut.logger.Logger;
import app.util.AppUtils;
import app.util.DensityUtil;
import app.util.NetworkUtil;
import app.view.OrderView;
import app.view.OrderActionView;

/**
 * 类描述：确认支付
 */
public class EnsurePayActivity extends FitWindowBaseActivity implements
		OrderView, OrderActionView {
	// 课程图片 课程标题 课程价格 学习人数
	private ImageView courseImage;

	private TextView courseTitleView;

	private TextView priceView;

	private TextView studyCountView;

	CheckBox alipayCheck;

	CheckBox wechatCheck;

	ScrollView scrollView;

	private EditText suggestInput;// 支付建议

	private final static int DEFAULT_PAY_CODE = 1;

	private IWXAPI wxApi;

	private DelayedDialog delayedDialog;// 延时提示

	/**
	 * Created during construction and returned by createPresenter; payPresenter is a separate
	 * repository used for order queries.
	 */
	private PaymentRepository presenter = new PaymentRepository(this);

	int payType = -1;// 0微信支付1支付宝

	private BalanceBean balance = null;

	private CourseIntroduceBean course = null;

	CommitOrderRespone orderResponse = null;

	OrderListRepository payPresenter = new OrderListRepository(this);

	/**
	 * Raised by the WeChat success broadcast and by each failed status check, and compared with 2
	 * in showOrderDetail.
	 */
	int retryCount = 0;// 重试次数

	Handler handler = new PayResultHandler(this);

	@Override
	protected int getLayoutId() {

		return R.layout.ensure_pay_layout;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("确认付款");

		initViews();
		presenter.loadBalance();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		scrollView = (ScrollView) findViewById(R.id.en_scroll);
		courseImage = (ImageView) findViewById(R.id.clazz_first_framge);
		courseTitleView = (TextView) findViewById(R.id.clazz_title);
		priceView = (TextView) findViewById(R.id.clazz_price);
		studyCountView = (TextView) findViewById(R.id.learn_count);

		alipayCheck = (CheckBox) findViewById(R.id.alipay_check);
		alipayCheck.setOnClickListener(new SelectFirstPayOptionListener(this));
		wechatCheck = (CheckBox) findViewById(R.id.wechat_check);
		wechatCheck.setOnClickListener(new SelectSecondPayOptionListener(this));
		suggestInput = (EditText) findViewById(R.id.your_suggesst);
		suggestInput.setOnClickListener(new ScrollToPayFooterClickListener(
				this));
		// The app id is registered before the support check below, and the WeChat row is hidden
		// when the installed app is missing or too old for payment.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		if (wxApi.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT || !wxApi.isWXAppInstalled()) {
			// 微信版本不支持支付或微信未安装
			findViewById(R.id.wechat_PayView).setVisibility(View.GONE);
		}
		course = (CourseIntroduceBean) getIntent().getSerializableExtra(
				"CourseIntroduceBean");

		if (course != null) {
			displayImage(course.getCourseLogo(), courseImage);
			courseTitleView.setText(course.getCourseName());
			priceView.setText(course.getFabPrice() + "");
			// Counts above 10000 go through AppUtils.formatCount; smaller ones are shown as plain
			// numbers, so 9800 stays "9800".
			if (course.getStudyCount() > 10000) {
				studyCountView
						.setText(AppUtils.formatCount(course.getStudyCount())
								+ "");
			} else {
				studyCountView.setText(course.getStudyCount() + "");
			}
		}

		// 注册微信支付结果监听
		IntentFilter filter = new IntentFilter("weixin.pay.status");
		// receiver is declared further down, but instance fields are initialized before onCreate
		// runs, so it is already non-null here.
		registerReceiver(receiver, filter);
	}

	final int getTenDpPx() {
		return DensityUtil.dpToPx(this, 10);
	}

	/**
	 * 使用支付宝支付
	 * */
	private void payWithAlipay(String payMessage) {
		AlipayPayRunnable alipayRunnable = new AlipayPayRunnable(this,
				payMessage);
		// The Alipay call runs on a new thread, off the main thread.
		Thread thread = new Thread(alipayRunnable);
		thread.start();

	}

	/**
	 * 启动微信支付
	 */
	private void launchWechatPay(CommitOrderRespone order) {
		// 微信支付
		if (order != null) {
			try {
				String payMessage = order.getPayMessage();// 预支付请求参数
				// A malformed message, or any of the seven keys missing, throws; the exception is
				// caught and only logged, so no request reaches WeChat and the user sees nothing.
				JSONObject weixinPayMessage = new JSONObject(payMessage);
				PayReq req = new PayReq();
				req.appId = weixinPayMessage.getString("appid");

				req.partnerId = weixinPayMessage.getString("partnerid");
				req.prepayId = weixinPayMessage.getString("prepayid");
				req.nonceStr = weixinPayMessage.getString("noncestr");
				req.timeStamp = weixinPayMessage.getString("timestamp");
				req.packageValue = weixinPayMessage.getString("package");
				req.sign = weixinPayMessage.getString("sign");
				wxApi.sendReq(req);
			} catch (Exception e) {
				e.printStackTrace();

				Logger.d("解析异常＝" + e.getMessage());
			}
		}
	}

	/**
	 * 提交支付
	 */
	private void submitPayment() {
		// The checks run in order, first network, then payment type, then course, and any failure
		// stops before a request is made.
		if (!isNetworkAvailable()) {// 网络不可用
			showToast("当前网络不可用,请检查");
			return;
		}
		if (payType == -1) {
			showToast("请选择支付方式");
			return;
		}
		if (course == null) {
			return;
		}
		String cuudid = course.getCourseUuid();// 课程UUID
		String postTip = suggestInput.getText().toString().trim();
		int balanceId = 0;
		if (balance != null) {
			// balance arrives asynchronously from loadBalance, so if the user submits before it
			// lands, 0 is sent.
			balanceId = balance.getBalance();
		}
		String ip = NetworkUtil.getIpAddress(this);// 获取设备IP地址
		presenter.commitOrder(0, postTip, payType, cuudid, balanceId, ip);
	}

	private class PayStatusReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && intent.getAction() != null
					&& intent.getAction().equals("weixin.pay.status")) {
				// Only code 0 starts the status wait, and only once an order has been committed;
				// codes -1 and -2 just show a toast, and any other code is ignored.
				if (intent.getIntExtra("code", -1) == 0) {
					if (orderResponse != null) {
						retryCount++;
						showDelayedDialog();
					}
				} else if (intent.getIntExtra("code", -1) == -1) {
					showToast("签名错误");
				} else if (intent.getIntExtra("code", -1) == -2) {
					showToast("用户中途取消了操作");
				}
			}
		}

	}

	private PayStatusReceiver receiver = new PayStatusReceiver();

	/**
	 * 显示延时提示界面
	 * */
	final void showDelayedDialog() {
		// Each call builds a new dialog and overwrites the reference, so onDestroy dismisses only
		// the latest one; PayQueryTimeoutListener receives this activity so it can act when the
		// wait ends.
		delayedDialog = new DelayedDialog(this, new PayQueryTimeoutListener(
				this), 6);
		delayedDialog.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here stops a dialog that is still showing from outliving the activity's
		// window.
		if (delayedDialog != null) {
			delayedDialog.dismiss();
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.alipayView:
			alipayCheck.setChecked(true);
			wechatCheck.setChecked(false);
			// Each row sets both boxes, so exactly one is checked and payType stays in step with
			// it.
			payType = 1;

			break;
		case R.id.wechat_PayView:
			alipayCheck.setChecked(false);
			wechatCheck.setChecked(true);
			payType = 0;

			break;

		case R.id.ensureBtn:// 提交支付
			submitPayment();
			break;
		default:
			break;
		}
	}

	@Override
	protected BaseRepository createPresenter() {
		return presenter;
	}

	@Override
	public void showCancelResult(int seconds) {
	}

	@Override
	public void showCommitResult(CommitOrderRespone response) {
		orderResponse = response;
		if (response != null) {
			// payType is read again at reply time, so changing the choice between submitting and
			// the reply changes which SDK receives the message.
			if (payType == 1) {
				// 支付宝支付
				payWithAlipay(response.getPayMessage());
			} else if (payType == 0) {
				// 微信支付
				launchWechatPay(response);
			} else {
				showToast("支付方式不是微信和支付宝,请检查");
			}
		} else {
			showToast("请求错误");
		}
	}

	@Override
	public void showCommitError(CommitOrderRespone obj) {
	}

	@Override
	public void onBalanceLoaded(BalanceBean obj) {
		balance = obj;
	}

	@Override
	public void showOrderList(OrderListRespone response) {
	}

	/**
	 * Order status 1 ends the flow. For WeChat, the broadcast sets retryCount to 1, the first
	 * failed check raises it to 2 and waits again, and the second failed check stops with the
	 * "订单状态未更新" toast, so at most two checks follow one payment.
	 */
	@Override
	public void showOrderDetail(OrderInfoRespone response) {
		// 用于查询订单状态,成功则结束支付
		if (response != null && response.getOrderStatus() == 1) {
			// 跳转到支付结果界面
			startActivity(new Intent(this, PayResultActivity.class).putExtra(
					"orderId", response.getNumber()));
			// 发送广播,用于刷新详情界面数据
			sendBroadcast(new Intent("com.brireria.update.clazzDetailInfo"));
			sendBroadcast(new Intent("com.rocoo.update.myclazz"));
			finish();
		} else {
			// 查询未成功时重试
			if (retryCount == 2) {
				showToast("订单状态未更新");
			} else {
				retryCount++;
				showDelayedDialog();
			}
		}
	}
}
