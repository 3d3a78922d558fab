/*
 * Shows a title, a message and two buttons whose clicks are passed to a NormalDialogListener. The
 * buttons never close the dialog themselves, so the listener must call dismiss. The setters change
 * the texts after construction.
 */
package com.brireria.ledclazz.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brireria.ledclazz.R;

public class NormalDialog extends Dialog {
	
	private Context mContext;
	private TextView titleTxt;
	private TextView message;
	private Button cancleBtn;
	private Button sureBtn;
	
	public interface NormalDialogListener {
		public void onCancle();
		public void onSure();
	}
	
	public NormalDialog(Context context, final NormalDialogListener listener) {
		super(context, R.style.MyDialogStyle);
		mContext = context;
		setContentView(R.layout.normal_dialog);
		titleTxt = (TextView) findViewById(R.id.dialog_title);
		message = (TextView) findViewById(R.id.dialog_message);
		cancleBtn = (Button) findViewById(R.id.dialog_cancle);
		// With a null listener both buttons do nothing.
		cancleBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onCancle();
				}
			}
		});
		sureBtn = (Button) findViewById(R.id.dialog_sure);
		sureBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onSure();
				}
			}
		});
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Repeated menu key events are consumed so holding the key does nothing; a single press
		// passes through.
		if (event.getRepeatCount() > 0 && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            return true;
        }
		
        return super.dispatchKeyEvent(event);
	}
	
	/**
	 * A null title hides the title view instead of showing empty text. Any non-null title, even an
	 * empty one, is set and made visible again.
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

	public void setCancleBtnText(String str){
		cancleBtn.setText(str);
	}

	public void setSureBtnText(String str){
		sureBtn.setText(str);
	}
}
