/*
 * Shows a paged list of recommended sport events and opens either a web page or an event screen
 * when a row is tapped. Events come from the recommend endpoint with runStatus 1, ten per page.
 * initView builds the adapter over the shared showData list; initData and showData load page 1 and
 * replace its contents, while LoadMore appends later pages and moves the page counter. Tapping a
 * row without an external link calls initAgreeData, which fetches the event detail and chooses the
 * next activity from its state and isJoin values. An empty or failed first load shows an empty
 * page and posts a MessageShowPractice event.
 */
package com.caldanor.vista.labor.module.runningmap.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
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
import com.caldanor.vista.labor.module.runningmap.model.MessageShowPractice;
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

import org.greenrobot.eventbus.EventBus;

/**
 * description:热点赛事
 */
public class HotGameListFragment extends BaseFragment {
    /**
     * The three views below are assigned by HotGameListFragment_ViewBinding and set back to null
     * when it unbinds.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
   private RequestManager glide;
    /**
     * Sent as pageSize on every list request, from both initData and LoadMore.
     */
    private final int limit=10;
    /**
     * 1-based page counter. LoadMore raises it before its request and lowers it on error; initData
     * and a token error during LoadMore reset it to 1.
     */
    private int page = 1;
    /**
     * Handed to gameAdapter at construction and afterwards only changed in place, with each change
     * followed by notifyDataSetChanged.
     */
    private List<RecommendGameListBean.DataBean.ListBean> showData = new ArrayList<>();
    /**
     * Assigned only in initAgreeData's onLoading; every outcome callback there dismisses it when
     * it is non-null.
     */
    private ProgressDialog dialog;
    private GameAdapter gameAdapter;
    /**
     * Holds the last parsed list response and is overwritten by both the first-page and load-more
     * paths.
     */
    private RecommendGameListBean gameListBean;

    @Override
    public int initLayout() {
        return R.layout.fragment_hot_game_list;
    }

