/*
 * Shows one picture per row from LocalMedia items and gives every row a remove button. Glide loads
 * each item's path into the row's image view.
 */
package com.caldanor.vista.labor.module.team.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 日志图片：本地选择的图片和服务器已有的图片（路径为网址），每张可删除；添加按钮是列表的footer
 */
public class PictureAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public PictureAdapter(int layoutResId, List<LocalMedia> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        // The same load call handles both a local file path and a web address, because Glide takes
        // either as a string source.
        Glide.with(mContext).load(item.getPath()).into((ImageView) helper.getView(R.id.iv_add_pic));
        // The remove icon is made visible on every bound row without any condition, so any picture
        // can be removed.
        helper.setVisible(R.id.iv_remove, true);
        helper.addOnClickListener(R.id.iv_remove);
    }
}
