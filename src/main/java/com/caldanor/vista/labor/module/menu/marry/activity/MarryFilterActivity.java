/*
 * Lets the user edit a match-filter setting (age, unit nature, education, height, marital status,
 * income range and region) and save it to the server. On start it loads the user's saved setting
 * first, and then the five option dictionaries, so each option list can mark the saved code once
 * its dictionary arrives. The region tree is fetched in the background and turned into three-level
 * picker lists only when the region row is tapped. Every choice is kept in a String field, and
 * submitData sends those fields as JSON. On a successful save it sends a broadcast with action
 * refreshMarryRecommend and closes the screen.
 */
package com.caldanor.vista.labor.module.menu.marry.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.PickerViewUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.view.FlowLayoutManager;
import com.caldanor.vista.labor.core.view.SeekBarPressure;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.menu.join.bean.LocationListBean;
import com.caldanor.vista.labor.module.menu.marry.adapter.MarryFilterAdapter;
import com.caldanor.vista.labor.module.menu.marry.adapter.MarryFilterDictBean;
import com.caldanor.vista.labor.module.menu.marry.bean.MarryFilterBean;
import com.caldanor.vista.labor.module.menu.marry.bean.MarryFilterSaveBean;
import com.caldanor.vista.labor.module.menu.marry.bean.MarryMyFilterBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Selections live in the String fields below, with an empty string meaning the "不限" option; the
 * views only mirror them. data holds the saved setting, and when it is non-null it overrides those
 * fields as each dictionary view is built.
 */
