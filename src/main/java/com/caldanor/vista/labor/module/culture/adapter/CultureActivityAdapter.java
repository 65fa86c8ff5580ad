/*
 * Binds each activity record to one list row, showing its title and its start-to-end time span;
 * the caller supplies the row layout, which must contain both text views used here.
 */
package com.caldanor.vista.labor.module.culture.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.culture.model.CultureActivityBean;

import java.util.List;

public class CultureActivityAdapter extends BaseQuickAdapter<CultureActivityBean.DataDTO.RecordsDTO, BaseViewHolder> {
    public CultureActivityAdapter(int layoutResId, @Nullable List<CultureActivityBean.DataDTO.RecordsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, CultureActivityBean.DataDTO.RecordsDTO friendsLinkBean) {
        baseViewHolder.setText(R.id.tvContentTitle, friendsLinkBean.getTitle());
        // Start and end are joined with a fixed separator by string concatenation, so a null time
        // shows up as the word null rather than as a blank.
        baseViewHolder.setText(R.id.tvContentTime, friendsLinkBean.getStartTime()+" 至 "+friendsLinkBean.getEndTime());
    }
}
