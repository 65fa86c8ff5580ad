/*
 * Fills one row of a paid-question list from a PsyAskBean entry: poster identity, content, time, a
 * count and up to three attached images. The anonymous flag decides the identity, and the number
 * of file URLs picks one of two image layouts. Rows are recycled, so each branch resets the
 * visibility of every view it might hide.
 */
package com.caldanor.vista.labor.module.newpsy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.view.CircleImageView;
import com.caldanor.vista.labor.module.newpsy.model.PsyAskBean;

import java.util.List;

public class PayAskAdapter extends BaseQuickAdapter<PsyAskBean.DataDTO.ListDTO, BaseViewHolder> {
    public PayAskAdapter(int layoutResId, List<PsyAskBean.DataDTO.ListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PsyAskBean.DataDTO.ListDTO listDTO) {
        ImageView pic1 = baseViewHolder.getView(R.id.iv_pic_1);
        ImageView pic2 = baseViewHolder.getView(R.id.iv_pic_2);
        ImageView pic3 = baseViewHolder.getView(R.id.iv_pic_3);
        ImageView ivMessage = baseViewHolder.getView(R.id.iv_message);
        LinearLayout llPic = baseViewHolder.getView(R.id.ll_pic);
        baseViewHolder.setText(R.id.tv_content,TextUtil.isEmptyConvert(listDTO.getContent()));
        baseViewHolder.setText(R.id.tv_time,TextUtil.isEmptyConvert(listDTO.getTime()));
        // Only the exact string 0 shows the real identity. A null or any other value takes the
        // anonymous branch, because equals is called on the literal.
        if("0".equals(listDTO.getIsAnonymous())){
            // With this holder's setGone the flag means visible, so true shows the organisation
            // name here and false hides it in the anonymous branch.
            baseViewHolder.setGone(R.id.tv_organ_name,true);
            baseViewHolder.setText(R.id.tv_name,TextUtil.isEmptyConvert(listDTO.getNickname()));
            baseViewHolder.setText(R.id.tv_organ_name,TextUtil.isEmptyConvert(listDTO.getOrganName()));
            GlideUtils.loadNormalImgWithPlaceholderOrError(mContext, listDTO.getAvatar(), R.drawable.icon_default_header,
                    R.drawable.icon_default_header, baseViewHolder.getView(R.id.iv_header));
        }else{
            baseViewHolder.setGone(R.id.tv_organ_name,false);
            // The header is set back to the default drawable so that a recycled row cannot keep
            // showing another poster's avatar.
            baseViewHolder.setText(R.id.tv_name,R.string.anonymous_username);
            ((CircleImageView)baseViewHolder.getView(R.id.iv_header)).setImageResource(R.drawable.icon_default_header);
        }

        List<String> files = listDTO.getFiles();
        if(files != null && files.size() > 0){
            // For example, one URL shows only the large ivMessage image. Two URLs fill pic1 and
            // pic2 and make pic3 invisible, so the row keeps its spacing. Three or more fill all
            // three thumbnails and ignore the rest.
            switch (files.size()){
                case 1:
                    llPic.setVisibility(View.GONE);
                    ivMessage.setVisibility(View.VISIBLE);
                    GlideUtils.loadNormalImgWithPlaceholderOrError(mContext, files.get(0), R.drawable.icon_activity_item_default
                            , R.drawable.icon_activity_item_default, ivMessage);
                    break;
                case 2:
                    ivMessage.setVisibility(View.GONE);
                    llPic.setVisibility(View.VISIBLE);
                    pic3.setVisibility(View.INVISIBLE);
                    GlideUtils.loadNormalImgWithPlaceholderOrError(mContext, files.get(0), R.drawable.icon_activity_item_default
                            , R.drawable.icon_activity_item_default, pic1);
                    GlideUtils.loadNormalImgWithPlaceholderOrError(mContext, files.get(1), R.drawable.icon_activity_item_default
                            , R.drawable.icon_activity_item_default, pic2);
                    break;
                default:
                    ivMessage.setVisibility(View.GONE);
                    llPic.setVisibility(View.VISIBLE);
                    // pic3 is made visible again because an earlier two-image binding of this
                    // holder may have left it invisible.
                    pic3.setVisibility(View.VISIBLE);
                    GlideUtils.loadNormalImgWithPlaceholderOrError(mContext, files.get(0), R.drawable.icon_activity_item_default
                            , R.drawable.icon_activity_item_default, pic1);
                    GlideUtils.loadNormalImgWithPlaceholderOrError(mContext, files.get(1), R.drawable.icon_activity_item_default
                            , R.drawable.icon_activity_item_default, pic2);
                    GlideUtils.loadNormalImgWithPlaceholderOrError(mContext, files.get(2), R.drawable.icon_activity_item_default
                            , R.drawable.icon_activity_item_default, pic3);
                    break;
            }
        }else{
            ivMessage.setVisibility(View.GONE);
            llPic.setVisibility(View.GONE);
        }

        // String.valueOf turns the count into text, so the CharSequence setText is used rather
        // than the overload that reads an int as a string resource id.
        baseViewHolder.setText(R.id.tv_count,String.valueOf(listDTO.getCount()));

        // Registering these ids sends taps on the three thumbnails and the single large image to
        // the adapter's item-child click callback, along with the row position.
        baseViewHolder.addOnClickListener(R.id.iv_pic_1);
        baseViewHolder.addOnClickListener(R.id.iv_pic_2);
        baseViewHolder.addOnClickListener(R.id.iv_pic_3);
        baseViewHolder.addOnClickListener(R.id.iv_message);
    }
}
