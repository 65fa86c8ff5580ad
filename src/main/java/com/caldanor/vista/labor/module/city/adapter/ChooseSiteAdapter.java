/*
 * Binds each SiteListBean to a row showing name, explanation and logo, styling the row by its
 * selected flag. The Glide request manager is supplied by the caller, so logo loads are tied to
 * that caller's lifecycle.
 */
package com.caldanor.vista.labor.module.city.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.city.bean.SiteListBean;

import java.util.List;

/**
 * 可选站点列表：选中的站点红底白字
 */
public class ChooseSiteAdapter extends BaseQuickAdapter<SiteListBean, BaseViewHolder> {
    private RequestManager glide;

    public ChooseSiteAdapter(int layoutResId, List<SiteListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, SiteListBean item) {
        helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getName()));
        helper.setText(R.id.tv_explain, TextUtil.isEmptyConvert(item.getSiteExplain()));
        // The logo view is cast to ImageView, so the row layout must use an ImageView for iv_logo.
        GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(item.getLogo()), (ImageView) helper.getView(R.id.iv_logo), R.drawable.icon_menu_default_small, true);
        // Both branches set the background and both text colors, so a recycled row never keeps the
        // colors of the item it showed before. Selected rows get a red background with white text,
        // and others a gray background with dark and gray text.
        if (item.isSelected()) {
            helper.setBackgroundRes(R.id.ll_site, R.drawable.sh_all_red_8);
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.white));
            helper.setTextColor(R.id.tv_explain, ContextCompat.getColor(mContext, R.color.white));
        } else {
            helper.setBackgroundRes(R.id.ll_site, R.drawable.sh_all_gray_8_3);
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.black_141414));
            helper.setTextColor(R.id.tv_explain, ContextCompat.getColor(mContext, R.color.gray_787878));
        }
    }
}
