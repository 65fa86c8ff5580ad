/*
 * Binds a per-user ranking list. As in the organisation ranking, the rank comes from the row's
 * adapter position: the first three rows get a rank image and later rows get their one-based
 * position as text. Each row also shows the user's total, the user name after it passes through
 * TextUtil.desensitizationName, and the labor name.
 */
package com.caldanor.vista.labor.module.runningmap.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.runningmap.model.SportRankBean;

import java.util.List;

public class RankAdapter extends BaseQuickAdapter<SportRankBean.DataDTO.UserListDTO, BaseViewHolder> {
    public RankAdapter(int layoutResId, List<SportRankBean.DataDTO.UserListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SportRankBean.DataDTO.UserListDTO item) {
        ImageView ivRankImg = helper.getView(R.id.ivRankImg);
        TextView tvRankPosition = helper.getView(R.id.ivRankPosition);

        // Every branch sets both views' visibility, because a recycled row can move between the
        // image and number cases. INVISIBLE keeps the image's width, so the columns line up.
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
            // The position is zero-based, and the int addition happens before concatenation, so
            // the row at position 3 reads "4".
            tvRankPosition.setText(adapterPosition + 1 + "");
        }
        helper.setText(R.id.ivRankGrade, item.getTotalNum());
        // The raw user name is never set on the view; only the result of desensitizationName is
        // displayed.
        helper.setText(R.id.ivRankName, TextUtil.desensitizationName(item.getUserName()));
        helper.setText(R.id.ivRankGe, item.getLaborName());
    }
}
