/*
 * Shows a list of image addresses, one picture per row, loading each string into the row's
 * rounded-corner image view.
 */
package com.caldanor.vista.labor.module.menu.law.adapter;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.view.CornerAllImageView;

import java.util.List;

public class AskDetailsPicAdapter extends BaseQuickAdapter<String,
        BaseViewHolder> {
    private RequestManager glide;

    public AskDetailsPicAdapter(int layoutResId, List<String>
            data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each item string is passed as is to the loader, with icon_activity_item_default as the
        // placeholder image.
        GlideShowUtils.GlidePicture(glide, item, (CornerAllImageView) helper.getView(R.id.iv_item),R.drawable.icon_activity_item_default,false);

    }

}
