/*
 * Shows one counselor per row with a name and an avatar, loaded through a Glide RequestManager
 * that the caller supplies.
 */
package com.caldanor.vista.labor.module.menu.psychology.adapter;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.menu.psychology.bean.PsychologyTeacherListBean;

import java.util.List;

public class PsychologyConsultationPeopleAdapter extends BaseQuickAdapter<PsychologyTeacherListBean.DataBeanX.ListBean, BaseViewHolder> {
    private RequestManager glide;

    public PsychologyConsultationPeopleAdapter(int layoutResId, List<PsychologyTeacherListBean.DataBeanX.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, PsychologyTeacherListBean.DataBeanX.ListBean item) {
        helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getName()));

        // The icon URL goes through TextUtil.isEmptyConvert before loading, and
        // icon_default_header is passed to GlideShowUtils for this view. Unlike the question
        // adapters, the view is cast to a plain ImageView rather than a CircleImageView.
        GlideShowUtils.GlidePicture(glide,TextUtil.isEmptyConvert(item.getIcon()),(ImageView) helper.getView(R.id.iv_header),R.drawable.icon_default_header,true);

    }
}
