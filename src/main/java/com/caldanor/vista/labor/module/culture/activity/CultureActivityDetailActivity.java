/*
 * Shows a paged list of records for one activity, picking a participation or ticket endpoint from
 * the "from" extra. initView reads the extras, sets up the list and starts a refresh; refresh and
 * load-more both call initData with the shared page counter. initData posts a JSON page request,
 * and its callbacks replace or append items, show an empty layout when the first page has none,
 * stop the refresh or load-more animation, and roll page back when a later page fails. A token
 * error retries the same request once before being handled like an error.
 */
package com.caldanor.vista.labor.module.culture.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.culture.adapter.CultureActivityDetailAdapter;
import com.caldanor.vista.labor.module.culture.model.ActivityDetailBean;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.lzy.okgo.model.HttpHeaders;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CultureActivityDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Both come from the launching intent and stay null if it carries no such extras.
     */
    private String activityId;
    private String from;
    private int page = 1;
    /**
     * Limits the token-error retry to one per refresh or load-more; both listeners reset it.
     */
    private boolean tokenRetried = false;
    private int pageSize = 10;

    private CultureActivityDetailAdapter cultureActivityDetailAdapter;
    private ArrayList<ActivityDetailBean.DataDTO.RecordsDTO> arrayList;

    @Override
    public int initLayout() {
        return R.layout.activity_culture_detail;
    }

    @Override
    public void initView() {
        tvTitle.setText("记录详情");
        Intent intent = getIntent();
        if (intent != null) {
            activityId = intent.getStringExtra("activityId");
            from = intent.getStringExtra("from");
        }
        arrayList = new ArrayList<>();
        cultureActivityDetailAdapter = new CultureActivityDetailAdapter(R.layout.item_activity_culture_detail, arrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(cultureActivityDetailAdapter);
        smartRefresh.autoRefresh();
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            // Refresh always restarts from page 1 so the success callback clears the list before
            // adding.
            page = 1;
            tokenRetried = false;
            initData();
        });
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Page advances before the request and is rolled back on failure or an empty page, so
            // a failed load-more asks for the same page next time.
            page = page + 1;
            tokenRetried = false;
            initData();
        });

    }

    /**
     * Builds auth headers and a JSON body of page, pageSize and activityId, then posts it; the
     * callbacks read the page field at reply time to decide between refresh and load-more
     * handling.
     */
    private void initData() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(mContext));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("activityId", activityId);
        String s = Utils.mapToJson(map);
        // "1": participation records, otherwise ticket records
        String url ;
        if ("1".equals(from)){
             url =  "https://portal.example/api-gateway/labor-cp/api/app/verification/activity/join/record";
        }else {
             url =  "https://portal.example/api-gateway/labor-cp/api/app/verification/activity/ticket/record";
        }
        OkGoUtils.getInstance().UserPostJson(url, headers, null, "v1", s, new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                Log.e("admin", "所有数据======: " + response);

                ActivityDetailBean bean = GsonUtils.json2Bean(response, ActivityDetailBean.class);
                // Set only when items were added; a later page that stays false has its page
                // number rolled back below.
                boolean loaded = false;
                // Only a reply with code "P00000" and non-null data is treated as success;
                // anything else falls to the empty-state branch.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) {
                    if ("1".equals(from)){
                        // Participation replies carry items in records, ticket replies in list;
                        // both map to the same record type.
                        if (bean.getData().getRecords() != null && !bean.getData().getRecords().isEmpty()) {
                            List<ActivityDetailBean.DataDTO.RecordsDTO> list = bean.getData().getRecords();
                            if (page == 1) {
                                arrayList.clear();
                            }
                            arrayList.addAll(list);
                            cultureActivityDetailAdapter.notifyDataSetChanged();
                            loaded = true;
                        }else {
                            // An empty later page leaves the list as it is and only shows the
                            // empty layout on page 1.
                            if (page == 1) {
                                showPageLayout(R.drawable.icon_empty_activity, "暂无数据", false);
                            }
                        }
                    }else {
                        if (bean.getData().getList() != null && !bean.getData().getList().isEmpty()) {
                            List<ActivityDetailBean.DataDTO.RecordsDTO> list = bean.getData().getList();
                            if (page == 1) {
                                arrayList.clear();
                            }
                            arrayList.addAll(list);
                            cultureActivityDetailAdapter.notifyDataSetChanged();
                            loaded = true;
                        }else {
                            if (page == 1) {
                                showPageLayout(R.drawable.icon_empty_activity, "暂无数据", false);
                            }
                        }
                    }

                } else {
                    if (page == 1) {
                        showPageLayout(R.drawable.icon_empty_activity, "暂无数据", false);
                    }
                }
                // Example: with page at 3, an empty reply stops load-more and sets page to 2, so
                // the next load-more asks for 3 again.
                if (page == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                    if (!loaded) {
                        page = page - 1;
                    }
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // On failure a first-page refresh just stops, while a load-more stops and steps
                // page back by one.
                if (page == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                    page = page - 1;
                }
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                if (page == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                    page = page - 1;
                }
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // On a token error the same page is asked for once more; if the token error comes
                // back, the request ends as an error does.
                if (!tokenRetried) {
                    tokenRetried = true;
                    initData();
                    return;
                }
                // Passing null routes the second token failure through the normal error handling,
                // including the page rollback.
                onError(null);
            }

        });
    }

    /**
     * Only the back view is wired to this handler, and it closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finishAty();
        }
    }

}
