package com.brireria.ledclazz.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts of the app. One toast is kept and its text replaced, so quick messages do not queue up.
 */
public class MyToast {
    private static Toast toast;

    public static void showToast(Context context, String info) {
        showToast(context, Toast.LENGTH_SHORT, info);
    }

    /**
     * @param lastTime Toast.LENGTH_SHORT or Toast.LENGTH_LONG
     */
    public static void showToast(Context context, int lastTime, String info) {
        if (context == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), info, lastTime);
        toast.show();
    }
}
