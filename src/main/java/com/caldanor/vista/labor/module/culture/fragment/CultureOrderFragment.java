/*
 * Shows a paged, pull-to-refresh list of order records (CultureOrderBean) from the server, each
 * row with a state badge, and opens an order detail screen for a tapped row. Pull-down reloads
 * page 1 and pull-up asks for the next page; both run initData. Its callback replaces arrayList on
 * page 1 or appends to it before closing the matching indicator. Unlike the two activity lists, a
 * tap hands the detail screen the record's own field values instead of an id. The page field is
 * shared by the listeners and the callbacks, and is stepped back when a later page fails or comes
 * back empty.
 */
package com.caldanor.vista.labor.module.culture.fragment;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.culture.activity.CultureOrderDetailActivity;
import com.caldanor.vista.labor.module.culture.adapter.CultureOrderAdapter;
import com.caldanor.vista.labor.module.culture.model.CultureOrderBean;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.lzy.okgo.model.HttpHeaders;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CultureOrderFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private CultureOrderAdapter cultureOrderAdapter;
    /**
     * Rows behind cultureOrderAdapter; the click handler reads the tapped record from here by
     * position.
     */
    private ArrayList<CultureOrderBean.DataDTO.RecordsDTO> arrayList;
    /**
     * 1-based page in each request body; pageSize stays 10 throughout.
     */
    private int page = 1;
    private int pageSize = 10;

    public static CultureOrderFragment getInstance() {
        return new CultureOrderFragment();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_culture_order;
    }

    @Override
    public void initView() {
        arrayList=new ArrayList<>();
        cultureOrderAdapter = new CultureOrderAdapter(R.layout.item_culture_order_layout, arrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(cultureOrderAdapter);
        // Starts a refresh; page 1 is then loaded by the refresh listener registered below.
        smartRefresh.autoRefresh();
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            // A page of 1 is the signal for the callback to clear arrayList before adding rows.
            page = 1;
            initData();
        });
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            // The page number is raised before the request is sent and lowered again when the
            // load-more fails or returns no rows, so the next try asks for the same page.
            page = page + 1;
            initData();
        });
        setListener();
    }

    private void setListener() {
        cultureOrderAdapter.setOnItemClickListener((adapter, view, position) -> {
            CultureOrderBean.DataDTO.RecordsDTO recordsDTO=arrayList.get(position);

            // Eight fields are copied by name from the record into the map passed to startAty, so
            // the detail screen is handed the row's values rather than an id to look up; a null
            // field is put in as null.
            HashMap<String, Object> map = new HashMap<>();
            map.put("userName", recordsDTO.getUserName());
            map.put("userPhone", recordsDTO.getUserPhone());
            map.put("laborName", recordsDTO.getLaborName());
            map.put("personNum", recordsDTO.getPersonNum());
            map.put("createTime", recordsDTO.getCreateTime());
            map.put("courtName", recordsDTO.getCourtName());
            map.put("scene", recordsDTO.getScene());
            map.put("placeName", recordsDTO.getPlaceName());
            startAty(CultureOrderDetailActivity.class, map);
        });
    }

    private void initData() {
        HttpHeaders headers = new HttpHeaders();
        // Same header set as the activity lists: the saved user token, a JSON content type and a
        // uuid from Utils, with page and pageSize as the only body fields.
        headers.put("Authorization", UserInfoManager.getUserToken(getContext()));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());

        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);

        String mapToJson = Utils.mapToJson(map);
        OkGoUtils.getInstance().UserPostJson("https://gateway.example/api-gateway/labor-cp/api/app/verification/reserve/list", headers, null, "v1", mapToJson, new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                Log.e("admin", "所有数据======: " + data);
                CultureOrderBean cultureOrderBean = GsonUtils.json2Bean(data, CultureOrderBean.class);
                boolean loaded = false;
                // Rows are taken only from a non-null bean with code "P00000"; any other outcome
                // leaves arrayList as it was and, on page 1, shows the empty-state page.
                if (cultureOrderBean != null && "P00000".equals(cultureOrderBean.getCode())) {
                    if (cultureOrderBean.getData() != null && cultureOrderBean.getData().getRecords() != null && !cultureOrderBean.getData().getRecords().isEmpty()) {
                        List<CultureOrderBean.DataDTO.RecordsDTO> recordsDTOList = cultureOrderBean.getData().getRecords();
                        // Page 1 replaces and later pages append: after pages 1 and 2 (up to 20
                        // rows), pulling up for page 3 adds at most 10 more, while a refresh
                        // leaves only the new first page.
                        if (page == 1) {
                            arrayList.clear();
                        }
                       arrayList.addAll(recordsDTOList);
                        cultureOrderAdapter.notifyDataSetChanged();
                        loaded = true;
                    } else {
                        if (page == 1) {
                            showPageLayout(R.drawable.icon_empty_activity, "暂无数据");
                        }
                    }
                } else {
                    if (page == 1) {
                        showPageLayout(R.drawable.icon_empty_activity, "暂无数据");
                    }

                }
                // The page value that was sent picks the indicator to close. For a load-more,
                // loaded being false means no rows arrived, so page steps back, for example from 3
                // to 2.
                if (page == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                    if (!loaded) {
                        page = page - 1;
                    }
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // A failed refresh keeps the rows already shown; a failed load-more closes the
                // footer and returns page to its previous value.
                if (page == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                    page = page - 1;
                }
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                if (page == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                    page = page - 1;
                }
            }

            @Override
            public void onErrorToken() {
                // Token errors send page 1 again straight away; if the failing call was page 1,
                // nothing is closed here, and the refresh indicator waits for that new request to
                // finish.
                super.onErrorToken();
                if (page != 1) {
                    smartRefresh.finishLoadMore();
                }
                page = 1;
                initData();
            }
        });
    }
}
