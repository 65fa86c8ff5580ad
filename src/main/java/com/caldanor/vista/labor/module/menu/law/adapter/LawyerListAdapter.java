/*
 * Fills each row of a lawyer list from one entry: name, a start–end time range, years of practice
 * and answer count as text, plus a header image loaded through the RequestManager given at
 * construction. The ask button is hidden when the entry's user id equals the id UserInfoManager
 * returns, and it is registered as a child click target on every row.
 */
package com.caldanor.vista.labor.module.menu.law.adapter;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.menu.law.newBean.LawyerListBeanLM;

import java.util.List;

//法律列表 - 列表适配器
public class LawyerListAdapter extends BaseQuickAdapter<LawyerListBeanLM.DataBean.ListBean, BaseViewHolder> {

    /**
     * Shared by every row's image load and set once in the constructor.
     */
    private RequestManager glide;

    public LawyerListAdapter(int layoutResId, List<LawyerListBeanLM.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, LawyerListBeanLM.DataBean.ListBean item) {
        String startime = TextUtil.isEmptyConvert(item.getStartime());
        String endTime = TextUtil.isEmptyConvert(item.getEndTime());
        helper.setText(R.id.tv_username, TextUtil.isEmptyConvert(item.getLawyer_name()))
                .setText(R.id.tv_time, startime + " - " + endTime)
                .setText(R.id.tv_work_years, "执业" + item.getPractisyear() + "年")
                .setText(R.id.tv_ask_count, String.valueOf(item.getAnswerCount()));

        GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(item.getLawyer_icon()),((ImageView)helper.getView(R.id.iv_header)),R.drawable.icon_default_header,true);

        // Both branches set visibility because rows are recycled, so a row reused after a matching
        // entry would otherwise stay hidden. Matching entries use GONE, so the button takes no
        // space.
        if (UserInfoManager.getUserId(mContext).equals(TextUtil.isEmptyConvert(item.getUserId()))) {
            helper.setGone(R.id.tv_ask, false);
        } else {
            helper.setVisible(R.id.tv_ask, true);
        }
        helper.addOnClickListener(R.id.tv_ask);
    }
}
