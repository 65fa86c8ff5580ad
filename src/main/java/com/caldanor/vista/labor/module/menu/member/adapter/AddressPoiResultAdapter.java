/*
 * Binds each POI search result to a row that shows the result's title and snippet, with a radio
 * button that mirrors the bean's selected flag. Taps on that radio button go to the host through
 * the adapter's child-click listener, so the host can change which result is selected.
 */
package com.caldanor.vista.labor.module.menu.member.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.menu.member.bean.PoiResultBean;

import java.util.List;

public class AddressPoiResultAdapter extends BaseQuickAdapter<PoiResultBean, BaseViewHolder> {

    public AddressPoiResultAdapter(int layoutResId, List<PoiResultBean> data) {
        super(layoutResId, data);
        this.mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiResultBean item) {
        // Each bean must carry a non-null inner item, because both text fields are read from it.
        helper.setText(R.id.tvAddress, item.getItem().getTitle());
        helper.setText(R.id.tvDetailAddress, item.getItem().getSnippet());
        helper.setChecked(R.id.rbCheck, item.isSelected());
        helper.addOnClickListener(R.id.rbCheck);

    }

}
