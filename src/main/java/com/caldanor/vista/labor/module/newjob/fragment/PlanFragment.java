/*
 * Lists items from a training-plan list endpoint for one status value in a vertical RecyclerView,
 * fetched page by page with pull-to-refresh and load-more. The status arrives as the String
 * argument set by newInstance and is parsed in initView. Every request then sends it with the page
 * number and the labor code. Callbacks replace the list on page 1, append on later pages and roll
 * the page back on failure. A tapped row opens its URL in WebLinkActivity.
 */
package com.caldanor.vista.labor.module.newjob.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.newjob.adapter.NewJobAdapter;
import com.caldanor.vista.labor.module.newjob.model.NewJobBean;
import com.lzy.okgo.model.HttpHeaders;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 计划
 */
public class PlanFragment extends BaseFragment {

    @BindView(R.id.jobRecyclerView)
    RecyclerView jobRecyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Parsed from the status argument; stays 0 if the fragment has no arguments.
     */
    private int status;
    private int pageSize = 10;
    private int pageNum = 1;
    private List<NewJobBean.JobBean> jobBeanList;
    private NewJobAdapter newJobAdapter;

    /**
     * state is stored as a String and parsed only later, so it must hold an integer or initView
     * throws NumberFormatException.
     */
    public static PlanFragment newInstance(String state) {
        PlanFragment supportFragment = new PlanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", state);
        supportFragment.setArguments(bundle);
        return supportFragment;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Integer.parseInt throws NumberFormatException for a null or non-numeric value.
            status = Integer.parseInt(bundle.getString("status"));
        }
        final int dividerHeight = (int) getResources().getDimension(com.caldanor.vista.labor.R.dimen.dp_11);
        jobRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = dividerHeight;
            }
        });

        jobBeanList = new ArrayList<>();
        jobRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter is given jobBeanList itself, so in-place changes followed by
        // notifyDataSetChanged update the rows.
        newJobAdapter = new NewJobAdapter(R.layout.item_plan_layout, jobBeanList);
        jobRecyclerView.setAdapter(newJobAdapter);

        smartRefresh.autoRefresh();
        // Refresh resets to page 1, so the next success clears the old rows before adding the new
        // ones.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            initData();
        });
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request and restored on error, so a failed page is
            // requested again next time.
            pageNum++;
            initData();
        });
        setListener();
    }

    /**
     * Headers are rebuilt on every call, reading the current token. The parameters combine the
     * page with the parsed status and the stored labor code.
     */
    private void initData() {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", UserInfoManager.getUserToken(getContext()));
        httpHeaders.put("Content-Type", "application/json");
        httpHeaders.put("uuid", Utils.getUUID());

        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNum);
        map.put("status", status);
        map.put("laborCode", UserInfoManager.getLaborCode(getContext()));

        String url = "https://labor.example/api-gateway/employ-api/app/train/plan/list";

        OkGoUtils.getInstance().UserGet(url, httpHeaders, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String s) {
                NewJobBean newJobBean = GsonUtils.json2Bean(s, NewJobBean.class);
                // Only code P00000 with a non-empty list counts as data. hidePageLayout is called
                // only in this branch, so a placeholder that is already shown stays until rows
                // arrive.
                if (newJobBean != null && "P00000".equals(newJobBean.getCode()) && newJobBean.getData() != null && newJobBean.getData().getList() != null && !newJobBean.getData().getList().isEmpty()) {
                    hidePageLayout();
                    if (pageNum == 1) {
                        jobBeanList.clear();
                    }

                    jobBeanList.addAll(newJobBean.getData().getList());
                    newJobAdapter.notifyDataSetChanged();
                } else {
                    // Empty results on later pages leave the counter unchanged, so the next
                    // load-more requests the following page.
                    if (pageNum == 1) {
                        showPageLayout(R.drawable.icon_empty_activity, "暂无数据");
                    }
                }
                // Ends whichever gesture started the request, chosen by the page number.
                if (pageNum == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
            }

            @Override
            public void onError(String s) {
                super.onError(s);
                if (pageNum == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    // Example: load-more raised pageNum from 4 to 5 and failed, so it returns to 4
                    // and the next load-more asks for 5 again.
                    pageNum--;
                    smartRefresh.finishLoadMore();
                }
            }


            @Override
            public void onErrorNet() {
                super.onErrorNet();
                if (pageNum == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    // Network failures follow the same rollback as onError.
                    pageNum--;
                    smartRefresh.finishLoadMore();
                }
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // After the base token handling, the same page is requested again with rebuilt
                // headers.
                initData();
            }
        });
    }

    private void setListener() {
        newJobAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes jobBeanList, which is the list the adapter shows.
            NewJobBean.JobBean jobBean = jobBeanList.get(position);
            Map<String, Object> map = new HashMap<>();
            // The URL is passed as it is; the other list fragments here run it through
            // TextUtil.isEmptyConvert, and this one does not.
            map.put("link", jobBean.getUrl());
            map.put("titleName", "培训详情");
            map.put("hasShare", false);
            map.put("hasCollect", false);
            map.put("hasTitle", false);
            startAty(WebLinkActivity.class, map);
        });
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_plan;
    }
}
