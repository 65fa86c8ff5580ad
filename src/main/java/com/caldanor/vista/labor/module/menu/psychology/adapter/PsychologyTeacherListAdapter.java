/*
 * Lists counselors with a name, time, title, question count and avatar, and gives each row an ask
 * button. The button is collapsed on the row whose member code matches the logged-in user's code.
 * Its taps reach the host through BaseQuickAdapter's child-click callback.
 */
package com.caldanor.vista.labor.module.menu.psychology.adapter;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.newpsy.model.PsyConsultTeacherBean;

import java.util.List;

public class PsychologyTeacherListAdapter extends BaseQuickAdapter<PsyConsultTeacherBean.DataDTO.ListDTO, BaseViewHolder> {
    private RequestManager glide;
    public PsychologyTeacherListAdapter(int layoutResId, List<PsyConsultTeacherBean.DataDTO.ListDTO> data,RequestManager glide) {
        super(layoutResId, data);
        this.glide=glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, PsyConsultTeacherBean.DataDTO.ListDTO item) {
        helper.setText(R.id.tv_username, TextUtil.isEmptyConvert(item.getName()));
        helper.setText(R.id.tv_time,item.getTime());
        helper.setText(R.id.tv_work_level, TextUtil.isEmptyConvert(item.getTitle()));
        helper.setText(R.id.tv_ask_count, TextUtil.isEmptyConvert(item.getCnt()));
        GlideShowUtils.GlidePicture(glide,TextUtil.isEmptyConvert(item.getUrl()),(ImageView) helper.getView(R.id.iv_header),R.drawable.icon_default_header, true);
        // Equal codes mark the logged-in user's own entry, so tv_ask is made GONE there; every
        // other row shows it.
        if (UserInfoManager.getUserCode(mContext).equals(item.getMemberCode())) {
            helper.setGone(R.id.tv_ask, false);
        } else {
            helper.setVisible(R.id.tv_ask, true);
        }
        // Added even when tv_ask is GONE, but a gone view takes no taps, so only visible buttons
        // reach the host.
        helper.addOnClickListener(R.id.tv_ask);

    }
}
