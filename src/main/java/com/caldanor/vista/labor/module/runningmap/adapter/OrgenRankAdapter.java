/*
 * Binds an organisation ranking list. Each row's rank is taken from its adapter position rather
 * than from the item. The first three positions show a rank image, and later positions show a
 * numeric label. The organisation name and a total, with its fractional tail trimmed, fill the
 * rest of the row.
 */
package com.caldanor.vista.labor.module.runningmap.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.runningmap.model.SportOrgenRankBean;

import java.util.List;

public class OrgenRankAdapter extends BaseQuickAdapter<SportOrgenRankBean.DataBean.RankListBean, BaseViewHolder> {
    public OrgenRankAdapter(int layoutResId, List<SportOrgenRankBean.DataBean.RankListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SportOrgenRankBean.DataBean.RankListBean item) {
        ImageView ivRankImg = helper.getView(R.id.ivRankImg);
        TextView tvRankPosition = helper.getView(R.id.ivRankPosition);

        // Positions 0, 1 and 2 swap the number label for one of three rank drawables. The image is
        // hidden with INVISIBLE rather than GONE, so it still holds its space and the later rows
        // stay aligned.
        int adapterPosition = helper.getAdapterPosition();
        if (adapterPosition == 0) {
            ivRankImg.setVisibility(View.VISIBLE);
            tvRankPosition.setVisibility(View.GONE);
            ivRankImg.setImageResource(R.drawable.ic_rank_jin);
        } else if (adapterPosition == 1) {
            ivRankImg.setVisibility(View.VISIBLE);
            tvRankPosition.setVisibility(View.GONE);
            ivRankImg.setImageResource(R.drawable.ic_rank_yin);
        } else if (adapterPosition == 2) {
            ivRankImg.setVisibility(View.VISIBLE);
            tvRankPosition.setVisibility(View.GONE);
            ivRankImg.setImageResource(R.drawable.ic_rank_tong);
        } else {
            ivRankImg.setVisibility(View.INVISIBLE);
            tvRankPosition.setVisibility(View.VISIBLE);
            // The additions run left to right, so the int sum is computed before string
            // concatenation: position 3 shows "4", not "31".
            tvRankPosition.setText(adapterPosition + 1 + "");
        }

        helper.setText(R.id.ivRankName, item.getOrganName());

        // When the total contains a dot, the last two characters are dropped, so "12.0" is shown
        // as "12". A total without a dot is shown as given.
        if (item.getTotalNum().contains(".")) {
            helper.setText(R.id.ivRankGe, item.getTotalNum().substring(0, item.getTotalNum().length() - 2));
        } else {
            helper.setText(R.id.ivRankGe, item.getTotalNum());
        }
    }
}
