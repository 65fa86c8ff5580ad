/*
 * Binds each business service module to a row: its name, a name color taken from the item, and its
 * logo loaded through the caller's Glide manager.
 */
package com.caldanor.vista.labor.module.main.fragment.help.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.main.fragment.bean.MainFragmentBean;

import java.util.List;

/**
 * 创业求助-创业服务模块
 */
public class HelpStartBusinessModuleAdapter extends BaseQuickAdapter<MainFragmentBean.DataBean.BusinessModBean, BaseViewHolder> {

  private RequestManager glide;

    public HelpStartBusinessModuleAdapter(int layoutResId, List<MainFragmentBean.DataBean.BusinessModBean> data,RequestManager glide) {
        super(layoutResId, data);
        this.glide =glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainFragmentBean.DataBean.BusinessModBean item) {
        helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getAppName()));
        // A color string that TextUtil.isEmpty reports as empty goes straight to gray_666666
        // without being parsed.
        if(TextUtil.isEmpty(item.getNameColor())){
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext,R.color.gray_666666));
        }else{
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and some color names.
            // Anything else, for example "#12", throws IllegalArgumentException, which is caught
            // here so the row still gets the gray default instead of failing the bind.
            try {
                helper.setTextColor(R.id.tv_name,Color.parseColor(item.getNameColor()));
            } catch (IllegalArgumentException e) {
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext,R.color.gray_666666));
            }
        }
        GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(item.getLogo()), (ImageView) helper.getView(R.id.iv_icon));
    }
}
