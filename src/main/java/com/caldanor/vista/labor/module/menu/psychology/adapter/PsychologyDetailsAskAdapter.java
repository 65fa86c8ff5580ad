/*
 * Binds a counselor's questions using the same row views as the consultation list: question text,
 * time, first answer, asker identity, images, a rating button and a read count. An empty flag, set
 * by the host through setEmpty, switches each row bound afterwards to an empty-state view instead
 * of content. The flag is read only during binding, so rows that are already bound keep their look
 * until they are rebound. Here the answer comes from the item's discuss list, and the rating check
 * uses the question user id.
 */
package com.caldanor.vista.labor.module.menu.psychology.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.view.CircleImageView;
import com.caldanor.vista.labor.module.menu.psychology.bean.PsyTeacherAskListBean;

import java.util.List;

public class PsychologyDetailsAskAdapter extends BaseQuickAdapter<PsyTeacherAskListBean.DataBean.ListBean, BaseViewHolder> {
    private List<PsyTeacherAskListBean.DataBean.ListBean> data;
    private RequestManager glide;
    /**
     * False by default, so rows show content until setEmpty(true) is called.
     */
    private boolean empty;

    public PsychologyDetailsAskAdapter(int layoutResId, List<PsyTeacherAskListBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.data = data;
        this.glide = glide;
    }

    /**
     * Only stores the flag; no rebind is triggered here, so rows on screen change only after a
     * notify or new data.
     */
    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    @Override
    protected void convert(BaseViewHolder helper, PsyTeacherAskListBean.DataBean.ListBean item) {
        // While empty, the row shows layout_empty with 暂无数据 (no data yet) and hides ll_content. No
        // item field is read and no click listener is added in this branch.
        if (empty) {
            helper.setVisible(R.id.layout_empty, true);
            helper.setText(R.id.tv_message, "暂无数据");
            helper.setGone(R.id.ll_content, false);
        } else {
            helper.setGone(R.id.layout_empty, false);
            helper.setVisible(R.id.ll_content, true);
            ImageView imageView = helper.getView(R.id.iv_pic_1);
            ImageView mimageView = helper.getView(R.id.iv_pic_2);
            ImageView iimageView = helper.getView(R.id.iv_pic_3);
            ImageView simageView = helper.getView(R.id.iv_single);
            helper.setText(R.id.tv_content, TextUtil.isEmptyConvert(item.getQuestion()));
            helper.setText(R.id.tv_time, TextUtil.isEmptyConvert(item.getCreate_time()));
            // Only the first discuss entry is shown as the answer, and an empty list collapses the
            // answer block. size() is called directly, so a null discuss list would throw here.
            if (item.getDiscussList().size() > 0) {
                helper.setVisible(R.id.ll_answer, true);
                helper.setText(R.id.tv_answer_content, TextUtil.isEmptyConvert(item.getDiscussList().get(0).getAnswer()));
                // Appends the counselor label "（心理咨询师）" after the answerer's name.
                helper.setText(R.id.tv_answer_username, TextUtil.isEmptyConvert(item.getDiscussList().get(0).getUserName()) + "（心理咨询师）");
            } else {
                helper.setGone(R.id.ll_answer, false);
            }
            // An anonymity value of 1 shows the asker's name, avatar and organization. Any other
            // value shows the anonymous_username string and the default header, and makes the
            // organization GONE.
            if (item.getAnonymity() == 1) {
                helper.setText(R.id.tv_username, TextUtil.isEmptyConvert(item.getQuestionUserName()));
                GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(item.getQuestionUserAvatar()), (CircleImageView) helper.getView(R.id.iv_header), R.drawable.icon_default_header, false);
                helper.setText(R.id.tv_organization, TextUtil.isEmptyConvert(item.getQuestionLaborName()));
                helper.setVisible(R.id.tv_organization, true);
            } else {
                helper.setText(R.id.tv_username, R.string.anonymous_username);
                GlideShowUtils.GlidePicture(glide, R.drawable.icon_default_header, (CircleImageView) helper.getView(R.id.iv_header));
                helper.setGone(R.id.tv_organization, false);
            }
            // A faqs_img that TextUtil.isEmpty rejects hides both image containers. Otherwise one
            // or two comma-separated URLs show only the first in iv_single, and three or more fill
            // the three thumbnails, e.g. "a,b,c,d" shows a, b and c.
            String mList = item.getFaqs_img();
            if (TextUtil.isEmpty(mList)) {
                helper.setGone(R.id.iv_single, false);
                helper.setGone(R.id.ll_image_mlu, false);
            } else {
                String piclist = item.getFaqs_img();
                String[] img = piclist.split(",");
                if (img.length == 1 || img.length == 2) {
                    helper.setVisible(R.id.iv_single, true);
                    helper.setGone(R.id.ll_image_mlu, false);
                    GlideShowUtils.GlidePicture(glide, img[0], simageView, true);
                } else if (img.length >= 3) {
                    helper.setGone(R.id.iv_single, false);
                    helper.setVisible(R.id.ll_image_mlu, true);
                    GlideShowUtils.GlidePicture(glide, img[0], imageView, true);
                    GlideShowUtils.GlidePicture(glide, img[1], mimageView, true);
                    GlideShowUtils.GlidePicture(glide, img[2], iimageView, true);
                    imageView.setVisibility(View.VISIBLE);
                    mimageView.setVisibility(View.VISIBLE);
                    iimageView.setVisibility(View.VISIBLE);
                } else {
                    helper.setVisible(R.id.iv_single, true);
                    helper.setGone(R.id.ll_image_mlu, false);
                    GlideShowUtils.GlidePicture(glide, img[0], simageView, true);
                }
            }
            // The asker's user id is converted with String.valueOf and compared to the logged-in
            // id, so the rating button appears only on the user's own questions.
            if (UserInfoManager.getUserId(mContext).equals(String.valueOf(item.getQuestionUserId()))) {
                helper.setVisible(R.id.tv_evaluate, true);
            } else {
                helper.setGone(R.id.tv_evaluate, false);
            }
            // null, "", "0", "0.0" and "null" count as unrated, which leaves the button enabled
            // with 评价 (rate). Any other score disables it and shows 已评价 (rated).
            if (item.getScore() == null || "0".equals(item.getScore()) || "".equals(item.getScore()) || "0.0".equals(item.getScore()) || "null".equals(item.getScore())) {
                TextView textView = helper.getView(R.id.tv_evaluate);
                textView.setText("评价");
                textView.setEnabled(true);
            } else {
                TextView textView = helper.getView(R.id.tv_evaluate);
                textView.setText("已评价");
                textView.setEnabled(false);
            }
            helper.setText(R.id.tv_read_count, String.valueOf(item.getVisitation()));
            // These views send taps to the host through the item-child click callback.
            helper.addOnClickListener(R.id.tv_evaluate);
            helper.addOnClickListener(R.id.iv_pic_1);
            helper.addOnClickListener(R.id.iv_pic_2);
            helper.addOnClickListener(R.id.iv_pic_3);
            helper.addOnClickListener(R.id.iv_single);

        }
    }
}