public class MarryFilterActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * These adapters are created only after their dictionary request succeeds. Until then they
     * stay null, and the reset button skips any that are still null.
     */
    private MarryFilterAdapter ageFilterAdapter,unitNatureFilterAdapter,educationFilterAdapter,heightFilterAdapter,maritalFilterAdapter;

    //筛选字段
    @BindView(R.id.rvAge)
    RecyclerView rvAge;
    @BindView(R.id.rvUnitNature)
    RecyclerView rvUnitNature;
    @BindView(R.id.rvEducation)
    RecyclerView rvEducation;
    @BindView(R.id.rvHeight)
    RecyclerView rvHeight;
    @BindView(R.id.rvMaritalStatus)
    RecyclerView rvMaritalStatus;
    /**
     * Each list feeds one adapter directly, so list positions are adapter positions. Once the view
     * is built, index 0 is the "不限" entry with an empty code.
     */
    private ArrayList<MarryFilterBean> ageBeanList = new ArrayList<>();
    private ArrayList<MarryFilterBean> unitNatureBeanList = new ArrayList<>();
    private ArrayList<MarryFilterBean> educationBeanList = new ArrayList<>();
    private ArrayList<MarryFilterBean> heightBeanList = new ArrayList<>();
    private ArrayList<MarryFilterBean> maritalBeanList = new ArrayList<>();
    /**
     * Assigned here but never sent by submitData.
     */
    private String sex = "";
    private String incomeBottom = "";
    /**
     * Upper income bound as a string in currency units; the seek bar works in thousands, so
     * "100000" matches progress 100.
     */
    private String incomeTop = "100000";

    private String education = "";
    private String birthdayDown = "";
    private String heightDown = "";
    private String maritalStatus = "";
    private String district = "";
    /**
     * Region names joined as "province,city,county"; it is sent as address and used to preselect
     * the picker. An empty value means no region is set.
     */
    private String locationCheck = "";
    private String unitNature = "";

    //收入
    @BindView(R.id.sbIncome)
    SeekBarPressure sbIncome;

    //地区筛选
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_county)
    TextView tvCounty;
    private LocationListBean locationListBean;
    private String province, city, country;
    //数据选择器
    private List<Map<String, String>> options1ItemsL = new ArrayList<>();
    /**
     * Picker data, one level per list: options2ItemsL.get(0) holds the cities of the only
     * province, and options3ItemsL.get(0).get(i) holds the counties of city i.
     */
    private List<List<Map<String, String>>> options2ItemsL = new ArrayList<>();
    private List<List<List<Map<String, String>>>> options3ItemsL = new ArrayList<>();
    /**
     * Picker start indices. setLocationDef resets them to 0, and showOptionPicker finds them from
     * locationCheck.
     */
    private int defaultCity = 0;
    private int defaultCounty = 0;

    //我的筛选返回的数据
    private MarryMyFilterBean.DataBean data;

    @Override
    public int initLayout() {
        return R.layout.activity_marry_filter;
    }

    @Override
    public void initView() {
        tvTitle.setText("筛选");

        // Progress is in thousands and is truncated before scaling: low 12.7 and high 35.2 give
        // incomeBottom "12000" and incomeTop "35000"; a negative low is clamped to "0".
        sbIncome.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBarPressure seekBarPressure, double progressLow, double progressHigh) {
                if (progressLow < 0) {
                    progressLow = 0;
                }
                incomeBottom = ((int) progressLow) * 1000 + "";
                incomeTop = ((int) progressHigh) * 1000 + "";
            }

            @Override
            public void onProgressAfter() {
            }

            @Override
            public void onProgressBefore() {
            }
        });

        //地区数据
        initLocationAll();
        // Runs synchronously before the saved-setting request answers, so the "未选择" labels it sets
        // are replaced later if showData finds a saved address.
        setLocationDef();

        // The dictionary requests start only from this request's callbacks, so data is already
        // set, or known to be absent, when the option views are built.
        initFilterData();

    }

    /**
     * 字典数据
     */
    private void initDict() {
        initDictAge();
        initDictUnitNature();
        initDictHeight();
        initDictEducation();
        initDictMaritalStatus();
    }

    /**
     * 初始化筛选数据
     */
    private void initFilterData() {
        OkGoUtils.getInstance().Get("https://portal.example/api-gateway/marriage-api/base/marSetinglist", null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                MarryMyFilterBean bean = GsonHelper.getInstance().convert(result, MarryMyFilterBean.class);
                // With a P00000 code and non-null data, showData loads the saved values and then
                // starts the dictionaries itself. Any other parsed result, or an onError callback,
                // goes straight to initDict, so the options still appear with nothing saved.
                if (bean != null) {
                    if ("P00000".equals(bean.getCode())) {
                        if (bean.getData() != null) {
                            data = bean.getData();
                            showData();
                        } else {
                            initDict();
                        }
                    } else {
                        initDict();
                    }
                } else {
                    initDict();
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                initDict();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error repeats the same request after the base handler has run.
                initFilterData();
            }
        });
    }

    /**
     * 显示我的筛选数据
     */
    private void showData() {
        // Saved income is divided by 1000 for the seek bar; for example "25000" gives progress 25.
        // A null bound falls back to the full 0 to 100 range.
        if(data.getIncomeBottom() != null){
            incomeBottom = data.getIncomeBottom();
            // Integer.parseInt throws NumberFormatException if the saved value is not a plain
            // integer.
            int dataBottom = Integer.parseInt(data.getIncomeBottom()) / 1000;
            sbIncome.setProgressLow(dataBottom);
        }else {
            incomeBottom = "0";
            sbIncome.setProgressLow(0);
        }
        if(data.getIncomeTop() != null){
            incomeTop = data.getIncomeTop();
            int dataTop = Integer.parseInt(data.getIncomeTop()) / 1000;
            sbIncome.setProgressHigh(dataTop);
        }else {
            incomeTop = "100000";
            sbIncome.setProgressHigh(100);
        }

        // These assignments are repeated when each option view is built, which also reads them
        // from data.
        education = data.getEducation();
        unitNature = data.getUnitNature();
        birthdayDown = data.getBirthdayDown();
        heightDown = data.getHeightDown();
        maritalStatus = data.getMaritalStatus();

        String address = data.getAddress();
        district = data.getDistrict();
        // The saved address is expected to be "province,city,county". The limit -1 keeps a
        // trailing empty county, so "P,C," gives ["P","C",""] and index 2 exists.
        if (TextUtil.isEmpty(address)) {
            tvProvince.setText(getString(R.string.no_setting));
            tvCity.setText(getString(R.string.no_setting));
            tvCounty.setText(getString(R.string.no_setting));
        } else {
            // Keeping the saved address in locationCheck lets showOptionPicker open the picker on
            // the saved city and county.
            locationCheck = address;

            tvProvince.setText(address.split(",", -1)[0]);
            tvCity.setText(address.split(",", -1)[1]);
            tvCounty.setText(address.split(",", -1)[2]);

            tvProvince.setTextColor(getResources().getColor(R.color.black_141414));
            tvCity.setTextColor(getResources().getColor(R.color.black_141414));
            tvCounty.setTextColor(getResources().getColor(R.color.black_141414));
        }
        // Called last, so every option view is built after data and the income range are in place.
        initDict();
    }

    /**
     * 年龄字典数据
     */
    private void initDictAge() {
        OkGoUtils.getInstance().Get("https://portal.example/api-gateway/marriage-api/act/dict/age", null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                MarryFilterDictBean bean = GsonHelper.getInstance().convert(result, MarryFilterDictBean.class);
                if (bean != null) {
                    // Only a parsed response with code P00000 and non-null data builds the view.
                    // Other results, onError and onErrorNet leave the age list hidden, and the
                    // reset button skips its adapter.
                    if ("P00000".equals(bean.getCode())) {
                        if (bean.getData() != null) {
                            // Clearing first keeps a repeated success, for example after a token
                            // retry, from doubling the entries.
                            ageBeanList.clear();
                            // Each dictionary item becomes a filter option: itemValue is the label
                            // shown and itemCode is the value stored and sent.
                            for (int i = 0; i < bean.getData().size(); i++) {
                                MarryFilterBean bean1 = new MarryFilterBean();
                                bean1.setName(bean.getData().get(i).getItemValue());
                                bean1.setCode(bean.getData().get(i).getItemCode());
                                ageBeanList.add(bean1);
                            }
                            initAgeFilterView();
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Retrying after a token error rebuilds the whole list because of the clear above.
                initDictAge();
            }
        });
    }

    /**
     * 单位性质字典数据
     */
    private void initDictUnitNature() {
        OkGoUtils.getInstance().Get("https://portal.example/api-gateway/marriage-api/act/dict/unit_nature", null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                MarryFilterDictBean bean = GsonHelper.getInstance().convert(result, MarryFilterDictBean.class);
                if (bean != null) {
                    if ("P00000".equals(bean.getCode())) {
                        if (bean.getData() != null) {
                            unitNatureBeanList.clear();
                            for (int i = 0; i < bean.getData().size(); i++) {
                                MarryFilterBean bean1 = new MarryFilterBean();
                                bean1.setName(bean.getData().get(i).getItemValue());
                                bean1.setCode(bean.getData().get(i).getItemCode());
                                unitNatureBeanList.add(bean1);
                            }
                            initUnitNatureFilterView();
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                initDictUnitNature();
            }
        });
    }

    /**
     * 身高字典数据
     */
    private void initDictHeight() {
        OkGoUtils.getInstance().Get("https://portal.example/api-gateway/marriage-api/act/dict/height_down", null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                MarryFilterDictBean bean = GsonHelper.getInstance().convert(result, MarryFilterDictBean.class);
                if (bean != null) {
                    if ("P00000".equals(bean.getCode())) {
                        if (bean.getData() != null) {
                            heightBeanList.clear();
                            for (int i = 0; i < bean.getData().size(); i++) {
                                MarryFilterBean bean1 = new MarryFilterBean();
                                bean1.setName(bean.getData().get(i).getItemValue());
                                bean1.setCode(bean.getData().get(i).getItemCode());
                                heightBeanList.add(bean1);
                            }
                            initHeightFilterView();
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                initDictHeight();
            }
        });
    }

    /**
     * 婚姻状况字典数据
     */
    private void initDictMaritalStatus() {
        OkGoUtils.getInstance().Get("https://portal.example/api-gateway/marriage-api/act/dict/marital_status", null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                MarryFilterDictBean bean = GsonHelper.getInstance().convert(result, MarryFilterDictBean.class);
                if (bean != null) {
                    if ("P00000".equals(bean.getCode())) {
                        if (bean.getData() != null) {
                            maritalBeanList.clear();
                            for (int i = 0; i < bean.getData().size(); i++) {
                                MarryFilterBean bean1 = new MarryFilterBean();
                                bean1.setName(bean.getData().get(i).getItemValue());
                                bean1.setCode(bean.getData().get(i).getItemCode());
                                maritalBeanList.add(bean1);
                            }
                            initMaritalStatusFilterView();
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                initDictMaritalStatus();
            }
        });
    }

    /**
     * 学历字典数据
     */
    private void initDictEducation() {
        OkGoUtils.getInstance().Get("https://portal.example/api-gateway/marriage-api/act/dict/education", null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                MarryFilterDictBean bean = GsonHelper.getInstance().convert(result, MarryFilterDictBean.class);
                if (bean != null) {
                    if ("P00000".equals(bean.getCode())) {
                        if (bean.getData() != null) {
                            educationBeanList.clear();
                            for (int i = 0; i < bean.getData().size(); i++) {
                                MarryFilterBean bean1 = new MarryFilterBean();
                                bean1.setName(bean.getData().get(i).getItemValue());
                                bean1.setCode(bean.getData().get(i).getItemCode());
                                educationBeanList.add(bean1);
                            }
                            initEducationFilterView();
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                initDictEducation();
            }
        });
    }

    /**
     * Builds the age option list and marks the current choice. The unit nature, education, height
     * and marital status views below repeat the same steps for their own list, adapter and field.
     */
    private void initAgeFilterView() {
        MarryFilterBean bean3 = new MarryFilterBean();
        bean3.setCode("");
        bean3.setName("不限");
        // Inserting the "不限" entry at index 0 shifts every dictionary item by one, and reset
        // relies on it through selectItem(0).
        ageBeanList.add(0, bean3);
        ageFilterAdapter = new MarryFilterAdapter(R.layout.adapter_marry_filter_item, ageBeanList);
        rvAge.setLayoutManager(new FlowLayoutManager());
        // A tap only stores the tapped item's code in birthdayDown; tapping "不限" stores an empty
        // string, which submitData sends as is.
        ageFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                birthdayDown = ageBeanList.get(position).getCode();
            }
        });
        rvAge.setAdapter(ageFilterAdapter);

        // A loaded saved setting overrides the field here. Without one, the field keeps its value,
        // which is "" on first load.
        if (data != null) {
            birthdayDown = data.getBirthdayDown();
        }
        // null or empty selects "不限". Otherwise only the item whose code equals the saved code is
        // marked, so a saved code missing from the dictionary leaves no item selected.
        if (birthdayDown == null || birthdayDown.isEmpty()) {
            birthdayDown = "";
            ageBeanList.get(0).setSelected(true);
        } else {
            for (MarryFilterBean bean : ageBeanList) {
                if (Objects.equals(bean.getCode(), birthdayDown)) {
                    bean.setSelected(true);
                } else {
                    bean.setSelected(false);
                }
            }
        }
        // The selected flags were changed after setAdapter, so the adapter is told to redraw.
        ageFilterAdapter.notifyDataSetChanged();

    }

    /**
     * Same steps as initAgeFilterView, for the unit nature list and the unitNature field.
     */
    private void initUnitNatureFilterView() {
        MarryFilterBean bean3 = new MarryFilterBean();
        bean3.setCode("");
        bean3.setName("不限");
        unitNatureBeanList.add(0, bean3);
        unitNatureFilterAdapter = new MarryFilterAdapter(R.layout.adapter_marry_filter_item, unitNatureBeanList);
        rvUnitNature.setLayoutManager(new FlowLayoutManager());
        unitNatureFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                unitNature = unitNatureBeanList.get(position).getCode();
            }
        });
        rvUnitNature.setAdapter(unitNatureFilterAdapter);

        if (data != null) {
            unitNature = data.getUnitNature();
        }
        if (unitNature == null || unitNature.isEmpty()) {
            unitNature = "";
            unitNatureBeanList.get(0).setSelected(true);
        } else {
            for (MarryFilterBean bean : unitNatureBeanList) {
                if (Objects.equals(bean.getCode(), unitNature)) {
                    bean.setSelected(true);
                } else {
                    bean.setSelected(false);
                }
            }
        }
        unitNatureFilterAdapter.notifyDataSetChanged();

    }

    /**
     * Same steps as initAgeFilterView, for the education list and the education field.
     */
    private void initEducationFilterView() {
        MarryFilterBean bean3 = new MarryFilterBean();
        bean3.setCode("");
        bean3.setName("不限");
        educationBeanList.add(0, bean3);
        educationFilterAdapter = new MarryFilterAdapter(R.layout.adapter_marry_filter_item, educationBeanList);
        rvEducation.setLayoutManager(new FlowLayoutManager());
        educationFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                education = educationBeanList.get(position).getCode();
            }
        });
        rvEducation.setAdapter(educationFilterAdapter);

        if (data != null) {
            education = data.getEducation();
        }
        if (education == null || education.isEmpty()) {
            education = "";
            educationBeanList.get(0).setSelected(true);
        } else {
            for (MarryFilterBean bean : educationBeanList) {
                if (Objects.equals(bean.getCode(), education)) {
                    bean.setSelected(true);
                } else {
                    bean.setSelected(false);
                }
            }
        }
        educationFilterAdapter.notifyDataSetChanged();

    }

    /**
     * Same steps as initAgeFilterView, for the height list and the heightDown field.
     */
    private void initHeightFilterView() {
        MarryFilterBean bean3 = new MarryFilterBean();
        bean3.setCode("");
        bean3.setName("不限");
        heightBeanList.add(0, bean3);
        heightFilterAdapter = new MarryFilterAdapter(R.layout.adapter_marry_filter_item, heightBeanList);
        rvHeight.setLayoutManager(new FlowLayoutManager());
        heightFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                heightDown = heightBeanList.get(position).getCode();
            }
        });
        rvHeight.setAdapter(heightFilterAdapter);

        if (data != null) {
            heightDown = data.getHeightDown();
        }
        if (heightDown == null || heightDown.isEmpty()) {
            heightDown = "";
            heightBeanList.get(0).setSelected(true);
        } else {
            for (MarryFilterBean bean : heightBeanList) {
                if (Objects.equals(bean.getCode(), heightDown)) {
                    bean.setSelected(true);
                } else {
                    bean.setSelected(false);
                }
            }
        }
        heightFilterAdapter.notifyDataSetChanged();

    }

    /**
     * Same steps as initAgeFilterView, for the marital status list and the maritalStatus field.
     */
    private void initMaritalStatusFilterView() {
        MarryFilterBean bean3 = new MarryFilterBean();
        bean3.setCode("");
        bean3.setName("不限");
        maritalBeanList.add(0, bean3);
        maritalFilterAdapter = new MarryFilterAdapter(R.layout.adapter_marry_filter_item, maritalBeanList);
        rvMaritalStatus.setLayoutManager(new FlowLayoutManager());
        maritalFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                maritalStatus = maritalBeanList.get(position).getCode();
            }
        });
        rvMaritalStatus.setAdapter(maritalFilterAdapter);

        if (data != null) {
            maritalStatus = data.getMaritalStatus();
        }
        if (maritalStatus == null || maritalStatus.isEmpty()) {
            maritalStatus = "";
            maritalBeanList.get(0).setSelected(true);
        } else {
            for (MarryFilterBean bean : maritalBeanList) {
                if (Objects.equals(bean.getCode(), maritalStatus)) {
                    bean.setSelected(true);
                } else {
                    bean.setSelected(false);
                }
            }
        }
        maritalFilterAdapter.notifyDataSetChanged();
    }

    /**
     * 获取地区全部选项
     */
    private void initLocationAll() {
        // Fetches the whole region tree once; onViewClicked turns it into picker lists when the
        // region row is tapped.
        OkGoUtils.getInstance().Get("https://portal.example/user-api/api/laborUnion/list/alllocation", null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LocationListBean bean = GsonHelper.getInstance().convert(result, LocationListBean.class);
                // Stored without checks; the parse result may be null, and the click handler
                // checks for null, the code and the data before use.
                locationListBean = bean;
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error repeats the request.
                initLocationAll();
            }
        });
    }

    /**
     * Clears the region choice, its labels and the picker start indices, so the next picker opens
     * on the first city and county and submitData sends empty district and address.
     */
    private void setLocationDef() {
        province = "";
        city = "";
        country = "";
        tvProvince.setText("未选择");
        tvCity.setText("未选择");
        tvCounty.setText("未选择");
        district = "";
        locationCheck = "";
        defaultCounty = 0;
        defaultCity = 0;
    }

    /**
     * Handles back, the region row, reset and the submit button.
     */
    @OnClick({R.id.iv_back, R.id.ll_location, R.id.tv_reset, R.id.rl_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.ll_location:
                // If the region tree is missing, failed or has no data, the tap does nothing and
                // shows no message.
                if (locationListBean != null) {
                    if ("P00000".equals(locationListBean.getCode())) {
                        if (locationListBean.getData() != null) {
                            options1ItemsL.clear();
                            options2ItemsL.clear();
                            options3ItemsL.clear();
                            // The tree has one root, so the first picker level always holds
                            // exactly one province.
                            LocationListBean.DataBean bean = locationListBean.getData();
                            Map<String, String> map1 = new HashMap<>();
                            map1.put("name", bean.getName());
                            map1.put("id", bean.getCode());
                            // Each level is rebuilt from scratch on every tap, since the lists are
                            // cleared above.
                            options1ItemsL.add(map1);

                            //市级列表
                            List<Map<String, String>> itemList2 = new ArrayList<>();
                            //县级列表
                            List<List<Map<String, String>>> itemList3 = new ArrayList<>();

                            //市级数据
                            List<LocationListBean.DataBean.NextBeanX> data2 = bean.getNext();
                            // Cities and county lists are filled in the same order, so county list
                            // i belongs to city i.
                            if (data2 != null) {
                                for (int i = 0; i < data2.size(); i++) {
                                    Map<String, String> map2 = new HashMap<>();
                                    map2.put("name", data2.get(i).getName());
                                    map2.put("id", data2.get(i).getCode());
                                    itemList2.add(map2);

                                    //县级数据
                                    List<Map<String, String>> itemList3In = new ArrayList<>();
                                    List<LocationListBean.DataBean.NextBeanX.NextBean> data3 = data2.get(i).getNext();
                                    if (data3 != null) {
                                        for (int j = 0; j < data3.size(); j++) {
                                            Map<String, String> map3 = new HashMap<>();
                                            map3.put("name", data3.get(j).getName());
                                            map3.put("id", data3.get(j).getCode());
                                            itemList3In.add(map3);
                                        }
                                    } else {
                                        // A city with no county list gets one entry with an empty
                                        // name and id, so the third picker level stays aligned
                                        // with the second.
                                        Map<String, String> map3 = new HashMap<>();
                                        map3.put("name", "");
                                        map3.put("id", "");
                                        itemList3In.add(map3);
                                    }
                                    itemList3.add(itemList3In);
                                }
                                // Both lists get exactly one element, for the single province; if
                                // the root has no cities they stay empty and the toast below is
                                // shown.
                                options2ItemsL.add(itemList2);
                                options3ItemsL.add(itemList3);
                            }
                            if (!options1ItemsL.isEmpty() && !options2ItemsL.isEmpty() && !options3ItemsL.isEmpty()) {
                                showOptionPicker();
                            } else {
                                ToastUtils.getInstance().toast("区域数据未加载完成!请稍后");
                            }
                        }
                    }
                }
                break;
            case R.id.tv_reset:
                // Reset returns every filter to "不限" and the income range to 0 to 100.
                // incomeBottom becomes "" here, while showData uses "0" for a missing saved bound.
                setLocationDef();
                incomeBottom = "";
                incomeTop = "100000";
                // Moving the seek bar here does not set the income strings, so they are assigned
                // directly above.
                sbIncome.setProgressLow(0);
                sbIncome.setProgressHigh(100);
                education = "";
                heightDown = "";
                birthdayDown = "";
                maritalStatus = "";
                unitNature = "";
                // An adapter is null if its dictionary never loaded; index 0 is always its "不限"
                // entry.
                if (educationFilterAdapter != null) educationFilterAdapter.selectItem(0);
                if (heightFilterAdapter != null) heightFilterAdapter.selectItem(0);
                if (ageFilterAdapter != null) ageFilterAdapter.selectItem(0);
                if (unitNatureFilterAdapter != null) unitNatureFilterAdapter.selectItem(0);
                if (maritalFilterAdapter != null) maritalFilterAdapter.selectItem(0);
                break;
            case R.id.rl_btn:
                submitData();
                break;
            default:
                break;
        }
    }

    private void submitData() {
        Map<String, Object> map = new HashMap<>();
        // Sends the values currently held in the fields, with empty strings for any filter left at
        // "不限" or not set.
        map.put("userCode", UserInfoManager.getUserCode(mContext));
        map.put("birthdayDown", birthdayDown);
        map.put("unitNature", unitNature);
        map.put("district", district);
        map.put("education", education);
        map.put("heightDown", heightDown);
        map.put("incomeBottom", incomeBottom);
        map.put("incomeTop", incomeTop);
        map.put("maritalStatus", maritalStatus);
        // The region is sent twice: district holds the chosen code and address holds the names.
        map.put("address", locationCheck);

        // Posts the map as JSON; the result is judged by the code in the response body.
        OkGoUtils.getInstance().UpJson("https://portal.example/api-gateway/marriage-api/base/createMarSeting", map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                MarryFilterSaveBean bean = GsonHelper.getInstance().convert(result, MarryFilterSaveBean.class);
                if (bean != null) {
                    // Only code P00000 counts as saved; any other code, or an unparsed body, shows
                    // a failure toast and keeps the screen open.
                    if ("P00000".equals(bean.getCode())) {
                        ToastUtils.getInstance().toast("操作成功");
                        Intent intent = new Intent();
                        // The broadcast lets screens that listen for this action reload their
                        // recommendations after the filter changes.
                        intent.setAction("refreshMarryRecommend");
                        sendBroadcast(intent);
                        finishAty();
                    } else {
                        ToastUtils.getInstance().toast("操作失败");
                    }
                } else {
                    ToastUtils.getInstance().toast("操作失败");
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error resubmits the same field values, rebuilding the map.
                submitData();
            }
        });
    }

    /**
     * 地址三级联动
     */
    private void showOptionPicker() {
        // With a region already set, the city and county indices are found by name so the picker
        // opens on them; otherwise the indices from setLocationDef or the last search are used.
        if (!TextUtil.isEmpty(locationCheck)) {
            // Splitting without a limit drops trailing empty strings, so "P,C," gives length 2 and
            // the county falls back to "".
            String citydef = locationCheck.split(",")[1];
            String countydef;
            if (locationCheck.split(",").length == 2) {
                countydef = "";
            } else {
                countydef = locationCheck.split(",")[2];
            }
            // Looks for the city by name among the cities of province 0; with no match,
            // defaultCity keeps its previous value.
            for (int i = 0; i < options2ItemsL.get(0).size(); i++) {
                if (citydef.equals(options2ItemsL.get(0).get(i).get("name"))) {
                    defaultCity = i;
                    break;
                }
            }
            // The county list for the chosen city is taken by index, so a stale defaultCity
            // outside this range would throw.
            List<Map<String, String>> itemList3 = options3ItemsL.get(0).get(defaultCity);
            for (int i = 0; i < itemList3.size(); i++) {
                // An empty county name selects index 0. Otherwise the first county with the same
                // name wins, and with no match defaultCounty keeps its previous value.
                if (countydef.equals(itemList3.get(i).get("name")) || "".equals(countydef)) {
                    defaultCounty = i;
                    break;
                }
            }
        }
        // The picker opens on province 0, city defaultCity and county defaultCounty; cancelling
        // changes nothing.
        PickerViewUtils.showPickerMapViewHasCancel(mContext,
                options1ItemsL,
                options2ItemsL,
                options3ItemsL,
                new PickerViewUtils.onPickMapListener() {
                    @Override
                    public void onPickMap(Map<String, String> map1, Map<String, String> map2, Map<String, String> map3) {
                        province = map1.get("name");
                        city = map2.get("name");
                        // map3 may be null, so the county falls back to an empty name.
                        if (map3 != null) {
                            country = map3.get("name");
                        } else {
                            country = "";
                        }
                        tvProvince.setText(province);
                        tvCity.setText(city);
                        tvCounty.setText(country);
                        // The deepest real choice becomes district: a city named "全部" gives the
                        // province id, a county named "全部" gives the city id, and otherwise the
                        // county id. For example, city C with county "全部" sends C's id.
                        if (map3 != null) {
                            if ("全部".equals(map2.get("name"))) {
                                district = map1.get("id");
                            } else {
                                if ("全部".equals(map3.get("name"))) {
                                    district = map2.get("id");
                                } else {
                                    district = map3.get("id");
                                }
                            }
                        } else {
                            district = map2.get("id");
                        }
                        // Rebuilt with both commas even when the county is empty, so "P,C," splits
                        // cleanly in showOptionPicker next time.
                        locationCheck = province + "," + city + "," + country;
                    }

                },
                new PickerViewUtils.onPickCancelListener() {
                    @Override
                    public void onPick() {
                    }
                },
                0,
                defaultCity,
                defaultCounty);
    }

}
