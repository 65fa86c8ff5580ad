/*
 * Binds one app tile: an operation icon picked from the item's state, the module name in its own
 * colour when that colour parses, and the module icon loaded through Glide. Clicks on the
 * operation icon are registered as child clicks, so MainAllModuleListAdapter can tell them apart
 * from taps on the tile.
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

/**
 * 全部应用的应用格子：state "0"正常，"1"可移除(减号)，"2"可添加(加号)
 */
public class MainAllModuleAdapter extends BaseQuickAdapter<MainMenuBean, BaseViewHolder> {
    private RequestManager glide;

    public MainAllModuleAdapter(int layoutResId, List<MainMenuBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainMenuBean item) {
        // A null state falls into the else branch and shows the add icon, the same as any value
        // other than "0" or "1".
        if ("0".equals(item.getState())) {
            helper.setGone(R.id.iv_module_operation, false);
        } else {
            if ("1".equals(item.getState())) {
                helper.setImageResource(R.id.iv_module_operation, R.drawable.icon_main_module_remove);
            } else {
                helper.setImageResource(R.id.iv_module_operation, R.drawable.icon_main_module_add);
            }
            // setGone(id, true) makes the icon visible; the "0" case uses GONE, so the tile leaves
            // no space for it.
            helper.setGone(R.id.iv_module_operation, true);
        }
        helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getModuleName()));
        if (!TextUtil.isEmpty(item.getModuleColor())) {
            // Color.parseColor throws IllegalArgumentException for text it cannot read, so a bad
            // moduleColor falls back to black instead of crashing the list.
            try {
                helper.setTextColor(R.id.tv_name, Color.parseColor(item.getModuleColor()));
            } catch (IllegalArgumentException e) {
                helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.black_141414));
            }
        } else {
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.black_141414));
        }
        GlideShowUtils.GlidePicture(glide, item.getModuleIcon(), (ImageView) helper.getView(R.id.iv_icon), R.drawable.icon_menu_default_small, true);
        helper.addOnClickListener(R.id.iv_module_operation);
    }
}
