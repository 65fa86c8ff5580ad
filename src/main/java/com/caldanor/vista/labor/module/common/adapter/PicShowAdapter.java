/*
 * List adapter for a row of picked images plus an add tile: each item either loads its file path
 * with Glide and shows a remove button, or shows the add icon with the remove button hidden.
 */
package com.caldanor.vista.labor.module.common.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PicShowAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    public PicShowAdapter(int layoutResId, List<LocalMedia> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        // A position of -1 marks the add placeholder entry rather than a picked image.
        if (item.getPosition() != -1) {
            Glide.with(mContext).load(item.getPath()).into((ImageView) helper.getView(R.id.iv_add_pic));
            helper.setVisible(R.id.iv_remove, true);
        } else {
            Glide.with(mContext).load(R.drawable.icon_add_pic_2).into((ImageView) helper.getView(R.id.iv_add_pic));
            helper.setVisible(R.id.iv_remove, false);
        }
        // The remove click is registered on every row, including the add tile where the button is
        // hidden.
        helper.addOnClickListener(R.id.iv_remove);

    }
}
