/*
 * Shows one news column as a paged list. initView reads the column and share flag from the
 * arguments, builds the adapter over the shared showData list and starts the first load.
 * Pull-to-refresh and the error row go back to page one through initData, which replaces the list.
 * Swipe-up advances page and calls loadMore, which appends to the list. Both requests send limit,
 * page and the checked labor id through getParams, so page must be set before the request is
 * built. Tapping an item opens the detail page for a result and marks the item read locally.
 * onActivityResult then adds one to that item's read count.
 */
package com.caldanor.vista.labor.module.main.fragment.main;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.util.db.DBVisitUtils;
import com.caldanor.vista.labor.module.base.BaseFragment;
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

/**
 * 首页资讯列表：参数type为资讯栏目(news_mod的appCode)，isShare为详情页是否可分享
 */
public class MainNewsFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Stays empty when no argument is given; it is appended to the request path as the column.
     */
    private String type = "";
    private boolean isShare = true;
    /**
     * Sent as the page size on every request.
     */
    private final int limit = 10;
    /**
     * One-based number of the page last requested. loadMore's caller increments it before sending,
     * and failures restore it.
     */
    private int page = 1;
    /**
     * Owned here and shared by reference with the adapter. It is changed in place, always followed
     * by notifyDataSetChanged, and never reassigned.
     */
    private List<NewsInformationBean.DataBean.ListBean> showData = new ArrayList<>();
    private MainNewsAdapter mainNewsAdapter;
    private LinearLayoutManager linearLayoutManager;
    private RequestManager glide;
    /**
     * Row view and index of the last opened item, read back in onActivityResult to update that
     * row's read count.
     */
    private View clickView;
    private int clickPosition;
    private final int REQUEST_CODE = 1001;

    @Override
    public int initLayout() {
        return R.layout.fragment_main_news;
    }

    @Override
    public void initView() {
        // Without arguments the defaults stand: an empty column with sharing enabled.
        if (getArguments() != null) {
            type = TextUtil.isEmptyConvert(getArguments().getString("type"));
            isShare = getArguments().getBoolean("isShare", true);
        }
        glide = Glide.with(this);
        Utils.hideSmartFreshFooter(classicsFooter);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        mainNewsAdapter = new MainNewsAdapter(getContext(), showData, glide);
        recyclerView.setAdapter(mainNewsAdapter);

        mainNewsAdapter.setOnItemClickListener(new MainNewsAdapter.OnDetailItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                //资讯详情-网页连接
                Map<String, Object> map = new HashMap<>();
                map.put("link", showData.get(pos).getUrl());
                map.put("titleName", getString(R.string.information_details));
                map.put("hasShare", isShare);
                map.put("hasCollect", true);
                map.put("itemId", showData.get(pos).getId());
                map.put("itemTitle", showData.get(pos).getTitle());
                map.put("type", "information");
                // Only the first cover picture is passed as the share image; with no covers,
                // sharePicUrl is left out of the extras.
                if (showData.get(pos).getCoverPictures() != null && !showData.get(pos).getCoverPictures().isEmpty()) {
                    map.put("sharePicUrl", showData.get(pos).getCoverPictures().get(0));
                }
                startAtyForResult(WebLinkActivity.class, REQUEST_CODE, map);
                // Saved after starting the detail page so the result handler knows which row to
                // update.
                clickView = view;
                clickPosition = pos;
                //记录已读
                DBVisitUtils.insertVisited(showData.get(pos).getId());
                // All three info texts are passed to setVisited, whichever of them this row
                // actually uses.
                TextView tvType1Info = view.findViewById(R.id.tv_type_1_info);
                TextView tvType2Info = view.findViewById(R.id.tv_type_2_info);
                TextView tvType3Info = view.findViewById(R.id.tv_type_3_info);
                Utils.setVisited(getContext(), tvType1Info);
                Utils.setVisited(getContext(), tvType2Info);
                Utils.setVisited(getContext(), tvType3Info);
            }
        });
        mainNewsAdapter.setOnErrorItemClickListener(new MainNewsAdapter.OnErrorItemClickListener() {
            @Override
            public void onItemClick(View view) {
                page = 1;
                initData();
            }
        });

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so getParams sends the next page; for example,
                // page 1 becomes 2.
                page++;
                loadMore();
            }
        });
        initData();
    }

    /**
     * 列表是否停在第一条(没有向下滑动过)
     */
    public boolean getLastItemIsFirst() {
        // Before initView there is no layout manager, and that case counts as being at the top.
        if (linearLayoutManager == null) {
            return true;
        }
        // findFirstVisibleItemPosition returns -1 for an empty list, so the <= 0 test also reports
        // an empty list as being at the top.
        return linearLayoutManager.findFirstVisibleItemPosition() <= 0;
    }

    private Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        // The checked labor id is read on every call, so a change of labor applies from the next
        // request.
        map.put("oId", TextUtil.isEmptyConvert(UserInfoManager.getCheckLaborId(getContext())));
        return map;
    }

    private void initData() {
        // Forces page one for every caller, so a refresh never sends a page left over from paging.
        page = 1;
        OkGoUtils.getInstance().Get("https://portal.union.example/api-gateway/es-api/search/news/" + type, null, getParams(), "v1", new OnResultListener() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                NewsInformationBean bean = GsonHelper.getInstance().convert(response, NewsInformationBean.class);
                // Any successful response clears the no-network state first, so the adapter can
                // switch to either the list or the empty view.
                mainNewsAdapter.setIsNoNet(false);
                showData.clear();
                // Rows are shown only for the success code with a non-empty list. Anything else,
                // including a body that fails to parse, shows the empty state.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null
                        && bean.getData().getList() != null && !bean.getData().getList().isEmpty()) {
                    mainNewsAdapter.setEmpty(false);
                    showData.addAll(bean.getData().getList());
                    // Equal total and current pages, for example 1 of 1, mean there is nothing
                    // more to fetch, so swipe-up is turned off. Otherwise it is turned back on and
                    // any earlier no-more-data mark is cleared.
                    if (bean.getData().getTotalPage() == bean.getData().getCurrPage()) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                        smartRefresh.setNoMoreData(false);
                    }
                } else {
                    mainNewsAdapter.setEmpty(true);
                    smartRefresh.setEnableLoadMore(false);
                }
                mainNewsAdapter.notifyDataSetChanged();
                // finishRefresh is called on every completion path so the refresh spinner always
                // stops.
                smartRefresh.finishRefresh();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                showData.clear();
                mainNewsAdapter.setEmpty(true);
                mainNewsAdapter.notifyDataSetChanged();
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                showData.clear();
                // No network is shown as its own state, separate from the empty state.
                mainNewsAdapter.setEmpty(false);
                mainNewsAdapter.setIsNoNet(true);
                mainNewsAdapter.notifyDataSetChanged();
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // After a token error the same request is sent again, still for page one.
                initData();
            }
        });
    }

    private void loadMore() {
        OkGoUtils.getInstance().Get("https://portal.union.example/api-gateway/es-api/search/news/" + type, null, getParams(), "v1", new OnResultListener() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                NewsInformationBean bean = GsonHelper.getInstance().convert(response, NewsInformationBean.class);
                // Only a non-empty success page is appended. Anything else stops the footer and
                // turns load-more off.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null
                        && bean.getData().getList() != null && !bean.getData().getList().isEmpty()) {
                    showData.addAll(bean.getData().getList());
                    mainNewsAdapter.notifyDataSetChanged();
                    // On the last page, for example currPage 3 of totalPage 3, the footer switches
                    // to no more data.
                    if (bean.getData().getTotalPage() == bean.getData().getCurrPage()) {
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
                // Rolls back the increment from onLoadMore, for example 3 back to 2, so the next
                // swipe asks for page 3 again.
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
                // Retries with page still incremented, so the same page is requested again.
                loadMore();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从详情返回，阅读数+1
        if (requestCode == REQUEST_CODE && clickView != null && clickPosition < showData.size()) {
            // The count changes in the bean as well as in the row's text, so a later rebind shows
            // the new value; for example, 41 becomes 42.
            int visitation = showData.get(clickPosition).getVisitation() + 1;
            showData.get(clickPosition).setVisitation(visitation);
            TextView tvReadCount = clickView.findViewById(R.id.tv_read_count);
            if (tvReadCount != null) {
                tvReadCount.setText(String.valueOf(visitation));
            }
        }
    }
}
