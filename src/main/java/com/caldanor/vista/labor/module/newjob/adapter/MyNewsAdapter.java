/*
 * Binds each news entry into a row with the poster's avatar, user name, view count, content and
 * creation time.
 */
package com.caldanor.vista.labor.module.newjob.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.newjob.model.MyZiBean;

import java.util.List;

public class MyNewsAdapter extends BaseQuickAdapter<MyZiBean.SmallNewsBean, BaseViewHolder> {
    public MyNewsAdapter(int layoutResId, List<MyZiBean.SmallNewsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyZiBean.SmallNewsBean item) {
        // Glide loads the avatar through GlideUtils using the adapter's mContext, with the default
        // header drawable as both placeholder and error image.
        GlideUtils.loadNormalImgWithPlaceholderOrError(mContext, item.getHeadImage(), R.drawable.icon_default_header,
                R.drawable.icon_default_header, (ImageView) helper.getView(R.id.ivNewsIcon));

        helper.setText(R.id.tvNewsTitle, TextUtil.isEmptyConvert(item.getUserName()));
        // The view count is appended to a fixed label before conversion, so the converted string
        // always contains that label.
        helper.setText(R.id.tvNewsLook, TextUtil.isEmptyConvert("浏览量：" + item.getViews()));
        helper.setText(R.id.tvNewsContent, TextUtil.isEmptyConvert(item.getContent()));
        helper.setText(R.id.tvNewsTime, TextUtil.isEmptyConvert(item.getCreateTime()));
    }
}
