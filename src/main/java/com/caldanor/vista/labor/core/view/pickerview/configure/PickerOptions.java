/*
 * A plain holder of public mutable fields shared by both builders and the picker views. Builders
 * write the fields, BasePickerView reads the title-bar and wheel styles, and OptionsPickerView
 * later reads the selection and restore fields. The defaults here apply to anything a builder
 * never sets.
 */
package com.caldanor.vista.labor.core.view.pickerview.configure;

import android.content.Context;

import com.caldanor.vista.labor.core.view.pickerview.listener.OnOptionsCancelListener;
import com.caldanor.vista.labor.core.view.pickerview.listener.OnOptionsSelectListener;
import com.caldanor.vista.labor.core.view.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * 选择器的配置，由 OptionsPickerBuilder / TimePickerBuilder 填写
 */
public class PickerOptions {

    public Context context;

    //回调
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsCancelListener optionsCancelListener;
    public OnTimeSelectListener timeSelectListener;

    //标题栏
    public String textContentTitle = "";
    public int textSizeTitle = 18;//sp
    public int textSizeSubmitCancel = 17;//sp
    /**
     * Colours are packed ARGB ints, passed straight to setTextColor and setBackgroundColor.
     */
    public int textColorTitle = 0xFF000000;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int bgColorTitle = 0xFFF5F5F5;

    //滚轮
    public int textSizeContent = 18;//sp
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public float lineSpacingMultiplier = 1.6f;

    //点击外部是否关闭
    public boolean cancelable = true;

    //条件选择器：默认选中项、切换上一列时下一列是否回到第一项
    public int option1;
    public int option2;
    public int option3;
    public boolean isRestoreItem = false;

    //时间选择器：显示的列（年、月、日、时、分、秒）、各列单位、打开时的时间
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public String labelYear = "年";
    public String labelMonth = "月";
    public String labelDay = "日";
    public String labelHours = "时";
    public String labelMinutes = "分";
    public String labelSeconds = "秒";
    public Calendar date;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
