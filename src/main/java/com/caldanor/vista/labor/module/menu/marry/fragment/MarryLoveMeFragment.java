/*
 * Shows a paged list of people who liked the current user, with pull-to-refresh, load-more and a
 * flip transition into a person's detail screen. initView builds the adapter over the shared data
 * list and starts a refresh. onRefresh resets page to 1 and initData replaces the list, while
 * onLoadMore increments page and loadMore appends to it. Both requests send page and limit, and
 * each response's pages and pageNum decide whether more can be loaded. Tapping a row rotates the
 * list out and opens the detail screen with request code 998, and onActivityResult rotates the
 * list back in.
 */
package com.caldanor.vista.labor.module.menu.marry.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryPersonDetailsActivity;
import com.caldanor.vista.labor.module.menu.marry.adapter.MarryLoveMeAdapter;
import com.caldanor.vista.labor.module.menu.marry.bean.MarryLoveMeBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarryLoveMeFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * The adapter holds this same list object. It is only changed in place with clear and addAll
     * followed by notifyDataSetChanged, so assigning a new list here would leave the adapter
     * showing the old one.
     */
    private List<MarryLoveMeBean.DataBean.ListBean> data = new ArrayList<>();
    /**
     * One-based page number sent to the server; limit is the page size.
     */
    private int page = 1;
    private int limit = 10;
    private MarryLoveMeAdapter marryLoveMeAdapter;
    private RequestManager glide;

    @Override
    public int initLayout() {
        return R.layout.fragment_marry_love_me;
    }

    @Override
    public void initView() {
        glide = Glide.with(this);
        Utils.hideSmartFreshFooter(classicsFooter);
        // The first page is fetched through onRefresh below, which sets page to 1 and calls
        // initData.
        smartRefresh.autoRefresh();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        marryLoveMeAdapter = new MarryLoveMeAdapter(R.layout.adapter_marry_list, data, glide);
        recyclerView.setAdapter(marryLoveMeAdapter);

        //上拉  刷新事件监听
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request, and rolled back when loading
                // more fails.
                page++;
                loadMore();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 so that initData replaces the list rather
                // than appending to it.
                page = 1;
                initData();
            }
        });
        marryLoveMeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                viewClickList = recyclerView;
                // A larger camera distance reduces perspective distortion while the list rotates
                // about its Y axis.
                viewClickList.setCameraDistance(16000f);
                // The whole list, not just the tapped row, turns from 0 to 90 degrees while fading
                // out over 300 ms. At 90 degrees it is edge-on and invisible when the screen
                // switches.
                ObjectAnimator animatorOut = ObjectAnimator.ofFloat(viewClickList, "rotationY", 0f, 90f);
                ObjectAnimator alphaToOut = ObjectAnimator.ofFloat(viewClickList, "alpha", 1f, 0f);
                AnimatorSet mAnimatorSet = new AnimatorSet();
                mAnimatorSet.playTogether(animatorOut, alphaToOut);
                mAnimatorSet.setDuration(300).start();
                // The listener is attached after start(); only onAnimationEnd is used, and it
                // opens the detail screen once the 300 ms run ends.
                mAnimatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        Intent intent = new Intent(getContext(), MarryPersonDetailsActivity.class);
                        // The tapped item's lvCode, userCode and nickname are passed as extras to
                        // the detail screen.
                        intent.putExtra("lvCode", data.get(position).getLvCode());
                        intent.putExtra("userCode", data.get(position).getUserCode());
                        intent.putExtra("userName", data.get(position).getNickname());
                        // 998 is the request code that onActivityResult matches to play the
                        // reverse flip.
                        startActivityForResult(intent, 998);
                        // Passing zero for both animations suppresses the default activity
                        // transition, so only the flip is seen.
                        getActivity().overridePendingTransition(0, 0);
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

    /**
     * Set on item click, and again in onActivityResult before it is used to flip the list back.
     */
    private RecyclerView viewClickList;

    /**
     * Fetches the current page (normally 1) and replaces the list. Success requires a parsed bean,
     * code "P00000" and a non-empty list. Anything else, including an empty first page, shows the
     * empty-state layout.
     */
    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        OkGoUtils.getInstance().Get("https://gateway.example/api-gateway/marriage-api/base/lovemelist",
                null, params, "v1",
                new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        hidePageLayout();
                        MarryLoveMeBean loadBean = GsonHelper.getInstance().convert(response, MarryLoveMeBean.class);

                        if (loadBean != null && "P00000".equals(loadBean.getCode())
                                && loadBean.getData() != null && loadBean.getData().getList() != null && !loadBean.getData().getList().isEmpty()) {
                            data.clear();
                            data.addAll(loadBean.getData().getList());
                            marryLoveMeAdapter.notifyDataSetChanged();
                            // When pages equals pageNum this is the last page and load-more is
                            // switched off. Otherwise load-more is re-enabled and the no-more-data
                            // flag cleared, undoing an earlier finishLoadMoreWithNoMoreData. For
                            // example, pages 3 and pageNum 1 leave load-more on.
                            if (loadBean.getData().getPages() == loadBean.getData().getPageNum()) {
                                smartRefresh.setEnableLoadMore(false);
                            } else {
                                smartRefresh.setEnableLoadMore(true);
                                smartRefresh.setNoMoreData(false);
                            }
                        } else {
                            showPageLayout(R.drawable.icon_empty_activity, "暂无数据");

                        }

                        // The refresh spinner is stopped on success, on error and on network
                        // failure alike.
                        smartRefresh.finishRefresh();
                    }

                    @Override
                    public void onError(String response) {
                        super.onError(response);
                        smartRefresh.finishRefresh();
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                        // On a network failure the retry layout restarts from page 1 with a full
                        // reload.
                        showNetLayout(new OnErrorNetListener() {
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
                        initData();
                    }
                });

    }

    /**
     * Fetches the page that onLoadMore has already incremented and appends its items to the list.
     * Each outcome ends the load-more state on the refresh layout.
     */
    private void loadMore() {

        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);

        OkGoUtils.getInstance().Get("https://gateway.example/api-gateway/marriage-api/base/lovemelist",
                null, params, "v1",
                new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);

                        MarryLoveMeBean loadBean = GsonHelper.getInstance().convert(response, MarryLoveMeBean.class);

                        if (loadBean != null && "P00000".equals(loadBean.getCode()) && loadBean.getData() != null
                                && loadBean.getData().getList() != null && !loadBean.getData().getList().isEmpty()) {
                            data.addAll(loadBean.getData().getList());
                            marryLoveMeAdapter.notifyDataSetChanged();

                            // When the last page is reached, for example pages 3 and pageNum 3,
                            // loading ends with the no-more-data footer.
                            if (loadBean.getData().getPages() == loadBean.getData().getPageNum()) {

                                smartRefresh.finishLoadMoreWithNoMoreData();

                            } else {
                                smartRefresh.finishLoadMore();
                            }


                        } else {
                            // An empty page or a non-success code stops load-more until a later
                            // initData with more pages turns it back on.
                            smartRefresh.finishLoadMore();
                            smartRefresh.setEnableLoadMore(false);
                        }
                    }


                    @Override
                    public void onError(String response) {
                        super.onError(response);
                        // This undoes the increment made in onLoadMore so the next pull asks for
                        // the same page again. For example, if page 2 fails, page returns to 1 and
                        // the next pull requests 2.
                        page--;
                        smartRefresh.finishLoadMore();
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                        showNetLayout(new OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                // Retrying after a network failure does a full reload from page 1,
                                // not a retry of the page that failed.
                                page = 1;
                                initData();
                            }
                        });
                        smartRefresh.finishLoadMore();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        // A token error reloads from page 1, which replaces any items appended so
                        // far.
                        page = 1;
                        initData();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 998 plays the click animation in reverse, turning the list from
        // 90 back to 0 degrees and fading it in over 300 ms.
        if (requestCode == 998) {
            viewClickList = recyclerView;
            viewClickList.setCameraDistance(16000f);
            ObjectAnimator animatorOut = ObjectAnimator.ofFloat(viewClickList, "rotationY", 90f, 0f);
            ObjectAnimator alphaToOut = ObjectAnimator.ofFloat(viewClickList, "alpha", 0f, 1f);
            AnimatorSet mAnimatorSet = new AnimatorSet();
            mAnimatorSet.playTogether(animatorOut, alphaToOut);
            mAnimatorSet.setDuration(300).start();
        }
    }
}
