/*
 * Binds shop assistant rows with name, phone and avatar, and exposes a delete button as a child
 * click. The caller supplies the Glide RequestManager, and every avatar load uses it.
 */
package com.caldanor.vista.labor.module.writeOff.adapter;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.writeOff.bean.WriteOffShopAssistantListBean;

import java.util.List;

/**
 * 店员列表
 */
public class WriteOffPersonAdapter extends BaseQuickAdapter<WriteOffShopAssistantListBean.DataBean.ListBean, BaseViewHolder> {
    private RequestManager glide;

    public WriteOffPersonAdapter(int layoutResId, List<WriteOffShopAssistantListBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, WriteOffShopAssistantListBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getUserName()));
        helper.setText(R.id.tv_phone, TextUtil.isEmptyConvert(item.getPhone()));
        // Avatars load through GlideShowUtils, with icon_default_header passed as the default
        // image.
        GlideShowUtils.GlidePicture(glide, item.getHeadAvatar(), helper.getView(R.id.iv_header), R.drawable.icon_default_header, true);
        // Registering tv_delete sends its taps to the adapter's child-click listener instead of
        // the row click, so the owning screen can tell a delete by the view id.
        helper.addOnClickListener(R.id.tv_delete);
    }
}
