/*
 * Shows a paged list of exchange records from the order-list endpoint, with pull-to-refresh and
 * load-more handled by SmartRefreshLayout. initView connects the adapter to dataBeanList and makes
 * the first getData call. getData replaces the list with the current page, while loadMore appends
 * the page that onLoadMore has just incremented. Both success handlers turn load-more off once the
 * response's pages equals its pageNum. Every outcome ends the pending refresh or load-more
 * animation. Tapping a row opens ExchangeRecordDetailsActivity with that row's orderNum.
 */
package com.caldanor.vista.labor.module.integralgift.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.integralgift.adapter.ExchangeRecordAdapter;
import com.caldanor.vista.labor.module.integralgift.bean.ExchangeListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 兑换记录
 */
public class ExchangeRecordListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private ExchangeRecordAdapter exchangeRecordAdapter;
    /**
     * One-based page number sent with each request. onRefresh resets it to 1 and onLoadMore
     * increments it before loadMore reads it, so the value sent is the page being requested; the
     * error retries below set it back to 1.
     */
    private int page = 1;
    /**
     * Page size sent as "limit" with every request from getData and loadMore.
     */
    private int limit = 10;
    /**
     * Handlers change this list in place and then call notifyDataSetChanged. Adapter positions are
     * also used as indexes into it, so its order must match the rows shown.
     */
    private List<ExchangeListBean.DataBean.ListBean> dataBeanList = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_exchange_record;
    }

    @Override
    public void initView() {
        tvTitle.setText("兑换记录");
        Utils.hideSmartFreshFooter(classicsFooter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        exchangeRecordAdapter = new ExchangeRecordAdapter(R.layout.adapter_exchange_record_item_new, dataBeanList);
        recyclerView.setAdapter(exchangeRecordAdapter);

        // A pull-down restarts from page 1 and replaces the list; a pull-up asks for the next page
        // and appends it.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        exchangeRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position indexes dataBeanList directly, and startAty receives the
                // map of values for the details screen.
                Map<String, Object> map = new HashMap<>();
                map.put("orderNum", dataBeanList.get(position).getOrderNum());
                startAty(ExchangeRecordDetailsActivity.class, map);
            }
        });
        // The first load runs with page still at its initial value of 1.
        getData();
    }

    /**
     * Requests the current page, normally 1, and on success replaces the whole list with the
     * result.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        OkGoUtils.getInstance().Get("https://mall.example/api-gateway/integral-mall/api/mall/order/list", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                hidePageLayout();
                // The list is cleared before parsing, so a response that fails to parse or has no
                // items leaves the list empty and shows the empty layout.
                dataBeanList.clear();
                ExchangeListBean exchangeListBean = GsonHelper.getInstance().convert(response, ExchangeListBean.class);
                // If any level of the parsed response is null, or the item list is empty, the else
                // branch runs: refresh ends, load-more is turned off and the page layout is shown.
                if (exchangeListBean != null && exchangeListBean.getData() != null && exchangeListBean.getData().getList() != null && !exchangeListBean.getData().getList().isEmpty()) {
                    dataBeanList.addAll(exchangeListBean.getData().getList());
                    exchangeRecordAdapter.notifyDataSetChanged();

                    // Compares the total page count with the returned page number using equals.
                    // For example, pages 3 and pageNum 3 turns load-more off, while pageNum 1 of 3
                    // turns it on and clears the no-more-data flag.
                    if (exchangeListBean.getData().getPages().equals(exchangeListBean.getData().getPageNum())) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                        smartRefresh.setNoMoreData(false);
                    }
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishRefresh();
                    smartRefresh.setEnableLoadMore(false);
                    showPageLayout(false);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // On a server error the error layout is shown and load-more is turned off, so only
                // a pull-down refresh can try again.
                showInterfaceErrorPageLayout(false);
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // The retry action on the network-error layout restarts from page 1 through
                // getData.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        page = 1;
                        getData();
                    }
                });
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorToken() {
                // After a token error the first page is requested again at once.
                super.onErrorToken();
                page = 1;
                getData();
            }
        });
    }

    /**
     * Requests the page that onLoadMore has just incremented and appends its items without
     * clearing the list.
     */
    private void loadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        OkGoUtils.getInstance().Get("https://mall.example/api-gateway/integral-mall/api/mall/order/list", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                hidePageLayout();
                ExchangeListBean exchangeListBean = GsonHelper.getInstance().convert(response, ExchangeListBean.class);
                if (exchangeListBean != null && exchangeListBean.getData() != null && exchangeListBean.getData().getList() != null && !exchangeListBean.getData().getList().isEmpty()) {
                    dataBeanList.addAll(exchangeListBean.getData().getList());
                    exchangeRecordAdapter.notifyDataSetChanged();

                    if (exchangeListBean.getData().getPages().equals(exchangeListBean.getData().getPageNum())) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                        smartRefresh.setNoMoreData(false);
                    }
                    smartRefresh.finishLoadMore();
                } else {
                    // An empty or unparsable later page also shows the page layout and turns
                    // load-more off.
                    showPageLayout(false);
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                showInterfaceErrorPageLayout(false);
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        // The retry clears the list and refreshes the adapter at once, so the
                        // screen is empty until getData's page 1 arrives.
                        page = 1;
                        dataBeanList.clear();
                        exchangeRecordAdapter.notifyDataSetChanged();
                        getData();
                    }
                });
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error during load-more drops the loaded pages, ends the load-more
                // animation and reloads from page 1.
                page = 1;
                dataBeanList.clear();
                exchangeRecordAdapter.notifyDataSetChanged();
                smartRefresh.finishLoadMore();
                getData();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // The back icon closes this screen.
        finishAty();
    }
}
