/*
 * Binds each order record to one list row: name, phone and labor name as plain text, plus a status
 * badge whose text, colour and background all follow the record's state string.
 */
package com.caldanor.vista.labor.module.culture.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.culture.model.CultureOrderBean;

import java.util.List;

public class CultureOrderAdapter extends BaseQuickAdapter<CultureOrderBean.DataDTO.RecordsDTO, BaseViewHolder> {
    public CultureOrderAdapter(int layoutResId, @Nullable List<CultureOrderBean.DataDTO.RecordsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, CultureOrderBean.DataDTO.RecordsDTO friendsLinkBean) {
        baseViewHolder.setText(R.id.tvContentName, friendsLinkBean.getUserName());
        baseViewHolder.setText(R.id.tvContentPhone, friendsLinkBean.getUserPhone());
        baseViewHolder.setText(R.id.tvContentDetailTime, friendsLinkBean.getLaborName());
        String state=friendsLinkBean.getState();
        TextView view= baseViewHolder.getView(R.id.tvHeStatus);

        // Comparing from the literal side keeps a null state from throwing. Only "0" and "1" are
        // handled; for any other state, null included, nothing is set here, so the badge keeps
        // whatever text and style the reused row view already had.
        if ("0".equals(state)) {
            view.setText("未核销");
            baseViewHolder.setTextColor(R.id.tvHeStatus,mContext.getResources().getColor(R.color.wei_he));
            view.setBackgroundResource(R.drawable.shape_bt_no_he);
        }else if ("1".equals(state)){

            view.setText("已核销");
            baseViewHolder.setTextColor(R.id.tvHeStatus,mContext.getResources().getColor(R.color.yi_he));
            view.setBackgroundResource(R.drawable.shape_bt_he);
        }
    }
}
