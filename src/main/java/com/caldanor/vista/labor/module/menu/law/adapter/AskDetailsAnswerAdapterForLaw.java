/*
 * Binds the answers to a legal question, one reply per row, into the same two-layout row used for
 * discussions. The layout is chosen by comparing two ids on the row itself, userId and creatorId,
 * not the logged-in user. Name and avatar come from the source-user fields when the creator is the
 * question's poster faqsSourceUserId, and from the target-user fields otherwise. The poster
 * follows anonymity and has no badge, while any other creator always gets the lawyer badge;
 * setEmpty switches rows to the ll_empty placeholder, and the end line is hidden on every row.
 */
package com.caldanor.vista.labor.module.menu.law.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.view.CircleImageView;
import com.caldanor.vista.labor.module.menu.law.newBean.AskDetailsLawBeanLM;

import java.util.List;

/**
 * @Describe 回答列表
 */

public class AskDetailsAnswerAdapterForLaw extends BaseQuickAdapter<AskDetailsLawBeanLM.DataBean,
        BaseViewHolder> {
    private List<AskDetailsLawBeanLM.DataBean> data;
    private boolean empty;
    /**
     * 1 shows the source user's real name and avatar; any other value shows the anonymous label
     * and the default header.
     */
    private int anonymity;
    /**
     * Id of the user who posted the question; rows created by this id use the source-user name and
     * avatar fields, all others the target-user fields.
     */
    private String faqsSourceUserId;
    private RequestManager glide;

    public AskDetailsAnswerAdapterForLaw(int layoutResId, List<AskDetailsLawBeanLM.DataBean>
            data, int anonymity, RequestManager glide, String faqsSourceUserId) {
        super(layoutResId, data);
        this.data = data;
        this.anonymity = anonymity;
        this.glide = glide;
        this.faqsSourceUserId = faqsSourceUserId;
    }

    /**
     * Stores the flag only; rows already bound change once the adapter rebinds them.
     */
    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    @Override
    protected void convert(BaseViewHolder helper, AskDetailsLawBeanLM.DataBean item) {

        if (!empty) {
            helper.setGone(R.id.ll_empty, false);
            String creatorId = item.getCreatorId();
            // Rows where userId matches creatorId fill ll_answer and the rest ll_ask, with the
            // other layout hidden because row views are reused; creatorId is the receiver of the
            // equals calls below, so it must be non-null.
            if (item.getUserId().equals(creatorId)) {
                helper.setGone(R.id.ll_ask, false);
                helper.setVisible(R.id.ll_answer, true);
                helper.setText(R.id.tv_help_q, TextUtil.isEmptyConvert(item.getContent()));
                helper.setText(R.id.tv_answer_time, TextUtil.isEmptyConvert(item.getCreateTime()));
                CircleImageView ivHeading = helper.getView(R.id.iv_header_answer);
                if (creatorId.equals(faqsSourceUserId)) {
                    helper.setText(R.id.tv_answer_name, TextUtil.isEmptyConvert(item.getSourceUserName()));
                    if (anonymity == 1) {
                        GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(item.getSourceUserAvatar()), ivHeading, R
                                .drawable.icon_default_header, false);
                    } else {
                        // The anonymous label is written after the source name set just above, so
                        // it replaces that name on the same view.
                        helper.setText(R.id.tv_answer_name, mContext.getString(R.string.anonymous_username));
                        GlideShowUtils.GlidePicture(glide, R.drawable.icon_default_header, ivHeading);
                    }
                    ((ImageView) helper.getView(R.id.iv_tag_head_answer)).setVisibility(View.GONE);
                } else {
                    helper.setText(R.id.tv_answer_name, TextUtil.isEmptyConvert(item.getTargetUserName()));
                    GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(item.getTargetUserAvatar()),
                            ivHeading, R.drawable.icon_default_header, false);
                    ImageView ivTagAnswer = helper.getView(R.id.iv_tag_head_answer);
                    // Non-source creators always show the lawyer badge, made visible explicitly
                    // because a reused row may have hidden it.
                    ivTagAnswer.setVisibility(View.VISIBLE);
                    GlideShowUtils.GlidePicture(glide, R.drawable.icon_lawyer_v, ivTagAnswer);

                }
            } else {
                helper.setVisible(R.id.ll_ask, true);
                helper.setGone(R.id.ll_answer, false);
                helper.setText(R.id.tv_help_a, TextUtil.isEmptyConvert(item.getContent()));
                CircleImageView ivHeader = helper.getView(R.id.iv_header_ask);
                // The name is picked first; for an anonymous source user the avatar branch below
                // overwrites it with the anonymous label.
                if (creatorId.equals(faqsSourceUserId)) {
                    helper.setText(R.id.tv_ask_name, TextUtil.isEmptyConvert(item.getSourceUserName()));
                }else{
                    helper.setText(R.id.tv_ask_name, TextUtil.isEmptyConvert(item.getTargetUserName()));

                }
                helper.setText(R.id.tv_ask_time, TextUtil.isEmptyConvert(item.getCreateTime()));
                if (creatorId.equals(faqsSourceUserId)) {
                    if (anonymity == 1) {
                        GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(item.getSourceUserAvatar()), ivHeader, R
                                .drawable.icon_default_header, false);
                    } else {
                        helper.setText(R.id.tv_ask_name, mContext.getString(R.string.anonymous_username));
                        GlideShowUtils.GlidePicture(glide, R.drawable.icon_default_header, ivHeader);
                    }
                    ((ImageView) helper.getView(R.id.iv_tag_head_ask)).setVisibility(View.GONE);
                } else {
                    GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(item.getTargetUserAvatar()), ivHeader, R
                            .drawable.icon_default_header, false);
                    ImageView ivTagHeadAsk = helper.getView(R.id.iv_tag_head_ask);
                    ivTagHeadAsk.setVisibility(View.VISIBLE);
                    GlideShowUtils.GlidePicture(glide, R.drawable.icon_lawyer_v, ivTagHeadAsk);
                }
            }
        } else {
            helper.setVisible(R.id.ll_empty, true);
        }
        // Runs in both normal and placeholder mode, so no row of this list shows the end line.
        helper.setGone(R.id.rl_end_line, false);
    }
}
