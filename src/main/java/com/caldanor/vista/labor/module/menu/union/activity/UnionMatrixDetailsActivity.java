/*
 * Shows one union position's banner and a paged list of its information items; the organ id, name
 * and banner URL arrive as intent extras. initView reads the extras, wires the adapter and the
 * refresh layout, then calls autoRefresh, which fires onRefresh and so initData for page 1. A
 * pull-down goes through initData, which replaces showData; a pull-up goes through loadMore, which
 * appends to it. Both build their query from the shared page counter through params(). Tapping an
 * item opens WebLinkActivity for a result, and onActivityResult then raises that item's read count
 * in place.
 */
package com.caldanor.vista.labor.module.menu.union.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.ApiManager;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.util.db.DBVisitUtils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.menu.union.adapter.UnionMatrixDetailsAdapter;
import com.caldanor.vista.labor.module.menu.union.bean.UnionInformationListBean;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工会阵地详情：阵地横幅及该工会的资讯列表
 * 参数：ORGAN_CODE、ORGAN_NAME、ORGAN_ID 工会编码、名称、id，banner 横幅图片地址
 */
public class UnionMatrixDetailsActivity extends BaseActivity {

    private TextView tvTitle;
    private ImageView ivBanner;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefresh;

    /**
     * Organ id sent as the oId query parameter on every page request.
     */
    private String organId;
    private RequestManager glide;
    private UnionMatrixDetailsAdapter unionMatrixDetailsAdapter;
    /**
     * Backing list handed to the adapter; both request paths change this same list and then notify
     * the adapter.
     */
    private List<UnionInformationListBean.DataBean.ListBean> showData = new ArrayList<>();
    /**
     * 1-based page number, read by params() when a request is built. Load-more raises it before
     * its request and lowers it again on failure; refresh resets it to 1.
     */
    private int page = 1;
    /**
     * Page size sent as limit on every request.
     */
    private final int limit = 10;
    /**
     * Row view and position of the last item opened, kept so onActivityResult can update that
     * row's read count without reloading the list.
     */
    private View clickView;
    private int clickPosition;
    /**
     * Request code used to start WebLinkActivity; onActivityResult matches on this code alone.
     */
    private int REQUEST_CODE = 1001;

    @Override
    public int initLayout() {
        return R.layout.activity_union_matrix_details;
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_title);
        ivBanner = findViewById(R.id.iv_banner);
        recyclerView = findViewById(R.id.recyclerView);
        smartRefresh = findViewById(R.id.smartRefresh);
        findViewById(R.id.iv_back).setOnClickListener(v -> finishAty());

