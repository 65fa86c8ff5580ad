/*
 * Shows up to three linked wheels in the base dialog. setPicker fills column one and then
 * cascades: refreshOption2 rebuilds column two from the list at column one's index, then
 * refreshOption3 rebuilds column three from the lists at both indices. The wheel listeners rerun
 * that cascade whenever column one or two changes. A missing or out-of-range list gives an empty
 * column rather than an error, and confirm reports the three current indices.
 */
package com.caldanor.vista.labor.core.view.pickerview.view;

import android.view.View;

import com.caldanor.vista.labor.core.view.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 条件选择器（一到三级联动）：第一列切换时第二列换成 options2Items.get(第一列)，
 * 第二列切换时第三列换成 options3Items.get(第一列).get(第二列)
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView wvOption1;
    private final WheelView wvOption2;
    private final WheelView wvOption3;

    private boolean isMap;
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        // All three wheels are always created; setPicker hides the ones without data.
        wvOption1 = addWheel();
        wvOption2 = addWheel();
        wvOption3 = addWheel();
        wvOption1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // isRestoreItem is read at selection time, so its value when the user scrolls
                // decides: true sends 0 for both lower columns.
                int option2 = mPickerOptions.isRestoreItem ? 0 : wvOption2.getCurrentItem();
                int option3 = mPickerOptions.isRestoreItem ? 0 : wvOption3.getCurrentItem();
                refreshOption2(option2, option3);
            }
        });
        wvOption2.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                refreshOption3(mPickerOptions.isRestoreItem ? 0 : wvOption3.getCurrentItem());
            }
        });
    }

    /**
     * 一级选择器
     *
     * @param isMap 条目是 Map 时显示它的 "name"，否则显示 toString()
     */
    public void setPicker(boolean isMap, List<T> optionsItems) {
        setPicker(isMap, optionsItems, null, null);
    }

    /**
     * 联动选择器，options2Items、options3Items 为 null 时不显示该列
     *
     * @param isMap 条目是 Map 时显示它的 "name"，否则显示 toString()
     */
    public void setPicker(boolean isMap, List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.isMap = isMap;
        this.mOptions2Items = options2Items;
        this.mOptions3Items = options3Items;
        wvOption2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wvOption3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);

        wvOption1.setItems(texts(options1Items));
        // Column one must be filled and positioned before the cascade, because refreshOption2
        // reads its current index.
        wvOption1.setCurrentItem(mPickerOptions.option1);
        refreshOption2(mPickerOptions.option2, mPickerOptions.option3);
    }

    /**
     * 按第一列的选中项换第二列，并选中 option2
     */
    private void refreshOption2(int option2, int option3) {
        // For example, options2Items [[a1, a2], [b1]] with column one at 1 gives [b1]; an index
        // past the end gives an empty column.
        wvOption2.setItems(texts(child(mOptions2Items, wvOption1.getCurrentItem())));
        wvOption2.setCurrentItem(option2);
        refreshOption3(option3);
    }

    /**
     * 按第一、二列的选中项换第三列，并选中 option3
     */
    private void refreshOption3(int option3) {
        wvOption3.setItems(texts(child(child(mOptions3Items, wvOption1.getCurrentItem()), wvOption2.getCurrentItem())));
        wvOption3.setCurrentItem(option3);
    }

    private static <E> E child(List<E> list, int index) {
        // Returns null for a null list or an index outside it, and texts() turns that null into an
        // empty list.
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    private List<String> texts(List<T> list) {
        List<String> texts = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                // Non-Map items fall back to toString() even when isMap is true, and a missing
                // name or a null item shows as empty text.
                if (isMap && item instanceof Map) {
                    Object name = ((Map<?, ?>) item).get("name");
                    texts.add(name == null ? "" : name.toString());
                } else {
                    texts.add(item == null ? "" : item.toString());
                }
            }
        }
        return texts;
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.optionsSelectListener != null) {
            // Reports each wheel's current index, hidden columns included.
            mPickerOptions.optionsSelectListener.onOptionsSelect(wvOption1.getCurrentItem(),
                    wvOption2.getCurrentItem(), wvOption3.getCurrentItem(), v);
        }
    }

    @Override
    protected void onCancelled() {
        if (mPickerOptions.optionsCancelListener != null) {
            mPickerOptions.optionsCancelListener.onOptionsCancel();
        }
    }
}
