/*
 * Binds a list of strings to rows inflated from the layout resource given to the constructor,
 * through the BaseQuickAdapter base class.
 */
package com.caldanor.vista.labor.module.menu.marry.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MarryAtyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MarryAtyAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String testBean) {

    }
}
