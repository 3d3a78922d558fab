/*
 * Shows one order's details and runs its payment. onCreate reads the "orderId" extra, decides
 * whether WeChat pay can be offered, registers a receiver for "weixin.pay.status" and asks
 * orderDetailPresenter to load the order, whose result arrives in showOrderDetail. requestPay
 * sends the order number and payType to payPresenter. showCommitResult then starts an Alipay
 * thread for payType 1 or sends a WeChat PayReq for payType 0. When the receiver reports code 0,
 * paymentSucceeded flips showOrderDetail into confirmation mode: it moves to PayResultActivity
 * once the status is 1, or shows the polling dialog again up to MAX_RETRY_COUNT times.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.base.FitWindowBaseActivity;
import com.brireria.ledclazz.bean.response.BalanceBean;
import com.brireria.ledclazz.bean.response.CommitOrderRespone;
import com.brireria.ledclazz.bean.response.OrderInfoRespone;
import com.brireria.ledclazz.bean.response.OrderListRespone;
import com.brireria.ledclazz.widget.dialog.DelayedDialog;
import com.brireria.ledclazz.widget.dialog.PayWayDialog;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import com.orhanobut.logger.Logger;
import app.api.BaseRepository;
import app.api.OrderListRepository;
import app.api.PaymentRepository;
import app.view.OrderView;
import app.view.OrderActionView;

/**
 * 订单详情
 */
public class OrderDetailActivity extends FitWindowBaseActivity implements OrderView,OrderActionView {
    private ImageView courseImage;
    private TextView orderIdText,orderStateText,payablePriceText,discountPriceText,paidPriceText;
    TextView payWayText;
    private TextView courseTitleText,orderTimeText,coursePriceText;
    /**
     * 支付宝是1，微信是0
     */
    private static final int PAY_TYPE_ALIPAY=1;
    /**
     * -1 means no pay type is known yet, and requestPay does nothing while it stays -1;
     * showOrderDetail copies the order's pay type here.
     */
    int payType=-1;
    PayWayDialog payWayDialog;
    /**
     * Starts as the intent's "orderId" extra and is replaced by the committed order number in
     * showCommitResult; this is the value forwarded to PayResultActivity.
     */
    String orderId=null;
    private IWXAPI wxApi;
    /**
     * Recomputed in onCreate; gates payByWeixin and is handed to PayWayDialog.
     */
    private boolean wxPayAvailable=true;
    /**
     * Assigned in createPresenter rather than here; the loadOrder call at the end of onCreate
     * relies on it already being set.
     */
    OrderListRepository orderDetailPresenter;
    private OrderInfoRespone orderInfo;
    private PaymentRepository payPresenter=new PaymentRepository(this);
    private PayStatusReceiver payStatusReceiver=new PayStatusReceiver();
    /**
     * Set to true only by PayStatusReceiver on code 0 and never cleared, so every later
     * showOrderDetail call takes the confirmation branch.
     */
    boolean paymentSucceeded=false;
    private DelayedDialog pollingDialog;
    private static final int MAX_RETRY_COUNT = 2;
    /**
     * Counts polling rounds: the receiver raises it to 1, then each non-completed result raises it
     * until it equals MAX_RETRY_COUNT. Example with MAX_RETRY_COUNT 2: receiver sets 1; status
     * still 0 gives 2 and another poll; the next non-completed result sees 2 and shows the toast
     * instead.
     */
    int retryCount=0;
    Runnable pollTask= new OrderDismissDialogTask(this);
    Handler pollHandler = new AlipayResultHandler(this);
    @Override
    protected int getLayoutId() {
        return R.layout.order_detail_layout;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        titleView.setText("订单详细");

        courseImage= (ImageView) findViewById(R.id.clazz_first_framge);
        payWayText= (TextView) findViewById(R.id.pay_way);
        orderIdText= (TextView) findViewById(R.id.orderId);
        orderStateText= (TextView) findViewById(R.id.order_state);
        courseTitleText= (TextView) findViewById(R.id.clazz_title);
        coursePriceText= (TextView) findViewById(R.id.clazz_price);
        orderTimeText= (TextView) findViewById(R.id.orderTime);
        payablePriceText= (TextView) findViewById(R.id.order_price);
        discountPriceText= (TextView) findViewById(R.id.discount_price);
        paidPriceText= (TextView) findViewById(R.id.end_price);
        findViewById(R.id.payWayBtn).setOnClickListener(new OrderDetailClickListener(this));
        // The app must be registered with this id before sendReq is used in payByWeixin.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        orderId=getIntent().getStringExtra("orderId");

        Logger.d("订单号是"+orderId);
        // WeChat pay is offered only when both checks pass: the installed app's supported API
        // level is at least PAY_SUPPORTED_SDK_INT, and the app is installed.
        boolean isPaySupported = wxApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        if (isPaySupported&&wxApi.isWXAppInstalled()) {
            wxPayAvailable=true;
        }else{
            wxPayAvailable=false;
        }

        // Registered here, before any payment can start, so the WeChat result broadcast reaches
        // this activity; onDestroy unregisters it.
        IntentFilter filter=new IntentFilter("weixin.pay.status");
        registerReceiver(payStatusReceiver,filter);
        orderDetailPresenter.loadOrder(orderId);

    }

