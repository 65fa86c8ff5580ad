/*
 * Shows the user's past log entries in a paged list, with a delete and an edit action on each
 * entry. initView builds the list and wires pull-to-refresh and load-more to initData, which
 * fetches one page and merges it into the shared historyLogBeans list that the adapter shows.
 * Tapping an entry's delete icon asks for confirmation and then calls deleteLog, which removes the
 * entry from the list once the server reports success. Tapping edit opens LogFillActivity with the
 * entry's fields. The page field is both the request parameter and, in callbacks, the sign of
 * whether a refresh or a load-more is being answered.
 */
package com.caldanor.vista.labor.module.team.activity;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.http.StatusCodeUtils;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.FastUtils;
import com.caldanor.vista.labor.core.util.ScreenUtils;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.dialog.NormalMessageDialog;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.common.bean.RespondBean;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.team.adapter.HistoryLogAdapter;
import com.caldanor.vista.labor.module.team.model.HistoryLogBean;
import com.lzy.okgo.model.HttpHeaders;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryLogActivity extends BaseActivity {
    @BindView(R.id.logHistoryRecyclerView)
    RecyclerView logHistoryRecyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private HistoryLogAdapter historyLogAdapter;
    /**
     * Backing list for the adapter. Fetch callbacks clear or extend it and deleteLog removes from
     * it, each followed by notifyDataSetChanged; delete and edit read entries from it by adapter
     * position.
     */
    List<HistoryLogBean.DataDTO.ListDTO> historyLogBeans;
    /**
     * Current page, counted from 1; 1 means refresh and any higher value a load-more.
     */
    private int page = 1;
    /**
     * Progress dialog of the latest delete request. Each delete replaces it, and the delete
     * callbacks dismiss whichever dialog is stored here.
     */
    private ProgressDialog dialog;

    @Override
    public int initLayout() {
        return R.layout.activity_history_log;
    }

    @Override
    public void initView() {
        ScreenUtils.setStatusBarFullTransparent(this);
        // Each item, the last one included, gets this bottom gap and no other offset.
        int mItemViewSpacingTop = (int) getResources().getDimension(R.dimen.dp_13);
        logHistoryRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = mItemViewSpacingTop;
            }
        });
        historyLogBeans = new ArrayList<>();
        // Nested scrolling is turned off, so the list does not pass its scrolling on to a nesting
        // parent.
        logHistoryRecyclerView.setNestedScrollingEnabled(false);
        logHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        historyLogAdapter = new HistoryLogAdapter(R.layout.item_history_layout, historyLogBeans);
        logHistoryRecyclerView.setAdapter(historyLogAdapter);
        smartRefresh.autoRefresh();
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            initData();
        });
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            // page is raised before the request and lowered again on failure, so the next
            // load-more asks for the failed page again.
            page++;
            initData();
        });
        // Called after the adapter exists, because it registers the child-click listener on
        // historyLogAdapter.
        setListener();
    }

    /**
     * Fetches one page of entries. Only page is sent, with no page size or filter.
     */
    private void initData() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(this));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        OkGoUtils.getInstance().UserGet("https://worklog.portal.example/api-gateway/coll-api/app/log/his", headers, map, "v1", new OnResultListener() {

            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                hidePageLayout();
                HistoryLogBean bean = GsonUtils.json2Bean(result, HistoryLogBean.class);
                // A failed parse, a code other than P00000 or an empty list leaves the shown list
                // unchanged. On page 1 the empty-page layout is shown; on a later page, page keeps
                // its raised value.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null && bean.getData().getList() != null && !bean.getData().getList().isEmpty()) {
                    List<HistoryLogBean.DataDTO.ListDTO> infoBeans = bean.getData().getList();
                    // Example: a refresh clears the shown items before adding page 1, while page 3
                    // appends after the items of the first two pages.
                    if (page == 1) {
                        historyLogBeans.clear();
                    }
                    historyLogBeans.addAll(infoBeans);
                    historyLogAdapter.notifyDataSetChanged();
                } else if (page == 1) {
                    showPageLayout(false);
                }
                if (page == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
            }


            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Only a failed load-more lowers page; a failed refresh leaves it at 1.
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

            // A token error resends the same page request through a fresh call to initData.
            @Override
            public void onErrorToken() {
                super.onErrorToken();
                initData();
            }
        });
    }

    private void setListener() {
        historyLogAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (FastUtils.isFastClick(view.getId())) {
                return;
            }
            // Only the delete and edit icons inside an item are handled; any other child id does
            // nothing.
            switch (view.getId()) {
                case R.id.ivHistoryDelete:
                    // The confirm button looks up the entry by the position captured at tap time
                    // and then deletes it; cancel only closes the dialog.
                    NormalMessageDialog dialog = new NormalMessageDialog(mContext);
                    dialog.setTitle(getString(R.string.prompt));
                    dialog.setMessage("确认删除吗？");
                    dialog.setConfirmButton(getString(R.string.confirm), -1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            HistoryLogBean.DataDTO.ListDTO bean = historyLogBeans.get(position);
                            deleteLog(bean);
                        }
                    });

                    dialog.setCancelButton(getString(R.string.cancel), -1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.create(R.style.dialog_message_normal_white).show();
                    break;
                case R.id.ivHistoryEdit:
                    // Extras for LogFillActivity: the entry's company id and name, log id, remark
                    // and site flag, the fixed from value "2", and, when jobDate is set, its start
                    // and end times.
                    HistoryLogBean.DataDTO.ListDTO bean = historyLogBeans.get(position);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("companyId", bean.getEntId());
                    map.put("companyName", bean.getEntName());
                    map.put("from", "2");
                    map.put("logID", bean.getId());
                    map.put("remark", bean.getRemark());
                    map.put("isSite", bean.getIsSite());
                    // jobDate is taken as "start,end" joined by a comma; a value with no comma
                    // passes only the start time.
                    String jobDate = bean.getJobDate();
                    if (!TextUtils.isEmpty(jobDate)) {
                        String[] split = jobDate.split(",");
                        map.put("startLogTime", split[0]);
                        if (split.length > 1) {
                            map.put("endLogTime", split[1]);
                        }
                    }
                    startAty(LogFillActivity.class, map);
                    break;

            }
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
     * Deletes one entry by appending its id to the delete path and sending an empty body; a null
     * entry is ignored.
     */
    final void deleteLog(HistoryLogBean.DataDTO.ListDTO info) {
        if (info == null) return;
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(this));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        HashMap<String, Object> infoMap = new HashMap<>();
        OkGoUtils.getInstance().UserDelete("https://worklog.portal.example/api-gateway/coll-api/app/log/del" + "/" + info.getId(), headers, infoMap, "", "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                // The dialog appears when the request starts loading and is kept in the shared
                // field so that each callback can dismiss it.
                dialog = new ProgressDialog(mContext);
                dialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess(String result) {
                if (dialog != null) dialog.dialogDismiss();
                RespondBean respondBean = GsonUtils.json2Bean(result, RespondBean.class);
                // An unparsable reply ends here, with the dialog closed and no message shown.
                if (respondBean == null) return;
                if (StatusCodeUtils.isSuccess(respondBean.getCode())) {
                    // remove(Object) drops the first element equal to info, which is the entry
                    // object taken from this list, so the list and the screen stay in step.
                    historyLogBeans.remove(info);
                    historyLogAdapter.notifyDataSetChanged();
                    ToastUtils.getInstance().toast("已删除");
                } else {
                    // On any other code the server's message is shown and the list is kept as it
                    // is.
                    ToastUtils.getInstance().toast(respondBean.getMsg());
                }
            }


            @Override
            public void onError(String msg) {
                super.onError(msg);
                if (dialog != null) dialog.dialogDismiss();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                if (dialog != null) dialog.dialogDismiss();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // The dialog is closed first because deleteLog starts the whole delete again and
                // shows a new dialog of its own.
                if (dialog != null) dialog.dialogDismiss();
                deleteLog(info);
            }
        });
    }
}
