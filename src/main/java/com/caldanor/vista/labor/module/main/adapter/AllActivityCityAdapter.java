/*
 * Binds each union entry to a row holding its name, a check mark and a text colour. A row is
 * marked when its own check flag is set or its ORGAN_NAME equals the labor name fixed at
 * construction, so several rows can be marked at once.
 */
package com.caldanor.vista.labor.module.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.menu.union.bean.UnionListBean;

import java.util.List;

/**
 * @function 活动筛选：市级工会 / 子公司列表，当前选中的工会打勾
 */
public class AllActivityCityAdapter extends BaseQuickAdapter<UnionListBean.DataBean, BaseViewHolder> {

    //当前选中的工会名称
    private String labor;

    /**
     * labor may be null or empty, and then only each item's own check flag decides which rows are
     * marked.
     */
    public AllActivityCityAdapter(int layoutResId, List<UnionListBean.DataBean> data, String labor) {
        super(layoutResId, data);
        this.labor = labor;
    }

    @Override
    protected void convert(BaseViewHolder helper, UnionListBean.DataBean item) {
        helper.setText(R.id.tv_item_name, TextUtil.isEmptyConvert(item.getORGAN_NAME()));
        //选中项：点击选中，或与当前筛选的工会同名
        if (item.isCheck() || (!TextUtil.isEmpty(labor) && labor.equals(item.getORGAN_NAME()))) {
            helper.setVisible(R.id.iv_item_gou, true);
            helper.setTextColor(R.id.tv_item_name, mContext.getResources().getColor(R.color.red_f13232));
        } else {
            // setVisible(false) makes the mark INVISIBLE, not GONE, so it keeps its layout space.
            // Both branches set visibility and colour because recycled rows would otherwise keep
            // the previous item's state.
            helper.setVisible(R.id.iv_item_gou, false);
            helper.setTextColor(R.id.tv_item_name, mContext.getResources().getColor(R.color.black_141414));
        }
    }
}
