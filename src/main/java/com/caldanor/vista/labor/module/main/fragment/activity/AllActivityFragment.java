/*
 * Shows a paged list of activities fetched from a remote list endpoint, filtered by an
 * organization id (laborId). Pull-to-refresh resets page to 1 and calls initData, whose result
 * replaces the list in showData(json). Load-more increments page and calls loadMore, which
 * appends. Tapping ll_choose fetches child-organization lists through initCity and, for one labor
 * code, also initCompany; the loadCity/loadCompany flags make whichever request finishes last open
 * CityChooseDialog. A pick there sets laborId, organ_name and tag, then reloads page 1. The
 * "showActivityAll" broadcast resets the filter, and returning from a detail page bumps that row's
 * browse count.
 */
package com.caldanor.vista.labor.module.main.fragment.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.dialog.CityChooseDialog;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.main.adapter.ActivityListAdapter;
import com.caldanor.vista.labor.module.main.bean.ActivityListBean2;
import com.caldanor.vista.labor.module.menu.union.bean.UnionListBean;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部活动
 */

public class AllActivityFragment extends BaseFragment {

    /**
     * Holds the instance returned by getInstance; once created, every later call returns this same
     * object.
     */
    private static AllActivityFragment activityFragment;

    /**
     * Set to this in initView and passed as the fragment argument of CityChooseDialog.show from
     * inside anonymous callbacks, where this would be the callback.
     */
    private AllActivityFragment allActivityFragment;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    /**
     * Last parsed list response; each refresh or load-more overwrites it.
     */
    private ActivityListBean2 activityListBean;
    private ActivityListAdapter adapter;
    /**
     * Page size sent as limit; with page 3 the request asks for limit=10&page=3.
     */
    private int limit = 10;
    /**
     * 1-based page number; onLoadMore increments it before the request, and refresh, filter
     * changes, token errors and the broadcast put it back to 1.
     */
    private int page = 1;
    /**
     * List handed to the adapter at creation; it is changed in place, and each change is followed
     * by notifyDataSetChanged so the rows match it.
     */
    private List<ActivityListBean2.DataBean.ListBean> showData = new ArrayList<>();
    private RequestManager glide;

    /**
     * Created and registered in initView, unregistered and cleared in onDestroyView.
     */
    private RefreshReceiver refreshReceiver;

    /**
     * Row position, view and item of the last tapped activity, saved after opening its detail page
     * and read in onActivityResult.
     */
    private int clickPosition;
    private View clickView;
    private ActivityListBean2.DataBean.ListBean clickItem;

    @BindView(R.id.tv_type_name)
    TextView tvTypeName;

    /**
     * Non-null only while a chooser is open; the null checks before show stop a second dialog, and
     * every pick or dismiss sets it back to null.
     */
    private CityChooseDialog cityChooseDialog;
    /**
     * Progress indicator shown on an ll_choose tap and dismissed when the chooser opens or a list
     * request fails.
     */
    private ProgressDialog dialog;
    private UnionListBean unionListBean;
    private UnionListBean companyUnionListBean;
    /**
     * City rows from initCity with an "all" row at index 0 and the user's own organization at
     * index 1; dataCompany holds the company rows unchanged.
     */
    private List<UnionListBean.DataBean> data;
    private List<UnionListBean.DataBean> dataCompany;
    /**
     * Name of the current selection, used to find which list to preselect when the chooser opens;
     * empty until something is picked.
     */
    private String organ_name = "";
    /**
     * Selected organization id; when empty, each list request falls back to the user's stored
     * checked labor id.
     */
    private String laborId = "";
    /**
     * Ready flags for the two child lists; the chooser opens only once both are true, and all pick
     * and dismiss paths reset them to false.
     */
    private boolean loadCity = false;
    private boolean loadCompany = false;
    /**
     * Set when only the city list is fetched; it forces the preselect value passed to the chooser
     * to -2.
     */
    private boolean onlyShowOneItem = false;

    /**
     * When true, list requests carry &single=1; only picking row 1 of the city list sets it.
     */
    private boolean tag = false;

    private int REQUEST_CODE = 1001;

    /**
     * Set by the chooser's "all" entry; on the next open the preselect value becomes 2 and
     * organ_name is cleared.
     */
    private boolean clickAll = false;

