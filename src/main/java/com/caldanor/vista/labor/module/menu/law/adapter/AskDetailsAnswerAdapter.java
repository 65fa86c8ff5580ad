/*
 * Binds each discussion entry on a question's detail page into a two-layout row. Entries written
 * by the logged-in user fill the ll_answer layout, and everyone else's fill ll_ask. In either
 * layout the question's author is shown by real name and avatar, or as anonymous, depending on
 * anonymity, while other participants get their avatar plus a badge picked by type. When type is
 * "psy" and the viewer is the question's author, one row also shows how many interactions remain.
 * setEmpty switches every row to the ll_empty placeholder instead.
 */
package com.caldanor.vista.labor.module.menu.law.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.view.CircleImageView;
import com.caldanor.vista.labor.module.menu.law.bean.AskDetailsPsyBean;

import java.util.List;

public class AskDetailsAnswerAdapter extends BaseQuickAdapter<AskDetailsPsyBean.DataBean.DiscussListBean, BaseViewHolder> {
    private List<AskDetailsPsyBean.DataBean.DiscussListBean> data;
    /**
     * Id of the question's author; each entry's userId is compared with it to decide whether
     * anonymity applies and which row carries the interaction countdown.
     */
    private String questionUserId;
    private String answerUserId;
    private RequestManager glide;
    /**
     * Picks the badge beside non-author avatars: "psy" gives the counsellor icon, "law" the lawyer
     * icon, and any other value hides it; only "psy" enables the countdown line.
     */
    private String type;
    private boolean empty;
    /**
     * A value of 1 shows the question author's real name and avatar; any other value replaces them
     * with the anonymous label and the default header image.
     */
    private int anonymity;


    public AskDetailsAnswerAdapter(int layoutResId, List<AskDetailsPsyBean.DataBean.DiscussListBean>
            data, String questionUserId, String answerUserId, String type, int anonymity, RequestManager glide) {
        super(layoutResId, data);
        this.data = data;
        this.questionUserId = questionUserId;
        this.answerUserId = answerUserId;
        this.glide = glide;
        this.type = type;
        this.anonymity = anonymity;
    }