    /**
     * Public with a single View argument, the signature Android requires for a layout onClick
     * handler.
     */
    public void payAction(View view){
        requestPay();
    }
    /**
     * 显示支付窗口
     */
    final void showPayWayDialog() {
        // A new dialog is built on each call, receiving the current wxPayAvailable and payType.
        payWayDialog=new PayWayDialog(this,new OrderPayWayListener(this),wxPayAvailable,payType);
        payWayDialog.setCancelable(true);
        payWayDialog.setCanceledOnTouchOutside(true);
        payWayDialog.show();

    }

    /**
     * 调用支付宝支付
     * @param payMessage
     */
    private void startPayThread(String payMessage) {
        // AlipayPayTask runs on a new background thread, not on the UI thread.
        AlipayPayTask payTask=new AlipayPayTask(this,payMessage);
        new Thread(payTask).start();
    }

    /**
     * Does nothing for a null response. Shows a toast when WeChat pay was judged unavailable in
     * onCreate.
     */
    private void payByWeixin(CommitOrderRespone commitMessage){
        if(commitMessage!=null){
            if (wxPayAvailable){
                try {
                    String payMessage=commitMessage.getPayMessage();
                    // payMessage must be JSON holding all seven keys read below. Bad JSON or a
                    // missing key throws. The catch only logs, so no request is sent and the user
                    // sees nothing.
                    JSONObject obj = new JSONObject(payMessage);
                    PayReq req = new PayReq();
                    req.appId	= obj.getString("appid");
                    req.partnerId	= obj.getString("partnerid");
                    req.prepayId	= obj.getString("prepayid");
                    req.nonceStr	= obj.getString("noncestr");
                    req.timeStamp	= obj.getString("timestamp");
                    req.packageValue  = obj.getString("package");
                    req.sign	= obj.getString("sign");
                    wxApi.sendReq(req);
                } catch(Exception e) {

                    e.printStackTrace();
                    Logger.d("解析异常＝"+e.getMessage());
                }
            }else{
                showToast("请安装最新版微信");
            }

        }
    }

    /**
     * 发起支付请求
     */
    private void requestPay(){
        // Both a known pay type and a loaded order are required; otherwise the call is silently
        // ignored.
        if(payType!=-1&&orderInfo!=null){
            payPresenter.payOrder(orderInfo.getNumber(), payType);
        }
    }
    /**
     * 查询支付结果
     */
    final void showPollingDialog() {
        // Passes the timeout listener and the value 6 straight to DelayedDialog; the dialog is
        // kept in a field so onDestroy can dismiss it.
        pollingDialog=new DelayedDialog(this,new OrderQueryTimeoutListener(this),6);
        pollingDialog.show();
    }
    @Override
    protected BaseRepository createPresenter() {
         // Stored in the field before being returned, so onCreate can use it directly.
         orderDetailPresenter=new OrderListRepository(this);
 return orderDetailPresenter;
    }

    @Override
    public void showOrderList(OrderListRespone orderList) {

    }

