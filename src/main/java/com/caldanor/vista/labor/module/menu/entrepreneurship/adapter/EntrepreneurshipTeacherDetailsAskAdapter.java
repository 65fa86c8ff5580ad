/*
 * Renders the question-and-answer rows on a mentor's detail page, or a "暂无数据" placeholder on every
 * row while the shared empty flag is set. A real row shows the question and time, the asker's
 * name, avatar and organization unless anonymous, the mentor's answer, up to three images from a
 * comma-separated list, and an evaluate button shown only to the asker. The button stays enabled
 * as 评价 until the item has a score, then becomes a disabled 已评价.
 */
package com.caldanor.vista.labor.module.menu.entrepreneurship.adapter;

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
import com.caldanor.vista.labor.module.menu.entrepreneurship.bean.EntTeacherAskListBean;

import java.util.List;

public class EntrepreneurshipTeacherDetailsAskAdapter extends BaseQuickAdapter<EntTeacherAskListBean.DataBean.ListBean, BaseViewHolder> {

    private List<EntTeacherAskListBean.DataBean.ListBean> data;

    private RequestManager glide;


    public EntrepreneurshipTeacherDetailsAskAdapter(int layoutResId, List<EntTeacherAskListBean.DataBean.ListBean> data,RequestManager glide) {
        super(layoutResId, data);
        this.data = data;
        this.glide =glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, EntTeacherAskListBean.DataBean.ListBean item) {

        // The flag covers every bound row, so setEmpty has to be called before the list is bound
        // or refreshed; while it is true the item's contents are ignored.
        if (empty){
            helper.setVisible(R.id.layout_empty,true);
            helper.setText(R.id.tv_message,"暂无数据");
            helper.setGone(R.id.ll_content,false);
        }else {
            helper.setGone(R.id.layout_empty,false);
            helper.setVisible(R.id.ll_content,true);
            ImageView pic_1 = (ImageView) helper.getView(R.id.iv_pic_1);
            ImageView pic_2 = (ImageView) helper.getView(R.id.iv_pic_2);
            ImageView pic_3 = (ImageView) helper.getView(R.id.iv_pic_3);
            ImageView single = (ImageView) helper.getView(R.id.iv_single);
            helper.setText(R.id.tv_content,TextUtil.isEmptyConvert(item.getQuestion()));
            helper.setText(R.id.tv_time,TextUtil.isEmptyConvert(item.getFaqs_create_time()));

            // Only the value 1 reveals the asker; 0 or any other number gets the anonymous name
            // string, the default header image and a hidden organization line.
            if (item.getAnonymity()==1){
                //1 显示提问人信息，其他值按匿名显示
                //提问人名
                helper.setText(R.id.tv_username,TextUtil.isEmptyConvert(item.getSourceUserName()));
                //用户头像
                GlideShowUtils.GlidePicture(glide,TextUtil.isEmptyConvert(item.getSourceUserAvatar()),(CircleImageView) helper.getView(R.id.iv_header),R.drawable.icon_default_header,false);

                helper.setText(R.id.tv_organization, TextUtil.isEmptyConvert(item.getSourceLaborName()));
                helper.setVisible(R.id.tv_organization,true);

            }else {
                helper.setText(R.id.tv_username,R.string.anonymous_username);
                GlideShowUtils.GlidePicture(glide,R.drawable.icon_default_header,(CircleImageView) helper.getView(R.id.iv_header));
                helper.setGone(R.id.tv_organization,false);
            }

            //回答人名
            helper.setText(R.id.tv_answer_username,TextUtil.isEmptyConvert(item.getTargetUserName())+"（创业导师）");
            //回答内容
            helper.setText(R.id.tv_answer_content,TextUtil.isEmptyConvert(item.getFaqs_answer()));

            String pic = item.getFaqsImg();
            if (!TextUtil.isEmpty(pic)){
                // Each comma-separated part is one image path, e.g. "a.jpg,b.jpg" yields two
                // entries.
                String[] pics = pic.split(",");
                // One or two images both use the single large view and show only the first, so
                // "a.jpg,b.jpg" displays just a.jpg.
                if(pics.length==1||pics.length==2){
                    helper.setVisible(R.id.iv_single,true);
                    helper.setGone(R.id.ll_image_mlu,false);
                    GlideShowUtils.GlidePicture(glide,pics[0],single,true);

                }else if(pics.length>=3){
                    // Three or more fill the three-image strip in order; a fourth path onward is
                    // not shown.
                    helper.setGone(R.id.iv_single,false);
                    helper.setVisible(R.id.ll_image_mlu,true);

                    GlideShowUtils.GlidePicture(glide,pics[0],pic_1,true);
                    GlideShowUtils.GlidePicture(glide,pics[1],pic_2,true);
                    GlideShowUtils.GlidePicture(glide,pics[2],pic_3,true);
                    pic_1.setVisibility(View.VISIBLE);
                    pic_2.setVisibility(View.VISIBLE);
                    pic_3.setVisibility(View.VISIBLE);

                }else {
                    helper.setVisible(R.id.iv_single,true);
                    helper.setGone(R.id.ll_image_mlu,false);
                    GlideShowUtils.GlidePicture(glide,pics[0],single,true);

                }
            }else {
                // With no image string, both image areas are removed, which also clears whatever a
                // recycled holder showed before.
                helper.setGone(R.id.iv_single,false);
                helper.setGone(R.id.ll_image_mlu,false);

            }
            // The signed-in user id is compared with sourceUserId after String.valueOf, so only
            // the asker sees the evaluate button.
            if (UserInfoManager.getUserId(mContext).equals(String.valueOf(item.getSourceUserId()))){
                helper.setVisible(R.id.tv_evaluate,true);
            }else {
                helper.setGone(R.id.tv_evaluate,false);
            }
            // null, empty, "0", "0.0" and the literal text "null" all count as not yet evaluated;
            // any other text, such as "4.5", marks the answer as evaluated.
            if(item.getScore()==null||"0".equals(item.getScore())||"".equals(item.getScore())||"0.0".equals(item.getScore())||"null".equals(item.getScore())){
                TextView tv=( TextView)helper.getView(R.id.tv_evaluate);
                tv.setText("评价");
                tv.setEnabled(true);
            }else {
                TextView tv=( TextView)helper.getView(R.id.tv_evaluate);
                tv.setText("已评价");
                tv.setEnabled(false);
            }

            helper.setText(R.id.tv_read_count,String.valueOf(item.getVisitation()));
            // Child clicks carry the tapped view id, letting the listener tell the evaluate button
            // from each image.
            helper.addOnClickListener(R.id.tv_evaluate);
            helper.addOnClickListener(R.id.iv_pic_1);
            helper.addOnClickListener(R.id.iv_pic_2);
            helper.addOnClickListener(R.id.iv_pic_3);
            helper.addOnClickListener(R.id.iv_single);

        }

    }

    /**
     * Defaults to false, so rows show content until setEmpty(true) is called.
     */
    private boolean empty;
    public void setEmpty(boolean empty){
        this.empty=empty;
    }
}
