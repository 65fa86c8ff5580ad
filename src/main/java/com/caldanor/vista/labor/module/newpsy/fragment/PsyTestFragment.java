/*
 * Lists psychological tests for the code passed to newInstance, in a paged vertical list with
 * pull-to-refresh and load-more. Both gestures set pageNum and call initData, which sends the page
 * and the code. The callback replaces the rows on page 1, appends on later pages and ends the
 * matching animation. A token error is retried once through tokenRetried before it is handled as
 * an ordinary error. Tapping a row opens WebLinkActivity on the test's target link with its name
 * as the title.
 */
package com.caldanor.vista.labor.module.newpsy.fragment;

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
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.newpsy.adapter.PsyTestAdapter;
import com.caldanor.vista.labor.module.newpsy.model.PsyListBean;
import com.lzy.okgo.model.HttpHeaders;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PsyTestFragment extends BaseFragment {
    @BindView(R.id.psyTestRecyclerView)
    RecyclerView psyTestRecyclerView;

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private int pageNum = 1;

    /**
     * True while one retry after a token error is in flight. Any success or a second consecutive
     * token error resets it.
     */
    private boolean tokenRetried;

    /**
     * Read from the fragment arguments in initView and sent as the code parameter. It stays null
     * when no arguments were set.
     */
    private String code;

    private PsyTestAdapter psyTestAdapter;
    private List<PsyListBean.DataDTO.ListDTO> psyTestList;
    /**
     * The code travels in the arguments bundle, so it is still there for initView if the system
     * recreates the fragment.
     */
    public static PsyTestFragment newInstance(String code) {
        PsyTestFragment psyTestFragment = new PsyTestFragment();
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        psyTestFragment.setArguments(bundle);
        return psyTestFragment;
    }
    @Override
    public int initLayout() {
        return R.layout.fragment_psy_test;
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        if(arguments != null){
            code = arguments.getString("code");
        }

        final int dividerHeight = (int) this.getResources().getDimension(R.dimen.dp_11);
        psyTestRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = dividerHeight;
            }
        });

        // The adapter is built over this list, and the callback only clears and appends to it
        // before notifying.
        psyTestList = new ArrayList<>();
        psyTestRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        psyTestAdapter = new PsyTestAdapter(R.layout.item_psy_test_layout, psyTestList);
        psyTestRecyclerView.setAdapter(psyTestAdapter);
        smartRefresh.autoRefresh();
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            initData();
        });

        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            // For example, on page 2 a load-more makes pageNum 3 before the request, and a failure
            // or empty result steps it back to 2.
            pageNum++;
            initData();
        });

        setListener();
    }

    private void initData() {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", UserInfoManager.getUserToken(getContext()));
        httpHeaders.put("Content-Type", "application/json");
        httpHeaders.put("uuid", Utils.getUUID());
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageNum);
        params.put("code", code);
        OkGoUtils.getInstance().UserGet("https://gateway.example/api-gateway/ment-api/api/gauge/list", httpHeaders, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                tokenRetried = false;
                PsyListBean psyListBean = GsonUtils.json2Bean(result, PsyListBean.class);
                if (psyListBean != null && "P00000".equals(psyListBean.getCode()) && psyListBean.getData() != null
                        && psyListBean.getData().getList() != null && !psyListBean.getData().getList().isEmpty()) {
                    // The page layout is hidden only when rows arrive.
                    hidePageLayout();
                    // Clearing only on page 1 makes refresh replace rows while load-more appends.
                    if(pageNum == 1){
                        psyTestList.clear();
                    }
                    psyTestList.addAll(psyListBean.getData().getList());
                    psyTestAdapter.notifyDataSetChanged();
                }else{
                    // A later empty page keeps the list as it is; pageNum goes back, so
                    // the next load-more asks for the same page again.
                    if(pageNum == 1){
                        showPageLayout(R.drawable.icon_empty_activity, "暂无数据");
                    }else{
                        smartRefresh.finishLoadMore();
                        pageNum--;
                        return;
                    }
                }
                if(pageNum == 1){
                    smartRefresh.finishRefresh();
                }else{
                    smartRefresh.finishLoadMore();
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                // Errors only end the animation and, for a later page, step pageNum back. The
                // current rows and the page layout stay as they were.
                if(pageNum == 1){
                    smartRefresh.finishRefresh();
                }else{
                    smartRefresh.finishLoadMore();
                    pageNum--;
                }
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                if(pageNum == 1){
                    smartRefresh.finishRefresh();
                }else{
                    smartRefresh.finishLoadMore();
                    pageNum--;
                }
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Retries the same request once after the base token handling.
                if(!tokenRetried){
                    tokenRetried = true;
                    initData();
                }else{
                    tokenRetried = false;
                    onError(null);
                }
            }
        });

    }

    private void setListener() {
        psyTestAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes psyTestList, the list the adapter shows, so it gives the tapped
            // row's entry.
            PsyListBean.DataDTO.ListDTO listDTO = psyTestList.get(position);
            Map<String, Object> params = new HashMap<>();
            // Link and title are passed as the raw fields, without the empty-text conversion used
            // elsewhere.
            params.put("link",listDTO.getTarget());
            params.put("titleName", listDTO.getName());
            params.put("hasShare", false);
            params.put("hasCollect", false);
            params.put("hasTitle", false);
            startAty(WebLinkActivity.class, params);
        });
    }
}
