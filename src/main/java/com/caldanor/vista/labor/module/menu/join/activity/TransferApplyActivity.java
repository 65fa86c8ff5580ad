/*
 * Collects the target workplace union for a union transfer application and passes it on to
 * ApplyChangeUnionActivity. The area and union name come from intent extras, from a three-level
 * area picker built from cached or downloaded location data, from an edit screen result, or from
 * EventBus events. When the screen is launched with union type B0, those extras prefill both
 * fields and lock them. Picking an area clears any chosen name. Choosing a name sets the displayed
 * area by finding its district code in the location tree. On Next the input is checked, a company
 * search confirms the code and id of an exact name match, and the collected fields are sent
 * onward.
 */
package com.caldanor.vista.labor.module.menu.join.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.PickerViewUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.menu.join.bean.CompanyQueryListBeanV2;
import com.caldanor.vista.labor.module.menu.join.bean.LocationListBean;
import com.caldanor.vista.labor.module.menu.newjoin.ChooseCompanyActivity;
import com.caldanor.vista.labor.module.menu.newjoin.model.PassName;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <出转会申请>
 */
public class TransferApplyActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_new_company_area)
    TextView tvNewCompanyArea;
    @BindView(R.id.tv_new_company_name)
    TextView tvNewCompanyName;
    @BindView(R.id.rlGoFill)
    RelativeLayout rlGoFill;
    @BindView(R.id.tvFillName)
    TextView tvFillName;
    @BindView(R.id.ivRight1)
    ImageView ivRight1;
    @BindView(R.id.ivRight2)
    ImageView ivRight2;
    /**
     * City id from the last picker selection; becomes lastCountryId when no county was picked.
     */
    private String cityId;
    /**
     * Area text sent onward: province, city and county names joined without separators; it must be
     * non-empty before Next proceeds.
     */
    private String company_area;
    /**
     * Full workplace name delivered by a PassName event; required on Next whenever either union
     * type is B0.
     */
    private String companyFillName = "";
    /**
     * Union type of the currently chosen company, set only through isGoShowCompany; sent as a
     * search filter and checked on Next.
     */
    private String unionType;
    /**
     * Name, code and id of the target union; the code and id are compared with the user's own
     * labor code and id to detect "already a member".
     */
    private String company_name_input = "";
    private String company_name_input_code = "";
    private String company_name_input_id = "";
    /**
     * District code of the chosen company; it locates the company's city or county in the location
     * tree.
     */
    private String district = "";
    private String provinceName = "";
    private String cityName = "";
    private String countryName = "";
    private String provinceId;
    /**
     * County code, or the city code when the district matched a city; forwarded as
     * company_area_code.
     */
    private String countryId = "";
    /**
     * Set only by the picker: the county id, or the city id when no county was picked; used as the
     * district filter for search and editing.
     */
    private String lastCountryId = "";
    /**
     * Picker data with one province at the first level; options3Items.get(0).get(k) holds the
     * counties of city options2Items.get(0).get(k).
     */
    private List<Map<String, String>> options1Items = new ArrayList<>();
    private List<List<Map<String, String>>> options2Items = new ArrayList<>();
    private List<List<List<Map<String, String>>>> options3Items = new ArrayList<>();
    /**
     * Initial picker indexes; a defaultCountry of -1 means the district matched a city rather than
     * a county.
     */
    private int defaultPro = 0, defaultCity = 0, defaultCountry = 0;
    private LocationListBean locationListBean;
    /**
     * Union type from the launching intent; B0 makes the area and name rows ignore taps.
     */
    private String scanUnionType = "";
    /**
     * Defaults to "1" and is replaced from the intent only in the B0 case.
     */
    private String transferType = "1";

    @Override
    public int initLayout() {
        return R.layout.activity_search_union;
    }

    @Override
    public void initView() {
        // Registration lets the two onMessageEvent handlers receive posted events; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        tvTitle.setText(R.string.change_union_apply);
        // Fills the picker lists, synchronously from cache or later from a network callback.
        initData();
        Intent intent = getIntent();
        if (intent != null) {
            scanUnionType = intent.getStringExtra("unionType");
            // B0 launch: the arrows are hidden and the area, county code and union fields come
            // prefilled from extras.
            if ("B0".equals(scanUnionType)) {
                ivRight1.setVisibility(View.INVISIBLE);
                ivRight2.setVisibility(View.INVISIBLE);
                rlGoFill.setVisibility(View.VISIBLE);
                company_area = intent.getStringExtra("company_area");
                countryId= intent.getStringExtra("company_area_code");
                company_name_input = intent.getStringExtra("targetCompanyName");
                company_name_input_code = intent.getStringExtra("targetCompanyCode");
                company_name_input_id = intent.getStringExtra("targetCompanyId");
                transferType = intent.getStringExtra("transferType");

                tvNewCompanyArea.setText(company_area);
                tvNewCompanyName.setText(company_name_input);
            } else {
                rlGoFill.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Records the union type and shows the full-name row only for B0, so the B0 check on Next
     * matches what the user can see.
     */
    private void isGoShowCompany(String unionType) {
        this.unionType = unionType;
        if ("B0".equals(unionType)) {
            rlGoFill.setVisibility(View.VISIBLE);
        } else {
            rlGoFill.setVisibility(View.GONE);
        }
    }

    /**
     * Receives a company picked on another screen, on the main thread, and derives the area
     * display from the company's district code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CompanyQueryListBeanV2.DataBeans.DataBean dataBean) {
        if (dataBean != null) {
            isGoShowCompany(dataBean.getUnionType());
            company_name_input = dataBean.getName();
            tvNewCompanyName.setText(company_name_input);
            company_name_input_code = dataBean.getUnion_code();
            company_name_input_id = dataBean.getOrgan_id();
            district = dataBean.getDistrict();
            // The district code and the cached location JSON must both be present; otherwise the
            // area fields stay as they were.
            if (TextUtil.isEmpty(district) || TextUtil.isEmpty(UserInfoManager.getLocationData(mContext))) {
                return;
            }
            locationListBean = GsonUtils.json2Bean(UserInfoManager.getLocationData(mContext), LocationListBean.class);
            if (locationListBean != null && "P00000".equals(locationListBean.getCode())) {
                if (locationListBean.getData() == null || locationListBean.getData().getNext() == null) {
                    return;
                }
                List<LocationListBean.DataBean.NextBeanX> next = locationListBean.getData().getNext();
                // Each city code is checked before that city's counties. For example, a district
                // equal to the code of city 2 gives defaultCity 2 and defaultCountry -1. A
                // district equal to county 3 under city 1 gives defaultCity 1 and defaultCountry
                // 3.
                for (int i = 0; i < next.size(); i++) {
                    List<LocationListBean.DataBean.NextBeanX.NextBean> nextBeanX = next.get(i).getNext();
                    String code1 = next.get(i).getCode();
                    if (district.equals(code1)) {
                        defaultCity = i;
                        defaultCountry = -1;
                        break;
                    }
                    if (nextBeanX != null && nextBeanX.size() > 0) {
                        for (int j = 0; j < nextBeanX.size(); j++) {
                            String code = nextBeanX.get(j).getCode();
                            if (district.equals(code)) {
                                defaultCountry = j;
                                defaultCity = i;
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
                // The stored area uses the parsed province name, while the label shows a
                // hard-coded province prefix followed by the city and county names.
                company_area = provinceName + cityName + countryName;
                tvNewCompanyArea.setText("山东省" + cityName + countryName);
                // A city-level match sends the city code as the area code; a county-level match
                // sends the county code.
                if (defaultCountry == -1) {
                    countryId = next.get(defaultCity).getCode();
                } else {
                    countryId = next.get(defaultCity).getNext().get(defaultCountry).getCode();
                }

            }
        }
    }

    /**
     * Stores the full workplace name posted as a PassName event, which satisfies the B0
     * requirement on Next.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PassName passName) {
        if (passName != null) {
            String companyName = passName.getCompanyName();
            tvFillName.setText(companyName);
            companyFillName = companyName;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The area and name rows are read-only when launched with B0; Next validates before searching.
     */
    @OnClick({R.id.iv_back, R.id.rl_new_company_area, R.id.rl_new_company_name, R.id.tv_next, R.id.rlGoFill})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.rl_new_company_area:
                if ("B0".equals(scanUnionType)) {
                    return;
                }
                // All three lists must be filled, because initData may still be waiting on the
                // network.
                if (options1Items.size() > 0 && options2Items.size() > 0 && options3Items.size() > 0) {
                    showOptionPicker(tvNewCompanyArea);
                } else {
                    ToastUtils.getInstance().toast("区域数据未加载完成!请稍后");
                }
                break;
            case R.id.rl_new_company_name:
                if ("B0".equals(scanUnionType)) {
                    return;
                }
                // Opens the edit screen with tag 4 and the current name; onActivityResult reads
                // its reply under request code 1001.
                startEditActivity("转入单位工会名称", 4, company_name_input);
                break;
            case R.id.tv_next:
                // Checks run in order: area, name, then the full workplace name for B0, and each
                // failure shows its own toast.
                if (TextUtil.isEmpty(company_area)) {
                    ToastUtils.getInstance().toast("请选择现单位所属区县");
                    return;
                }
                if (TextUtil.isEmpty(company_name_input)) {
                    ToastUtils.getInstance().toast("请输入现单位名称");
                    return;
                }
                if (("B0".equals(unionType) || "B0".equals(scanUnionType)) && TextUtil.isEmpty(companyFillName)) {
                    ToastUtils.getInstance().toast("请输入所在工作单位全称");
                    return;
                }
                String laborId = UserInfoManager.getLaborId(mContext);
                String laborCode = UserInfoManager.getLaborCode(mContext);
                // If either stored labor value is missing, Next does nothing and shows no message.
                if (laborId == null || laborCode == null) {
                    return;
                }
                // Only a match on both id and code counts as already being in this union.
                if (laborId.equals(company_name_input_id) && laborCode.equals(company_name_input_code)) {
                    ToastUtils.getInstance().toast("已在此工会");
                    return;
                }

                queryCompanyDataV2();

                break;
            case R.id.rlGoFill:
                startAty(ChooseCompanyActivity.class);
                break;

            default:
                break;
        }
    }

    /**
     * Searches companies by the entered name, filtered by lastCountryId and unionType when those
     * are set. Only page 1 with up to 50 hits is examined.
     */
    private void queryCompanyDataV2() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("limit", 50);
        params.put("name", company_name_input);
        if (!TextUtil.isEmpty(lastCountryId)) {
            params.put("district", lastCountryId);
        }
        if (!TextUtil.isEmpty(unionType)) {
            params.put("unionType", unionType);
        }
        OkGoUtils.getInstance().Get("https://labor-union.example/api-gateway/es-api/search/company", null, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                CompanyQueryListBeanV2 companyListBean = GsonHelper.getInstance().convert(s, CompanyQueryListBeanV2.class);
                // A failed code, or an empty result, goes straight on with the values already
                // held.
                if (companyListBean != null && "P00000".equals(companyListBean.getCode()) && companyListBean.getData().getContent().size() > 0) {
                    if (!TextUtil.isEmpty(company_name_input)) {
                        String name;
                        for (int i = 0; i < companyListBean.getData().getContent().size(); i++) {
                            name = companyListBean.getData().getContent().get(i).getName();
                            // Exact name equality only; the first match overwrites the code, id
                            // and district, and startAty runs after the loop whether or not a name
                            // matched.
                            if (company_name_input.equals(name)) {
                                company_name_input = companyListBean.getData().getContent().get(i).getName();
                                company_name_input_code = companyListBean.getData().getContent().get(i).getUnion_code();
                                company_name_input_id = companyListBean.getData().getContent().get(i).getOrgan_id();
                                district = companyListBean.getData().getContent().get(i).getDistrict();
                                break;
                            }
                        }
                        startAty();
                    }
                } else {
                    startAty();
                }
            }

            @Override
            public void onError(String s) {
                super.onError(s);
                ToastUtils.getInstance().toast("系统开小差了，请稍后重试");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error sends the same query again.
                queryCompanyDataV2();
            }
        });
    }

    /**
     * Bundles the selection for the application screen; the phone number is copied through from
     * this screen's own intent.
     */
    private void startAty() {
        Map<String, Object> map = new HashMap<>();
        map.put("company_area", company_area);
        map.put("company_area_code", countryId);
        map.put("targetCompanyName", company_name_input);
        map.put("targetCompanyCode", company_name_input_code);
        map.put("targetCompanyId", company_name_input_id);
        map.put("companyFillName", companyFillName);
        map.put("phone", getIntent().getStringExtra("phone"));
        map.put("transferType", transferType);

        startAty(ApplyChangeUnionActivity.class, map);
    }

    /**
     * Shows the three-level picker. A null level is stored as empty name and id strings, so
     * shallower selections produce shorter area text.
     */
    private void showOptionPicker(final TextView tv) {
        PickerViewUtils.showPickerMapView(mContext, options1Items, options2Items, options3Items, new PickerViewUtils.onPickMapListener() {
            @Override
            public void onPickMap(Map<String, String> options1Item, Map<String, String> option2Item, Map<String, String> option3Item) {
                if (options1Item != null) {
                    provinceName = options1Item.get("name");
                    provinceId = options1Item.get("id");
                } else {
                    provinceName = "";
                    provinceId = "";
                }
                if (option2Item != null) {
                    cityName = option2Item.get("name");
                    cityId = option2Item.get("id");
                } else {
                    cityName = "";
                    cityId = "";
                }

                if (option3Item != null) {
                    countryName = option3Item.get("name");
                    countryId = option3Item.get("id");
                } else {
                    countryName = "";
                    countryId = "";
                }
                // For example, a city with id C and no county gives lastCountryId C; picking
                // county K gives K.
                if (TextUtil.isEmpty(countryId)) {
                    lastCountryId = cityId;
                } else {
                    lastCountryId = countryId;
                }
                company_area = provinceName + cityName + countryName;
                tv.setText(company_area);

                // Clears the name, code and id so an earlier union is not paired with the new
                // area, and resets the name label.
                if (company_name_input != null) {
                    company_name_input = "";
                    company_name_input_code = "";
                    company_name_input_id = "";
                    tvNewCompanyName.setText("名称");
                }
            }
        }, defaultPro, PickerViewUtils.cityIndex(locationListBean, defaultCity, options2Items.get(0)), defaultCountry);
    }

    /**
     * Passes the current name, area and ids to the edit screen for results. lastCountryId is
     * passed only after a picker selection has set it.
     */
    private void startEditActivity(String title, int i, String company_name) {
        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        map.put("tag", i);
        map.put("inputStr", company_name);
        map.put("countryId", countryId);
        map.put("company_area", company_area);
        if (!TextUtil.isEmpty(lastCountryId)) {
            map.put("lastCountryId", lastCountryId);
        }
        startAtyForResult(UserDataEditActivity.class, map);
    }

    /**
     * Handles the edit screen's reply: it takes the union fields and type, refreshes the name
     * label for the matching title, then derives the area the same way as the event handler.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && data != null) {
            String title = data.getStringExtra("title");
            company_name_input = data.getStringExtra("input");
            company_name_input_code = data.getStringExtra("inputCode");
            company_name_input_id = data.getStringExtra("inputId");
            district = data.getStringExtra("district");
            String unionType = data.getStringExtra("unionType");
            isGoShowCompany(unionType);
            if (!TextUtil.isEmpty(title)) {
                if ("转入单位工会名称".equals(title)) {
                    tvNewCompanyName.setText(company_name_input);
                }
            }
            // As in the event handler, a missing district or missing cached location data leaves
            // the area unchanged.
            if (TextUtil.isEmpty(district) || TextUtil.isEmpty(UserInfoManager.getLocationData(mContext))) {
                return;
            }
            locationListBean = GsonHelper.getInstance().convert(UserInfoManager.getLocationData(mContext), LocationListBean.class);
            if (locationListBean != null && "P00000".equals(locationListBean.getCode())) {
                if (locationListBean.getData() == null || locationListBean.getData().getNext() == null) {
                    return;
                }
                List<LocationListBean.DataBean.NextBeanX> next = locationListBean.getData().getNext();
                for (int i = 0; i < next.size(); i++) {
                    List<LocationListBean.DataBean.NextBeanX.NextBean> nextBeanX = next.get(i).getNext();
                    String code1 = next.get(i).getCode();
                    if (district.equals(code1)) {
                        defaultCity = i;
                        defaultCountry = -1;
                        break;
                    }
                    if (nextBeanX != null && nextBeanX.size() > 0) {
                        for (int j = 0; j < nextBeanX.size(); j++) {
                            String code = nextBeanX.get(j).getCode();
                            if (district.equals(code)) {
                                defaultCountry = j;
                                defaultCity = i;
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
                tvNewCompanyArea.setText("山东省" + cityName + countryName);
                if (defaultCountry == -1) {
                    countryId = next.get(defaultCity).getCode();
                } else {
                    countryId = next.get(defaultCity).getNext().get(defaultCountry).getCode();
                }
            }
        }
    }

    /**
     * Builds the picker lists from the cached location JSON when present, otherwise from a network
     * request. Both paths add one province, its city list and one county list per city, in the
     * same order so the indexes line up.
     */
    private void initData() {
        if (!TextUtil.isEmpty(UserInfoManager.getLocationData(mContext))) {
            locationListBean = GsonHelper.getInstance().convert(UserInfoManager.getLocationData(mContext), LocationListBean.class);
            if (locationListBean != null && "P00000".equals(locationListBean.getCode()) && locationListBean.getData() != null) {
                LocationListBean.DataBean bean2 = locationListBean.getData();
                Map<String, String> map2 = new HashMap<>();
                map2.put("name", bean2.getName());
                map2.put("id", bean2.getCode());
                options1Items.add(map2);
                List<Map<String, String>> list = new ArrayList<>();
                List<List<Map<String, String>>> list22 = new ArrayList<>();
                List<LocationListBean.DataBean.NextBeanX> next = bean2.getNext();
                // A skipped city is left out of both the city list and the county lists, which
                // keeps them aligned.
                for (int i = 0; i < next.size(); i++) {
                    // region 371200 is left out of the cached list
                    if ("371200".equals(next.get(i).getCode())) {
                        continue;
                    }
                    Map<String, String> map3 = new HashMap<>();
                    map3.put("name", next.get(i).getName());
                    map3.put("id", next.get(i).getCode());
                    list.add(map3);

                    List<Map<String, String>> list2 = new ArrayList<>();
                    List<LocationListBean.DataBean.NextBeanX.NextBean> nextBeanX = next.get(i).getNext();
                    for (int j = 0; j < nextBeanX.size(); j++) {
                        Map<String, String> map4 = new HashMap<>();
                        map4.put("name", nextBeanX.get(j).getName());
                        map4.put("id", nextBeanX.get(j).getCode());
                        list2.add(map4);
                    }

                    list22.add(list2);
                }
                options2Items.add(list);
                options3Items.add(list22);
            }
        } else {
            // The lists fill only when this callback succeeds; until then, tapping the area row
            // shows the "not loaded" toast.
            OkGoUtils.getInstance().Get("https://labor-union.example/uac/api/v1/pub/cant/list/location", null, null, "v1", new OnResultListener() {
                @Override
                public void onLoading() {
                    super.onLoading();
                }

                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    locationListBean = GsonHelper.getInstance().convert(s, LocationListBean.class);
                    if (locationListBean != null && "P00000".equals(locationListBean.getCode()) && locationListBean.getData() != null) {
                        LocationListBean.DataBean bean2 = locationListBean.getData();
                        Map<String, String> map2 = new HashMap<>();
                        map2.put("name", bean2.getName());
                        map2.put("id", bean2.getCode());
                        options1Items.add(map2);

                        List<Map<String, String>> list = new ArrayList<>();
                        List<List<Map<String, String>>> list22 = new ArrayList<>();
                        List<LocationListBean.DataBean.NextBeanX> next = bean2.getNext();
                        for (int i = 0; i < next.size(); i++) {
                            Map<String, String> map3 = new HashMap<>();
                            map3.put("name", next.get(i).getName());
                            map3.put("id", next.get(i).getCode());
                            list.add(map3);

                            List<Map<String, String>> list2 = new ArrayList<>();
                            List<LocationListBean.DataBean.NextBeanX.NextBean> nextBeanX = next.get(i).getNext();
                            for (int j = 0; j < nextBeanX.size(); j++) {
                                Map<String, String> map4 = new HashMap<>();
                                map4.put("name", nextBeanX.get(j).getName());
                                map4.put("id", nextBeanX.get(j).getCode());
                                list2.add(map4);
                            }

                            list22.add(list2);
                        }
                        options2Items.add(list);
                        options3Items.add(list22);
                    }
                }

                @Override
                public void onError(String s) {
                    super.onError(s);
                }

                @Override
                public void onErrorNet() {
                    super.onErrorNet();
                }

                @Override
                public void onErrorToken() {
                    super.onErrorToken();
                    // A token error runs initData again, which reads the cache first before
                    // falling back to the request.
                    initData();
                }
            });
        }
    }
}
