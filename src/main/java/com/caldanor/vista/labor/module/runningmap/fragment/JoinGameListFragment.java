/*
 * Shows the user's paged list of sport meets in a RecyclerView. A tap either opens the meet's
 * external link in a web page or, after a detail request, opens the agree or join screen. initView
 * wires the adapter and SmartRefresh listeners. initData then fetches page 1, showData replaces
 * the list with it, and LoadMore appends later pages; all three share the page counter and the
 * showData list the adapter is built over. Token errors lead to a request being issued again, and
 * flags limit the retries for the first-page and detail requests.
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
import com.caldanor.vista.labor.module.runningmap.adapter.JoinGameAdapter;
import com.caldanor.vista.labor.module.runningmap.model.JoinGameListBean;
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

public class JoinGameListFragment extends BaseFragment {
    /**
     * Page size sent as pageSize in every list request.
     */
    private final int limit = 10;
    /**
     * 1-based number of the page last requested; initData resets it to 1, and LoadMore increments
     * it before asking and decrements it on an error or network failure.
     */
    private int page = 1;
    /**
     * Rows behind the adapter; item clicks index into it by adapter position, so every change to
     * it is followed by notifyDataSetChanged to keep positions in step with what is drawn.
     */
    private List<JoinGameListBean.DataBean.ListBean> showData = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    private RequestManager glide;
    /**
     * Last parsed list response, overwritten by both showData and LoadMore.
     */
    private JoinGameListBean gameListBean;
    private JoinGameAdapter gameAdapter;
    /**
     * Progress dialog of the most recent detail request, replaced on each onLoading and dismissed
     * by whichever result callback runs.
     */
    private ProgressDialog dialog;
    /**
     * Limits the detail request to one reissue after a token error; cleared before each item tap
     * so each tap gets its own retry.
     */
    private boolean agreeTokenRetried;
    /**
     * Limits the first-page request to one reissue after a token error; reset on success and after
     * a second consecutive token error.
     */
    private boolean listTokenRetried;

    @Override
    public int initLayout() {
        return R.layout.include_rv_has_refresh;
    }

    /**
     * Sets up the list and refresh layout, registers the click and load-more handlers, then loads
     * the first page; it relies on the bound view fields being set.
     */
    @Override
    public void initView() {
        glide = Glide.with(this);
        Utils.hideSmartFreshFooter(classicsFooter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        gameAdapter = new JoinGameAdapter(R.layout.item_sport_game_layout, showData, glide);
        recyclerView.setAdapter(gameAdapter);
        // Pull-to-refresh and overscroll are off, and load-more only works once the rows fill the
        // screen.
        smartRefresh.setEnableLoadMoreWhenContentNotFull(false);
        smartRefresh.setEnableOverScrollDrag(false);
        smartRefresh.setEnableOverScrollBounce(false);
        smartRefresh.setEnableRefresh(false);
        gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // A non-empty external link opens in the web activity with a title, no sharing and
                // no collecting; otherwise the meet's detail is fetched to pick the next screen.
                String external_link = showData.get(i).getExternalLink();
                if (!TextUtil.isEmpty(external_link)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("link", external_link);
                    params.put("titleName", showData.get(i).getName());
                    params.put("hasTitle", true);
                    params.put("hasShare", false);
                    params.put("hasCollect", false);
                    startAty(WebLinkActivity.class, params);
                } else {
                    agreeTokenRetried = false;
                    initAgreeData(showData.get(i).getId(), showData.get(i).getName());
                }
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LoadMore();
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Sets page to 1 before initData, which also resets it itself.
                page = 1;
                initData();
            }
        });
        // Loads the first page as soon as the views are set up.
        initData();
    }

    /**
     * Fetches the meet's detail with the user token, JSON content type and device uuid headers,
     * then opens a screen chosen from the returned state and isJoin; meetId and name are carried
     * into that screen's parameters.
     */
    private void initAgreeData(String meetId, String name) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", UserInfoManager.getUserToken(getContext()));
        httpHeaders.put("Content-Type", "application/json");
        httpHeaders.put("uuid", Utils.getUUID());
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("meetId", meetId);
        OkGoUtils.getInstance().UserGet("https://api.example/api-gateway/labor-sports/api/meet/detail", httpHeaders, paramsMap, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                // A new dialog is created for each request and only the latest is kept in the
                // field.
                dialog = new ProgressDialog(getContext());
                dialog.show(getContext(), null, true, null);
            }

            @Override
            public void onSuccess(String result) {
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // A null parse result ends here: no screen opens and no toast shows.
                SportDetailBean bean = GsonUtils.json2Bean(result, SportDetailBean.class);
                if (bean != null) {
                    if (StatusCodeUtils.isSuccess(bean.getCode()) && bean.getData() != null) {
                        Map<String, Object> params = new HashMap<>();
                        SportDetailBean.DataBean dataBean = bean.getData();
                        params.put("meetId", meetId);
                        params.put("state", dataBean.getState());
                        params.put("isJoin", dataBean.getIsJoin());
                        params.put("agreement", dataBean.getAgreement());
                        // from is always "2" for launches from this list.
                        params.put("from", "2");
                        params.put("name", name);
                        // State 2 always opens the join screen. State 1 opens the agree screen
                        // when isJoin is 0, the join screen when it is 1, and nothing for any
                        // other isJoin. Every other state opens the agree screen; for example,
                        // state 1 with isJoin 0 goes to SportAgreeActivity.
                        if (dataBean.getState() == 2) {
                            startAty(SportJoinV2Activity.class, params);
                        } else if (dataBean.getState() == 1) {
                            int join = dataBean.getIsJoin();
                            switch (join) {
                                case 0:
                                    startAty(SportAgreeActivity.class, params);
                                    break;
                                case 1:
                                    startAty(SportJoinV2Activity.class, params);
                                    break;
                            }
                        } else {
                            startAty(SportAgreeActivity.class, params);
                        }
                    } else {
                        // A non-success code or missing data shows the server's message instead.
                        ToastUtils.getInstance().toast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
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
                // On a token error the same detail request is issued again once with the same
                // arguments; a further token error does not start another request.
                if (!agreeTokenRetried) {
                    agreeTokenRetried = true;
                    initAgreeData(meetId, name);
                }
            }
        });
    }

    /**
     * Clears the list first so stale rows vanish while page 1 loads, then requests page 1 with
     * null headers.
     */
    public void initData() {
        showData.clear();
        gameAdapter.notifyDataSetChanged();
        page = 1;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pageSize", limit);
        paramsMap.put("page", page);
        OkGoUtils.getInstance().Get("https://api.example/api-gateway/labor-sports/api/meet/my", null, paramsMap, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Success clears the retry flag so a later token error can again retry once.
                listTokenRetried = false;
                showData(result);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // On a network error the already-cleared list is redrawn empty.
                gameAdapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error restarts the first-page load from scratch once, and initData clears
                // the list before asking again.
                if (listTokenRetried) {
                    // A second consecutive token error stops retrying and resets the flag so a
                    // later call may retry again.
                    listTokenRetried = false;
                } else {
                    listTokenRetried = true;
                    initData();
                }
            }
        });
    }

    /**
     * Replaces the rows with the first page only when the code equals "P00000" and the list is
     * non-empty; otherwise it shows the empty-page layout and turns load-more off.
     */
    private void showData(String result) {
        gameListBean = GsonHelper.getInstance().convert(result, JoinGameListBean.class);
        if (gameListBean != null && "P00000".equals(gameListBean.getCode()) && gameListBean.getData().getList() != null && !gameListBean.getData().getList().isEmpty()) {
            showData.clear();
            showData.addAll(gameListBean.getData().getList());
            gameAdapter.notifyDataSetChanged();
            // Equal page count and page number mean this was the last page; pages 1 with pageNum 1
            // leaves load-more off, while pages 3 with pageNum 1 turns it on and clears any
            // earlier no-more-data state.
            if (gameListBean.getData().getPages().equals(gameListBean.getData().getPageNum())) {
                smartRefresh.setEnableLoadMore(false);
            } else {
                smartRefresh.setEnableLoadMore(true);
                smartRefresh.setNoMoreData(false);
            }
        } else {
            showPageLayout(R.drawable.icon_empty_sport, "暂无相关数据");
            gameAdapter.notifyDataSetChanged();
            smartRefresh.setEnableLoadMore(false);
        }
        // The refresh is finished on both branches.
        smartRefresh.finishRefresh();
    }

    public void LoadMore() {
        // The page number is advanced before the request, and a failed request rolls it back, so
        // the next load-more asks for the same page again.
        page++;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pageSize", limit);
        paramsMap.put("page", page);
        OkGoUtils.getInstance().Get("https://api.example/api-gateway/labor-sports/api/meet/my", null, paramsMap, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                gameListBean = GsonHelper.getInstance().convert(result, JoinGameListBean.class);
                // Before appending, the layout is told whether more pages remain; for example,
                // pages 3 with pageNum 3 shows no-more-data, while pages 3 with pageNum 2 simply
                // ends loading.
                if (gameListBean != null && "P00000".equals(gameListBean.getCode()) && gameListBean.getData().getList() != null && gameListBean.getData().getList().size() > 0) {
                    if (gameListBean.getData().getPages().equals(gameListBean.getData().getPageNum())) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.finishLoadMore(0);
                    }
                    showData.addAll(gameListBean.getData().getList());
                    gameAdapter.notifyDataSetChanged();
                } else {
                    // An empty or unsuccessful page ends loading and turns load-more off for this
                    // list.
                    smartRefresh.finishLoadMore(0);
                    smartRefresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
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
                // A token error here abandons paging and reloads from page 1 through initData,
                // which carries its own single retry.
                page = 1;
                showData.clear();
                gameAdapter.notifyDataSetChanged();
                initData();
            }
        });
    }
}
