/*
 * Shows a paged list of public feedback questions from a JSON endpoint, with pull-to-refresh and
 * load-more. initData replaces the whole list with the page in page, and loadMore appends the page
 * that page has just been moved to. Both share page, limit, showData and the adapter, and both end
 * by finishing the SmartRefreshLayout's refresh or load-more state. Tapping a row opens the
 * details screen for a result, and on return that row's read count is raised by one locally. The
 * feedback button opens the submission screen for logged-in users and the login screen otherwise.
 */
package com.caldanor.vista.labor.module.main.activity;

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
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.common.activity.SubmitQuestionActivity;
import com.caldanor.vista.labor.module.login.activity.LoginActivity;
import com.caldanor.vista.labor.module.main.adapter.FeedBackListAdapter;
import com.caldanor.vista.labor.module.main.bean.FeedBackListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;


    /**
     * Page size sent as pageSize; a response with fewer items than this is treated as the last
     * page.
     */
    private int limit = 10;
    /**
     * One-based page number shared by initData and loadMore; refresh resets it to 1.
     */
    private int page = 1;
    private FeedBackListAdapter adapter;
    /**
     * Backing list passed to the adapter at construction; it is changed in place and followed by
     * notifyDataSetChanged, so the same instance must be kept.
     */
    private List<FeedBackListBean.DataBean.ListBean> showData = new ArrayList<>();

    private ProgressDialog dialog;
    private RequestManager glide;

    /**
     * Position and row view of the last tapped item, saved so onActivityResult can update that
     * row's count without rebinding the list.
     */
    private int clickPosition;
    private View readCountView;
    private int REQUEST_CODE = 1001;

    @Override
    public int initLayout() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.feedback2);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        Utils.hideSmartFreshFooter(classicsFooter);
        glide = Glide.with(this);
        // The adapter is given showData itself, so later clear and addAll calls on showData change
        // what it displays.
        adapter = new FeedBackListAdapter(R.layout.adapter_feed_back_list_item, showData, glide);
        recyclerView.setAdapter(adapter);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Increment happens before the request; a failed load-more steps page back so the
                // next scroll retries that page.
                page++;
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Passing false skips the progress dialog, since the pull gesture has already
                // started the refresh.
                page = 1;
                initData(false);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> map = new HashMap<>();
                // The item's id is passed under the key "id", which is the extra the details
                // screen reads.
                map.put("id", showData.get(position).getId());
                startAtyForResult(FeedBackDetailsActivity.class, map, REQUEST_CODE);
                readCountView = view;
                clickPosition = position;
            }
        });
        initData(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so any return from the details screen counts as one
        // read; for example, visitation 5 shows 6, and 6 is stored so a later rebind also shows 6.
        if (requestCode == REQUEST_CODE) {
            int visitation = showData.get(clickPosition).getVisitation();
            TextView tvVisitation = readCountView.findViewById(R.id.tv_read_count);
            tvVisitation.setText(String.valueOf(visitation + 1));
            showData.get(clickPosition).setVisitation(visitation + 1);
        }
    }

    private void initData(boolean loading) {
        // Final copy captured by the callback below.
        final boolean moreLoading = loading;
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", limit);
        map.put("page", page);
        map.put("columnCode", "feedback");
        map.put("isOpen", "1");
        // The check labor id is passed through isEmptyConvert before being sent as answerOrganId.
        map.put("answerOrganId", TextUtil.isEmptyConvert(UserInfoManager.getCheckLaborId(mContext)));
        OkGoUtils.getInstance().UpJson("https://labor-portal.example/api-gateway/iask/api/qa/question/listFeedback", map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                // The dialog appears only for the first load and the network-error retry, not for
                // pull-to-refresh or the token retry.
                if (moreLoading) {
                    dialog = new ProgressDialog(mContext);
                    dialog.show(mContext, null, true, null);
                }
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                hidePageLayout();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                FeedBackListBean bean = GsonHelper.getInstance().convert(result, FeedBackListBean.class);
                // Success needs code P00000 and a non-empty list; an empty first page shows the
                // empty page layout instead of clearing the list.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData().getList() != null && bean.getData().getList().size() > 0) { //成功
                    // Clearing first makes this a replace, so a refresh never duplicates rows left
                    // over from earlier load-more pages.
                    showData.clear();
                    showData.addAll(bean.getData().getList());
                    adapter.notifyDataSetChanged();
                    // With limit 10, a page of 7 items turns load-more off; a page of 10 turns it
                    // on and clears the no-more-data flag an earlier load-more may have set.
                    if (bean.getData().getList().size() < limit) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                        smartRefresh.setNoMoreData(false);
                    }
                } else {
                    showPageLayout(R.drawable.icon_error_loading, "暂无数据", false);
                }
                // Called on both branches so the refresh header always stops.
                smartRefresh.finishRefresh();
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
                // The retry button reloads the current page with the dialog shown.
                showNetLayout(R.id.main_content, false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        initData(true);
                    }
                });
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Re-issues the same request without a dialog after the token callback.
                initData(false);
            }
        });
    }

    /**
     * Appends the page that onLoadMore has already incremented; no dialog is shown.
     */
    private void loadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", limit);
        map.put("page", page);
        map.put("columnCode", "feedback");
        map.put("isOpen", "1");
        map.put("answerOrganId", TextUtil.isEmptyConvert(UserInfoManager.getCheckLaborId(mContext)));
        OkGoUtils.getInstance().UpJson("https://labor-portal.example/api-gateway/iask/api/qa/question/listFeedback", map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                FeedBackListBean bean = GsonHelper.getInstance().convert(result, FeedBackListBean.class);
                // An unsuccessful or empty response finishes loading and disables load-more; for
                // example, after a full page of 10, an empty next page ends paging.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData().getList() != null && bean.getData().getList().size() > 0) { //成功
                    showData.addAll(bean.getData().getList());
                    adapter.notifyDataSetChanged();
                    if (bean.getData().getList().size() < limit) {
                        // A short page marks the end of the list so the footer stops offering
                        // more.
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                } else {
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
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
                // A token error drops every loaded page and reloads from page 1 through initData.
                page = 1;
                showData.clear();
                adapter.notifyDataSetChanged();
                smartRefresh.finishLoadMore();
                initData(false);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_feedback:
                // Submitting needs a logged-in user; anyone else is sent to the login screen
                // instead.
                if (UserInfoManager.getLoginState(mContext)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("tag", 3);
                    startAty(SubmitQuestionActivity.class, map);
                } else {
                    startAty(LoginActivity.class);
                }
                break;
        }
    }
}
