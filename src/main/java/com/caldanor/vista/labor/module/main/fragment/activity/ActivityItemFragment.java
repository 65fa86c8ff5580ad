/*
 * Shows a paged list of activities for the running status passed in the "state" argument, with
 * pull-to-refresh, load-more and a detail page for each item. A refresh goes through initData and
 * showData, which reset page to 1 and replace the list. Load-more raises page and loadMore appends
 * the next page. Both paths call the same endpoint and share page, showData and activityListBean,
 * and both decide the last page by comparing pages with pageNum. Clicking an item records it so
 * that onActivityResult can raise its read count when the detail page closes.
 */
package com.caldanor.vista.labor.module.main.fragment.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.base.LazyLoadFragment;
import com.caldanor.vista.labor.module.main.adapter.ActivityListAdapter;
import com.caldanor.vista.labor.module.main.bean.ActivityListBean2;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityItemFragment extends LazyLoadFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.main_page)
    RelativeLayout mainPage;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private ActivityListAdapter adapter;

    /**
     * Running-status filter sent as runningStatus; it stays empty when the fragment has no
     * arguments.
     */
    private String state = "";

    /**
     * Page size sent as limit on every request.
     */
    private int limit = 10;
    /**
     * One-based number of the last requested page; onLoadMore raises it before loadMore, and every
     * reload sets it back to 1.
     */
    private int page = 1;
    /**
     * Set on the first token error in initData so that a second one stops the retries; a success
     * clears it.
     */
    private boolean tokenRetried;
    private ActivityListBean2 activityListBean;
    private List<ActivityListBean2.DataBean.ListBean> showData = new ArrayList<>();
    /**
     * Becomes true once the first refresh has started, which stops lazyLoadData from starting
     * another.
     */
    private boolean loadFinish;//是否加载完成

    private RequestManager glide;

    private RefreshReceiver refreshReceiver;

    /**
     * onActivityResult acts only on results that carry this request code.
     */
    private int REQUEST_CODE = 1001;

    /**
     * clickView, clickPosition and clickItem hold the row view, index and item of the last clicked
     * entry, so onActivityResult can find that entry again.
     */
    private View clickView;

    private int clickPosition;
    private ActivityListBean2.DataBean.ListBean clickItem;


    @Override
    public int initLayout() {
        return R.layout.fragment_activity_list_item;
    }

    @Override
    public void initView() {
        registerBroadCast();
        if (getArguments() != null) {
            state = getArguments().getString("state");
        }
        glide = Glide.with(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Utils.hideSmartFreshFooter(classicsFooter);

        // The adapter receives the showData list object, which is only cleared and refilled later
        // and never reassigned.
        adapter = new ActivityListAdapter(R.layout.fragment_activity_item, showData, glide, state);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String link = showData.get(position).getLink();
                // Items without a link do nothing and leave the earlier click record as it was.
                if (!TextUtil.isEmpty(link)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("link", link);
                    map.put("titleName", getString(R.string.activity_details));
                    map.put("hasShare", true);
                    map.put("hasCollect", true);
                    map.put("itemId", showData.get(position).getCode());
                    map.put("itemTitle", showData.get(position).getTitle());
                    map.put("type", "activity");
                    if (!TextUtil.isEmpty(showData.get(position).getCoverPic())) {
                        map.put("sharePicUrl", showData.get(position).getCoverPic());
                    }
                    startAtyForResult(WebLinkActivity.class, REQUEST_CODE, map);
                    clickView = view;
                    clickPosition = position;
                    clickItem = showData.get(position);
                }
            }
        });

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example page goes from 1 to 2, so loadMore asks for limit=10&page=2 and
                // appends what comes back.
                page += 1;
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // initData resets page itself too; loadFinish is set here so later lazy loads skip
                // their refresh.
                page = 1;
                initData();
                loadFinish = true;
            }
        });
    }

    /**
     * Loads the first page and replaces the list. Load-more is re-enabled and its no-more-data
     * flag cleared before the request, so a list that reached its last page earlier can page again
     * after a refresh. The error and network-failure branches disable load-more and stop the
     * refresh header.
     */
    private void initData() {
        page = 1;
        smartRefresh.setNoMoreData(false);
        smartRefresh.setEnableLoadMore(true);
        OkGoUtils.getInstance().Get("https://api.labor.example/api-gateway/activity-api/base/list/my?limit=" + limit + "&page=" + page + "&runningStatus=" + state, null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                tokenRetried = false;
                showData(result);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                showInterfaceErrorPageLayout();
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                showNetLayout(new BaseFragment.OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        page = 1;
                        initData();
                    }
                });
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error retries the same first-page load once the base listener has run;
                // a second token error in a row ends it as an error does.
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
     * Judges a first-page response and replaces the list with it. A response is shown only when
     * the parsed bean is non-null, its code equals "P00000" and its list is non-empty; in every
     * other case the empty page appears and load-more is switched off.
     */
    private void showData(String result) {
        // Clears any error or empty page left by an earlier attempt before the result is judged.
        hidePageLayout();
        activityListBean = GsonHelper.getInstance().convert(result, ActivityListBean2.class);
        if (activityListBean != null && "P00000".equals(activityListBean.getCode()) && activityListBean.getData().getList() != null && !activityListBean.getData().getList().isEmpty()) {
            showData.clear();
            showData.addAll(activityListBean.getData().getList());

            adapter.notifyDataSetChanged();

            // Last-page check: pages 3 with pageNum 3 turns load-more off, while pages 3 with
            // pageNum 1 leaves it on for page 2. A single-page result (1 and 1) never offers
            // load-more.
            if (activityListBean.getData().getPages() == activityListBean.getData().getPageNum()) {
                smartRefresh.setEnableLoadMore(false);
            } else {
                smartRefresh.setEnableLoadMore(true);
                smartRefresh.setNoMoreData(false);
            }

        } else {
            showPageLayout(R.drawable.icon_empty_activity, "暂无活动");
            smartRefresh.setEnableLoadMore(false);
        }


        // Runs in both branches so the refresh header always stops.
        smartRefresh.finishRefresh();

    }


    /**
     * Fetches the page that onLoadMore set and appends it to showData. On the last page the footer
     * closes in its no-more-data state. An empty or rejected page calls showPageLayout and
     * disables load-more without removing rows already in showData.
     */
    private void loadMore() {
        OkGoUtils.getInstance().Get("https://api.labor.example/api-gateway/activity-api/base/list/my?limit=" + limit + "&page=" + page + "&runningStatus=" + state, null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                activityListBean = GsonHelper.getInstance().convert(result, ActivityListBean2.class);
                if (activityListBean != null && "P00000".equals(activityListBean.getCode()) && activityListBean.getData().getList() != null && !activityListBean.getData().getList().isEmpty()) {
                    // Appending keeps the rows from earlier pages in order above the new ones.
                    showData.addAll(activityListBean.getData().getList());
                    adapter.notifyDataSetChanged();
                    // Same last-page test as showData, but here the footer is finished in its
                    // no-more-data state instead of load-more simply being disabled.
                    if (activityListBean.getData().getPages() == activityListBean.getData().getPageNum()) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                } else {
                    showPageLayout();
                    smartRefresh.setEnableLoadMore(false);
                    smartRefresh.finishLoadMore();
                }

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                showInterfaceErrorPageLayout();
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                showNetLayout(new BaseFragment.OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        // After a network failure during paging, a retry starts over from page 1
                        // with an empty list instead of retrying the failed page.
                        page = 1;
                        showData.clear();
                        adapter.notifyDataSetChanged();
                        initData();
                    }
                });
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishLoadMore();
            }

            // A token error while paging drops the loaded rows and reloads from page 1 through
            // initData, where initData's own retry rule then applies.
            @Override
            public void onErrorToken() {
                super.onErrorToken();
                page = 1;
                showData.clear();
                adapter.notifyDataSetChanged();
                smartRefresh.finishLoadMore();
                initData();
            }
        });
    }


    /**
     * On the "showActivity" broadcast, clears the list and reloads from page 1.
     */
    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("showActivity".equals(intent.getAction())) {
                page = 1;
                showData.clear();
                adapter.notifyDataSetChanged();
                initData();
            }

        }
    }

    private void registerBroadCast() {
        refreshReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("showActivity");
        // Without an attached activity no receiver is registered; onDestroyView then skips
        // unregistering too.
        if (getActivity() != null) {
            getActivity().registerReceiver(refreshReceiver, filter);
        }
    }

    /**
     * Starts the first load through refreshData only until onRefresh has set loadFinish; after
     * that, calls do nothing.
     */
    @Override
    public void lazyLoadData() {
        if (!loadFinish) {
            refreshData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            //记录阅读量
            if (showData != null && showData.size() > 0 && clickPosition < showData.size()
                    && showData.get(clickPosition) == clickItem) {
                // For example, a browse count of 5 shows 6 on the row and is stored as 6. The
                // identity check against clickItem skips the update when a refresh or broadcast
                // has replaced the list since the click, so a different item now at that index
                // stays unchanged.
                int read_count = showData.get(clickPosition).getBrowse();
                ((TextView) clickView.findViewById(R.id.tv_read_count)).setText(String.valueOf(read_count + 1));
                showData.get(clickPosition).setBrowse(read_count + 1);
            }

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters against the activity used in registerBroadCast, which each new view calls.
        if (getActivity() != null && refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
    }


    /**
     * Starts the refresh animation, which fires onRefresh and then initData; does nothing while
     * smartRefresh is unbound and null.
     */
    public void refreshData() {
        if (smartRefresh != null) {
            smartRefresh.autoRefresh();
        }
    }
}
