/*
 * Shows a paged list from a consultation-list endpoint in a vertical RecyclerView, with
 * pull-to-refresh and load-more from SmartRefreshLayout. Both gestures set the page counter and
 * call initData. Its callback replaces the list on page 1 or appends to it on later pages, then
 * notifies the adapter, which shares the list. Failures on later pages roll the counter back, and
 * tapping a row opens that row's URL in WebLinkActivity.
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
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.newjob.adapter.MyNewsAdapter;
import com.caldanor.vista.labor.module.newjob.model.MyZiBean;
import com.lzy.okgo.model.HttpHeaders;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的资询
 */
public class MyWorkZiFragment extends BaseFragment {

    @BindView(R.id.myZiRecyclerView)
    RecyclerView myZiRecyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private int pageSize = 10;
    /**
     * 1-based page number sent to the server. The callbacks also use it to decide whether to
     * replace or append and which gesture to finish.
     */
    private int page = 1;
    /**
     * The same list instance is handed to the adapter, so the callbacks change it in place and
     * then notify the adapter instead of replacing it.
     */
    private List<MyZiBean.SmallNewsBean> smallNewsBeans;
    private MyNewsAdapter myNewsAdapter;

    public static MyWorkZiFragment newInstance() {
        MyWorkZiFragment myZiFragment = new MyWorkZiFragment();
        Bundle bundle = new Bundle();
        myZiFragment.setArguments(bundle);
        return myZiFragment;
    }

    @Override
    public void initView() {
        // Every row, including the last, gets this bottom gap as its spacing.
        final int dividerHeight = (int) getResources().getDimension(com.caldanor.vista.labor.R.dimen.dp_11);
        myZiRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = dividerHeight;
            }
        });

        smallNewsBeans = new ArrayList<>();
        myZiRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        myNewsAdapter = new MyNewsAdapter(R.layout.item_new_zi_layout, smallNewsBeans);
        myZiRecyclerView.setAdapter(myNewsAdapter);

        smartRefresh.autoRefresh();
        // A refresh restarts at page 1, which makes the next success clear the old rows.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            initData();
        });
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request and rolled back if the request fails.
            page++;
            initData();
        });
        setListener();
    }

    /**
     * Each call rebuilds the headers, so the current token is read from UserInfoManager again, and
     * puts only the page number in the parameter map.
     */
    private void initData() {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", UserInfoManager.getUserToken(getContext()));
        httpHeaders.put("Content-Type", "application/json");
        httpHeaders.put("uuid", Utils.getUUID());

        Map<String, Object> map = new HashMap<>();
        map.put("page", page);

        String url = "https://labor.example/api-gateway/employ-api/app/consult/qst/list";

        OkGoUtils.getInstance().UserGet(url, httpHeaders, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String s) {
                // The placeholder is hidden before parsing, so a page 1 with no items shows it
                // again in the else branch below.
                hidePageLayout();
                MyZiBean myZiBean = GsonUtils.json2Bean(s, MyZiBean.class);
                // Success needs code P00000 and a non-empty list; a null bean, any other code or a
                // null or empty list all take the else branch.
                if (myZiBean != null && "P00000".equals(myZiBean.getCode()) && myZiBean.getData() != null && myZiBean.getData().getList() != null && !myZiBean.getData().getList().isEmpty()) {
                    // Example: after pages 1 to 3 have loaded 30 rows, a refresh that returns 10
                    // new rows leaves exactly those 10.
                    if (page == 1) {
                        smallNewsBeans.clear();
                    }

                    smallNewsBeans.addAll(myZiBean.getData().getList());
                    myNewsAdapter.notifyDataSetChanged();
                } else {
                    // On a later page an empty result shows nothing and keeps the counter, so
                    // after page 3 comes back empty the next load-more asks for page 4.
                    if (page == 1) {
                        showPageLayout(R.drawable.icon_empty_activity, "暂无数据");
                    }
                }
                if (page == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
            }

            @Override
            public void onError(String s) {
                super.onError(s);
                if (page == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                    // Example: load-more moved page from 2 to 3 and failed, so page returns to 2
                    // and the next load-more asks for 3 again.
                    page--;
                }
            }


            @Override
            public void onErrorNet() {
                // A network failure is handled the same way as onError.
                super.onErrorNet();
                if (page == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                    page--;
                }
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Repeats the request for the same page with freshly built headers.
                initData();
            }
        });
    }

    private void setListener() {
        // position indexes smallNewsBeans directly, which relies on the adapter holding that same
        // list.
        myNewsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("link", TextUtil.isEmptyConvert(smallNewsBeans.get(position).getUrl()));
            hashMap.put("titleName", TextUtil.isEmptyConvert("创业咨询详情"));
            hashMap.put("hasShare", false);
            hashMap.put("hasCollect", false);
            hashMap.put("hasTitle", false);
            startAty(WebLinkActivity.class, hashMap);
        });
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_my_work_zi;
    }
}
