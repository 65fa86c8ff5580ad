/*
 * Lists a meet's news ("style") articles with the same paging flow as the rules screen. page moves
 * with refresh, load-more and failures. Each response replaces or extends styleList in place. A
 * short or failed response closes load-more, and an empty list shows a placeholder. It shares the
 * list layout and row layout with the rules screen and only calls a different endpoint.
 */
package com.caldanor.vista.labor.module.runningmap.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.runningmap.adapter.StyleAdapter;
import com.caldanor.vista.labor.module.runningmap.model.StyleListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 说明: 赛事风采列表
 */
public class SportStyleActivity extends BaseActivity {

    private SmartRefreshLayout smartRefresh;
    private StyleAdapter styleAdapter;
    /**
     * Handed to StyleAdapter at construction and then changed in place, so the adapter needs only
     * notifyDataSetChanged.
     */
    private final List<StyleListBean.DataBean.ListBean> styleList = new ArrayList<>();
    private String meetId;
    /**
     * The next page to request, counting from 1. Load-more raises it first and errors lower it
     * again.
     */
    private int page = 1;
    /**
     * A response shorter than this ends paging.
     */
    private final int pageSize = 10;

    @Override
    public int initLayout() {
        return R.layout.activity_sport_news_list;
    }

    @Override
    public void initView() {
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("赛事风采");
        findViewById(R.id.iv_back).setOnClickListener(v -> finishAty());
        meetId = getIntent().getStringExtra("meetId");
        smartRefresh = findViewById(R.id.smartRefresh);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        styleAdapter = new StyleAdapter(R.layout.item_sport_news_layout, styleList, Glide.with(this));
        recyclerView.setAdapter(styleAdapter);
        // Looks up the tapped row in styleList by position. Rows without a URL do nothing, and
        // others open in a page with sharing and collecting turned off.
        styleAdapter.setOnItemClickListener((adapter, view, position) -> {
            StyleListBean.DataBean.ListBean item = styleList.get(position);
            if (!TextUtil.isEmpty(item.getUrl())) {
                Map<String, Object> map = new HashMap<>();
                map.put("link", item.getUrl());
                map.put("titleName", item.getNewsTitle());
                map.put("hasShare", false);
                map.put("hasCollect", false);
                startAty(WebLinkActivity.class, map);
            }
        });
        // Going back to page 1 makes the next success clear the list and stop the refresh
        // animation.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            initData();
        });
        // Raised before the call; if the request fails, onError or onErrorNet takes it back.
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            initData();
        });
        initData();
    }

    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("meetId", meetId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        // Headers are null here, so no token or uuid is sent.
        OkGoUtils.getInstance().Get("https://gateway.example/api-gateway/labor-sports/api/meet/newsList", null, params, "v1", new OnResultListener() {
            @Override
            public void onSuccess(String data) {
                StyleListBean bean = GsonUtils.json2Bean(data, StyleListBean.class);
                List<StyleListBean.DataBean.ListBean> list = null;
                // list stays null unless the response parsed, matched the code literal and had
                // data, and a null list counts as zero rows.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) {
                    list = bean.getData().getList();
                }
                // Only a first-page response replaces the rows; later pages append.
                if (page == 1) {
                    styleList.clear();
                    smartRefresh.finishRefresh();
                }
                if (list != null) {
                    styleList.addAll(list);
                }
                styleAdapter.notifyDataSetChanged();
                // For example, a second page with 4 rows (fewer than 10) marks no more data. A
                // full page of 10 leaves load-more open.
                if (list == null || list.size() < pageSize) {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    smartRefresh.finishLoadMore();
                }
                // The placeholder depends on the total accumulated list, not on the latest page.
                if (styleList.isEmpty()) {
                    showPageLayout(R.drawable.icon_empty_sport, "暂无风采", false);
                } else {
                    hidePageLayout();
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // Keeps page at least 1, so repeating a failed load-more asks for the same page
                // again.
                if (page > 1) page--;
                // Both spinners are stopped because either one may have started this request.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                if (page > 1) page--;
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
            }
        });
    }
}
