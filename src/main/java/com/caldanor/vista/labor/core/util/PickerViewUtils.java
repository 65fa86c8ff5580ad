/*
 * Static helpers that configure, build and immediately show wheel pickers from the bundled
 * pickerview builders. Every helper applies the same text sizes, title and button colours, line
 * spacing and centre/outer text colours. The option pickers take parallel nested lists: level-two
 * and level-three lists are indexed by the selections above them. On submit, the chosen indices
 * are turned back into items and passed to one of the callback interfaces declared at the bottom.
 * The time pickers share one builder setup and differ only in line spacing and which date fields
 * they show. cityIndex maps a position in a location tree onto a position in a city option list.
 */
package com.caldanor.vista.labor.core.util;

import android.content.Context;
import android.view.View;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.view.pickerview.builder.OptionsPickerBuilder;
import com.caldanor.vista.labor.core.view.pickerview.builder.TimePickerBuilder;
import com.caldanor.vista.labor.core.view.pickerview.listener.OnOptionsCancelListener;
import com.caldanor.vista.labor.core.view.pickerview.listener.OnOptionsSelectListener;
import com.caldanor.vista.labor.core.view.pickerview.listener.OnTimeSelectListener;
import com.caldanor.vista.labor.core.view.pickerview.view.OptionsPickerView;
import com.caldanor.vista.labor.core.view.pickerview.view.TimePickerView;
import com.caldanor.vista.labor.module.menu.join.bean.LocationListBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 项目名称: VISTA-LABOR
 * 类名称： PickerViewUtils
 * 类描述：封装 开源库PickerView 使用工具
 */
public class PickerViewUtils {

    /**
     * 地区树里第 defaultCity 个城市在城市选项 cities 中的序号（选项可能少了某些城市）；找不到时返回 defaultCity
     */
    public static int cityIndex(LocationListBean locationListBean, int defaultCity, List<Map<String, String>> cities) {
        // Falls back to defaultCity when any level of the tree is missing or defaultCity is past
        // the end of the city list. Only the upper bound is checked, so callers must pass a
        // non-negative defaultCity.
        if (locationListBean == null || locationListBean.getData() == null || locationListBean.getData().getNext() == null
                || defaultCity >= locationListBean.getData().getNext().size()) {
            return defaultCity;
        }
        // Identifies the city by its code rather than its position, because the option list may
        // omit some cities and positions then no longer line up.
        String code = locationListBean.getData().getNext().get(defaultCity).getCode();
        // Linear search over the option maps, matching the tree's code against each map's "id"
        // entry; cities must be non-null. Example: if tree city 3 has the same code as
        // cities.get(1).get("id"), the result is 1, not 3.
        for (int i = 0; i < cities.size(); i++) {
            // A null code never matches, so a city without a code falls through to the defaultCity
            // fallback.
            if (code != null && code.equals(cities.get(i).get("id"))) {
                return i;
            }
        }
        // No option had a matching id, so the tree position is returned unchanged as the best
        // available guess.
        return defaultCity;
    }


