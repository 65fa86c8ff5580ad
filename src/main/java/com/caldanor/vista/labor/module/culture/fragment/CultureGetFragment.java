/*
 * Shows a paged, pull-to-refresh list of CultureActivityBean records from its own server endpoint
 * and opens the activity detail screen for a tapped row, marking the source as "2". Pull-down
 * reloads page 1 and pull-up asks for the next page, and both run initData. Its callback replaces
 * arrayList on page 1 or appends to it, then closes the refresh or load-more indicator. The page
 * field is shared by the listeners and the callbacks, and is stepped back when a later page fails
 * or is empty.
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
import com.caldanor.vista.labor.module.culture.activity.CultureActivityDetailActivity;
import com.caldanor.vista.labor.module.culture.adapter.CultureActivityAdapter;
import com.caldanor.vista.labor.module.culture.model.CultureActivityBean;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.lzy.okgo.model.HttpHeaders;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CultureGetFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private CultureActivityAdapter cultureActivityAdapter;
    /**
     * List behind the adapter and behind the click handler's lookup by position; its rows change
     * only in onSuccess.
     */
    private ArrayList<CultureActivityBean.DataDTO.RecordsDTO> arrayList;
    /**
     * 1-based page sent in each body; pageSize stays 10, so a full page adds 10 rows.
     */
    private int page = 1;
    private int pageSize = 10;

    public static CultureGetFragment getInstance() {
        return new CultureGetFragment();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_culture_getk;
    }

    @Override
    public void initView() {

        arrayList=new ArrayList<>();
        cultureActivityAdapter = new CultureActivityAdapter(R.layout.item_culture_layout, arrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(cultureActivityAdapter);
        // Triggers a refresh; the refresh listener set next fetches page 1.
        smartRefresh.autoRefresh();
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            // Resetting to 1 makes the callback clear the old rows before adding the new ones.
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
        cultureActivityAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The detail screen gets the record's id and "2"; CultureActivityFragment opens it
            // with "1" instead.
            CultureActivityBean.DataDTO.RecordsDTO recordsDTO=arrayList.get(position);
            HashMap<String, Object> map = new HashMap<>();
            map.put("activityId", recordsDTO.getId());
            map.put("from", "2");
            startAty(CultureActivityDetailActivity.class, map);
        });
    }

    private void initData() {
        HttpHeaders headers = new HttpHeaders();
        // Headers hold the saved user token, a JSON content type and a uuid from Utils; the JSON
        // body has just page and pageSize.
        headers.put("Authorization", UserInfoManager.getUserToken(getContext()));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());

        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);

        String mapToJson = Utils.mapToJson(map);
        OkGoUtils.getInstance().UserPostJson("https://gateway.example/api-gateway/labor-cp/api/app/verification/activity/ticket/list", headers, null, "v1", mapToJson, new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                Log.e("admin", "所有数据======: " + data);
                CultureActivityBean cultureActivityBean = GsonUtils.json2Bean(data, CultureActivityBean.class);
                boolean loaded = false;
                // A null bean or a code other than "P00000" is treated like an empty result: no
                // rows change, and page 1 shows the empty-state page.
                if (cultureActivityBean != null && "P00000".equals(cultureActivityBean.getCode())) {
                    if (cultureActivityBean.getData() != null && cultureActivityBean.getData().getRecords() != null && !cultureActivityBean.getData().getRecords().isEmpty()) {
                        List<CultureActivityBean.DataDTO.RecordsDTO> recordsDTOList = cultureActivityBean.getData().getRecords();
                        // Only page 1 clears the list. For example, after two full pages (20 rows)
                        // a refresh leaves just the 10 or fewer rows returned, while a third page
                        // would append up to 10 more.
                        if (page == 1) {
                            arrayList.clear();
                        }
                        arrayList.addAll(recordsDTOList);
                        cultureActivityAdapter.notifyDataSetChanged();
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
                // page still holds the value that was sent, so a refresh closes the header and any
                // later page closes the footer, stepping back one when loaded is false.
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
                // Rows already shown stay as they were; a failed load-more of page 4 sets page
                // back to 3.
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
                // Token errors send page 1 again straight away; when page was already 1, nothing
                // is closed here, and the refresh indicator waits for that new request.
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
