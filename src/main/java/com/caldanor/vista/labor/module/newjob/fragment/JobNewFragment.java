/*
 * Shows a paged, pull-to-refresh list of job positions and opens a position's detail page when a
 * row is tapped. The order is lookup then load: initView reads the saved filters, registers for
 * EventBus and wires up the list, then getCityId fetches the user's city and, on success, calls
 * initData. Refresh, load-more, CityPassBean and "one" filter events all reload through initData,
 * sharing the page counter and the filter fields. Two flags cap token-error retries, one for the
 * city lookup and one shared by all list requests.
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
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.login.activity.LoginActivity;
import com.caldanor.vista.labor.module.menu.recruit.activity.RecruitJobDetailsActivity;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.newjob.adapter.WorkNewAdapter;
import com.caldanor.vista.labor.module.newjob.model.AllPositionBean;
import com.caldanor.vista.labor.module.newjob.model.CityIdBean;
import com.caldanor.vista.labor.module.newjob.model.CityPassBean;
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
 * 找工作
 *
 */
public class JobNewFragment extends BaseFragment {
    private int pageSize = 10;
    private int page = 1;
    private List<AllPositionBean.WorkNewListBean> workNewListBeans;
    private WorkNewAdapter workNewAdapter;
    private String salary = "";
    private String workYear = "";
    private String edu = "";
    private String city = "370100";
    private String district = "";
    private String keyWords = "";
    private String laborCity = "";
    /**
     * This flag is set on the first token error of the city lookup and never cleared, so the
     * lookup is retried at most once in this fragment's life.
     */
    private boolean cityIdRetried = false;
    /**
     * Every list request shares this flag. A token error that triggers a retry sets it; any
     * success, or a second token error, clears it.
     */
    private boolean positionRetried = false;

    @BindView(R.id.workRecyclerView)
    RecyclerView workRecyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;


    public static JobNewFragment newInstance() {
        JobNewFragment fragment = new JobNewFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_job_new;
    }

