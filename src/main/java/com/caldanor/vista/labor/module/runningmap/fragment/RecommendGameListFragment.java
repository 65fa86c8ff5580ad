/*
 * Shows a paged list of recommended sports events from a remote endpoint. A tap opens the event's
 * external link in an in-app web page, or, when there is no link, looks up the event's detail and
 * opens a join or agreement screen. initView wires the list, adapter and refresh layout, then
 * calls initData for page 1. The load-more listener calls LoadMore, which appends later pages to
 * the same showData list the adapter displays. Both requests share the page counter and
 * gameListBean, and the pages/pageNum pair in each response decides whether load-more stays
 * enabled.
 */
package com.caldanor.vista.labor.module.runningmap.fragment;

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
import com.caldanor.vista.labor.core.http.StatusCodeUtils;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.runningmap.activity.SportAgreeActivity;
import com.caldanor.vista.labor.module.runningmap.activity.SportJoinV2Activity;
import com.caldanor.vista.labor.module.runningmap.adapter.GameAdapter;
import com.caldanor.vista.labor.module.runningmap.model.RecommendGameListBean;
import com.caldanor.vista.labor.module.runningmap.model.SportDetailBean;
import com.lzy.okgo.model.HttpHeaders;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendGameListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    private GameAdapter gameAdapter;
    /**
     * Page size sent as pageSize in both list requests, fixed at 10.
     */
    private final int limit = 10;
    /**
     * One-based page index shared by initData and LoadMore: initData resets it to 1, and LoadMore
     * raises it before asking and lowers it again on failure.
     */
    private int page = 1;
    /**
     * Last parsed list response, overwritten by whichever of initData or LoadMore completes last.
     */
    private RecommendGameListBean gameListBean;
    /**
     * Backing list handed to GameAdapter by reference, so every clear or addAll on it is followed
     * by notifyDataSetChanged to keep the rows on screen in step.
     */
    private List<RecommendGameListBean.DataBean.ListBean> showData = new ArrayList<>();
    /**
     * One Glide request manager tied to this fragment and passed into the adapter, so item images
     * load within the fragment's lifecycle.
     */
    private RequestManager glide;
    @Override
    public int initLayout() {
        // The layout must contain recyclerView, smartRefresh and classicsFooter, because the view
        // binding looks each one up as a required view.
        return R.layout.include_rv_has_refresh;
    }

    @Override
    public void initView() {
        glide = Glide.with(this);
        Utils.hideSmartFreshFooter(classicsFooter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        gameAdapter = new GameAdapter(R.layout.item_sport_game_layout, showData, glide);
        recyclerView.setAdapter(gameAdapter);
        // Load-more is offered only once the list fills the screen, and overscroll drag and bounce
        // are off.
        smartRefresh.setEnableLoadMoreWhenContentNotFull(false);
        smartRefresh.setEnableOverScrollDrag(false);
        smartRefresh.setEnableOverScrollBounce(false);
        // With refresh disabled here, the refresh listener below does not fire from a pull until
        // refresh is enabled again.
        smartRefresh.setEnableRefresh(false);
        gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty external link sends the tap to the detail lookup. Otherwise the link
                // opens in WebLinkActivity with the event name as titleName, hasTitle true and
                // hasShare and hasCollect false.
                String externalLink = showData.get(position).getExternalLink();
                if (TextUtil.isEmpty(externalLink)) {
                    initAgreeData(showData.get(position).getId(), showData.get(position).getName());
                }else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("link", externalLink);
                    map.put("titleName", showData.get(position).getName());
                    map.put("hasTitle", true);
                    map.put("hasShare", false);
                    map.put("hasCollect", false);
                    startAty(WebLinkActivity.class, map);
                }
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LoadMore();
            }
        });
        // The first page loads as soon as the views are wired.
        initData();
    }
    /**
     * Progress dialog of the current detail request, created in onLoading and dismissed by each of
     * the four completion callbacks.
     */
    private ProgressDialog dialog;
    /**
     * Fetches one event's detail with the user's token, uuid and JSON content type, then opens the
     * next screen from its state and join flag. meetId and name pass through unchanged into that
     * screen's extras.
     */
    private void initAgreeData(String meetId, String name) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(getContext()));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        Map<String, Object> map = new HashMap<>();
        map.put("meetId", meetId);
        OkGoUtils.getInstance().UserGet("https://gateway.example/api-gateway/labor-sports/api/meet/detail", headers, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                // A new dialog is built for each request and kept in the field so the completion
                // callbacks can dismiss it.
                dialog = new ProgressDialog(getContext());
                dialog.show(getContext(), null, true, null);
            }
            @Override
            public void onSuccess(String data) {
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // A body that parses to null ends here silently, with no screen opened and no
                // toast.
                SportDetailBean sportDetailBean = GsonUtils.json2Bean(data, SportDetailBean.class);
                if (sportDetailBean != null) {
                    if (StatusCodeUtils.isSuccess(sportDetailBean.getCode()) && sportDetailBean.getData() != null) {
                        Map<String, Object> data1 = new HashMap<>();
                        SportDetailBean.DataBean dataBean = sportDetailBean.getData();
                        data1.put("meetId", meetId);
                        data1.put("state", dataBean.getState());
                        data1.put("isJoin", dataBean.getIsJoin());
                        data1.put("agreement", dataBean.getAgreement());
                        // from is fixed at "2" for screens launched from this list.
                        data1.put("from","2");
                        data1.put("name",name);
                        // State 2 opens SportJoinV2Activity. State 1 opens SportAgreeActivity when
                        // isJoin is 0 and SportJoinV2Activity when it is 1, and any other isJoin
                        // opens nothing. Every other state opens SportAgreeActivity, so state 1
                        // with isJoin 1 goes to SportJoinV2Activity while state 3 goes to
                        // SportAgreeActivity.
                        if (dataBean.getState() == 2) {
                            startAty(SportJoinV2Activity.class, data1);
                        } else if (dataBean.getState() == 1) {
                            switch (dataBean.getIsJoin()) {
                                case 0:
                                    startAty(SportAgreeActivity.class, data1);
                                    break;
                                case 1:
                                    startAty(SportJoinV2Activity.class, data1);
                                    break;
                            }
                        } else {
                            startAty(SportAgreeActivity.class, data1);
                        }
                    } else {
                        // A parsed reply with a failing code or no data shows the server's message
                        // as a toast instead of opening a screen.
                        ToastUtils.getInstance().toast(sportDetailBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(String errMsg) {
                super.onError(errMsg);
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
            }
            @Override
            public void onErrorNet() {
                super.onErrorNet();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
            }
            @Override
            public void onErrorToken() {
                super.onErrorToken();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // After a token error, the same detail request is sent again with the same meetId
                // and name.
                initAgreeData(meetId, name);
            }
        });
    }
    /**
     * Reloads the first page. The visible list is cleared before the request goes out, so it stays
     * empty if the request fails. This request, like LoadMore, is sent without headers, unlike
     * initAgreeData.
     */
    public void initData() {
        showData.clear();
        gameAdapter.notifyDataSetChanged();
        page = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", limit);
        map.put("page", page);
        // runStatus "1" goes with every list request, for the first page and later pages alike.
        map.put("runStatus", "1");
        OkGoUtils.getInstance().Get("https://gateway.example/api-gateway/labor-sports/api/meet/recommend", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                showData(data);
            }

            @Override
            public void onError(String errMsg) {
                super.onError(errMsg);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                gameAdapter.notifyDataSetChanged();
            }
            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // On a token error the whole first-page load is repeated, which clears the list
                // again.
                initData();
            }

        });
    }

    /**
     * Parses a first-page response and replaces showData with it. Success needs code P00000 and a
     * non-empty list. An empty list, a different code or an unparsable body shows the empty page
     * layout instead and turns load-more off.
     */
    private void showData(String data) {
        gameListBean = GsonHelper.getInstance().convert(data, RecommendGameListBean.class);
        if (gameListBean != null && "P00000".equals(gameListBean.getCode())) {
            if (gameListBean.getData().getList() != null && !gameListBean.getData().getList().isEmpty()) {
                showData.clear();
                showData.addAll(gameListBean.getData().getList());
                gameAdapter.notifyDataSetChanged();
                // pages equal to pageNum means the first page is also the last. For example, pages
                // 1 with pageNum 1 disables load-more, while pages 3 with pageNum 1 enables it and
                // clears any earlier no-more-data state.
                if (gameListBean.getData().getPages().equals(gameListBean.getData().getPageNum())) {
                    smartRefresh.setEnableLoadMore(false);
                } else {
                    smartRefresh.setEnableLoadMore(true);
                    smartRefresh.setNoMoreData(false);
                }
            } else {
                showPageLayout(R.drawable.icon_empty_sport, "\u6682\u65e0\u76f8\u5173\u6570\u636e");
                gameAdapter.notifyDataSetChanged();
                smartRefresh.setEnableLoadMore(false);
            }
        } else {
            showPageLayout(R.drawable.icon_empty_sport, "\u6682\u65e0\u76f8\u5173\u6570\u636e");
            gameAdapter.notifyDataSetChanged();
            smartRefresh.setEnableLoadMore(false);
        }

        // finishRefresh runs on every path, ending a refresh animation if one is showing.
        smartRefresh.finishRefresh();
    }
    /**
     * Asks for the next page. page goes up before the request and is rolled back on error, so a
     * failed page is asked for again next time.
     */
    public void LoadMore() {
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", limit);
        map.put("page", page);
        map.put("runStatus", "1");
        OkGoUtils.getInstance().Get("https://gateway.example/api-gateway/labor-sports/api/meet/recommend", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();

            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // Unlike showData, a later page is appended rather than replacing the list, and an
                // empty or failed page leaves the list untouched.
                gameListBean = GsonHelper.getInstance().convert(data, RecommendGameListBean.class);
                if (gameListBean != null && "P00000".equals(gameListBean.getCode()) && gameListBean.getData().getList() != null && gameListBean.getData().getList().size() > 0) {
                    // On the last page (pages equal to pageNum, e.g. 3 and 3) the footer switches
                    // to no-more-data. Otherwise the load finishes with no delay so another can
                    // start.
                    if (gameListBean.getData().getPages().equals(gameListBean.getData().getPageNum())) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.finishLoadMore(0);
                    }
                    showData.addAll(gameListBean.getData().getList());
                    gameAdapter.notifyDataSetChanged();
                } else {
                    // An empty or failed page stops further load-more, and page keeps its raised
                    // value here, unlike in the error callbacks.
                    smartRefresh.finishLoadMore(0);
                    smartRefresh.setEnableLoadMore(false);
                }

            }

            // Errors here end the current load so the footer leaves its loading state.
            @Override
            public void onError(String errMsg) {
                super.onError(errMsg);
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
                // A token error on a later page restarts from page 1 with an empty list, and
                // initData then clears and resets the same state again.
                page = 1;
                showData.clear();
                gameAdapter.notifyDataSetChanged();
                initData();
            }
        });
    }

}
