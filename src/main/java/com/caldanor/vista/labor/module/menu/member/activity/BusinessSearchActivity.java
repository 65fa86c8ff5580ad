/*
 * Searches a paged list of businesses by name, shows the results in a RecyclerView and opens a
 * detail screen when a row is tapped. The text field drives a two-mode button that either closes
 * the screen or starts a search, and the keyboard's search action also starts one. A new search or
 * pull-to-refresh resets page to 1 and calls searchData, which replaces showData when results come
 * back. Load-more advances page and calls loadMore, which appends to showData. Both requests build
 * the same query from searchStr, so loadMore depends on searchData having set it first.
 */
package com.caldanor.vista.labor.module.menu.member.activity;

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
import com.caldanor.vista.labor.module.menu.member.adapter.MemberBusinessListAdapter;
import com.caldanor.vista.labor.module.menu.member.bean.BusinessListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessSearchActivity extends BaseActivity {

    @BindView(R.id.ed_search_input)
    EditText edSearchInput;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private BusinessListBean businessListBean;
    /**
     * Backing list shared with the adapter. It is changed in place and followed by
     * notifyDataSetChanged, so the adapter must keep this same instance.
     */
    private List<BusinessListBean.DataBean.ListBean> showData = new ArrayList<>();
    private RequestManager glide;
    private MemberBusinessListAdapter businessListAdapter;
    /**
     * Page size sent as limit. page counts from 1 and is the only paging state, shared by both
     * request paths and their error handlers.
     */
    private int limit = 10;
    private int page = 1;
    /**
     * Last accepted, emoji-free query. loadMore reuses it, so text typed after the last search has
     * no effect on further pages until a new search runs.
     */
    private String searchStr;
    private ProgressDialog dialog;
    /**
     * afterTextChanged keeps this in step with the field, so it is 1 exactly when the field holds
     * non-empty text.
     */
    private int model = 0;            //按钮模式  0:取消  1：搜索

    @Override
    public int initLayout() {
        return R.layout.activity_business_search;
    }


    @Override
    public void initView() {
        glide = Glide.with(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        Utils.hideSmartFreshFooter(classicsFooter);

        businessListAdapter = new MemberBusinessListAdapter(R.layout.activity_member_services_business_item, showData, glide);
        recyclerView.setAdapter(businessListAdapter);
        // position indexes showData directly, which holds because the adapter was built over that
        // same list.
        businessListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("id", showData.get(position).getId());
            map.put("title", showData.get(position).getName());
            startAty(BusinessDetailsActivity.class, map);
        });

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is bumped before the request and rolled back if the request fails.
                page = page + 1;
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts from the first page, and searchData then replaces the
                // list instead of appending to it.
                page = 1;
                searchData();
            }
        });

        btnListener();
    }

    @OnClick(R.id.tv_btn)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_btn) {
            // model 0 means the field is empty, so the button acts as cancel and closes the
            // screen.
            if (model == 0) {
                finishAty();
            } else if (model == 1) {
                page = 1;
                // Clears the visible list before the request so rows from an earlier query are not
                // shown while the new one loads.
                showData.clear();
                businessListAdapter.notifyDataSetChanged();
                searchData();
            }
        }
    }

    private void btnListener() {
        edSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the button label and model always match the field's
                // current content.
                if (TextUtil.isEmpty(s.toString())) {
                    tvBtn.setText(R.string.cancel);
                    model = 0;
                } else {
                    tvBtn.setText(R.string.search);
                    model = 1;
                }
            }
        });

        edSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; other actions return false and get the
                // editor's default handling. This path does not check model, so an empty field
                // still reaches searchData, which rejects it with a toast.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    showData.clear();
                    businessListAdapter.notifyDataSetChanged();
                    searchData();
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * 搜索返回结果
     */
    private void searchData() {
        // The keyboard is hidden before validation, so it is dismissed even when the input is
        // rejected below.
        KeyBoardUtils.hideSoftKeyBoard(mContext, edSearchInput);
        // 首先判断是否包含了表情 包含则退出
        if (EmojiFilterUtils.hasEmoji(edSearchInput.getText().toString().trim())) {
            ToastUtils.getInstance().toast("请不要输入表情符号");
            return;
        }

        // 提交前处理 去除输入框中的表情符号
        searchStr = EmojiFilterUtils.filterEmoji(edSearchInput.getText().toString().trim());
        // Checked after filtering, so input that trims to nothing returns early and sends no
        // request.
        if (TextUtil.isEmpty(searchStr)) {
            ToastUtils.getInstance().toast("请输入搜索内容");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        map.put("name", searchStr);
        // queryType depends only on whether the stored labor code equals this one constant: a
        // match sends province, and anything else, including null, sends city.
        if ("370000000000".equals(UserInfoManager.getCheckLaborCode(mContext))) {
            map.put("queryType", "province");
        } else {
            map.put("queryType", "city");
        }
        map.put("locationCode", "");
        map.put("laborCode", UserInfoManager.getCheckLaborCode(mContext));
        OkGoUtils.getInstance().Get("https://union-portal.example/api-gateway/store-api/api/store/list", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                // Only this first-page search shows a blocking progress dialog; loadMore relies on
                // the refresh footer instead.
                dialog = new ProgressDialog(mContext);
                dialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                hidePageLayout();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // A failed parse, a code other than P00000, a null list and an empty list all end
                // in the same empty-state layout.
                businessListBean = GsonHelper.getInstance().convert(result, BusinessListBean.class);
                if (businessListBean != null) {
                    if ("P00000".equals(businessListBean.getCode()) && businessListBean.getData().getList() != null) {
                        if (businessListBean.getData().getList().size() > 0) {
                            showData.clear();
                            showData.addAll(businessListBean.getData().getList());
                            businessListAdapter.notifyDataSetChanged();

                            // Equal pages and pageNum means the first page is also the last. For
                            // example, pages 1 and pageNum 1 disables load-more, while pages 3 and
                            // pageNum 1 enables it and clears any earlier no-more-data flag so the
                            // footer can load again.
                            if (businessListBean.getData().getPages() == businessListBean.getData().getPageNum()) {
                                smartRefresh.setEnableLoadMore(false);
                            } else {
                                smartRefresh.setEnableLoadMore(true);
                                smartRefresh.setNoMoreData(false);
                            }
                        } else {
                            showPageLayout(R.drawable.icon_empty_activity, "暂无数据", false);
                        }
                    } else {
                        showPageLayout(R.drawable.icon_empty_activity, "暂无数据", false);
                    }
                } else {
                    showPageLayout(R.drawable.icon_empty_activity, "暂无数据", false);
                }
                // Refresh is finished here on success and also in the error callbacks.
                smartRefresh.finishRefresh();
            }

            @Override
            public void onError(String errmsg) {
                super.onError(errmsg);
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // Errors keep the current list and only stop the refresh indicator.
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
                // The retry tap runs searchData again with the current page and re-reads the query
                // from the field.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        searchData();
                    }
                });
            }

            @Override
            public void onErrorToken() {
                // After the base handler runs, the same search is simply sent again.
                super.onErrorToken();
                searchData();
            }
        });

    }

    /**
     * 加载更多数据
     */
    private void loadMore() {
        // Builds the same query as searchData, but from the stored searchStr and the page that
        // onLoadMore has already advanced.
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        map.put("name", searchStr);
        if ("370000000000".equals(UserInfoManager.getCheckLaborCode(mContext))) {
            map.put("queryType", "province");
        } else {
            map.put("queryType", "city");
        }
        map.put("locationCode", "");
        map.put("laborCode", UserInfoManager.getCheckLaborCode(mContext));
        OkGoUtils.getInstance().Get("https://union-portal.example/api-gateway/store-api/api/store/list", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                businessListBean = GsonHelper.getInstance().convert(result, BusinessListBean.class);
                if (businessListBean != null) {
                    if ("P00000".equals(businessListBean.getCode()) && businessListBean.getData().getList() != null) {
                        // An empty or failed page disables load-more entirely; a later search that
                        // returns more than one page enables it again.
                        if (!businessListBean.getData().getList().isEmpty()) {
                            showData.addAll(businessListBean.getData().getList());
                            businessListAdapter.notifyDataSetChanged();

                            // Worked case: with pages 3, the requests for page 2 and then page 3
                            // append rows. The page-3 reply has pageNum 3, so the footer switches
                            // to no-more-data and stops further loads.
                            if (businessListBean.getData().getPages() == businessListBean.getData().getPageNum()) {
                                // 是否所有数据加载完毕
                                smartRefresh.finishLoadMoreWithNoMoreData();
                            } else {
                                smartRefresh.finishLoadMore();
                            }
                        } else {
                            // 是否所有数据加载完毕
                            smartRefresh.finishLoadMore();
                            smartRefresh.setEnableLoadMore(false);
                        }
                    } else {
                        // 是否所有数据加载完毕
                        smartRefresh.finishLoadMore();
                        smartRefresh.setEnableLoadMore(false);
                    }
                } else {
                    // 是否所有数据加载完毕
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(String errmsg) {
                super.onError(errmsg);
                // Without this, the next pull would request the page after the one that failed,
                // and the failed page's rows would never be shown.
                page = page - 1;
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                page = page - 1;
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error on a later page restarts from page 1 with an emptied list instead
                // of retrying the failed page, because searchData rebuilds the list from scratch.
                page = 1;
                showData.clear();
                businessListAdapter.notifyDataSetChanged();
                searchData();
            }
        });
    }
}
