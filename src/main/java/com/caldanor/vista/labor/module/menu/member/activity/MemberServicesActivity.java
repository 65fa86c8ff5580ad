/*
 * Shows a paged, filterable list of member businesses and sends taps on to the detail, search,
 * settle-in and service-guide screens. initView sets up the list and its first load, starts two
 * GET requests (categories and districts), and builds a local sort popup. Each filter popup's item
 * click writes a shared filter field (type, locationCode/queryType or sortKey), resets page to 1
 * and calls initData, which replaces showData. A pull-up increments page and calls loadMore, which
 * appends to showData and rolls page back if the request fails. A response counts as successful
 * only when its code is "P00000", and every token error reissues the same request.
 */
package com.caldanor.vista.labor.module.menu.member.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.caldanor.vista.labor.core.util.ScreenUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.core.view.popup.PopUpWindowForDoubleList;
import com.caldanor.vista.labor.core.view.popup.PopUpWindowForList;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.menu.member.adapter.InnerPopupListAdapter;
import com.caldanor.vista.labor.module.menu.member.adapter.MemberBusinessListAdapter;
import com.caldanor.vista.labor.module.menu.member.bean.BusinessAreaBean;
import com.caldanor.vista.labor.module.menu.member.bean.BusinessListBean;
import com.caldanor.vista.labor.module.menu.member.bean.BusinessStatusBean;
import com.caldanor.vista.labor.module.menu.member.bean.BusinessTypeBean;
import com.caldanor.vista.labor.module.menu.member.bean.PopUpWindowItemBean;
import com.caldanor.vista.labor.module.menu.recruit.adapter.InnerPopupListLeftAdapter;
import com.caldanor.vista.labor.module.menu.recruit.adapter.InnerPopupListRightAdapter;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

/**
 * 会员服务
 */
public class MemberServicesActivity extends BaseActivity {
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView_business;
    /**
     * Adapter backed by showData; every change to showData is followed by notifyDataSetChanged so
     * the rows and the click positions stay in step.
     */
    private MemberBusinessListAdapter businessListAdapter;

    /**
     * Page size, sent as "limit" by both initData and loadMore.
     */
    private int limit = 10;
    /**
     * One-based page number. Every filter change and every refresh resets it to 1, a pull-up
     * increments it before loadMore runs, and loadMore decrements it again when its request fails.
     */
    private int page = 1;

    /**
     * Rows on screen. initData clears and refills it, and loadMore appends to it. Item clicks
     * index straight into it, so it must match what the adapter shows.
     */
    private List<BusinessListBean.DataBean.ListBean> showData = new ArrayList<>();
    /**
     * Request manager bound to this activity's lifecycle and passed to the list adapter for its
     * images.
     */
    private RequestManager glide;
    /**
     * The three area lists are filled only by a successful initAreaData. options1ItemsL gets the
     * root node, options2ItemsL gets one list of second-level nodes, and options3ItemsL gets a
     * parallel list holding each second-level node's children at the same index. The area tab
     * opens only when all three are non-empty.
     */
    public List<Map<String, String>> options1ItemsL = new ArrayList<Map<String, String>>(); //仅显示 地区
    public List<List<Map<String, String>>> options2ItemsL = new ArrayList<>(); //第二级地区菜单
    public List<List<List<Map<String, String>>>> options3ItemsL = new ArrayList<>(); //第三级地区菜单市

    /**
     * Last parsed list response; each successful initData or loadMore overwrites it.
     */
    private BusinessListBean businessListBean;

    /**
     * Created in onLoading only for a first load; later loads dismiss whatever instance the field
     * still holds.
     */
    private ProgressDialog dialog;
    /**
     * cityName + countryName form the area tab label; countryName is "" whenever a whole city is
     * chosen.
     */
    private String cityName = "";
    private String countryName = "";
    /**
     * Sent as both "district" and "locationCode". It stays empty until the area data arrives or an
     * area is picked.
     */
    private String locationCode = "";
    /**
     * Area scope of the query: "province", "city" or "area". Choosing a non-"全部" left item sets it
     * to "" until a right item is picked.
     */
    private String queryType = "";

    //类型筛选
    private List<BusinessTypeBean.DataBean> typeData = new ArrayList<>();

    /**
     * Sent as "classify". The prepended "全部" item has id "", so choosing it sends an empty
     * category.
     */
    private String type = ""; //筛选类型字段

