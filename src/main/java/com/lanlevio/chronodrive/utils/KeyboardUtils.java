/*
 * Hides the soft keyboard for a view and reports whether the keyboard is taking text, both through
 * the system input method service.
 */
package com.lanlevio.chronodrive.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    private KeyboardUtils(){

    }

    private static InputMethodManager getInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void hideKeyboard(View view){
        // Flags 0 hide the keyboard with no extra conditions, using the window that the view is
        // attached to.
        getInputMethodManager(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean keyboardAcceptsText(Context context){
        return getInputMethodManager(context).isAcceptingText();
    }
}
