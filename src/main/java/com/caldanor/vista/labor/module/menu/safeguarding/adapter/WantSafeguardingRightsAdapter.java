/*
 * Extends PsyLawInformationAdapter without overriding anything and passes the context, the item
 * list and the Glide RequestManager straight to it, so all item handling comes from that adapter.
 */
package com.caldanor.vista.labor.module.menu.safeguarding.adapter;

import android.content.Context;

import com.bumptech.glide.RequestManager;
import com.caldanor.vista.labor.module.menu.psychology.adapter.PsyLawInformationAdapter;
import com.caldanor.vista.labor.module.menu.psychology.bean.PsyLawInformationBean;

import java.util.List;

/**
 * 维权资讯列表：与法律、心理资讯列表相同（三图、单图、无图三种条目），沿用PsyLawInformationAdapter
 */
public class WantSafeguardingRightsAdapter extends PsyLawInformationAdapter {

    public WantSafeguardingRightsAdapter(Context context, List<PsyLawInformationBean.DataBean.ListBean> data, RequestManager glide) {
        super(context, data, glide);
    }
}