    @Override
    public void showOrderDetail(OrderInfoRespone orderInfoRespone) {
        // Stored even when null, which leaves requestPay and showCommitResult unable to proceed.
        orderInfo = orderInfoRespone;
        findViewById(R.id.order_detail_layout).setVisibility(View.VISIBLE);

        if(paymentSucceeded){
            // Status 1 means completed (see the status list below). Two broadcasts are sent,
            // PayResultActivity is opened with the current orderId, and this screen closes.
            if(orderInfoRespone!=null&&orderInfoRespone.getOrderStatus()== 1){
                sendBroadcast(new Intent("com.brireria.update.orderlists"));
                sendBroadcast(new Intent("com.rocoo.update.myclazz"));
                startActivity(new Intent(OrderDetailActivity.this,PayResultActivity.class).putExtra("orderId",orderId));
                finish();
            }else{
                // 但是已经支付成功了
                if(retryCount==MAX_RETRY_COUNT){
                    showToast("订单状态未更新");
                }else{
                    retryCount++;
                    showPollingDialog();
                }
            }

        }else{
            // Normal display path, used until a payment succeeds.
            if(orderInfoRespone!=null){
                displayImage(orderInfoRespone.getCourseLogo(),courseImage);
                orderIdText.setText(orderInfoRespone.getNumber());
                // 订单状态，0待付款、1已完成、 2已退款、3已关闭、4已撤销、5手工录单、6支付失败、7订单解绑
                if(orderInfoRespone.getOrderStatus()==0){
                    orderStateText.setText("待付款");
                }else if(orderInfoRespone.getOrderStatus()==1){
                    orderStateText.setText("已完成");
                }else if(orderInfoRespone.getOrderStatus()==2){
                    orderStateText.setText("已退款");
                }else if(orderInfoRespone.getOrderStatus()==3){
                    orderStateText.setText("已关闭");
                }else if(orderInfoRespone.getOrderStatus()==4){
                    orderStateText.setText("已撤销");
                }else if(orderInfoRespone.getOrderStatus()==5){
                    orderStateText.setText("手工录单");
                }else if(orderInfoRespone.getOrderStatus()==6){
                    orderStateText.setText("支付失败");
                }else if(orderInfoRespone.getOrderStatus()==7){
                    orderStateText.setText("订单解绑");
                }

                // Only status 0 (pending) shows the pay action and enables choosing a pay way;
                // every other status hides and disables them.
                if(orderInfoRespone.getOrderStatus()==0){
                    findViewById(R.id.payAction).setVisibility(View.VISIBLE);
                    findViewById(R.id.payWayBtn).setEnabled(true);

                }else{
                    findViewById(R.id.payAction).setVisibility(View.GONE);
                    findViewById(R.id.payWayBtn).setEnabled(false);
                }
                courseTitleText.setText(orderInfoRespone.getCourseName());
                orderTimeText.setText(orderInfoRespone.getCreateTime());
                // Any pay type other than 1 is labelled WeChat. The value is kept in payType so
                // requestPay and the dialog use the order's own type.
                payWayText.setText(orderInfoRespone.getPayType()==1?"支付宝":"微信");
                payType=orderInfoRespone.getPayType();
                payablePriceText.setText("" + orderInfoRespone.getPayablePrice());  //应付
                // The course price field shows the payable price, not a separate course price.
                coursePriceText.setText(""+orderInfoRespone.getPayablePrice());
                discountPriceText.setText("" + orderInfoRespone.getDiscountPrice());  //优惠金额
                paidPriceText.setText(orderInfoRespone.getPaidPrice() + "");     //实付
            }else{
                // A null order hides the pay action and leaves the other fields empty.
                findViewById(R.id.payAction).setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void showCancelResult(int orderCountRespone) {

    }

    @Override
    public void showCommitError(CommitOrderRespone commitOrderRespone) {

    }

    @Override
    public void showCommitResult(CommitOrderRespone commitOrderRespone) {
        // A null commit response is reported as the course probably being bought already.
        if(commitOrderRespone!=null){
            orderId=commitOrderRespone.getOrderNo();
            // Dispatches on payType: 1 goes to Alipay with the raw pay message, 0 goes to WeChat.
            // Any other value, or a missing orderInfo, shows an order error.
            if(orderInfo!=null&&payType==PAY_TYPE_ALIPAY){
                startPayThread(commitOrderRespone.getPayMessage());
            }else if(orderInfo!=null&&payType==0){
                payByWeixin(commitOrderRespone);
            }
             else{
                showToast("订单有误");
            }
        }else{
            showToast("你可能已购买该课程");
        }
    }

    @Override
    public void onBalanceLoaded(BalanceBean balanceBean) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the registerReceiver call in onCreate; the polling dialog is
        // dismissed so it does not outlive the activity.
        if(payStatusReceiver!=null){
            unregisterReceiver(payStatusReceiver);
        }
        if(pollingDialog!=null){
            pollingDialog.dismiss();
        }
    }

    /**
     * Inner class, so it sets paymentSucceeded and retryCount and opens dialogs on the enclosing
     * activity.
     */
    private class PayStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Ignores broadcasts with no intent or no action.
            if(intent==null||intent.getAction()==null){
                return;
            }
            if(intent.getAction().equals("weixin.pay.status")){
                // Code 0 is success: it marks the payment, counts the first polling round and
                // shows the polling dialog. -1 shows a signature error and -2 a user cancel;
                // because -1 is also the default, an intent without "code" shows the signature
                // error. Other codes are ignored.
                int status = intent.getIntExtra("code", -1);
                if(status == 0){
                    paymentSucceeded=true;
                    retryCount++;

                    showPollingDialog();
                }else if(intent.getIntExtra("code", -1) == -1){
                    showToast("签名错误");
                }else if(intent.getIntExtra("code", -1) == -2){
                    showToast("用户中途取消了操作");

                }

            }
        }
    }


}
