/*
 * Shows a paged list of news items in a RecyclerView, fetched in pages of 10 from a search
 * endpoint keyed by the user's labor ID. initInformationData loads a page and replaces the shared
 * showData list. loadMoreInformation runs on the SmartRefreshLayout load-more gesture and appends
 * the next page; both methods change showData in place and notify the adapter. Tapping a row opens
 * WebLinkActivity for a result, and onActivityResult then increments that row's visit count.
 * Pull-to-refresh is switched off after the first loading animation, so outside callers reload
 * through refreshData and get a callback when the request ends.
 */
package com.caldanor.vista.labor.module.menu.workerfamily.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.menu.workerfamily.adapter.EFamilyNewsAdapter;
import com.caldanor.vista.labor.module.menu.workerfamily.bean.WorkerFamilyInfoBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EFamilyNewsFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Passed once to the adapter and afterwards only cleared or appended to, never reassigned, so
     * each notify call reflects its current contents.
     */
    private List<WorkerFamilyInfoBean.DataBean.ListBean> showData = new ArrayList<>();
    private EFamilyNewsAdapter eFamilyNewsAdapter;
    private RequestManager glide;

    private WorkerFamilyInfoBean workerFamilyInfoBean;
    /**
     * Page size sent as the limit parameter; pages are numbered from 1.
     */
    private final int limit = 10;
    private int page = 1;
    /**
     * Set by the first token error in initInformationData and cleared by a success or by the
     * second token error, so at most one retry happens per run of token errors.
     */
    private boolean tokenRetried;

    /**
     * Index into showData of the last tapped row; it can point past the end if the list was
     * replaced while the detail screen was open, hence the bounds check in onActivityResult.
     */
    private int clickPosition;
    private int REQUEST_CODE = 1001;
    /**
     * Stays set after refreshData, so every later initInformationData outcome also calls it,
     * including reloads started by a load-more token error.
     */
    public onRefreshFinishListener onRefreshFinishListener;

    @Override
    public int initLayout() {

        return R.layout.fragment_e_family_news;
    }

    @Override
    public void initView() {

        glide = Glide.with(this);

        Utils.hideSmartFreshFooter(classicsFooter);
        //防止在数据少的时候过度滑动
        smartRefresh.setEnableLoadMoreWhenContentNotFull(false);
        //去除过度滑动的效果
        smartRefresh.setEnableOverScrollDrag(false);
        smartRefresh.setEnableOverScrollBounce(false);
        // Refresh is enabled only for the autoRefresh call that shows the loading header, then
        // disabled so the user cannot pull to refresh. No refresh listener is set; the header is
        // closed by finishRefresh when initInformationData's request ends.
        smartRefresh.setEnableRefresh(true);
        smartRefresh.autoRefresh();
        smartRefresh.setEnableRefresh(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the showData list and the Glide manager tied to this fragment's
        // lifecycle.
        eFamilyNewsAdapter = new EFamilyNewsAdapter(getContext(), showData, glide);
        recyclerView.setAdapter(eFamilyNewsAdapter);

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // The page is advanced before the request and is rolled back if loading fails.
                // After a failure, the next load-more asks for the same page again.
                page++;
                loadMoreInformation();
            }
        });

        eFamilyNewsAdapter.setOnItemClickListener(new EFamilyNewsAdapter.OnDetailItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Extras for the detail screen: the item's URL, id and title, with share and
                // collect turned on. The first cover picture, when there is one, becomes the share
                // image.
                Map<String, Object> params = new HashMap<>();
                params.put("link", showData.get(position).getUrl());
                params.put("titleName", getString(R.string.information_details));
                params.put("hasShare", true);
                params.put("hasCollect", true);
                params.put("itemId", showData.get(position).getId());
                params.put("itemTitle", showData.get(position).getTitle());
                params.put("type", "information");
                if (showData.get(position).getCoverPictures() != null) {
                    List<String> coverPictures = showData.get(position).getCoverPictures();
                    if (!coverPictures.isEmpty()) {
                        params.put("sharePicUrl", coverPictures.get(0));
                    }
                }

                // The clicked position is stored so that onActivityResult can bump that row's
                // read count when the detail screen returns.
                startAtyForResult(WebLinkActivity.class, REQUEST_CODE, params);
                clickPosition = position;
            }
        });

        initInformationData();
    }

    /**
     * Reloads from page 1 and stores the listener, which is called once the request finishes,
     * whether it succeeded or failed.
     */
    public void refreshData(onRefreshFinishListener onRefreshFinishListener) {

        this.onRefreshFinishListener = onRefreshFinishListener;
        page = 1;
        initInformationData();
    }


    /**
     * Fetches page `page` and replaces the whole list with it, so it serves as the first-page
     * load; refreshData and the load-more token path reset page to 1 before calling it.
     */
    private void initInformationData() {

        Map<String, Object> params = new HashMap<>();
        params.put("limit", limit);
        params.put("page", page);
        params.put("oId", UserInfoManager.getLaborId(getContext()));

        // Query parameters are limit, page and oId, the labor ID read from UserInfoManager.
        OkGoUtils.getInstance().Get("https://union-portal.example/api-gateway/es-api/search/news/ehome_information", null, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String jsonData) {
                super.onSuccess(jsonData);
                tokenRetried = false;
                hidePageLayout();

                workerFamilyInfoBean = GsonHelper.getInstance().convert(jsonData, WorkerFamilyInfoBean.class);
                // Only a response with code P00000 and a non-empty list counts as data; a parse
                // failure, another code or an empty list all go to the placeholder branch.
                if (workerFamilyInfoBean != null && "P00000".equals(workerFamilyInfoBean.getCode())
                        && workerFamilyInfoBean.getData().getList() != null && !workerFamilyInfoBean.getData().getList().isEmpty()) {
                    hidePageLayout();
                    smartRefresh.setEnableLoadMore(true);
                    showData.clear();
                    showData.addAll(workerFamilyInfoBean.getData().getList());
                    eFamilyNewsAdapter.notifyDataSetChanged();
                    // When the server reports the current page as the last one, load-more is
                    // switched off; for example, currPage 1 of totalPage 1 leaves nothing more to
                    // load. Otherwise any no-more-data state left by an earlier load-more is
                    // reset.
                    if (workerFamilyInfoBean.getData().getTotalPage() == workerFamilyInfoBean.getData().getCurrPage()) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setNoMoreData(false);
                    }
                } else {
                    // showData is left unchanged here; the placeholder covers the list and
                    // load-more is switched off.
                    showPageLayout(R.drawable.icon_empty_activity, "暂无数据");
                    smartRefresh.setEnableLoadMore(false);
                }

                // Both the success and error paths end the refresh animation and notify the
                // listener.
                smartRefresh.finishRefresh();

                if (onRefreshFinishListener != null) {
                    onRefreshFinishListener.onRefresh();
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                smartRefresh.finishRefresh();
                if (onRefreshFinishListener != null) {
                    onRefreshFinishListener.onRefresh();
                }
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                smartRefresh.finishRefresh();
                if (onRefreshFinishListener != null) {
                    onRefreshFinishListener.onRefresh();
                }
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // On a token error the same request is retried once with the same page; a second
                // token error in a row ends it as an error does.
                if (!tokenRetried) {
                    tokenRetried = true;
                    initInformationData();
                } else {
                    tokenRetried = false;
                    onError(null);
                }
            }
        });
    }

    /**
     * Fetches page `page`, which the load-more listener has already advanced, and appends it to
     * showData.
     */
    private void loadMoreInformation() {

        Map<String, Object> params = new HashMap<>();
        params.put("limit", limit);
        params.put("page", page);
        params.put("oId", UserInfoManager.getLaborId(getContext()));

        OkGoUtils.getInstance().Get("https://union-portal.example/api-gateway/es-api/search/news/ehome_information", null, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String jsonData) {
                super.onSuccess(jsonData);
                workerFamilyInfoBean = GsonHelper.getInstance().convert(jsonData, WorkerFamilyInfoBean.class);
                if (workerFamilyInfoBean != null && "P00000".equals(workerFamilyInfoBean.getCode())
                        && workerFamilyInfoBean.getData().getList() != null && !workerFamilyInfoBean.getData().getList().isEmpty()) {
                    showData.addAll(workerFamilyInfoBean.getData().getList());
                    eFamilyNewsAdapter.notifyDataSetChanged();
                    // Reaching the last page, for example currPage 3 of totalPage 3, closes the
                    // footer in its no-more-data state so further load-more gestures stop.
                    if (workerFamilyInfoBean.getData().getTotalPage() == workerFamilyInfoBean.getData().getCurrPage()) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                } else {
                    // An empty or rejected page ends loading and disables load-more; page keeps
                    // its advanced value.
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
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
                // On a token error during load-more, the fragment restarts from page 1 with the
                // list cleared. The adapter is notified right after the clear.
                page = 1;
                showData.clear();
                eFamilyNewsAdapter.notifyDataSetChanged();
                initInformationData();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for this request code counts as one view, whatever the result code. The
        // bean is updated and its row rebound so the count survives rebinding.
        if (requestCode == REQUEST_CODE && clickPosition < showData.size()) {
            int visitation = showData.get(clickPosition).getVisitation();
            showData.get(clickPosition).setVisitation(visitation + 1);
            eFamilyNewsAdapter.notifyItemChanged(clickPosition);
        }
    }

    /**
     * Callback set through refreshData. onRefresh fires after initInformationData's request has
     * finished on the success, error or network-error path, or after the second token error in a
     * row.
     */
    public interface onRefreshFinishListener {
        void onRefresh();
    }
}
