/*
 * Shows the signed-in user's joined activities as a paged list inside a pull-to-refresh layout.
 * initView wires the adapter over the shared showData list and starts an automatic refresh.
 * onRefresh resets page to 1 and calls initData, which replaces the list, while onLoadMore raises
 * page first and calls loadMore, which appends to it. Both requests send the same limit and page
 * values, and each response decides whether further loading stays enabled by comparing total pages
 * with the returned page number. Tapping an item with a link opens a web page for a result, and on
 * return that row's view count goes up by one in place.
 */
package com.caldanor.vista.labor.module.user.activity;

import android.content.Intent;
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
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.user.adapter.UserActivityListAdapter;
import com.caldanor.vista.labor.module.user.bean.MyActivityListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的参与的活动
 */
public class UserAtyActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private RequestManager glide;
    private ProgressDialog dialog;
    /**
     * Page size sent as the limit query value on every request.
     */
    private int limit = 10;
    /**
     * One-based page number; onRefresh and the retry paths set it back to 1, and onLoadMore raises
     * it before loadMore reads it.
     */
    private int page = 1;
    /**
     * Holds only the most recently parsed response, overwritten by both initData and loadMore.
     */
    private MyActivityListBean activityListBean;
    /**
     * Backing list shared with the adapter by reference, so code mutates it in place and then
     * notifies the adapter instead of replacing it.
     */
    private List<MyActivityListBean.DataBean.ListBean> showData = new ArrayList<>();
    private UserActivityListAdapter adapter;
    /**
     * Passed when opening the web page; onActivityResult acts only when this code comes back.
     */
    private int REQUEST_CODE = 1001;
    /**
     * Index of the last opened item, read by onActivityResult to find the row model after the page
     * returns.
     */
    private int clickPosition;
    /**
     * Row view of the last opened item; it stays null until the first tap, which keeps
     * onActivityResult from updating anything before then.
     */
    private View clickView;

    @Override
    public int initLayout() {
        return R.layout.activity_user_aty;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.my_activity);
        glide = Glide.with(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        Utils.hideSmartFreshFooter(classicsFooter);
        adapter = new UserActivityListAdapter(R.layout.fragment_activity_item, showData, glide);
        recyclerView.setAdapter(adapter);
        // The first load goes through the refresh path, so onRefresh sets page to 1 and calls
        // initData.
        smartRefresh.autoRefresh();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String link = showData.get(position).getLink();
                // Items without a link do nothing and leave the previously remembered click in
                // place.
                if (!TextUtil.isEmpty(link)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("link", link);
                    map.put("titleName", getString(R.string.activity_details));
                    map.put("hasShare", true);
                    map.put("hasCollect", true);
                    map.put("itemId", showData.get(position).getCode());
                    map.put("itemTitle", showData.get(position).getTitle());
                    map.put("type", "activity");
                    // The share picture key is added only when a cover exists, so it is absent
                    // rather than empty.
                    if (!TextUtil.isEmpty(showData.get(position).getCoverPic())) {
                        map.put("sharePicUrl", showData.get(position).getCoverPic());
                    }
                    startAtyForResult(WebLinkActivity.class, map, REQUEST_CODE);
                    // Recorded only for items that actually opened the page, so onActivityResult
                    // never targets a link-less row.
                    clickView = view;
                    clickPosition = position;
                }
            }
        });

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request, so loadMore asks for the next page; after page 1 has
                // loaded, a swipe up requests page 2.
                page++;
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset so initData fetches the first page and the list is rebuilt from scratch.
                page = 1;
                initData();
            }
        });
    }

    /**
     * Fetches the current page (1 in every caller) and replaces showData with it. A parsed,
     * accepted, non-empty list updates the rows and load-more state; anything else shows the empty
     * layout. Errors show the error or network layout, and every branch except the token case ends
     * the refresh animation.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        OkGoUtils.getInstance().Get("https://api.example/api-gateway/activity-api/base/list/my/join", null, map, "v1",
                new OnResultListener() {

                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        hidePageLayout();
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        activityListBean = GsonHelper.getInstance().convert(response, MyActivityListBean.class);
                        // The list is replaced only when parsing succeeded, the code equals
                        // "P00000" and the list has items; every other case falls through to the
                        // empty layout.
                        if (activityListBean != null && "P00000".equals(activityListBean.getCode()) && activityListBean.getData().getList() != null && !activityListBean.getData().getList().isEmpty()) {
                            showData.clear();
                            showData.addAll(activityListBean.getData().getList());
                            adapter.notifyDataSetChanged();
                            // Equal page count and page number means the last page arrived, for
                            // example pages 1 and pageNum 1 for a single short page, so swipe-up
                            // loading is turned off; otherwise it is enabled and any earlier
                            // no-more-data state cleared.
                            if (activityListBean.getData().getPages() == activityListBean.getData().getPageNum()) {
                                smartRefresh.setEnableLoadMore(false);
                            } else {
                                smartRefresh.setEnableLoadMore(true);
                                smartRefresh.setNoMoreData(false);
                            }
                        } else {
                            showPageLayout(R.drawable.icon_empty_activity, "暂无活动", false);
                            smartRefresh.setEnableLoadMore(false);
                        }
                        smartRefresh.finishRefresh();
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        showInterfaceErrorPageLayout(false);
                        // Load more stays off until a later successful refresh turns it back on.
                        smartRefresh.setEnableLoadMore(false);
                        smartRefresh.finishRefresh();
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                        // Retrying from the network-error layout restarts at page 1.
                        showNetLayout(false, new OnErrorNetListener() {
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
                        // Reissues the same request without ending the refresh; the new call's
                        // callbacks finish it.
                        initData();
                    }
                });
    }


    /**
     * Fetches the page already advanced by onLoadMore and appends it to showData. It never shows
     * the empty layout; an empty or rejected page just ends loading and turns load-more off.
     */
    private void loadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        OkGoUtils.getInstance().Get("https://api.example/api-gateway/activity-api/base/list/my/join", null, map, "v1",
                new OnResultListener() {

                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        activityListBean = GsonHelper.getInstance().convert(response, MyActivityListBean.class);
                        if (activityListBean != null && "P00000".equals(activityListBean.getCode()) && activityListBean.getData().getList() != null && !activityListBean.getData().getList().isEmpty()) {
                            showData.addAll(activityListBean.getData().getList());
                            adapter.notifyDataSetChanged();
                            // Same last-page test as initData, but here the footer is told no more
                            // data remains; for example, pages 3 and pageNum 3 after the second
                            // swipe up.
                            if (activityListBean.getData().getPages() == activityListBean.getData().getPageNum()) {
                                smartRefresh.finishLoadMoreWithNoMoreData();
                            } else {
                                smartRefresh.finishLoadMore();
                            }
                        } else {
                            smartRefresh.finishLoadMore();
                            smartRefresh.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        // Shows the full error layout even though earlier rows are already loaded.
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
                                // Retrying discards the appended rows and rebuilds from page 1
                                // through initData.
                                page = 1;
                                showData.clear();
                                adapter.notifyDataSetChanged();
                                initData();
                            }
                        });
                        smartRefresh.setEnableLoadMore(false);
                        smartRefresh.finishLoadMore();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        // On a token error the list is cleared and reloaded from the first page
                        // instead of retrying the failed page.
                        page = 1;
                        showData.clear();
                        adapter.notifyDataSetChanged();
                        initData();
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler.
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The bounds check covers the list having shrunk, for example through a refresh, while the
        // page was open.
        if (requestCode == REQUEST_CODE && clickView != null && clickPosition >= 0 && clickPosition < showData.size()) {
            int browse = showData.get(clickPosition).getBrowse();
            TextView tvReadCount = clickView.findViewById(R.id.tv_read_count);
            // The clicked row's text and its model are both set, so a browse of 5 becomes 6 on
            // screen and in showData.
            tvReadCount.setText(String.valueOf(browse + 1));
            showData.get(clickPosition).setBrowse(browse + 1);
        }
    }
}
