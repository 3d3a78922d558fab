/*
 * Lets the user pick one of two payment ways with a pair of check boxes kept mutually exclusive.
 * Each way has a row and its own box. A click on either sets both boxes and calls the matching
 * listener method, even when that way was already chosen.
 */
package com.brireria.ledclazz.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import com.brireria.ledclazz.R;

public class PayWayDialog extends Dialog {

	public interface PayWayDialogListener {
		public void wechatPay();
		public void alipay();
	}
	
	CheckBox wechat;
	CheckBox alipay;

	public PayWayDialog(Context context, final PayWayDialogListener listener, boolean linkedInWechat, int initPayWay) {
		super(context, R.style.MyDialogStyle);
		setContentView(R.layout.pay_way_select_dialog_layout);
		wechat = (CheckBox) findViewById(R.id.wechat_check);
		alipay = (CheckBox) findViewById(R.id.alipay_check);
		// initPayWay 0 pre-checks the wechat box and 1 the alipay box; any other value leaves both
		// clear until the user picks.
		if(initPayWay == 0){
			wechat.setChecked(true);
		}else if(initPayWay == 1){
			alipay.setChecked(true);
		}
		findViewById(R.id.alipayView).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				wechat.setChecked(false);
				alipay.setChecked(true);
				if(listener != null){
					listener.alipay();
				}
			}
		});
		// A CheckBox toggles itself before this runs, so clicking a box that is already checked
		// would clear it; setting it to true again keeps exactly one box checked.
		alipay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				wechat.setChecked(false);
				alipay.setChecked(true);
				if(listener != null){
					listener.alipay();
				}
			}
		});
		// When linkedInWechat is false the wechat row is hidden; its click handler is still set
		// below.
		if(!linkedInWechat){
			findViewById(R.id.wechat_PayView).setVisibility(View.GONE);
		}
		findViewById(R.id.wechat_PayView).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				wechat.setChecked(true);
				alipay.setChecked(false);
				if(listener != null){
					listener.wechatPay();
				}
			}
		});
		wechat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				wechat.setChecked(true);
				alipay.setChecked(false);
				if(listener != null){
					listener.wechatPay();
				}
			}
		});
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getRepeatCount() > 0 && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.dispatchKeyEvent(event);
	}
}
