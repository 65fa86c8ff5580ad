/*
 * Shows a paged list fetched from a gateway endpoint, with pull-to-refresh, load-more and a flip
 * animation into a details page. initView builds the list and calls autoRefresh; onRefresh resets
 * page to 1 and calls initData, which replaces the list, while onLoadMore increments page and
 * calls loadMore, which appends to it. data is handed to the adapter when it is built, and both
 * requests change it in place and then notify the adapter. Tapping an item flips the list out and
 * opens the details page with request code 998, and onActivityResult flips the list back in.
 */
package com.caldanor.vista.labor.module.menu.marry.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.menu.marry.adapter.MarryMineLoveAdapter;
import com.caldanor.vista.labor.module.menu.marry.bean.MarryMyLoveBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我喜欢的
 */
public class MarryLoveActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private RequestManager glide;
    private MarryMineLoveAdapter marryMineLoveAdapter;
    /**
     * Backing list for the adapter: initData clears and refills it, loadMore appends to it, and
     * the item click reads the tapped entry from it by position.
     */
    private List<MarryMyLoveBean.DataBean.ListBean> data = new ArrayList<>();


    /**
     * 1-based page number sent as "page": onLoadMore increments it before each request, while
     * refresh and the network-error retry set it back to 1.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Set by the first token error in initData and cleared on success or on a second token error,
     * so a token error triggers at most one automatic re-request.
     */
    private boolean tokenRetried;

    /**
     * Remembers the view flipped out on click so onActivityResult can flip the same view back; it
     * is set again there, as it is null after the activity is recreated.
     */
    private RecyclerView viewClickList;

    @Override
    public int initLayout() {
        return R.layout.activity_marry_love;
    }

    @Override
    public void initView() {

        tvTitle.setText("我喜欢的");

        glide = Glide.with(this);


        Utils.hideSmartFreshFooter(classicsFooter);
        // initData is not called directly here; the first load goes through onRefresh in the
        // refresh listener below.
        smartRefresh.autoRefresh();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        marryMineLoveAdapter = new MarryMineLoveAdapter(R.layout.adapter_marry_list, data, glide);
        recyclerView.setAdapter(marryMineLoveAdapter);

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so loadMore asks for the page after the last one
                // shown.
                page++;
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starting again from page 1 lets initData replace the whole list rather than
                // append to it.
                page = 1;
                initData();

            }
        });

        marryMineLoveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flip the list out before opening the details page
                viewClickList = recyclerView;
                // A large camera distance keeps the rotationY turn from looking strongly distorted
                // or being clipped by perspective.
                viewClickList.setCameraDistance(16000.0F);
                // Turning 0 to 90 degrees while fading alpha 1 to 0 leaves the list edge-on and
                // invisible after 300 ms, which is when the details page opens.
                ObjectAnimator oa1 = ObjectAnimator.ofFloat(viewClickList, "rotationY", 0f, 90f);
                ObjectAnimator oa2 = ObjectAnimator.ofFloat(viewClickList, "alpha", 1f, 0f);
                AnimatorSet as = new AnimatorSet();
                as.playTogether(oa1, oa2);
                as.setDuration(300);
                as.start();

                // Added after start() but still called at the end, because the animation finishes
                // on later frames.
                as.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        Intent intent = new Intent(mContext, MarryPersonDetailsActivity.class);
                        intent.putExtra("lvCode", data.get(position).getTargetLvCode());
                        intent.putExtra("userCode", data.get(position).getUserCode());
                        intent.putExtra("userName", data.get(position).getNickname());
                        // Request code 998 is the value onActivityResult checks before flipping
                        // the list back; overridePendingTransition(0, 0) turns off the window
                        // transition so only the flip is seen.
                        startActivityForResult(intent, 998);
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

        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);

        // Same endpoint and parameters as loadMore; only the handling of the response differs.
        OkGoUtils.getInstance().Get("https://gateway.example/api-gateway/marriage-api/base/mylovelist", null, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // A successful reply clears the retry flag so a later token error can again retry
                // once.
                tokenRetried = false;
                hidePageLayout();
                MarryMyLoveBean bean = GsonHelper.getInstance().convert(s, MarryMyLoveBean.class);
                // Counts as data only when code is "P00000" and the list is non-empty; any other
                // reply shows the empty placeholder instead.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null && bean.getData().getList() != null && !bean.getData().getList().isEmpty()) {
                    data.clear();
                    data.addAll(bean.getData().getList());
                    marryMineLoveAdapter.notifyDataSetChanged();

                    // Equal values mean this is the last page, so load-more is turned off; for
                    // example pages 1 and pageNum 1 disable it, while pages 3 and pageNum 1 turn
                    // it on again and clear any earlier no-more-data state.
                    if (bean.getData().getPages() == bean.getData().getPageNum()) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                        smartRefresh.setNoMoreData(false);
                    }

                } else {
                    showPageLayout(R.drawable.icon_empty_activity, "暂无数据", false);
                }


                // Runs on both outcomes of the check so the refresh header always stops.
                smartRefresh.finishRefresh();
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // Tapping retry on the network-error layout reloads from page 1.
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
                // Retries the same page once after the token handler runs; a second token error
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
     * Loads the page number already incremented by onLoadMore and appends its items; each outcome
     * ends the footer's loading state.
     */
    private void loadMore() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);

        OkGoUtils.getInstance().Get("https://gateway.example/api-gateway/marriage-api/base/mylovelist", null, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                MarryMyLoveBean bean = GsonHelper.getInstance().convert(s, MarryMyLoveBean.class);
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null && bean.getData().getList() != null && !bean.getData().getList().isEmpty()) {

                    data.addAll(bean.getData().getList());
                    marryMineLoveAdapter.notifyDataSetChanged();

                    // For example pages 3 and pageNum 3 end with the footer's no-more-data state,
                    // while pageNum 2 just ends this load.
                    if (bean.getData().getPages() == bean.getData().getPageNum()) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.finishLoadMore();
                    }

                } else {
                    // An empty or non-success reply ends the load and turns load-more off until a
                    // refresh turns it on again.
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                }


            }

            @Override
            public void onError(String result) {
                super.onError(result);
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        page = 1;
                        initData();
                    }
                });

                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error while loading more starts over at page 1 through initData, whose
                // success replaces the list rather than appending to it.
                page = 1;
                initData();
            }
        });

    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            default:
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for request 998 whatever the resultCode, playing the item-click flip in reverse:
        // rotationY 90 to 0 and alpha 0 to 1.
        if (requestCode == 998) {
            // Flip the list back in when returning from the details page
            viewClickList = recyclerView;
            viewClickList.setCameraDistance(16000.0F);
            ObjectAnimator oa1 = ObjectAnimator.ofFloat(viewClickList, "rotationY", 90f, 0f);
            ObjectAnimator oa2 = ObjectAnimator.ofFloat(viewClickList, "alpha", 0f, 1f);
            AnimatorSet as = new AnimatorSet();
            as.playTogether(oa1, oa2);
            as.setDuration(300);
            as.start();
        }
    }
}
