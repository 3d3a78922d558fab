/*
 * Shows a loading dialog built from the dialog_waitting layout, with its text label exposed
 * through setLoadingTxt and a held-down menu key swallowed while it is open.
 */
package com.brireria.ledclazz.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.TextView;

import com.brireria.ledclazz.R;

public class WaittingDialog extends Dialog {
    public Context mContext;
    private TextView loadingTxt;

    /**
     * Uses the loadingDialog style, while the second constructor accepts any theme but loads the
     * same layout and label.
     */
    public WaittingDialog(Context context) {
        super(context, R.style.loadingDialog);
        mContext = context;
        setContentView(R.layout.dialog_waitting);
        loadingTxt= (TextView) findViewById(R.id.loadingTxt);
    }

    public WaittingDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        setContentView(R.layout.dialog_waitting);
        loadingTxt= (TextView) findViewById(R.id.loadingTxt);
    }

    /**
     * Relies on loadingTxt having been found during construction, which both constructors do right
     * after setContentView.
     */
    public void setLoadingTxt(String txt){
        loadingTxt.setText(txt);
    }

    /**
     * Consumes menu key events whose repeat count is above zero, so holding menu has no further
     * effect, while the first press still reaches the default handling.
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
}
