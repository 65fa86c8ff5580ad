/*
 * Binds each MainMenuBean to one menu cell through BaseQuickAdapter's convert callback. Each cell
 * gets a badge for test entries, the module name and icon, a text color taken from the bean or a
 * default, and a red dot used only by the "more" entry.
 */
package com.caldanor.vista.labor.module.main.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.main.bean.MainMenuBean;

import java.util.List;

public class MainMenuAdapter extends BaseQuickAdapter<MainMenuBean,BaseViewHolder> {
    private RequestManager glide;
    public MainMenuAdapter(int layoutResId, List<MainMenuBean> data,RequestManager glide) {
        super(layoutResId, data);
        this.glide=glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainMenuBean item) {
         // Only isTest equal to 1 shows the experience badge; setVisible(false) makes it
         // INVISIBLE, so the cell keeps its space.
         if (item.getIsTest()==1){
             helper.setVisible(R.id.iv_menu_experience,true);

        }else {
             helper.setVisible(R.id.iv_menu_experience,false);
         }
         helper.setText(R.id.tv_menu_item,item.getModuleName());

        GlideShowUtils.GlidePicture(glide,item.getModuleIcon(),(ImageView) helper.getView(R.id.iv_menu_item),R.drawable.icon_menu_default,true);

        if (!TextUtil.isEmpty(item.getModuleColor())) {
            // Color.parseColor throws IllegalArgumentException when the stored value is not a
            // parseable color such as "#RRGGBB".
            helper.setTextColor(R.id.tv_menu_item,Color.parseColor(item.getModuleColor()));
        }else {
            helper.setTextColor(R.id.tv_menu_item,mContext.getResources().getColor(R.color.black_141414));
        }
        // The dot appears only when the module code is "more" and isShowDifferentRed is true;
        // every other case makes it GONE.
        if ("more".equals(item.getModuleAppCode())){
            if (item.isShowDifferentRed()){
                helper.setVisible(R.id.iv_red_point,true);
            }else {
                helper.setGone(R.id.iv_red_point,false);
            }
        }else {
            helper.setGone(R.id.iv_red_point,false);
        }

    }
}
