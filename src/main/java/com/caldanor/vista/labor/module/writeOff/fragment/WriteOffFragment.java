/*
 * Shows one of three paged write-off history lists, chosen by the "type" argument. Types 0 and 1
 * load use records with request type 2 and 1, and type 2 loads goods records. A pull-to-refresh
 * sets page to 1 and replaces the shown rows. A load-more advances page first, appends the rows,
 * and steps page back if the request fails. Both paths share page, limit, storeId and the two row
 * lists, so only the adapter matching type ever exists. Tapping a row opens a detail list with the
 * row's ids and storeId.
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

/*核销历史*/
public class WriteOffFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private WriteOffItemAdapter writeOffItemAdapter;
    /**
     * Only 0, 1 and 2 trigger requests; any other value gets the goods adapter, but initData and
     * onLoadMore then do nothing.
     */
    private int type = 0;//0优惠 1票证 2商品
    private WriteOffGoodsItemV2Adapter writeOffGoodsItemAdapter;
    /**
     * Stays empty only when no arguments are given; with arguments but no "storeId" key,
     * Bundle.getString returns null and that is what gets sent.
     */
    private String storeId = "";

    /**
     * These two lists are the backing lists the adapters hold, so they are changed in place and
     * never reassigned; a new list object would not reach the adapter.
     */
    private List<WriteOffHistoryBean.DataBean.RecordsBean> data = new ArrayList<>();
    private List<WriteOffGoodsHistoryV2Bean.DataBean.ListBean> dataGoods = new ArrayList<>();

    /**
     * Page size: sent as "limit" for use records and as "pageSize" for goods.
     */
    private int limit = 10;//每页条数
    private int page = 1;
    /*
     *   初始化布局
     */
    @Override
    public int initLayout() {
        return R.layout.fragment_write_off;
    }

    /*
     * 初始化view
     * */
    @Override
    public void initView() {
        // Bundle.getInt returns 0 for a missing key, so a bundle without "type" falls back to the
        // coupon list.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            storeId = getArguments().getString("storeId");
        }
        Utils.hideSmartFreshFooter(classicsFooter);
        // No request is made directly here; the first page arrives through onRefresh below, which
        // sets page to 1 and calls initData.
        smartRefresh.autoRefresh();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Exactly one adapter is created, and the other field stays null, so every later call on
        // an adapter must be reached only for its matching type.
        if (type == 0 || type == 1) {
            writeOffItemAdapter = new WriteOffItemAdapter(R.layout.adapter_write_off_item, data);
            recyclerView.setAdapter(writeOffItemAdapter);
        } else {
            writeOffGoodsItemAdapter = new WriteOffGoodsItemV2Adapter(R.layout.adapter_write_off_goods_item_v2, dataGoods);
            recyclerView.setAdapter(writeOffGoodsItemAdapter);
        }
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page is advanced before the request. The load-more onError steps it back, so a
                // failed page 3 leaves page at 2 and the next pull asks for 3 again.
                page++;
                // Fragment type maps to the server's request type: 0 becomes 2 and 1 becomes 1.
                if (type == 0) {
                    loadMore(2);
                } else if (type == 1) {
                    loadMore(1);
                } else if (type == 2) {
                    loadGoodsMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }
        });

        if (type == 0 || type == 1) {
            writeOffItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Position indexes data directly, which is valid because the adapter shows
                    // that same list. Type 0 also sends activityId with type "2", type 1 sends
                    // only type "1", and both send the row id as ticketId.
                    Map<String, Object> map = new HashMap<>();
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
        } else {
            writeOffGoodsItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Map<String, Object> map = new HashMap<>();
                    // The goods row's code is passed on as commodityId.
                    map.put("commodityId", dataGoods.get(position).getCode());
                    map.put("storeId", storeId);
                    startAty(WriteOffGoodsRecordListActivity.class, map);
                }
            });
        }
    }
    /**
     * Picks the first-page loader for the current type, with the same 0→2 and 1→1 request mapping
     * as onLoadMore.
     */
    private void initData() {
        if (type == 0) {
            initUseHistory(2);
        } else if (type == 1) {
            initUseHistory(1);
        } else if (type == 2) {
            initUserGoodsHistory();
        }
    }
    //获取优惠券和票据核销历史
    private void initUseHistory(final int type) {
        // The parameter type shadows the field. It is the server's request type (2 or 1), and the
        // retry callbacks below reuse it.
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        map.put("type", type);
        map.put("storeId", storeId);
        OkGoUtils.getInstance().Get("https://gateway.example/api-gateway/store-api/api/ticket/use/record/list", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String responseBody) {
                super.onSuccess(responseBody);
                // Any earlier empty or network page is dropped before the result decides what to
                // show again.
                hidePageLayout();
                WriteOffHistoryBean bean = GsonHelper.getInstance().convert(responseBody, WriteOffHistoryBean.class);
                // Rows are replaced only when the code is "P00000" and the records list is present
                // and non-empty; every other response takes the empty-page branch.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null && bean.getData().getRecords() != null &&
                        !bean.getData().getRecords().isEmpty()) {

                    // Clear then addAll keeps the adapter's list instance while replacing its
                    // contents, so notifyDataSetChanged alone redraws it.
                    data.clear();
                    data.addAll(bean.getData().getRecords());
                    // Request type 2 (fragment type 0) switches the adapter to its activity
                    // display; type 1 leaves that setting as it is.
                    if (type==2){
                        writeOffItemAdapter.setIsActivity(true);
                    }
                    writeOffItemAdapter.notifyDataSetChanged();
                    // Load-more stays on only while pages remain. For example, pages 3 and current
                    // 1 enable it, and setNoMoreData(false) clears a no-more-data footer left from
                    // an earlier pass.
                    if (bean.getData().getPages() == bean.getData().getCurrent()) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                        smartRefresh.setNoMoreData(false);
                    }
                } else {
                    // The old rows in data are not cleared on this path.
                    showPageLayout(R.drawable.icon_empty_activity, "暂无数据");
                }


                // Reached on both branches, so the refresh header always finishes after a parsed
                // reply.
                smartRefresh.finishRefresh();

            }

            @Override
            public void onError(String result) {
                super.onError(result);
                // A server error only stops the spinner; it shows no empty or network page.
                smartRefresh.finishRefresh();

            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // The retry button reloads from page 1 with the same request type.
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
                // After a token error the first page is requested again at once.
                page = 1;
                initUseHistory(type);
            }

        });
    }

    //获取商品核销历史
    private void initUserGoodsHistory() {
        // The goods endpoint takes pageSize and an empty name filter instead of limit and type.
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", limit);
        map.put("page", page);
        map.put("name", "");
        map.put("storeId", storeId);
        OkGoUtils.getInstance().Get("https://gateway.example/api-gateway/store-api/api/ticket/queryMallGoodsList", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();

            }

            @Override
            public void onSuccess(String responseBody) {
                super.onSuccess(responseBody);
                hidePageLayout();
                WriteOffGoodsHistoryV2Bean bean = GsonHelper.getInstance().convert(responseBody, WriteOffGoodsHistoryV2Bean.class);
                // The success test matches the record list's, but reads getList instead of
                // getRecords.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null && bean.getData().getList() != null && !bean.getData().getList().isEmpty()) {

                    dataGoods.clear();
                    dataGoods.addAll(bean.getData().getList());
                    writeOffGoodsItemAdapter.notifyDataSetChanged();
                    // The last page is detected when pages equals pageNum, compared with equals
                    // rather than ==.
                    if (bean.getData().getPages().equals(bean.getData().getPageNum())) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                        smartRefresh.setNoMoreData(false);
                    }
                } else {

                    showPageLayout(R.drawable.icon_empty_activity, "暂无数据");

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
     * 加载更多
     */
    private void loadMore(final int type) {

        // Same query as initUseHistory, but page has already been advanced by onLoadMore.
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        map.put("type", type);
        map.put("storeId", storeId);
        OkGoUtils.getInstance().Get("https://gateway.example/api-gateway/store-api/api/ticket/use/record/list", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String responseBody) {
                super.onSuccess(responseBody);
                WriteOffHistoryBean bean = GsonHelper.getInstance().convert(responseBody, WriteOffHistoryBean.class);
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null && bean.getData().getRecords() != null &&
                        !bean.getData().getRecords().isEmpty()) {
                    // Appends without clearing, so rows from earlier pages stay in place.
                    data.addAll(bean.getData().getRecords());
                    writeOffItemAdapter.notifyDataSetChanged();
                    if (bean.getData().getPages() == bean.getData().getCurrent()) {
                        // On the last page the footer ends in its no-more-data state, which blocks
                        // further loads until a refresh resets it.
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.finishLoadMore();

                    }
                } else {
                    // An empty or failed page switches load-more off and keeps page at its
                    // advanced value, because only onError steps it back.
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                // Rolls back the increment made in onLoadMore so the same page is requested next
                // time.
                page--;
                smartRefresh.finishLoadMore();

            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // The retry does not repeat this page; it resets to page 1 and replaces the list
                // through the first-page loader.
                showNetLayout(new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        page = 1;
                        initUseHistory(type);
                    }
                });
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error also restarts from page 1 and replaces the appended rows.
                page = 1;
                initUseHistory(type);
            }

        });
    }
    //加载更多商品核销历史
    private void loadGoodsMore() {

        // Mirrors loadMore for goods, using pageSize and an empty name filter, with page already
        // advanced.
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", limit);
        map.put("page", page);
        map.put("name", "");
        map.put("storeId", storeId);
        OkGoUtils.getInstance().Get("https://gateway.example/api-gateway/store-api/api/ticket/queryMallGoodsList", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();

            }

            @Override
            public void onSuccess(String responseBody) {
                super.onSuccess(responseBody);
                WriteOffGoodsHistoryV2Bean bean = GsonHelper.getInstance().convert(responseBody, WriteOffGoodsHistoryV2Bean.class);
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null && bean.getData().getList() != null && !bean.getData().getList().isEmpty()) {

                    // Appends to dataGoods, the list the goods adapter holds, so earlier pages
                    // stay shown.
                    dataGoods.addAll(bean.getData().getList());
                    writeOffGoodsItemAdapter.notifyDataSetChanged();
                    if (bean.getData().getPages().equals(bean.getData().getPageNum())) {
                       smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                } else {
                    smartRefresh.finishLoadMore();
                    // As in loadMore, page is not stepped back on this path.
                    smartRefresh.setEnableLoadMore(false);

                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                // Undoes the page++ from onLoadMore so the failed goods page is asked for again.
                page--;
                smartRefresh.finishLoadMore();

            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                showNetLayout(new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        // The retry restarts at page 1 through initUserGoodsHistory, which
                        // replaces dataGoods.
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
