/*
 * Shows each selected group name as a plain label. The adapter only sets text: there is no click
 * handling and no selection state.
 */
package com.caldanor.vista.labor.module.menu.work.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;

import java.util.List;

/**
 * 已选的十大群体名称标签（只展示）
 */
public class UserDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public UserDetailAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content, TextUtil.isEmptyConvert(item));
    }
}