    @Override
    public void initView() {
        salary = UserInfoManager.getRuleSalaryData(getContext());
        keyWords = UserInfoManager.getKeyWordsData(getContext());
        edu = UserInfoManager.getRuleEduData(getContext());
        workYear = UserInfoManager.getRuleWorkData(getContext());
        district = UserInfoManager.getDistrictCodeData(getContext());
        city = UserInfoManager.getCityData(getContext());
        // Register before the first request so city and filter events arriving during the load are
        // received; a view made again (the help pager re-attaching its page) keeps the registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        final int dividerHeight = (int) getResources().getDimension(R.dimen.dp_11);
        workRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = dividerHeight;
            }
        });
        workNewListBeans = new ArrayList<>();
        workRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        workNewAdapter = new WorkNewAdapter(R.layout.item_new_work_layout, workNewListBeans);
        workRecyclerView.setAdapter(workNewAdapter);

        // Page 1 makes the success path replace the rows instead of appending to them.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            // Arguments follow initData's order here (salary, workYear, edu), which differs from
            // the order in GetPersonFragment.
            initData(salary, workYear, edu, city, district, keyWords);
        });
        // The page is raised first so the request asks for the next page. A failure lowers it
        // again, e.g. 4 returns to 3.
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            initData(salary, workYear, edu, city, district, keyWords);
        });

        setListener();
        getCityId();
    }



    /**
     * 获取用户城市Id
     */
    private void getCityId() {
        HttpHeaders headers = new HttpHeaders();
    if (!UserInfoManager.getLoginState(getContext())) {
      headers.put("Authorization", UserInfoManager.getVisitToken(getContext()));
    } else {
      headers.put("Authorization", UserInfoManager.getUserToken(getContext()));
    }
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        Map<String, Object> params = new HashMap<>();
        // The id from getCheckLaborId ends the lookup path, and the reply's cityId becomes the
        // default list city.
        OkGoUtils.getInstance().UserGet("https://labor.example/api-gateway/employ-api/app/emp/user/city/" + UserInfoManager.getCheckLaborId(getContext()), headers, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                CityIdBean cityIdBean = GsonUtils.json2Bean(data, CityIdBean.class);
                // A reply that fails to parse, or fails StatusCodeUtils, ends here without loading
                // the list.
                if (cityIdBean == null || !StatusCodeUtils.isSuccess(cityIdBean.getCode())) {
                    return;
                }
                // A saved district address keeps city unchanged. Only when there is none do city
                // and the laborCity fallback take the looked-up id.
                if (TextUtil.isEmpty(UserInfoManager.getDistrictAddressData(getContext()))) {
                    city = cityIdBean.getData().getCityId();
                    laborCity = cityIdBean.getData().getCityId();
                }

                initData(salary, workYear, edu, city, district, keyWords);
            }

            // Server and network errors end the lookup with no list request.
            @Override
            public void onError(String msg) {
                super.onError(msg);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error repeats this request once.
                if (!cityIdRetried) {
                    cityIdRetried = true;
                    getCityId();
                }
            }
        });
    }


    /**
     * 所有岗位的列表数据
     */
    private void initData(String salary, String workYear, String edu, String city, String district, String keyWords) {

        HttpHeaders headers = new HttpHeaders();

    // Logged-out users send the visitor token and logged-in users send the user token.
    if (!UserInfoManager.getLoginState(getContext())) {
      headers.put("Authorization", UserInfoManager.getVisitToken(getContext()));
    } else {
      headers.put("Authorization", UserInfoManager.getUserToken(getContext()));
    }
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        // Parameter names here are the singular salary, workYear and edu.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("salary", salary);
        params.put("workYear", workYear);
        params.put("edu", edu);
        params.put("city", city);
        params.put("district", district);
        params.put("keyword", keyWords);

        OkGoUtils.getInstance().UserGet("https://labor.example/api-gateway/employ-api/app/emp/position/list", headers, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();

            }

            @Override
            public void onSuccess(String data) {
                // Any reply that reaches onSuccess clears the retry flag, even one carrying a
                // failure code.
                positionRetried = false;
                AllPositionBean allPositionBean = GsonUtils.json2Bean(data, AllPositionBean.class);

                // Rows count only with a parsed body, code "P00000", non-null data and a non-empty
                // list. Page 1 is cleared first, so a refresh replaces the rows and later pages
                // append.
                if (allPositionBean != null && "P00000".equals(allPositionBean.getCode()) && allPositionBean.getData() != null && allPositionBean.getData().getList() != null && !allPositionBean.getData().getList().isEmpty()) {
                    hidePageLayout();
                    if (page == 1) {
                        workNewListBeans.clear();
                    }
                    workNewListBeans.addAll(allPositionBean.getData().getList());
                    workNewAdapter.notifyDataSetChanged();

                } else {
                    // The empty page is shown only on page 1, so an empty load-more keeps the
                    // existing rows.
                    if (page == 1) {
                        showPageLayout(R.drawable.icon_empty_activity, "暂无数据");
                    }
                }
                if (allPositionBean != null && "P00000".equals(allPositionBean.getCode()) && allPositionBean.getData() != null && allPositionBean.getData().getList() != null) {
                    // A page shorter than the server's pageSize is the last one. With pageSize 10,
                    // 6 rows on page 1 gives finishRefreshWithNoMoreData, and 10 rows on page 2
                    // gives a plain finishLoadMore.
                    if (allPositionBean.getData().getList().size() < allPositionBean.getData().getPageSize()) {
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
                    // A failure code or missing data only ends the indicator, and page is left
                    // unchanged.
                    if (page == 1) {
                        smartRefresh.finishRefresh();
                    } else {
                        smartRefresh.finishLoadMore();
                    }

                }
            }

            @Override
            public void onError(String msg) {
                // The raised page number is rolled back when a load-more fails.
                super.onError(msg);
                if (page == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                    page--;
                }
            }


            @Override
            public void onErrorNet() {
                super.onErrorNet();

                // This mirrors onError: page 1 ends the refresh, and later pages end load-more and
                // step page back, e.g. 3 to 2.
                if (page == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                    page--;
                }
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Retries once with the same arguments as the failed call; a second token error
                // ends the request as an error does.
                if (!positionRetried) {
                    positionRetried = true;
                    initData(salary, workYear, edu, city, district, keyWords);
                } else {
                    // The flag is cleared before giving up, so a later request's token error gets
                    // its own retry.
                    positionRetried = false;
                    onError(null);
                }
            }
        });

    }

    /**
     * 切换城市的返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CityPassBean message) {

        // The city replaces the field and the list reloads from the first page.
        this.city = message.getCode();
        // Only city and page change; the filters keep their last values.
        page = 1;
        Log.e("admin", "qiu城市选择===: " + message.getCode());
        initData(salary, workYear, edu, this.city, district, keyWords);

    }


    /**
     * 筛选回来刷新界面数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message) {
        // The page is reset and the list reloads only for "one".
        String msgFlag = message.getMsgFlag();
        Log.e("admin", "qiu条件选择===: " + msgFlag);
        // Any other flag is logged and ignored.
        if ("one".equals(msgFlag)) {
            page = 1;
            salary = UserInfoManager.getRuleSalaryData(getContext());
            keyWords = UserInfoManager.getKeyWordsData(getContext());
            edu = UserInfoManager.getRuleEduData(getContext());
            workYear = UserInfoManager.getRuleWorkData(getContext());
            district = UserInfoManager.getDistrictCodeData(getContext());
            city = UserInfoManager.getCityData(getContext());
            Log.e("admin", "onMessageEvent: ===" + salary + "===" + edu + "===" + workYear);
            // laborCity is empty unless the lookup succeeded with no saved district address, so
            // city may stay empty here.
            if (TextUtil.isEmpty(city)) {
                city = laborCity;
            }
            initData(salary, workYear, edu, city, district, keyWords);
        }

    }

    private void setListener() {

        // Logged-out taps open login. Logged-in taps open RecruitJobDetailsActivity with the
        // tapped row's id under the key id.
        workNewAdapter.setOnItemClickListener((adapter, view, position) -> {
      if (!UserInfoManager.getLoginState(getContext())) {
        startAty(LoginActivity.class);
      } else {
                    AllPositionBean.WorkNewListBean workNewListBean = workNewListBeans.get(position);
                    final Map<String, Object> map = new HashMap<>();
                    map.put("id", TextUtil.isEmptyConvert(workNewListBean.getId()));
                    startAty(RecruitJobDetailsActivity.class, map);

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here, rather than when the view is torn down, pairs with the guarded
        // register in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
