/*
 * Binds one entry of a cadre-module group into a grid cell. The entry's app name fills the label,
 * its optional colour string tints that label, and its logo loads through the supplied Glide
 * request manager with a default menu icon as placeholder. CadreAdministrationMainAdapter creates
 * one of these for each group row.
 */
package com.caldanor.vista.labor.module.cadre.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.main.fragment.bean.MainFragmentBean;

import java.util.List;

public class CadreAdministrationItemAdapter extends BaseQuickAdapter<MainFragmentBean.DataBean.CadreCommonModBean, BaseViewHolder> {

    private RequestManager glide;

    public CadreAdministrationItemAdapter(int layoutId, List<MainFragmentBean.DataBean.CadreCommonModBean> data, RequestManager glide) {
        super(layoutId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainFragmentBean.DataBean.CadreCommonModBean item) {
        helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getAppName()));
        // A non-empty nameColor goes straight to Color.parseColor, so it must be a colour string
        // such as "#FF3300"; an unparseable value throws IllegalArgumentException instead of
        // falling back. When TextUtil.isEmpty reports it empty, the label uses the black_141414
        // colour resource.
        if (!TextUtil.isEmpty(item.getNameColor()))
            helper.setTextColor(R.id.tv_name, Color.parseColor(item.getNameColor()));
        else
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.black_141414));
        GlideShowUtils.GlidePicture(glide, item.getLogo(), (ImageView) helper.getView(R.id.iv_icon), R.drawable.icon_menu_default_small, true);
    }

}
