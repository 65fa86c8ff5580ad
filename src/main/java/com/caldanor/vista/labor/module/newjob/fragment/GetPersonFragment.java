/*
 * Shows a paged, pull-to-refresh list of candidate resumes and opens one when it is tapped.
 * initView reads the saved filters from UserInfoManager, registers for EventBus, wires up the list
 * and the refresh callbacks, and then asks the server for the user's city. Only a successful city
 * lookup starts the first list request. Refresh, load-more, a CityNaBean event and a "one" filter
 * event all reload through initData, sharing the page counter and the filter fields. The page
 * counter decides whether a reply replaces the rows or appends to them, and which refresh
 * indicator is finished.
 */
package com.caldanor.vista.labor.module.newjob.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.http.StatusCodeUtils;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.dialog.CommonOneDialog;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.login.activity.LoginActivity;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.newjob.adapter.FindAdapter;
import com.caldanor.vista.labor.module.newjob.model.AllFindBean;
import com.caldanor.vista.labor.module.newjob.model.CityIdBean;
import com.caldanor.vista.labor.module.newjob.model.CityNaBean;
import com.caldanor.vista.labor.module.newjob.model.MessageEvent;
import com.lzy.okgo.model.HttpHeaders;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 找人才
 *
 */
public class GetPersonFragment extends BaseFragment {
    private int pageSize = 10;
    /**
     * One-based page sent as the page parameter. Refresh and both events set it to 1, load-more
     * raises it before the request, and onError and onErrorNet lower it again after a failed
     * load-more.
     */
    private int page = 1;
    private List<AllFindBean.FindSmallBean> findSmallBeans;
    private FindAdapter findAdapter;
    /**
     * These filter values go with every list request. initView fills them from UserInfoManager,
     * and a "one" filter event fills them again.
     */
    private String salary = "";
    private String workYear = "";
    private String edu = "";
    private String city = "370100";
    private String district = "";
    private String keyWords = "";
    /**
     * Holds the city id from the lookup, stored only when no district address was saved. A filter
     * event falls back to it when the saved city is empty.
     */
    private String laborCity = "";

    @BindView(R.id.personRecyclerView)
    RecyclerView personRecyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    public static GetPersonFragment newInstance() {
        GetPersonFragment fragment = new GetPersonFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_get_person;
    }

