/*
 * Binds each score record to a list row. The row shows the record's label, its time and its signed
 * score, plus an icon chosen first by the score's sign and then by the operation type. It also
 * fills a month summary line that stays visible only on rows flagged hasMonth. Every row's summary
 * text is built from that record's own createTime, gainScore and consumeScore.
 */
package com.caldanor.vista.labor.module.score.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.score.bean.UserScoreRecordBean;

import java.util.List;

/**
 * 用户积分详情
 */
public class UserScoreInfoAdapter extends BaseQuickAdapter<UserScoreRecordBean.DataBean.RecordsBean, BaseViewHolder> {
    public UserScoreInfoAdapter(int layoutResId, List<UserScoreRecordBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserScoreRecordBean.DataBean.RecordsBean item) {
        helper.setText(R.id.tv_tag, TextUtil.isEmptyConvert(item.getExt()));
        // This is a substring test. Any number text with a minus sign anywhere gets the deduction
        // icon, whatever its operation.
        if (TextUtil.isEmptyConvert(item.getNumber()).contains("-")) {
            //扣分
            helper.setImageResource(R.id.iv_tag, R.drawable.item_score_jifen);
        } else {
            //加分
            switch (TextUtil.isEmptyConvert(item.getOperation())) {
                case "sports":
                    helper.setImageResource(R.id.iv_tag, R.drawable.icon_score_sport);
                    break;
                case "register":
                    helper.setImageResource(R.id.iv_tag, R.drawable.icon_score_zhuce);
                    break;
                case "login":
                    helper.setImageResource(R.id.iv_tag, R.drawable.icon_score_denglu);
                    break;
                case "authentication":
                    //实名认证
                    helper.setImageResource(R.id.iv_tag, R.drawable.item_score_renzheng);
                    break;
                case "sign":
                    helper.setImageResource(R.id.iv_tag, R.drawable.item_score_qiandao);
                    break;
                case "visitation":
                    helper.setImageResource(R.id.iv_tag, R.drawable.icon_score_liulan);
                    break;
                case "discuss":
                    helper.setImageResource(R.id.iv_tag, R.drawable.item_score_pinglun);
                    break;
                case "activity":
                    helper.setImageResource(R.id.iv_tag, R.drawable.icon_score_huodong);
                    break;
                case "mall":
                    // Gains from "mall" reuse the same icon as deductions.
                    helper.setImageResource(R.id.iv_tag, R.drawable.item_score_jifen);
                    break;
                // Any operation not matched above, including unexpected spellings, gets the
                // default icon.
                default:
                    helper.setImageResource(R.id.iv_tag, R.drawable.icon_score_default);
                    break;
            }
        }

        helper.setText(R.id.tv_time, TextUtil.isEmptyConvert(item.getCreateTime()));
        helper.setText(R.id.tv_score, TextUtil.isEmptyConvert(item.getNumber()));
        // Only rows flagged hasMonth show the month header, so it appears once above the records
        // it groups.
        if (item.isHasMonth()) {
            helper.setVisible(R.id.tv_month, true);
        } else {
            // With false the header is made gone rather than invisible, so the row takes no space
            // for it.
            helper.setGone(R.id.tv_month, false);
        }
        // Expects createTime like "2023-05-01 10:00:00", giving dateStr {"2023","05","01"}. A null
        // time or one without a dash leaves the year and month part empty.
        String createTime = item.getCreateTime();
        String[] dateStr = createTime == null ? new String[0] : createTime.split(" ")[0].split("-");
        // With the example above this gives "2023年05月". With fewer than two parts it is an empty
        // string.
        String yearMonth = dateStr.length >= 2 ? dateStr[0] + "年" + dateStr[1] + "月" : "";
        // intValue truncates toward zero, so a gain of 12.9 shows as 12.
        Double getScore = new Double(item.getGainScore());
        Double consumeScore = new Double(item.getConsumeScore());
        // Tabs space the year-month and the two totals apart on one line.
        helper.setText(R.id.tv_month, TextUtil.isEmptyConvert(yearMonth) + "\t\t获取积分：" + getScore.intValue() + "\t\t消耗积分：" + consumeScore.intValue());
    }
}
