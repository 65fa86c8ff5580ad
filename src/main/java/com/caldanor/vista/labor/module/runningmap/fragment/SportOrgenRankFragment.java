/*
 * Shows an organisation ranking list for one event and rank type, both passed in as fragment
 * arguments by newInstance. initView reads the arguments, sets up the adapter over rankList and
 * requests the ranking once with the user's token. On success the response's data object is posted
 * on the default EventBus, and its rank list is appended to rankList for display.
 */
package com.caldanor.vista.labor.module.runningmap.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.http.StatusCodeUtils;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.runningmap.adapter.OrgenRankAdapter;
import com.caldanor.vista.labor.module.runningmap.model.SportOrgenRankBean;
import com.lzy.okgo.model.HttpHeaders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 单位排行榜
 */
public class SportOrgenRankFragment extends BaseFragment {

    @BindView(R.id.tvRankShow)
    TextView tvRankShow;
    @BindView(R.id.rankRecyclerView)
    RecyclerView rankRecyclerView;
    /**
     * Filled from the arguments in initView, and null when the fragment was created without
     * arguments.
     */
    private String type;
    private String meetId;
    private OrgenRankAdapter rankAdapter;
    private List<SportOrgenRankBean.DataBean.RankListBean> rankList = new ArrayList<>();
    /**
     * Set after the first token error, so each fragment instance retries the request at most once.
     */
    private boolean tokenRetried;

    /**
     * Keeps type and meetId in the argument bundle, which Android restores when it recreates the
     * fragment, so initView can read them back.
     */
    public static SportOrgenRankFragment newInstance(String type, String meetId) {
        SportOrgenRankFragment frag = new SportOrgenRankFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("meetId", meetId);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_orgen_sport_rank;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            type = getArguments().getString("type");
            meetId = getArguments().getString("meetId");
        }
        rankRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rankAdapter = new OrgenRankAdapter(R.layout.item_sport_orgen_rank_layout, rankList);
        rankRecyclerView.setAdapter(rankAdapter);
        initRankList();
    }

    private void initRankList() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(getContext()));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        Map<String, Object> map = new HashMap<>();
        map.put("meetId", meetId);
        map.put("type", type);
        OkGoUtils.getInstance().UserGet("https://gateway.example/api-gateway/labor-sports/api/stat/organRank", headers, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                // Any exception from parsing or updating the list is caught and ignored, leaving
                // the list as it was.
                try{
                    SportOrgenRankBean bean = GsonUtils.json2Bean(data, SportOrgenRankBean.class);
                    if (bean != null) {
                        if (StatusCodeUtils.isSuccess(bean.getCode()) && bean.getData() != null) {
                            // The data object is posted before the list is filled, and its rows
                            // are appended to whatever rankList already holds.
                            EventBus.getDefault().post(bean.getData());
                            rankList.addAll(bean.getData().getRankList());
                            rankAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.getInstance().toast(bean.getMsg());
                        }
                    }
                }catch (Exception e){}
            }

            @Override
            public void onError(String errMsg) {
                super.onError(errMsg);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error repeats the request once.
                if (!tokenRetried) {
                    tokenRetried = true;
                    initRankList();
                }
            }
        });
    }
}
