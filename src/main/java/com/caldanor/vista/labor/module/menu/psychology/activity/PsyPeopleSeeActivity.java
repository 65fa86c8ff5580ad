/*
 * Shows a paged, pull-to-refresh list of question items and opens each item's target link in a web
 * page or its attached pictures in a full-screen viewer. initView wires the refresh and load-more
 * callbacks; each one sets page and calls initAskListData. That request replaces or extends
 * psyList and notifies payAskAdapter, which holds the same list instance. Tapping a row saves the
 * row view and its position, and onActivityResult later uses both to raise that row's count by
 * one. The autoRefresh call at the end of initView starts the first load.
 */
package com.caldanor.vista.labor.module.menu.psychology.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.ShowFullImageActivity;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.newpsy.adapter.PayAskAdapter;
import com.caldanor.vista.labor.module.newpsy.model.PsyAskBean;
import com.lzy.okgo.model.HttpHeaders;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*留言*/
public class PsyPeopleSeeActivity extends BaseActivity {
    private String title;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private int limit = 10;
    /**
     * One-based page number sent with each request. Page 1 means a refresh that replaces the list,
     * and higher pages append to it.
     */
    private int page = 1;
    private RequestManager glide;
    /**
     * Shared by reference with payAskAdapter, so every change here must be followed by a notify
     * call on the adapter.
     */
    private List<PsyAskBean.DataDTO.ListDTO> psyList = new ArrayList<>();
    private PayAskAdapter payAskAdapter;
    /**
     * Row view of the last tapped item. onActivityResult finds that row's tv_count inside it.
     */
    private View readCountView;
    /**
     * Only returns that carry this request code update the count.
     */
    private int REQUEST_CODE = 1001;
    /**
     * Index into psyList of the last tapped item, read back in onActivityResult.
     */
    private int clickPosition;

    @Override
    public int initLayout() {
        return R.layout.activity_psy_law_information;
    }

