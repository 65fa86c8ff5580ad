/*
 * Binds one question with a 创业导师 (entrepreneurship mentor) answer into a recycled list row. The
 * row shows the question, time, answer text, mentor name, asker identity, attached images, read
 * count and a rate button. BaseQuickAdapter calls convert for each visible position and reuses
 * rows, so every branch sets the visibility of each view it toggles; otherwise a reused row would
 * keep another item's pictures or labels. Clicks on the rate button and image views are only
 * registered here and reach the adapter's child-click listener.
 */
package com.caldanor.vista.labor.module.user.adapter;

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
import com.caldanor.vista.labor.module.user.bean.MyAskEntListBean;

import java.util.List;

public class UserConsultationEntAskAdapter extends BaseQuickAdapter<MyAskEntListBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Glide request manager supplied by the caller; every image load in convert goes through it.
     */
    private RequestManager glide;

    public UserConsultationEntAskAdapter(int layoutResId, List<MyAskEntListBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAskEntListBean.DataBean.ListBean item) {
        ImageView iv_pic_1 = helper.getView(R.id.iv_pic_1);
        ImageView iv_pic_2 = helper.getView(R.id.iv_pic_2);
        ImageView iv_pic_3 = helper.getView(R.id.iv_pic_3);
        ImageView iv_single = helper.getView(R.id.iv_single);
        helper.setText(R.id.tv_content, TextUtil.isEmptyConvert(item.getQuestion()));
        helper.setText(R.id.tv_time, TextUtil.isEmptyConvert(item.getFaqs_create_time()));
        helper.setText(R.id.tv_answer_content, TextUtil.isEmptyConvert(item.getFaqs_answer()));
        helper.setText(R.id.tv_answer_username, TextUtil.isEmptyConvert(item.getTargetUserName()) + "（创业导师）");
        // Anonymity 1 shows the asker's name, organization and avatar, with the default header
        // drawable passed along. Any other value hides the organization and shows the anonymous
        // name string and the default avatar. In BaseViewHolder, setGone(id, true) makes a view
        // VISIBLE and false makes it GONE.
        if (item.getAnonymity() == 1) {
            helper.setGone(R.id.tv_organization, true);
            helper.setText(R.id.tv_username, TextUtil.isEmptyConvert(item.getSourceUserName()));
            helper.setText(R.id.tv_organization, TextUtil.isEmptyConvert(item.getSourceLaborName()));
            GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(item.getSourceUserAvatar()), (CircleImageView) helper.getView(R.id.iv_header), R.drawable.icon_default_header, false);
        } else {
            helper.setGone(R.id.tv_organization, false);
            helper.setText(R.id.tv_username, R.string.anonymous_username);
            GlideShowUtils.GlidePicture(glide, R.drawable.icon_default_header, (CircleImageView) helper.getView(R.id.iv_header));
        }
        // Image paths arrive as one comma-separated string. split with limit -1 keeps trailing
        // empty parts, so "a.jpg," counts as 2 entries. One or two entries show only the first
        // path in iv_single. Three or more fill the three-picture row from the first three, so
        // "a,b,c,d" shows a, b and c.
        String imgStrs = item.getFaqsImg();
        if (!TextUtil.isEmpty(imgStrs)) {
            String[] imgList= imgStrs.split(",",-1);
            if (imgList.length == 1||imgList.length == 2) {
                helper.setVisible(R.id.iv_single,true);
                helper.setGone(R.id.ll_image_mlu,false);
                GlideShowUtils.GlidePicture(glide, imgList[0], iv_single, true);
            } else if (imgList.length >= 3) {
                helper.setGone(R.id.iv_single,false);
                helper.setVisible(R.id.ll_image_mlu,true);
                GlideShowUtils.GlidePicture(glide, imgList[0], iv_pic_1, true);
                GlideShowUtils.GlidePicture(glide, imgList[1], iv_pic_2, true);
                GlideShowUtils.GlidePicture(glide, imgList[2], iv_pic_3, true);
                iv_pic_1.setVisibility(View.VISIBLE);
                iv_pic_2.setVisibility(View.VISIBLE);
                iv_pic_3.setVisibility(View.VISIBLE);
            }else {
                helper.setVisible(R.id.iv_single,true);
                helper.setGone(R.id.ll_image_mlu,false);
                GlideShowUtils.GlidePicture(glide, imgList[0], iv_single, true);

            }
        } else {
            // With no images both image areas are hidden, so a reused row does not show a previous
            // item's pictures.
            helper.setGone(R.id.iv_single,false);
            helper.setGone(R.id.ll_image_mlu,false);
        }

        helper.setText(R.id.tv_read_count, String.valueOf(item.getVisitation()));
        helper.addOnClickListener(R.id.tv_evaluate);
        helper.addOnClickListener(R.id.iv_pic_1);
        helper.addOnClickListener(R.id.iv_pic_2);
        helper.addOnClickListener(R.id.iv_pic_3);
        helper.addOnClickListener(R.id.iv_single);
        // The rate button shows only when the logged-in user id equals the asker id rendered as a
        // string; otherwise it is GONE.
        if (UserInfoManager.getUserId(mContext).equals(String.valueOf(item.getSourceUserId()))) {
            helper.setVisible(R.id.tv_evaluate, true);
        } else {
            helper.setGone(R.id.tv_evaluate, false);
        }
        // The answer block is hidden while there is no answer text, even though tv_answer_content
        // was already filled above.
        if (TextUtil.isEmpty(item.getFaqs_answer())) {
            helper.setGone(R.id.ll_answer, false);            } else {
            helper.setVisible(R.id.ll_answer, true);
        }
// A score of null, empty, "0", "0.0" or the text "null" counts as unrated, so the button reads 评价
// (rate) and stays enabled. Any other value shows 已评价 (rated) and disables the button, so a second
// rating cannot start from this row.
if (item.getScore()==null||"0".equals(item.getScore())||"".equals(item.getScore())||"0.0".equals(item.getScore())||"null".equals(item.getScore())){
    TextView tvEvaluate = (TextView) helper.getView(R.id.tv_evaluate);
    tvEvaluate.setText("评价");
    tvEvaluate.setEnabled(true);
}else {
    TextView tvEvaluate = (TextView) helper.getView(R.id.tv_evaluate);
    tvEvaluate.setText("已评价");
    tvEvaluate.setEnabled(false);

}
        // The end divider is hidden for every row.
        helper.setGone(R.id.view_end, false);


    }
}
