/*
 * Shows a paged list of marriage-course news items fetched from the server, with pull-to-refresh
 * and load-more. initView wires the adapter to the shared showData list, registers the row,
 * error-row and refresh listeners, then calls initData for the first page. initData replaces the
 * list through showData(String), while LoadMore advances page and appends each further page. Both
 * paths share page, showData and newsInformationBean. Load-more stays enabled only while the
 * response's currPage differs from its totalPage.
 */
package com.caldanor.vista.labor.module.menu.marry.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.util.db.DBVisitUtils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.main.adapter.MainNewsAdapter;
import com.caldanor.vista.labor.module.main.bean.NewsInformationBean;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarryClassActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Renders showData, so every change to that list is followed by notifyDataSetChanged to keep
     * the rows in step.
     */
    private MainNewsAdapter marryAtyAdapter;
    /**
     * Holds the last parsed response; first-page and load-more responses both overwrite it.
     */
    private NewsInformationBean newsInformationBean;
    /**
     * Page size sent to the server as "limit" on every request.
     */
    private final int limit = 10;
    /**
     * Page index starting at 1. initData resets it to 1 and LoadMore increments it before
     * requesting, so after the first page and two load-mores it is 3.
     */
    private int page = 1;
    /**
     * Passed to the adapter at construction; the activity mutates this list in place and then
     * notifies the adapter.
     */
    private List<NewsInformationBean.DataBean.ListBean> showData = new ArrayList<>();
    private RequestManager glide;

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler; any other id falls to the empty default.
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            default:
                break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_marry_class;
    }

    /**
     * Request code used when the detail page is opened for a result.
     */
    private int REQUEST_CODE = 1001;

    @Override
    public void initView() {
        tvTitle.setText("婚恋课堂");

        glide = Glide.with(this);
        Utils.hideSmartFreshFooter(classicsFooter);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives the shared list and a Glide RequestManager tied to this activity's
        // lifecycle.
        marryAtyAdapter = new MainNewsAdapter(mContext, showData, glide);
        recyclerView.setAdapter(marryAtyAdapter);

        marryAtyAdapter.setOnItemClickListener(new MainNewsAdapter.OnDetailItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                //功能详情-网页连接
                Map<String, Object> statisticMap = new HashMap<>();
                // The map becomes the extras for WebLinkActivity: link, title, share and collect
                // flags, item id and title, and the "information" type.
                statisticMap.put("link", showData.get(pos).getUrl());
                statisticMap.put("titleName", getString(R.string.information_details));
                statisticMap.put("hasShare", true);
                statisticMap.put("hasCollect", true);
                statisticMap.put("itemId", showData.get(pos).getId());
                statisticMap.put("itemTitle", showData.get(pos).getTitle());
                statisticMap.put("type", "information");

                // A share picture is attached only when contentType is exactly "img" and cover
                // pictures exist; with three covers, sharePicUrl is the first one.
                if (showData.get(pos).getCoverPictures() != null && !TextUtil.isEmpty(showData.get(pos).getContentType())
                        && "img".equals(showData.get(pos).getContentType())) {
                    List<String> urls = showData.get(pos).getCoverPictures();
                    if (urls != null && urls.size() > 0) {
                        statisticMap.put("sharePicUrl", urls.get(0));
                    }
                }
                startAtyForResult(WebLinkActivity.class, statisticMap, REQUEST_CODE);

                // Records the item id as visited, then restyles the three info TextViews of the
                // tapped row so the change shows without reloading the list.
                DBVisitUtils.insertVisited(showData.get(pos).getId());
                TextView tvType1Info = view.findViewById(R.id.tv_type_1_info);
                TextView tvType2Info = view.findViewById(R.id.tv_type_2_info);
                TextView tvType3Info = view.findViewById(R.id.tv_type_3_info);
                Utils.setVisited(mContext, tvType1Info);
                Utils.setVisited(mContext, tvType2Info);
                Utils.setVisited(mContext, tvType3Info);
            }
        });

        marryAtyAdapter.setOnErrorItemClickListener(new MainNewsAdapter.OnErrorItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Tapping the error row retries from the first page.
                initData();
            }
        });

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                LoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh starts again from page 1; initData also resets it.
                page = 1;
                initData();
            }
        });
        initData();
    }

    /**
     * Requests the first page and hands the response to showData(String). Resetting page here
     * means a following LoadMore asks for page 2.
     */
    private void initData() {
        page = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        // oId is the checked labor id passed through TextUtil.isEmptyConvert; LoadMore sends it
        // the same way.
        map.put("oId", TextUtil.isEmptyConvert(UserInfoManager.getCheckLaborId(mContext)));
        OkGoUtils.getInstance().Get("https://labor.example/api-gateway/es-api/search/news/marriage_course", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                showData(response);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // On a server error, shows the interface error page, disables load-more and stops
                // the refresh spinner.
                showInterfaceErrorPageLayout(false);
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // On a network failure, shows the network layout; its retry click reloads page 1.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        page = 1;
                        initData();
                    }
                });
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // On a token error, repeats the first-page request.
                initData();
            }
        });
    }

    /**
     * Replaces the list only when the parsed response has code "P00000" and a non-empty list.
     * Otherwise it shows the empty page and disables load-more. finishRefresh runs after either
     * branch so the spinner always stops.
     */
    private void showData(String response) {
        newsInformationBean = GsonHelper.getInstance().convert(response, NewsInformationBean.class);
        if (newsInformationBean != null && "P00000".equals(newsInformationBean.getCode()) && newsInformationBean.getData().getList() != null && !newsInformationBean.getData().getList().isEmpty()) {
            // 设置显示的内容
            showData.clear();
            showData.addAll(newsInformationBean.getData().getList());
            marryAtyAdapter.notifyDataSetChanged();
            //判断是否有加载更多功能：
            if (newsInformationBean.getData().getTotalPage() == newsInformationBean.getData().getCurrPage()) {
                smartRefresh.setEnableLoadMore(false);
            } else {
                smartRefresh.setEnableLoadMore(true);
                // Clears the no-more-data state that finishLoadMoreWithNoMoreData may have left
                // from an earlier session.
                smartRefresh.setNoMoreData(false);
            }
        } else {
            showPageLayout(false);
            smartRefresh.setEnableLoadMore(false);
        }
        smartRefresh.finishRefresh();
    }

    /**
     * Increments page before requesting, and on success appends the new items after those already
     * shown.
     */
    private void LoadMore() {
        page = page + 1;
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        map.put("oId", TextUtil.isEmptyConvert(UserInfoManager.getCheckLaborId(mContext)));
        OkGoUtils.getInstance().Get("https://labor.example/api-gateway/es-api/search/news/marriage_course", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                newsInformationBean = GsonHelper.getInstance().convert(response, NewsInformationBean.class);
                if (newsInformationBean != null && "P00000".equals(newsInformationBean.getCode()) && newsInformationBean.getData().getList() != null && !newsInformationBean.getData().getList().isEmpty()) {
                    //判断是否有加载更多功能：
                    if (newsInformationBean.getData().getTotalPage() == newsInformationBean.getData().getCurrPage()) {
                        // On the last page the footer switches to its no-more-data state;
                        // otherwise finishLoadMore(0) ends the load with no delay.
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.finishLoadMore(0);
                    }
                    showData.addAll(newsInformationBean.getData().getList());
                    marryAtyAdapter.notifyDataSetChanged();
                } else {
                    // An empty or unsuccessful page shows the empty page, ends the load and
                    // disables further load-more.
                    showPageLayout(false);
                    smartRefresh.finishLoadMore(0);
                    smartRefresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                showInterfaceErrorPageLayout(false);
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // The retry click clears the list and reloads from page 1 rather than repeating
                // the failed page.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        page = 1;
                        showData.clear();
                        marryAtyAdapter.notifyDataSetChanged();
                        initData();
                    }
                });
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // On a token error, clears the list and reloads from page 1.
                page = 1;
                showData.clear();
                marryAtyAdapter.notifyDataSetChanged();
                initData();
            }
        });
    }
}