    /**
     * 显示实际的选择器
     * @param context 上下文环境
     * @param options1Items 选项1（必填）如省份
     * @param options2Items 选项2（必填）能选多少个就写多少个集合，如城市
     * @param options3Items 选项3（可空）如地区
     * @param listener 完成的回调
     */
    public static void showPickerView(Context context, final List<String> options1Items,
                                      final List<List<String>> options2Items,
                                      final List<List<List<String>>> options3Items,
                                      final onPickListener listener){
        // Three-level string picker with no preselection; the builder takes the submit listener
        // first and the cancel listener second.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Maps the three wheel indices back to their labels. options2Items is indexed by
                // the level-one choice, and options3Items by both the level-one and level-two
                // choices. All three lists are read unconditionally, so options3Items must have an
                // entry at each chosen index.
                listener.onPick(options1Items.get(options1),options2Items.get(options1).get(option2),
                        options3Items.get(options1).get(option2).get(options3));
            }
        }, new OnOptionsCancelListener() {
            // Cancelling this picker does nothing and the listener is not called, so callers
            // receive no signal when the user dismisses it.
            @Override
            public void onOptionsCancel() {
            }
        }).setContentTextSize(16).setTitleSize(16).setSubCalSize(16)
                .setTitleText(context.getString(R.string.choose_area)).setTitleColor(context.getResources().getColor(R.color.black_141414)).setSubmitColor(context.getResources().getColor(R.color.red_f13232))
                .setCancelColor(context.getResources().getColor(R.color.black_141414)).setTitleBgColor(context.getResources().getColor(R.color.white))
                .setOutSideCancelable(true).isRestoreItem(true)
                .setLineSpacingMultiplier(2.5f).setTextColorCenter(context.getResources().getColor(R.color.black_141414)).setTextColorOut(context.getResources().getColor(R.color.gray_999999))
                .build();
        // The string overloads pass false as the first argument here, and the Map overloads pass
        // true.
        pvOptions.setPicker(false,options1Items, options2Items, options3Items);//二级选择器
        // The picker is shown straight away and no reference is returned, so callers cannot
        // dismiss or update it afterwards.
        pvOptions.show();
    }


    /**
     * 显示Map实际的选择器
     * @param context 上下文环境
     * @param options1Items 选项1（必填）如省份
     * @param options2Items 选项2（必填）能选多少个就写多少个集合，如城市
     * @param options3Items 选项3（可空）如地区
     * @param listener 完成的回调
     */
    public static void showPickerMapView(Context context,
                                      final List<Map<String,String>> options1Items,
                                      final List<List<Map<String,String>>> options2Items,
                                      final List<List<List<Map<String,String>>>> options3Items,
                                      final onPickMapListener listener,int option1,int option2,int option3){

        // Map-based picker titled with the choose-area string; option1 to option3 set the
        // initially selected wheel positions through setSelectOptions.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // With an empty level-one list there is nothing to resolve, so the callback
                // receives three nulls.
                if(options1Items.size()>0){
                    // The level-two map is reported only when a level-two list exists for the
                    // chosen province. An empty options2Items, or an empty list at options1,
                    // yields (map1, null, null).
                    if(options2Items.size()>0&&options2Items.get(options1).size()>0){
                        // The level-three map is reported only when options3Items has a non-empty
                        // list at [options1][option2]. Example: for a province with cities but no
                        // districts, selecting (2, 0, 0) gives (options1Items[2],
                        // options2Items[2][0], null). options3Items itself must be non-null here;
                        // pass an empty list to get two-level results.
                        if(options3Items.size()>0&&options3Items.get(options1).size()>0&&options3Items.get(options1).get(option2).size()>0){
                            listener.onPickMap(options1Items.get(options1),options2Items.get(options1).get(option2),
                                    options3Items.get(options1).get(option2).get(options3));

                        }else{
                            // Two-level outcome: the district slot is null, and the callers'
                            // handlers must accept that.
                            listener.onPickMap(options1Items.get(options1),
                                    options2Items.get(options1).get(option2),null);
                        }
                    }else{
                        // Only the province is known, so the city and district slots are null.
                        listener.onPickMap(options1Items.get(options1),null,null);
                    }
                }else{
                    // Reached only when options1Items is empty; a callback still fires on submit.
                    listener.onPickMap(null,null,null);
                }

            }
        }, new OnOptionsCancelListener() {
            // Dismissal is ignored; showPickerMapViewHasCancel is the variant that reports it.
            @Override
            public void onOptionsCancel() {
            }
        }).setContentTextSize(16).setTitleSize(16).setSubCalSize(16)
                .setTitleText(context.getString(R.string.choose_area)).setTitleColor(context.getResources().getColor(R.color.black_141414)).setSubmitColor(context.getResources().getColor(R.color.red_f13232))
                .setCancelColor(context.getResources().getColor(R.color.black_141414)).setTitleBgColor(context.getResources().getColor(R.color.white))
                .setOutSideCancelable(true).isRestoreItem(true)
                .setLineSpacingMultiplier(2.5f).setTextColorCenter(context.getResources().getColor(R.color.black_141414)).setTextColorOut(context.getResources().getColor(R.color.gray_999999))
                .setSelectOptions(option1,option2,option3).setOutSideCancelable(false)
                .build();
        // Every level is handed to the picker; levels two and three are expected to line up index
        // by index with level one.
        pvOptions.setPicker(true,options1Items, options2Items, options3Items);//二级选择器
        pvOptions.show();
    }


    /**
     * 显示Map实际的选择器
     * @param context 上下文环境
     * @param options1Items 选项1（必填）如省份
     * @param options2Items 选项2（必填）能选多少个就写多少个集合，如城市
     * @param options3Items 选项3（可空）如地区
     * @param listener 完成的回调
     */
    public static void showPickerMapView(Context context,String title,
                                         final List<Map<String,String>> options1Items,
                                         final List<List<Map<String,String>>> options2Items,
                                         final List<List<List<Map<String,String>>>> options3Items,
                                         final onPickMapListener listener,int option1,int option2,int option3){

        // Same behaviour as the overload above, except that the caller supplies the title instead
        // of the choose-area string.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // Uses the same fallback chain as the untitled overload: nulls from the deepest
                // missing level downward.
                if(options1Items.size()>0){
                    if(options2Items.size()>0&&options2Items.get(options1).size()>0){
                        if(options3Items.size()>0&&options3Items.get(options1).size()>0&&options3Items.get(options1).get(option2).size()>0){
                            listener.onPickMap(options1Items.get(options1),options2Items.get(options1).get(option2),
                                    options3Items.get(options1).get(option2).get(options3));

                        }else{
                            listener.onPickMap(options1Items.get(options1),
                                    options2Items.get(options1).get(option2),null);
                        }
                    }else{
                        listener.onPickMap(options1Items.get(options1),null,null);
                    }
                }else{
                    listener.onPickMap(null,null,null);
                }

            }
        }, new OnOptionsCancelListener() {
            @Override
            public void onOptionsCancel() {
            }
        }).setContentTextSize(16).setTitleSize(16).setSubCalSize(16)
                .setTitleText(title).setTitleColor(context.getResources().getColor(R.color.black_141414)).setSubmitColor(context.getResources().getColor(R.color.red_f13232))
                .setCancelColor(context.getResources().getColor(R.color.black_141414)).setTitleBgColor(context.getResources().getColor(R.color.white))
                .setOutSideCancelable(true).isRestoreItem(true)
                .setLineSpacingMultiplier(2.5f).setTextColorCenter(context.getResources().getColor(R.color.black_141414)).setTextColorOut(context.getResources().getColor(R.color.gray_999999))
                .setSelectOptions(option1,option2,option3).setOutSideCancelable(false)
                .build();
        // Data is set after build() and before show(), the same order used by every option helper
        // here.
        pvOptions.setPicker(true,options1Items, options2Items, options3Items);//二级选择器
        pvOptions.show();
    }




    /**
     * 显示Map实际的选择器
     * @param context 上下文环境
     * @param options1Items 选项1（必填）如省份
     * @param options2Items 选项2（必填）能选多少个就写多少个集合，如城市
     * @param options3Items 选项3（可空）如地区
     * @param listener 完成的回调
     */
    public static void showPickerMapViewHasCancel(Context context,
                                                  final List<Map<String,String>> options1Items,
                                                  final List<List<Map<String,String>>> options2Items,
                                                  final List<List<List<Map<String,String>>>> options3Items,
                                                  final onPickMapListener listener,onPickCancelListener onPickCancelListener,int option1,int option2,int option3){

        // Like showPickerMapView, but it forwards cancellation and tolerates a null options3Items.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                if(options1Items.size()>0){
                    if(options2Items.size()>0&&options2Items.get(options1).size()>0){
                        // A null level-three list counts as a two-level picker, so the callback
                        // gets (map1, map2, null) instead of failing on size().
                        if(options3Items!=null){
                            if(options3Items.size()>0&&options3Items.get(options1).size()>0&&options3Items.get(options1).get(option2).size()>0){
                                listener.onPickMap(options1Items.get(options1),options2Items.get(options1).get(option2),
                                        options3Items.get(options1).get(option2).get(options3));
                            }else{
                                listener.onPickMap(options1Items.get(options1),
                                        options2Items.get(options1).get(option2),null);
                            }
                        }else {
                            // Reached when options3Items is null; the result matches an empty
                            // third level.
                            listener.onPickMap(options1Items.get(options1),
                                    options2Items.get(options1).get(option2),null);
                        }

                    }else{
                        listener.onPickMap(options1Items.get(options1),null,null);
                    }
                }else{
                    listener.onPickMap(null,null,null);
                }

            }
        }, new OnOptionsCancelListener() {
            // The cancel handler forwards dismissal only if a cancel listener was supplied;
            // passing null makes cancelling silent.
            @Override
            public void onOptionsCancel() {
                if (null != onPickCancelListener) {
                    onPickCancelListener.onPick();
                }
            }
        }).setContentTextSize(16).setTitleSize(16).setSubCalSize(16)
                .setTitleText(context.getString(R.string.choose_area)).setTitleColor(context.getResources().getColor(R.color.black_141414)).setSubmitColor(context.getResources().getColor(R.color.red_f13232))
                .setCancelColor(context.getResources().getColor(R.color.black_141414)).setTitleBgColor(context.getResources().getColor(R.color.white))
                .setOutSideCancelable(true).isRestoreItem(true)
                .setLineSpacingMultiplier(2.5f).setTextColorCenter(context.getResources().getColor(R.color.black_141414)).setTextColorOut(context.getResources().getColor(R.color.gray_999999))
                .setSelectOptions(option1,option2,option3).setOutSideCancelable(false)
                .build();
        // options3Items may be null here and is passed through to the picker as is.
        pvOptions.setPicker(true,options1Items, options2Items, options3Items);//二级选择器
        pvOptions.show();
    }


    /**
     * 显示Map实际的选择器
     * @param context 上下文环境
     * @param options1Items 选项1（必填）如省份
     * @param options2Items 选项2（必填）能选多少个就写多少个集合，如城市
     * @param options3Items 选项3（可空）如地区
     * @param listener 完成的回调
     */
    public static void showPickerMapViewHasCancel(Context context,
                                                  final List<Map<String,String>> options1Items,
                                                  final List<List<Map<String,String>>> options2Items,
                                                  final List<List<List<Map<String,String>>>> options3Items,
                                                  final onPickMapListener listener,onPickCancelListener onPickCancelListener,int option1,int option2,int option3,String title){

        // Identical to the preceding showPickerMapViewHasCancel, except that title is the last
        // parameter and replaces the choose-area string.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // Uses the same nested fallback as the other cancel-aware variant, including the
                // null check on options3Items.
                if(options1Items.size()>0){
                    if(options2Items.size()>0&&options2Items.get(options1).size()>0){
                        if(options3Items!=null){
                            if(options3Items.size()>0&&options3Items.get(options1).size()>0&&options3Items.get(options1).get(option2).size()>0){
                                listener.onPickMap(options1Items.get(options1),options2Items.get(options1).get(option2),
                                        options3Items.get(options1).get(option2).get(options3));
                            }else{
                                listener.onPickMap(options1Items.get(options1),
                                        options2Items.get(options1).get(option2),null);
                            }
                        }else {
                            listener.onPickMap(options1Items.get(options1),
                                    options2Items.get(options1).get(option2),null);
                        }

                    }else{
                        listener.onPickMap(options1Items.get(options1),null,null);
                    }
                }else{
                    listener.onPickMap(null,null,null);
                }

            }
        }, new OnOptionsCancelListener() {
            @Override
            public void onOptionsCancel() {
                // The listener is captured from the method parameter, which is never reassigned,
                // so the anonymous class can use it.
                if (null != onPickCancelListener) {
                    onPickCancelListener.onPick();
                }
            }
        }).setContentTextSize(16).setTitleSize(16).setSubCalSize(16)
                .setTitleText(title).setTitleColor(context.getResources().getColor(R.color.black_141414)).setSubmitColor(context.getResources().getColor(R.color.red_f13232))
                .setCancelColor(context.getResources().getColor(R.color.black_141414)).setTitleBgColor(context.getResources().getColor(R.color.white))
                .setOutSideCancelable(true).isRestoreItem(true)
                .setLineSpacingMultiplier(2.5f).setTextColorCenter(context.getResources().getColor(R.color.black_141414)).setTextColorOut(context.getResources().getColor(R.color.gray_999999))
                .setSelectOptions(option1,option2,option3).setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(true,options1Items, options2Items, options3Items);//二级选择器
        pvOptions.show();
    }


    /**
     * 显示实际的选择器（一级）其他和二级一样
     * @param context 上下文环境
     * @param options1Items 选项1（必填）如省份
     * @param listener 完成的回调
     */
    public static void showPickerView(Context context,String title, final List<String> options1Items,
                                      final onPickListenerOnePick listener,int selectOption){

        // Single-wheel string picker whose initial position is selectOption.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // Only the first index is meaningful because levels two and three are null. An
                // empty list would fail on get(0), so callers pass at least one option.
                listener.onPick(options1Items.get(options1));
            }
        }, new OnOptionsCancelListener() {
            @Override
            public void onOptionsCancel() {
            }
        }).setContentTextSize(16).setTitleSize(16).setSubCalSize(16)
                .setTitleText(title).setTitleColor(context.getResources().getColor(R.color.black_141414)).setSubmitColor(context.getResources().getColor(R.color.red_f13232))
                .setCancelColor(context.getResources().getColor(R.color.black_141414)).setTitleBgColor(context.getResources().getColor(R.color.white))
                .setOutSideCancelable(true).isRestoreItem(true)
                .setLineSpacingMultiplier(2.5f).setTextColorCenter(context.getResources().getColor(R.color.black_141414)).setTextColorOut(context.getResources().getColor(R.color.gray_999999))
                .setSelectOptions(selectOption).build();
        // Nulls for the lower levels make this a single wheel.
        pvOptions.setPicker(false,options1Items, null, null);//一级选择器
        pvOptions.show();
    }

    /**
     * 显示实际的选择器（一级）其他和二级一样
     * @param context 上下文环境
     * @param listener 完成的回调
     */
    public static void showOnePickerView(Context context,String title,final List<Map<String, String>> options1Items,OnPickUnionListener listener,int selectOption){

        // Single-wheel picker over maps: the wheel displays each map's "value" entry, and the
        // whole selected map is returned.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // Returning the full map lets callers read any other keys of the chosen entry, not
                // just its displayed text.
                if(options1Items.size()>0){
                    listener.onPickUnion(options1Items.get(options1));
                }else{
                    // An empty option list produces a null callback instead of an index lookup.
                    listener.onPickUnion(null);
                }
            }
        }, new OnOptionsCancelListener() {
            @Override
            public void onOptionsCancel() {
            }
        }).setContentTextSize(16).setTitleSize(16).setSubCalSize(16).setTitleText(title).setTitleColor(Utils.getColor(context,R.color.black_141414)).setSubmitColor(Utils.getColor(context,R.color.red_f13232))
                .setCancelColor(Utils.getColor(context,R.color.black_141414)).setTitleBgColor(Utils.getColor(context,R.color.white))
                .setOutSideCancelable(true).isRestoreItem(true)
                .setLineSpacingMultiplier(2.5f).setTextColorCenter(Utils.getColor(context,R.color.black_141414)).setTextColorOut(Utils.getColor(context,R.color.gray_999999))
                .setSelectOptions(selectOption).build();

        //将list分离出来
        List<String> lists = new ArrayList<>();

        // Builds the display labels in the same order as options1Items, so the wheel index equals
        // the map index when it is read back in the callback. A map without a "value" key
        // contributes a null label.
        for(int i=0;i<options1Items.size();i++){
            lists.add(options1Items.get(i).get("value"));
        }
        // Uses the two-argument setPicker form, which takes only the label list.
        pvOptions.setPicker(false,lists);//一级选择器
        pvOptions.show();
    }



    /**
     * Callback shared by all four time pickers; it receives the chosen Date after submit.
     */
    public interface onTimePickListener{
        /**
         * Only submission triggers this callback; none of the time pickers registers a cancel
         * handler.
         */
        void onPick(Date valueMap);
    }


    /**
     * 显示时间选择器
     * @param mContext
     * @param title
     * @param listener
     * @param times
     */
    public static void showTimePicker(Context mContext, String title, final onTimePickListener listener, Calendar times){
        // Full date-time picker using the builder's default field set, with wider line spacing
        // (3.0) than the option pickers (2.5).
        TimePickerBuilder builder =  new TimePickerBuilder(mContext, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                listener.onPick(date);
            }
        }).setLineSpacingMultiplier(3.0f).setContentTextSize(16).setTitleSize(16).setSubCalSize(16)
                .setTitleText(title).setTitleColor(mContext.getResources().getColor(R.color.black_141414)).setSubmitColor(mContext.getResources().getColor(R.color.red_f13232))
                .setCancelColor(mContext.getResources().getColor(R.color.black_141414)).setTitleBgColor(mContext.getResources().getColor(R.color.white))
                .setOutSideCancelable(true).setTextColorCenter(mContext.getResources().getColor(R.color.black_141414)).setTextColorOut(mContext.getResources().getColor(R.color.gray_999999));

        // With a null Calendar, the builder's own default date is shown; otherwise the wheels
        // start at the given time.
        if (times != null) {
            builder.setDate(times);
        }
        // setDate must be applied to the builder before build(), because only the builder carries
        // it into the view.
        TimePickerView pvTime = builder.build();
        pvTime.show();
    }



    /**
     * 显示时间选择器
     * @param mContext
     * @param title
     * @param listener
     * @param times
     */
    public static void showTimeYMPicker(Context mContext, String title, final onTimePickListener listener, Calendar times){
        // Year-and-month picker: the six type flags turn on only the first two fields. The order
        // of the flags matches setLabel below, where the fourth and fifth positions are hours and
        // minutes.
        TimePickerBuilder builder =  new TimePickerBuilder(mContext, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                listener.onPick(date);
            }
        }).setLineSpacingMultiplier(2.0f).setType(new boolean[]{true, true, false,
                false, false, false}).setContentTextSize(16).setTitleSize(16).setSubCalSize(16)
                .setTitleText(title).setTitleColor(mContext.getResources().getColor(R.color.black_141414)).setSubmitColor(mContext.getResources().getColor(R.color.red_f13232))
                .setCancelColor(mContext.getResources().getColor(R.color.black_141414)).setTitleBgColor(mContext.getResources().getColor(R.color.white))
                .setOutSideCancelable(true).setTextColorCenter(mContext.getResources().getColor(R.color.black_141414)).setTextColorOut(mContext.getResources().getColor(R.color.gray_999999));

        // Same initial-date rule as showTimePicker: null keeps the default date.
        if (times != null) {
            builder.setDate(times);
        }
        TimePickerView pvTime = builder.build();
        pvTime.show();
    }


    /**
     * 显示时间选择器
     * @param mContext
     * @param title
     * @param listener
     * @param times
     */
    public static void showTimeDivisionPicker(Context mContext, String title, final onTimePickListener listener, Calendar times){
        // Hour-and-minute picker: flags four and five enable hours and minutes, which are labelled
        // 时 and 分. Unused fields get empty labels.
        TimePickerBuilder builder =  new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                listener.onPick(date);
            }
        }).setLineSpacingMultiplier(3.0f).setContentTextSize(16).setTitleSize(16).setSubCalSize(16)
                .setTitleText(title).setTitleColor(Utils.getColor(mContext,R.color.black_141414)).setSubmitColor(Utils.getColor(mContext,R.color.red_f13232))
                .setCancelColor(Utils.getColor(mContext,R.color.black_141414)).setTitleBgColor(Utils.getColor(mContext,R.color.white))
                .setOutSideCancelable(true)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("", "", "", "时", "分", "")
                .setTextColorCenter(Utils.getColor(mContext,R.color.black_141414)).setTextColorOut(Utils.getColor(mContext,R.color.gray_999999));

        // Only the hour and minute of times are visible, but the Date passed to the callback still
        // carries the date part the picker holds.
        if (times != null) {
            builder.setDate(times);
        }
        TimePickerView pvTime = builder.build();
        pvTime.show();
    }


    /**
     * 显示结束时间选择器
     * @param mContext
     * @param title
     * @param listener
     * @param startTimes 未使用
     * @param times
     */
    public static void showTimeDivisionEndPicker(Context mContext, String title, final onTimePickListener listener, Calendar startTimes,Calendar times){
        // Builds the same hour-and-minute picker as showTimeDivisionPicker and preselects times
        // when it is given.
        TimePickerBuilder builder =  new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                listener.onPick(date);
            }
        }).setLineSpacingMultiplier(3.0f).setContentTextSize(16).setTitleSize(16).setSubCalSize(16)
                .setTitleText(title).setTitleColor(Utils.getColor(mContext,R.color.black_141414)).setSubmitColor(Utils.getColor(mContext,R.color.red_f13232))
                .setCancelColor(Utils.getColor(mContext,R.color.black_141414)).setTitleBgColor(Utils.getColor(mContext,R.color.white))
                .setOutSideCancelable(true)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("", "", "", "时", "分", "")
                .setTextColorCenter(Utils.getColor(mContext,R.color.black_141414)).setTextColorOut(Utils.getColor(mContext,R.color.gray_999999));

        // Only times is used to preselect the wheels.
        if (times != null) {
            builder.setDate(times);
        }
        TimePickerView pvTime = builder.build();
        pvTime.show();
    }



    /**
     * 一级Map选择器的回调，返回选中项
     */
    public interface OnPickUnionListener {
        /**
         * Receives the entire map chosen in showOnePickerView, or null when that picker had no
         * options.
         */
        void onPickUnion(Map<String, String> valueMap);
    }


    /**
     * 三级选择器的回调
     */
    public interface onPickListener {
        /**
         * Receives the labels at the three chosen indices of the three-level string picker.
         */
        void onPick(String option1,String option2,String option3);
    }


    /**
     * 一个选择器
     */
    public interface onPickListenerOnePick {
        /**
         * Receives the label chosen in the single-wheel string picker.
         */
        void onPick(String options1);
    }


    /**
     * Map选择器的回调
     */
    public interface onPickMapListener {
        /**
         * The three maps are province, city and district levels, in that order. Trailing arguments
         * are null when the matching level is empty or absent; all three are null when there were
         * no level-one options.
         */
        void onPickMap(Map<String,String> valueMap,Map<String,String> valueMap2,Map<String,String> valueMap3);
    }

    /**
     * 取消选择的回调
     */
    public interface onPickCancelListener {
        /**
         * Takes no arguments; the cancel-aware Map pickers call it when the user dismisses them.
         */
        void onPick();
    }
}