    /**
     * Only stores the flag; rows already bound keep their look until the adapter rebinds them, for
     * example after a notify call.
     */
    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    @Override
    protected void convert(BaseViewHolder helper, AskDetailsPsyBean.DataBean.DiscussListBean item) {

        if (!empty) {
            helper.setGone(R.id.ll_empty, false);
            String discussUserId = item.getUserId();
            // Compares the logged-in user with the entry's author: own entries fill ll_answer and
            // all others ll_ask, and the other layout is hidden so a reused row never shows both.
            if (UserInfoManager.getUserId(mContext).equals(discussUserId)) {
                helper.setGone(R.id.ll_ask, false);
                helper.setVisible(R.id.ll_answer, true);
                helper.setText(R.id.tv_help_q, TextUtil.isEmptyConvert(item.getAnswer()));
                helper.setText(R.id.tv_answer_name, TextUtil.isEmptyConvert(item.getUserName()));
                helper.setText(R.id.tv_answer_time, TextUtil.isEmptyConvert(item.getTime()));
                CircleImageView ivHeading = helper.getView(R.id.iv_header_answer);
                // The question's author is the only participant whose identity follows anonymity,
                // and never carries a badge.
                if (discussUserId.equals(questionUserId)) {
                    if (anonymity == 1) {
                        GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(item.getUserAvatar()), ivHeading, R
                                .drawable.icon_default_header, false);
                    } else {
                        helper.setText(R.id.tv_answer_name, mContext.getString(R.string.anonymous_username));
                        GlideShowUtils.GlidePicture(glide, R.drawable.icon_default_header, ivHeading);
                    }
                    helper.setGone(R.id.iv_tag_head_answer, false);
                } else {
                    GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(item.getUserAvatar()), ivHeading, R.drawable.icon_default_header, false);
                    ImageView ivTagAnswer = helper.getView(R.id.iv_tag_head_answer);
                    // Each branch sets the badge's visibility explicitly because row views are
                    // reused, so a badge left visible by an earlier item would otherwise stay on
                    // screen.
                    if ("psy".equals(type)) {
                        ivTagAnswer.setVisibility(View.VISIBLE);
                        GlideShowUtils.GlidePicture(glide, R.drawable.icon_psychological_consultation_teacher,
                                ivTagAnswer);
                    } else if ("law".equals(type)) {
                        ivTagAnswer.setVisibility(View.VISIBLE);
                        GlideShowUtils.GlidePicture(glide, R.drawable.icon_lawyer_v, ivTagAnswer);
                    } else {
                        ivTagAnswer.setVisibility(View.GONE);
                    }
                }
            } else {
                helper.setVisible(R.id.ll_ask, true);
                helper.setGone(R.id.ll_answer, false);
                helper.setText(R.id.tv_help_a, TextUtil.isEmptyConvert(item.getAnswer()));
                CircleImageView ivHeader = helper.getView(R.id.iv_header_ask);
                helper.setText(R.id.tv_ask_name, TextUtil.isEmptyConvert(item.getUserName()));
                if (discussUserId.equals(questionUserId)) {
                    if (anonymity == 1) {
                        GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(item.getUserAvatar()), ivHeader, R
                                .drawable.icon_default_header, false);
                    } else {
                        helper.setText(R.id.tv_ask_name, mContext.getString(R.string.anonymous_username));
                        GlideShowUtils.GlidePicture(glide, R.drawable.icon_default_header, ivHeader);
                    }
                    helper.setGone(R.id.iv_tag_head_ask, false);
                } else {
                    GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(item.getUserAvatar()), ivHeader, R
                            .drawable.icon_default_header, false);
                    ImageView ivTagHeadAsk = helper.getView(R.id.iv_tag_head_ask);
                    if ("psy".equals(type)) {
                        ivTagHeadAsk.setVisibility(View.VISIBLE);
                        GlideShowUtils.GlidePicture(glide, R.drawable.icon_psychological_consultation_teacher,
                                ivTagHeadAsk);
                    } else if ("law".equals(type)) {
                        ivTagHeadAsk.setVisibility(View.VISIBLE);
                        GlideShowUtils.GlidePicture(glide, R.drawable.icon_lawyer_v, ivTagHeadAsk);
                    } else {
                        ivTagHeadAsk.setVisibility(View.GONE);
                    }
                }
                helper.setText(R.id.tv_ask_time, TextUtil.isEmptyConvert(item.getTime()));
            }
        } else {
            // Placeholder mode: only ll_empty is switched on, and the countdown block below is
            // skipped too.
            helper.setVisible(R.id.ll_empty, true);
        }

        // Countdown line: shown only for "psy" questions, only to the question's author, and only
        // on the first row that author wrote.
        if (!empty) {
            String userId = UserInfoManager.getUserId(mContext);
            if ("psy".equals(type)) {
                if (!empty) {
                    if (userId.equals(questionUserId)) {
                        int index = -1;
                        // Scans the list given to the constructor, the same list handed to the
                        // base adapter, for the first entry by the question's author; the scan
                        // repeats for every bound row.
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getUserId().equals(questionUserId)) {
                                index = i;
                                break;
                            }
                        }
                        // Example: if the author's first entry sits at index 2, that row shows 10
                        // - (2 + 1) = 7 remaining interactions, and an entry at index 9 would show
                        // 0.
                        if (index != -1 && index == helper.getAdapterPosition()) {
                            helper.setVisible(R.id.rl_end_line, true);
                            helper.setText(R.id.tv, "双方还可互动" + (10 - (index + 1)) + "次");
                        } else {
                            helper.setGone(R.id.rl_end_line, false);
                        }
                    } else {
                        helper.setGone(R.id.rl_end_line, false);
                    }
                } else {
                    helper.setGone(R.id.rl_end_line, false);
                }
            } else {
                helper.setGone(R.id.rl_end_line, false);
            }
        }
    }

}
