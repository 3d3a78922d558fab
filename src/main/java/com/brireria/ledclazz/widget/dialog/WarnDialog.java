/*
 * Builds a warning dialog from the warning_dialog layout with a title, a message and a single
 * cancel button. The constructor looks up the three views and wires the button to the caller's
 * WarnDialogListener. The setters then fill in the text before or after the dialog is shown.
 */
package com.brireria.ledclazz.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brireria.ledclazz.R;

/**
 * 警告用Dialog
 *
 */
public class WarnDialog extends Dialog {

    private Context mContext;

    private TextView titleTxt;

    private TextView message;
    private Button cancleBtn;

    public WarnDialog(Context context, final WarnDialogListener listener) {
        super(context, R.style.MyDialogStyle);
        mContext = context;
        setContentView(R.layout.warning_dialog);
        titleTxt = (TextView) findViewById(R.id.dialog_title);
        message = (TextView) findViewById(R.id.dialog_message);
        cancleBtn = (Button) findViewById(R.id.dialog_cancle);

        // The click only notifies the listener; nothing here dismisses the dialog, so the listener
        // has to close it if that is wanted. With a null listener the button does nothing.
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancle();
                }
            }
        });


    }



    /**
     * Same rule as the loading dialog: repeated menu key events are consumed and all other keys go
     * to the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getRepeatCount() > 0
                && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * A null title hides the title view with GONE, so it takes no space; any other value sets the
     * text and makes the view visible again.
     */
    public void setTitle(String title) {
        if (title == null) {
            titleTxt.setVisibility(View.GONE);
        } else {
            titleTxt.setText(title);
            titleTxt.setVisibility(View.VISIBLE);
        }

    }

    public void setMessage(String str) {
        message.setText(str);
    }


    public void setCancleBtnText(String txt){
        cancleBtn.setText(txt);
    }

    /**
     * Callback for the cancel button, the only event this dialog reports outward.
     */
    public interface WarnDialogListener {
        void onCancle();
    }
}
