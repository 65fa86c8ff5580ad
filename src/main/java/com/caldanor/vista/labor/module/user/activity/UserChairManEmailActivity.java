/*
 * Shows the user's own chairman-mailbox letters in a paged list with pull-to-refresh and
 * load-more. initData loads or reloads page 1 and replaces the list; loadMore fetches the next
 * page and appends to it. The two share the page counter, the showData list and the refresh
 * layout's load-more state. A row tap opens the detail screen with that letter's id, and a token
 * error makes either request send itself again.
 */
package com.caldanor.vista.labor.module.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.chairman.activity.UserChairManEmailDetailsActivity;
import com.caldanor.vista.labor.module.user.adapter.UserChairManEmailAdapter;
import com.caldanor.vista.labor.module.user.bean.MyChairEmailListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的主席信箱
 */
public class UserChairManEmailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Page number of the last page requested. Refresh resets it to 1, load-more increments it
     * before the request, and a failed load-more decrements it again.
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private int limit = 10;
    /**
     * The same list instance is handed to the adapter. It is only ever cleared and refilled in
     * place, so the adapter keeps seeing the current data.
     */
    private List<MyChairEmailListBean.DataBean.ListBean> showData = new ArrayList<>();
    private UserChairManEmailAdapter adapter;

    @Override
    public int initLayout() {
        return R.layout.activity_user_chairman_email;
    }

    @Override
    public void initView() {
        tvTitle.setText("主席信箱");
        // The footer is hidden here. Load-more is enabled or disabled later from each response.
        Utils.hideSmartFreshFooter(classicsFooter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new UserChairManEmailAdapter(R.layout.adapter_user_chairman_email_item, showData);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> map = new HashMap<>();
                // The position indexes showData directly, which works because the adapter's
                // backing list is that same instance.
                map.put("id", showData.get(position).getId());
                startAty(UserChairManEmailDetailsActivity.class, map);
            }
        });
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. If the request fails, the error
                // callbacks undo this.
                page++;
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page, and initData replaces the list
                // rather than appending to it.
                page = 1;
                initData();
            }
        });
        // The first load runs as soon as the views are set up, using page 1.
        initData();
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        // Sends limit and page as query parameters with no extra headers.
        OkGoUtils.getInstance().Get("https://api.example/ehome-api/ehome/chairman/email/me", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // Any earlier empty or error page is hidden before the new result is shown.
                hidePageLayout();
                MyChairEmailListBean bean = GsonHelper.getInstance().convert(response, MyChairEmailListBean.class);
                // The list is replaced only when the response has the success code and a non-empty
                // list. Any other response counts as empty.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null && bean.getData().getList() != null && !bean.getData().getList().isEmpty()) {
                    showData.clear();
                    showData.addAll(bean.getData().getList());
                    adapter.notifyDataSetChanged();
                    // When the total page count equals the current page number, load-more is
                    // turned off. For example, 8 letters with a limit of 10 give 1 page, so page 1
                    // is the last one.
                    if (bean.getData().getPages() == bean.getData().getPageNum()) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                        smartRefresh.setNoMoreData(false);
                    }
                } else {
                    // An empty or failed response shows the empty placeholder and turns off
                    // load-more. The current showData is left untouched.
                    showPageLayout(R.drawable.icon_empty_apply, "暂无来信", false);
                    smartRefresh.setEnableLoadMore(false);
                }
                // The refresh indicator is stopped on every path, including the empty one.
                smartRefresh.finishRefresh();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                showInterfaceErrorPageLayout(false);
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // The retry button on the network-error page resets to page 1 and reloads from
                // scratch.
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
                // The same page is requested again after the base token handling, without changing
                // the page counter.
                initData();
            }
        });
    }

    /**
     * Fetches the page the listener has already advanced to and appends it to showData.
     */
    private void loadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        OkGoUtils.getInstance().Get("https://api.example/ehome-api/ehome/chairman/email/me", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                MyChairEmailListBean bean = GsonHelper.getInstance().convert(response, MyChairEmailListBean.class);
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null && bean.getData().getList() != null && !bean.getData().getList().isEmpty()) {
                    // Rows are appended, not replaced, so earlier pages stay in the list.
                    showData.addAll(bean.getData().getList());
                    adapter.notifyDataSetChanged();
                    // When the last page is reached, load-more finishes in the no-more-data state.
                    // Otherwise it finishes normally, ready for the next page.
                    if (bean.getData().getPages() == bean.getData().getPageNum()) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                } else {
                    // An empty or failed next page stops the spinner and turns load-more off. The
                    // page counter stays advanced.
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // The page counter is rolled back, so the next load-more asks for the same page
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
                // The same page is requested again, because the counter was not changed.
                loadMore();
            }
        });
    }

    /**
     * Only the back icon is bound to this method, so every call closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finishAty();
    }
}