    @Override
    public void initView() {
        // Requests made through a Glide manager created from the fragment follow the fragment's
        // lifecycle; the adapter receives it for its rows.
        glide = Glide.with(this);
        Utils.hideSmartFreshFooter(classicsFooter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        gameAdapter = new GameAdapter(R.layout.item_sport_game_layout,showData,glide);
        // The slogan image is added as an adapter footer, so it sits after the last row. Its 150
        // top and 50 bottom margins are raw pixel values.
        ImageView imageView = new ImageView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin=50;
        params.topMargin=150;
        imageView.setLayoutParams(params);
        imageView.setImageResource(R.drawable.icon_sport_slogan);
        gameAdapter.addFooterView(imageView);
        recyclerView.setAdapter(gameAdapter);
        // Load-more fires only once the rows overflow the screen. Pull-to-refresh is switched off
        // here, so loading starts from the direct initData call at the end of initView.
        smartRefresh.setEnableLoadMoreWhenContentNotFull(false);
        smartRefresh.setEnableOverScrollDrag(false);//是否禁止越界拖动
        smartRefresh.setEnableOverScrollBounce(false);//关闭越界回弹功能
        smartRefresh.setEnableRefresh(false);
        gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A non-empty externalLink opens in WebLinkActivity, titled with the event name
                // and without share or collect actions. Otherwise the event detail is fetched to
                // pick the next screen.
                String externalLink = showData.get(position).getExternalLink();
                if (TextUtil.isEmpty(externalLink)) {
                    initAgreeData(showData.get(position).getId(),showData.get(position).getName());
                } else {
                    Map<String, Object> params = new HashMap<>();
                    params.put("link",externalLink);
                    params.put("titleName",showData.get(position).getName());
                    params.put("hasTitle", true);
                    params.put("hasShare",false);
                    params.put("hasCollect",false);
                    startAty(WebLinkActivity.class, params);
                }
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull  RefreshLayout refreshLayout) {
                page=1;
                initData();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull  RefreshLayout refreshLayout) {
                LoadMore();
            }
        });
        // First load of page 1, made each time initView runs.
        initData();
    }
    /**
     * Requests the event detail for id, sending the user token, a JSON content type and a uuid
     * header. On success it starts the next screen with meetId, state, isJoin, agreement, from and
     * name as extras. A non-success code toasts the server message. A null parse result only
     * closes the dialog.
     */
    private void initAgreeData(String id, String name) {
                        HttpHeaders headers = new HttpHeaders();
                        headers.put("Authorization", UserInfoManager.getUserToken(getContext()));
                headers.put("Content-Type", "application/json");
                headers.put("uuid", Utils.getUUID());
        Map<String, Object> params = new HashMap<>();
        params.put("meetId",id);
        OkGoUtils.getInstance().UserGet("https://gateway.example/api-gateway/labor-sports/api/meet/detail",headers, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                // Each loading callback creates a new dialog and replaces the field; the outcome
                // callbacks dismiss whichever dialog the field holds at that moment.
                dialog = new ProgressDialog(getContext());
                dialog.show(getContext(), null, true, null);
            }

            @Override
            public void onSuccess(String result) {
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                SportDetailBean bean = GsonUtils.json2Bean(result, SportDetailBean.class);
                if (bean != null) {
                    if (StatusCodeUtils.isSuccess(bean.getCode()) && bean.getData() != null) {
                            Map<String, Object> map = new HashMap<>();
                            SportDetailBean.DataBean data = bean.getData();
                            map.put("meetId", id);
                            map.put("state", data.getState());
                            map.put("isJoin", data.getIsJoin());
                            map.put("agreement", data.getAgreement());
                            map.put("from", "2");
                            map.put("name",name);
                            // For example, state 2 opens SportJoinV2Activity. State 1 with isJoin
                            // 0 opens SportAgreeActivity, with isJoin 1 opens SportJoinV2Activity,
                            // and with any other isJoin opens nothing. Any state other than 1 or 2
                            // opens SportAgreeActivity.
                            if(data.getState()==2){
                                startAty(SportJoinV2Activity.class,map);
                            }else if(data.getState()==1){
                                switch (data.getIsJoin()) {
                                    case 0:
                                        //未加入
                                        startAty(SportAgreeActivity.class, map);
                                        break;
                                    case 1:
                                        //已加入
                                        startAty(SportJoinV2Activity.class, map);
                                        break;
                                }
                            }else{
                                startAty(SportAgreeActivity.class, map);
                            }
                    } else {
                        ToastUtils.getInstance().toast(bean.getMsg());
                    }
                }


            }

            @Override
            public void onError(String error) {
                super.onError(error);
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
                // After the base token handling runs, the detail request is repeated with the same
                // id and name.
                initAgreeData(id,name);
            }
        });
    }
    /**
     * Clears the rows and requests page 1 without auth headers; showData then fills the list or
     * shows the empty page. The rows are cleared before the response arrives. A network error
     * therefore only refreshes the adapter to show the empty list. A token error starts this whole
     * request again.
     */
    public void initData() {
        showData.clear();
        page=1;
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", limit);
        params.put("page", page);
        params.put("runStatus", "1");
        OkGoUtils.getInstance().Get("https://gateway.example/api-gateway/labor-sports/api/meet/recommend", null, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                showData(result);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                gameAdapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                initData();
            }
        });
    }

    /**
     * Parses a page-1 response. Only the code P00000 together with a non-empty list replaces
     * showData. An empty list, any other code or unparsable text shows the empty page, disables
     * load-more and posts MessageShowPractice.
     */
    private void showData(String s) {
        gameListBean = GsonHelper.getInstance().convert(s, RecommendGameListBean.class);
        if (gameListBean != null && "P00000".equals(gameListBean.getCode())) {
            if (gameListBean.getData().getList() == null || gameListBean.getData().getList().isEmpty()) {

                showPageLayout(R.drawable.icon_empty_sport, 3, "暂无数据");
                gameAdapter.notifyDataSetChanged();
                smartRefresh.setEnableLoadMore(false);
                EventBus.getDefault().post(new MessageShowPractice());
            } else {
                showData.clear();
                showData.addAll(gameListBean.getData().getList());
                gameAdapter.notifyDataSetChanged();
                // The last page is reached when pages equals pageNum. For example, pages 1 and
                // pageNum 1 disable load-more. Pages 3 and pageNum 1 enable it and clear any
                // earlier no-more-data state.
                if(gameListBean.getData().getPages().equals(gameListBean.getData().getPageNum())){
                    smartRefresh.setEnableLoadMore(false);
                }
                else {
                    smartRefresh.setEnableLoadMore(true);
                    smartRefresh.setNoMoreData(false);
                }
            }
        } else {
            showPageLayout(R.drawable.icon_empty_sport, 3, "暂无数据");
            gameAdapter.notifyDataSetChanged();
            smartRefresh.setEnableLoadMore(false);
            EventBus.getDefault().post(new MessageShowPractice());
        }
        // Ends any running refresh animation on every path through this method.
        smartRefresh.finishRefresh();
    }

    /**
     * page is incremented before the request and is rolled back on onError or onErrorNet, so a
     * failed page is asked for again on the next pull. The footer is finished on those errors too.
     */
    public void LoadMore() {
        page = page + 1;
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", limit);
        params.put("page", page);
        params.put("runStatus", "1");
        OkGoUtils.getInstance().Get("https://gateway.example/api-gateway/labor-sports/api/meet/recommend", null, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Appends a non-empty page to showData. When pages equals pageNum the footer
                // switches to no-more-data; otherwise it finishes at once with finishLoadMore(0).
                gameListBean = GsonHelper.getInstance().convert(result,RecommendGameListBean.class);
                if (gameListBean != null && "P00000".equals(gameListBean.getCode())) {
                    if (gameListBean.getData().getList() != null && gameListBean.getData().getList().size() > 0) {
                        if(gameListBean.getData().getPages().equals(gameListBean.getData().getPageNum())){
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        }
                        else {
                            smartRefresh.finishLoadMore(0);
                        }
                        showData.addAll(gameListBean.getData().getList());
                        gameAdapter.notifyDataSetChanged();
                    }else {
                        // An empty page or a non-success code ends loading and turns load-more
                        // off, and page keeps the value just requested.
                        smartRefresh.finishLoadMore(0);
                        smartRefresh.setEnableLoadMore(false);
                    }
                } else {
                    smartRefresh.finishLoadMore(0);
                    smartRefresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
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
                // A token error drops every row and reloads from page 1 through initData, which
                // also resets page itself.
                page = 1;
                showData.clear();
                gameAdapter.notifyDataSetChanged();
                initData();
            }
        });

    }
}
