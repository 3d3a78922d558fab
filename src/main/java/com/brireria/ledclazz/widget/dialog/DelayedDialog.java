/*
 * Shows a dialog that cannot be cancelled and counts seconds down; at zero it calls the timeout
 * listener and closes itself. show posts the runnable on mHandler, and the runnable reschedules
 * itself each second while lowering delyTime. dismiss removes the runnable so no tick outlives the
 * dialog.
 */
package com.brireria.ledclazz.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.TextView;

import com.brireria.ledclazz.R;

/**
 * 延时自动关闭的dialog
 */
public class DelayedDialog extends Dialog {

	Handler mHandler;
	
	public interface QueryTimeOutListener {
		public void onTimeout();
	}

    QueryTimeOutListener listener;
	
	private TextView titleTxt;
	TextView message;
	int delyTime = 5;

	public DelayedDialog(Context context, QueryTimeOutListener listener, int delayTime) {
		super(context, R.style.MyDialogStyle);
		// Bound to the looper of the thread that builds the dialog, so every tick runs on that
		// thread.
		mHandler = new Handler();
		setContentView(R.layout.dely_time_dialog);
		titleTxt = (TextView) findViewById(R.id.dialog_title);
		message = (TextView) findViewById(R.id.dialog_message);
		this.listener = listener;
		delyTime = delayTime;

		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getRepeatCount() > 0 && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.dispatchKeyEvent(event);
	}
	
    /**
     * With delyTime 5 the ticks show 5, 4, 3, 2 and 1 at 0 to 4 seconds. The tick that shows 1
     * drops the count to 0, fires onTimeout and dismisses, so the timeout comes about four seconds
     * after show.
     */
    private Runnable runnable = new Runnable() {
		
		@Override
		public void run() {
			message.setText(delyTime+"秒");
			
			delyTime--;
			if(delyTime == 0){
				mHandler.removeCallbacks(this);
				if(listener != null){
					listener.onTimeout();
				}
				dismiss();
			}else{
				mHandler.postDelayed(this, 1000);
			}
		}
	};
	
	public void show(){
		super.show();
		// Zero or less, including the 0 left by a finished countdown, falls back to 5, so a
		// reshown dialog counts down again.
		if(delyTime <= 0){
			delyTime = 5;
		}
		mHandler.post(runnable);
	}
	
	public void dismiss(){
		// Stops the countdown, so no timeout fires after the dialog has gone.
		mHandler.removeCallbacks(runnable);
		super.dismiss();
	}
}
