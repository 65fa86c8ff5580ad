/*
 * Shows the locally stored "marry" conversations as a pull-to-refresh list and opens a one-to-one
 * chat when a row is tapped. initView builds the adapter over the shared dataShow list, registers
 * a broadcast receiver on the host activity, and then calls initData, which rebuilds dataShow from
 * the local database. Pull-to-refresh and the "refreshChildMessage" broadcast both go back through
 * initData. A tap passes the other party's details and the conversation id to the chat screen,
 * then clears that row's unread count in memory and in the database. onDestroy unregisters the
 * receiver.
 */
package com.caldanor.vista.labor.module.menu.marry.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.util.db.DBInformationChildUtils;
import com.caldanor.vista.labor.core.util.db.entity.InformationChildBean;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.main.fragment.message.activity.MessageConversationListActivity;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryMainActivity;
import com.caldanor.vista.labor.module.menu.marry.adapter.MarryMsgAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 婚恋消息：本地保存的婚恋会话列表，点击进入一对一聊天
 */
public class MarryMessageFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * The adapter holds this same list object, so initData clears and refills it in place;
     * assigning a new list here would leave the adapter drawing the old one.
     */
    private List<InformationChildBean> dataShow = new ArrayList<>();
    private MarryMsgAdapter marryMsgAdapter;
    private RequestManager glide;
    /**
     * Kept so onDestroy can unregister the exact instance that registerBroadCast registered.
     */
    private RefreshReceiver refreshReceiver;

    @Override
    public int initLayout() {
        return R.layout.fragment_marry_message;
    }

    @Override
    public void initView() {
        glide = Glide.with(this);
        registerBroadCast();
        // The footer is hidden and load-more is turned off because initData reads the whole local
        // list in one go and there is no paging.
        Utils.hideSmartFreshFooter(classicsFooter);
        smartRefresh.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        marryMsgAdapter = new MarryMsgAdapter(R.layout.adapter_marry_message, dataShow, glide);
        recyclerView.setAdapter(marryMsgAdapter);
        // A pull only rereads the database. initData always ends with finishRefresh, so the
        // spinner stops even when the list comes back empty.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        marryMsgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes dataShow directly, which holds because the adapter renders
                // that same list.
                InformationChildBean bean = dataShow.get(position);
                Map<String, Object> map = new HashMap<>();
                //对方：自己发出的取接收方，否则取发送方
                if (bean.getSendUserCode().equals(UserInfoManager.getUserCode(getContext()))) {
                    map.put("userCode", bean.getReceiveUserCode());
                    map.put("userName", bean.getReceiveUserName());
                    // The receiver's avatar comes from getReceiveUserIcon and the sender's from
                    // getSendUserAvatar, but both go under the one "userAvatar" key.
                    map.put("userAvatar", bean.getReceiveUserIcon());
                } else {
                    map.put("userCode", bean.getSendUserCode());
                    map.put("userName", bean.getSendUserName());
                    map.put("userAvatar", bean.getSendUserAvatar());
                }
                // This is the same "marry" type string that initData queries by.
                map.put("msgRealm", "marry");
                map.put("informationId", bean.getInformationId());
                startAty(MessageConversationListActivity.class, map);
                //重置该条数据 未读信息为0
                bean.setUnRead(0);
                // The in-memory bean is changed and redrawn so the badge clears at once. The
                // database row is also updated so the next initData reload does not bring the old
                // count back.
                marryMsgAdapter.notifyDataSetChanged();
                DBInformationChildUtils.updateInformationChildUnRead(getContext(), bean.getInformationId(), 0);
            }
        });
        initData();
    }

    /**
     * 读取本地婚恋会话（最新的在前）
     */
    private void initData() {
        // Any empty-state page left from an earlier load is removed first. It is shown again below
        // only if the reload is still empty.
        hidePageLayout();
        dataShow.clear();
        List<InformationChildBean> list = DBInformationChildUtils.queryInformationChildListForType(getContext(), "marry");
        // A null result from the query is treated the same as an empty list.
        if (list != null) {
            dataShow.addAll(list);
        }
        marryMsgAdapter.notifyDataSetChanged();
        if (dataShow.isEmpty()) {
            showPageLayout(R.drawable.icon_empty_activity, "暂无消息");
        }
        smartRefresh.finishRefresh();
    }

    private void registerBroadCast() {
        refreshReceiver = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        //聊天页发送消息后刷新
        intentFilter.addAction("refreshChildMessage");
        // Registration happens only while the fragment is attached. If there is no activity at
        // this point, no refresh broadcasts arrive.
        if (getActivity() != null) {
            getActivity().registerReceiver(refreshReceiver, intentFilter);
        }
    }

    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again even though the filter registers only this one action.
            if ("refreshChildMessage".equals(intent.getAction())) {
                initData();
            }
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            // The cast requires the host to be MarryMainActivity; any other host throws
            // ClassCastException here.
            MarryMainActivity activity = (MarryMainActivity) getActivity();
            if (activity != null) {
                activity.finishAty();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null && refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
        }
    }
}
