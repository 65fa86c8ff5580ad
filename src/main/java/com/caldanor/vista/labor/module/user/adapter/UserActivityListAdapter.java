/*
 * Reuses the collected-activity row adapter unchanged for joined activities; the row type resolves
 * to the ListBean that MyActivityListBean.DataBean inherits from MyCollectActivityBean.DataBean.
 */
package com.caldanor.vista.labor.module.user.adapter;

import com.bumptech.glide.RequestManager;
import com.caldanor.vista.labor.module.user.bean.MyActivityListBean;

import java.util.List;

/**
 * 我参与的活动：行与收藏的活动相同
 */
public class UserActivityListAdapter extends UserCollectActivityListAdapter {

    public UserActivityListAdapter(int layoutResId, List<MyActivityListBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data, glide);
    }
}
