/*
 * Shows filter options as a single-choice list. Each row's name text takes its selected state from
 * its bean's flag. A tap, or a call to selectItem, sets the flag on the chosen bean, clears it on
 * every other bean, and then redraws all rows.
 */
package com.caldanor.vista.labor.module.menu.marry.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.menu.marry.bean.MarryFilterBean;

import java.util.List;

/**
 * @description: 婚恋筛选适配器
 */
public class MarryFilterAdapter extends BaseQuickAdapter<MarryFilterBean,BaseViewHolder> {

    /**
     * The same list handed to the base class, kept so the selection loops change the very beans
     * the rows are drawn from.
     */
    private List<MarryFilterBean> mData;
    public MarryFilterAdapter(int layoutResId, List<MarryFilterBean> data) {
        super(layoutResId, data);
        mData=data;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MarryFilterBean marryFilterBean) {
        TextView tvName=baseViewHolder.getView(R.id.tvName);
        tvName.setText(TextUtil.isEmptyConvert(marryFilterBean.getName()));
        tvName.setSelected(marryFilterBean.isSelected());
    }

    @Override
    public void setOnItemClick(View v, int position) {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setSelected(i==position);
        }
        // Every row is redrawn, so the previously selected row loses its highlight; a position
        // outside the list leaves no item selected.
        notifyDataSetChanged();
        // The flags are updated before the base handler runs, so any item click listener already
        // sees the new selection.
        super.setOnItemClick(v, position);
    }

    /**
     * Sets the selection from code without firing any click listener; for example, position 2 in a
     * four-item list leaves only index 2 selected.
     */
    public void selectItem(int position){
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setSelected(i==position);
        }
        notifyDataSetChanged();
    }
}
