/*
 * Renders one row per course period, giving the period whose play flag is set a highlighted
 * background and color and prefixing every name with its one-based position. The adapter holds no
 * state of its own, so which row is highlighted depends only on the flags in the items, and a
 * different highlight needs changed flags and a rebind.
 */
package com.caldanor.vista.labor.module.video.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.video.model.VideoAllBean;

import java.util.List;

public class VideoPlayAdapter extends BaseQuickAdapter<VideoAllBean.DataDTO.CoursePeriodListDTO, BaseViewHolder> {
    public VideoPlayAdapter(int layoutResId, @Nullable List<VideoAllBean.DataDTO.CoursePeriodListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoAllBean.DataDTO.CoursePeriodListDTO item) {
        TextView tvVideoName = helper.getView(R.id.tvVideoName);
        // The number comes from the holder's place in the list, not from the item, so a row at
        // zero-based index 4 is shown as "05-" whatever period it holds.
        int position = helper.getAdapterPosition() + 1;
        if(item.isPlay()){
            tvVideoName.setBackgroundResource(R.drawable.video_choose_back);
            tvVideoName.setTextColor(mContext.getResources().getColor(R.color.history_color));
        }else{
            tvVideoName.setBackgroundResource(R.drawable.video_no_choose_back);
            tvVideoName.setTextColor(mContext.getResources().getColor(R.color.common_text_color));
        }
        // Episodes count from 1, so the first row reads "01-" and the ninth "09-"; from 10 on no
        // zero is prepended, e.g. "12-".
        if(position < 10){
            tvVideoName.setText("0"+position+"-"+item.getPeriodName());
        }else{
            tvVideoName.setText(""+position+"-"+item.getPeriodName());
        }

    }
}
