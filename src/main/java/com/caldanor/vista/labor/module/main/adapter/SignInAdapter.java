/*
 * Binds one day of the sign-in coin reward row. The day label reads "第N天" and the coin amount is
 * prefixed with "+". The item's checked flag selects one of two complete styles: claimed cells
 * swap in the checked coin image and yellow background, hide the amount, show the tick and use
 * white day text, while unclaimed cells reverse each of these.
 */
package com.caldanor.vista.labor.module.main.adapter;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.main.bean.SignInMoneyDataBean;

import java.util.List;

/**
 * @function 首页 签到获取金币适配器
 */
public class SignInAdapter extends BaseQuickAdapter<SignInMoneyDataBean, BaseViewHolder> {

    private RequestManager glide;

    public SignInAdapter(int layoutResId, List<SignInMoneyDataBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, SignInMoneyDataBean item) {
        //金币数额
        helper.setText(R.id.tv_coin, "+" + item.getCoinCount());
        //签到天数
        helper.setText(R.id.tv_day_count, "第" + String.valueOf(item.getDayOfWeek()) + "天");

        //签到金币信息，判断领取状态
        if (item.isChecked()) {//领取
            //金币图片
            glide.load(R.drawable.icon_coin_checked).into((ImageView) helper.getView(R.id.iv_coin));
            //背景
            helper.getView(R.id.ll_coin_bg).setBackgroundResource(R.drawable.sh_all_yellow_7_2);

            //显示签到钩
            helper.setGone(R.id.tv_coin, false);
            // Each branch sets both tv_coin and the tick, so a recycled cell never shows both or
            // neither.
            helper.setVisible(R.id.iv_coin_gou, true);

            //字体颜色
            helper.setTextColor(R.id.tv_day_count, mContext.getResources().getColor(R.color.white));
        } else {//未领取
            //金币图片
            glide.load(R.drawable.icon_coin_uncheck).into((ImageView) helper.getView(R.id.iv_coin));
            //背景
            helper.getView(R.id.ll_coin_bg).setBackgroundResource(R.drawable.sh_all_gray_7);

            //显示签到金币数量
            helper.setVisible(R.id.tv_coin, true);
            // GONE rather than INVISIBLE, so the hidden tick takes no space in the unclaimed cell.
            helper.setGone(R.id.iv_coin_gou, false);

            //字体颜色
            helper.setTextColor(R.id.tv_day_count, mContext.getResources().getColor(R.color.black_353535));
        }
    }

    /**
     * Uses the position as the item id, so an id stays attached to an item only while the list
     * order stays the same.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
