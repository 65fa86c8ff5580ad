/*
 * Rows are ActivityListBean2.DataBean.ListBean entries, and all binding is inherited from
 * EFamilyActivityAdapter; the constructor passes layout, rows, the Glide RequestManager and state
 * to it unchanged.
 */
package com.caldanor.vista.labor.module.main.adapter;

import com.bumptech.glide.RequestManager;
import com.caldanor.vista.labor.module.main.bean.ActivityListBean2;
import com.caldanor.vista.labor.module.menu.workerfamily.adapter.EFamilyActivityAdapter;

import java.util.List;

/**
 * @function 活动列表（全部活动、我的活动），行的展示与职工e家活动列表相同
 */
public class ActivityListAdapter extends EFamilyActivityAdapter {

    public ActivityListAdapter(int layoutResId, List<ActivityListBean2.DataBean.ListBean> data, RequestManager glide, String state) {
        super(layoutResId, data, glide, state);
    }
}