    @Override
    public void initView() {
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        glide = Glide.with(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        Utils.hideSmartFreshFooter(classicsFooter);
        payAskAdapter = new PayAskAdapter(R.layout.adapter_help_psy_all_ask, psyList);
        recyclerView.setAdapter(payAskAdapter);
        // Refresh resets page to 1 and load-more advances it before requesting, so initAskListData
        // always sends the page the current gesture wants. For example, after two load-mores the
        // request sends page 3.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page += 1;
                initAskListData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                initAskListData();
            }
        });
        // Opens the item's target in WebLinkActivity with share, collect and the title bar turned
        // off. The target passes through TextUtil.isEmptyConvert first.
        payAskAdapter.setOnItemClickListener((adapter, view, position) -> {
            PsyAskBean.DataDTO.ListDTO answerBean = psyList.get(position);
            Map map = new HashMap<String, Object>();
            map.put("link", TextUtil.isEmptyConvert(answerBean.getTarget()));
            map.put("titleName", "");
            map.put("hasShare", false);
            map.put("hasCollect", false);
            map.put("hasTitle", false);
            // Saved together with the position so the tapped row's count can be updated in place
            // when the web page returns.
            readCountView = view;
            clickPosition =position;
            startAtyForResult(WebLinkActivity.class, map);
        });
        payAskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<String> imgArray = new ArrayList<>();
                PsyAskBean.DataDTO.ListDTO answerBean = psyList.get(position);
                // Each picture slot passes every picture up to and including itself and sets the
                // start index to that slot. For example, tapping iv_pic_2 sends files 0 and 1 with
                // position 1. iv_message behaves like the first slot.
                switch (view.getId()) {
                    case R.id.iv_message:
                    case R.id.iv_pic_1:
                        imgArray.clear();
                        imgArray.add(answerBean.getFiles().get(0));
                        startActivity(new Intent(mContext, ShowFullImageActivity.class).putExtra("imgs", (Serializable) imgArray).putExtra("position", 0));
                        break;
                    case R.id.iv_pic_2:
                        imgArray.clear();
                        imgArray.add(answerBean.getFiles().get(0));
                        imgArray.add(answerBean.getFiles().get(1));
                        startActivity(new Intent(mContext, ShowFullImageActivity.class).putExtra("imgs", (Serializable) imgArray).putExtra("position", 1));
                        break;
                    case R.id.iv_pic_3:

                        imgArray.clear();
                        imgArray.add(answerBean.getFiles().get(0));
                        imgArray.add(answerBean.getFiles().get(1));
                        imgArray.add(answerBean.getFiles().get(2));
                        startActivity(new Intent(mContext, ShowFullImageActivity.class).putExtra("imgs", (Serializable) imgArray).putExtra("position", 2));
                        break;
                }

            }
        });
        // Starts the first load through onRefresh, so page is 1 and the list is replaced.
        smartRefresh.autoRefresh();
    }

    /**
     * Sends the visitor token when not logged in and the user token otherwise, then requests the
     * current page. Every outcome except a token error ends the matching refresh or load-more
     * animation. The headers are rebuilt on each call.
     */
    private void initAskListData() {
        HttpHeaders httpHeaders = new HttpHeaders();
        if (!UserInfoManager.getLoginState(mContext)) {
            httpHeaders.put("Authorization", UserInfoManager.getVisitToken(mContext));
        } else
            httpHeaders.put("Authorization", UserInfoManager.getUserToken(mContext));
        httpHeaders.put("Content-Type", "application/json");
        httpHeaders.put("uuid", Utils.getUUID());
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        OkGoUtils.getInstance().UserGet("https://union.example/api-gateway/ment-api/api/question/list", httpHeaders, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                PsyAskBean psyAskListBean = GsonUtils.json2Bean(result, PsyAskBean.class);
                // Only code P00000 counts as success. A null parse result or any other code is
                // handled like an empty page.
                if (psyAskListBean != null && "P00000".equals(psyAskListBean.getCode())) {
                    if (psyAskListBean.getData() != null && psyAskListBean.getData().getList() != null && !psyAskListBean.getData().getList().isEmpty()) {
                        hidePageLayout();
                        // Page 1 clears the old rows before adding, so a refresh replaces the list
                        // instead of duplicating it.
                        if (page == 1) {
                            psyList.clear();

                        }
                        psyList.addAll(psyAskListBean.getData().getList());
                        payAskAdapter.notifyDataSetChanged();
                    } else {
                        // An empty later page leaves the existing rows visible. Only an empty
                        // first page shows the empty-state layout.
                        if (page == 1) {
                            showPageLayout(R.drawable.icon_empty_activity,
                                    "暂无数据", false);

                        }
                    }

                    // Which animation to end depends on page, since page 1 only comes from a
                    // refresh.
                    if (page == 1) {
                        smartRefresh.finishRefresh();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                } else {
                    if (page == 1) {
                        showPageLayout(R.drawable.icon_empty_activity,
                                "暂无数据", false);

                    }
                    if (page == 1) {
                        smartRefresh.finishRefresh();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                if (page == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                if (page == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Requests the same page again with no retry limit. Because the headers are
                // rebuilt, the retry reads the tokens from UserInfoManager afresh.
                initAskListData();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }

    /**
     * Parses the tapped item's count string, adds one, and writes the result both to the row's
     * tv_count and back into the bean, then rebinds that row. resultCode is not checked. For
     * example, a count of "12" becomes 13. Integer.parseInt throws if the count is not a decimal
     * integer.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            int count = Integer.parseInt(psyList.get(clickPosition).getCount());

            if( readCountView != null){
                TextView tv_count = readCountView.findViewById(R.id.tv_count);
                tv_count.setText(String.valueOf(++count));
                psyList.get(clickPosition).setCount(""+(count));
                payAskAdapter.notifyItemChanged(clickPosition);
            }

        }
    }


}
