/*
 * Lets the user pick a member home by region and hands the chosen entry to whoever listens on the
 * default EventBus. On start it reads an optional district id and label from the intent. It builds
 * a three-level province/city/district picker from cached location JSON, or from a location
 * request when nothing is cached. If a district id is present, it searches for companies in that
 * district. A pick stores the names and ids in the fields, resets the token-retry flag and reruns
 * the search, while tapping a result posts it and closes the screen.
 */
package com.caldanor.vista.labor.module.menu.newjoin;

import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.PickerViewUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.menu.join.bean.CompanyQueryListBeanV2;
import com.caldanor.vista.labor.module.menu.join.bean.LocationListBean;
import com.caldanor.vista.labor.module.menu.newjoin.adapter.MemberShowAdapter;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择会员之家
 */
public class ChooseMemberActivity extends BaseActivity {

    // 省
    private String provinceName = "";

    // 城市
    private String cityName = "";

    @BindView(R.id.rlChooseAddress)
    RelativeLayout rlChooseAddress;

    @BindView(R.id.tvMemberChoose)
    TextView tvMemberChoose;
    /**
     * Ids from the latest picker choice; countryId is the district id the search filters by, first
     * taken from the intent extra and then replaced by each pick, where a missing level becomes an
     * empty string.
     */
    private String provinceId;
    private String cityId;
    private String countryName = "";
    private String countryId = "";
    private ProgressDialog dialog;
    /**
     * Guards so that a token error triggers only one repeat: searchTokenRetried, for the company
     * search, is cleared on success and before each pick's search, while locationTokenRetried, for
     * the location request, is never cleared here.
     */
    private boolean searchTokenRetried;
    private boolean locationTokenRetried;
    /**
     * Start positions handed to the picker for each level; nothing here changes them, so the
     * picker opens on the first province, city and district.
     */
    private int defaultPro = 0;
    private int defaultCity = 0;
    private int defaultCountry = 0;
    private LocationListBean locationListBean;
    private MemberShowAdapter memberShowAdapter;
    /**
     * Label from the intent shown on the region row; when it is empty the row keeps its existing
     * text until a pick.
     */
    private String company_area;

    @BindView(R.id.rlList)
    RecyclerView rlList;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Backing list shared with memberShowAdapter: the search replaces its contents in place and
     * calls notifyDataSetChanged, and item clicks read from it by position, so it must stay the
     * same list object.
     */
    private List<CompanyQueryListBeanV2.DataBeans.DataBean> smallMemberData;

    @Override
    public int initLayout() {
        return R.layout.activity_choose;
    }

