/*
 * Hides the soft keyboard for a focused view or activity, and shows it for a view after a delay
 * posted on that view's message queue.
 */
package com.caldanor.vista.labor.core.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具类
 */
public class KeyBoardUtils {

    public static void hideSoftKeyBoard(Activity activity) {
        // With nothing focused there is no window token to use, so the call does nothing.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            hideSoftKeyBoard(activity, focus);
        }
    }

    public static void hideSoftKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 延时弹出软键盘
     */
    public static void showSoftKeyBoardDelay(final View view, long delayMillis) {
        // The runnable runs on the UI thread once delayMillis has passed; focus is requested first
        // because the input method shows for the focused view.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.requestFocus();
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, delayMillis);
    }
}
