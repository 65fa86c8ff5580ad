/*
 * A shared singleton that shows toasts through the application context, so it needs no Activity;
 * blank messages are silently dropped. Plain short and long toasts go through show, while the
 * green variant builds its own centered TextView.
 */
package com.caldanor.vista.labor.core.util;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.caldanor.vista.labor.core.MyApplication;

/**
 * 吐司工具类
 */
public class ToastUtils {
    private static final ToastUtils toastUtils = new ToastUtils();

    public static ToastUtils getInstance() {
        return toastUtils;
    }

    public void toast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public void toastLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    /**
     * 绿色背景的短吐司
     */
    public void displayToastShortGreen(String msg) {
        if (TextUtil.isEmpty(msg)) {
            return;
        }
        // The view is built on the application context, so it is not tied to any screen.
        TextView textView = new TextView(MyApplication.getInstance());
        textView.setText(msg);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(Color.parseColor("#2FB166"));
        // Padding is 12 dp horizontally and half that vertically; e.g. 36 and 18 px at density 3.
        int padding = ScreenUtils.dip2px(MyApplication.getInstance(), 12);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        Toast toast = new Toast(MyApplication.getInstance());
        toast.setView(textView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    private void show(String msg, int duration) {
        if (TextUtil.isEmpty(msg)) {
            return;
        }
        Toast.makeText(MyApplication.getInstance(), msg, duration).show();
    }
}
