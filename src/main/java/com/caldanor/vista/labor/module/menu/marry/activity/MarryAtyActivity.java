/*
 * Shows a pull-to-refresh, paged list of news items from a remote search request and opens a
 * tapped item in WebLinkActivity. Each request is filtered by the id from
 * UserInfoManager.getCheckLaborId. initView wires the adapter to the shared showData list,
 * registers the refresh and load-more listeners, then calls initData for page one. A first-page
 * response replaces the list through showData(result), while LoadMore appends the next page. Both
 * paths compare the response's current page with its total page count to decide whether load-more
 * stays available.
 */
package com.caldanor.vista.labor.module.menu.marry.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.util.db.DBVisitUtils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.main.adapter.MainNewsAdapter;
import com.caldanor.vista.labor.module.main.bean.NewsInformationBean;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarryAtyActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    /**
     * Renders the showData list itself, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    private MainNewsAdapter marryAtyAdapter;
    private RequestManager glide;
    /**
     * Holds the most recently parsed response; the first-page load and load-more both overwrite
     * it.
     */
    private NewsInformationBean newsInformationBean;
    /**
     * Page size sent as the "limit" parameter on every request.
     */
    private final int limit = 10;
    /**
     * One-based page index: initData resets it to 1, and LoadMore raises it before sending, so two
     * load-mores after a refresh request page 3.
     */
    private int page = 1;
    /**
     * The single list backing the adapter; first-page loads replace its contents and load-more
     * appends to it.
     */
    private List<NewsInformationBean.DataBean.ListBean> showData = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_marry_aty;
    }

    @Override
    public void initView() {
        tvTitle.setText("婚恋活动");
        glide = Glide.with(this);
        Utils.hideSmartFreshFooter(classicsFooter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets this list reference, so the list is changed in place with clear and
        // addAll and never reassigned.
        marryAtyAdapter = new MainNewsAdapter(mContext, showData, glide);
        recyclerView.setAdapter(marryAtyAdapter);
        // On tap, builds the extras for WebLinkActivity from the item at that position and starts
        // it for a result. It then records the item id as visited in the local store and restyles
        // the row's three info labels.
        marryAtyAdapter.setOnItemClickListener(new MainNewsAdapter.OnDetailItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Map<String, Object> stringObjectMap = new HashMap<>();
                stringObjectMap.put("link", showData.get(position).getUrl());
                stringObjectMap.put("titleName", getString(R.string.information_details));
                stringObjectMap.put("hasShare", true);
                stringObjectMap.put("hasCollect", true);
                stringObjectMap.put("itemId", showData.get(position).getId());
                stringObjectMap.put("itemTitle", showData.get(position).getTitle());
                stringObjectMap.put("type", "information");
                // A share picture is added only for items whose content type is "img" and whose
                // cover-picture list is non-empty; the first picture is used, otherwise
                // "sharePicUrl" is left out of the map.
                if (showData.get(position).getCoverPictures() != null && !TextUtil.isEmpty(showData.get(position).getContentType()) && "img".equals(showData.get(position).getContentType())) {
                    List<String> list = showData.get(position).getCoverPictures();
                    if (list != null && list.size() > 0) {
                        stringObjectMap.put("sharePicUrl", list.get(0));
                    }

                }
                startAtyForResult(WebLinkActivity.class, stringObjectMap, REQUEST_CODE);
                DBVisitUtils.insertVisited(showData.get(position).getId());
                // findViewById returns null for any of these ids that the tapped row's layout does
                // not contain.
                TextView tv_type_1_info = (TextView) v.findViewById(R.id.tv_type_1_info);
                TextView tv_type_2_info = (TextView) v.findViewById(R.id.tv_type_2_info);
                TextView tv_type_3_info = (TextView) v.findViewById(R.id.tv_type_3_info);
                Utils.setVisited(mContext, tv_type_1_info);
                Utils.setVisited(mContext, tv_type_2_info);
                Utils.setVisited(mContext, tv_type_3_info);
            }
        });
        // The adapter's error row retries by reloading page one.
        marryAtyAdapter.setOnErrorItemClickListener(new MainNewsAdapter.OnErrorItemClickListener() {
            @Override
            public void onItemClick(View v) {
                initData();
            }
        });
        // Pulling down reloads from page one; pulling up fetches the next page through LoadMore.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }
        });
        initData();
    }


    /**
     * Requests page one and passes the raw response to showData on success. On a server or network
     * error it shows an error layout, disables load-more and ends the refresh animation. A token
     * error sends the same first-page request again.
     */
    private void initData() {
        page = 1;
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("limit", limit);
        objectMap.put("page", page);
        objectMap.put("oId", TextUtil.isEmptyConvert(UserInfoManager.getCheckLaborId(mContext)));
        OkGoUtils.getInstance().Get("https://labor.example/api-gateway/es-api/search/news/marriage_activity", null, objectMap, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                showData(result);
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                showInterfaceErrorPageLayout(false);
                // Load-more is turned off so the user cannot page past a list that failed to load.
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // The retry action on the network-error layout reloads from page one.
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
                initData();
            }
        });
    }

    /**
     * Fetches the next page and appends it, with page raised before the request, e.g. from 2 to 3.
     * The network-retry and token-error paths reset to page one, clear the list and reload.
     */
    private void LoadMore() {
        page++;
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("limit", limit);
        objectMap.put("page", page);
        objectMap.put("oId", TextUtil.isEmptyConvert(UserInfoManager.getCheckLaborId(mContext)));
        OkGoUtils.getInstance().Get("https://labor.example/api-gateway/es-api/search/news/marriage_activity", null, objectMap, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                newsInformationBean = GsonHelper.getInstance().convert(result, NewsInformationBean.class);
                // A page is accepted only if parsing produced a result, the code equals "P00000"
                // and the list is non-empty; anything else goes to the else branch.
                if (newsInformationBean != null && "P00000".equals(newsInformationBean.getCode()) &&
                        newsInformationBean.getData().getList() != null && !newsInformationBean.getData().getList().isEmpty()) {
                    // When the current page equals the total (e.g. page 3 of 3), the footer
                    // switches to its no-more-data state; otherwise it only stops the loading
                    // animation with no delay.
                    if (newsInformationBean.getData().getTotalPage() == newsInformationBean.getData().getCurrPage()) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.finishLoadMore(0);
                    }
                    // New rows go after the existing ones, and the whole list is redrawn.
                    showData.addAll(newsInformationBean.getData().getList());
                    marryAtyAdapter.notifyDataSetChanged();
                } else {
                    // An empty or rejected page shows the page layout and disables load-more until
                    // a successful first-page load re-enables it.
                    showPageLayout(false);
                    smartRefresh.finishLoadMore(0);
                    smartRefresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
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
                        page = 1;
                        // Clearing the list and notifying the adapter before reloading removes
                        // stale rows even if the reload fails.
                        showData.clear();
                        marryAtyAdapter.notifyDataSetChanged();
                        initData();
                    }
                });
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                page = 1;
                showData.clear();
                marryAtyAdapter.notifyDataSetChanged();
                initData();
            }
        });

    }

    /**
     * Parses a first-page response and replaces showData with its list. Load-more is enabled only
     * when the current page differs from the total page count. In that case the no-more-data flag
     * is also reset, so an earlier end-of-list footer state does not carry over. finishRefresh
     * runs on every path to end the pull-down animation.
     */
    private void showData(String result) {
        newsInformationBean = GsonHelper.getInstance().convert(result, NewsInformationBean.class);
        if (newsInformationBean != null && "P00000".equals(newsInformationBean.getCode()) &&
                newsInformationBean.getData().getList() != null && !newsInformationBean.getData().getList().isEmpty()) {
            // Clearing before addAll makes a refresh replace the rows instead of duplicating them.
            showData.clear();
            showData.addAll(newsInformationBean.getData().getList());
            marryAtyAdapter.notifyDataSetChanged();
            if (newsInformationBean.getData().getTotalPage() == newsInformationBean.getData().getCurrPage()) {
                smartRefresh.setEnableLoadMore(false);
            } else {
                smartRefresh.setEnableLoadMore(true);
                smartRefresh.setNoMoreData(false);
            }
        } else {
            showPageLayout(false);
            smartRefresh.setEnableLoadMore(false);
        }
        smartRefresh.finishRefresh();
    }

    /**
     * Only the back button is routed here, and it closes the screen through finishAty.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finishAty();
        }
    }


    /**
     * Request code passed to startAtyForResult when an item is opened.
     */
    private int REQUEST_CODE = 1001;

}
