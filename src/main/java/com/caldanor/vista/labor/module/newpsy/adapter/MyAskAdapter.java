/*
 * Binds each question entry of a MyAskList page to one list row, filling the avatar, nickname, a
 * labelled view count, content text and time. The fragment that owns the list supplies the data
 * and layout id, and this class only maps fields to views.
 */
package com.caldanor.vista.labor.module.newpsy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.newpsy.model.MyAskList;

import java.util.List;

public class MyAskAdapter extends BaseQuickAdapter<MyAskList.DataDTO.ListDTO, BaseViewHolder> {
    public MyAskAdapter(int layoutResId, List<MyAskList.DataDTO.ListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyAskList.DataDTO.ListDTO listDTO) {
        // The default header drawable is passed as both the placeholder argument and the error
        // image argument.
        GlideUtils.loadNormalImgWithPlaceholderOrError(mContext, listDTO.getAvatar(), R.drawable.icon_default_header,
                R.drawable.icon_default_header, baseViewHolder.getView(R.id.ivNewsIcon));
        baseViewHolder.setText(R.id.tvNewsTitle, TextUtil.isEmptyConvert(listDTO.getNickname()));
        baseViewHolder.setText(R.id.tvNewsLook, TextUtil.isEmptyConvert("浏览量："+listDTO.getCount()));
        baseViewHolder.setText(R.id.tvNewsContent, TextUtil.isEmptyConvert(listDTO.getContent()));
        baseViewHolder.setText(R.id.tvNewsTime, TextUtil.isEmptyConvert(listDTO.getTime()));
    }
}
