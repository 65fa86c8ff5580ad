/*
 * Shows one type of the user's coupons, chosen by the "tag" argument, as a paged list with
 * pull-to-refresh and load-more. initView binds the adapter to the shared showData list and loads
 * page 1. initData then replaces the list with the fetched page, while loadMore appends the next
 * page. Both requests send page, pageSize and type to the same endpoint. Each compares the
 * response's pages with current to decide whether load-more stays available. Tapping an item opens
 * the details screen; when that screen returns result code 1009, the list refreshes from page 1.
 */
package com.caldanor.vista.labor.module.user.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.user.activity.UserCardDetailsActivity;
import com.caldanor.vista.labor.module.user.adapter.UserCardAdapter;
import com.caldanor.vista.labor.module.user.bean.MyCardListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCardFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.main_page)
    RelativeLayout main_page;

    private UserCardAdapter userCardAdapter;
    /**
     * Page numbers start at 1. onRefresh resets page to 1 and onLoadMore increments it before
     * sending, so the value sent is always the page being fetched: 1, then 2, 3 and so on.
     */
    private int page = 1;
    /**
     * Sent as pageSize, so each request asks for up to 10 records.
     */
    private int limit = 10;
    /**
     * Sent as the "type" query value. It stays null when the fragment has no arguments.
     */
    private String tag ;
    /**
     * This is the same list instance handed to the adapter. It must be changed in place and
     * followed by notifyDataSetChanged; reassigning the field would detach it from the adapter.
     */
    private List<MyCardListBean.DataBean.RecordsBean> showData = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.fragment_user_card;
    }

    @Override
    public void initView() {
        // Without arguments the fragment still loads, but with a null type.
        if (getArguments() != null) {
            tag = getArguments().getString("tag");
        }


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Utils.hideSmartFreshFooter(classicsFooter);
        userCardAdapter = new UserCardAdapter(R.layout.fragment_user_card_item, showData);
        recyclerView.setAdapter(userCardAdapter);

        userCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> map;
                map = new HashMap<>();
                map.put("tag",tag);
                // position indexes showData directly, which is valid because the adapter is backed
                // by this same list.
                map.put("id",showData.get(position).getId());
                map.put("redeemCode",showData.get(position).getRedeemCode());
                map.put("kind",showData.get(position).getKind());
                map.put("autoUse",showData.get(position).getAutoUse());
                // Request code 1009 is paired with the resultCode check in onActivityResult.
                startAtyForResult(UserCardDetailsActivity.class,1009, map);
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh always restarts from the first page.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadMore();
            }
        });
        page = 1;
        // Loads the first page once the views and listeners are ready.
        initData();

    }

    /**
     * Fetches the current page (1 from every caller) and replaces the list with it.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", limit);
        map.put("type", tag);
        OkGoUtils.getInstance().Get("https://api.labor.example/api-gateway/ticket-service/api/app/getMycoupons", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String resultJson) {
                super.onSuccess(resultJson);
                hidePageLayout();
                MyCardListBean responseBean = GsonHelper.getInstance().convert(resultJson, MyCardListBean.class);
                // A null reply, a code other than "P00000", or null or empty records all fall
                // through to the empty-state branch.
                if (responseBean != null && "P00000".equals(responseBean.getCode()) && responseBean.getData().getRecords()!=null
                        && !responseBean.getData().getRecords().isEmpty()) {
                    // The list is cleared before adding so that a refresh replaces old rows
                    // instead of duplicating them.
                    showData.clear();
                    showData.addAll(responseBean.getData().getRecords());
                    userCardAdapter.notifyDataSetChanged();

                    //页数 等于 总页数 到底了 不可以在加载更多
                    if (responseBean.getData().getPages() == responseBean.getData().getCurrent()){
                        smartRefreshLayout.setEnableLoadMore(false);
                    }else {
                        smartRefreshLayout.setEnableLoadMore(true);
                        smartRefreshLayout.setNoMoreData(false);
                    }
                } else {
                    // When there are no cards, load-more is disabled so the footer cannot request
                    // page 2 of an empty list.
                    showPageLayout(R.drawable.icon_empty_card, "暂无卡券");
                    smartRefreshLayout.setEnableLoadMore(false);
                }
                // Reached on both branches, so the refresh indicator always stops after a reply.
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                showInterfaceErrorPageLayout();
                smartRefreshLayout.setEnableLoadMore(false);
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                showNetLayout(new BaseFragment.OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        // The retry button restarts from page 1.
                        page = 1;
                        initData();
                    }
                });
                smartRefreshLayout.setEnableLoadMore(false);
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // On a token error the first page is requested again.
                page = 1;
                initData();
            }
        });
    }

    /**
     * Fetches the page already advanced by onLoadMore and appends it to the rows already shown.
     */
    private void loadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", limit);
        map.put("type", tag);
        OkGoUtils.getInstance().Get("https://api.labor.example/api-gateway/ticket-service/api/app/getMycoupons", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String resultJson) {
                super.onSuccess(resultJson);
                MyCardListBean responseBean = GsonHelper.getInstance().convert(resultJson, MyCardListBean.class);
                if (responseBean != null && "P00000".equals(responseBean.getCode()) && responseBean.getData().getRecords()!=null
                        && !responseBean.getData().getRecords().isEmpty()) {
                    // Appends without clearing, so earlier pages stay in view.
                    showData.addAll(responseBean.getData().getRecords());
                    userCardAdapter.notifyDataSetChanged();

                    //页数 等于 总页数 到底了 不可以在加载更多
                    if (responseBean.getData().getPages() == responseBean.getData().getCurrent()){
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }else {
                        smartRefreshLayout.finishLoadMore();
                    }


                } else {

                    // An empty or failed page ends paging: the load-more animation stops and
                    // load-more is switched off.
                    showPageLayout();
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.setEnableLoadMore(false);
                }


            }

            @Override
            public void onError(String error) {
                super.onError(error);
                showInterfaceErrorPageLayout();
                smartRefreshLayout.setEnableLoadMore(false);
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                showNetLayout(new BaseFragment.OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        // A retry after a failed load-more discards the appended rows and reloads
                        // from page 1.
                        page = 1;
                        showData.clear();
                        userCardAdapter.notifyDataSetChanged();
                        initData();
                    }
                });
                smartRefreshLayout.setEnableLoadMore(false);
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Same reset as the network retry: the list is cleared and reloaded from page 1.
                page = 1;
                showData.clear();
                userCardAdapter.notifyDataSetChanged();
                initData();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not requestCode. autoRefresh triggers the onRefresh
        // listener, which resets page to 1 and calls initData.
        if (resultCode == 1009) {
           smartRefreshLayout.autoRefresh();
        }
    }

}
