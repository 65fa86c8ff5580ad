/*
 * Runs the screen that sends a request to join a union. It shows the applicant's name and ID
 * number from the launching intent, lets the user choose the unit's area and union, and posts the
 * join request. The intent extras decide which of two submit paths runs. With scanFrom "2" the
 * unit comes fixed from the intent and submitScan posts it directly; otherwise the user picks an
 * area and a union name, queryCompanyDataV2 looks for an exact name match to fill the unit id and
 * code, and then submitJoinUnion posts. initData builds the area picker's option lists from cached
 * location JSON or a network fetch, and a union's district code is mapped back onto that tree to
 * fill the area label and countryId. EventBus events and edit-screen results write the fields that
 * the submit methods read, and the submit button stays unclickable from a tap until a failure, or
 * a result with code 1099, re-enables it.
 */
package com.caldanor.vista.labor.module.menu.join.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.DoubleUtils;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.PickerViewUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.NormalBean;
import com.caldanor.vista.labor.module.main.activity.MainActivity;
import com.caldanor.vista.labor.module.menu.join.bean.CompanyQueryListBeanV2;
import com.caldanor.vista.labor.module.menu.join.bean.LocationListBean;
import com.caldanor.vista.labor.module.menu.join.bean.NineJoinBean;
import com.caldanor.vista.labor.module.menu.newjoin.ChooseCompanyActivity;
import com.caldanor.vista.labor.module.menu.newjoin.model.PassName;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.menu.work.activity.ApplyNewStatusActivity;
import com.caldanor.vista.labor.module.menu.work.adapter.UserDetailAdapter;
import com.caldanor.vista.labor.core.view.FlowLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyJoinUnionActivity extends BaseActivity {

    @BindView(R.id.tvFillName)
    TextView tvFillName;
    @BindView(R.id.rl_company_area)
    RelativeLayout rlCompanyArea;
    @BindView(R.id.rl_company_name)
    RelativeLayout rlCompanyName;
    @BindView(R.id.rlGoFill)
    RelativeLayout rlGoFill;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_area_go)
    ImageView ivAreaGo;
    @BindView(R.id.iv_name_go)
    ImageView ivNameGo;
    @BindView(R.id.tv_id_card)
    TextView tv_id_card;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_company_area)
    TextView tv_company_area;
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.tv_migrant_worker)
    TextView tv_migrant_worker;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.checkbox_agree)
    CheckBox checkbox_agree;
    @BindView(R.id.statusRecyclerView)
    RecyclerView statusRecyclerView;

    @Override
    public int initLayout() {
        return R.layout.activity_apply_join_union;
    }

    /**
     * Launch source; the back arrow opens MainActivity only when this is "laborMixNew", and
     * otherwise just finishes the screen.
     */
    private String from = "";
    /**
     * Name and ID number are read once from the intent and never edited here; both submit paths
     * refuse to send when either is empty.
     */
    private String real_name;
    private String idCode;
    /**
     * Used only for the required-field check and as the phone editor's starting text; both request
     * bodies read the phone again from UserInfoManager.
     */
    private String inputTelNum = "";
    /**
     * Area label built as province + city + county names; the manual submit path requires it to be
     * non-empty and sends it as divisionName.
     */
    private String company_area = "";
    /**
     * company_name, company_code and company_id are what submitJoinUnion sends. They are set by a
     * union-name edit result or an exact search match, and the area picker clears them.
     */
    private String company_name = "";
    private String company_code = "";//单位编码
    private String company_id = "";//单位id
    private String provinceName = "";
    private String provinceId = "";
    private String cityName = "";
    private String cityId = "";
    private String countryName = "";
    private String countryId = "";
    /**
     * Region code of the last chosen union, looked up in the location tree to preset the area; a
     * code with no match leaves the previous picker indexes in place.
     */
    private String district = "";
    /**
     * Reparsed from the cached JSON by initData, the DataBean handler and onActivityResult, and
     * passed to PickerViewUtils.cityIndex when the picker opens.
     */
    private LocationListBean locationListBean;// 地区数据
    private ProgressDialog dialog;
    /**
     * These three hold a union that is picked or typed but not yet committed: a "单位工会名称" edit
     * result copies them into company_*, and the search uses company_name_input as its name
     * filter.
     */
    private String company_name_input = "";//输入关键字提交的 单位名称
    private String company_name_input_code = "";//输入关键字提交的 单位工会代码
    private String company_name_input_id = "";//输入关键字提交的 单位id

    /**
     * Picker columns in the shape showPickerMapView takes, each entry a map with "name" and "id"
     * keys; initData adds exactly one province, the top node of the tree.
     */
    private List<Map<String, String>> options1Items = new ArrayList<>();
    /**
     * City column, indexed by province; it holds one list, the children of the single province.
     */
    private List<List<Map<String, String>>> options2Items = new ArrayList<>();
    /**
     * County column, indexed by province and then city, so options3Items.get(0).get(i) holds the
     * counties under city i of options2Items.get(0).
     */
    private List<List<List<Map<String, String>>>> options3Items = new ArrayList<>();

    /**
     * Starting picker selections. defaultPro is never changed in this class; defaultCity and
     * defaultCountry are set by the district lookups, where a defaultCountry of -1 means the
     * district matched a city rather than a county.
     */
    private int defaultPro = 0;
    private int defaultCity = 0;
    private int defaultCountry = 0;

    /**
     * Stays empty until the picker runs, and an empty value stops both submit paths.
     */
    private String migrantWorker = "";//是否是农民工 0否 1是
    private String organId;
    private String organCode;
    private String organName;
    private String divisionName;//地区名称
    private String divisionCode;//地区code
    private String joinType;//加入类型，默认 2
    /**
     * initView treats a missing value as "1"; only "1" and "2" lead to a submit call.
     */
    private String scanFrom;//来源 1.手动选择单位 2.扫码带入单位
    private String companyFillName = "";
    /**
     * Read from the intent extra "unionType". Together with isMember it decides whether
     * companyFillName is required, and when set it also narrows the union search.
     */
    private String uType;//单位工会类型，B0 时需填写所在工作单位全称
    /**
     * Set only by NineJoinBean events and sent unchanged by both submit paths; it is also handed
     * to ApplyNewStatusActivity as the current value.
     */
    String employmentForm;//用工形式

    @Override
    public void initView() {
        // Pairs with the unregister in onDestroy; the @Subscribe handlers receive events only
        // between the two calls.
        EventBus.getDefault().register(this);
        dialog = new ProgressDialog(mContext);
        tv_title.setText(R.string.apply_join_union);
        Intent intent = getIntent();
        if (intent != null) {
            scanFrom = intent.getStringExtra("scanFrom");
            // A missing scanFrom selects the manual path, where the area and name rows stay
            // tappable and the search runs before submitting.
            if (scanFrom == null){
                scanFrom = "1";
            }
            organId = intent.getStringExtra("organId");
            organCode = intent.getStringExtra("organCode");
            organName = intent.getStringExtra("organName");
            divisionCode = intent.getStringExtra("divisionCode");
            divisionName = intent.getStringExtra("divisionName");
            joinType = intent.getStringExtra("joinType");
            uType = intent.getStringExtra("unionType");
            // Union type B0 shows the row that opens ChooseCompanyActivity; companyFillName is
            // filled only by the PassName handler and is then required by both submit paths.
            if ("B0".equals(uType)){
                rlGoFill.setVisibility(View.VISIBLE);
            }else {
                rlGoFill.setVisibility(View.GONE);
            }
            if (joinType== null){
                joinType = "2";
            }
            Log.e("admin","ooooo: "+"====" + scanFrom+"organid==="+organId+"joinType==="+joinType);
            // The manual path shows the arrows and enables both rows. The scan path hides the
            // arrows with INVISIBLE, so their space stays, shows the intent's area and unit names,
            // and disables both rows so the fixed unit cannot be changed.
            if ("1".equals(scanFrom)){
                ivAreaGo.setVisibility(View.VISIBLE);
                ivNameGo.setVisibility(View.VISIBLE);
                rlCompanyArea.setEnabled(true);
                rlCompanyName.setEnabled(true);
            }else if ("2".equals(scanFrom)){
                ivAreaGo.setVisibility(View.INVISIBLE);
                ivNameGo.setVisibility(View.INVISIBLE);
                tv_company_area.setText(divisionName);
                tv_company_name.setText(organName);
                rlCompanyArea.setEnabled(false);
                rlCompanyName.setEnabled(false);
            }
        }

        // These reads sit outside the null check above; the phone number comes from stored user
        // info, not from the intent.
        real_name = getIntent().getStringExtra("real_name");
        idCode = getIntent().getStringExtra("idCode");
        from = getIntent().getStringExtra("from");
        // The ID number goes through TextUtil.hideStr with 4 and 4 for display only; the unchanged
        // idCode is what both requests send.
        String showCardno = TextUtil.hideStr(idCode, 4, 4);
        inputTelNum = UserInfoManager.getUserPhone(mContext);
        tv_id_card.setText(TextUtil.isEmptyConvert(showCardno));//身份证号
        tv_name.setText(TextUtil.isEmptyConvert(real_name));

        // Starts filling the picker lists now, so that by the time the area row is tapped they are
        // either ready or still loading from the network.
        initData();
    }

    /**
     * 是否显示填写单位行
     */
    private void isGoShowCompany(String isMember) {
        // Stores the union type as isMember, which both submit checks test alongside uType, and
        // shows the fill-in row only for B0.
        this.isMember = isMember;
        if ("B0".equals(this.isMember)) {
            rlGoFill.setVisibility(View.VISIBLE);
        } else {
            rlGoFill.setVisibility(View.GONE);
        }
    }

    /**
     * Null until a union is chosen by event or edit result; a B0 value here or in uType makes
     * companyFillName required.
     */
    private String isMember;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CompanyQueryListBeanV2.DataBeans.DataBean dataBean) {
        if (dataBean != null) {
            isGoShowCompany(dataBean.getUnionType());
            company_name_input = dataBean.getName();
            tv_company_name.setText(company_name_input);
            company_name_input_code = dataBean.getUnion_code();
            company_name_input_id = dataBean.getOrgan_id();

            // The union's district is mapped onto the cached location tree to preset the area
            // label and countryId; nothing happens when the district or the cache is empty.
            district = dataBean.getDistrict();
            if (!TextUtil.isEmpty(district) && !TextUtil.isEmpty(UserInfoManager.getLocationData(mContext))) {
                locationListBean = GsonUtils.json2Bean(UserInfoManager.getLocationData(mContext), LocationListBean.class);
                // P00000 is the code a parsed response must carry before it is used, as at every
                // other parse in this class.
                if (locationListBean != null && "P00000".equals(locationListBean.getCode()) && locationListBean.getData() != null && locationListBean.getData().getNext() != null) {

                    List<LocationListBean.DataBean.NextBeanX> next = locationListBean.getData().getNext();
                    // Walks the cities, and the counties under each. If the district equals city
                    // 3's code, defaultCity = 3, defaultCountry = -1 and the walk stops. If it
                    // equals county 2 under city 5, defaultCity = 5 and defaultCountry = 2, but
                    // that break leaves only the county loop, so later cities are still scanned.
                    for (int pro = 0; pro < next.size(); pro++) {

                        List<LocationListBean.DataBean.NextBeanX.NextBean> next2 = next.get(pro).getNext();
                        String districtPro = next.get(pro).getCode();

                        if (district.equals(districtPro)) {
                            defaultCity = pro;
                            defaultCountry = -1;
                            break;
                        } else if (next2 != null && next2.size() > 0) {
                            for (int city = 0; city < next2.size(); city++) {
                                String districtCity = next2.get(city).getCode();
                                if (district.equals(districtCity)) {
                                    defaultCountry = city;
                                    defaultCity = pro;
                                    break;
                                }
                            }
                        }
                    }

                    // When nothing matches, the indexes keep their earlier values (0 and 0 at
                    // first), so the label then shows the first city and its first county.
                    provinceName = locationListBean.getData().getName();
                    cityName = next.get(defaultCity).getName();
                    // -1 means the district is a city, so the label has no county part and
                    // countryId takes the city's code; for province P and city C the label is
                    // "PC".
                    if (defaultCountry == -1) {
                        countryName = "";
                    } else {
                        countryName = next.get(defaultCity).getNext().get(defaultCountry).getName();
                    }
                    // company_area and countryId are exactly what submitJoinUnion validates and
                    // sends, so this handler alone fills the area without opening the picker;
                    // lastCountryId is left unchanged, so the search keeps the picker's last
                    // county.
                    company_area = provinceName + cityName + countryName;
                    tv_company_area.setText(provinceName + cityName + countryName);
                    if (defaultCountry == -1) {
                        countryId = next.get(defaultCity).getCode();
                    } else {
                        //县的code
                        countryId = next.get(defaultCity).getNext().get(defaultCountry).getCode();
                    }
                }
            }

        }

    }

    /**
     * 带出来的单位会员点击请填写单位
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PassName passName) {
        // Work-unit full name from the chooser; it is sent as companyName and is required whenever
        // the union type is B0.
        if (passName != null) {
            String companyName = passName.getCompanyName();
            tvFillName.setText(companyName);
            this.companyFillName = companyName;
            Log.e("admin", "onMessageEvent: "+"====" + companyFillName);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NineJoinBean nineJoinBean) {
        // Receives the chosen employment form and its display text. The text is split on commas
        // into one chip per part, so "a,b" gives two chips.
        if (nineJoinBean == null) return;
        employmentForm = nineJoinBean.getEmploymentForm();
        String showStr = nineJoinBean.getShowStr();
        statusRecyclerView.setVisibility(View.VISIBLE);
        String[] split = showStr.split(",");
        List<String> dataList = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            dataList.add(split[i]);
        }
        // Each event builds a fresh layout manager and adapter, so the chips always show only the
        // latest selection.
        FlowLayoutManager manager = new FlowLayoutManager();
        manager.setAutoMeasureEnabled(true);
        statusRecyclerView.setNestedScrollingEnabled(false);
        statusRecyclerView.setLayoutManager(manager);
        UserDetailAdapter adapter = new UserDetailAdapter(R.layout.item_user_content, dataList);
        statusRecyclerView.setAdapter(adapter);
    }


    /**
     * Fills the three picker lists from the location tree, using the cached JSON from
     * UserInfoManager when present and otherwise a GET whose response is parsed the same way; the
     * lists are only ever appended to.
     */
    private void initData() {
        if (!TextUtil.isEmpty(UserInfoManager.getLocationData(mContext))) {
            locationListBean = GsonHelper.getInstance().convert(UserInfoManager.getLocationData(mContext), LocationListBean.class);
            if (locationListBean != null && "P00000".equals(locationListBean.getCode()) && locationListBean.getData() != null) {
                LocationListBean.DataBean data = locationListBean.getData();
                Map<String, String> provinceMap = new HashMap<>();
                provinceMap.put("name", data.getName());
                provinceMap.put("id", data.getCode());
                // Only the top node becomes a province, so the first picker column holds a single
                // entry whenever the data is valid.
                options1Items.add(provinceMap);
                List<Map<String, String>> areaList = new ArrayList<>();
                List<List<Map<String, String>>> countryListList = new ArrayList<>();

                List<LocationListBean.DataBean.NextBeanX> next = data.getNext();
                for (int pro = 0; pro < next.size(); pro++) {
                    // This cached branch leaves out the entry with code 371200; the network branch
                    // below keeps every entry.
                    if ("371200".equals(next.get(pro).getCode())) {
                        continue;
                    }
                    Map<String, String> areaMap = new HashMap<>();
                    areaMap.put("name", next.get(pro).getName());
                    areaMap.put("id", next.get(pro).getCode());
                    areaList.add(areaMap);

                    List<Map<String, String>> countryList = new ArrayList<>();
                    List<LocationListBean.DataBean.NextBeanX.NextBean> next2 = next.get(pro).getNext();
                    // Each city's county list is added even when it is empty, which keeps
                    // options3Items.get(0) aligned index for index with the city list.
                    for (int city = 0; city < next2.size(); city++) {
                        Map<String, String> countryMap = new HashMap<>();
                        countryMap.put("name", next2.get(city).getName());
                        countryMap.put("id", next2.get(city).getCode());
                        countryList.add(countryMap);
                    }
                    countryListList.add(countryList);
                }
                // Each list is wrapped once more, so index 0 of options2Items and options3Items
                // belongs to the single province.
                options2Items.add(areaList);
                options3Items.add(countryListList);


            }
        } else {
            // No cache, so the tree is fetched from the location endpoint; until onSuccess fills
            // the lists, the area row only shows a loading toast.
            OkGoUtils.getInstance().Get("https://union-portal.example/uac/api/v1/pub/cant/list/location", null, null, "v1", new OnResultListener() {
                @Override
                public void onLoading() {
                    super.onLoading();
                    dialog.show(mContext, null, true, null);
                }

                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    // The parsed tree is kept in locationListBean but not stored through
                    // UserInfoManager in this class; the district lookups elsewhere read the
                    // cache, not this field.
                    locationListBean = GsonHelper.getInstance().convert(result, LocationListBean.class);

                    if (locationListBean != null && "P00000".equals(locationListBean.getCode()) && locationListBean.getData() != null) {
                        LocationListBean.DataBean data = locationListBean.getData();

                        Map<String, String> provinceMap = new HashMap<>();
                        provinceMap.put("name", data.getName());
                        provinceMap.put("id", data.getCode());
                        options1Items.add(provinceMap);
                        List<Map<String, String>> areaList = new ArrayList<>();
                        List<List<Map<String, String>>> countryListList = new ArrayList<>();
                        List<LocationListBean.DataBean.NextBeanX> next = data.getNext();
                        // Same construction as the cached branch, except that no code is skipped.
                        for (int pro = 0; pro < next.size(); pro++) {
                            Map<String, String> areaMap = new HashMap<>();
                            areaMap.put("name", next.get(pro).getName());
                            areaMap.put("id", next.get(pro).getCode());
                            areaList.add(areaMap);
                            List<Map<String, String>> countryList = new ArrayList<>();
                            List<LocationListBean.DataBean.NextBeanX.NextBean> next2 = next.get(pro).getNext();
                            for (int city = 0; city < next2.size(); city++) {
                                Map<String, String> countryMap = new HashMap<>();
                                countryMap.put("name", next2.get(city).getName());
                                countryMap.put("id", next2.get(city).getCode());
                                countryList.add(countryMap);
                            }
                            countryListList.add(countryList);
                        }
                        options2Items.add(areaList);
                        options3Items.add(countryListList);

                    }

                }

                @Override
                public void onError(String result) {
                    super.onError(result);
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

                // A token error retries the whole load by calling initData again.
                @Override
                public void onErrorToken() {
                    super.onErrorToken();
                    initData();
                }
            });
        }

    }

    @OnClick({R.id.rlGoFill, R.id.iv_back, R.id.tv_submit, R.id.rl_tel, R.id.rl_company_area, R.id.rl_company_name, R.id.tv_agreement, R.id.rl_migrant_worker, R.id.rl_new_status})
    public void onViewClicked(View view) {
        // A new params map for every click; only the agreement and employment-form cases fill it.
        Map<String, Object> params = new HashMap<>();
        switch (view.getId()) {
            // Opens the work-unit chooser; in this class only the PassName event handler fills
            // companyFillName.
            case R.id.rlGoFill:
                startAty(ChooseCompanyActivity.class);
                break;
            case R.id.iv_back:
                if ("laborMixNew".equals(from)) {
                    startAtyForTop(MainActivity.class);
                } else {
                    finishAty();
                }
                break;
            case R.id.tv_submit:
                // The button is disabled before the double-click check and before validation.
                // Every failure path re-enables it, and a success leaves it disabled until
                // onActivityResult sees result code 1099.
                tv_submit.setClickable(false);
                // A tap counted as a fast repeat re-enables the button and shows a toast without
                // submitting anything.
                if (!DoubleUtils.isFastDoubleClick()) {
                    // The manual path first searches for the typed union, and every success
                    // response of that search goes on to submitJoinUnion; the scan path submits
                    // the intent's unit directly.
                    if ("1".equals(scanFrom)) {
                        queryCompanyDataV2();
                    } else if ("2".equals(scanFrom)) {
                        Log.e("admin", "onViewClicked:" + "==== ");
                        submitScan();
                    }

                } else {
                    tv_submit.setClickable(true);
                    ToastUtils.getInstance().toast("请不要重复提交");
                }
                break;
            case R.id.rl_tel:
                // Tag 2 opens the editor for the phone number, and onActivityResult recognises its
                // reply by the phone_num title.
                startEditActivity(getString(R.string.phone_num), 2, inputTelNum);
                break;
            case R.id.rl_migrant_worker:
                // The options are the two literal labels; any pick other than the first stores
                // "0".
                List<String> migrantWorkerList = new ArrayList<>();
                migrantWorkerList.add("是");
                migrantWorkerList.add("否");
                PickerViewUtils.showPickerView(mContext, getString(R.string.is_migrant_worker), migrantWorkerList, new PickerViewUtils.onPickListenerOnePick() {
                    @Override
                    public void onPick(String pickPosition) {
                        if ("是".equals(pickPosition)) {
                            migrantWorker = "1";
                            tv_migrant_worker.setText("是");
                        } else {
                            migrantWorker = "0";
                            tv_migrant_worker.setText("否");
                        }
                    }
                }, 0);

                break;
            case R.id.rl_company_area:
                // The lists stay empty while the network load is pending or after it fails, so the
                // picker is never opened without data.
                if (options1Items.size() == 0 && options2Items.size() == 0 && options3Items.size() == 0) {
                    ToastUtils.getInstance().toast("数据加载中...");
                    return;
                }
                showOptionPicker(tv_company_area);
                break;
            case R.id.rl_company_name:
                // Tag 5 opens the union-name editor; onActivityResult matches its title "单位工会名称"
                // to commit the picked union into company_*.
                startEditActivity("单位工会名称", 5, company_name);
                break;
            case R.id.tv_agreement:
                boolean hasShare = false;
                boolean hasCollect = false;
                // Opens the agreement page in WebLinkActivity with sharing and collecting turned
                // off.
                params.put("link", "https://union-portal.example/qlgh/#/terms/stipulat");
                params.put("titleName", "中华全国总工会规定");
                params.put("hasShare", hasShare);
                params.put("hasCollect", hasCollect);
                startAty(WebLinkActivity.class, params);
                break;
            case R.id.rl_new_status://用工形式
                // employmentForm is null until the first NineJoinBean event arrives and is passed
                // as is.
                params.put("employmentForm", employmentForm);
                params.put("fromJoin", "1");
                startAty(ApplyNewStatusActivity.class,params);
                break;
        }
    }

    /**
     * 扫一扫时的提交
     */
    private void submitScan() {
        // Scan path. The checks run in order, and the first failure shows a toast, re-enables the
        // button and returns; the unit comes from the intent extras, not from the picker or search
        // fields.
        tv_submit.setClickable(false);
        if (TextUtil.isEmpty(real_name)) {
            ToastUtils.getInstance().toast("请输入姓名");
            tv_submit.setClickable(true);
            return;
        }
        if (TextUtil.isEmpty(idCode)) {
            ToastUtils.getInstance().toast("请输入身份证号");
            tv_submit.setClickable(true);
            return;
        }
        if (TextUtil.isEmpty(inputTelNum)) {
            ToastUtils.getInstance().toast("请输入备案手机号");
            tv_submit.setClickable(true);
            return;
        }
        if (TextUtil.isEmpty(divisionName)) {
            ToastUtils.getInstance().toast("请选择单位所在地");
            tv_submit.setClickable(true);
            return;
        }
        if (TextUtil.isEmpty(organName)) {
            ToastUtils.getInstance().toast("请输入单位名称");
            tv_submit.setClickable(true);
            return;
        }
        // A B0 union type, from either a later pick (isMember) or the intent (uType), makes the
        // work-unit full name required.
        if ("B0".equals(isMember) || "B0".equals(uType)) {
            if (TextUtil.isEmpty(companyFillName)) {
                ToastUtils.getInstance().toast("请输入所在工作单位全称");
                tv_submit.setClickable(true);
                return;
            }
        }
        if (TextUtil.isEmpty(migrantWorker)) {
            ToastUtils.getInstance().toast("请选择是否是农民工");
            tv_submit.setClickable(true);
            return;
        }
        if (!checkbox_agree.isChecked()) {
            ToastUtils.getInstance().toast("请同意《中华全国总工会规定》");
            tv_submit.setClickable(true);
            return;
        }

        // The labor and division fields come from the intent extras, so they match what initView
        // displayed.
        Map<String, Object> params = new HashMap<>();
        params.put("idCard", idCode);
        params.put("userName", real_name);
        // The phone is read from UserInfoManager at this moment, while the check above tested
        // inputTelNum.
        params.put("phone", UserInfoManager.getUserPhone(mContext));
        params.put("divisionCode", divisionCode);//地区code
        params.put("divisionName", divisionName);
        params.put("laborId", organId);
        params.put("laborCode", organCode);
        params.put("laborName", organName);
        params.put("migrantWorker", migrantWorker);
        params.put("joinType", joinType);
        params.put("companyName", companyFillName);
        params.put("employmentForm",employmentForm);
        Log.e("admin", "submitScan: "+employmentForm);

        OkGoUtils.getInstance().UpJson("https://union-portal.example/api-gateway/labor-establish/api/user/initiation/join", params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                dialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (dialog != null) {
                    dialog.dialogDismiss();
                }

                // A body that parses with code P00000 counts as success. Any other code shows the
                // server's msg, and a body that cannot be parsed shows a generic toast.
                NormalBean orgJoinBean = GsonHelper.getInstance().convert(result, NormalBean.class);
                if (orgJoinBean != null && "P00000".equals(orgJoinBean.getCode())) {
                    Intent intent = new Intent();
                    // The showUserName broadcast, with showUser set to true, is sent before the
                    // result screen opens.
                    intent.setAction("showUserName");
                    intent.putExtra("showUser", true);
                    sendBroadcast(intent);
                    Map<String, Object> params = new HashMap<>();
                    params.put("tag", 0);
                    params.put("from", "applyJoinUnion");
                    // Opens the result screen with request code 1099 and tag 0; the submit button
                    // comes back only when a result with code 1099 returns.
                    startAtyForResult(ApplyJoinOrChangeUnionResultActivity.class, params, 1099);
                } else {
                    ToastUtils.getInstance().toast(orgJoinBean != null ? orgJoinBean.getMsg() : "系统开小差了，请稍后重试");
                    tv_submit.setClickable(true);
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                ToastUtils.getInstance().toast("系统开小差了，请稍后重试");
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                tv_submit.setClickable(true);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                tv_submit.setClickable(true);
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error retries the whole method, validation included.
                submitScan();
            }
        });
    }

    /**
     * 提交申请
     */
    private void submitJoinUnion() {
        // Manual path. It runs the same checks as submitScan, but against the picker, edit and
        // search fields; it is called from the success callback of queryCompanyDataV2 and from its
        // own token retry.
        tv_submit.setClickable(false);
        if (TextUtil.isEmpty(real_name)) {
            ToastUtils.getInstance().toast("请输入姓名");
            tv_submit.setClickable(true);
            return;
        }
        if (TextUtil.isEmpty(idCode)) {
            ToastUtils.getInstance().toast("请输入身份证号");
            tv_submit.setClickable(true);
            return;
        }
        if (TextUtil.isEmpty(inputTelNum)) {
            ToastUtils.getInstance().toast("请输入备案手机号");
            tv_submit.setClickable(true);
            return;
        }
        if (TextUtil.isEmpty(company_area)) {
            ToastUtils.getInstance().toast("请选择单位所在地");
            tv_submit.setClickable(true);
            return;
        }
        if (TextUtil.isEmpty(company_name)) {
            ToastUtils.getInstance().toast("请输入单位名称");
            tv_submit.setClickable(true);
            return;
        }

        if ("B0".equals(isMember) || "B0".equals(uType)) {
            if (TextUtil.isEmpty(companyFillName)) {
                ToastUtils.getInstance().toast("请输入所在工作单位全称");
                tv_submit.setClickable(true);
                return;
            }
        }

        if (TextUtil.isEmpty(migrantWorker)) {
            ToastUtils.getInstance().toast("请选择是否是农民工");
            tv_submit.setClickable(true);
            return;
        }
        if (!checkbox_agree.isChecked()) {
            ToastUtils.getInstance().toast("请同意《中华全国总工会规定》");
            tv_submit.setClickable(true);
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("idCard", idCode);
        params.put("userName", real_name);
        params.put("phone", UserInfoManager.getUserPhone(mContext));
        // countryId is a county code from the picker or a district lookup, or a city code when the
        // lookup matched a city; it is empty when the picker returned no county.
        params.put("divisionCode", countryId);
        params.put("divisionName", company_area);
        // The id and code stay empty unless an edit result or an exact search match committed a
        // union, and no check here stops the request when they are empty.
        params.put("laborId", company_id);
        params.put("laborCode", company_code);
        params.put("laborName", company_name);
        params.put("migrantWorker", migrantWorker);
        params.put("joinType", joinType);
        params.put("companyName", companyFillName);
        params.put("employmentForm",employmentForm);

        OkGoUtils.getInstance().UpJson("https://union-portal.example/api-gateway/labor-establish/api/user/initiation/join", params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                dialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (dialog != null) {
                    dialog.dialogDismiss();
                }

                NormalBean orgJoinBean = GsonHelper.getInstance().convert(result, NormalBean.class);
                if (orgJoinBean != null && "P00000".equals(orgJoinBean.getCode())) {
                    Intent intent = new Intent();
                    intent.setAction("showUserName");
                    intent.putExtra("showUser", true);
                    sendBroadcast(intent);
                    Map<String, Object> params = new HashMap<>();
                    params.put("tag", 0);
                    params.put("from", "applyJoinUnion");
                    startAtyForResult(ApplyJoinOrChangeUnionResultActivity.class, params, 1099);
                } else {
                    ToastUtils.getInstance().toast(orgJoinBean != null ? orgJoinBean.getMsg() : "系统开小差了，请稍后重试");
                    tv_submit.setClickable(true);
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                ToastUtils.getInstance().toast("系统开小差了，请稍后重试");
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                tv_submit.setClickable(true);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                tv_submit.setClickable(true);
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                submitJoinUnion();
            }
        });

    }

    /**
     * County id last chosen in the area picker. It alone narrows the union search and is passed to
     * the editor; the district lookups leave it unchanged.
     */
    private String lastCountryId;

    /**
     * 确认要加入的工会
     */
    private void queryCompanyDataV2() {
        // Asks for page 1 with 50 results for the typed name, and adds district and unionType only
        // when they are set.
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("limit", 50);
        params.put("name", company_name_input);
        // When the area was filled only by an event or edit lookup, no district filter is sent.
        if (!TextUtil.isEmpty(lastCountryId)) {
            params.put("district", lastCountryId);
        }
        if (!TextUtil.isEmpty(uType)) {
            params.put("unionType", uType);
        }
        String url = "https://union-portal.example/api-gateway/es-api/search/company";

        OkGoUtils.getInstance().Get(url, null, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                CompanyQueryListBeanV2 companyQueryListBeanV2 = GsonHelper.getInstance().convert(result, CompanyQueryListBeanV2.class);
                if (companyQueryListBeanV2 != null && "P00000".equals(companyQueryListBeanV2.getCode())) {
                    // Only an exact, case-sensitive name match commits a union. For typed "X" and
                    // results "X Ltd" and "X", the second sets company_name, code, id and
                    // district; with no match the company_* fields keep their earlier values.
                    if (companyQueryListBeanV2.getData().getContent().size() > 0) {
                        if (!TextUtil.isEmpty(company_name_input)) {
                            for (int i = 0; i < companyQueryListBeanV2.getData().getContent().size(); i++) {
                                String name = companyQueryListBeanV2.getData().getContent().get(i).getName();
                                if (company_name_input.equals(name)) {
                                    company_name = companyQueryListBeanV2.getData().getContent().get(i).getName();
                                    company_code = companyQueryListBeanV2.getData().getContent().get(i).getUnion_code();
                                    company_id = companyQueryListBeanV2.getData().getContent().get(i).getOrgan_id();
                                    district = companyQueryListBeanV2.getData().getContent().get(i).getDistrict();
                                    break;
                                }
                            }
                            // Every success response, matched or not, leads to submitJoinUnion,
                            // whose checks then decide whether anything is sent.
                            submitJoinUnion();
                        } else {
                            submitJoinUnion();
                        }
                    } else {
                        submitJoinUnion();
                    }
                } else {
                    submitJoinUnion();
                }
            }

            // An error stops here with the button re-enabled and no join request sent; the
            // network-failure case does the same without a toast.
            @Override
            public void onError(String result) {
                super.onError(result);
                ToastUtils.getInstance().toast("系统开小差了，请稍后重试");
                tv_submit.setClickable(true);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                tv_submit.setClickable(true);
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                queryCompanyDataV2();
            }
        });

    }

    /**
     * 弹出框（地区选择）
     */
    private void showOptionPicker(TextView textView) {
        // Shows the three-column picker with defaultPro, the index from PickerViewUtils.cityIndex
        // and defaultCountry (possibly -1) as the starting selections; a choice rebuilds the area
        // label and countryId and clears any union chosen before.
        PickerViewUtils.showPickerMapView(mContext, options1Items, options2Items, options3Items, new PickerViewUtils.onPickMapListener() {
            @Override
            public void onPickMap(Map<String, String> province, Map<String, String> city, Map<String, String> country) {

                // A null column gives an empty name and id, so a pick without a county yields the
                // area "PC" and an empty countryId.
                if (province != null) {
                    provinceName = province.get("name");
                    provinceId = province.get("id");
                } else {
                    provinceName = "";
                    provinceId = "";
                }

                if (city != null) {
                    cityName = city.get("name");
                    cityId = city.get("id");
                } else {
                    cityName = "";
                    cityId = "";
                }

                if (country != null) {
                    countryName = country.get("name");
                    countryId = country.get("id");
                } else {
                    countryName = "";
                    countryId = "";
                }
                // Only the picker sets lastCountryId, which the next search sends as its district
                // filter.
                lastCountryId = countryId;
                company_area = provinceName + cityName + countryName;
                textView.setText(company_area);
                // Clearing company_name makes submitJoinUnion fail its name check until a union is
                // chosen again for the new area.
                if (company_name_input != null) {
                    company_name_input = "";
                    company_name_input_code = "";
                    company_name_input_id = "";
                    company_id = "";
                    company_name = "";
                    company_code = "";
                    tv_company_name.setText("名称");
                }

            }
        }, defaultPro, PickerViewUtils.cityIndex(locationListBean, defaultCity, options2Items.get(0)), defaultCountry);
    }


    /**
     * 跳转编辑页面
     *
     * @param title    标题
     * @param tag      编辑类型
     * @param inputStr 当前内容
     */
    private void startEditActivity(String title, int tag, String inputStr) {
        // Extras for UserDataEditActivity: the title goes in as both title and position, and the
        // current area and its county id go along with the text being edited.
        Map<String, Object> params = new HashMap<>();
        params.put("title", title);
        params.put("position", title);
        params.put("tag", tag);
        params.put("inputStr", inputStr);
        params.put("company_area", company_area);
        params.put("company_area_code", countryId);
        params.put("countryId", countryId);
        // lastCountryId is sent only after the area picker has run at least once.
        if (!TextUtil.isEmpty(lastCountryId)) {
            params.put("lastCountryId", lastCountryId);
        }
        startAtyForResult(UserDataEditActivity.class, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Edit results: the returned title tells which field was edited, and the reply's district
        // is mapped back onto the location tree just as in the DataBean handler.
        if (requestCode == 1001) {
            if (data != null) {
                String position = data.getStringExtra("title");
                // The returned "input" is the phone number after a phone edit; any other edit
                // stores it as company_name_input, the typed company name that the search uses.
                if (!getString(R.string.phone_num).equals(position)) company_name_input = data.getStringExtra("input");
                // Code, id and district are replaced on every edit result, so a reply without
                // these extras sets them to null.
                company_name_input_code = data.getStringExtra("inputCode");
                company_name_input_id = data.getStringExtra("inputId");
                district = data.getStringExtra("district");
                // The union type from a picked union decides whether the work-unit row is shown.
                // Other edit results carry no union type and leave the row as it is.
                if (data.hasExtra("unionType")) isGoShowCompany(data.getStringExtra("unionType"));


                // Only a union-name edit commits the staged union into company_* and updates the
                // label; a phone edit only replaces inputTelNum.
                if (!TextUtil.isEmpty(position)) {
                    if (getString(R.string.phone_num).equals(position)) {
                        inputTelNum = data.getStringExtra("input");
                    } else if ("单位工会名称".equals(position)) {
                        company_name = company_name_input;
                        tv_company_name.setText(company_name);
                        company_id = company_name_input_id;
                        company_code = company_name_input_code;
                    }
                }
                // Same reverse lookup as in the DataBean handler: with district equal to county 2
                // under city 5, the label becomes the province, city 5 and county 2 names, and
                // countryId becomes that county's code.
                if (!TextUtil.isEmpty(district) && !TextUtil.isEmpty(UserInfoManager.getLocationData(mContext))) {
                    locationListBean = GsonHelper.getInstance().convert(UserInfoManager.getLocationData(mContext), LocationListBean.class);
                    if (locationListBean != null && "P00000".equals(locationListBean.getCode()) && locationListBean.getData() != null && locationListBean.getData().getNext() != null) {

                        List<LocationListBean.DataBean.NextBeanX> next = locationListBean.getData().getNext();
                        for (int pro = 0; pro < next.size(); pro++) {

                            List<LocationListBean.DataBean.NextBeanX.NextBean> next2 = next.get(pro).getNext();
                            String districtPro = next.get(pro).getCode();

                            if (district.equals(districtPro)) {
                                defaultCity = pro;
                                defaultCountry = -1;
                                break;
                            } else if (next2 != null && next2.size() > 0) {
                                for (int city = 0; city < next2.size(); city++) {
                                    String districtCity = next2.get(city).getCode();
                                    if (district.equals(districtCity)) {
                                        defaultCountry = city;
                                        defaultCity = pro;
                                        break;
                                    }
                                }
                            }
                        }

                        provinceName = locationListBean.getData().getName();
                        cityName = next.get(defaultCity).getName();
                        if (defaultCountry == -1) {
                            countryName = "";
                        } else {
                            countryName = next.get(defaultCity).getNext().get(defaultCountry).getName();
                        }
                        company_area = provinceName + cityName + countryName;
                        tv_company_area.setText(provinceName + cityName + countryName);
                        if (defaultCountry == -1) {
                            countryId = next.get(defaultCity).getCode();
                        } else {
                            countryId = next.get(defaultCity).getNext().get(defaultCountry).getCode();
                        }
                    }
                }
            }
        }

        // Checked on every result whatever the request code: result code 1099 re-enables submit
        // once the result screen returns.
        if (resultCode == 1099) {
            tv_submit.setClickable(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded unregister that pairs with the register call in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
