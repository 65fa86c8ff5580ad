/*
 * Shows a paged list of items fetched for the tag passed in the fragment's arguments, with
 * pull-to-refresh and load-more handled by SmartRefreshLayout. initView builds the adapter over
 * showData and starts the first fetch. initData replaces showData with page one, while LoadMore
 * appends the next page; both read the shared page counter, which the refresh and load-more
 * callbacks set before calling them. Tapping an item that has a URL opens WebLinkActivity for a
 * result and remembers the tapped row, so onActivityResult can raise that row's visit count.
 */
package com.caldanor.vista.labor.module.menu.safeguarding.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.menu.psychology.bean.PsyLawInformationBean;
import com.caldanor.vista.labor.module.menu.safeguarding.activity.WantSafeguardingRightsActivity;
import com.caldanor.vista.labor.module.menu.safeguarding.adapter.WantSafeguardingRightsAdapter;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 维权列表Fragment
 */
public class SafeguardingRightsFragment extends BaseFragment {
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private RequestManager glide;
    private WantSafeguardingRightsAdapter adapter;
    /**
     * Page size sent as the limit parameter by both requests.
     */
    private int limit = 10;
    /**
     * One-based page counter shared by initData and LoadMore; it is reset to 1 on refresh and
     * after a token error during load-more.
     */
    private int page = 1;
    /**
     * Holds the last parsed response and is overwritten by every successful call of either
     * request.
     */
    private PsyLawInformationBean newsInformationBean;
    /**
     * Path segment appended to the request URL, read from the arguments in initView; it stays null
     * if no arguments were supplied.
     */
    private String tag;
    private int REQUEST_CODE = 1001;
    private int clickPosition; //点击的位置
    private View clickView;//点击的view
    /**
     * List given to the adapter at construction; it is only cleared and refilled in place, never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<PsyLawInformationBean.DataBean.ListBean> showData = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_safeguarding_rights;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            tag = getArguments().getString("tag");
        }
        // Glide requests are tied to this fragment's lifecycle, and the same manager is shared
        // with the adapter.
        glide = Glide.with(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WantSafeguardingRightsAdapter(getContext(), showData, glide);
        recyclerView.setAdapter(adapter);
        // The first fetch runs before the refresh listener is attached, using page 1 from the
        // field initialiser.
        initData(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request and is rolled back if LoadMore fails.
                page++;
                LoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //请求数据
                page = 1;
                initData(false);
            }
        });

        adapter.setOnItemClickListener(new WantSafeguardingRightsAdapter.OnDetailItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes showData directly, and a tap on an item without a URL does
                // nothing.
                String url = showData.get(position).getUrl();
                if (!TextUtil.isEmpty(url)) {
                    Map data = new HashMap();
                    data.put("link", url);
                    data.put("titleName", getString(R.string.information_details));
                    data.put("hasShare", true);
                    data.put("hasCollect", true);
                    data.put("itemId", String.valueOf(showData.get(position).getId()));
                    data.put("itemTitle",showData.get(position).getTitle());
                    data.put("type", "information");

                    // Only the first cover picture, if any, is sent as the share image; a null or
                    // empty list leaves the key out.
                    if(showData.get(position).getCoverPictures() != null){
                        List<String> coverPictures = showData.get(position).getCoverPictures();
                        if(coverPictures.size()>0){
                            data.put("sharePicUrl", coverPictures.get(0));
                        }
                    }
                    // clickView and clickPosition are stored here so onActivityResult can read
                    // them back when the web screen returns.
                    startAtyForResult(WebLinkActivity.class, REQUEST_CODE, data);
                    clickView = view ;
                    clickPosition = position;
                }
            }
        });
    }

    /**
     * 初始化
     *
     * @param isLoading
     */
    private void initData(boolean isLoading) {
        Map map = new HashMap();
        map.put("limit", limit);
        map.put("page", page);
        map.put("laborId", TextUtil.isEmptyConvert(UserInfoManager.getCheckLaborId(getContext())));
        OkGoUtils.getInstance().Get("https://labor.example/law-api/api/lawLawyer/" + tag, null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                hidePageLayout();
                // For this one tag value the host is cast to WantSafeguardingRightsActivity to
                // dismiss its dialog, so with that tag the fragment must live in that activity or
                // the cast throws.
                if ("12351".equals(tag)) {
                    WantSafeguardingRightsActivity activity = (WantSafeguardingRightsActivity) getActivity();
                    if (activity != null && activity.dialog != null) {
                        activity.dialog.dialogDismiss();
                    }
                }
                newsInformationBean = GsonHelper.getInstance().convert(response, PsyLawInformationBean.class);
                // Rows are shown only for the expected code and a non-empty list; otherwise the
                // empty-state page is shown and showData keeps its previous rows.
                if (newsInformationBean != null && "P00000".equals(newsInformationBean.getCode())
                        && newsInformationBean.getData().getList() != null
                        && newsInformationBean.getData().getList().size() > 0) {
                    // A refresh replaces the rows rather than appending, so reloading page 1 does
                    // not duplicate them.
                    showData.clear();
                    showData.addAll(newsInformationBean.getData().getList());
                    adapter.notifyDataSetChanged();
                    // Equal totalPage and currPage marks the last page, so load-more is turned
                    // off; for example, totalPage 3 with currPage 1 turns it back on and clears
                    // any no-more-data state.
                    if (newsInformationBean.getData().getTotalPage() == newsInformationBean.getData().getCurrPage()) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                        smartRefresh.setNoMoreData(false);
                    }
                } else {
                    showPageLayout(R.drawable.icon_error_loading, "暂无数据");
                }
                // The spinner is stopped here and in onError and onErrorNet; a token error retries
                // instead.
                smartRefresh.finishRefresh();
            }

