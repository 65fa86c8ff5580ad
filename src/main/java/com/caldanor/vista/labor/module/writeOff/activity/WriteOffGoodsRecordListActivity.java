/*
 * Pages through the write-off records of one commodity at one store, showing the user and time of
 * each. The pull-to-refresh layout drives paging: refresh resets page to 1, load-more increments
 * it, and both call initData. initData reads the shared page field when it builds the request and
 * again when the reply arrives, to decide whether to replace or append. The server's pages and
 * pageNum values decide whether load-more stays enabled. Every outcome finishes both refresh and
 * load-more, so the spinners stop whichever action started the call.
 */
package com.caldanor.vista.labor.module.writeOff.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.writeOff.adapter.WriteOffGoodsRecordItemAdapter;
import com.caldanor.vista.labor.module.writeOff.bean.WriteOffGoodsRecordBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品核销记录
 * 参数：commodityId 商品编码，storeId 门店id
 */
public class WriteOffGoodsRecordListActivity extends BaseActivity {
    private SmartRefreshLayout smartRefresh;
    private WriteOffGoodsRecordItemAdapter writeOffGoodsRecordItemAdapter;
    private List<WriteOffGoodsRecordBean.DataBean.ListBean> data = new ArrayList<>();

    private String commodityId = "";
    private String storeId = "";
    /**
     * The current page number, starting at 1. limit is sent as pageSize.
     */
    private int page = 1;
    private int limit = 10;

    @Override
    public int initLayout() {
        return R.layout.activity_write_off_goods_record_list;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("核销详情");
        findViewById(R.id.iv_back).setOnClickListener(v -> finishAty());
        commodityId = getIntent().getStringExtra("commodityId");
        storeId = getIntent().getStringExtra("storeId");

        smartRefresh = findViewById(R.id.smartRefresh);
        Utils.hideSmartFreshFooter((ClassicsFooter) findViewById(R.id.classicsFooter));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        writeOffGoodsRecordItemAdapter = new WriteOffGoodsRecordItemAdapter(R.layout.adapter_write_off_records_item, data);
        recyclerView.setAdapter(writeOffGoodsRecordItemAdapter);

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page number is set before the request, so initData sends it and the
                // reply handler sees a value other than 1 and appends.
                page += 1;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }
        });
        // autoRefresh triggers onRefresh, so the first page loads through the same path as a
        // manual pull.
        smartRefresh.autoRefresh();
    }

    /**
     * 第一页替换列表，之后的页追加
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", limit);
        map.put("page", page);
        map.put("commodityId", commodityId);
        map.put("storeId", storeId);
        OkGoUtils.getInstance().Get("https://app.union.example/api-gateway/store-api/api/ticket/queryMallOrderList", null, map, "v1", new OnResultListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Removes any earlier empty or network-error layout before this result decides
                // what to show.
                hidePageLayout();
                WriteOffGoodsRecordBean bean = GsonHelper.getInstance().convert(result, WriteOffGoodsRecordBean.class);
                // Only a success code with a non-null, non-empty list counts as data. Any other
                // reply falls through to the two branches below, chosen by whether this was the
                // first page.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null && bean.getData().getList() != null && !bean.getData().getList().isEmpty()) {
                    if (page == 1) {
                        data.clear();
                    }
                    data.addAll(bean.getData().getList());
                    writeOffGoodsRecordItemAdapter.notifyDataSetChanged();
                    // The last page is reached when the server gives no page count, or reports
                    // pageNum equal to pages. For example, pages 3 and pageNum 3 turns load-more
                    // off, while pages 3 and pageNum 2 leaves it on. equals compares the boxed
                    // values by value.
                    boolean last = bean.getData().getPages() == null || bean.getData().getPages().equals(bean.getData().getPageNum());
                    smartRefresh.setEnableLoadMore(!last);
                } else if (page == 1) {
                    showPageLayout(R.drawable.icon_empty_activity, "暂无数据", false);
                } else {
                    smartRefresh.setEnableLoadMore(false);
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                // A retry from the network-error layout starts again from the first page, so the
                // list is rebuilt.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        hidePageLayout();
                        page = 1;
                        initData();
                    }
                });
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error sends the request again with the same page value.
                initData();
            }
        });
    }
}
