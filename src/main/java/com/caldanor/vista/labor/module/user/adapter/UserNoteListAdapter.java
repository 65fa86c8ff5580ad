/*
 * Binds one note into a recycled row. The row shows the author avatar (passing the default header
 * drawable), nickname, organization, time and text, up to three attached images, comment and like
 * counts, and a like icon chosen from the praise status. Share, comment, like and image views are
 * registered as child-click targets so the hosting list can react to them; convert itself changes
 * no item data.
 */
package com.caldanor.vista.labor.module.user.adapter;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.view.CircleImageView;
import com.caldanor.vista.labor.module.user.bean.MyNoteListBean;

import java.util.List;

public class UserNoteListAdapter extends BaseQuickAdapter<MyNoteListBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Same list reference that is passed to the superclass.
     */
    private List<MyNoteListBean.DataBean.ListBean>  data;
    /**
     * Glide request manager used for the avatar, pictures and like icon.
     */
    private RequestManager glide;
    public  UserNoteListAdapter(int layoutResId, List<MyNoteListBean.DataBean.ListBean> data, RequestManager glide){
        super(layoutResId, data);
        this.data=data;
        this.glide=glide;
    }
    @Override
    protected void convert(BaseViewHolder helper, MyNoteListBean.DataBean.ListBean item) {

        GlideShowUtils.GlidePicture(glide, item.getHeadAvatar(), (CircleImageView) helper.getView(R.id.iv_header), R.drawable.icon_default_header,false);
        helper.setText(R.id.tv_username, TextUtil.isEmptyConvert(item.getNickName()));
        helper.setText(R.id.tv_organization, TextUtil.isEmptyConvert(item.getUserOrganName()));
        helper.setText(R.id.tv_time, TextUtil.isEmptyConvert(item.getCreateTime()));
        helper.setText(R.id.tv_message, TextUtil.isEmptyConvert(item.getQuestion()));
        // An empty path string hides both the single image and the picture row, so a reused row
        // shows no stale images.
        if (TextUtil.isEmpty(item.getFilePath())) {
            helper.setGone(R.id.iv_message,false);
            helper.setGone(R.id.ll_pic,false);
        } else {
            // k counts comma-separated paths, keeping trailing empty parts: "a" gives 1, "a,"
            // gives 2 and "a,b,c" gives 3. With 1 or 2, only the first path is shown in
            // iv_message. With more than 2, the first three fill the picture row and iv_message is
            // hidden.
            int k=item.getFilePath().split(",",-1).length;
            if (k == 1||k == 2) {
                GlideShowUtils.GlidePicture(glide, item.getFilePath().split(",")[0], (ImageView) helper.getView(R.id.iv_message), R.drawable.icon_activity_item_default,true);
                helper.setVisible(R.id.iv_message,true);
                helper.setGone(R.id.ll_pic,false);
            } else if (k >2){
                GlideShowUtils.GlidePicture(glide, item.getFilePath().split(",",-1)[0], (ImageView) helper.getView(R.id.iv_pic_1), R.drawable.icon_activity_item_default,true);
                GlideShowUtils.GlidePicture(glide, item.getFilePath().split(",",-1)[1], (ImageView) helper.getView(R.id.iv_pic_2), R.drawable.icon_activity_item_default,true);
                GlideShowUtils.GlidePicture(glide, item.getFilePath().split(",",-1)[2], (ImageView) helper.getView(R.id.iv_pic_3), R.drawable.icon_activity_item_default,true);
                helper.setGone(R.id.iv_message,false);
                helper.setVisible(R.id.ll_pic,true);
            }else {
                GlideShowUtils.GlidePicture(glide, item.getFilePath().split(",")[0], (ImageView) helper.getView(R.id.iv_message), R.drawable.icon_activity_item_default,true);
                helper.setVisible(R.id.iv_message,true);
                helper.setGone(R.id.ll_pic,false);

            }

        }
        helper.setText(R.id.tv_discuss_count, String.valueOf(item.getCommonQuantity()));
        helper.setText(R.id.tv_favor_count,  String.valueOf(item.getPraisePoints()));
        ImageView iv_favor = helper.getView(R.id.iv_favor);
        // Praise status 1 shows the checked like icon; any other value shows the unchecked one.
        // Both icons are drawables loaded through Glide.
        if (item.getPraiseStatus() == 1) {
            GlideShowUtils.GlidePicture(glide, R.drawable.icon_favor_checked, iv_favor);
        } else {
            GlideShowUtils.GlidePicture(glide, R.drawable.icon_favor_uncheck, iv_favor);
        }
        // These ids are delivered to the adapter's child-click listener. iv_message and the three
        // picture views are registered even when hidden.
        helper.addOnClickListener(R.id.rl_share);
        helper.addOnClickListener(R.id.ll_discuss);
        helper.addOnClickListener(R.id.ll_favor);
        helper.addOnClickListener(R.id.iv_message);
        helper.addOnClickListener(R.id.iv_pic_1);
        helper.addOnClickListener(R.id.iv_pic_2);
        helper.addOnClickListener(R.id.iv_pic_3);

    }
}