    @Override
    public void initView() {
        salary = UserInfoManager.getRuleSalaryData(getContext());
        keyWords = UserInfoManager.getKeyWordsData(getContext());
        edu = UserInfoManager.getRuleEduData(getContext());
        workYear = UserInfoManager.getRuleWorkData(getContext());
        district = UserInfoManager.getDistrictCodeData(getContext());
        city = UserInfoManager.getCityData(getContext());
        // Register before any request goes out so city and filter events posted during the first
        // load are not missed; a view made again keeps the registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // Each row gets a bottom gap of dp_11 through the offset, with no divider drawn.
        final int dividerHeight = (int) getResources().getDimension(R.dimen.dp_11);
        personRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = dividerHeight;
            }
        });
        // Rows are cleared from and added to this same object, and clicks index it;
        // notifyDataSetChanged then tells the adapter.
        findSmallBeans = new ArrayList<>();
        personRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        findAdapter = new FindAdapter(R.layout.item_new_person_layout, findSmallBeans);
        personRecyclerView.setAdapter(findAdapter);

        smartRefresh.setOnRefreshListener(refreshLayout -> {
            // Setting page to 1 makes the success path clear the old rows before adding the new
            // ones.
            page = 1;
            initData(salary, edu, workYear, city, district, keyWords);
        });
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            // The page is raised first so the request asks for the next page. If the request
            // fails, it drops back, e.g. 2 becomes 3 and returns to 2.
            page++;
            initData(salary, edu, workYear, city, district, keyWords);
        });

        setListener();
        getCityId();
    }


    /**
     * 获取用户城市Id
     */
    private void getCityId() {
        // The lookup sends the visitor token when the user is logged out and the user token when
        // logged in.
        HttpHeaders headers = new HttpHeaders();
    if (!UserInfoManager.getLoginState(getContext())) {
      headers.put("Authorization", UserInfoManager.getVisitToken(getContext()));
    } else {
      headers.put("Authorization", UserInfoManager.getUserToken(getContext()));
    }
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        Map<String, Object> params = new HashMap<>();
        // The id from getCheckLaborId is appended to the lookup path.
        OkGoUtils.getInstance().UserGet("https://labor.example/api-gateway/employ-api/app/emp/user/city/" + UserInfoManager.getCheckLaborId(getContext()), headers, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                CityIdBean cityIdBean = GsonUtils.json2Bean(data, CityIdBean.class);
                // A reply that cannot be parsed, or a code StatusCodeUtils rejects, ends here, and
                // no list request follows.
                if (cityIdBean == null || !StatusCodeUtils.isSuccess(cityIdBean.getCode())) {
                    return;
                }
                // A saved district address takes priority: the looked-up id replaces city, and
                // fills laborCity, only when that address is empty.
                if (TextUtil.isEmpty(UserInfoManager.getDistrictAddressData(getContext()))) {
                    city = cityIdBean.getData().getCityId();
                    laborCity = cityIdBean.getData().getCityId();
                }

                initData(salary, edu, workYear, city, district, keyWords);
            }

            // On these error paths no list request is made, so the list keeps what it showed.
            @Override
            public void onError(String msg) {
                super.onError(msg);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            // A token error starts the whole lookup again from the top.
            @Override
            public void onErrorToken() {
                super.onErrorToken();
                getCityId();
            }
        });
    }

    private void setListener() {
        // Logged-out users are sent to login. Logged-in HR users open the resume URL in a web page
        // with share, collect and title turned off. Anyone else sees a CommonOneDialog.
        findAdapter.setOnItemClickListener((adapter, view, position) -> {
      if (!UserInfoManager.getLoginState(getContext())) {
        startAty(LoginActivity.class);
      } else {
                if (UserInfoManager.getHr(getContext())) {
                    AllFindBean.FindSmallBean findSmallBean = findSmallBeans.get(position);
                    final Map<String, Object> map = new HashMap<>();
                    map.put("link", TextUtil.isEmptyConvert(findSmallBean.getUrl()));
                    map.put("titleName", TextUtil.isEmptyConvert("人才信息"));
                    map.put("hasShare", false);
                    map.put("hasCollect", false);
          map.put("hasTitle", false);
                    startAty(WebLinkActivity.class, map);
                } else {
                    new CommonOneDialog(getContext(), R.style.ActionSheetDialogStyle).show();
                }
            }
        });
    }


    /**
     * 所有找人的列表数据
     */
    private void initData(String salary, String edu, String workYears, String city, String district, String keyWords) {
        // Unlike getCityId, this request always sends the user token, whatever the login state.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(getContext()));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        // Parameter names here are salarys, edus and workYears, while JobNewFragment sends the
        // singular forms.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("city", city);
        params.put("salarys", salary);
        params.put("edus", edu);
        params.put("workYears", workYears);
        params.put("district", district);
        params.put("keyword", keyWords);

        OkGoUtils.getInstance().UserGet("https://labor.example/api-gateway/employ-api/app/emp/resume/list", headers, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                AllFindBean allFindBean = GsonUtils.json2Bean(data, AllFindBean.class);

                // A reply counts as data only with a parsed body, code "P00000", non-null data and
                // a non-empty list. Page 1 is cleared first, so a refresh replaces the rows and
                // later pages append.
                if (allFindBean != null && "P00000".equals(allFindBean.getCode()) && allFindBean.getData() != null && allFindBean.getData().getList() != null && !allFindBean.getData().getList().isEmpty()) {
                    hidePageLayout();
                    if (page == 1) {
                        findSmallBeans.clear();
                    }

                    findSmallBeans.addAll(allFindBean.getData().getList());
                    findAdapter.notifyDataSetChanged();

                } else {
                    // An empty or failed reply shows the empty page only on page 1. A load-more
                    // that brings nothing keeps the rows already shown.
                    if (page == 1) {
                        showPageLayout(R.drawable.icon_empty_activity, "暂无数据");

                    }
                }

                // Fewer rows than the server's pageSize marks the last page. With pageSize 10,
                // page 3 returning 4 rows calls finishLoadMoreWithNoMoreData, while 10 rows only
                // finishes loading. A refresh returning 0 rows also takes the no-more-data branch.
                if (allFindBean != null && "P00000".equals(allFindBean.getCode()) && allFindBean.getData() != null && allFindBean.getData().getList() != null) {
                    if (allFindBean.getData().getList().size() < allFindBean.getData().getPageSize()) {
                        if (page == 1) {
                            smartRefresh.finishRefreshWithNoMoreData();
                        } else {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        if (page == 1) {
                            smartRefresh.finishRefresh();
                        } else {
                            smartRefresh.finishLoadMore();
                        }
                    }
                } else {
                    // A failure code or missing data only ends the running indicator, and page
                    // keeps its value.
                    if (page == 1) {
                        smartRefresh.finishRefresh();
                    } else {
                        smartRefresh.finishLoadMore();
                    }

                }

            }

            @Override
            public void onError(String msg) {
                // Finish the matching indicator on error too. The page already raised by load-more
                // is rolled back so the next load-more asks for it again.
                super.onError(msg);
                if (page == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    page--;
                    smartRefresh.finishLoadMore();
                }
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                if (page == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    page--;
                    smartRefresh.finishLoadMore();
                }
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // The retry uses the current salary and edu fields and this call's other
                // arguments, with page unchanged.
                initData(GetPersonFragment.this.salary, GetPersonFragment.this.edu, workYears, city, district, keyWords);
            }
        });

    }


    /**
     * 切换城市的返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CityNaBean message) {

        Log.e("admin", "城市选择===: " + message.getCode());
        // The new city replaces the field and the list reloads from the first page.
        this.city = message.getCode();
        page = 1;
        // Only city and page change; the other filters keep their last loaded values.
        initData(salary, edu, workYear, this.city, district, keyWords);


    }

    /**
     * 筛选回来刷新界面数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message) {
        // The page is reset and the list reloads only for "one".
        String msgFlag = message.getMsgFlag();
        Log.e("admin", "条件选择===: " + msgFlag);
        // Any other flag is logged and ignored.
        if ("one".equals(msgFlag)) {
            page = 1;
            salary = UserInfoManager.getRuleSalaryData(getContext());
            keyWords = UserInfoManager.getKeyWordsData(getContext());
            edu = UserInfoManager.getRuleEduData(getContext());
            workYear = UserInfoManager.getRuleWorkData(getContext());
            district = UserInfoManager.getDistrictCodeData(getContext());
            city = UserInfoManager.getCityData(getContext());
            // laborCity is still empty unless the lookup succeeded with no saved district address,
            // in which case city stays empty as well.
            if (TextUtil.isEmpty(city)) {
                city = laborCity;
            }
            initData(salary, edu, workYear, city, district, keyWords);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration lasts until the fragment itself is destroyed, not just its view, which
        // pairs with the guarded register in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
