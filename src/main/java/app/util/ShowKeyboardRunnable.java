/*
 * Makes the held EditText focusable, gives it focus and asks the input method manager to show the
 * soft keyboard for it. It is packaged as a Runnable so it can be posted instead of run inline.
 */
package app.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class ShowKeyboardRunnable implements Runnable {
    final EditText editText;

    ShowKeyboardRunnable(EditText editText)
    {
        this.editText = editText;
    }

    @Override
    public void run()
    {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager)editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }
}
