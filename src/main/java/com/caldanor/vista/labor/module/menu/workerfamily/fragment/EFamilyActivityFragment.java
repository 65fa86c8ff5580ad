/*
 * Shows the user's activities with runningStatus "0" in a pull-to-refresh list, fetched page by
 * page from the gateway list endpoint. initData requests the current page and replaces the list,
 * while the load-more listener advances page and loadMore appends the result. Both requests share
 * page, showData, activityListBean and the token-retry flag. Tapping a row that has a link opens a
 * web detail screen for a result, and on return that row's browse count goes up by one.
 * refreshData restarts from page 1 and keeps a listener that is told when each first-page load
 * ends, whether it succeeded or failed.
 */
package com.caldanor.vista.labor.module.menu.workerfamily.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.main.bean.ActivityListBean2;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.menu.workerfamily.adapter.EFamilyActivityAdapter;
import com.lzy.okgo.model.HttpHeaders;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EFamilyActivityFragment extends BaseFragment {


    /**
     * Backing list handed to the adapter itself, so it is only changed in place and each change is
     * followed by a notify call.
     */
    private List<ActivityListBean2.DataBean.ListBean> showData = new ArrayList<>();
    private EFamilyActivityAdapter eFamilyActivityAdapter;
    /**
     * Last parsed response from either request; each success overwrites it.
     */
    private ActivityListBean2 activityListBean;
    private RequestManager glide;
    /**
     * Page size sent as "limit"; page is the 1-based page number sent with every request.
     */
    private int limit = 10;
    private int page = 1;
    /**
     * Allows one retry of initData after a token error; cleared on success and after the second
     * failure.
     */
    private boolean tokenRetried;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Set only when a detail page is opened; onActivityResult bumps the count of the row at
     * clickPosition when it is still in the list.
     */
    private int clickPosition;
    /**
     * Matched in onActivityResult to pick out returns from the detail screen.
     */
    private int REQUEST_CODE = 1001;
    /**
     * Set by refreshData and kept, so later first-page loads also call it.
     */
    public onRefreshFinishListener onRefreshFinishListener;

    @Override
    public int initLayout() {
        return R.layout.include_rv_has_refresh_material;
    }



    @Override
    public void initView() {
        glide = Glide.with(this);
        Utils.hideSmartFreshFooter(classicsFooter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives showData by reference, not a copy of it.
        eFamilyActivityAdapter = new EFamilyActivityAdapter(R.layout.fragment_activity_item, showData, glide,"0");
        recyclerView.setAdapter(eFamilyActivityAdapter);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request and stepped back if the load-more
                // fails, so the next pull asks for the same page again.
                page++;
                loadMore();
            }
        });
        eFamilyActivityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items without a link open nothing and leave clickPosition unchanged.
                String link = showData.get(position).getLink();

                if (!TextUtil.isEmpty(link)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("link", link);
                    map.put("titleName", getString(R.string.activity_details));
                    //设置可分享
                    map.put("hasShare", true);
                    //设置可收藏
                    map.put("hasCollect", true);
                    //设置itemId
                    map.put("itemId", showData.get(position).getCode());
                    //设置itemTitle
                    map.put("itemTitle", showData.get(position).getTitle());
                    //设置type
                    map.put("type", "activity");
                    //设置分享封面地址
                    if (!TextUtil.isEmpty(showData.get(position).getCoverPic())) {
                        map.put("sharePicUrl", showData.get(position).getCoverPic());
                    }
                    // The tapped position is recorded after the start call; the result only
                    // arrives later, so it is set in time.
                    startAtyForResult(WebLinkActivity.class, REQUEST_CODE, map);
                    clickPosition = position;
                }

            }
        });
        // page is still 1 here, so the first page is loaded as soon as the views are set up.
        initData();
    }
    /**
     * Resets paging to the first page, and the reload replaces the list instead of appending to
     * it.
     */
    public void refreshData(EFamilyActivityFragment.onRefreshFinishListener onRefreshFinishListener){
        this.onRefreshFinishListener = onRefreshFinishListener;
        page=1;
        initData();
    }

    /**
     * Sends the token, content type and uuid headers with limit, page and runningStatus, using the
     * current page value.
     */
    private void initData() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(getContext()));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        Map<String, Object> params = new HashMap<>();
        params.put("limit", limit);
        params.put("page", page);
        params.put("runningStatus", "0");

        OkGoUtils.getInstance().UserGet("https://service.example/api-gateway/activity-api/base/list/my", headers, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // Cleared so that a later token error gets its own single retry.
                tokenRetried = false;
                showData(response);
            }

            @Override
            public void onError(String response) {
                super.onError(response);
                // An error shows the same empty-state layout as an empty result.
                showPageLayout(R.drawable.icon_empty_activity, "暂无活动");
                if (onRefreshFinishListener!=null){
                    onRefreshFinishListener.onRefresh();
                }
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                if (onRefreshFinishListener!=null){
                    onRefreshFinishListener.onRefresh();
                }
                // The retry click sends the same first-page request again.
                showNetLayout(new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        initData();
                    }
                });
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // After a token error the same request is sent once more; a second token error in
                // a row ends it as an error does.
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
     * Accepts only code "P00000" with a non-empty list, and then replaces the whole list rather
     * than appending.
     */
    private void showData(String response) {
        hidePageLayout();
        activityListBean = GsonHelper.getInstance().convert(response, ActivityListBean2.class);

        if (activityListBean != null && "P00000".equals(activityListBean.getCode()) && (activityListBean.getData().getList() != null && activityListBean.getData().getList().size() > 0)) {
            showData.clear();
            showData.addAll(activityListBean.getData().getList());
            eFamilyActivityAdapter.notifyDataSetChanged();
            // For example, pages 3 and pageNum 3 means the last page is loaded, so load-more is
            // turned off. pageNum 1 of 3 turns it on and clears the no-more flag that an earlier
            // loadMore may have set.
            if (activityListBean.getData().getPages() == activityListBean.getData().getPageNum()) {
                smartRefresh.setEnableLoadMore(false);
            } else {
                smartRefresh.setEnableLoadMore(true);
                smartRefresh.setNoMoreData(false);
            }
        } else {
            // The old rows stay in showData behind the empty-state layout.
            showPageLayout(R.drawable.icon_empty_activity, "暂无活动");
        }
        // Runs on both branches, so the refresh animation always stops and the listener is always
        // told.
        smartRefresh.finishRefresh();
        if (onRefreshFinishListener!=null){
            onRefreshFinishListener.onRefresh();
        }
    }

    /**
     * Fetches the page that was just incremented and appends it; errors end the footer's loading
     * and step the page back.
     */
    private void loadMore() {
        // Uses the same headers and params as initData, but with the page already advanced by the
        // load-more listener.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(getContext()));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        Map<String, Object> params = new HashMap<>();
        params.put("limit", limit);
        params.put("page", page);
        params.put("runningStatus", "0");

        OkGoUtils.getInstance().UserGet("https://service.example/api-gateway/activity-api/base/list/my", headers, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                activityListBean = GsonHelper.getInstance().convert(response, ActivityListBean2.class);

                if (activityListBean != null && "P00000".equals(activityListBean.getCode()) && (activityListBean.getData().getList() != null && activityListBean.getData().getList().size() > 0)) {
                    showData.addAll(activityListBean.getData().getList());
                    eFamilyActivityAdapter.notifyDataSetChanged();
                    // For example, page 3 of 3 ends with the no-more-data footer, so no further
                    // pulls are offered.
                    if (activityListBean.getData().getPages() == activityListBean.getData().getPageNum()) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                } else {
                    // An empty or failed page turns load-more off and leaves page advanced.
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                }


            }

            @Override
            public void onError(String response) {
                super.onError(response);
                // Steps page back so the next pull asks for the same page again.
                page--;
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                page--;
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                smartRefresh.finishLoadMore();
                // A token error here is not retried for this page: the list is cleared and
                // reloaded from page 1, where initData gets its own single retry.
                page = 1;
                showData.clear();
                eFamilyActivityAdapter.notifyDataSetChanged();
                initData();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // Guards against a list that shrank after the tap. For example, tapping row 12 and
            // then refreshing to 10 rows skips the update. resultCode is not checked.
            if (clickPosition < showData.size()) {
                int read_count = showData.get(clickPosition).getBrowse();
                // Updates the model and rebinds the row, so the new count survives rebinding.
                showData.get(clickPosition).setBrowse(read_count + 1);
                eFamilyActivityAdapter.notifyItemChanged(clickPosition);
            }

        }
    }

    /**
     * Implemented by the caller of refreshData to learn when a first-page load has finished.
     */
    public interface onRefreshFinishListener{
        void onRefresh();
    }
}
