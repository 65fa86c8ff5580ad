/*
 * Shows a paged list of news items for the category passed in as "type", loaded from a search
 * endpoint with pull-to-refresh and load-more. newInstance stores the type in the arguments, and
 * initView reads it back. initView also sets up item spacing, the adapter over the shared inList
 * and the refresh and load-more listeners, then calls setListener. initData requests the current
 * page; its callback replaces or appends rows and rolls the page back on failure. Tapping an item
 * opens its URL in the web screen.
 */
package com.caldanor.vista.labor.module.newjob.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.menu.psychology.bean.PsyLawInformationBean;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.newjob.adapter.ZiAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZiFragment extends BaseFragment {
    @BindView(R.id.ziRecyclerView)
    RecyclerView ziRecyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private String type;
    private int pageSize = 10;    //页数条数
    private int page = 1;    //页数
    private ZiAdapter ziAdapter;
    private List<PsyLawInformationBean.DataBean.ListBean> inList;

    public static ZiFragment newInstance(String type) {
        ZiFragment fragment = new ZiFragment();
        // 传输参数数据
        Bundle bundle = new Bundle();
        // Passing the type through arguments, not a field, lets it survive when Android re-creates
        // the fragment.
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        // Without arguments, type stays null and is still added to the request path.
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        // The dimension is in pixels and is truncated to an int by the cast.
        int dividerHeight = (int) getResources().getDimension(R.dimen.dp_11);
        ziRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only the bottom offset is set, so every item, including the last one, gets the
                // gap below it.
                rect.bottom = dividerHeight;
            }
        });
        // The adapter holds this same list instance, and initData changes it in place.
        inList = new ArrayList<>();
        ziRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        ziAdapter = new ZiAdapter(R.layout.item_work_infor_layout, inList);
        ziRecyclerView.setAdapter(ziAdapter);
        smartRefresh.autoRefresh();
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            initData();
        });
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            // page is raised before the request; the failure callbacks lower it again.
            page = page + 1;
            initData();
        });
        setListener();
    }

    private void setListener() {
        ziAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes inList directly. The item's URL and a fixed title are passed
            // through TextUtil.isEmptyConvert, and sharing and collecting are turned off.
            PsyLawInformationBean.DataBean.ListBean listBean = inList.get(position);
            Map<String, Object> objectMap = new HashMap<>();
            objectMap.put("link", TextUtil.isEmptyConvert(listBean.getUrl()));
            objectMap.put("titleName", TextUtil.isEmptyConvert("资讯详情"));
            objectMap.put("hasShare", false);
            objectMap.put("hasCollect", false);
            startAty(WebLinkActivity.class, objectMap);
        });
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_zi;
    }


    private void initData() {
        Map<String, Object> map = new HashMap<>();
        // The page size, the page number and the selected labor organization id are sent, while
        // the category type becomes the last path segment.
        map.put("limit", pageSize);
        map.put("page", page);
        map.put("oId", TextUtil.isEmptyConvert(UserInfoManager.getCheckLaborId(getContext())));
        // No headers are sent with this request.
        OkGoUtils.getInstance().Get("https://search.labor.example/api-gateway/es-api/search/news/" + type, null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                hidePageLayout();
                PsyLawInformationBean bean = GsonUtils.json2Bean(result, PsyLawInformationBean.class);
                // A response is used only if it parsed, its code equals "P00000" and its list is
                // non-empty.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null && bean.getData().getList() != null && !bean.getData().getList().isEmpty()) {
                    //加载数据成功
                    if (page == 1) {
                        // Clearing on page 1 makes a refresh replace the rows, while later pages
                        // append.
                        inList.clear();
                    }
                    inList.addAll(bean.getData().getList());
                    ziAdapter.notifyDataSetChanged();
                } else {
                    // The empty-state layer is shown only for page 1; an empty later page leaves
                    // the rows as they are.
                    if (page == 1)
                        showPageLayout(R.drawable.icon_empty_activity, "暂无数据");
                }
                // The page number decides whether the refresh or the load-more animation ends.
                if (page == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                if (page == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                    // For example, a failed load of page 3 sets page back to 2, so the next
                    // pull-up asks for page 3 again.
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
                    // Network failures get the same handling as server errors.
                    page = page - 1;
                }
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // After the base token handling, the same page is requested again.
                initData();
            }
        });
    }
}