    // 1、分类
    private PopUpWindowForList popUpWindowClassify;
    @BindView(R.id.ll_classify)
    LinearLayout ll_classify;
    @BindView(R.id.tv_classify)
    TextView tv_classify;
    @BindView(R.id.iv_arrow_classify)
    ImageView iv_arrow_classify;
    /**
     * Set to true when the category request succeeds or reports onError, but not on onErrorNet. It
     * lets the tab tell "no data" apart from "still loading".
     */
    private boolean finishLoadClassify = false;

    // 2、区域
    private BusinessAreaBean businessAreaBean;
    /**
     * Built only when the district response has a second level, so it can stay null for the whole
     * session.
     */
    private PopUpWindowForDoubleList popUpWindowArea;
    @BindView(R.id.ll_area)
    LinearLayout ll_area;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.iv_arrow_area)
    ImageView iv_arrow_area;

    /**
     * Set to true on a district success or onError, but not on onErrorNet. It chooses which toast
     * the area tab shows when there is no data.
     */
    private boolean finishLoadArea = false;
    /**
     * Item lists for the two columns of the area popup. listRight is rebuilt from options3ItemsL
     * each time the left selection changes.
     */
    private List<PopUpWindowItemBean> listLeft;
    private List<PopUpWindowItemBean> listRight;
    private InnerPopupListLeftAdapter adapterLeft;
    private InnerPopupListRightAdapter adapterRight;

    // 3、排序方式
    private PopUpWindowForList popUpWindowSort;
    @BindView(R.id.ll_sort)
    LinearLayout ll_sort;
    @BindView(R.id.iv_arrow_sort)
    ImageView iv_arrow_sort;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    private boolean finishLoadSort = false;
    /**
     * The sort choice is sent as a parameter whose name is sortKey ("browse" for 热度, "createTime"
     * for 最新) and whose value is sortValue, which nothing here changes.
     */
    private String sortKey = "browse";
    private String sortValue = "true";

    /**
     * Hidden in initBusinessList through Utils.hideSmartFreshFooter.
     */
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;

    @Override
    public int initLayout() {
        return R.layout.activity_member_services;
    }

    @Override
    public void initView() {
        // Must be created before initBusinessList, because the list adapter takes it as a
        // constructor argument.
        glide = Glide.with(this);
        // The list is set up and its first load starts before the filters. The category and
        // district requests run alongside it, and their results only affect requests made later.
        initBusinessList();
        //商家分类
        initShopType();
        //商家地址所在地区选择
        initAreaData();
        //排序方式
        initSortType();
    }

    /**
     * 排序方式
     */
    private void initSortType() {
        // Two fixed options. "0" (热度) is checked at first to match the default sortKey "browse",
        // and "1" is 最新.
        List<PopUpWindowItemBean> dataSort = new ArrayList<>();
        PopUpWindowItemBean bean1 = new PopUpWindowItemBean();
        bean1.setItemName("热度");
        bean1.setCheckedStaus(true);
        bean1.setId("0");
        dataSort.add(bean1);
        PopUpWindowItemBean bean2 = new PopUpWindowItemBean();
        bean2.setItemName("最新");
        bean2.setCheckedStaus(false);
        bean2.setId("1");
        dataSort.add(bean2);
        // Checked items are drawn in red with a red tick; the category popup uses the same setup.
        InnerPopupListAdapter adapter = new InnerPopupListAdapter(R.layout.popup_for_list_item, dataSort);
        adapter.setTextColor(R.color.red_e30f00);
        adapter.setCheckedDrawable(R.drawable.icon_red_gou);
        // Built at once, unlike the other two popups, so the sort tab always has a popup to open.
        popUpWindowSort = new PopUpWindowForList(
                mContext,
                ScreenUtils.getWindowWH(this)[1],
                dataSort,
                adapter);
        // Resets all three tabs to gray text and up arrows, not only the sort tab. The other two
        // popups use the same listener, so closing any popup clears every highlight.
        popUpWindowSort.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_area.setTextColor(getResources().getColor(R.color.gray_666666));
                tv_classify.setTextColor(getResources().getColor(R.color.gray_666666));
                tv_sort.setTextColor(getResources().getColor(R.color.gray_666666));
                iv_arrow_classify.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                iv_arrow_area.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                iv_arrow_sort.setImageResource(R.drawable.icon_sort_arrow_gray_up);
            }
        });
        // Single choice: clear every check, check the tapped row and redraw. Any id other than "0"
        // maps to "createTime". page goes back to 1 because a new order starts from the first
        // page, and initData(false) replaces the list without a progress dialog.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                for (int i = 0; i < dataSort.size(); i++) {//重置 把之前全部改为un选择
                    dataSort.get(i).setCheckedStaus(false);
                }
                dataSort.get(position).setCheckedStaus(true);//把目前的选择项改为选择
                baseQuickAdapter.notifyDataSetChanged();
                if ("0".equalsIgnoreCase(dataSort.get(position).getId())) {
                    sortKey = "browse";
                } else {
                    sortKey = "createTime";
                }
                tv_sort.setText(dataSort.get(position).getItemName());
                page = 1;
                initData(false);
                if (popUpWindowSort != null) {
                    popUpWindowSort.dismiss();
                }
            }
        });
    }

    /**
     * 商家分类
     */
    private void initShopType() {
        // Category list, fetched without query parameters. Its result feeds typeData and the
        // category popup; a token error calls this method again.
        OkGoUtils.getInstance().Get("https://labor-portal.example/api-gateway/store-api/api/store/classify", null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // Set before parsing, so an unparsable or non-"P00000" response still ends the
                // loading state, and the tab then toasts "暂无数据" because typeData stays empty.
                finishLoadClassify = true;
                BusinessTypeBean businessTypeBean = GsonHelper.getInstance().convert(s, BusinessTypeBean.class);
                if (businessTypeBean != null) {
                    if ("P00000".equals(businessTypeBean.getCode())) {
                        if (businessTypeBean.getData() != null && !businessTypeBean.getData().isEmpty()) {
                            List<BusinessTypeBean.DataBean> data = businessTypeBean.getData();
                            // typeData is read only as a non-empty check when the category tab is
                            // tapped.
                            typeData.addAll(data);
                            // A "全部" entry with id "" goes first, then one item per category with
                            // its itemCode as id. Example: categories A(code a) and B(code b) give
                            // 全部(""), A(a), B(b), and tapping position 2 sets type to "b".
                            List<PopUpWindowItemBean> dataClassify = new ArrayList<>();
                            PopUpWindowItemBean bean0 = new PopUpWindowItemBean();
                            bean0.setItemName("全部");
                            bean0.setCheckedStaus(false);
                            bean0.setId("");
                            dataClassify.add(bean0);
                            for (int i = 0; i < data.size(); i++) {
                                PopUpWindowItemBean bean = new PopUpWindowItemBean();
                                bean.setItemName(data.get(i).getItemValue());
                                bean.setCheckedStaus(false);
                                bean.setId(data.get(i).getItemCode());
                                dataClassify.add(bean);
                            }
                            InnerPopupListAdapter adapter = new InnerPopupListAdapter(R.layout.popup_for_list_item, dataClassify);
                            adapter.setTextColor(R.color.red_e30f00);
                            adapter.setCheckedDrawable(R.drawable.icon_red_gou);
                            // Built only inside this success branch, so popUpWindowClassify exists
                            // exactly when typeData was filled here.
                            popUpWindowClassify = new PopUpWindowForList(
                                    mContext,
                                    ScreenUtils.getWindowWH(MemberServicesActivity.this)[1],
                                    dataClassify,
                                    adapter);
                            popUpWindowClassify.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    tv_area.setTextColor(getResources().getColor(R.color.gray_666666));
                                    tv_classify.setTextColor(getResources().getColor(R.color.gray_666666));
                                    tv_sort.setTextColor(getResources().getColor(R.color.gray_666666));
                                    iv_arrow_classify.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                                    iv_arrow_area.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                                    iv_arrow_sort.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                                }
                            });
                            // Same single-choice handling as the sort popup, but it writes the
                            // chosen item's id into type, resets page to 1 and reloads without a
                            // dialog.
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                                    for (int i = 0; i < dataClassify.size(); i++) {//重置 把之前全部改为un选择
                                        dataClassify.get(i).setCheckedStaus(false);
                                    }
                                    dataClassify.get(position).setCheckedStaus(true);//把目前的选择项改为选择
                                    baseQuickAdapter.notifyDataSetChanged();
                                    type = dataClassify.get(position).getId();
                                    tv_classify.setText(dataClassify.get(position).getItemName());
                                    page = 1;
                                    initData(false);
                                    if (popUpWindowClassify != null) {
                                        popUpWindowClassify.dismiss();
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onError(String s) {
                super.onError(s);
                finishLoadClassify = true;
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                initShopType();
            }
        });
    }

    /**
     * 商家列表初始化
     */
    private void initBusinessList() {
        // Vertical list; its adapter is bound to showData, so later changes only need a notify.
        recyclerView_business.setLayoutManager(new LinearLayoutManager(mContext));
        Utils.hideSmartFreshFooter(classicsFooter);
        businessListAdapter = new MemberBusinessListAdapter(R.layout.activity_member_services_business_item, showData, glide);
        recyclerView_business.setAdapter(businessListAdapter);
        // Passes the tapped row's id and name to the detail screen; the position indexes showData
        // directly.
        businessListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Map<String, Object> params = new HashMap<>();
                params.put("id", showData.get(i).getId());
                params.put("title", showData.get(i).getName());
                startAty(BusinessDetailsActivity.class, params);
            }
        });
        // Load-more increments page before the request, and loadMore undoes that on error. Refresh
        // resets page to 1 and calls initData(false), which calls finishRefresh on success and
        // onError but not on onErrorNet.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                initData(false);
            }
        });

        //省级code按全省查询，其它按市查询
        if ("370000000000".equals(UserInfoManager.getCheckLaborCode(mContext))) {
            queryType = "province";
        } else {
            queryType = "city";
        }

        // Only this first call passes true, so only this load shows the blocking progress dialog.
        initData(true);
    }

    /**
     * Builds the list query from the current filter fields and replaces showData with page `page`.
     * isFirstLoad only decides whether a progress dialog appears. loadMore sends the same
     * parameters.
     */
    private void initData(boolean isFirstLoad) {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", limit);
        params.put("page", page);
        params.put("classify", type);
        params.put("district", locationCode);
        params.put("queryType", queryType);
        params.put("name", "");
        // Both the organisation id and the checked labor code are read fresh from UserInfoManager
        // on every call.
        params.put("organId", UserInfoManager.getLaborId(mContext));//公会id
        params.put("laborCode", UserInfoManager.getCheckLaborCode(mContext));//code省级和市级都会传
        params.put("locationCode", locationCode);//地区id
        // Adds one sort parameter named by sortKey, for example "browse" = "true".
        params.put(sortKey, sortValue);//排序
        OkGoUtils.getInstance().Get("https://labor-portal.example/api-gateway/store-api/api/store/list", null, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                // The dialog is created in onLoading, so it appears only once the request actually
                // starts.
                if (isFirstLoad) {
                    dialog = new ProgressDialog(mContext);
                    dialog.show(mContext, null, true, null);
                }
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // Removes any empty-state or network page left by an earlier load before the new
                // result is applied.
                hidePageLayout();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                businessListBean = GsonHelper.getInstance().convert(s, BusinessListBean.class);
                // The list counts as a success only with code "P00000" and a non-empty list.
                // Otherwise showData is left as it is and the empty-state page is shown.
                if (businessListBean != null && "P00000".equals(businessListBean.getCode())
                        && businessListBean.getData().getList() != null && !businessListBean.getData().getList().isEmpty()) {
                    // Cleared and replaced, not appended, because every caller has reset page to
                    // 1.
                    showData.clear();
                    showData.addAll(businessListBean.getData().getList());
                    businessListAdapter.notifyDataSetChanged();
                    // pages == pageNum means the last page has arrived: with pages 1 and pageNum
                    // 1, load-more is switched off. Otherwise it is switched back on and any
                    // no-more-data flag set by an earlier loadMore is cleared.
                    if (businessListBean.getData().getPages() == businessListBean.getData().getPageNum()) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                        smartRefresh.setNoMoreData(false);
                    }
                } else {
                    showPageLayout(R.drawable.icon_empty_activity, "暂无数据", false);
                }
                // Ends a running pull-to-refresh; when no refresh is running it has no visible
                // effect.
                smartRefresh.finishRefresh();
            }

            @Override
            public void onError(String s) {
                super.onError(s);
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // The network error page retries with initData(true), so the retry shows the
                // progress dialog again.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        initData(true);
                    }
                });
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error reissues the same query without a dialog.
                initData(false);
            }
        });
    }

    /**
     * Fetches the next page with the same filters as initData. page has already been incremented
     * by the load-more listener.
     */
    private void loadMore() {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", limit);
        params.put("page", page);
        params.put("classify", type);
        params.put("district", locationCode);
        params.put("queryType", queryType);
        params.put("name", "");

        params.put("organId", UserInfoManager.getLaborId(mContext));//公会id
        params.put("laborCode", UserInfoManager.getCheckLaborCode(mContext)); //code省级和市级都会传
        params.put("locationCode", locationCode);//地区id
        params.put(sortKey, sortValue);//排序

        OkGoUtils.getInstance().Get("https://labor-portal.example/api-gateway/store-api/api/store/list", null, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                businessListBean = GsonHelper.getInstance().convert(s, BusinessListBean.class);
                if (businessListBean != null && "P00000".equals(businessListBean.getCode())
                        && businessListBean.getData().getList() != null && businessListBean.getData().getList().size() > 0) {
                    // Appended, so earlier pages stay on screen above the new rows.
                    showData.addAll(businessListBean.getData().getList());
                    businessListAdapter.notifyDataSetChanged();
                    // When the page just loaded is the last one (pages 3, pageNum 3), the footer
                    // switches to its no-more-data state. Otherwise it just stops loading.
                    if (businessListBean.getData().getPages() == businessListBean.getData().getPageNum()) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                } else {
                    // A non-success or empty page stops loading and switches load-more off; page
                    // keeps its incremented value until the next refresh or filter change resets
                    // it.
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(String s) {
                super.onError(s);
                // Rolls back the increment so the next pull asks for the same page again. Example:
                // page 2 becomes 3, the request fails, and page goes back to 2.
                page--;
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                page--;
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error restarts from the first page: the list is emptied and redrawn
                // first, then initData reloads it.
                page = 1;
                showData.clear();
                businessListAdapter.notifyDataSetChanged();
                initData(false);
            }
        });
    }

    /**
     * One handler for all header and menu taps, told apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.ll_search, R.id.ll_area, R.id.ll_settle_in, R.id.ll_service, R.id.ll_classify, R.id.ll_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.ll_search:
                startAty(BusinessSearchActivity.class);
                break;
            case R.id.ll_area:
                // Opens only when all three area lists are non-empty and the popup exists. With no
                // area data, the toast depends on whether the district request has finished. If
                // options1ItemsL is filled but a lower level is empty, no branch matches and
                // nothing appears.
                if (options1ItemsL.size() > 0 && options2ItemsL.size() > 0 && options3ItemsL.size() > 0) {
                    if (popUpWindowArea != null) {
                        // Drops the popup below the tab and marks only this tab red with a down
                        // arrow; the dismiss listener restores all tabs.
                        popUpWindowArea.setPopupGravity(Gravity.BOTTOM);
                        popUpWindowArea.showPopupWindow(ll_area);
                        tv_classify.setTextColor(getResources().getColor(R.color.gray_666666));
                        tv_area.setTextColor(getResources().getColor(R.color.red_e30f00));
                        tv_sort.setTextColor(getResources().getColor(R.color.gray_666666));
                        iv_arrow_classify.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                        iv_arrow_area.setImageResource(R.drawable.icon_sort_arrow_red_down);
                        iv_arrow_sort.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                    }
                } else if (options1ItemsL.size() == 0 && finishLoadArea) {
                    ToastUtils.getInstance().toast("暂无数据");
                } else if (options1ItemsL.size() == 0 && !finishLoadArea) {
                    ToastUtils.getInstance().toast("数据加载中...");
                }
                break;
            case R.id.ll_classify:
                // Same pattern for categories, using typeData and finishLoadClassify instead of
                // the area lists.
                if (typeData.size() > 0) {
                    if (popUpWindowClassify != null) {
                        popUpWindowClassify.setPopupGravity(Gravity.BOTTOM);
                        popUpWindowClassify.showPopupWindow(ll_classify);
                        tv_classify.setTextColor(getResources().getColor(R.color.red_e30f00));
                        tv_area.setTextColor(getResources().getColor(R.color.gray_666666));
                        tv_sort.setTextColor(getResources().getColor(R.color.gray_666666));
                        iv_arrow_classify.setImageResource(R.drawable.icon_sort_arrow_red_down);
                        iv_arrow_area.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                        iv_arrow_sort.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                    }
                } else if (typeData.size() == 0 && finishLoadClassify) {
                    ToastUtils.getInstance().toast("暂无数据");
                } else if (typeData.size() == 0 && !finishLoadClassify) {
                    ToastUtils.getInstance().toast("数据加载中...");
                }
                break;
            case R.id.ll_sort:
                // The sort popup is built synchronously in initView, so this branch opens it on
                // every tap.
                if (popUpWindowSort != null) {
                    popUpWindowSort.setPopupGravity(Gravity.BOTTOM);
                    popUpWindowSort.showPopupWindow(ll_sort);
                    tv_sort.setTextColor(getResources().getColor(R.color.red_e30f00));
                    tv_classify.setTextColor(getResources().getColor(R.color.gray_666666));
                    tv_area.setTextColor(getResources().getColor(R.color.gray_666666));
                    iv_arrow_sort.setImageResource(R.drawable.icon_sort_arrow_red_down);
                    iv_arrow_classify.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                    iv_arrow_area.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                }
                break;
            case R.id.ll_settle_in:
                //先判断是入驻了、已入驻审核通过、审核不通过，跳转到详情或者信息界面
                initBusinessStatus();
                break;
            case R.id.ll_service:
                // Opens the service guide as a web page, with sharing and collecting turned off.
                Map<String, Object> params = new HashMap<>();
                params.put("link", "https://labor-portal.example/h5/#/terms/business");
                params.put("titleName", "服务指南");
                params.put("hasShare", false);
                params.put("hasCollect", false);
                startAty(WebLinkActivity.class, params);
                break;
            default:
                break;
        }
    }

    /**
     * 获取入住状态
     */
    private void initBusinessStatus() {
        // Fetched on each tap of the settle-in entry, and the audit status chooses the next
        // screen. A request error or network error still opens the settle-in screen, and a token
        // error asks again.
        OkGoUtils.getInstance().Get("https://labor-portal.example/api-gateway/store-api/api/store/audit/status/v2", null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                BusinessStatusBean finishBean = GsonHelper.getInstance().convert(s, BusinessStatusBean.class);
                if (finishBean != null && "P00000".equals(finishBean.getCode()) && finishBean.getData() != null) {
                    BusinessStatusBean.DataBean data = finishBean.getData();
                    // Statuses 0 and 2 both open the settle-in screen, 1 opens the finished
                    // screen, and 3 opens the reject screen. Any other status does nothing.
                    switch (data.getAuditStatus()) {
                        case 0:
                            //未入住
                            startAty(BusinessSettledInActivity.class);
                            break;
                        case 1:
                            //审核通过
                            startAty(BusinessFinishedActivity.class);
                            break;
                        case 2:
                            //审核中
                            startAty(BusinessSettledInActivity.class);
                            break;
                        case 3:
                            //审核不通过
                            Intent intent = new Intent(mContext, BusinessRejectActivity.class);
                            intent.putExtra("history", data.getStoreApply());
                            startActivity(intent);
                            break;
                        default:
                            break;
                    }
                } else {
                    // A parsed failure shows the server's msg through TextUtil.isEmptyConvert; a
                    // response that could not be parsed shows a fixed failure text.
                    if (finishBean != null) {
                        ToastUtils.getInstance().toast(TextUtil.isEmptyConvert(finishBean.getMsg()));
                    } else {
                        ToastUtils.getInstance().toast("获取入驻状态失败");
                    }
                }

            }

            @Override
            public void onError(String s) {
                super.onError(s);
                // On a request error the settle-in screen opens anyway, the same as for status 0.
                startAty(BusinessSettledInActivity.class);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                startAty(BusinessSettledInActivity.class);
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                initBusinessStatus();
            }
        });
    }


    /**
     * Fetches the district tree for the checked labor code and flattens it into the three options
     * lists. It then builds the two-column area popup: the left column holds second-level areas
     * and the right column holds the chosen one's children. A token error calls this method again.
     */
    private void initAreaData() {
        System.currentTimeMillis();
        Map<String, Object> params = new HashMap<>();
        params.put("organCode", UserInfoManager.getCheckLaborCode(mContext));
        OkGoUtils.getInstance().Get("https://labor-portal.example/api-gateway/store-api/api/store/districts", null, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();

            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // Set before parsing, so a response that fails to parse still counts as loaded,
                // and the area tab then toasts "暂无数据".
                finishLoadArea = true;
                businessAreaBean = GsonHelper.getInstance().convert(s, BusinessAreaBean.class);
                if (businessAreaBean != null && "P00000".equals(businessAreaBean.getCode())
                        && businessAreaBean.getData() != null) {
                    BusinessAreaBean.DataBean dataBean = businessAreaBean.getData();
                    //第1级
                    Map<String, String> mapProvince = new HashMap<>();
                    mapProvince.put("name", dataBean.getName());
                    mapProvince.put("id", dataBean.getCode());
                    options1ItemsL.add(mapProvince);

                    //第2级
                    List<Map<String, String>> provinceLevel = new ArrayList<>();
                    //第3级
                    List<List<Map<String, String>>> provinceGroupLevel = new ArrayList<>();

                    List<BusinessAreaBean.DataBean.NextBeanX> nextBeanXES = dataBean.getNext();

                    // With no second level, options2ItemsL and options3ItemsL stay empty, so the
                    // popup is not built below and the area tab does not open.
                    if (nextBeanXES != null) {
                        // For each second-level node, its name/id map goes into provinceLevel and
                        // its children list goes into provinceGroupLevel at the same index j. So
                        // options3ItemsL.get(0).get(j) always belongs to
                        // options2ItemsL.get(0).get(j).
                        for (int j = 0; j < nextBeanXES.size(); j++) {
                            Map<String, String> map = new HashMap<>();
                            //第2级
                            map.put("name", nextBeanXES.get(j).getName());
                            map.put("id", nextBeanXES.get(j).getCode());
                            provinceLevel.add(map);

                            //第3级
                            List<Map<String, String>> map1 = new ArrayList<>();
                            //第3级
                            List<BusinessAreaBean.DataBean.NextBeanX.NextBean> nextBeans = nextBeanXES.get(j).getNext();

                            if (nextBeans != null) {
                                for (int k = 0; k < nextBeans.size(); k++) {
                                    Map<String, String> map2 = new HashMap<>();
                                    map2.put("name", nextBeans.get(k).getName());
                                    map2.put("id", nextBeans.get(k).getCode());
                                    map1.add(map2);
                                }
                            } else {
                                // A node without children gets one placeholder with empty name and
                                // id, which keeps the lists aligned. Picking it later sets
                                // locationCode to "" and queryType to "city".
                                Map<String, String> map2 = new HashMap<>();
                                map2.put("name", "");
                                map2.put("id", "");
                                map1.add(map2);
                            }
                            provinceGroupLevel.add(map1);
                        }

                        options2ItemsL.add(provinceLevel);
                        options3ItemsL.add(provinceGroupLevel);
                    }
                    if (options2ItemsL.isEmpty()) {
                        return;
                    }

                    //初始化 左边的列表菜单
                    listLeft = new ArrayList<PopUpWindowItemBean>();
                    listRight = new ArrayList<PopUpWindowItemBean>();
                    for (int i = 0; i < options2ItemsL.get(0).size(); i++) {
                        PopUpWindowItemBean bean = new PopUpWindowItemBean();
                        bean.setItemName(options2ItemsL.get(0).get(i).get("name"));
                        if (i == 0) {
                            bean.setCheckedStaus(true);
                        } else {
                            bean.setCheckedStaus(false);
                        }
                        bean.setId(options2ItemsL.get(0).get(i).get("id"));
                        listLeft.add(bean);
                    }

                    // The right adapter holds the listRight instance, so the code clears and
                    // refills that same list and then notifies, and never replaces it.
                    adapterLeft = new InnerPopupListLeftAdapter(R.layout.popup_for_list_item, listLeft);
                    adapterLeft.setTextColor(R.color.red_e30f00);
                    adapterLeft.setCheckedDrawable(R.drawable.icon_red_gou);

                    adapterRight = new InnerPopupListRightAdapter(R.layout.popup_for_list_item, listRight);
                    adapterRight.setTextColor(R.color.red_e30f00);
                    adapterRight.setCheckedDrawable(R.drawable.icon_red_gou);


                    popUpWindowArea = new PopUpWindowForDoubleList(
                            mContext,
                            ScreenUtils.getWindowWH(MemberServicesActivity.this)[1],
                            listLeft,
                            listLeft,
                            adapterLeft,
                            adapterRight);
                    popUpWindowArea.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            tv_area.setTextColor(getResources().getColor(R.color.gray_666666));
                            tv_classify.setTextColor(getResources().getColor(R.color.gray_666666));
                            tv_sort.setTextColor(getResources().getColor(R.color.gray_666666));
                            iv_arrow_classify.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                            iv_arrow_area.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                            iv_arrow_sort.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                        }
                    });
                    //初始化点击的地区名称
                    locationCode = listLeft.get(0).getId();
                    cityName = listLeft.get(0).getItemName();
                    countryName = "";
                    // A first item named "全部" means a province-wide query with an empty right
                    // column. Otherwise the scope is city-wide and the right column shows that
                    // first item's children.
                    if ("全部".equals(cityName)) {
                        queryType = "province";
                        listRight.clear();
                    } else {
                        queryType = "city";
                        List<Map<String, String>> map = options3ItemsL.get(0).get(0);
                        listRight.clear();
                        for (int i = 0; i < map.size(); i++) {
                            PopUpWindowItemBean itemB = new PopUpWindowItemBean();
                            itemB.setItemName(map.get(i).get("name"));
                            itemB.setCheckedStaus(false);
                            itemB.setId(map.get(i).get("id"));
                            listRight.add(itemB);
                        }
                    }
                    adapterRight.notifyDataSetChanged();

                    // Tapping "全部" on the left queries province-wide at once and closes the popup.
                    // Any other left item only fills the right column and sets queryType to "",
                    // and no request is made until a right item is chosen.
                    adapterLeft.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                            for (int i = 0; i < listLeft.size(); i++) {//重置 把之前全部改为un选择
                                listLeft.get(i).setCheckedStaus(false);
                            }
                            listLeft.get(position).setCheckedStaus(true);//把目前的选择项改为选择
                            adapterLeft.notifyDataSetChanged();
                            locationCode = listLeft.get(position).getId();
                            cityName = listLeft.get(position).getItemName();
                            countryName = "";
                            //当点击的是全部的时候 获取全部的接口数据，只有当点击的是具体的市的时候，才显示右边具体的区
                            if ("全部".equals(cityName)) {
                                queryType = "province";
                                listRight.clear();
                                adapterRight.notifyDataSetChanged();
                                page = 1;
                                initData(false);
                                tv_area.setText(cityName + countryName);
                                if (popUpWindowArea != null) {
                                    popUpWindowArea.dismiss();
                                }
                            } else {
                                queryType = "";
                                // position can index options3ItemsL.get(0) because listLeft was
                                // built in the same order as options2ItemsL.get(0).
                                List<Map<String, String>> map = options3ItemsL.get(0).get(position);
                                listRight.clear();
                                for (int i = 0; i < map.size(); i++) {
                                    PopUpWindowItemBean itemB = new PopUpWindowItemBean();
                                    itemB.setItemName(map.get(i).get("name"));
                                    itemB.setCheckedStaus(false);
                                    itemB.setId(map.get(i).get("id"));
                                    listRight.add(itemB);
                                }
                                adapterRight.notifyDataSetChanged();
                            }
                        }
                    });


                    // Picking a right item sets locationCode to its id and reloads from page 1. A
                    // "全部" or empty name counts as the whole city: for city X with right item
                    // "全部", the label becomes "X" and queryType "city". A named district such as Y
                    // gives "XY" and "area".
                    adapterRight.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                            for (int i = 0; i < listRight.size(); i++) {//重置 把之前全部改为un选择
                                listRight.get(i).setCheckedStaus(false);
                            }
                            listRight.get(position).setCheckedStaus(true);//把目前的选择项改为选择
                            adapterRight.notifyDataSetChanged();
                            locationCode = listRight.get(position).getId();
                            countryName = listRight.get(position).getItemName();
                            if ("全部".equals(countryName)) {
                                countryName = "";
                            }
                            if ("".equals(countryName)) {
                                //没选中，是全选
                                queryType = "city";
                            } else {
                                //选中片区
                                queryType = "area";
                            }
                            page = 1;
                            initData(false);
                            tv_area.setText(cityName + countryName);
                            if (popUpWindowArea != null) {
                                popUpWindowArea.dismiss();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String s) {
                super.onError(s);
                // onError marks the load as finished, but onErrorNet does not, so after a network
                // failure the area tab keeps toasting "数据加载中...".
                finishLoadArea = true;
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                initAreaData();
            }
        });
    }
}
