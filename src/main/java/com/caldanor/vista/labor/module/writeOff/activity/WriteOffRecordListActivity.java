/*
 * Shows the paged write-off records for one ticket. Each request carries the ticket id, type and
 * store id from the launching intent, plus an activity id when one was passed. initView builds the
 * list on a data list shared with the adapter and starts a refresh. onRefresh sets page to 1 and
 * initData replaces the list; onLoadMore raises page and loadMore appends the next page. Both
 * requests send the same parameter map through UpJson and treat a page as the last when pages
 * equals current.
 */
package com.caldanor.vista.labor.module.writeOff.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.writeOff.adapter.WriteOffRecordItemAdapter;
import com.caldanor.vista.labor.module.writeOff.bean.WriteOffHistoryDetailsBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 核销详情
 */
public class WriteOffRecordListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_count_1)
    TextView tvCount1;
    @BindView(R.id.tv_count_2)
    TextView tvCount2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private WriteOffRecordItemAdapter writeOffRecordItemAdapter;
    /**
     * Backing list given to the adapter; it is only cleared and added to, so the adapter keeps the
     * same instance.
     */
    private List<WriteOffHistoryDetailsBean.DataBean.RecordsBean> data = new ArrayList<>();

    /**
     * Stays empty unless the intent carries an activityId, and an empty value is left out of the
     * request.
     */
    private String activityId = "";
    private String type = "";
    /**
     * Falls back to 0 when the intent has no ticketId extra.
     */
    private Long ticketId;
    private String storeId = "";
    /**
     * One-based page last requested; raised before loadMore and lowered again when that request
     * fails.
     */
    private int page = 1;
    private int limit = 10;

    @Override
    public int initLayout() {
        return R.layout.activity_write_off_record_list;
    }

    @Override
    public void initView() {
        tvTitle.setText("核销详情");

        Utils.hideSmartFreshFooter(classicsFooter);
        type = getIntent().getStringExtra("type");
        ticketId = getIntent().getLongExtra("ticketId",0L);
        storeId = getIntent().getStringExtra("storeId");

        // The hasExtra check keeps the empty default, instead of null, when no activityId was
        // passed.
        if(getIntent().hasExtra("activityId")){
            activityId = getIntent().getStringExtra("activityId");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        writeOffRecordItemAdapter = new WriteOffRecordItemAdapter(R.layout.adapter_write_off_records_item,data);
        recyclerView.setAdapter(writeOffRecordItemAdapter);

        // Starts a refresh that leads to initData through the onRefresh callback set just below.
        smartRefresh.autoRefresh();
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page += 1;
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }
        });
    }

    /**
     * Requests page number page of the records and, on a usable response, replaces the list;
     * reached from onRefresh, the network retry and token errors.
     */
    private void initData(){
        Map<String,Object> map = new HashMap<>();
        // activityId is added only when non-empty; the other five keys are always sent, with
        // ticketId possibly 0.
        if(!TextUtil.isEmpty(activityId)){
            map.put("activityId",activityId);
        }
        map.put("limit",limit);
        map.put("page",page);
        map.put("ticketId",ticketId);
        map.put("type",type);
        map.put("storeId",storeId);
        OkGoUtils.getInstance().UpJson("https://labor-union.example/api-gateway/store-api/api/ticket/use/record/details", map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                hidePageLayout();
                WriteOffHistoryDetailsBean writeOffHistoryDetailsBean = GsonHelper.getInstance().convert(data,WriteOffHistoryDetailsBean.class);
                // A usable response needs a parsed body, the code "P00000", a data object and a
                // non-empty records list; otherwise the empty layout is shown.
                if(writeOffHistoryDetailsBean != null && "P00000".equals(writeOffHistoryDetailsBean.getCode()) && writeOffHistoryDetailsBean.getData() != null && writeOffHistoryDetailsBean.getData().getRecords() != null && !writeOffHistoryDetailsBean.getData().getRecords().isEmpty()){
                    WriteOffRecordListActivity.this.data.clear();
                    WriteOffRecordListActivity.this.data.addAll(writeOffHistoryDetailsBean.getData().getRecords());
                    writeOffRecordItemAdapter.notifyDataSetChanged();
                    // Compares the total page count with the page returned in current. For
                    // example, pages 2 and current 1 keep load-more on and clear the no-more-data
                    // flag, while pages 1 and current 1 switch it off.
                    if(writeOffHistoryDetailsBean.getData().getPages() == writeOffHistoryDetailsBean.getData().getCurrent()){
                        smartRefresh.setEnableLoadMore(false);
                    }else {
                        smartRefresh.setEnableLoadMore(true);
                        smartRefresh.setNoMoreData(false);
                    }
                }else{
                    showPageLayout(R.drawable.icon_empty_activity,"暂无数据",false);
                }
                // Ends the refresh in both branches; onError and onErrorNet end it too, while
                // onErrorToken leaves it to the repeated initData.
                smartRefresh.finishRefresh();
            }

            @Override
            public void onError(String data) {
                super.onError(data);
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        // The retry goes back to page 1 and replaces the list.
                        page = 1;
                        initData();
                    }
                });
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                initData();
            }
        });
    }

    /**
     * Requests the page already raised by onLoadMore with the same parameters as initData and
     * appends the records.
     */
    private void loadMore(){
        Map<String,Object> map = new HashMap<>();
        if(!TextUtil.isEmpty(activityId)){
            map.put("activityId",activityId);
        }
        map.put("limit",limit);
        map.put("page",page);
        map.put("ticketId",ticketId);
        map.put("type",type);
        map.put("storeId",storeId);
        OkGoUtils.getInstance().UpJson("https://labor-union.example/api-gateway/store-api/api/ticket/use/record/details", map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                WriteOffHistoryDetailsBean writeOffHistoryDetailsBean = GsonHelper.getInstance().convert(data,WriteOffHistoryDetailsBean.class);
                if(writeOffHistoryDetailsBean != null && "P00000".equals(writeOffHistoryDetailsBean.getCode()) && writeOffHistoryDetailsBean.getData() != null && writeOffHistoryDetailsBean.getData().getRecords() != null && !writeOffHistoryDetailsBean.getData().getRecords().isEmpty()){
                   WriteOffRecordListActivity.this.data.addAll(writeOffHistoryDetailsBean.getData().getRecords());
                    writeOffRecordItemAdapter.notifyDataSetChanged();
                    if(writeOffHistoryDetailsBean.getData().getPages() == writeOffHistoryDetailsBean.getData().getCurrent()){
                        // Finishing with no-more-data on the last page stops further load-more
                        // requests.
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    }else {
                        smartRefresh.finishLoadMore();
                    }
                }else{
                    // An empty or failed page also disables load-more until initData enables it
                    // again.
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(String data) {
                super.onError(data);
                // Undoes the increment from onLoadMore so the same page is asked for next time,
                // e.g. a failed page 2 leaves page at 1.
                page -= 1;
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        page = 1;
                        initData();
                    }
                });
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error restarts the whole list from page 1 instead of retrying this page.
                page = 1;
                initData();
            }
        });
    }

    /**
     * Only the back view is bound here; it closes the screen through finishAty.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }
}
