/*
 * Collects time-picker settings into one PickerOptions, created with the context and the confirm
 * callback. Each setter writes a single field and returns this, and build() passes that same
 * object to a new TimePickerView. The base picker applies title-bar styles in its constructor and
 * wheel styles as each wheel is added. Title-bar styles must therefore be set before build().
 */
package com.caldanor.vista.labor.core.view.pickerview.builder;

import android.content.Context;

import com.caldanor.vista.labor.core.view.pickerview.configure.PickerOptions;
import com.caldanor.vista.labor.core.view.pickerview.listener.OnTimeSelectListener;
import com.caldanor.vista.labor.core.view.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * 时间选择器的构建器
 */
public class TimePickerBuilder {

    private final PickerOptions mPickerOptions;

    /**
     * Only a confirm callback is stored; optionsCancelListener stays null here.
     */
    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mPickerOptions = new PickerOptions(context);
        mPickerOptions.timeSelectListener = listener;
    }

    /**
     * 条目行高 = 文字大小 × 倍数
     */
    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        mPickerOptions.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    /**
     * 滚轮文字大小（sp）
     */
    public TimePickerBuilder setContentTextSize(int textSizeContent) {
        // Applied to each wheel as it is added, in sp like the title sizes.
        mPickerOptions.textSizeContent = textSizeContent;
        return this;
    }

    /**
     * 标题文字大小（sp）
     */
    public TimePickerBuilder setTitleSize(int textSizeTitle) {
        mPickerOptions.textSizeTitle = textSizeTitle;
        return this;
    }

    /**
     * 确定、取消文字大小（sp）
     */
    public TimePickerBuilder setSubCalSize(int textSizeSubmitCancel) {
        mPickerOptions.textSizeSubmitCancel = textSizeSubmitCancel;
        return this;
    }

    public TimePickerBuilder setTitleText(String textContentTitle) {
        mPickerOptions.textContentTitle = textContentTitle;
        return this;
    }

    public TimePickerBuilder setTitleColor(int textColorTitle) {
        mPickerOptions.textColorTitle = textColorTitle;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int textColorConfirm) {
        mPickerOptions.textColorConfirm = textColorConfirm;
        return this;
    }

    public TimePickerBuilder setCancelColor(int textColorCancel) {
        mPickerOptions.textColorCancel = textColorCancel;
        return this;
    }

    /**
     * 标题栏背景色
     */
    public TimePickerBuilder setTitleBgColor(int bgColorTitle) {
        mPickerOptions.bgColorTitle = bgColorTitle;
        return this;
    }

    /**
     * 点击外部是否关闭
     */
    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        // Only governs outside taps through setCanceledOnTouchOutside; the back key still closes
        // the dialog.
        mPickerOptions.cancelable = cancelable;
        return this;
    }

    /**
     * 选中项文字颜色
     */
    public TimePickerBuilder setTextColorCenter(int textColorCenter) {
        mPickerOptions.textColorCenter = textColorCenter;
        return this;
    }

    /**
     * 未选中项文字颜色
     */
    public TimePickerBuilder setTextColorOut(int textColorOut) {
        mPickerOptions.textColorOut = textColorOut;
        return this;
    }

    /**
     * 显示哪些列：年、月、日、时、分、秒
     */
    public TimePickerBuilder setType(boolean[] type) {
        // The default is true, true, true, false, false, false, which shows the date columns only.
        // Pass six entries in the same order as setLabel's parameters.
        mPickerOptions.type = type;
        return this;
    }

    /**
     * 各列的单位
     */
    public TimePickerBuilder setLabel(String label_year, String label_month, String label_day,
                                      String label_hours, String label_mins, String label_seconds) {
        // All six labels are replaced together, so pass the existing default for any column whose
        // unit should not change.
        mPickerOptions.labelYear = label_year;
        mPickerOptions.labelMonth = label_month;
        mPickerOptions.labelDay = label_day;
        mPickerOptions.labelHours = label_hours;
        mPickerOptions.labelMinutes = label_mins;
        mPickerOptions.labelSeconds = label_seconds;
        return this;
    }

    /**
     * 打开时选中的时间（不设置为当前时间）
     */
    public TimePickerBuilder setDate(Calendar date) {
        // Stored as given for TimePickerView to read; the default is null.
        mPickerOptions.date = date;
        return this;
    }

    /**
     * Every view built here shares this builder's PickerOptions object.
     */
    public TimePickerView build() {
        return new TimePickerView(mPickerOptions);
    }
}
