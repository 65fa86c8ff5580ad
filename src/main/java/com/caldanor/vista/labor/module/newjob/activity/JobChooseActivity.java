/*
 * Lets the user set job-search filters (salary range, education, work length, a city and district,
 * and a keyword), stores them through UserInfoManager, announces the change on EventBus and
 * closes. initView restores the stored address and codes, then starts two loads. The first is a
 * dictionary request whose items are flagged against the stored choices and then shown as three
 * single-choice grids. The second loads the location tree from cache or network and fills the
 * three-level picker lists. The grids' item objects are shared with the tap handlers, reset and
 * confirm, which all read or flip the same choose flags.
 */
package com.caldanor.vista.labor.module.newjob.activity;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.http.StatusCodeUtils;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.FastUtils;
import com.caldanor.vista.labor.core.util.PickerViewUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.menu.join.bean.LocationListBean;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.newjob.adapter.RuleEduAdapter;
import com.caldanor.vista.labor.module.newjob.adapter.RuleMoneyAdapter;
import com.caldanor.vista.labor.module.newjob.adapter.RuleWorkAdapter;
import com.caldanor.vista.labor.module.newjob.model.MessageEvent;
import com.caldanor.vista.labor.module.newjob.model.RuleData;
import com.lzy.okgo.model.HttpHeaders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class JobChooseActivity extends BaseActivity {

    @BindView(R.id.salaryRecyclerView)
    RecyclerView salaryRecyclerView;
    @BindView(R.id.eduRecyclerView)
    RecyclerView eduRecyclerView;
    @BindView(R.id.jobRecyclerView)
    RecyclerView jobRecyclerView;

    @BindView(R.id.tvGoRestart)
    TextView tvGoRestart;
    @BindView(R.id.tvGoConfirm)
    TextView tvGoConfirm;
    @BindView(R.id.tvAddress)
    TextView tvAddress;

    /**
     * First picker level: one map per province with "name" and "id" keys; each location loader
     * adds exactly one entry here.
     */
    private List<Map<String, String>> options1Items = new ArrayList<>();
    /**
     * Second level, indexed by province: that province's city maps in picker order.
     */
    private List<List<Map<String, String>>> options2Items = new ArrayList<>();
    /**
     * Third level, indexed by province then city. Each city's district maps start with an entry
     * named "全部" whose id is empty, so district j of the data sits at picker index j + 1.
     */
    private List<List<List<Map<String, String>>>> options3Items = new ArrayList<>();
    /**
     * Empty until the rule request succeeds, then replaced by the response's own list. From then
     * on the adapter, tap handlers, reset and confirm all work on the same objects.
     */
    List<RuleData.DataDTO.MONEYRANGEDTO> moneyRange = new ArrayList<>();
    private RuleMoneyAdapter ruleMoneyAdapter;
    List<RuleData.DataDTO.EDUACATIONDTO> eduacationdtos = new ArrayList<>();
    private RuleEduAdapter eduAdapter;
    List<RuleData.DataDTO.WORKLENGTHDTO> worklengthdtos = new ArrayList<>();
    RuleWorkAdapter ruleWorkAdapter;

    private LocationListBean locationListBean;
    /**
     * Start indices for the picker, computed while the location lists are built; they stay 0 when
     * no stored code matches.
     */
    private int defaultCity = 0;
    private int defaultCountry = 0;

    private String districtCode;//区code
    private String districtAddress;//区
    private String cityCode;//市code
    @BindView(R.id.edt_keywords)
    EditText edtKeyWords;
    private RuleData ruleData;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private ProgressDialog dialog;
    /**
     * Read from the launching intent, -1 when the extra is absent.
     */
    private int position;

    @Override
    public int initLayout() {
        return R.layout.activity_job_choose;
    }

    @Override
    public void initView() {
        tv_title.setText("筛选条件");
        position = getIntent().getIntExtra("position", -1);
        salaryRecyclerView=findViewById(R.id.salaryRecyclerView);
        eduRecyclerView=findViewById(R.id.eduRecyclerView);
        jobRecyclerView=findViewById(R.id.jobRecyclerView);
        tvGoRestart=findViewById(R.id.tvGoRestart);
        tvGoConfirm=findViewById(R.id.tvGoConfirm);
        tvAddress=findViewById(R.id.tvAddress);

        // The label shows the stored address text, or the "请选择" placeholder when none was saved.
        String districtAddressData=UserInfoManager.getDistrictAddressData(this);
        if (TextUtil.isEmpty(districtAddressData)){
            tvAddress.setText("请选择");
        }else{
            tvAddress.setText(districtAddressData);
        }
        // Both codes must be loaded before initLocationData runs, because it compares every city
        // and district code against them to compute defaultCity and defaultCountry.
        cityCode=UserInfoManager.getCityData(this);
        districtCode=UserInfoManager.getDistrictCodeData(this);

        // Both loads finish asynchronously, so the grids and the picker lists stay empty until
        // their responses arrive.
        getRuleData();
        initLocationData();
    }

    /**
     * Makes each grid single-choice: a tap clears every flag in that list, then sets the tapped
     * item. Tapping the chosen item again keeps it chosen, so only reset leaves a grid with
     * nothing flagged. It needs the adapters that initData creates, so it runs right after
     * initData.
     */
    private void setListener() {

        ruleMoneyAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < moneyRange.size(); i++) {
                moneyRange.get(i).setChoose(false);
            }
            moneyRange.get(position).setChoose(true);
            ruleMoneyAdapter.notifyDataSetChanged();
        });
        eduAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < eduacationdtos.size(); i++) {
                eduacationdtos.get(i).setChoose(false);
            }
            eduacationdtos.get(position).setChoose(true);
            eduAdapter.notifyDataSetChanged();
        });
        ruleWorkAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < worklengthdtos.size(); i++) {
                worklengthdtos.get(i).setChoose(false);
            }
            worklengthdtos.get(position).setChoose(true);
            ruleWorkAdapter.notifyDataSetChanged();
        });

    }
    /**
     * Fetches the salary, education and work-length dictionaries in one GET, sending the user
     * token and a device uuid as headers. A progress dialog opens on loading, and the success and
     * error callbacks each dismiss it.
     */
    private void getRuleData() {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", UserInfoManager.getUserToken(this));
        httpHeaders.put("Content-Type", "application/json");
        httpHeaders.put("uuid", Utils.getUUID());
        Map<String, Object> map = new HashMap<>();
        // One comma-separated parameter names all three dictionary types; the response returns
        // each as its own list inside DataDTO.
        map.put("dictTypeArray", "MONEY_RANGE,EDUACATION,WORK_LENGTH");
        OkGoUtils.getInstance().UserGet("https://labor-api.example/api-gateway/employ-api/app/emp/pub/filter/dict/item/list", httpHeaders, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                dialog = new ProgressDialog(mContext);
                dialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess(String result) {
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // If parsing yields null, the grids are never built and no message is shown.
                ruleData = GsonUtils.json2Bean(result, RuleData.class);
                if (ruleData != null) {
                    // On a non-success code the message is shown and the grids are never built.
                    // Reset and confirm would then find the lists empty.
                    if (StatusCodeUtils.isSuccess(ruleData.getCode())) {
                        RuleData.DataDTO dataBean = ruleData.getData();
                        // Each salary item whose value equals the stored value is flagged and all
                        // others are cleared, so the grid reopens on the last confirmed choice.
                        // Example: if the stored value equals the third item's value, only index 2
                        // starts chosen; a stored value that matches nothing leaves every item
                        // clear.
                        String ruleSalaryData = UserInfoManager.getRuleSalaryData(JobChooseActivity.this);
                        List<RuleData.DataDTO.MONEYRANGEDTO> num = dataBean.getMONEY_RANGE();
                            for (int y = 0; y < num.size(); y++) {
                                RuleData.DataDTO.MONEYRANGEDTO dictCode = num.get(y);
                                if (ruleSalaryData.equals(dictCode.getValue())) {
                                    dictCode.setChoose(true);
                                } else {
                                    dictCode.setChoose(false);
                                }
                            }


                        // Education uses the same matching against its own stored value.
                        String ruleEduData = UserInfoManager.getRuleEduData(JobChooseActivity.this);
                        List<RuleData.DataDTO.EDUACATIONDTO> nums = dataBean.getEDUACATION();
                            for (int y = 0; y < nums.size(); y++) {
                                RuleData.DataDTO.EDUACATIONDTO dictCode = nums.get(y);
                                if (ruleEduData.equals(dictCode.getValue())) {
                                    dictCode.setChoose(true);
                                } else {
                                    dictCode.setChoose(false);
                                }
                            }

                        // Work length uses the same matching against its own stored value.
                        String ruleWorkData = UserInfoManager.getRuleWorkData(JobChooseActivity.this);
                        List<RuleData.DataDTO.WORKLENGTHDTO> workLength = dataBean.getWORK_LENGTH();
                            for (int y = 0; y < workLength.size(); y++) {
                                RuleData.DataDTO.WORKLENGTHDTO dictCode = workLength.get(y);
                                if (ruleWorkData.equals(dictCode.getValue())) {
                                    dictCode.setChoose(true);
                                } else {
                                    dictCode.setChoose(false);
                                }
                            }
                            // initData must come before setListener, because the listeners attach
                            // to adapters that initData creates.
                            initData();
                            setListener();
                    } else {
                        // The server's message is shown as a toast.
                        ToastUtils.getInstance().toast(ruleData.getMsg());
                    }
                }
            }

            @Override
            public void onError(String ex) {
                // After a failure the dialog closes but the adapters stay null and the lists stay
                // empty.
                super.onError(ex);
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
            }
        });
    }

    private void initData() {
        // dp_12 is resolved to pixels and used as every cell's right offset, which spaces the
        // columns of each three-column grid.
        int dividerHeight = (int) mContext.getResources().getDimension(R.dimen.dp_12);
        salaryRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.right = dividerHeight;
            }
        });
        // Three columns per row, and nested scrolling is off, in all three grids.
        salaryRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        salaryRecyclerView.setNestedScrollingEnabled(false);
        // Binding the field to the response list means later reads see the flags set in
        // getRuleData and any taps since.
        moneyRange = ruleData.getData().getMONEY_RANGE();
        ruleMoneyAdapter = new RuleMoneyAdapter(R.layout.item_rule_layout, moneyRange);
        salaryRecyclerView.setAdapter(ruleMoneyAdapter);

        eduRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.right = dividerHeight;
            }
        });
        eduRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        eduRecyclerView.setNestedScrollingEnabled(false);
        // Education list and adapter, built the same way as the salary grid.
        eduacationdtos = ruleData.getData().getEDUACATION();
        eduAdapter = new RuleEduAdapter(R.layout.item_rule_layout, eduacationdtos);
        eduRecyclerView.setAdapter(eduAdapter);

        jobRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.right = dividerHeight;
            }
        });
        jobRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        jobRecyclerView.setNestedScrollingEnabled(false);
        // Work-length list and adapter, built the same way as the other two grids.
        worklengthdtos = ruleData.getData().getWORK_LENGTH();
        ruleWorkAdapter = new RuleWorkAdapter(R.layout.item_rule_layout, worklengthdtos);
        jobRecyclerView.setAdapter(ruleWorkAdapter);
    }

    /**
     * Handles back, confirm, address and reset taps. A tap that FastUtils reports as a fast click
     * for the same view id is dropped before the switch.
     */
    @OnClick({R.id.iv_back, R.id.tvGoConfirm, R.id.tvAddress, R.id.tvGoRestart})
    public void onViewClicked(View view) {
        if (FastUtils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tvGoConfirm:
                // The address fields are saved as the picker or reset last set them.
                UserInfoManager.savaDistrictAddressData(mContext,districtAddress);
                UserInfoManager.savaDistrictCodeData(mContext,districtCode);
                UserInfoManager.savaCityData(mContext,cityCode);

                // Only flagged items are saved. The single-choice listeners keep at most one flag
                // per list, so each category is written at most once. When nothing is flagged,
                // this loop writes nothing for that category.
                for (int i = 0; i < moneyRange.size(); i++) {
                    RuleData.DataDTO.MONEYRANGEDTO item = moneyRange.get(i);
                    if(item.isChoose()){
                        Log.e("admin", "setListener:11==== "+item.getValue() );
                        UserInfoManager.savaRuleSalaryData(mContext,item.getValue());
                    }
                }
                for (int i = 0; i < eduacationdtos.size(); i++) {
                    RuleData.DataDTO.EDUACATIONDTO item = eduacationdtos.get(i);
                    if(item.isChoose()){
                        Log.e("admin", "setListener:222==== "+item.getValue() );
                        UserInfoManager.savaRuleEduData(mContext,item.getValue());
                    }
                }
                for (int i = 0; i < worklengthdtos.size(); i++) {
                    RuleData.DataDTO.WORKLENGTHDTO item = worklengthdtos.get(i);
                    if(item.isChoose()){
                        Log.e("admin", "setListener:3333==== "+item.getValue() );
                        UserInfoManager.savaRuleWorkData(mContext,item.getValue());
                    }
                }


                // The keyword is saved as typed, including an empty string.
                UserInfoManager.savaKeyWordsData(mContext,edtKeyWords.getText().toString());

                // The "one" event is posted only after every value is stored, so subscribers that
                // read UserInfoManager see the new filters.
                MessageEvent messageEvent=new MessageEvent();
                messageEvent.setMsgFlag("one");
                EventBus.getDefault().post(messageEvent);

                // The keyboard is closed while the keyword field still has a window token, before
                // finish tears the screen down.
                hideSoftKeyboard(this);
                finish();
                break;
            case R.id.tvAddress:
                // The picker opens only after a location bean has been parsed; until then the tap
                // does nothing.
                if (locationListBean != null) {
                    showOptionPicker();
                }
                break;
            case R.id.tvGoRestart:
                // Stored rule data is cleared first. The in-memory address fields become empty
                // strings, so a later confirm saves empties rather than the old codes.
                UserInfoManager.clearRuleData(mContext);
                districtCode="";
                districtAddress="";
                cityCode="";
                tvAddress.setText("请选择");
                // These lists stay empty and the adapters null until the rule data request
                // succeeds. Reset and confirm both read them.
                if (ruleMoneyAdapter == null) {
                    break;
                }
                // Flags are cleared in place on the shared lists, then each adapter redraws, so
                // the grids show no selection.
                for (int i = 0; i < moneyRange.size(); i++) {
                    moneyRange.get(i).setChoose(false);
                }
                ruleMoneyAdapter.notifyDataSetChanged();

                for (int i = 0; i < eduacationdtos.size(); i++) {
                    eduacationdtos.get(i).setChoose(false);
                }
                eduAdapter.notifyDataSetChanged();


                for (int i = 0; i < worklengthdtos.size(); i++) {
                    worklengthdtos.get(i).setChoose(false);
                }
                ruleWorkAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Closes the soft keyboard using the keyword field's window token. It does nothing when the
     * field, the context or the input service is null.
     */
    private void hideSoftKeyboard(Context context) {
        if (edtKeyWords != null && context != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager == null) {
                return;
            }
            inputMethodManager.hideSoftInputFromWindow(edtKeyWords.getWindowToken(), 0);
        }
    }


    private void showOptionPicker() {

        // Opens the three-level picker with province index 0 and the city and district indices
        // found while loading. The callback writes the picked codes and the label back into the
        // fields that confirm saves.
        PickerViewUtils.showPickerMapView(mContext, options1Items, options2Items, options3Items, new PickerViewUtils.onPickMapListener() {
            @Override
            public void onPickMap(Map<String, String> option1Bean, Map<String, String> option2Bean, Map<String, String> option3Bean) {
                String string;
                // With a district level, cityCode becomes the city id and districtCode the
                // district id. Picking "全部" gives an empty district id and a label of province
                // plus city only. Example: a city and the district at data index 3, shown at
                // picker index 4, give province + city + district name and that district's code.
                if (option3Bean != null && option3Bean.size() > 0) {
                    if ("全部".equals(option3Bean.get("name"))) {
                        string = option1Bean.get("name") + option2Bean.get("name");
                    } else {
                        string = option1Bean.get("name") + option2Bean.get("name") + option3Bean.get("name");
                    }
                    tvAddress.setText(string);
                    districtCode = option3Bean.get("id");
                    cityCode = option2Bean.get("id");
                    districtAddress = string;
                } else {
                    // When the district map is null or empty, both codes take the city id and the
                    // label is province plus city.
                    string = option1Bean.get("name") + option2Bean.get("name");
                    tvAddress.setText(string);
                    districtCode = option2Bean.get("id");
                    cityCode = option2Bean.get("id");
                    districtAddress = string;
                }
            }
        }, 0, defaultCity, defaultCountry);
    }
    /**
     * GET 获取区县数据
     */
    private void initLocationData() {
        // With no cached location JSON the tree is fetched from the network; otherwise the cached
        // JSON is parsed. Each branch fills the lists only when the code is "P00000" and data is
        // non-null. It flattens the single province, its cities and their districts into the three
        // option lists.
        if (TextUtil.isEmpty(UserInfoManager.getLocationData(mContext))) {
            OkGoUtils.getInstance().Get("https://labor-api.example/uac/api/v1/pub/cant/list/location", null, null, "v1", new OnResultListener() {
                @Override
                public void onLoading() {
                    super.onLoading();
                }

                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    // The bean is kept even when its code does not match, so a tap on the address
                    // label can open the picker over empty lists.
                    locationListBean = GsonUtils.json2Bean(result, LocationListBean.class);
                    if (locationListBean != null) {
                        if ("P00000".equals(locationListBean.getCode())) {
                            if (locationListBean.getData() != null) {
                                LocationListBean.DataBean dataBean = locationListBean.getData();
                                Map option1 = new HashMap();
                                option1.put("name", dataBean.getName());
                                option1.put("id", dataBean.getCode());
                                options1Items.add(option1);
                                List<Map<String, String>> options2ItemsList = new ArrayList<>();
                                List<List<Map<String, String>>> options3ItemsLists = new ArrayList<>();
                                // Cities become second-level maps; each city's districts become
                                // one third-level list.
                                List<LocationListBean.DataBean.NextBeanX> nextBeanXS = dataBean.getNext();
                                for (int i = 0; i < nextBeanXS.size(); i++) {
                                    Map option2 = new HashMap();
                                    option2.put("name", nextBeanXS.get(i).getName());
                                    option2.put("id", nextBeanXS.get(i).getCode());
                                    options2ItemsList.add(option2);
                                    // This branch skips no city, so the loop index i is also the
                                    // city's picker index.
                                    if (cityCode.equals(nextBeanXS.get(i).getCode())) {
                                        defaultCity = i;
                                    }
                                    List<Map<String, String>> options3ItemsList = new ArrayList<>();
                                    // The "全部" entry goes first so that its empty id can stand for
                                    // a whole city.
                                    Map option3All = new HashMap();
                                    option3All.put("name", "全部");
                                    option3All.put("id", "");
                                    options3ItemsList.add(option3All);
                                    List<LocationListBean.DataBean.NextBeanX.NextBean> nextBeans = nextBeanXS.get(i).getNext();
                                    for (int j = 0; j < nextBeans.size(); j++) {
                                        Map option3 = new HashMap();
                                        option3.put("name", nextBeans.get(j).getName());
                                        option3.put("id", nextBeans.get(j).getCode());
                                        options3ItemsList.add(option3);
                                        if (districtCode.equals(nextBeans.get(j).getCode())) {
                                            // The data index is shifted by one because index 0
                                            // holds the "全部" entry. Example: a stored district at
                                            // j = 2 gives defaultCountry 3.
                                            defaultCountry = j + 1;
                                        }
                                    }
                                    options3ItemsLists.add(options3ItemsList);

                                }
                                // There is one province, so each outer list gets exactly one
                                // element, matching index 0 in options1Items.
                                options2Items.add(options2ItemsList);
                                options3Items.add(options3ItemsLists);
                            }
                        }
                    }
                }

                @Override
                public void onError(String ex) {
                    super.onError(ex);
                }

                @Override
                public void onErrorNet() {
                    super.onErrorNet();
                }

                @Override
                public void onErrorToken() {
                    super.onErrorToken();
                    // A token error restarts the whole load. The cache is still empty, so this
                    // sends the network request again.
                    initLocationData();
                }
            });
        } else {
            // The cached branch builds the same structure, except for the city filter below.
            locationListBean = GsonUtils.json2Bean(UserInfoManager.getLocationData(mContext), LocationListBean.class);
            if(locationListBean != null){
                if ("P00000".equals(locationListBean.getCode())) {
                    if (locationListBean.getData() != null) {
                        LocationListBean.DataBean dataBean = locationListBean.getData();
                        Map option1 = new HashMap();
                        option1.put("name", dataBean.getName());
                        option1.put("id", dataBean.getCode());
                        options1Items.add(option1);
                        List<Map<String, String>> options2ItemsList = new ArrayList<>();
                        List<List<Map<String, String>>> options3ItemsLists = new ArrayList<>();
                        List<LocationListBean.DataBean.NextBeanX> nextBeanXS = dataBean.getNext();
                        for (int i = 0; i < nextBeanXS.size(); i++) {
                            // Cities with this fixed code are left out of the lists built from
                            // cached data.
                            if(!"371200".equals(nextBeanXS.get(i).getCode())){
                                Map option2 = new HashMap();
                                option2.put("name", nextBeanXS.get(i).getName());
                                option2.put("id", nextBeanXS.get(i).getCode());
                                options2ItemsList.add(option2);
                                if (cityCode.equals(nextBeanXS.get(i).getCode())) {
                                    // index in the filtered list, since skipped cities shift positions
                                    defaultCity = options2ItemsList.size() - 1;
                                }
                                List<Map<String, String>> options3ItemsList = new ArrayList<>();
                                Map option3All = new HashMap();
                                option3All.put("name", "全部");
                                option3All.put("id", "");
                                options3ItemsList.add(option3All);
                                List<LocationListBean.DataBean.NextBeanX.NextBean> nextBeans = nextBeanXS.get(i).getNext();
                                for (int j = 0; j < nextBeans.size(); j++) {
                                    Map option3 = new HashMap();
                                    option3.put("name", nextBeans.get(j).getName());
                                    option3.put("id", nextBeans.get(j).getCode());
                                    options3ItemsList.add(option3);
                                    if (districtCode.equals(nextBeans.get(j).getCode())) {
                                        // The shift by one for the leading "全部" entry applies here
                                        // too, within the city's own list.
                                        defaultCountry = j + 1;
                                    }
                                }
                                options3ItemsLists.add(options3ItemsList);
                            }

                        }
                        // The single province's city and district lists are added last, after the
                        // filtering loop.
                        options2Items.add(options2ItemsList);
                        options3Items.add(options3ItemsLists);
                    }
                }
            }

        }
    }

}