        // The organ id is stored for params(), and the title shows the organ name taken from the
        // same extras.
        organId = TextUtil.isEmptyConvert(getIntent().getStringExtra("ORGAN_ID"));
        tvTitle.setText(TextUtil.isEmptyConvert(getIntent().getStringExtra("ORGAN_NAME")));
        glide = Glide.with(this);
        //有横幅时显示横幅
        String banner = getIntent().getStringExtra("banner");
        // An empty banner extra removes the image view from the layout; otherwise Glide loads the
        // URL, with icon_activity_item_default passed as the default drawable.
        if (TextUtil.isEmpty(banner)) {
            ivBanner.setVisibility(View.GONE);
        } else {
            ivBanner.setVisibility(View.VISIBLE);
            GlideShowUtils.GlidePicture(glide, banner, ivBanner, R.drawable.icon_activity_item_default, true);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        Utils.hideSmartFreshFooter((ClassicsFooter) findViewById(R.id.classicsFooter));
        unionMatrixDetailsAdapter = new UnionMatrixDetailsAdapter(mContext, showData, glide);
        recyclerView.setAdapter(unionMatrixDetailsAdapter);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page is advanced before loadMore so that params() sends the next page. If the
                // request fails, loadMore lowers it again: page 3 failing returns to 2, so the
                // next pull asks for 3 again.
                page++;
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts from page 1 and lets initData replace the whole list.
                page = 1;
                initData();
            }
        });
        unionMatrixDetailsAdapter.setOnItemClickLitener(new UnionMatrixDetailsAdapter.OnDetailItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Items without a URL cannot be opened, and the user gets a toast instead.
                String url = showData.get(position).getUrl();
                if (!TextUtil.isEmpty(url)) {
                    // These keys match the extras WebLinkActivity reads. They turn on its share
                    // and collect buttons, and itemId, itemTitle and type identify the item for
                    // collecting.
                    Map<String, Object> param = new HashMap<>();
                    param.put("link", url);
                    param.put("titleName", getString(R.string.information_details));
                    param.put("hasShare", true);
                    param.put("hasCollect", true);
                    param.put("itemId", showData.get(position).getId());
                    param.put("itemTitle", showData.get(position).getTitle());
                    param.put("type", "information");
                    // Only the first cover picture becomes the share image, and only when the list
                    // is non-null and non-empty; otherwise WebLinkActivity shares its bundled
                    // logo.
                    List<String> urlList = showData.get(position).getCoverPictures();
                    if (urlList != null && !urlList.isEmpty()) {
                        param.put("sharePicUrl", urlList.get(0));
                    }
                    // The visit is recorded before notifyItemChanged, so any rebinding of this row
                    // happens after the visit is stored.
                    startAtyForResult(WebLinkActivity.class, param, REQUEST_CODE);
                    //记录已读
                    DBVisitUtils.insertVisited(showData.get(position).getId());
                    unionMatrixDetailsAdapter.notifyItemChanged(position);
                    // Saved after launch, for onActivityResult to use when the web page returns.
                    clickView = view;
                    clickPosition = position;
                } else {
                    ToastUtils.getInstance().toast("请检查URL");
                }
            }
        });
        //进入时刷新
        smartRefresh.autoRefresh();
    }

    /**
     * Builds the query for both initData and loadMore from the current page, so callers must set
     * page first. For example, after a pull-up from page 1 it sends limit 10, page 2 and oId set
     * to organId.
     */
    private Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", limit);
        params.put("page", page);
        params.put("oId", organId);
        return params;
    }

    /**
     * 资讯第一页
     */
    private void initData() {
        // Loads whatever page holds, which every caller has set to 1, and replaces the list with
        // the result.
        OkGoUtils.getInstance().Get(ApiManager.GET_MATRIX_DETAILS, null, params(), "v1", new OnResultListener() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // Any earlier error or empty page layout is cleared before the result is judged.
                hidePageLayout();
                UnionInformationListBean bean = GsonHelper.getInstance().convert(data, UnionInformationListBean.class);
                // Data counts only when the decoded response has code "P00000" and a non-empty
                // list. A failed decode, another code, or a missing or empty list all fall through
                // to the empty page.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null
                        && bean.getData().getList() != null && !bean.getData().getList().isEmpty()) {
                    // Clearing and refilling showData drops any pages that loadMore appended
                    // earlier.
                    showData.clear();
                    showData.addAll(bean.getData().getList());
                    unionMatrixDetailsAdapter.notifyDataSetChanged();
                    // When the server reports the current page as the last one (totalPage 1,
                    // currPage 1), load-more is switched off. Otherwise it is re-enabled, and the
                    // no-more-data flag left by an earlier finishLoadMoreWithNoMoreData is reset.
                    if (bean.getData().getTotalPage() == bean.getData().getCurrPage()) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                        smartRefresh.setNoMoreData(false);
                    }
                } else {
                    showPageLayout(R.drawable.icon_error_loading, "暂无资讯", false);
                    smartRefresh.setEnableLoadMore(false);
                }
                // Every outcome except the token retry ends the refresh itself.
                smartRefresh.finishRefresh();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                showInterfaceErrorPageLayout(false);
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // The retry button resets to page 1 and reloads from scratch.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        hidePageLayout();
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
                page = 1;
                // After a token error the same first-page request is issued again, and that
                // retry's own outcome finishes the refresh.
                initData();
            }
        });
    }

    /**
     * 资讯加载更多
     */
    private void loadMore() {
        // Requests the page that onLoadMore already advanced and appends the result to showData.
        OkGoUtils.getInstance().Get(ApiManager.GET_MATRIX_DETAILS, null, params(), "v1", new OnResultListener() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                UnionInformationListBean bean = GsonHelper.getInstance().convert(data, UnionInformationListBean.class);
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null
                        && bean.getData().getList() != null && !bean.getData().getList().isEmpty()) {
                    showData.addAll(bean.getData().getList());
                    unionMatrixDetailsAdapter.notifyDataSetChanged();
                    // On the last page this finishes with no-more-data, so further pulls stop
                    // until initData resets the flag.
                    if (bean.getData().getTotalPage() == bean.getData().getCurrPage()) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                } else {
                    // An empty or unsuccessful page ends loading and turns load-more off; page
                    // keeps its advanced value.
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Undoes the increment from onLoadMore, so the next pull asks for the same page
                // again.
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
                // Retries with the same page value, since this path leaves page unchanged.
                loadMore();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从详情返回，阅读数加1
        if (requestCode == REQUEST_CODE && clickView != null && clickPosition < showData.size()) {
            // The size check covers a refresh that shrank showData while the web page was open.
            // The bean's visitation and the row's tv_read_count both get the new value; for
            // example, 41 becomes 42.
            int visitation = showData.get(clickPosition).getVisitation();
            showData.get(clickPosition).setVisitation(visitation + 1);
            ((TextView) clickView.findViewById(R.id.tv_read_count)).setText(String.valueOf(visitation + 1));
        }
    }
}
