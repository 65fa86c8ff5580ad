/*
 * Shows a paged, searchable list of case entries fetched from a remote search endpoint, and opens
 * the tapped entry's link in a web page. initView builds the list, wires pull-to-refresh and
 * load-more to initData, and starts the first refresh. initData reads the search text and the
 * shared page counter and sends the request. Its callbacks replace or extend the shared caseBeans
 * list and stop the spinner that matches the request. The page field is both the request parameter
 * and, inside the callbacks, the sign of whether a refresh (page 1) or a load-more is being
 * answered.
 */
package com.caldanor.vista.labor.module.team.activity;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.FastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.team.adapter.CaseMainAdapter;
import com.caldanor.vista.labor.module.team.model.CaseBean;
import com.lzy.okgo.model.HttpHeaders;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExcellentCaseActivity extends BaseActivity {
    @BindView(R.id.etSearchCase)
    EditText etSearchCase;
    @BindView(R.id.caseRecyclerView)
    RecyclerView caseRecyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Backing list passed to the adapter. The initData callbacks clear and extend this same list
     * object and then call notifyDataSetChanged, and item clicks read from it by position.
     */
    private List<CaseBean.DataDTO.ListDTO> caseBeans;
    private CaseMainAdapter caseMainAdapter;
    /**
     * Current page, counted from 1; 1 means refresh and any higher value a load-more. The refresh
     * and load-more listeners, the search action, the request builder and every callback all share
     * it.
     */
    private int page = 1;
    /**
     * Page size, sent as limit on every request.
     */
    private int limit = 10;
    /**
     * Set after the first token error so that only one automatic resend happens; success clears
     * it.
     */
    private boolean tokenRetried;

    @Override
    public int initLayout() {
        return R.layout.activity_excellent_case;
    }

    @Override
    public void initView() {
        tv_title.setText("优秀案例");
        immersionBar = ImmersionBar.with(this);
        immersionBar.navigationBarColor(R.color.white).
                barAlpha(0.0f).
                statusBarColor(R.color.white).
                statusBarDarkFont(true, 0.2f).
                keyboardEnable(true).
                keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .init();
        // Every item, the last one included, gets this bottom gap; no top or side offset is set.
        int mItemViewSpacingTop = (int) getResources().getDimension(R.dimen.dp_14);
        caseRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = mItemViewSpacingTop;
            }
        });
        caseBeans = new ArrayList<>();
        caseRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        caseMainAdapter = new CaseMainAdapter(R.layout.item_case_layout, caseBeans);
        caseRecyclerView.setAdapter(caseMainAdapter);
        // Must run after the adapter is created, because setListener registers the item click on
        // caseMainAdapter.
        setListener();
        smartRefresh.autoRefresh();
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            initData();
        });
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            // page is raised before the request and is lowered again on failure, so after an error
            // the next load-more asks for the failed page again.
            page++;
            initData();
        });
        hideSoftKeyboard(this);
    }

    /**
     * Sends one search request for the current page. The title filter is read from the search box
     * on every call, so refresh and load-more also apply whatever text is typed there; an empty
     * box sends an empty title.
     */
    private void initData() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(this));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        Map<String, Object> map = new HashMap<>();
        map.put("title", etSearchCase.getText().toString().trim());
        map.put("page", page);
        map.put("limit", limit);
        map.put("oId", "O370000000000");
        OkGoUtils.getInstance().UserGet("https://cases.portal.example/api-gateway/es-api/search/news/excellent_case", headers, map, "v1", new OnResultListener() {

            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                tokenRetried = false;
                hidePageLayout();
                CaseBean bean = GsonUtils.json2Bean(result, CaseBean.class);
                // A failed parse, a code other than P00000 or an empty list leaves the shown list
                // as it is. On page 1 the empty-page layout is shown instead; on a later page,
                // page keeps its raised value.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null && bean.getData().getList() != null && !bean.getData().getList().isEmpty()) {
                    List<CaseBean.DataDTO.ListDTO> infoBeans = bean.getData().getList();
                    // Example: a refresh while 10 items are shown clears them and shows the new
                    // 10, and page 2 then appends its items, giving 20.
                    if (page == 1) {
                        caseBeans.clear();
                    }
                    caseBeans.addAll(infoBeans);
                    caseMainAdapter.notifyDataSetChanged();
                } else if (page == 1) {
                    showPageLayout(false);
                }
                // Stops the spinner that matches the request: finishRefresh for page 1,
                // finishLoadMore for any later page.
                if (page == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
            }


            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Only the load-more branch lowers page; a failed refresh leaves it at 1.
                if (page == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                    page--;
                }
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                if (page == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                    page--;
                }
            }

            // On a token error the same request is sent again once; a second token error in a
            // row stops the spinner that started it, like the other error paths.
            @Override
            public void onErrorToken() {
                super.onErrorToken();
                if (!tokenRetried) {
                    tokenRetried = true;
                    initData();
                    return;
                }
                // Reset so that a later, separate request can again resend once.
                tokenRetried = false;
                onError(null);
            }
        });
    }

    private void setListener() {
        // Only the keyboard's search action is handled. With a blank box it returns false, so no
        // request is sent and the action is not consumed.
        etSearchCase.setOnEditorActionListener((view, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(view.getText().toString().trim())) {
                    return false;
                }
                // A new search starts again from page 1, so the callback replaces the list instead
                // of appending to it.
                page = 1;
                initData();
                return true;
            }
            return false;
        });
        caseMainAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (FastUtils.isFastClick(view.getId())) {
                return;
            }
            // position indexes caseBeans directly, which matches because the adapter was built on
            // this list.
            CaseBean.DataDTO.ListDTO bean = caseBeans.get(position);
            // Extras for WebLinkActivity: the entry's URL, a fixed page title, and share and
            // collect turned off.
            Map<String, Object> map = new HashMap<>();
            map.put("link", bean.getUrl());
            map.put("titleName", "案例详情");
            map.put("hasShare", false);
            map.put("hasCollect", false);
            map.put("type", "information");
            startAty(WebLinkActivity.class, map);
        });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (FastUtils.isFastClick(view.getId())) {
                    return;
                }
                finishAty();
                break;
        }
    }

    /**
     * Does nothing when the search box is not bound, no context is given or the input service is
     * unavailable.
     */
    private void hideSoftKeyboard(Context context) {
        if (etSearchCase == null || context == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        imm.hideSoftInputFromWindow(etSearchCase.getWindowToken(), 0);
    }
}
