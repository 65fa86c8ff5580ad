/*
 * Adds no behavior of its own. The three constructors pass straight to AppCompatEditText, so it
 * can be inflated from layouts with or without a style attribute.
 */
package com.caldanor.vista.labor.core.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 发帖、留言等内容输入框
 */
public class PLEditText extends AppCompatEditText {

    public PLEditText(Context context) {
        super(context);
    }

    public PLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