    @Override
    public void initView() {
        tv_title.setText("选择会员之家");
        // getStringExtra returns null when an extra is absent, so countryId may be null here until
        // a pick replaces it.
        if(getIntent()!=null){
            countryId = getIntent().getStringExtra("countryId");
            company_area = getIntent().getStringExtra("company_area");
            if(!TextUtil.isEmpty(company_area)){
                tvMemberChoose.setText(company_area);
            }
        }
        // Region data is prepared before the list is built; from the cache the option lists are
        // filled at once, from the network only later in the request callback.
        initData();
        // Every row gets a bottom offset of the dp_1 dimension, truncated to whole pixels by the
        // cast, leaving a thin gap between rows.
        final int dividerHeight = (int) getResources().getDimension(R.dimen.dp_1);
        rlList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(
                    Rect outRect,
                    View view,
                    RecyclerView parent,
                    RecyclerView.State state) {
                outRect.bottom = dividerHeight;
            }
        });
        smallMemberData = new ArrayList<>();
        rlList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        memberShowAdapter = new MemberShowAdapter(R.layout.item_member_layout, smallMemberData);
        rlList.setAdapter(memberShowAdapter);
        // Searches right away only when the intent supplied a district id; otherwise the list
        // stays empty until a region is picked.
        showList(countryId);
        // A tap posts the selected bean on the default EventBus for any subscriber to receive,
        // then closes this screen.
        memberShowAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            CompanyQueryListBeanV2.DataBeans.DataBean item = smallMemberData.get(position);
            EventBus.getDefault().post(item);
            finishAty();
        });
    }

    private void showList(String countryId) {
        if(TextUtil.isEmpty(countryId)){
            return;
        }
        // Query for the first page of up to 50 companies with an empty name filter in the given
        // district; the unionType value is a fixed filter passed as is.
        Map<String, Object> map = new HashMap<>();
        map.put("page",1);
        map.put("limit",50);
        map.put("name","");
        if(!TextUtil.isEmpty(countryId)){
            map.put("district",countryId);
        }
        map.put("unionType","B0");
        OkGoUtils.getInstance().Get("https://union-portal.example/api-gateway/es-api/search/company", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                // A new progress dialog is created for each request and dismissed in every
                // callback below, so dialog holds only the latest one.
                dialog = new ProgressDialog(mContext);
                dialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess(String result) {
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // A successful response ends the token-error streak, so a later token error may
                // retry again.
                searchTokenRetried = false;
                CompanyQueryListBeanV2 companyQueryListBean = GsonUtils.json2Bean(result, CompanyQueryListBeanV2.class);
                // Rows are replaced only when the response parses, carries the success code and
                // has non-empty content; a parse failure, another code, null data or empty content
                // all fall through to the empty-state page.
                if (companyQueryListBean != null && "P00000".equals(companyQueryListBean.getCode())) {
                    if (companyQueryListBean.getData() != null) {
                        if (!companyQueryListBean.getData().getContent().isEmpty()) {
                            // Removes any empty-state page left from an earlier search before the
                            // new rows show.
                            hidePageLayout();
                            smallMemberData.clear();
                            smallMemberData.addAll(companyQueryListBean.getData().getContent());
                            memberShowAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
                showPageLayout(R.drawable.icon_empty_activity, "暂无数据", false);

            }

            @Override
            public void onError(String result) {
                super.onError(result);
                // Beyond the base listener's handling, each error callback only dismisses the
                // dialog; no retry happens for these.
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // On a token error the same district is requested again, at most once per pick.
                if (!searchTokenRetried) {
                    searchTokenRetried = true;
                    showList(countryId);
                }
            }
        });
    }
    @OnClick({R.id.rlChooseAddress,R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.rlChooseAddress:
                // The picker needs all three levels; while the location request is pending or has
                // failed the lists are empty, so a toast is shown instead.
                if(options1Items.size()>0&&options2Items.size()>0&&options3Items.size()>0){
                    showOptionPicker();
                }else{
                    ToastUtils.getInstance().toast("区域数据未加载完成!请稍后");
                }

                break;
        }
    }

    private void showOptionPicker() {
        PickerViewUtils.showPickerMapView(this, options1Items, options2Items, options3Items, new PickerViewUtils.onPickMapListener() {
            @Override
            public void onPickMap(Map<String, String> option1Map, Map<String, String> option2Map, Map<String, String> option3Map) {
                // A null map at a level blanks that level's name and id; for example, a province
                // with no city chosen gives a label of just the province name and an empty
                // countryId, for which showList sends no request.
                if (option1Map != null) {
                    provinceName = option1Map.get("name");
                    provinceId = option1Map.get("id");
                } else {
                    provinceName = "";
                    provinceId = "";
                }
                if (option2Map != null) {
                    cityName = option2Map.get("name");
                    cityId = option2Map.get("id");

                } else {
                    cityName = "";
                    cityId = "";

                }
                if (option3Map != null) {
                    countryName = option3Map.get("name");
                    countryId = option3Map.get("id");

                } else {
                    countryName = "";
                    countryId = "";

                }

                // Names are joined with no separator, so province A, city B and district C show as
                // ABC.
                tvMemberChoose.setText(provinceName + cityName + countryName);
                // Each new pick gets a fresh token retry before its search runs.
                searchTokenRetried = false;
                showList(countryId);

            }
        }, defaultPro, defaultCity, defaultCountry);
    }

    /**
     * Parallel picker data: options1Items holds the top region, options2Items.get(i) the cities
     * under entry i, and options3Items.get(i).get(j) the districts under city j; each successful
     * load adds one top-level entry, so index 0 holds the province.
     */
    private List<Map<String, String>> options1Items = new ArrayList<>();
    private List<List<Map<String, String>>> options2Items = new ArrayList<>();
    private List<List<List<Map<String, String>>>> options3Items = new ArrayList<>();
    private void initData() {
        // Cached location JSON is used when present; otherwise the same tree is fetched and built
        // in the request callback.
        if(!TextUtil.isEmpty(UserInfoManager.getLocationData(mContext))){
            locationListBean = GsonUtils.json2Bean(UserInfoManager.getLocationData(mContext), LocationListBean.class);
            if (locationListBean != null && "P00000".equals(locationListBean.getCode())) {
                if (locationListBean.getData() != null) {
                    LocationListBean.DataBean dataBean = locationListBean.getData();
                    Map<String, String> oneMap = new HashMap<>();
                    oneMap.put("name", dataBean.getName());
                    oneMap.put("id", dataBean.getCode());
                    options1Items.add(oneMap);
                    List<Map<String, String>> doubleMap = new ArrayList<>();
                    List<List<Map<String, String>>> threeMap = new ArrayList<>();

                    // Both levels of getNext are iterated directly, so the tree must hold a city
                    // list and, for each city, a district list.
                    List<LocationListBean.DataBean.NextBeanX> next = dataBean.getNext();
                    for (int i = 0; i < next.size(); i++) {
                        // One city code is left out of the cached tree; its city entry and its
                        // district list are skipped together, so city and district indexes stay
                        // aligned.
                        if(!"371200".equals(next.get(i).getCode())){
                            Map<String, String> stringStringMap = new HashMap<>();
                            stringStringMap.put("name", next.get(i).getName());
                            stringStringMap.put("id", next.get(i).getCode());
                            doubleMap.add(stringStringMap);
                            List<Map<String, String>> threeMapStr = new ArrayList<>();
                            List<LocationListBean.DataBean.NextBeanX.NextBean> next1 = next.get(i).getNext();
                            for (int j = 0; j < next1.size(); j++) {
                                Map<String, String> map = new HashMap<>();
                                map.put("name", next1.get(j).getName());
                                map.put("id", next1.get(j).getCode());
                                threeMapStr.add(map);
                            }
                            threeMap.add(threeMapStr);

                        }
                    }

                    // The city list and the nested district lists are each added as one entry,
                    // lining up with the single province at index 0.
                    options2Items.add(doubleMap);
                    options3Items.add(threeMap);
                }
            }
        }else{
            OkGoUtils.getInstance().Get("https://union-portal.example/uac/api/v1/pub/cant/list/location", null, null, "v1", new OnResultListener() {
                @Override
                public void onLoading() {
                    super.onLoading();
                }

                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    // Builds the same tree as the cached branch, except that every city is kept
                    // here.
                    locationListBean = GsonUtils.json2Bean(result, LocationListBean.class);
                    if (locationListBean != null && "P00000".equals(locationListBean.getCode())) {
                        if (locationListBean.getData() != null) {
                            LocationListBean.DataBean dataBean = locationListBean.getData();
                            Map<String, String> oneMap = new HashMap<>();
                            oneMap.put("name", dataBean.getName());
                            oneMap.put("id", dataBean.getCode());
                            options1Items.add(oneMap);
                            List<Map<String, String>> doubleMap = new ArrayList<>();
                            List<List<Map<String, String>>> threeMap = new ArrayList<>();

                            List<LocationListBean.DataBean.NextBeanX> next = dataBean.getNext();
                            for (int i = 0; i < next.size(); i++) {
                                Map<String, String> stringStringMap = new HashMap<>();
                                stringStringMap.put("name", next.get(i).getName());
                                stringStringMap.put("id", next.get(i).getCode());
                                doubleMap.add(stringStringMap);
                                List<Map<String, String>> threeMapStr = new ArrayList<>();
                                List<LocationListBean.DataBean.NextBeanX.NextBean> next1 = next.get(i).getNext();
                                for (int j = 0; j < next1.size(); j++) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("name", next1.get(j).getName());
                                    map.put("id", next1.get(j).getCode());
                                    threeMapStr.add(map);
                                }
                                threeMap.add(threeMapStr);
                            }

                            options2Items.add(doubleMap);
                            options3Items.add(threeMap);
                        }
                    }
                }

                @Override
                public void onError(String result) {
                    super.onError(result);
                }

                @Override
                public void onErrorNet() {
                    super.onErrorNet();
                }

                @Override
                public void onErrorToken() {
                    super.onErrorToken();
                    // A token error reruns initData once, which checks the cache again and
                    // requests again if it is still empty; since the flag is never reset, later
                    // token errors do nothing.
                    if (!locationTokenRetried) {
                        locationTokenRetried = true;
                        initData();
                    }
                }
            });
        }

    }
}
