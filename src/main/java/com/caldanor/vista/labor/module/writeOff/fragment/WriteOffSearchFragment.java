/*
 * Shows a store's write-off records in a paged list and filters them by a search text. The type
 * argument picks the data: 0 and 1 read ticket use records from one endpoint with server type 2 or
 * 1, and 2 reads mall goods. Pull-to-refresh sets page to 1 and replaces the list. Load-more first
 * advances page and then appends the next page. Both flows share the page, input and list fields.
 * Tapping a row opens a record list activity with that row's ids and the store id.
 */
package com.caldanor.vista.labor.module.writeOff.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.writeOff.activity.WriteOffGoodsRecordListActivity;
import com.caldanor.vista.labor.module.writeOff.activity.WriteOffRecordListActivity;
import com.caldanor.vista.labor.module.writeOff.adapter.WriteOffGoodsItemV2Adapter;
import com.caldanor.vista.labor.module.writeOff.adapter.WriteOffItemAdapter;
import com.caldanor.vista.labor.module.writeOff.bean.WriteOffGoodsHistoryV2Bean;
import com.caldanor.vista.labor.module.writeOff.bean.WriteOffHistoryBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WriteOffSearchFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Only one of the two adapters is created, chosen by type in initView; the other stays null,
     * so any use of an adapter must follow the same type test.
     */
    private WriteOffItemAdapter writeOffItemAdapter;
    private WriteOffGoodsItemV2Adapter writeOffGoodsItemAdapter;

    /**
     * 0 requests server ticket type 2 and sends an activity id on tap, 1 requests server ticket
     * type 1, 2 requests goods; any other value goes to the goods adapter but loads nothing.
     */
    private int type = 0;
    private String input = "";
    /**
     * Each list is cleared and refilled in place, never replaced, because its adapter was built
     * around this exact list instance and only gets notifyDataSetChanged.
     */
    private List<WriteOffHistoryBean.DataBean.RecordsBean> data = new ArrayList<>();
    private List<WriteOffGoodsHistoryV2Bean.DataBean.ListBean> dataGoods = new ArrayList<>();

    /**
     * Page size, sent as "limit" to the ticket endpoint and as "pageSize" to the goods endpoint.
     */
    private int limit = 10;
    /**
     * 1-based page number. It is read by every request method and written by refresh, load-more,
     * search and the retry paths.
     */
    private int page = 1;
    private String storeId = "";

    @Override
    public int initLayout() {
        return R.layout.fragment_write_off;
    }

    @Override
    public void initView() {
        // Without arguments the fragment keeps type 0 and an empty input and store id.
        if (getArguments()!=null){
            type = getArguments().getInt("type");
            input = getArguments().getString("input");
            storeId = getArguments().getString("storeId");
        }
        Utils.hideSmartFreshFooter(classicsFooter);
        smartRefresh.autoRefresh();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (type == 0 || type == 1) {
            //代表请求的是票券
            writeOffItemAdapter = new WriteOffItemAdapter(R.layout.adapter_write_off_item, data);
            recyclerView.setAdapter(writeOffItemAdapter);
        } else {
            writeOffGoodsItemAdapter = new WriteOffGoodsItemV2Adapter(R.layout.adapter_write_off_goods_item_v2, dataGoods);
            recyclerView.setAdapter(writeOffGoodsItemAdapter);
        }

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request because loadMore and loadGoodsMore read
                // the page number from this field.
                page = page + 1;
                if (type == 0) loadMore(2);
                else if (type == 1) loadMore(1);
                else if (type == 2) loadGoodsMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts at the first page, so the success path replaces the list
                // instead of appending to it.
                page = 1;
                initData();
            }
        });

        // Uses the same type test as the adapter setup above, so the listener always lands on the
        // adapter that was actually created.
        if (type == 0 || type == 1) writeOffItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> map = new HashMap<>();
                // Type 0 also sends the row's activity id with type "2"; type 1 sends only type
                // "1". Both send the ticket id and the store id.
                if (type == 0) {
                    map.put("activityId", data.get(position).getActivity_id());
                    map.put("type", "2");
                } else if (type == 1) {
                    map.put("type", "1");
                }
                map.put("ticketId", data.get(position).getId());
                map.put("storeId", storeId);
                startAty(WriteOffRecordListActivity.class, map);
            }
        });
        else writeOffGoodsItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> map = new HashMap<>();
                // A goods row is identified by its code, which is passed on as commodityId.
                map.put("commodityId", dataGoods.get(position).getCode());
                map.put("storeId", storeId);
                startAty(WriteOffGoodsRecordListActivity.class, map);
            }
        });
    }

    private void initData() {
        if (type == 0) {
            //核销的是活动产品票券
            initUseHistory(2);
        } else if (type == 1) {
            //核销的是周边商城票券
            initUseHistory(1);
        } else if (type == 2) {
            //核销的是周边商城商品
            initUserGoodsHistory();
        }
    }

    /**
     * A new search starts again at page 1.
     */
    public void searchData(String input) {
        this.input = input;
        page = 1;
        // Loads directly, without starting the refresh animation, but the callbacks still call
        // finishRefresh and update load-more as a refresh would.
        initData();
    }

    /**
     * The parameter type hides the field of the same name and holds the server ticket type (2 or
     * 1), not the fragment's type.
     */
    private void initUseHistory(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        map.put("type", type);
        map.put("storeId", storeId);
        // The ticketName filter is sent only for a non-empty input, so an empty search lists all
        // records of the store.
        if (!TextUtil.isEmpty(input)) map.put("ticketName", input);
        OkGoUtils.getInstance().Get("https://labor-gateway.example/api-gateway/store-api/api/ticket/use/record/list", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Clears any earlier empty or network layout before this result decides whether to
                // show one again.
                hidePageLayout();
                WriteOffHistoryBean bean = GsonHelper.getInstance().convert(result, WriteOffHistoryBean.class);

                // A null parse, any code other than "P00000", or missing or empty records all show
                // the empty layout; only the else branch touches the list.
                if (bean == null || !"P00000".equals(bean.getCode()) || bean.getData() == null || bean.getData().getRecords() == null || bean.getData().getRecords().isEmpty()) {
                    showPageLayout(R.drawable.icon_empty_activity, "暂无数据");
                } else {
                    data.clear();
                    data.addAll(bean.getData().getRecords());
                    // Here type is the server type, so 2 means the fragment's type 0, whose rows
                    // are shown as activity tickets.
                    if (type == 2) writeOffItemAdapter.setIsActivity(true);
                    writeOffItemAdapter.notifyDataSetChanged();

                    // When the current page is the last, load-more is turned off entirely.
                    // Otherwise load-more is turned on again and the no-more-data state from an
                    // earlier load is cleared.
                    if (bean.getData().getPages() == bean.getData().getCurrent())
                        smartRefresh.setEnableLoadMore(false);
                    else { smartRefresh.setEnableLoadMore(true); smartRefresh.setNoMoreData(false); }
                }
                // Runs in both branches, so the refresh spinner stops whether or not data arrived.
                smartRefresh.finishRefresh();
            }


            @Override
            public void onError(String result) {
                super.onError(result);
                // A server error only stops the spinner; the list and any page layout stay as they
                // were.
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // The retry layout reloads from page 1 with the same server type when tapped.
                showNetLayout(new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        page = 1;
                        initUseHistory(type);
                    }
                });
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Requests page 1 again at once without stopping the spinner, so each further
                // token error starts yet another request.
                page = 1;
                initUseHistory(type);
            }
        });
    }

    /**
     * Works like initUseHistory but for goods: it sends pageSize and name instead of limit and
     * ticketName, and it reads list and pageNum instead of records and current.
     */
    private void initUserGoodsHistory() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", limit);
        map.put("page", page);
        map.put("storeId", storeId);
        if (!TextUtil.isEmpty(input)) map.put("name", input);
        OkGoUtils.getInstance().Get("https://labor-gateway.example/api-gateway/store-api/api/ticket/queryMallGoodsList", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                hidePageLayout();
                WriteOffGoodsHistoryV2Bean bean = GsonHelper.getInstance().convert(result, WriteOffGoodsHistoryV2Bean.class);

                if (bean == null || !"P00000".equals(bean.getCode()) || bean.getData() == null || bean.getData().getList() == null || bean.getData().getList().isEmpty()) {
                    showPageLayout(R.drawable.icon_empty_activity, "暂无数据");
                } else {
                    dataGoods.clear();
                    dataGoods.addAll(bean.getData().getList());
                    writeOffGoodsItemAdapter.notifyDataSetChanged();

                    // For example, with pages 3 and pageNum 3 load-more is turned off; with
                    // pageNum 1 it is turned on and any no-more-data state is cleared.
                    if (bean.getData().getPages().equals(bean.getData().getPageNum()))
                        smartRefresh.setEnableLoadMore(false);
                    else { smartRefresh.setEnableLoadMore(true); smartRefresh.setNoMoreData(false); }
                }

                smartRefresh.finishRefresh();
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                showNetLayout(new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        page = 1;
                        initUserGoodsHistory();
                    }
                });
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                page = 1;
                initUserGoodsHistory();
            }
        });
    }

    /**
     * The parameter is the server ticket type. Unlike initUseHistory, this appends the page to
     * data and ends the load-more state instead of the refresh state.
     */
    private void loadMore(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        map.put("type", type);
        map.put("storeId", storeId);
        if (!TextUtil.isEmpty(input)) map.put("ticketName", input);
        OkGoUtils.getInstance().Get("https://labor-gateway.example/api-gateway/store-api/api/ticket/use/record/list", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                WriteOffHistoryBean bean = GsonHelper.getInstance().convert(result, WriteOffHistoryBean.class);

                // An empty or failed page ends loading and turns load-more off, so no further page
                // is requested until a refresh turns it on again.
                if (bean == null || !"P00000".equals(bean.getCode()) || bean.getData() == null || bean.getData().getRecords() == null || bean.getData().getRecords().isEmpty()) {
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                } else {
                    data.addAll(bean.getData().getRecords());
                    writeOffItemAdapter.notifyDataSetChanged();

                    // For example, pages 4 and current 4 end with the footer's no-more-data state;
                    // current 2 ends normally so the next swipe asks for page 3.
                    if (bean.getData().getPages() == bean.getData().getCurrent())
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    else smartRefresh.finishLoadMore();
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                showNetLayout(new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        // The retry restarts from page 1 through initUseHistory, so the list is
                        // replaced rather than extended.
                        page = 1;
                        initUseHistory(type);
                    }
                });
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error during load-more starts a full reload from page 1 instead of
                // asking for the next page again.
                page = 1;
                initUseHistory(type);
            }
        });
    }

    /**
     * Goods counterpart of loadMore, with the same handling of empty pages, the last page and each
     * error case.
     */
    private void loadGoodsMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", limit);
        map.put("page", page);
        map.put("storeId", storeId);
        if (!TextUtil.isEmpty(input)) map.put("name", input);
        OkGoUtils.getInstance().Get("https://labor-gateway.example/api-gateway/store-api/api/ticket/queryMallGoodsList", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                WriteOffGoodsHistoryV2Bean bean = GsonHelper.getInstance().convert(result, WriteOffGoodsHistoryV2Bean.class);

                if (bean == null || !"P00000".equals(bean.getCode()) ||bean.getData() == null|| bean.getData().getList()==null|| bean.getData().getList().isEmpty()) {
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                } else {
                    dataGoods.addAll(bean.getData().getList());
                    writeOffGoodsItemAdapter.notifyDataSetChanged();

                    // The same last-page test as initUserGoodsHistory: equal pages and pageNum end
                    // with the no-more-data footer.
                    if (bean.getData().getPages().equals(bean.getData().getPageNum()))
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    else smartRefresh.finishLoadMore();
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                showNetLayout(new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        page = 1;
                        initUserGoodsHistory();
                    }
                });
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                page = 1;
                initUserGoodsHistory();
            }
        });
    }
}
