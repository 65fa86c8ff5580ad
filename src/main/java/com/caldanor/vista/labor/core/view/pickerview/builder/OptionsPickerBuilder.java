/*
 * Collects options-picker settings into one PickerOptions, created with the context and the
 * confirm and cancel callbacks. Each setter writes one field and returns this, and build() hands
 * that same object to a new OptionsPickerView. The view applies title-bar and wheel styles while
 * it is built. It reads option1..option3 only in setPicker and reads isRestoreItem each time a
 * column changes, so later setter calls still reach a view already built.
 */
package com.caldanor.vista.labor.core.view.pickerview.builder;

import android.content.Context;

import com.caldanor.vista.labor.core.view.pickerview.configure.PickerOptions;
import com.caldanor.vista.labor.core.view.pickerview.listener.OnOptionsCancelListener;
import com.caldanor.vista.labor.core.view.pickerview.listener.OnOptionsSelectListener;
import com.caldanor.vista.labor.core.view.pickerview.view.OptionsPickerView;

/**
 * 条件选择器的构建器
 */
public class OptionsPickerBuilder {

    /**
     * Every view built from this builder receives this same object, so those views see each
     * other's later changes.
     */
    private final PickerOptions mPickerOptions;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener, OnOptionsCancelListener cancelListener) {
        mPickerOptions = new PickerOptions(context);
        mPickerOptions.optionsSelectListener = listener;
        mPickerOptions.optionsCancelListener = cancelListener;
    }

    /**
     * 滚轮文字大小（sp）
     */
    public OptionsPickerBuilder setContentTextSize(int textSizeContent) {
        mPickerOptions.textSizeContent = textSizeContent;
        return this;
    }

    /**
     * 标题文字大小（sp）
     */
    public OptionsPickerBuilder setTitleSize(int textSizeTitle) {
        mPickerOptions.textSizeTitle = textSizeTitle;
        return this;
    }

    /**
     * 确定、取消文字大小（sp）
     */
    public OptionsPickerBuilder setSubCalSize(int textSizeSubmitCancel) {
        mPickerOptions.textSizeSubmitCancel = textSizeSubmitCancel;
        return this;
    }

    public OptionsPickerBuilder setTitleText(String textContentTitle) {
        mPickerOptions.textContentTitle = textContentTitle;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int textColorTitle) {
        mPickerOptions.textColorTitle = textColorTitle;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int textColorConfirm) {
        mPickerOptions.textColorConfirm = textColorConfirm;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int textColorCancel) {
        mPickerOptions.textColorCancel = textColorCancel;
        return this;
    }

    /**
     * 标题栏背景色
     */
    public OptionsPickerBuilder setTitleBgColor(int bgColorTitle) {
        mPickerOptions.bgColorTitle = bgColorTitle;
        return this;
    }

    /**
     * 点击外部是否关闭
     */
    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        mPickerOptions.cancelable = cancelable;
        return this;
    }

    /**
     * 切换上一列时，下一列是否回到第一项（否则保持原下标）
     */
    public OptionsPickerBuilder isRestoreItem(boolean isRestoreItem) {
        // Read each time column one or two changes. With true, changing column one from 0 to 1
        // makes columns two and three start again at 0.
        mPickerOptions.isRestoreItem = isRestoreItem;
        return this;
    }

    /**
     * 条目行高 = 文字大小 × 倍数
     */
    public OptionsPickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        mPickerOptions.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    /**
     * 选中项文字颜色
     */
    public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
        mPickerOptions.textColorCenter = textColorCenter;
        return this;
    }

    /**
     * 未选中项文字颜色
     */
    public OptionsPickerBuilder setTextColorOut(int textColorOut) {
        mPickerOptions.textColorOut = textColorOut;
        return this;
    }

    /**
     * 默认选中项
     */
    public OptionsPickerBuilder setSelectOptions(int option1) {
        // Sets only the first column; option2 and option3 keep their current values, which are 0
        // unless set earlier.
        mPickerOptions.option1 = option1;
        return this;
    }

    /**
     * Applied when setPicker runs, column one first, so option2 indexes the list chosen by option1
     * and option3 the list chosen by both.
     */
    public OptionsPickerBuilder setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        return this;
    }

    /**
     * T is fixed by the call site's target type and must match the item lists later passed to
     * setPicker.
     */
    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(mPickerOptions);
    }
}
