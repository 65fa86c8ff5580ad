/*
 * Searches activities by title and shows the results in a paged list that supports pull-to-refresh
 * and load-more. Typing switches the single button between cancel (model 0, closes the screen) and
 * search (model 1). The search button, the keyboard search action and a pull refresh all run
 * initData, which checks the input, fetches page 1 and replaces the list. Reaching the end of the
 * list advances page and runs loadMore, which appends to the same showData list the adapter holds.
 * Tapping a linked item opens a web page for a result, and on return that item's browse count is
 * raised by one in place.
 */
package com.caldanor.vista.labor.module.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.caldanor.vista.labor.core.util.EmojiFilterUtils;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.KeyBoardUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.main.adapter.SearchActivityAdapter;
import com.caldanor.vista.labor.module.main.bean.ActivityListBean2;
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
 * 描述：搜索活动列表页面
 */
public class SearchAtyActivity extends BaseActivity {

    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.ed_search_input)
    EditText edSearchInput;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * One Glide request manager bound to this activity, passed to the adapter for loading images.
     */
    private RequestManager glide;
    private SearchActivityAdapter searchActivityAdapter;
    /**
     * Holds the last parsed response; each successful initData or loadMore overwrites it.
     */
    private ActivityListBean2 activityListBean;
    /**
     * Set only in afterTextChanged: 0 while the input is empty, so the button cancels; 1 once it
     * has text, so the button searches.
     */
    private int model = 0;
    private int limit = 10;
    /**
     * 1-based page number; with limit 10, page 2 asks for results 11 to 20.
     */
    private int page = 1;
    /**
     * This one instance is given to the adapter and is only cleared and refilled, never
     * reassigned, so notifyDataSetChanged always reflects it.
     */
    private List<ActivityListBean2.DataBean.ListBean> showData = new ArrayList<>();
    /**
     * Title from the last initData that passed validation; loadMore reuses it, so later pages
     * match the first page even if the input has changed since.
     */
    private String inputStr;
    /**
     * Created only when initData runs with isLoading true; it stays set afterwards, so later
     * dismiss calls target that same dialog.
     */
    private ProgressDialog dialog;
    private String statusType;
    /**
     * Row index and row view of the last tapped linked item, read in onActivityResult to update
     * that row.
     */
    private int clickPosition;
    private View clickView;
    /**
     * Passed when opening the web page and matched in onActivityResult.
     */
    private int REQUEST_CODE = 1001;

    @Override
    public void initView() {
        glide = Glide.with(this);
        statusType = getIntent().getStringExtra("statusType");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        Utils.hideSmartFreshFooter(classicsFooter);
        // The adapter receives showData itself, so later changes to that list are what the rows
        // show.
        searchActivityAdapter = new SearchActivityAdapter(R.layout.fragment_activity_item, showData, glide);
        recyclerView.setAdapter(searchActivityAdapter);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page is advanced before the request; a failed load-more steps it back so the
                // next scroll retries that page.
                page++;
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Passing false means a pull refresh shows no progress dialog.
                initData(false);
            }
        });
        searchActivityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //H5跳转
                String link = showData.get(position).getLink();
                // Items without a link ignore the tap, and clickView and clickPosition keep their
                // previous values.
                if (!TextUtil.isEmpty(link)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("link", link);
                    map.put("titleName", getString(R.string.activity_details));
                    map.put("hasShare", true);
                    map.put("hasCollect", true);
                    map.put("itemId", showData.get(position).getCode());
                    map.put("itemTitle", showData.get(position).getTitle());
                    map.put("type", "activity");
                    // sharePicUrl is added only when the item has a non-empty cover picture.
                    if (!TextUtil.isEmpty(showData.get(position).getCoverPic())) {
                        map.put("sharePicUrl", showData.get(position).getCoverPic());
                    }
                    startAtyForResult(WebLinkActivity.class, map,REQUEST_CODE);
                    // Stored after the page is launched and read back when that page returns a
                    // result.
                    clickView = view;
                    clickPosition = position;
                }
            }
        });
        btnListener();
    }

    /**
     * isLoading decides whether a progress dialog appears while the request runs; the request
     * always asks for page 1.
     */
    private void initData(boolean isLoading) {
        page = 1;
        KeyBoardUtils.hideSoftKeyBoard(mContext, edSearchInput);
        // Input that contains emoji is rejected with a toast and no request is sent; the filtered
        // copy is what gets stored in inputStr.
        boolean emoji = EmojiFilterUtils.hasEmoji(edSearchInput.getText().toString().trim());
        if (emoji) {
            ToastUtils.getInstance().toast("请不要输入表情符号");
            return;
        }
        inputStr = EmojiFilterUtils.filterEmoji(edSearchInput.getText().toString().trim());
        // Input that is blank after trimming also stops here with a toast.
        if (TextUtil.isEmpty(inputStr)) {
            ToastUtils.getInstance().toast("请输入活动标题");
            return;
        }
        // The title is passed through Uri.encode, so "run club" is sent as "run%20club"; the labor
        // id comes from the stored user info.
        OkGoUtils.getInstance().Get("https://service.example/api-gateway/activity-api/base/list" + "?limit=" + limit + "&page=" + page + "&title=" + Uri.encode(inputStr) + "&laborId=" + UserInfoManager.getCheckLaborId(mContext), null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                if (isLoading) {
                    dialog = new ProgressDialog(mContext);
                    dialog.show(mContext, null, true, null);
                }
            }

            @Override
            public void onSuccess(String str) {
                super.onSuccess(str);
                // Clears any empty-state or error page left by an earlier search before the new
                // results are drawn.
                hidePageLayout();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                activityListBean = GsonHelper.getInstance().convert(str, ActivityListBean2.class);
                // Results are shown only when the response parses, its code equals "P00000" and
                // the list is non-empty; any other case shows the empty-activity page.
                if (activityListBean != null && "P00000".equals(activityListBean.getCode()) && activityListBean.getData().getList() != null && !activityListBean.getData().getList().isEmpty()) {
                    // Clearing first makes a refresh replace the results rather than append to
                    // them.
                    showData.clear();
                    showData.addAll(activityListBean.getData().getList());
                    searchActivityAdapter.notifyDataSetChanged();
                    // When pages equals pageNum this was the last page, e.g. pages 1 and pageNum
                    // 1, so load-more is switched off. Otherwise it is switched on again and any
                    // no-more-data state left by loadMore is reset.
                    if (activityListBean.getData().getPages() == activityListBean.getData().getPageNum()) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                        smartRefresh.setNoMoreData(false);
                    }
                } else {
                    showPageLayout(R.drawable.icon_empty_activity, "暂无活动", false);
                }
                // Each success and error path ends the refresh so the header stops spinning.
                smartRefresh.finishRefresh();
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                showPageLayout(R.drawable.icon_empty_activity, "暂无活动", false);
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
                // The retry on the network error page runs the search again with the progress
                // dialog.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        initData(true);
                    }
                });
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error repeats the same search without a dialog.
                initData(false);
            }
        });
    }

    /**
     * Requests the page already advanced in onLoadMore, using the stored inputStr and not the
     * current text in the input.
     */
    private void loadMore() {
        OkGoUtils.getInstance().Get("https://service.example/api-gateway/activity-api/base/list" + "?limit=" + limit + "&page=" + page + "&title=" + Uri.encode(inputStr) + "&laborId=" + UserInfoManager.getCheckLaborId(mContext), null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String str) {
                super.onSuccess(str);
                activityListBean = GsonHelper.getInstance().convert(str, ActivityListBean2.class);
                if (activityListBean != null && "P00000".equals(activityListBean.getCode()) && activityListBean.getData().getList() != null && !activityListBean.getData().getList().isEmpty()) {
                    // Appends to the existing results instead of replacing them.
                    showData.addAll(activityListBean.getData().getList());
                    searchActivityAdapter.notifyDataSetChanged();
                    if (activityListBean.getData().getPages() == activityListBean.getData().getPageNum()) {
                        // On the last page the footer enters its no-more-data state, which stays
                        // until a later initData success clears it.
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                } else {
                    // An empty or unparsable page ends loading and turns load-more off.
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
                // After a token error, paging restarts: the list is emptied, the footer is
                // released and the first page is fetched again.
                page = 1;
                showData.clear();
                searchActivityAdapter.notifyDataSetChanged();
                smartRefresh.finishLoadMore();
                initData(false);
            }
        });
    }

    @OnClick(R.id.tv_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn:
                // Cancel closes the screen; search fetches page 1 with a progress dialog.
                if (model == 0) {
                    finishAty();
                } else if (model == 1) {
                    //网络请求
                    initData(true);
                }
                break;
        }
    }

    /**
     * 按钮文字点击事件监听
     */
    private void btnListener() {
        //软键盘显示
        KeyBoardUtils.showSoftKeyBoardDelay(edSearchInput, 800);
        edSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the input resets the screen: the label returns to cancel, the results
                // and any overlay page are cleared, and an open dialog is dismissed. Typing text
                // only relabels the button and does not search.
                if (TextUtil.isEmpty(s.toString())) {
                    tvBtn.setText(R.string.cancel);
                    model = 0;
                    hidePageLayout();
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    showData.clear();
                    searchActivityAdapter.notifyDataSetChanged();
                } else {
                    tvBtn.setText(R.string.search);
                    model = 1;
                }
            }
        });
        edSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false leaves other editor actions
                // to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //键盘search点击
                    initData(true);
                    return true;
                }
                return false;
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the request code is checked. The browse count is raised in both the visible row and
        // the bean, so a rebind shows the same value; for example, a browse count of 5 becomes 6
        // in both.
        if (requestCode==REQUEST_CODE){
            if (showData!=null&&showData.size()>0){
                int read_count = showData.get(clickPosition).getBrowse();
                // Looks up the counter inside the stored row view, not through the adapter.
                TextView tv_read_count=clickView.findViewById(R.id.tv_read_count);
                tv_read_count.setText(String.valueOf(read_count+1));
                showData.get(clickPosition).setBrowse(read_count+1);
            }
        }

    }

    @Override
    public int initLayout() {
        return R.layout.activity_search_aty;
    }
}
