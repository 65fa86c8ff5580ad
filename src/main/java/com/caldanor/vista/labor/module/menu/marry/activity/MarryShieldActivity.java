/*
 * Shows a paged list of entries fetched over HTTP in a RecyclerView, with pull-to-refresh and
 * load-more on a SmartRefreshLayout. Paging works as in the report list: refresh sets page to 1
 * and initData replaces the rows, while load-more increments page and loadMore appends, and a
 * response only counts when its code is "P00000". Tapping a row spins the whole list about its Y
 * axis while fading it out, then opens MarryPersonDetailsActivity for that row with request code
 * 998. When that activity returns, onActivityResult plays the reverse animation to bring the list
 * back.
 */
package com.caldanor.vista.labor.module.menu.marry.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.menu.marry.adapter.MarryMineShieldAdapter;
import com.caldanor.vista.labor.module.menu.marry.bean.MarryMyShieldBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 婚姻服务 - 已屏蔽
 */
public class MarryShieldActivity extends BaseActivity {

    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private RequestManager glide;
    private MarryMineShieldAdapter marryMineShieldAdapter;
    /**
     * Backing list given to the adapter; click handling reads the tapped row from it by adapter
     * position, so it is only changed in place and followed by notifyDataSetChanged.
     */
    private List<MarryMyShieldBean.DataBean.ListBean> data = new ArrayList<>();
    private int page = 1;
    private int limit = 10;
    /**
     * Limits initData to one retry after a token error; cleared on success and after the second
     * failure.
     */
    private boolean tokenRetried;

    /**
     * Set on item click, and again in onActivityResult before it is used to flip the list back.
     */
    private RecyclerView viewClickList;

    @Override
    public int initLayout() {
        return R.layout.activity_marry_love;
    }

    @Override
    public void initView() {

        tvTitle.setText("已屏蔽");
        glide = Glide.with(this);
        Utils.hideSmartFreshFooter(classicsFooter);
        // The refresh this starts is handled by onRefresh in the listener registered below, which
        // loads page 1.
        smartRefresh.autoRefresh();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        marryMineShieldAdapter = new MarryMineShieldAdapter(R.layout.adapter_marry_list, data, glide);
        recyclerView.setAdapter(marryMineShieldAdapter);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Sent as-is by loadMore; its onError decrements it so a failed page is requested
                // again with the same number.
                page++;
                loadMore();
            }
        });

        marryMineShieldAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The animation targets the whole RecyclerView, not the tapped row.
                viewClickList = recyclerView;
                // A large camera distance keeps the Y rotation from looking stretched as the view
                // turns edge-on.
                float distance = 16000;
                viewClickList.setCameraDistance(distance);
                //列表绕Y轴翻转并淡出，结束后打开详情
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(viewClickList, "rotationY", 0, 90.0f);
                ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(viewClickList, "alpha", 1.0f, 0.0f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animatorY, animatorAlpha);
                animatorSet.setDuration(300);
                // The listener is added right after start, but the animation ends about 300 ms
                // later on later frames, so onAnimationEnd still fires.
                animatorSet.start();
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        Intent intent = new Intent(mContext, MarryPersonDetailsActivity.class);
                        // The extras come from the row at the tapped position, read only once the
                        // animation has ended.
                        intent.putExtra("lvCode", data.get(position).getTargetLvCode());
                        intent.putExtra("userCode", data.get(position).getUserCode());
                        intent.putExtra("userName", data.get(position).getNickname());
                        // onActivityResult uses request code 998 to know the list must be turned
                        // back.
                        startActivityForResult(intent, 998);
                        // Passing 0 and 0 turns off the window transition so only the flip is
                        // seen.
                        overridePendingTransition(0, 0);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

            }
        });

    }

    private void initData() {

        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        OkGoUtils.getInstance().Get("https://union.example/api-gateway/marriage-api/base/hatelist", null, map, "v1", new OnResultListener() {

            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                tokenRetried = false;
                hidePageLayout();
                MarryMyShieldBean bean = GsonHelper.getInstance().convert(response, MarryMyShieldBean.class);
                // A missing bean, any code other than "P00000", missing data, or a null or empty
                // list all show the empty-state page.
                if (bean == null || !"P00000".equals(bean.getCode()) || bean.getData() == null || bean.getData().getList() == null || bean.getData().getList().isEmpty()) {
                    showPageLayout(R.drawable.icon_empty_activity, "暂无数据", false);
                } else {
                    // Clearing first makes a refresh replace the rows instead of appending a copy.
                    data.clear();
                    data.addAll(bean.getData().getList());

                    marryMineShieldAdapter.notifyDataSetChanged();
                    // Equal page count and page number mark the last page: with 2 pages and
                    // pageNum 2 load-more is turned off, with pageNum 1 it stays on.
                    if (bean.getData().getPages() == bean.getData().getPageNum()) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        // Lets load-more resume after an earlier no-more-data or disabled state.
                        smartRefresh.setEnableLoadMore(true);
                        smartRefresh.setNoMoreData(false);
                    }
                }
                // Runs on both branches so the refresh header stops even when the empty page is
                // shown.
                smartRefresh.finishRefresh();
            }

            @Override
            public void onError(String response) {
                super.onError(response);
                // Only ends the refresh; rows and page stay as they were.
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // Retrying from the network-error page reloads from page 1.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        page = 1;
                        initData();
                    }
                });
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Retries the same page once after the base token handling; a second token error
                // ends the request as an error does.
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
     * 加载更多
     */
    private void loadMore() {

        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        OkGoUtils.getInstance().Get("https://union.example/api-gateway/marriage-api/base/hatelist", null, map, "v1", new OnResultListener() {

            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                MarryMyShieldBean bean = GsonHelper.getInstance().convert(response, MarryMyShieldBean.class);
                // A failed code or an empty list ends loading and turns load-more off without
                // rolling page back; the next refresh resets it.
                if (bean == null || !"P00000".equals(bean.getCode()) || bean.getData() == null || bean.getData().getList().isEmpty()) {
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);

                } else {
                    data.addAll(bean.getData().getList());
                    marryMineShieldAdapter.notifyDataSetChanged();
                    if (bean.getData().getPages() == bean.getData().getPageNum()) {
                        // The no-more-data footer stays until initData calls setNoMoreData(false)
                        // on a later refresh.
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.finishLoadMore();

                    }
                }

            }

            @Override
            public void onError(String response) {
                super.onError(response);
                // Undoes the increment from onLoadMore: a failed page 3 sets page back to 2, so
                // the next load-more asks for 3 again.
                page--;
                smartRefresh.finishLoadMore();

            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        // Recovery after a network error during load-more reloads everything from
                        // page 1 instead of retrying this page.
                        page = 1;
                        initData();
                    }
                });
                smartRefresh.finishLoadMore();

            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error during load-more restarts paging at page 1 through initData, which
                // has its own single retry.
                page = 1;
                initData();
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_back) {
            finishAty();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches any result code for request 998, so coming back by the back key also turns the
        // list back.
        if (requestCode == 998) {
            float distance = 16000;
            viewClickList = recyclerView;
            viewClickList.setCameraDistance(distance);
            //从详情返回后列表翻回并淡入
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(viewClickList, "rotationY", 90.0f, 0);
            ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(viewClickList, "alpha", 0.0f, 1.0f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animatorY, animatorAlpha);
            animatorSet.setDuration(300);
            animatorSet.start();
        }
    }
}
