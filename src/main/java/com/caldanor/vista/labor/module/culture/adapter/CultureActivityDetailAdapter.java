/*
 * Fills one row per attendee record with the user's name, phone, scan time and labor name, each
 * placed straight into its own text view; the caller chooses the row layout, which must contain
 * all four ids.
 */
package com.caldanor.vista.labor.module.culture.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.culture.model.ActivityDetailBean;

import java.util.List;

public class CultureActivityDetailAdapter extends BaseQuickAdapter<ActivityDetailBean.DataDTO.RecordsDTO, BaseViewHolder> {
    public CultureActivityDetailAdapter(int layoutResId, @Nullable List<ActivityDetailBean.DataDTO.RecordsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ActivityDetailBean.DataDTO.RecordsDTO friendsLinkBean) {
        // Values are set exactly as the record returns them, with no formatting and no null
        // checks, so the row shows whatever the record holds.
        baseViewHolder.setText(R.id.tvContentName, friendsLinkBean.getUserName());
        baseViewHolder.setText(R.id.tvContentPhone, friendsLinkBean.getUserPhone());
        baseViewHolder.setText(R.id.tvContentDetailTime, friendsLinkBean.getScanTime());
        baseViewHolder.setText(R.id.tvContentGong, friendsLinkBean.getLaborName());
    }
}
