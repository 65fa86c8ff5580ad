/*
 * Binds each entry into a row with a name, a start-to-end time span, a refund count, an avatar and
 * an ask button. The button is hidden on the signed-in user's own entries, and taps on it go to
 * the adapter's child-click listener.
 */
package com.caldanor.vista.labor.module.newjob.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GlideUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.newjob.model.DaoBean;

import java.util.List;

public class DaoAdapter extends BaseQuickAdapter<DaoBean.DataDTO.ListDTO, BaseViewHolder> {

    public DaoAdapter(int layoutResId, List<DaoBean.DataDTO.ListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DaoBean.DataDTO.ListDTO item) {
        helper.setText(R.id.tv_username, TextUtil.isEmptyConvert(item.getName()));
        // With start "9:00" and end "10:00", the span reads "9:00-10:00".
        helper.setText(R.id.tv_time, TextUtil.isEmptyConvert(item.getStartTime()) + "-" + TextUtil.isEmptyConvert(item.getEndTime()));
        Integer refundNum = item.getRefundNum();
        // A missing refund count shows as 0.
        if (refundNum != null) {
            helper.setText(R.id.tv_ask_count, String.valueOf(refundNum));

        } else {
            helper.setText(R.id.tv_ask_count, "0");
        }
        GlideUtils.loadNormalImgWithPlaceholderOrError(mContext, item.getUrl(), R.drawable.icon_default_header,
                R.drawable.icon_default_header, (ImageView) helper.getView(R.id.iv_header));
        // If the stored user code matches the item's teacher code, the button is removed from the
        // layout; otherwise it is made visible, so a recycled row is reset either way.
        if (UserInfoManager.getUserCode(mContext).equals(item.getTeacherCode())) {
            helper.setGone(R.id.tv_ask, false);
        } else {
            helper.setVisible(R.id.tv_ask, true);
        }

        // This registers the button on every bind, so the listener set on the adapter receives its
        // clicks.
        helper.addOnClickListener(R.id.tv_ask);
    }
}