    /**
     * Lazily creates the shared instance with a check, a lock on the class, and a second check, so
     * two threads racing on the first call do not both create one.
     */
    public static AllActivityFragment getInstance() {
        if (activityFragment == null) {
            synchronized (AllActivityFragment.class) {
                if (activityFragment == null) {
                    activityFragment = new AllActivityFragment();
                }
            }
        }
        return activityFragment;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_all_activity;
    }

    @Override
    public void initView() {
        // Stored before any dialog is built, since the chooser callbacks need this fragment and
        // not the anonymous listener.
        allActivityFragment = this;
        // Reads the stored checked labor id as the starting filter before the first load.
        laborId = UserInfoManager.getCheckLaborId(getContext());
        registerBroadCast();

        glide = Glide.with(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Utils.hideSmartFreshFooter(classicsFooter);
        adapter = new ActivityListAdapter(R.layout.fragment_activity_item, showData, glide, "");
        recyclerView.setAdapter(adapter);

        // Starts the first load: the refresh animation fires onRefresh, which sets page to 1 and
        // calls initData.
        smartRefresh.autoRefresh();

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so loadMore asks for the next page
                // after the ones already shown.
                page++;
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down always restarts at the first page; showData(json) then replaces the
                // rows, not appends.
                page = 1;
                initData();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows with an empty link do nothing on tap.
                String link = showData.get(position).getLink();
                if (!TextUtil.isEmpty(link)) {
                    // Extras for WebLinkActivity: share and collect turned on, the item code as
                    // itemId, its title, type "activity", and sharePicUrl only when the row has a
                    // cover picture.
                    Map<String, Object> map = new HashMap<>();
                    map.put("link", link);
                    map.put("titleName", getString(R.string.activity_details));
                    map.put("hasShare", true);
                    map.put("hasCollect", true);
                    map.put("itemId", showData.get(position).getCode());
                    map.put("itemTitle", showData.get(position).getTitle());
                    map.put("type", "activity");
                    if (!TextUtil.isEmpty(showData.get(position).getCoverPic()))
                        map.put("sharePicUrl", showData.get(position).getCoverPic());
                    startAtyForResult(WebLinkActivity.class, REQUEST_CODE, map);

                    // Saved after the start call; onActivityResult checks that clickItem is still
                    // at clickPosition before it uses these.
                    clickView = view;
                    clickPosition = position;
                    clickItem = showData.get(position);
                }
            }
        });
    }

    /**
     * Loads the current page, normally 1, and hands the body to showData(json) to replace the
     * list.
     */
    private void initData() {
        // Clears any "no more data" footer state left from an earlier list so load-more can run
        // again for the new one.
        smartRefresh.setNoMoreData(false);
        smartRefresh.setEnableLoadMore(true);

        // Picks the selected laborId, else the stored checked labor id; after the broadcast sets
        // laborId to "", the stored id is used.
        String userLaborId = "";
        if (!TextUtil.isEmpty(laborId)) {
            userLaborId = laborId;
        } else {
            userLaborId = UserInfoManager.getCheckLaborId(getContext());
        }

        // For page 1 and organization X this gives "...list?limit=10&page=1&laborId=X", plus
        // "&single=1" when tag is set.
        String url = "https://service.example/api-gateway/activity-api/base/list" + "?limit=" + limit + "&page=" + page + "&laborId=" + userLaborId;
        if (tag)
            url = url + "&single=1";
        OkGoUtils.getInstance().Get(url, null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                showData(json);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // On a server error the error page replaces the list, load-more is turned off, and
                // the refresh animation is stopped.
                showInterfaceErrorPageLayout();
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // The retry action on the no-network page restarts from page 1.
                showNetLayout(new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        page = 1;
                        initData();
                    }
                });
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error retries the whole first-page load.
                page = 1;
                initData();
            }
        });
    }

    /**
     * Fetches the page already advanced by onLoadMore and appends it to the rows shown.
     */
    private void loadMore() {
        String userLaborId = "";
        if (!TextUtil.isEmpty(laborId)) {
            userLaborId = laborId;
        } else {
            userLaborId = UserInfoManager.getCheckLaborId(getContext());
        }
        String url = "https://service.example/api-gateway/activity-api/base/list" + "?limit=" + limit + "&page=" + page + "&laborId=" + userLaborId;
        if (tag)
            url = url + "&single=1";
        OkGoUtils.getInstance().Get(url, null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                activityListBean = GsonHelper.getInstance().convert(json, ActivityListBean2.class);
                // Appends only when parsing worked, the code equals "P00000" and the page has at
                // least one row.
                if (activityListBean != null && "P00000".equals(activityListBean.getCode())
                        && activityListBean.getData().getList() != null
                        && !activityListBean.getData().getList().isEmpty()) {
                    showData.addAll(activityListBean.getData().getList());
                    adapter.notifyDataSetChanged();

                    // Equal pages and pageNum mean this was the last page, so the footer shows "no
                    // more data"; with pages 3 and pageNum 3 that happens on the third page.
                    if (activityListBean.getData().getPages() == activityListBean.getData().getPageNum()) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                } else {
                    // An empty or rejected page switches to the page layout and turns load-more
                    // off.
                    showPageLayout();
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                showInterfaceErrorPageLayout();
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // The retry action drops everything appended so far and reloads from page 1 rather
                // than repeating the failed page.
                showNetLayout(new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        page = 1;
                        showData.clear();
                        adapter.notifyDataSetChanged();
                        initData();
                    }
                });
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error during load-more empties the list, closes the footer and restarts
                // from the first page.
                page = 1;
                showData.clear();
                adapter.notifyDataSetChanged();
                smartRefresh.finishLoadMore();
                initData();
            }
        });
    }

    /**
     * Parses a first-page response and either replaces the rows or shows the empty state; in both
     * cases the refresh animation is finished at the end.
     */
    private void showData(String json) {
        // Hides any earlier error or empty page so a good response shows the list again.
        hidePageLayout();
        activityListBean = GsonHelper.getInstance().convert(json, ActivityListBean2.class);

        // Same acceptance test as loadMore, except a failure here shows the "暂无活动" (no activities)
        // placeholder.
        if (activityListBean != null && "P00000".equals(activityListBean.getCode()) && activityListBean.getData().getList() != null && activityListBean.getData().getList().size() > 0) {
            showData.clear();
            showData.addAll(activityListBean.getData().getList());
            adapter.notifyDataSetChanged();
            // If the first page is also the last, load-more stays off; otherwise it is enabled and
            // its "no more data" state cleared.
            if (activityListBean.getData().getPages() == activityListBean.getData().getPageNum()) {
                smartRefresh.setEnableLoadMore(false);
            } else {
                smartRefresh.setEnableLoadMore(true);
                smartRefresh.setNoMoreData(false);
            }
        } else {
            showPageLayout(R.drawable.icon_empty_activity, "暂无活动");
            smartRefresh.setEnableLoadMore(false);
        }
        smartRefresh.finishRefresh();
    }

    /**
     * Public hook that reloads from page 1 through the refresh animation and onRefresh.
     */
    public void refreshData() {
        smartRefresh.autoRefresh();
    }

    /**
     * Opens the organization chooser once the needed child lists arrive, with a progress dialog
     * shown meanwhile.
     */
    @OnClick({R.id.ll_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose:
                dialog = new ProgressDialog(getContext());
                dialog.show(getContext(), null, true, null);

                // For this one labor code both city and company lists are fetched and the chooser
                // opens after the second of them succeeds.
                if ("370000000000".equals(UserInfoManager.getCheckLaborCode(getContext()))) {
                    initCity();
                    initCompany();
                } else {
                    // Only the city list is fetched, so loadCompany is marked ready in advance,
                    // letting initCity open the chooser on its own; dataCompany stays null here.
                    loadCompany = true;
                    onlyShowOneItem = true;
                    initCity();
                }
                break;
        }
    }

    /**
     * Requests the child organizations of type "country" for the stored checked labor id, then
     * builds the city list and opens the chooser if the company side is ready.
     */
    private void initCity() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", TextUtil.isEmptyConvert(UserInfoManager.getCheckLaborId(getContext())));
        map.put("type", "country");
        OkGoUtils.getInstance().Get("https://service.example/api-gateway/activity-api/common/getSonLaborCodes", null, map, "v2", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                unionListBean = GsonHelper.getInstance().convert(json, UnionListBean.class);
                if (unionListBean != null && "P00000".equals(unionListBean.getCode()) && unionListBean.getData() != null) {
                    data = unionListBean.getData();
                    // Prepends two rows that share the stored id and code: "全部" (all) at index 0
                    // and the user's own organization name at index 1. A reply of [A, B] becomes
                    // [全部, own, A, B].
                    UnionListBean.DataBean all = new UnionListBean.DataBean();
                    all.setCheck(false);
                    all.setORGAN_NAME("全部");
                    all.setORGAN_ID(UserInfoManager.getCheckLaborId(getContext()));
                    all.setORGAN_CODE(UserInfoManager.getCheckLaborCode(getContext()));
                    data.add(0, all);

                    UnionListBean.DataBean city = new UnionListBean.DataBean();
                    city.setCheck(false);
                    city.setORGAN_NAME(UserInfoManager.getCheckLaborName(getContext()));
                    city.setORGAN_ID(UserInfoManager.getCheckLaborId(getContext()));
                    city.setORGAN_CODE(UserInfoManager.getCheckLaborCode(getContext()));
                    data.add(1, city);
                    loadCity = true;

                    if (loadCompany) {
                        if (dialog != null)
                            dialog.dialogDismiss();
                        if (cityChooseDialog == null) {
                            // Preselect value: -1 if organ_name is in neither list, 0 if in the
                            // city list, 1 if in the company list, which wins as it is checked
                            // second. clickAll turns it to 2 and clears organ_name, and
                            // onlyShowOneItem, consumed here, turns it to -2. After the broadcast,
                            // organ_name "全部" matches row 0, so the value is 0.
                            int checked = -1;
                            for (int i = 0; i < data.size(); i++) {
                                if (organ_name.equals(data.get(i).getORGAN_NAME()))
                                    checked = 0;
                            }
                            // dataCompany is null on the city-only path, so the company scan is
                            // skipped there.
                            if (dataCompany != null) {
                                for (int i = 0; i < dataCompany.size(); i++) {
                                    if (organ_name.equals(dataCompany.get(i).getORGAN_NAME()))
                                        checked = 1;
                                }
                            }
                            if (clickAll) {
                                checked = 2;
                                organ_name = "";
                            }
                            if (onlyShowOneItem) {
                                onlyShowOneItem = false;
                                checked = -2;
                            }
                            cityChooseDialog = CityChooseDialog.show(getContext(), allActivityFragment, true, data, dataCompany, organ_name, checked);

                            // Type 0 means a city row and any other type a company row; the chosen
                            // row gives the new laborId and organ_name.
                            cityChooseDialog.setItemClickListener(new CityChooseDialog.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position, int type) {
                                    // A null dialog means a pick already ran; this check drops
                                    // later taps on the same dialog.
                                    if (cityChooseDialog != null) {
                                        clickAll = false;
                                        cityChooseDialog.setRefresh(position, type);
                                        if (type == 0) {
                                            laborId = data.get(position).getORGAN_ID();
                                            organ_name = data.get(position).getORGAN_NAME();
                                        } else {
                                            laborId = dataCompany.get(position).getORGAN_ID();
                                            organ_name = dataCompany.get(position).getORGAN_NAME();
                                        }
                                        tvTypeName.setText(organ_name);
                                        page = 1;
                                        // 选中本级工会（城市列表第二项）时，请求附加 single=1
                                        if (type == 0)
                                            if (position == 1)
                                                tag = true;
                                            else
                                                tag = false;
                                        else
                                            tag = false;

                                        // Clearing the dialog, flags and lists makes the next
                                        // ll_choose tap fetch fresh lists and build a new chooser.
                                        cityChooseDialog = null;
                                        loadCity = false;
                                        loadCompany = false;
                                        data = null;
                                        dataCompany = null;
                                        initData();

                                    }
                                }
                            });
                            // Company-list picks always clear tag, so only the city list's
                            // own-organization row adds single=1.
                            cityChooseDialog.setCompanyItemClickListener(new CityChooseDialog.OnCompanyItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position, int type) {
                                    if (cityChooseDialog != null) {
                                        clickAll = false;
                                        cityChooseDialog.setRefresh(position, type);
                                        laborId = dataCompany.get(position).getORGAN_ID();
                                        organ_name = dataCompany.get(position).getORGAN_NAME();
                                        tvTypeName.setText(organ_name);
                                        page = 1;
                                        tag = false;
                                        cityChooseDialog = null;
                                        loadCity = false;
                                        loadCompany = false;
                                        data = null;
                                        dataCompany = null;
                                        initData();
                                    }
                                }
                            });

                            // The "all" entry goes back to the stored checked labor id and name,
                            // labels the filter "全部", and sets clickAll so the next open
                            // preselects value 2.
                            cityChooseDialog.setAllItemClickListener(new CityChooseDialog.OnAllItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position, int type) {
                                    clickAll = true;
                                    laborId = UserInfoManager.getCheckLaborId(getContext());
                                    organ_name = UserInfoManager.getCheckLaborName(getContext());
                                    tvTypeName.setText("全部");
                                    page = 1;
                                    tag = false;

                                    cityChooseDialog = null;
                                    loadCity = false;
                                    loadCompany = false;
                                    data = null;
                                    dataCompany = null;
                                    initData();
                                }
                            });

                            // Closing without a pick resets the same state but does not reload;
                            // the list keeps its filter.
                            cityChooseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    cityChooseDialog = null;
                                    loadCity = false;
                                    loadCompany = false;
                                    data = null;
                                    dataCompany = null;
                                }
                            });
                        }
                    }
                }
            }

            // A failed request only removes the progress dialog; loadCity stays false, so no
            // chooser opens until the next tap.
            @Override
            public void onError(String error) {
                super.onError(error);
                if (dialog != null)
                    dialog.dialogDismiss();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                if (dialog != null)
                    dialog.dialogDismiss();
            }

            @Override
            public void onErrorToken() {
                // A token error retries the same request; the progress dialog stays up until it
                // ends.
                super.onErrorToken();
                initCity();
            }
        });
    }

    /**
     * Requests child organizations of type "company" for the stored checked labor id; unlike
     * initCity it adds no rows to the reply.
     */
    private void initCompany() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", TextUtil.isEmptyConvert(UserInfoManager.getCheckLaborId(getContext())));
        map.put("type", "company");
        OkGoUtils.getInstance().Get("https://service.example/api-gateway/activity-api/common/getSonLaborCodes", null, map, "v2", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                companyUnionListBean = GsonHelper.getInstance().convert(json, UnionListBean.class);
                if (companyUnionListBean != null && "P00000".equals(companyUnionListBean.getCode()) && companyUnionListBean.getData() != null) {
                    dataCompany = companyUnionListBean.getData();
                    // Marks the company side ready; the chooser opens here only if the city list
                    // already arrived.
                    loadCompany = true;
                    if (loadCity) {
                        if (dialog != null)
                            dialog.dialogDismiss();
                        if (cityChooseDialog == null) {
                            // Same preselect calculation as in initCity, except onlyShowOneItem is
                            // read here without being reset.
                            int checked = -1;
                            for (int i = 0; i < data.size(); i++) {
                                if (organ_name.equals(data.get(i).getORGAN_NAME()))
                                    checked = 0;
                            }
                            for (int i = 0; i < dataCompany.size(); i++) {
                                if (organ_name.equals(dataCompany.get(i).getORGAN_NAME()))
                                    checked = 1;
                            }
                            if (clickAll) {
                                checked = 2;
                                organ_name = "";
                            }
                            if (onlyShowOneItem)
                                checked = -2;
                            // Opens the chooser with both lists, the current name and the
                            // preselect value.
                            cityChooseDialog = CityChooseDialog.show(getContext(), allActivityFragment, true, data, dataCompany, organ_name, checked);

                            cityChooseDialog.setItemClickListener(new CityChooseDialog.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position, int type) {
                                    clickAll = false;
                                    cityChooseDialog.setRefresh(position, type);
                                    if (type == 0) {
                                        laborId = data.get(position).getORGAN_ID();
                                        organ_name = data.get(position).getORGAN_NAME();
                                    } else {
                                        laborId = dataCompany.get(position).getORGAN_ID();
                                        organ_name = dataCompany.get(position).getORGAN_NAME();
                                    }
                                    tvTypeName.setText(organ_name);
                                    // The page restarts at 1 because the list will hold results
                                    // for a different organization.
                                    page = 1;
                                    // 选中本级工会（城市列表第二项）时，请求附加 single=1
                                    if (type == 0)
                                        if (position == 1)
                                            tag = true;
                                        else
                                            tag = false;
                                    else
                                        tag = false;

                                    cityChooseDialog = null;
                                    loadCity = false;
                                    loadCompany = false;
                                    data = null;
                                    dataCompany = null;
                                    initData();
                                }
                            });
                            cityChooseDialog.setCompanyItemClickListener(new CityChooseDialog.OnCompanyItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position, int type) {
                                    clickAll = false;
                                    cityChooseDialog.setRefresh(position, type);
                                    laborId = dataCompany.get(position).getORGAN_ID();
                                    organ_name = dataCompany.get(position).getORGAN_NAME();
                                    tvTypeName.setText(organ_name);
                                    page = 1;
                                    tag = false;
                                    cityChooseDialog = null;
                                    loadCity = false;
                                    loadCompany = false;
                                    data = null;
                                    dataCompany = null;
                                    initData();
                                }
                            });

                            cityChooseDialog.setAllItemClickListener(new CityChooseDialog.OnAllItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position, int type) {
                                    clickAll = true;
                                    // This "all" handler also passes the picked position and type
                                    // to setRefresh before closing.
                                    cityChooseDialog.setRefresh(position, type);
                                    laborId = UserInfoManager.getCheckLaborId(getContext());
                                    organ_name = UserInfoManager.getCheckLaborName(getContext());
                                    tvTypeName.setText("全部");
                                    page = 1;
                                    tag = false;

                                    cityChooseDialog = null;
                                    loadCity = false;
                                    loadCompany = false;
                                    data = null;
                                    dataCompany = null;
                                    initData();
                                }
                            });

                            // Dismissal resets the chooser state without reloading the list.
                            cityChooseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    cityChooseDialog = null;
                                    loadCity = false;
                                    loadCompany = false;
                                    data = null;
                                    dataCompany = null;
                                }
                            });
                        }
                    }
                }
            }

            // Failures only dismiss the progress dialog; loadCompany stays false and no chooser
            // opens.
            @Override
            public void onError(String error) {
                super.onError(error);
                if (dialog != null)
                    dialog.dialogDismiss();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                if (dialog != null)
                    dialog.dialogDismiss();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error retries the company request unchanged.
                initCompany();
            }
        });
    }


    /**
     * Listens for the "showActivityAll" action on the host activity; nothing is registered if the
     * fragment has no activity yet.
     */
    private void registerBroadCast() {
        refreshReceiver = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("showActivityAll");

        if (getActivity() != null)
            getActivity().registerReceiver(refreshReceiver, intentFilter);
    }

    /**
     * Unregisters before super, and clearing the field makes a second call skip the unregister.
     */
    @Override
    public void onDestroyView() {
        if (getActivity() != null && refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
        super.onDestroyView();
    }

    /**
     * Handles the return from WebLinkActivity for REQUEST_CODE whatever the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // The update is skipped when the list was emptied or reloaded meanwhile, or when
            // clickPosition no longer points at the tapped row.
            if (showData != null && showData.size() > 0 && clickPosition < showData.size()
                    && showData.get(clickPosition) == clickItem) {
                // Adds one view to the tapped row: a browse count of 5 shows 6 on screen and is
                // stored as 6 in the item, so later rebinds of that row keep it.
                int count = showData.get(clickPosition).getBrowse();
                ((TextView) clickView.findViewById(R.id.tv_read_count)).setText(String.valueOf(count + 1));
                showData.get(clickPosition).setBrowse(count + 1);
            }
        }
    }


    /**
     * Resets the filter to "all": laborId "" makes requests fall back to the stored checked id,
     * tag is cleared, and the first page is reloaded. organ_name "全部" then matches row 0 of the
     * city list the next time the chooser opens.
     */
    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("showActivityAll".equals(intent.getAction())) {
                organ_name = "全部";
                tvTypeName.setText("全部");
                laborId = "";
                page = 1;
                tag = false;
                initData();
            }

        }
    }

}