            @Override
            public void onError(String fail) {
                super.onError(fail);
                smartRefresh.finishRefresh();
                if ("12351".equals(tag)) {
                    WantSafeguardingRightsActivity activity = (WantSafeguardingRightsActivity) getActivity();
                    if (activity != null && activity.dialog != null) {
                        activity.dialog.dialogDismiss();
                    }
                }
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // On a token error the same request is sent again, and that retry is left to stop
                // the refresh indicator.
                initData(false);
            }

        });
    }

    /**
     * 加载更多
     */
    private void LoadMore() {
        // Same parameters as initData, except that onLoadMore has already incremented page.
        Map map = new HashMap();
        map.put("limit", limit);
        map.put("page", page);
        map.put("laborId", TextUtil.isEmptyConvert(UserInfoManager.getCheckLaborId(getContext())));
        OkGoUtils.getInstance().Get("https://labor.example/law-api/api/lawLawyer/" + tag, null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                newsInformationBean = GsonHelper.getInstance().convert(response, PsyLawInformationBean.class);
                // A successful code with a missing or empty list ends loading and turns load-more
                // off, leaving page at its incremented value.
                if (newsInformationBean != null && "P00000".equals(newsInformationBean.getCode())) {
                    if (newsInformationBean.getData().getList() == null || newsInformationBean.getData().getList().size() < 1) {
                        smartRefresh.finishLoadMore();
                        smartRefresh.setEnableLoadMore(false);
                        return;
                    }
                    showData.addAll(newsInformationBean.getData().getList());
                    adapter.notifyDataSetChanged();
                    // On the last page the footer shows the end-of-list state; otherwise it resets
                    // for the next pull.
                    if (newsInformationBean.getData().getTotalPage() == newsInformationBean.getData().getCurrPage()) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                } else {
                    // A parse failure or an unexpected code also turns load-more off.
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(String fail) {
                super.onError(fail);
                // For example, if the request for page 3 fails, page goes back to 2, so the next
                // pull asks for page 3 again.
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
                // A token error restarts from page 1: the list is cleared first, then initData
                // reloads it.
                page = 1;
                showData.clear();
                adapter.notifyDataSetChanged();
                smartRefresh.finishLoadMore();
                initData(false);
            }

        });
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && clickView != null && clickPosition < showData.size()) {
            // clickPosition and clickView come from the click that launched WebLinkActivity; a
            // refresh that shrinks showData meanwhile, or a recreated screen, skips the update.
            int readCount = showData.get(clickPosition).getVisitation();
            // The new count is written to the row's TextView and to the bean, so the screen and
            // the data agree without rebinding the row.
            TextView tv_read_count = clickView.findViewById(R.id.tv_read_count);
            tv_read_count.setText(String.valueOf(readCount + 1));
            showData.get(clickPosition).setVisitation(readCount + 1);
        }
    }
}
