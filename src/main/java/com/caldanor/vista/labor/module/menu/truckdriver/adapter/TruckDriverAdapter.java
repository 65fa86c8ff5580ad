/*
 * Binds each MainMenuBean to one row of a list. The row's operation icon is hidden, or shows a
 * remove or an add image, depending on the item's state. The name is shown in the item's own
 * color, the row background is chosen from the item's app code, and the module icon is loaded
 * through the Glide request manager the adapter was given. Taps on the operation icon are
 * registered as child clicks, so whoever owns the adapter decides what add or remove does.
 */
package com.caldanor.vista.labor.module.menu.truckdriver.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.main.bean.MainMenuBean;

import java.util.List;

public class TruckDriverAdapter extends BaseQuickAdapter<MainMenuBean, BaseViewHolder> {
    /**
     * Request manager supplied by the caller and reused for every row's icon load.
     */
    private RequestManager glide;

    public TruckDriverAdapter(int layoutResId, List<MainMenuBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainMenuBean item) {
        // A state of "0" hides the operation icon. "1" shows the remove image. Any other value,
        // including null, shows the add image and makes the icon visible again, which matters when
        // a recycled row was hidden before.
        if ("0".equals(item.getState())) {
            helper.setVisible(R.id.iv_module_operation, false);
        } else {
            if ("1".equals(item.getState())) {
                helper.setImageResource(R.id.iv_module_operation, R.drawable.icon_main_module_remove);
            } else {
                helper.setImageResource(R.id.iv_module_operation, R.drawable.icon_main_module_add);
            }
            helper.setVisible(R.id.iv_module_operation, true);
        }
        // isEmptyConvert turns a missing module name into displayable text, so setText never gets
        // null.
        helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getModuleName()));
        // A non-empty module color is parsed with Color.parseColor, such as "#FF0000"; text it
        // cannot parse falls back to black_141414.
        if (!TextUtil.isEmpty(item.getModuleColor())) {
            try {
                helper.setTextColor(R.id.tv_name, Color.parseColor(item.getModuleColor()));
            } catch (IllegalArgumentException e) {
                helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.black_141414));
            }
        } else {
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.black_141414));
        }
        // Runs after the text setup; it only touches the rl_bg background, not the name or icons.
        showState(helper, item);
        // Icon loads through the shared request manager, with icon_menu_default_small as the
        // fallback drawable.
        GlideShowUtils.GlidePicture(glide, item.getModuleIcon(), (ImageView) helper.getView(R.id.iv_icon), R.drawable.icon_menu_default_small, true);
        // Registers the operation icon for child clicks, so the adapter's item-child click
        // listener receives those taps rather than the row's own item click.
        helper.addOnClickListener(R.id.iv_module_operation);
    }

    /**
     * A null or empty app code leaves the rl_bg background unchanged. Each known code picks its
     * own drawable, and any unknown code falls back to icon_staff_activty, the same drawable as
     * "staff_activty".
     */
    private void showState(BaseViewHolder helper, MainMenuBean item) {

        if (!TextUtils.isEmpty(item.getModuleAppCode())) {

            if (item.getModuleAppCode().equals("legal_service")) {
                ((RelativeLayout) helper.getView(R.id.rl_bg)).setBackgroundResource(R.drawable.icon_legal_service);

            } else if (item.getModuleAppCode().equals("psychological")) {
                ((RelativeLayout) helper.getView(R.id.rl_bg)).setBackgroundResource(R.drawable.icon_psychological);

            } else if (item.getModuleAppCode().equals("jiuyechuangye")) {
                ((RelativeLayout) helper.getView(R.id.rl_bg)).setBackgroundResource(R.drawable.icon_jiuyechuangye);

            } else if (item.getModuleAppCode().equals("bfjz")) {
                ((RelativeLayout) helper.getView(R.id.rl_bg)).setBackgroundResource(R.drawable.icon_bfjz);

            } else if (item.getModuleAppCode().equals("yqfk")) {
                ((RelativeLayout) helper.getView(R.id.rl_bg)).setBackgroundResource(R.drawable.icon_yqfk);

            } else if (item.getModuleAppCode().equals("staff_activty")) {
                ((RelativeLayout) helper.getView(R.id.rl_bg)).setBackgroundResource(R.drawable.icon_staff_activty);

            } else {
                ((RelativeLayout) helper.getView(R.id.rl_bg)).setBackgroundResource(R.drawable.icon_staff_activty);
            }
        }
    }
}
