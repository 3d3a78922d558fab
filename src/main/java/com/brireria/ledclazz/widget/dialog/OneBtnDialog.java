/*
 * Shows a title, a message and one button that reports its click to OneBtnDialogListener without
 * closing the dialog, so the listener decides whether to dismiss.
 */
package com.brireria.ledclazz.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brireria.ledclazz.R;

public class OneBtnDialog extends Dialog {
	
	private Context mContext;
	private TextView titleTxt;
	private TextView message;
	private Button sureBtn;

	public interface OneBtnDialogListener {
		public void onBtnClick();
	}
	
	public OneBtnDialog(Context context, final OneBtnDialogListener listener) {
		super(context, R.style.MyDialogStyle);
		mContext = context;
		setContentView(R.layout.one_btn_dialog_layout);
		titleTxt = (TextView) findViewById(R.id.dialog_title);
		message = (TextView) findViewById(R.id.dialog_message);
		sureBtn = (Button) findViewById(R.id.dialog_sure);
		// With a null listener the button has no effect.
		sureBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onBtnClick();
				}
			}
		});
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only repeated menu key events are swallowed, so holding the key is ignored while a
		// single press is handled normally.
		if (event.getRepeatCount() > 0 && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            return true;
        }
		
        return super.dispatchKeyEvent(event);
	}
	
	/**
	 * null hides the title view; any other string, an empty one included, is set and made visible
	 * again.
	 */
	public void setTitle(String title){
		if(title != null){
			titleTxt.setText(title);
			titleTxt.setVisibility(View.VISIBLE);
		}else{
			titleTxt.setVisibility(View.GONE);
		}
	}
	
	public void setMessage(String str){
		message.setText(str);
	}

	public void setSureBtnText(String str){
		sureBtn.setText(str);
	}
}
