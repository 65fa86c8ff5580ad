/*
 * Shows a paged list of report records fetched over HTTP in a RecyclerView, with pull-to-refresh
 * and load-more driven by a SmartRefreshLayout. initView sets up the adapter and listeners, then
 * starts an automatic refresh. A refresh sets page to 1 and calls initData, which replaces the
 * rows; load-more increments page and calls loadMore, which appends to them. Both requests share
 * the page, limit and dataBeanList fields, and each change to the list is followed by
 * notifyDataSetChanged. Tapping a row opens MarryReportDetailActivity with that row's id.
 */
package com.caldanor.vista.labor.module.menu.marry.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.menu.marry.adapter.MarryReportAdapter;
import com.caldanor.vista.labor.module.menu.marry.bean.MarryMyShieldBean;
import com.caldanor.vista.labor.module.menu.marry.bean.MarryReportListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 婚姻服务 - 举报列表
 */
public class MarryReportListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private RequestManager glide;
    /**
     * Backing list handed to the adapter at construction; the code only changes it in place with
     * clear and addAll, so the adapter positions used by the click listener index into these same
     * rows.
     */
    private List<MarryReportListBean.DataBean.ListBean> dataBeanList = new ArrayList<>();
    private MarryReportAdapter marryReportAdapter;
    /**
     * page starts at 1; refresh resets it to 1 and load-more bumps it before the request and
     * rolls it back when the request fails.
     */
    private int page = 1, limit = 10;
    /**
     * One-shot guard for the token retry in initData, set before the retry and cleared on success
     * or after the second failure, so each fresh load gets exactly one retry.
     */
    private boolean tokenRetried;
    private List<MarryMyShieldBean.DataBean.ListBean> data = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_marry_love;
    }

    @Override
    public void initView() {

        tvTitle.setText("我的举报");
        glide = Glide.with(this);
        Utils.hideSmartFreshFooter(classicsFooter);
        // Starts the first load; the refresh it triggers reaches onRefresh in the listener
        // registered below, which requests page 1.
        smartRefresh.autoRefresh();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        marryReportAdapter = new MarryReportAdapter(R.layout.adapter_marry_report_list, dataBeanList, glide);
        recyclerView.setAdapter(marryReportAdapter);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // initData reads page when building its query, so the reset must come before the
                // call.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request because loadMore sends the current value; with
                // pages 1 and 2 loaded, the next load-more asks for page 3.
                page++;
                loadMore();
            }
        });

        marryReportAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> map = new HashMap<>();
                map.put("id", dataBeanList.get(position).getId());
                startAty(MarryReportDetailActivity.class, map);
            }
        });
    }

    private void initData() {

        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        OkGoUtils.getInstance().Get("https://union.example/api-gateway/marriage-api/base/audTipList", null, map, "v1", new OnResultListener() {

            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                tokenRetried = false;
                hidePageLayout();
                MarryReportListBean bean = GsonHelper.getInstance().convert(response, MarryReportListBean.class);
                // A null bean, null data, a null list or an empty list all lead to the empty-state
                // page instead of touching the rows.
                if (bean == null || bean.getData() == null || bean.getData().getList() == null || bean.getData().getList().isEmpty()) {
                    showPageLayout(R.drawable.icon_empty_activity, "暂无数据", false);
                } else {
                    // Clearing before adding makes a refresh replace the rows rather than append a
                    // second copy.
                    dataBeanList.clear();
                    dataBeanList.addAll(bean.getData().getList());

                    marryReportAdapter.notifyDataSetChanged();
                    // The current page equals the page count on the last page: with pages 3 and
                    // pageNum 3 load-more is turned off, with pageNum 1 it stays on.
                    if (bean.getData().getPages().equals(bean.getData().getPageNum())) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        // Re-enables load-more and clears an earlier no-more-data state so paging
                        // can resume after a refresh.
                        smartRefresh.setEnableLoadMore(true);
                        smartRefresh.setNoMoreData(false);
                    }
                }
                // Runs on both branches so the refresh header always stops, even when the empty
                // page is shown.
                smartRefresh.finishRefresh();
            }

            @Override
            public void onError(String response) {
                super.onError(response);
                // Only ends the refresh animation; rows and page are left as they were.
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // The retry button on the network-error page always restarts from page 1 with a
                // full reload.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        page = 1;
                        initData();
                    }
                });
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // After a token error the same page is requested once more; a second token error
                // in a row ends the request as an error does.
                if (!tokenRetried) {
                    tokenRetried = true;
                    initData();
                } else {
                    tokenRetried = false;
                    onError(null);
                }
            }
        });

    }

    /**
     * 加载更多
     */
    private void loadMore() {

        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        OkGoUtils.getInstance().Get("https://union.example/api-gateway/marriage-api/base/audTipList", null, map, "v1", new OnResultListener() {

            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                MarryMyShieldBean bean = GsonHelper.getInstance().convert(response, MarryMyShieldBean.class);
                MarryReportListBean bean1 = GsonHelper.getInstance().convert(response, MarryReportListBean.class);
                // A missing or empty page ends loading and turns load-more off; page keeps its
                // incremented value, and the next refresh resets it.
                if (bean1 == null || bean1.getData() == null || bean1.getData().getList().isEmpty()) {
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);

                } else {
                    dataBeanList.addAll(bean1.getData().getList());
                    marryReportAdapter.notifyDataSetChanged();
                    if (bean1.getData().getPages().equals(bean1.getData().getPageNum())) {
                        // Shows the no-more-data footer; initData's setNoMoreData(false) is what
                        // clears it after a later refresh.
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.finishLoadMore();

                    }
                }

            }
                @Override
                public void onError (String response){
                    super.onError(response);
                    // Rolls back the increment from onLoadMore: if page 3 fails, page returns to 2
                    // and the next load-more asks for 3 again.
                    page--;
                    smartRefresh.finishLoadMore();

                }

                @Override
                public void onErrorNet () {
                    super.onErrorNet();
                    // Recovery from a network error during load-more reloads from page 1 through
                    // initData instead of retrying this page.
                    showNetLayout(false, new OnErrorNetListener() {
                        @Override
                        public void onErrorNetClick() {
                            page = 1;
                            initData();
                        }
                    });
                    smartRefresh.finishLoadMore();

                }

                @Override
                public void onErrorToken () {
                    super.onErrorToken();
                    // A token error while loading more is not retried here; paging restarts at
                    // page 1 through initData, which has its own single retry.
                    page = 1;
                    initData();
                }
            }

        );
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        int i = view.getId();
        // Only the back button is bound to this handler; it closes the screen through the base
        // class.
        if (i == R.id.iv_back) {
            finishAty();

        }
    }


}
