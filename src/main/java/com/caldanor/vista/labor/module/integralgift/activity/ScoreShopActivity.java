/*
 * Shows the points shop: a paged list of goods in a pull-to-refresh layout, the user's point
 * balance, and a rules link that appears only when rules text exists. initView wires the views and
 * then starts three independent requests: initScore fills the balance, getData loads page 1 and
 * replaces the list, and initExplain decides whether the rules link is shown. dataBeanList is
 * shared by the adapter and both list requests: getData clears it and loadMore appends to it,
 * while the page field tracks which page the next request asks for. An event with code 30202
 * reloads the balance and the first page, and each successful balance load posts event 30201.
 */
package com.caldanor.vista.labor.module.integralgift.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseNoBarActivity;
import com.caldanor.vista.labor.module.common.bean.EbMessage;
import com.caldanor.vista.labor.module.integralgift.adapter.ScoreShopGoodsAdapter;
import com.caldanor.vista.labor.module.integralgift.bean.MyScoreBean;
import com.caldanor.vista.labor.module.integralgift.bean.ShopExplainBean;
import com.caldanor.vista.labor.module.integralgift.bean.ShopGoodsListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScoreShopActivity extends BaseNoBarActivity {
    @BindView(R.id.loadRecyclerView)
    RecyclerView loadRecyclerView;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRead)
    TextView tvRead;


    @BindView(R.id.ivPoint)
    ImageView ivPoint;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.llExchange)
    RelativeLayout llExchange;
    @BindView(R.id.llExplain)
    LinearLayout llExplain;

    private ScoreShopGoodsAdapter scoreShopGoodsAdapter;

    /**
     * Backing list handed to the adapter; it is changed in place and never reassigned, so
     * notifyDataSetChanged always refers to the same instance.
     */
    private List<ShopGoodsListBean.DataBean.ListBean> dataBeanList = new ArrayList<>();

    private RequestManager glide;
    /**
     * 1-based page number sent with each list request; onLoadMore increments it before requesting,
     * while onRefresh and the 30202 event reset it to 1.
     */
    private int page = 1;
    /**
     * Number of goods requested per page, sent with every list request.
     */
    private int limit = 10;
    /**
     * Set by initExplain; the click handlers open the rules screen only when it is non-null, so
     * taps before the response arrives do nothing.
     */
    private ShopExplainBean shopExplainBean;
    /**
     * Starts from the intent extra and is overwritten by a successful initScore response.
     */
    private String score;
    private ImmersionBar immersionBar;
    private SkeletonScreen skeletonScreen;


    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy so that onMessageEvent receives reload
        // events while the screen exists.
        EventBus.getDefault().register(this);
        immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(tvTitle).navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .init();
        tvTitle.setText("积分商城");
        // A caller may pass a balance so that a value shows before initScore returns; a null or
        // empty value shows a dash instead.
        score = this.getIntent().getStringExtra("score");
        if (TextUtil.isEmpty(score)) {
            tvScore.setText("--");
        } else {
            tvScore.setText(String.valueOf(score));
        }
        glide = Glide.with(this);
        Utils.hideSmartFreshFooter(classicsFooter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives the same list instance that getData and loadMore later fill.
        scoreShopGoodsAdapter = new ScoreShopGoodsAdapter(
                R.layout.adapter_score_shop_goods_new, dataBeanList, glide);
        recyclerView.setAdapter(scoreShopGoodsAdapter);
        loadRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Shows a placeholder list over loadRecyclerView until getData's first successful response
        // hides it.
        skeletonScreen = Skeleton.bind(loadRecyclerView)
                .load(R.layout.skeleton_load_list_with_image)
                .show();

        scoreShopGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> map = new HashMap<>();
                // The position indexes dataBeanList directly, which matches the adapter's rows
                // because the adapter was built on that same list.
                map.put("id", dataBeanList.get(position).getId());
                startAty(GoodsDetailsActivity.class, map);
            }
        });
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Increments before the request, so after page 1 has loaded, the first load-more
                // asks for page 2.
                page++;
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        // None of the three requests waits for another, so their callbacks may arrive in any
        // order.
        initScore();
        getData();
        initExplain();
        initClick();
    }

    private void initScore() {
        OkGoUtils.getInstance().Get("https://api.example/api-gateway/rule-search/api/sce/summarizing/my", null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                MyScoreBean scoreBean = GsonHelper.getInstance().convert(result, MyScoreBean.class);
                // Only a response whose code equals P00000 and whose data is non-null updates the
                // display; any other response leaves the previous value shown.
                if (scoreBean != null && "P00000".equals(scoreBean.getCode())) {
                    if (scoreBean.getData() != null) {
                        score = scoreBean.getData();
                        if (TextUtil.isEmpty(score)) {
                            tvScore.setText("--");
                        } else {
                            tvScore.setText(String.valueOf(score));
                        }
                        // Posts event 30201 after each update; onMessageEvent reacts only to
                        // 30202, so this screen does not reload because of its own post.
                        EventBus.getDefault().post(new EbMessage("30201", true));
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // On a token error the base handler runs first, and then the same request is sent
                // again.
                initScore();
            }
        });
    }

    private void getData() {
        Map<String, Object> params = new HashMap<>();
        // The page is reset to 1 before the refresh and event calls, so this request normally
        // fetches the first page.
        params.put("page", page);
        params.put("limit", limit);

        OkGoUtils.getInstance().Get("https://api.example/api-gateway/integral-mall/api/mall/goods/list", null, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // The skeleton is hidden on any successful response, including one that has no
                // goods.
                if (skeletonScreen != null) {
                    skeletonScreen.hide();
                }
                loadRecyclerView.setVisibility(View.GONE);
                hidePageLayout();
                // The list is cleared before parsing, so a response with no goods leaves it empty
                // and shows the empty-page layout below.
                dataBeanList.clear();
                ShopGoodsListBean shopGoodsListBean = GsonHelper.getInstance().convert(s, ShopGoodsListBean.class);
                if (shopGoodsListBean != null && shopGoodsListBean.getData() != null && shopGoodsListBean.getData().getList() != null && !shopGoodsListBean.getData().getList().isEmpty()) {
                    dataBeanList.addAll(shopGoodsListBean.getData().getList());
                    scoreShopGoodsAdapter.notifyDataSetChanged();
                    // The page count and the current page are compared with equals; for example,
                    // pages 3 with pageNum 3 means the last page, so load-more is turned off, and
                    // a single-page result (1 and 1) does the same.
                    if (shopGoodsListBean.getData().getPages().equals(shopGoodsListBean.getData().getPageNum())) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        // Re-enables the footer state after an earlier no-more-data finish.
                        // Load-more disabled by a prior refresh is turned back on here.
                        smartRefresh.setEnableLoadMore(true);
                        smartRefresh.setNoMoreData(false);
                    }
                } else {
                    // No goods: the empty-state layout replaces the list and load-more is switched
                    // off.
                    showPageLayout(R.drawable.icon_empty_collect, "暂无商品", false);
                    smartRefresh.setEnableLoadMore(false);
                }
                // Ends the pull-to-refresh animation once the response is handled, whether goods
                // were returned or not.
                smartRefresh.finishRefresh();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                getData();
            }
        });

    }


    /**
     * Appends the next page without clearing. finishLoadMore is called on every outcome, so the
     * footer never stays in the loading state.
     */
    private void loadMore() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);

        OkGoUtils.getInstance().Get("https://api.example/api-gateway/integral-mall/api/mall/goods/list", null, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // Removes any empty-state layout left by an earlier refresh.
                hidePageLayout();
                ShopGoodsListBean shopGoodsListBean = GsonHelper.getInstance().convert(s, ShopGoodsListBean.class);
                if (shopGoodsListBean != null && shopGoodsListBean.getData() != null && shopGoodsListBean.getData().getList() != null && !shopGoodsListBean.getData().getList().isEmpty()) {

                    dataBeanList.addAll(shopGoodsListBean.getData().getList());
                    scoreShopGoodsAdapter.notifyDataSetChanged();
                    // On the last page the footer finishes in the no-more-data state; a later
                    // getData that finds more pages clears it with setNoMoreData(false).
                    if (shopGoodsListBean.getData().getPages().equals(shopGoodsListBean.getData().getPageNum())) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                } else {
                    // An empty or unparsable page ends loading without changing the list.
                    smartRefresh.finishLoadMore();
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // The retry sends the same page number, because page changes only in onLoadMore.
                loadMore();
            }
        });
    }

    private void initExplain() {
        OkGoUtils.getInstance().Get("https://api.example/api-gateway/integral-mall/api/mall/goods/getMallDesc", null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // Kept in a field for the click handlers; tvRead is shown only when the
                // description text is non-empty, and is hidden otherwise, including when parsing
                // fails.
                shopExplainBean = GsonHelper.getInstance().convert(s, ShopExplainBean.class);
                if (shopExplainBean != null && shopExplainBean.getData() != null &&
                        !TextUtil.isEmpty(shopExplainBean.getData().getDesc())) {
                    tvRead.setVisibility(View.VISIBLE);
                } else {
                    tvRead.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                initExplain();
            }
        });
    }

    private void initClick() {
        // tvRead and llExplain both open ScoreExplainActivity with the same extra.
        ivBack.setOnClickListener(view1 -> finishAty());
        llExchange.setOnClickListener(view13 -> startAty(ExchangeRecordListActivity.class));
        tvRead.setOnClickListener(view12 -> {
            if (shopExplainBean != null) {
                Intent intent = new Intent(mContext, ScoreExplainActivity.class);
                // The whole bean is passed as an intent extra, so ShopExplainBean has to be
                // Serializable or Parcelable for this call to compile.
                intent.putExtra("data", shopExplainBean);
                startActivity(intent);
            }
        });
        llExplain.setOnClickListener(view12 -> {
            if (shopExplainBean != null) {
                Intent intent = new Intent(mContext, ScoreExplainActivity.class);
                intent.putExtra("data", shopExplainBean);
                startActivity(intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EbMessage ebMessage) {
        if ("30202".equals(ebMessage.getMsg())) {
            //刷新数据
            initScore();
            page = 1;
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check means unregister is skipped if registration did not happen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int initLayout() {
        // Layout resource for this screen, supplied to the base activity.
        return R.layout.activity_score_shop_new;
    }
}
