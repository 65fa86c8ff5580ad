/*
 * Fills one list row per points-shop item, using Glide to load the cover image. The first entry of
 * the item's ticket list supplies the points cost and the remaining/total stock. isPost picks the
 * delivery label, and kind 1 hides that label. state picks the exchange button's text, background
 * and whether it can be pressed. The whole binding sits in one try block, so an exception stops
 * the rest of the row from being filled.
 */
package com.caldanor.vista.labor.module.integralgift.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.integralgift.bean.ShopGoodsListBean;

import java.util.List;

public class ScoreShopGoodsAdapter extends BaseQuickAdapter<ShopGoodsListBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * The Glide request manager passed in by the caller, used for every image load in convert.
     */
    RequestManager glide;

    public ScoreShopGoodsAdapter(int layoutResId, List<ShopGoodsListBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    /**
     * state
     * 券状态
     * 1可兑换
     * 2已兑罄
     * 3已过期
     */
    @Override
    protected void convert(BaseViewHolder helper, ShopGoodsListBean.DataBean.ListBean item) {
        // Tells the RecyclerView not to recycle this holder, so each row keeps the views it was
        // bound with.
        helper.setIsRecyclable(false);
        try {
            helper.setText(R.id.tvGoodsName, TextUtil.isEmptyConvert(item.getName()));
            // An empty ticket list or a null integral throws here, and the catch below leaves the
            // rest of the row unbound.
            helper.setText(R.id.tvGoodsScore, item.getTicketList().get(0).getIntegral().toString());
            helper.setText(R.id.tvStorage, item.getTicketList().get(0).getRemainingNo() + "/" + item.getTicketList().get(0).getTotalNum());
            // isPost 0 means pick-up, 1 means mail and 2 means both; any other value leaves the
            // label's text unset.
            switch (item.getIsPost()) {
                case 0:
                    helper.setText(R.id.tvPostType, "自取");
                    break;
                case 1:
                    helper.setText(R.id.tvPostType, "邮寄");
                    break;
                case 2:
                    helper.setText(R.id.tvPostType, "邮寄/自取");
                    break;
            }

            if (item.getKind() == 1) {
                helper.getView(R.id.tvPostType).setVisibility(View.GONE);
            }
            TextView tvExchange = helper.getView(R.id.tvExchange);
            // Only state 1 enables the button with the red background; states 2 (sold out) and 3
            // (expired) disable it with the gray background.
            switch (item.getState()) {
                case 1:
                    tvExchange.setText("立即兑换");
                    tvExchange.setBackground(mContext.getDrawable(R.drawable.sh_all_red_50));
                    tvExchange.setEnabled(true);
                    break;
                case 2:
                    tvExchange.setText("已兑罄");
                    tvExchange.setBackground(tvExchange.getResources().getDrawable(R.drawable.sh_all_gray_50));
                    tvExchange.setEnabled(false);
                    break;
                case 3:
                    tvExchange.setText("已过期");
                    tvExchange.setBackground(tvExchange.getResources().getDrawable(R.drawable.sh_all_gray_50));
                    tvExchange.setEnabled(false);
                    break;

            }
            if (!TextUtil.isEmpty(item.getCoverPic())) {
                // coverPic holds comma-separated URLs and only the first is shown; a value of only
                // commas, such as ",", splits to an empty array and falls back to the default
                // image.
                String[] split = item.getCoverPic().split(",");
                if (split.length > 0) {
                    GlideShowUtils.loadFromUrlGlobalPlaceholder(glide, TextUtil.isEmptyConvert(split[0]), (ImageView) helper.getView(R.id.ivGoods));
                } else {
                    GlideShowUtils.loadFromResource(glide, R.drawable.icon_activity_item_default, (ImageView) helper.getView(R.id.ivGoods));
                }
            } else {
                GlideShowUtils.loadFromResource(glide, R.drawable.icon_activity_item_default, (ImageView) helper.getView(R.id.ivGoods));
            }
        } catch (Exception e) {
            // Any failure while binding is only printed, so the row stays partly filled.
            e.printStackTrace();
        }
    }
}
