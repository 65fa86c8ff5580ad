/*
 * Shows a paged list of teachers fetched from a remote endpoint, with pull-to-refresh and
 * load-more. initView wires the RecyclerView and its adapter to the shared dtoList and registers
 * the refresh listener. It then starts a refresh, whose onRefresh resets page to 1 and calls
 * initNewData. initNewData requests the current page; its callback replaces the list on page 1 or
 * appends on later pages, then ends whichever animation is running. Tapping a row opens the
 * teacher details screen, and tapping the ask button opens the consultation form, but only for
 * members.
 */
package com.caldanor.vista.labor.module.newjob.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.menu.entrepreneurship.activity.EntrepreneurshipTeacherDetailsActivity;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.newjob.activity.SubmitNewActivity;
import com.caldanor.vista.labor.module.newjob.adapter.DaoAdapter;
import com.caldanor.vista.labor.module.newjob.model.DaoBean;
import com.lzy.okgo.model.HttpHeaders;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeacherFragment extends BaseFragment {
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private DaoAdapter daoAdapter;
    private int limit = 10;    //页数条数
    private int page = 1;    //页数
    /**
     * The adapter renders this same list instance, and the callbacks change it in place before
     * notifying the adapter, so it must not be reassigned after initView.
     */
    private List<DaoBean.DataDTO.ListDTO> dtoList;//导师集合

    public static TeacherFragment newInstance() {
        return new TeacherFragment();
    }

    @Override
    public void initView() {
        dtoList = new ArrayList<>();
        // 必须，否则不显示
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Utils.hideSmartFreshFooter(classicsFooter);
        daoAdapter = new DaoAdapter(R.layout.activity_entrepreneur_list_item, dtoList);
        recyclerView.setAdapter(daoAdapter);
        // position indexes dtoList directly, so it stays valid only while the adapter shows
        // exactly this list; the teacher code is passed under the key "userId".
        daoAdapter.setOnItemClickListener((adapter, view, position) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("id", dtoList.get(position).getId());
            map.put("userId", dtoList.get(position).getTeacherCode());
            startAty(EntrepreneurshipTeacherDetailsActivity.class, map);
        });
        daoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the ask button is handled; without a stored member id the user gets a toast and
            // no screen opens.
            if (view.getId() == R.id.tv_ask) {//立即咨询
                if (TextUtil.isEmpty(UserInfoManager.getMemberId(getContext()))) {
                    ToastUtils.getInstance().toast(getString(R.string.you_are_not_member));
                } else {
                    Map<String, Object> map = new HashMap<>();
                    // The id is converted to a String here, while the details screen above
                    // receives the raw value.
                    map.put("id", String.valueOf(dtoList.get(position).getId()));
                    map.put("tag", 4);
                    map.put("consultType", "1");
                    map.put("title", "导师咨询");
                    map.put("workTeacherId", dtoList.get(position).getTeacherCode());
                    map.put("workTeacherName", dtoList.get(position).getName());
                    startAty(SubmitNewActivity.class, map);
                }
            }
        });
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request; the failure callbacks lower it again so a
                // failed load-more can be retried.
                page = page + 1;
                initNewData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                initNewData();
            }
        });
        // This is called after the listener is registered, so the first load goes through
        // onRefresh with page 1.
        smartRefresh.autoRefresh();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_teacher;
    }

    //加载导师列表
    private void initNewData() {
        HttpHeaders headers = new HttpHeaders();
        // Each request carries the user token, a JSON content type and the device UUID from Utils.
        headers.put("Authorization", UserInfoManager.getUserToken(getContext()));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        Map<String, Object> map = new HashMap<>();
        // Only the page number and the selected labor organization id from UserInfoManager are
        // sent as query values.
        map.put("page", page);
        map.put("organId", UserInfoManager.getCheckLaborId(getContext()));
        OkGoUtils.getInstance().UserGet("https://portal.labor.example/api-gateway/employ-api/app/consult/teacher/list", headers, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                // Any empty-state layer is hidden first; it is shown again below only if page 1
                // returns no rows.
                hidePageLayout();
                DaoBean bean = GsonUtils.json2Bean(result, DaoBean.class);
                // A response is used only if it parsed, its code equals "P00000" and its list is
                // non-empty; anything else falls to the empty branch.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null && bean.getData().getList() != null && !bean.getData().getList().isEmpty()) {
                    // Clearing on page 1 makes a refresh replace the rows, while later pages
                    // append. For example, after loading pages 1 to 3, a pull-down sets page to 1
                    // and leaves only the new first page.
                    if (page == 1) dtoList.clear();
                    dtoList.addAll(bean.getData().getList());
                    daoAdapter.notifyDataSetChanged();
                } else {
                    // An empty later page shows nothing and leaves the existing rows as they are.
                    if (page == 1)
                        showPageLayout(R.drawable.icon_empty_activity, "暂无数据");
                }
                // The page number tells which gesture started this request, so it decides which
                // animation to end.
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
                    // Rolling page back means a failed load of page 2 returns page to 1, so the
                    // next pull-up asks for page 2 again.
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
                    // Network failures get the same handling as server errors.
                    smartRefresh.finishLoadMore();
                    page = page - 1;
                }
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // After the base token handling, the same page is requested again.
                initNewData();
            }
        });
    }

}
