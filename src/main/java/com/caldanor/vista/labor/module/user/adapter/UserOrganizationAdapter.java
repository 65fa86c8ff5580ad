/*
 * Lists union names as plain strings, one per row in tv_union_name, and hides travel_view on the
 * first row only.
 */
package com.caldanor.vista.labor.module.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;

import java.util.List;

public class UserOrganizationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Same list reference that is passed to the superclass.
     */
    private List<String> date;

    public UserOrganizationAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.date=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Position 0 makes travel_view GONE and every later row makes it VISIBLE. Both branches
        // are needed because rows are reused across positions.
        if (helper.getLayoutPosition() == 0){
            helper.setGone(R.id.travel_view, false);
        }else{
            helper.setVisible(R.id.travel_view, true);
        }
        helper.setText(R.id.tv_union_name, item);
    }

}
