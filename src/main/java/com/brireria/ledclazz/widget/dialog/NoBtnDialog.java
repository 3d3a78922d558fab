/*
 * Shows a title and a message with no buttons. Neither the back key nor a touch outside cancels
 * it, so only code calling dismiss closes it. Texts are set after construction through setTitleTxt
 * and setMessage.
 */
package com.brireria.ledclazz.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.TextView;

import com.brireria.ledclazz.R;

public class NoBtnDialog extends Dialog {

	public interface QueryTimeOutListener {
		public void onTimeout();
	}

    private QueryTimeOutListener listener;
	
	private TextView titleTxt;
	private TextView message;

	public NoBtnDialog(Context context) {
		super(context, R.style.MyDialogStyle);
		setContentView(R.layout.no_btn_dialog);
		titleTxt = (TextView) findViewById(R.id.dialog_title);
		message = (TextView) findViewById(R.id.dialog_message);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// A held menu key, whose repeat events have a count above zero, is swallowed; the first
		// press still reaches the dialog.
		if (event.getRepeatCount() > 0 && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.dispatchKeyEvent(event);
	}
	
	public void setTitleTxt(String str){
		titleTxt.setText(str);
	}

	public void setMessage(String str){
		message.setText(str);
	}
	
	public void show(){
		super.show();
	}
	
	public void dismiss(){
		super.dismiss();
	}
}
