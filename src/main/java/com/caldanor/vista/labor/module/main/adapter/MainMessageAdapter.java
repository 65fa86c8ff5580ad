/*
 * Binds InformationBean rows of a message list: a title, the content with a fallback prompt, the
 * latest time, a category icon and an unread dot. convert fills the text fields first and then
 * passes the icon choice to showIcon, which maps the informationType string to a drawable.
 */
package com.caldanor.vista.labor.module.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.db.entity.InformationBean;

import java.util.List;

public class MainMessageAdapter extends BaseQuickAdapter<InformationBean,BaseViewHolder> {
    public MainMessageAdapter(int layoutResId, List<InformationBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationBean item) {
         helper.setText(R.id.tv_title, TextUtil.isEmptyConvert(item.getTitle()));
        if (TextUtil.isEmpty(item.getContent())){
            // When the content is empty the row shows a fixed prompt ("please check the new
            // message") instead of a blank line.
            helper.setText(R.id.tv_message,"请查收新的消息");
        }else {
            helper.setText(R.id.tv_message,TextUtil.isEmptyConvert(item.getContent()));
        }
        helper.setText(R.id.tv_time,TextUtil.isEmptyConvert(item.getLatestTime()));
        showIcon(helper,item.getInformationType());
        // Any unread count above zero shows the dot; zero or a negative count makes it INVISIBLE,
        // keeping its space in the row.
        if (item.getUnRead()>0){
            helper.setVisible(R.id.iv_red_point,true);
        }else {
            helper.setVisible(R.id.iv_red_point,false);
        }
    }

    /**
     * Maps each known informationType string to its own drawable, and any unrecognized string
     * falls to the default icon. informationType must not be null, because a switch on a null
     * String throws NullPointerException.
     */
    private void showIcon(BaseViewHolder helper, String informationType) {
        switch (informationType){
            case "mental":
                helper.setImageResource(R.id.iv_icon,R.drawable.icon_message_psy);
                break;
            case "legal_aid_consultation":
                helper.setImageResource(R.id.iv_icon,R.drawable.icon_message_law_yzzx);
                break;
            case "college_online":
                helper.setImageResource(R.id.iv_icon,R.drawable.icon_message_college_online);
                break;
            case "business":
                helper.setImageResource(R.id.iv_icon,R.drawable.icon_message_business);
                break;
            case "law":
                helper.setImageResource(R.id.iv_icon,R.drawable.icon_message_law);
                 break;
            case "marry":
                helper.setImageResource(R.id.iv_icon,R.drawable.icon_message_marry);
                break;
            case "legal_service":
                helper.setImageResource(R.id.iv_icon,R.drawable.icon_message_law_flfw);
                break;
            case "system":
                helper.setImageResource(R.id.iv_icon,R.drawable.icon_message_notice);
                 break;
                default:
                helper.setImageResource(R.id.iv_icon,R.drawable.icon_message_default);
        }
    }
}
