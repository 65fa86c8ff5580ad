/*
 * Shows two paged lists on one screen: service companies and work logs, each inside its own
 * SmartRefreshLayout with its own page counter. Pull-to-refresh resets a counter to 1 and
 * load-more raises it. Either action then calls initCompanyData or initLogData, which send an
 * authorized GET and merge the rows into companyList or logList, and finishLoad ends the matching
 * animation. EventBus events change the company filter or ask for a log reload, so the activity
 * registers in initView and unregisters in onDestroy. Both lists load at start, and the tabs only
 * switch which one is visible.
 */
package com.caldanor.vista.labor.module.team.activity;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.common.MessageSocket;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.FastUtils;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.team.adapter.CompanyListAdapter;
import com.caldanor.vista.labor.module.team.adapter.WorkLogAdapter;
import com.caldanor.vista.labor.module.team.model.CompanyListBean;
import com.caldanor.vista.labor.module.team.model.FlushLogDetailBean;
import com.caldanor.vista.labor.module.team.model.HistoryLogBean;
import com.lzy.okgo.model.HttpHeaders;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 集体协商：服务企业（可按已服务/未服务筛选，进入企业详情或填写日志）和工作日志（进入日志详情），
 * 历史日志与优秀案例入口
 */
public class CollectiveMainActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_text)
    TextView tv_title_text;
    @BindView(R.id.tvCompanyTab)
    TextView tvCompanyTab;
    @BindView(R.id.tvLogTab)
    TextView tvLogTab;
    @BindView(R.id.tvChooseService)
    TextView tvChooseService;
    @BindView(R.id.llTabContainer)
    LinearLayout llTabContainer;
    @BindView(R.id.companyRefresh)
    SmartRefreshLayout companyRefresh;
    @BindView(R.id.companyRecyclerView)
    RecyclerView companyRecyclerView;
    @BindView(R.id.logRefresh)
    SmartRefreshLayout logRefresh;
    @BindView(R.id.logRecyclerView)
    RecyclerView logRecyclerView;

    /**
     * Backing list passed to CompanyListAdapter. It is changed in place and followed by
     * notifyDataSetChanged, and the click handlers read it by adapter position.
     */
    private List<CompanyListBean.DataDTO.ListDTO> companyList = new ArrayList<>();
    private CompanyListAdapter companyListAdapter;
    /**
     * Backing list for WorkLogAdapter, handled the same way as companyList.
     */
    private List<HistoryLogBean.DataDTO.ListDTO> logList = new ArrayList<>();
    private WorkLogAdapter workLogAdapter;
    /**
     * Next page to request for each list. The value 1 means refresh to the success handlers and to
     * finishLoad; any higher value means load-more.
     */
    private int companyPage = 1;
    private int logPage = 1;
    /**
     * 服务状态筛选：0全部 1已服务 2未服务（EnterprisePopupWindow发出）
     */
    private String serviceStatus = "0";

    @Override
    public int initLayout() {
        return R.layout.activity_collective_main;
    }

    @Override
    public void initView() {
        tv_title.setText("集体协商");
        tv_title_text.setText("历史日志");
        tv_title_text.setTextColor(getResources().getColor(R.color.history_color));
        EventBus.getDefault().register(this);
        // A single decoration object is built once and added to both lists, so both get the same
        // dp_10 gap.
        int dividerHeight = (int) getResources().getDimension(R.dimen.dp_10);
        // Puts the gap below every item, the last one included, and adds no top or side offset.
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = dividerHeight;
            }
        };

        companyRecyclerView.addItemDecoration(decoration);
        companyRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        companyListAdapter = new CompanyListAdapter(R.layout.item_collective_company, companyList);
        companyRecyclerView.setAdapter(companyListAdapter);
        // Tapping a row opens CompanyDetailActivity with that company's id under the key
        // companyId.
        companyListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("companyId", companyList.get(position).getId());
            startAty(CompanyDetailActivity.class, map);
        });
        // Only the tvWriteLog child reacts. It opens LogFillActivity with the company's id and
        // name, and sends from as the string 1.
        companyListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tvWriteLog) {
                //新建日志
                CompanyListBean.DataDTO.ListDTO bean = companyList.get(position);
                Map<String, Object> map = new HashMap<>();
                map.put("companyId", bean.getId());
                map.put("companyName", bean.getName());
                map.put("from", "1");
                startAty(LogFillActivity.class, map);
            }
        });

        logRecyclerView.addItemDecoration(decoration);
        logRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        workLogAdapter = new WorkLogAdapter(R.layout.item_work_log_layout, logList);
        logRecyclerView.setAdapter(workLogAdapter);
        // Tapping a log opens LogDetailActivity with that log's id under the key logId.
        workLogAdapter.setOnItemClickListener((adapter, view, position) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("logId", logList.get(position).getId());
            startAty(LogDetailActivity.class, map);
        });

        // Refresh goes back to page 1, so the success handler clears the list before adding.
        // Load-more asks for the next page and appends. Example: after two load-mores companyPage
        // is 3, and pulling down sets it back to 1.
        companyRefresh.setOnRefreshListener(refreshLayout -> {
            companyPage = 1;
            initCompanyData();
        });
        companyRefresh.setOnLoadMoreListener(refreshLayout -> {
            companyPage++;
            initCompanyData();
        });
        logRefresh.setOnRefreshListener(refreshLayout -> {
            logPage = 1;
            initLogData();
        });
        logRefresh.setOnLoadMoreListener(refreshLayout -> {
            logPage++;
            initLogData();
        });
        // Starts both loads at once through their refresh listeners, even though only one tab is
        // visible.
        companyRefresh.autoRefresh();
        logRefresh.autoRefresh();
    }

    /**
     * Built fresh for each request, so the current user token is read every time. It is sent with
     * a JSON content type and the value from Utils.getUUID.
     */
    private HttpHeaders getHeaders() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(this));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        return headers;
    }

    /**
     * 服务企业列表
     */
    private void initCompanyData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", companyPage);
        map.put("serviceStatus", serviceStatus);
        // Sends the current page and serviceStatus in the parameter map with the v1 tag. The
        // callback below decides how the rows are merged.
        OkGoUtils.getInstance().UserGet("https://worklog.portal.example/api-gateway/coll-api/app/ent/list", getHeaders(), map, "v1", new OnResultListener() {
            @Override
            public void onSuccess(String result) {
                CompanyListBean bean = GsonUtils.json2Bean(result, CompanyListBean.class);
                // Rows are taken only when the code is P00000 and the list is non-null and
                // non-empty. Page 1 clears first, so a refresh replaces the rows and a later page
                // appends to them.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null && bean.getData().getList() != null && !bean.getData().getList().isEmpty()) {
                    if (companyPage == 1) {
                        companyList.clear();
                    }
                    companyList.addAll(bean.getData().getList());
                    companyListAdapter.notifyDataSetChanged();
                } else if (companyPage == 1) {
                    companyList.clear();
                    companyListAdapter.notifyDataSetChanged();
                    if (bean != null && !"P00000".equals(bean.getCode())) {
                        ToastUtils.getInstance().toast(bean.getMsg());
                    }
                }
                // Runs on every success path, so the animation always stops. companyPage chooses
                // between finishing refresh and finishing load-more.
                finishLoad(companyRefresh, companyPage);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                finishLoad(companyRefresh, companyPage);
                // finishLoad runs while companyPage still names the failed page, and then the
                // counter steps back. Example: page 2 fails, load-more is ended, companyPage
                // returns to 1, and the next load-more asks for 2 again.
                if (companyPage > 1) {
                    companyPage--;
                }
            }

            // A network failure is handled the same way as onError.
            @Override
            public void onErrorNet() {
                super.onErrorNet();
                finishLoad(companyRefresh, companyPage);
                if (companyPage > 1) {
                    companyPage--;
                }
            }

            // After the base class handles the token error, the same request is sent again with
            // the current companyPage and serviceStatus.
            @Override
            public void onErrorToken() {
                super.onErrorToken();
                initCompanyData();
            }
        });
    }

    /**
     * 工作日志列表
     */
    private void initLogData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", logPage);
        // Only the page is sent. Unlike the company list, this request has no filter.
        OkGoUtils.getInstance().UserGet("https://worklog.portal.example/api-gateway/coll-api/app/log/list", getHeaders(), map, "v1", new OnResultListener() {
            @Override
            public void onSuccess(String result) {
                HistoryLogBean bean = GsonUtils.json2Bean(result, HistoryLogBean.class);
                // Uses the same acceptance rule as the company list. On page 1 the new logs
                // replace the current ones.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null && bean.getData().getList() != null && !bean.getData().getList().isEmpty()) {
                    if (logPage == 1) {
                        logList.clear();
                    }
                    logList.addAll(bean.getData().getList());
                    workLogAdapter.notifyDataSetChanged();
                } else if (logPage == 1) {
                    logList.clear();
                    workLogAdapter.notifyDataSetChanged();
                }
                finishLoad(logRefresh, logPage);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                finishLoad(logRefresh, logPage);
                // Steps the page back only after finishLoad has ended load-more for the failed
                // page, so a retry requests the same page.
                if (logPage > 1) {
                    logPage--;
                }
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                finishLoad(logRefresh, logPage);
                if (logPage > 1) {
                    logPage--;
                }
            }

            @Override
            public void onErrorToken() {
                // After the base class handles the token error, the log request is sent again for
                // the current logPage.
                super.onErrorToken();
                initLogData();
            }
        });
    }

    /**
     * Page 1 means a refresh was running and any other page means load-more, so the matching
     * animation is ended. Example: with logPage at 3 this calls finishLoadMore.
     */
    private void finishLoad(SmartRefreshLayout refreshLayout, int page) {
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 服务状态筛选结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageSocket messageSocket) {
        // Only events with id 1 are handled. content1 becomes serviceStatus, content2 is shown as
        // the filter label, and the company list reloads from page 1. Other ids are ignored.
        if (messageSocket.id == 1) {
            serviceStatus = messageSocket.content1;
            tvChooseService.setText(messageSocket.content2);
            companyPage = 1;
            initCompanyData();
        }
    }

    /**
     * 日志提交后刷新工作日志
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlushLogDetailBean flushLogDetailBean) {
        // Any FlushLogDetailBean reloads the log list from page 1. Its contents are not read.
        logPage = 1;
        initLogData();
    }

    @OnClick({R.id.iv_back, R.id.tv_title_text, R.id.llCase, R.id.tvCompanyTab, R.id.tvLogTab, R.id.tvChooseService})
    public void onViewClicked(View view) {
        // Clicks that FastUtils.isFastClick flags for this view id are dropped before any action.
        if (FastUtils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_title_text:
                startAty(HistoryLogActivity.class);
                break;
            case R.id.llCase:
                startAty(ExcellentCaseActivity.class);
                break;
            // Switching tabs only changes the text style and visibility and sends no request. The
            // filter label is visible only while the company tab is active.
            case R.id.tvCompanyTab:
                tvCompanyTab.setTextColor(getResources().getColor(R.color.common_text_color));
                tvCompanyTab.setTextSize(17f);
                tvLogTab.setTextColor(getResources().getColor(R.color.gray_666666));
                tvLogTab.setTextSize(13f);
                tvChooseService.setVisibility(View.VISIBLE);
                companyRefresh.setVisibility(View.VISIBLE);
                logRefresh.setVisibility(View.GONE);
                break;
            case R.id.tvLogTab:
                tvLogTab.setTextColor(getResources().getColor(R.color.common_text_color));
                tvLogTab.setTextSize(17f);
                tvCompanyTab.setTextColor(getResources().getColor(R.color.gray_666666));
                tvCompanyTab.setTextSize(13f);
                tvChooseService.setVisibility(View.GONE);
                logRefresh.setVisibility(View.VISIBLE);
                companyRefresh.setVisibility(View.GONE);
                break;
            case R.id.tvChooseService:
                // The popup is anchored under the tab row. Its choice comes back through
                // onMessageEvent(MessageSocket).
                new EnterprisePopupWindow(mContext).showAsDropDown(llTabContainer);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The isRegistered check keeps this from failing if registration never happened.
        // Unregistering before super.onDestroy stops events from being delivered after teardown.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
