/*
 * Runs the merchant settle-in form. The user enters shop name, credit code, contact name, phone,
 * business hours, category, region, street address, introduction, a logo and a licence image, and
 * all of it goes out in one multipart request. When the Intent carries a prior application under
 * "history", the form is prefilled and the stored logo and licence URLs are reused unless new
 * images are picked. Ten boolean flags, set by text watchers, pickers and image callbacks, feed
 * showSubmit, which enables the button only when all ten are true. Submitting validates locally,
 * checks that the name is unique, then that the credit code is unique, and only then uploads.
 */
package com.caldanor.vista.labor.module.menu.member.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.caldanor.vista.labor.core.util.DateUtils;
import com.caldanor.vista.labor.core.util.EmojiFilterUtils;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.KeyBoardUtils;
import com.caldanor.vista.labor.core.util.PermissionUtils;
import com.caldanor.vista.labor.core.util.PickerViewUtils;
import com.caldanor.vista.labor.core.util.PictureSelectorUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.CircleImageView;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.NormalBean;
import com.caldanor.vista.labor.module.menu.join.bean.LocationListBean;
import com.caldanor.vista.labor.module.menu.member.adapter.BusinessSettledInTypeAdapter;
import com.caldanor.vista.labor.module.menu.member.bean.BusinessStatusBean;
import com.caldanor.vista.labor.module.menu.member.bean.BusinessTypeBean;
import com.caldanor.vista.labor.module.menu.member.bean.CheckBusinessShopNameBean;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * @description : 商家入驻
 */

public class BusinessSettledInActivity extends BaseActivity {
    /**
     * Views bound by ButterKnife from the layout returned by initLayout; they are usable from
     * initView onward, and every helper here reads or writes them.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ivLocation)
    ImageView ivLocation;
    @BindView(R.id.etBusinessName)
    EditText edBusinessName;
    @BindView(R.id.etSocialCode)
    EditText etSocialCode;
    @BindView(R.id.etContactName)
    EditText etContactName;
    @BindView(R.id.etContactTel)
    EditText etContactTel;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.etBusinessAddress)
    EditText edBusinessAddress;
    @BindView(R.id.etBusinessInfo)
    EditText edBusinessInfo;
    @BindView(R.id.ivHeader)
    CircleImageView ivHeader;
    @BindView(R.id.ivLicense)
    ImageView ivLicense;
    @BindView(R.id.btnDoSubmit)
    Button btnDoSubmit;
    /**
     * Shows the chosen region text, which is either rebuilt from the history district code in
     * initAreaData or set by the region picker in showOptionPicker.
     */
    @BindView(R.id.tvRegCounties)
    TextView tvRegCounties;

    /**
     * Holds at most the one logo file picked in the album callback; it stays null while an
     * application from history keeps its stored logo URL, and it is sent as the "logoFile" part.
     */
    private List<File> fileListHeader;
    /**
     * Holds at most the one licence file picked in the album callback, sent as the
     * "licenseUrlFile" part; it stays null when the stored licence URL from history is reused.
     */
    private List<File> fileListLicense;
    private RequestManager glide;
    /**
     * These six fields are copied from the inputs by submitData after emoji filtering, and the
     * server-check chain later reads them when it reaches submitShop.
     */
    private String businessName;
    private String socialCode;
    private String businessContacts;
    private String businessTel;
    private String businessAddress;
    private String businessInfo;
    private ProgressDialog dialog;
    /**
     * The prior application passed in the "history" extra; it is null for a fresh application, and
     * then every state flag starts false.
     */
    private BusinessStatusBean.DataBean.StoreApplyBean mHistory;
    /**
     * The history district code; initAreaData matches it against city code prefixes and area codes
     * to rebuild the region label, and it stays empty for a fresh form.
     */
    private String mHistoryAddress = "";
    /**
     * The history category code, matched against item codes when the category list arrives so the
     * earlier choice shows as selected.
     */
    private String mHistoryClassify = "";
    /**
     * The stored logo and licence URLs from history; submitShop sends them only while the matching
     * bAddImages flag is still false.
     */
    private String mLogo = "";
    private String mLicenseUrl = "";
    /**
     * True once a new logo file has been picked, so the file is uploaded and the stored URL is
     * left out. It defaults to false, and submitData checks for a file only when it is true.
     */
    private boolean bAddImagesLogo;
    /**
     * Starts true, so a fresh form must supply a licence file before submitData will pass.
     * initHistory sets it to false to reuse the stored URL, and picking a new licence sets it back
     * to true.
     */
    private boolean bAddImagesLicense = true;
    /**
     * Completion flags, one per required part of the form; showSubmit ANDs all ten, so the submit
     * button is enabled only when none is false.
     */
    private boolean nameState = false;
    private boolean socialCodeState = false;
    private boolean contactState = false;
    private boolean telState = false;
    private boolean typeState = false;
    private boolean addressState = false;
    private boolean infoState = false;
    private boolean headerState = false;
    private boolean licenseState = false;
    private boolean locationState = false;
    /**
     * Item code of the selected category, sent as "classify". It is set by a tap on the grid or by
     * a history match, and it becomes "" when the category request returns no usable data.
     */
    private String type;
    private BusinessSettledInTypeAdapter adapter;
    /**
     * Backing list shared with the adapter; items are mutated in place and the adapter is
     * notified, so this list must not be replaced with a new instance.
     */
    private List<BusinessTypeBean.DataBean> dataBeanList = new ArrayList<>();

    /**
     * Parsed region tree, from the cached location JSON or from the network; it holds one province
     * with nested cities and areas.
     */
    private LocationListBean businessAreaBean;
    /**
     * District code sent as "district". It is the picked area's id, or the city's id when no area
     * was picked, and it must be non-empty before the map picker opens or submit passes.
     */
    private String locationCode = "";
    /**
     * Coordinates default to 0; they come from history (null becomes 0) or from the map picker's
     * result and are sent unchanged.
     */
    private double lat;
    private double lng;
    /**
     * Region text such as province+city+area; submitData treats an empty value as "no region
     * chosen", together with locationCode.
     */
    private String areaStr;

    private String provinceName = "";
    private String cityName = "";
    private String countryName = "";
    private String countryId = "";
    private String cityId;
    /**
     * Picker data in the nested shape the three-column picker takes: index 0 is the only province,
     * its city list sits at optionsCityItems.get(0), and area lists follow the same city order.
     * Each entry is a map with "name" and "id".
     */
    private List<Map<String, String>> optionsProvinceItems = new ArrayList<>();
    private List<List<Map<String, String>>> optionsCityItems = new ArrayList<>();
    private List<List<List<Map<String, String>>>> optionsAreaItems = new ArrayList<>();
    /**
     * Request code that ties the AddressSelectActivity result to the branch in onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT_ADDRESS = 10005;//选择地址位置
    /**
     * Calendars reused as picker defaults; each is reset from the text shown before its picker
     * opens.
     */
    private Calendar startDate = Calendar.getInstance();//获取当前系统的日期
    private Calendar endDate = Calendar.getInstance();


    /**
     * Layout id that BaseActivity inflates before binding views and calling initView.
     */
    @Override
    public int initLayout() {
        return R.layout.activity_business_settled_in;
    }

    @Override
    public void initView() {
        // Progress dialog shown while the final upload runs; the upload callbacks dismiss it.
        dialog = new ProgressDialog(mContext);
        tvTitle.setText(R.string.business_settled_in);
        glide = Glide.with(this);
        // Default hours shown until history or a picker replaces them; "24:00" as the end lets any
        // earlier start pass the ordering check.
        tvStartTime.setText("00:00");
        tvEndTime.setText("24:00");
        // Order matters: the adapter must exist before the category response adds items, and
        // initHistory must fill mHistoryClassify and mHistoryAddress before initShopType and
        // initAreaData compare against them. With cached region data, initAreaData matches in the
        // same call, so the history must already be loaded.
        initData();
        initHistory();
        addTextWatcher();
        initShopType();
        //地址
        initAreaData();
    }

    /**
     * Prefills every input from the history bean, sets all ten state flags true and refreshes the
     * button. Any exception during the prefill is printed, and the form is left as far as it got.
     */
    private void initHistory() {
        try {
            // The extra must be a Serializable StoreApplyBean; when it is missing the cast yields
            // null and the form stays blank.
            mHistory = (BusinessStatusBean.DataBean.StoreApplyBean) getIntent().getSerializableExtra("history");
            if (mHistory != null) {
                // Both image flags go false so that submitShop sends the stored URLs and
                // submitData skips the file checks until the user picks new images.
                bAddImagesLogo = false;
                bAddImagesLicense = false;
                edBusinessName.setText(mHistory.getName());
                etSocialCode.setText(mHistory.getSocailCreditCode());
                etContactName.setText(mHistory.getConcatName());
                etContactTel.setText(mHistory.getConcatPhone());
                // Setting text here fires the watchers added later only if they exist already;
                // they are added after this method, so the flags are set by hand below instead.
                edBusinessAddress.setText(mHistory.getAddress());
                edBusinessInfo.setText(mHistory.getIntroduction());
                mHistoryAddress = mHistory.getDistrict();
                locationCode = mHistory.getDistrict();
                areaStr = mHistory.getAddress();
                mHistoryClassify = mHistory.getClassify();
                mLogo = mHistory.getLogo();
                mLicenseUrl = mHistory.getLicenseUrl();
                // The bean's coordinates are boxed values; a null coordinate becomes 0 rather than
                // being unboxed, which would throw.
                if (mHistory.getLat() == null) {
                    lat = 0;
                } else {
                    lat = mHistory.getLat();
                }
                if (mHistory.getLng() == null) {
                    lng = 0;
                } else {
                    lng = mHistory.getLng();
                }

                // An empty URL is converted before loading, and the placeholder drawable stands in
                // when no image loads.
                GlideShowUtils.loadFromUrl(glide, TextUtil.isEmptyConvert(mHistory.getLogo()), ivHeader, R.drawable.icon_default_header);
                GlideShowUtils.loadFromUrl(glide, TextUtil.isEmptyConvert(mHistory.getLicenseUrl()), ivLicense, R.drawable.icon_license);
                // Hours are stored as "start~end", the same shape submitShop writes; for
                // "08:30~22:00" the first five characters give "08:30" and the last five give
                // "22:00". A value shorter than five characters would throw, and the catch below
                // would stop the rest of the prefill.
                if (TextUtil.isNotEmpty(mHistory.getBusinessHours())) {
                    tvStartTime.setText(mHistory.getBusinessHours().substring(0, 5));
                    tvEndTime.setText(mHistory.getBusinessHours().substring(mHistory.getBusinessHours().length() - 5, mHistory.getBusinessHours().length()));
                }
                // The watchers are not yet attached, so the flags are set directly to match the
                // filled fields; the category and region are treated as chosen because history
                // supplies both codes.
                nameState = true;
                socialCodeState = true;
                contactState = true;
                telState = true;
                infoState = true;
                addressState = true;
                typeState = true;
                headerState = true;
                licenseState = true;
                locationState = true;
                showSubmit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets up a four-column grid of categories with single selection. A tap marks only that item
     * with "1", clears the others to "0", stores its code in type and refreshes the button.
     */
    private void initData() {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        adapter = new BusinessSettledInTypeAdapter(R.layout.adapter_business_settled_in_type_item, dataBeanList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This loop keeps exactly one item selected: for position 2 in a list of 5, items
                // 0, 1, 3 and 4 get "0" and item 2 gets "1".
                for (int i = 0; i < dataBeanList.size(); i++) {
                    if (i == position) {
                        dataBeanList.get(position).setSelect("1");
                    } else {
                        dataBeanList.get(i).setSelect("0");
                    }
                }
                type = dataBeanList.get(position).getItemCode();
                typeState = true;
                adapter.notifyDataSetChanged();
                showSubmit();
            }
        });
    }

    /**
     * Fetches the category list and appends it to the adapter's list. If an item code equals the
     * history category, that item is marked selected and its code becomes type; the search stops
     * at the first match.
     */
    private void initShopType() {
        OkGoUtils.getInstance().Get("https://portal.example/api-gateway/store-api/api/store/classify", null, null, "v1", new OnResultListener() {

            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                BusinessTypeBean overtimeCountResultBean = GsonHelper.getInstance().convert(result, BusinessTypeBean.class);
                // The list is accepted only when the bean parsed, the code matches the expected
                // value and the data is non-empty; otherwise type is reset to "", and the grid
                // stays empty.
                if (overtimeCountResultBean != null && "P00000".equals(overtimeCountResultBean.getCode()) && overtimeCountResultBean.getData() != null && !overtimeCountResultBean.getData().isEmpty()) {
                    List<BusinessTypeBean.DataBean> data = overtimeCountResultBean.getData();
                    dataBeanList.addAll(data);
                    // For a fresh form mHistoryClassify is "", so an item matches only if its code
                    // is "" too, and typeState stays false until a tap.
                    for (BusinessTypeBean.DataBean s:dataBeanList){
                        if(s.getItemCode().equals(mHistoryClassify)){
                            s.setSelect("1");
                            type = s.getItemCode();
                            break;
                        }
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    type = "";
                }
            }

            // Failure callbacks only defer to the base listener; the grid then stays empty and
            // typeState cannot become true.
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
            }
        });
    }

    //获取地址信息列表
    private void initAreaData() {
        // Builds the three-level picker data from one province. Cached location JSON from
        // UserInfoManager is used when present, and the network is used otherwise. Both paths run
        // the same building code and also rebuild the region label from the history district code.
        if (!TextUtil.isEmpty(UserInfoManager.getLocationData(mContext))) {
            businessAreaBean = GsonHelper.getInstance().convert(UserInfoManager.getLocationData(mContext), LocationListBean.class);
            // Parsing that fails or returns an unexpected code leaves the picker lists empty, and
            // the region row then keeps showing the loading toast.
            if (businessAreaBean != null && "P00000".equals(businessAreaBean.getCode()) && businessAreaBean.getData() != null) {
                LocationListBean.DataBean data = businessAreaBean.getData();
                Map<String, String> provincesItem = new HashMap<>();
                provincesItem.put("name", data.getName());
                provincesItem.put("id", data.getCode());
                // The label starts with the province name; city names are appended as their
                // prefixes match, and the area name is appended when the full code matches.
                String a = "" + data.getName();
                optionsProvinceItems.add(provincesItem);
                List<Map<String, String>> city = new ArrayList<>();
                List<List<Map<String, String>>> areas = new ArrayList<>();
                List<LocationListBean.DataBean.NextBeanX> next = data.getNext();
                for (int i = 0; i < next.size(); i++) {
                    Map<String, String> cityItem = new HashMap<>();
                    cityItem.put("name", next.get(i).getName());
                    cityItem.put("id", next.get(i).getCode());
                    // A city matches when the history district starts with the first four
                    // characters of the city code. For city "330100" and district "330102", the
                    // prefix "3301" matches, so the city name is appended. An empty history string
                    // matches no city here.
                    if (mHistoryAddress.startsWith(next.get(i).getCode().substring(0, 4))) {
                        a = a + next.get(i).getName();
                    }
                    city.add(cityItem);
                    List<Map<String, String>> area = new ArrayList<>();
                    List<LocationListBean.DataBean.NextBeanX.NextBean> next1 = next.get(i).getNext();
                    for (int j = 0; j < next1.size(); j++) {
                        Map<String, String> areaItem = new HashMap<>();
                        areaItem.put("name", next1.get(j).getName());
                        areaItem.put("id", next1.get(j).getCode());
                        // Only an exact area-code match writes the label, so a district not found
                        // in the tree leaves the label unchanged.
                        if (mHistoryAddress.equals(next1.get(j).getCode())) {
                            tvRegCounties.setText(a + next1.get(j).getName());
                        }
                        area.add(areaItem);
                    }
                    areas.add(area);
                }
                // Exactly one city list and one area-lists entry are added, so index 0 is the only
                // valid province index in showOptionPicker.
                optionsCityItems.add(city);
                optionsAreaItems.add(areas);
            }
        } else {
            // No cache exists, so the same tree is fetched; the building code below mirrors the
            // cached branch.
            OkGoUtils.getInstance().Get("https://portal.example/uac/api/v1/pub/cant/list/location", null, null, "v1", new OnResultListener() {
                @Override
                public void onLoading() {
                    super.onLoading();
                }

                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    businessAreaBean = GsonHelper.getInstance().convert(result, LocationListBean.class);
                    if (businessAreaBean != null && "P00000".equals(businessAreaBean.getCode()) && businessAreaBean.getData() != null) {
                        LocationListBean.DataBean data = businessAreaBean.getData();
                        Map<String, String> provincesItem = new HashMap<>();
                        provincesItem.put("name", data.getName());
                        provincesItem.put("id", data.getCode());
                        String a = "" + data.getName();
                        optionsProvinceItems.add(provincesItem);
                        List<Map<String, String>> city = new ArrayList<>();
                        List<List<Map<String, String>>> areas = new ArrayList<>();
                        List<LocationListBean.DataBean.NextBeanX> next = data.getNext();
                        for (int i = 0; i < next.size(); i++) {
                            Map<String, String> cityItem = new HashMap<>();
                            cityItem.put("name", next.get(i).getName());
                            cityItem.put("id", next.get(i).getCode());
                            if (mHistoryAddress.startsWith(next.get(i).getCode().substring(0, 4))) {
                                a = a + next.get(i).getName();
                            }
                            city.add(cityItem);
                            List<Map<String, String>> area = new ArrayList<>();
                            List<LocationListBean.DataBean.NextBeanX.NextBean> next1 = next.get(i).getNext();
                            for (int j = 0; j < next1.size(); j++) {
                                Map<String, String> areaItem = new HashMap<>();
                                areaItem.put("name", next1.get(j).getName());
                                areaItem.put("id", next1.get(j).getCode());
                                if (mHistoryAddress.equals(next1.get(j).getCode())) {
                                    tvRegCounties.setText(a + next1.get(j).getName());
                                }
                                area.add(areaItem);
                            }
                            areas.add(area);
                        }
                        optionsCityItems.add(city);
                        optionsAreaItems.add(areas);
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
                    // A token error calls initAreaData again, which checks the cache first and
                    // otherwise sends the request again.
                    initAreaData();
                }
            });
        }
    }

    //输入监听同时监听
    private void addTextWatcher() {
        // Keeps each text flag in step with its input: after every edit, a trimmed empty value
        // clears the flag and anything else sets it, then showSubmit recomputes the button. Name
        // and credit code also run a warning-only uniqueness check when they lose focus.
        edBusinessName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means input of only spaces counts as empty and keeps the button
                // disabled.
                String trim = s.toString().trim();
                if (TextUtil.isEmpty(trim)) {
                    nameState = false;
                } else {
                    nameState = true;
                }
                showSubmit();
            }
        });
        etSocialCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                if (TextUtil.isEmpty(trim)) {
                    socialCodeState = false;
                } else {
                    socialCodeState = true;
                }
                showSubmit();
            }
        });
        // Losing focus triggers the warning-only name check, which shows the server message for a
        // duplicate but does not block the form.
        edBusinessName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    checkNameDiffToast(edBusinessName.getText().toString().trim());
                }
            }
        });
        etSocialCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // The credit code is format-checked locally first; an invalid code gets a
                    // toast and sends no request, and a valid one is checked remotely for
                    // duplicates.
                    if (Utils.checkSocialCode(etSocialCode.getText().toString().trim())) {
                        checkSocialCodeDiffToast(etSocialCode.getText().toString().trim());
                    } else {
                        ToastUtils.getInstance().toast("社会信用代码格式不正确!");
                    }
                }
            }
        });
        etContactName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                if (TextUtil.isEmpty(trim)) {
                    contactState = false;
                } else {
                    contactState = true;
                }
                showSubmit();

            }
        });
        etContactTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                if (TextUtil.isEmpty(trim)) {
                    telState = false;
                } else {
                    telState = true;
                }
                showSubmit();

            }
        });
        edBusinessAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                if (TextUtil.isEmpty(trim)) {
                    addressState = false;
                } else {
                    addressState = true;
                }
                showSubmit();

            }
        });
        edBusinessInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                if (TextUtil.isEmpty(trim)) {
                    infoState = false;
                } else {
                    infoState = true;
                }
                showSubmit();
            }
        });
    }

    //根据店铺名称检查唯一性，通过后继续校验信用代码
    private void checkNameDiff(String name) {
        // First step of the submit chain. The name is sent as a query parameter; a true data flag
        // means the name is taken, so the server message is shown and the chain stops. A false
        // flag moves on to the credit-code check using the socialCode field that submitData set.
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        OkGoUtils.getInstance().Get("https://portal.example/api-gateway/store-api/api/store/get/one", null, map, "v1", new OnResultListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                CheckBusinessShopNameBean checkBusinessShopNameBean = GsonHelper.getInstance().convert(result, CheckBusinessShopNameBean.class);
                // An unexpected code or an unparsable body falls through silently, and the chain
                // ends without a toast.
                if (checkBusinessShopNameBean != null && "P00000".equals(checkBusinessShopNameBean.getCode())) {
                    if (checkBusinessShopNameBean.isData()) {
                        ToastUtils.getInstance().toast(TextUtil.isEmptyConvert(checkBusinessShopNameBean.getMsg()));
                    } else {
                        checkSocialCodeDiff(socialCode);
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                ToastUtils.getInstance().toast("校验店铺名称唯一失败，请联系管理员");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error resends the same check with the same name.
                checkNameDiff(name);
            }

        });
    }

    //根据信用代码检查唯一性，通过后提交店铺
    private void checkSocialCodeDiff(String code) {
        // Second step of the chain. A true data flag marks a taken credit code and shows the
        // server message; a false flag calls submitShop with the fields submitData stored. The
        // code passed in is forwarded as the credit code.
        Map<String, Object> map = new HashMap<>();
        map.put("socailCreditCode", code);
        OkGoUtils.getInstance().Get("https://portal.example/api-gateway/store-api/api/store/inspectSocailCreditCode", null, map, "v1", new OnResultListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                CheckBusinessShopNameBean checkBusinessShopNameBean = GsonHelper.getInstance().convert(result, CheckBusinessShopNameBean.class);
                if (checkBusinessShopNameBean != null && "P00000".equals(checkBusinessShopNameBean.getCode())) {
                    if (checkBusinessShopNameBean.isData()) {
                        ToastUtils.getInstance().toast(TextUtil.isEmptyConvert(checkBusinessShopNameBean.getMsg()));
                    } else {
                        submitShop(businessAddress, code, businessInfo, businessContacts, businessTel, businessName);
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                ToastUtils.getInstance().toast("校验信用代码唯一失败，请联系管理员");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error repeats this check with the same code, so the chain resumes from
                // this step and not from the name check.
                checkSocialCodeDiff(code);
            }

        });
    }

    //根据店铺名称检查唯一性，重复时仅提示
    private void checkNameDiffToast(String name) {
        // Same request as checkNameDiff, but used on focus loss: a duplicate only shows the server
        // message and nothing further is called.
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        OkGoUtils.getInstance().Get("https://portal.example/api-gateway/store-api/api/store/get/one", null, map, "v1", new OnResultListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                CheckBusinessShopNameBean checkBusinessShopNameBean = GsonHelper.getInstance().convert(result, CheckBusinessShopNameBean.class);
                if (checkBusinessShopNameBean != null && "P00000".equals(checkBusinessShopNameBean.getCode())) {
                    if (checkBusinessShopNameBean.isData()) {
                        ToastUtils.getInstance().toast(TextUtil.isEmptyConvert(checkBusinessShopNameBean.getMsg()));
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                ToastUtils.getInstance().toast("校验店铺名称唯一失败，请联系管理员");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                checkNameDiffToast(name);
            }

        });
    }

    //根据信用代码检查唯一性，重复时仅提示
    private void checkSocialCodeDiffToast(String code) {
        // Same request as checkSocialCodeDiff, used on focus loss after the format check; a
        // duplicate only shows a message and submission is not triggered.
        Map<String, Object> map = new HashMap<>();
        map.put("socailCreditCode", code);
        OkGoUtils.getInstance().Get("https://portal.example/api-gateway/store-api/api/store/inspectSocailCreditCode", null, map, "v1", new OnResultListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                CheckBusinessShopNameBean checkBusinessShopNameBean = GsonHelper.getInstance().convert(result, CheckBusinessShopNameBean.class);
                if (checkBusinessShopNameBean != null && "P00000".equals(checkBusinessShopNameBean.getCode())) {
                    if (checkBusinessShopNameBean.isData()) {
                        ToastUtils.getInstance().toast(TextUtil.isEmptyConvert(checkBusinessShopNameBean.getMsg()));
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                ToastUtils.getInstance().toast("校验信用代码唯一失败，请联系管理员");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                checkSocialCodeDiffToast(code);
            }

        });
    }

    /**
     * One handler for every clickable view, dispatched on view id. Image picks, the map picker,
     * the hour pickers and the region picker each update state and then showSubmit or the shown
     * text; the submit button starts submitData.
     */
    @OnClick({R.id.iv_back, R.id.ivLicense, R.id.ivHeader, R.id.ivLocation, R.id.btnDoSubmit, R.id.tvStartTime, R.id.tvEndTime, R.id.rlCounties, R.id.rlBusInfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.ivHeader:
                // The album opens only after permission is granted; a denied request shows a
                // settings hint and leaves the current image and flags unchanged.
                PermissionUtils.getInstance(mContext).requestAlbumForImageUpload(new PermissionUtils.PermissionResultListener() {
                    @Override
                    public void onSuccess() {
                        PictureSelectorUtils.getInstance().openAlbum(BusinessSettledInActivity.this, 1,
                                true, true,
                                new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> selectList) {
                                        //优先使用压缩路径，其次裁剪路径，否则使用原路径
                                        String fileLocalPath = selectList.get(0).isCompressed() ? selectList.get(0).getCompressPath() :
                                                selectList.get(0).isCut() ? selectList.get(0).getCutPath() : selectList.get(0).getRealPath();
                                        // Only the first selected item is used. Its compressed
                                        // path is preferred, then its crop path, then its real
                                        // path; the same path is shown in the view and wrapped as
                                        // the upload file.
                                        File file = new File(fileLocalPath);
                                        List<File> list = new ArrayList<>();
                                        list.add(file);
                                        GlideShowUtils.loadFromUrl(glide, fileLocalPath, ivHeader, R.drawable.icon_default_header);
                                        // A new single-element list replaces any earlier pick, so
                                        // only the latest logo is uploaded.
                                        fileListHeader = new ArrayList<>();
                                        fileListHeader.addAll(list);
                                        // Marks the logo as a new file, so submitShop omits the
                                        // stored URL and submitData requires the list to be
                                        // non-empty.
                                        bAddImagesLogo = true;
                                        headerState = true;
                                        showSubmit();
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }

                    @Override
                    public void onFail() {
                        ToastUtils.getInstance().toast("未获取到存储、拍照权限，请前往系统设置-权限管理打开本应用存储、拍照权限");
                    }
                });
                break;
            case R.id.ivLicense:
                PermissionUtils.getInstance(mContext).requestAlbumForImageUpload(new PermissionUtils.PermissionResultListener() {
                    @Override
                    public void onSuccess() {
                        PictureSelectorUtils.getInstance().openAlbum(BusinessSettledInActivity.this, 1,
                                true, true,
                                new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> selectList) {
                                        //优先使用压缩路径，其次裁剪路径，否则使用原路径
                                        String fileLocalPath = selectList.get(0).isCompressed() ? selectList.get(0).getCompressPath() :
                                                selectList.get(0).isCut() ? selectList.get(0).getCutPath() : selectList.get(0).getRealPath();
                                        File file = new File(fileLocalPath);
                                        List<File> list = new ArrayList<>();
                                        list.add(file);
                                        GlideShowUtils.loadFromUrl(glide, fileLocalPath, ivLicense, R.drawable.icon_license);
                                        fileListLicense = new ArrayList<>();
                                        fileListLicense.addAll(list);
                                        // Marks the licence as a new file in the same way, so the
                                        // stored licence URL is no longer sent.
                                        bAddImagesLicense = true;
                                        licenseState = true;
                                        showSubmit();
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }

                    @Override
                    public void onFail() {
                        ToastUtils.getInstance().toast("未获取到存储、拍照权限，请前往系统设置-权限管理打开本应用存储、拍照权限");
                    }
                });

                break;
            case R.id.ivLocation:

                PermissionUtils.getInstance(mContext).requestLocationForBusinessSettleIn( new PermissionUtils.PermissionResultListener() {
                    @Override
                    public void onSuccess() {
                        // The map picker needs a region code to work from, so the region must be
                        // chosen before the map opens.
                        if(TextUtil.isEmpty(locationCode)){
                            ToastUtils.getInstance().toast("请先选择所在区县！");
                        }else {
                            // Current address, coordinates and region code are passed so the
                            // picker can start from them; its result is read in onActivityResult
                            // under REQUEST_CODE_SELECT_ADDRESS.
                            Intent intent = new Intent(mContext, AddressSelectActivity.class);
                            intent.putExtra("address",businessAddress);
                            intent.putExtra("lat",lat);
                            intent.putExtra("lng",lng);
                            intent.putExtra("locationCode",locationCode);
                            startActivityForResult(intent, REQUEST_CODE_SELECT_ADDRESS);
                        }
                    }

                    @Override
                    public void onFail() {
                        ToastUtils.getInstance().toast("检测到您未开启定位权限，暂无法通过地图选择店铺地址");
                        // Without location permission the map icon is hidden, and the address can
                        // then only be typed.
                        ivLocation.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.btnDoSubmit:
                submitData();
                break;
            case R.id.tvStartTime:
                //以当前显示的开始时间作为选择器默认值
                startDate.setTime(DateUtils.stringToDateDivision(tvStartTime.getText().toString().trim()));
                // The start picker opens at the start time shown. A picked time is kept only if it
                // is strictly earlier than the end time shown, with both values reparsed as
                // "HH:mm". When no end time is shown, any pick is accepted.
                PickerViewUtils.showTimeDivisionPicker(mContext, "选择开始时间", new PickerViewUtils.onTimePickListener() {
                            @Override
                            public void onPick(Date date) {
                                if (TextUtil.isNotEmpty(tvEndTime.getText().toString().trim())) {
                                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                                    try {
                                        Date parse = format.parse(DateUtils.getTimeDivision(date));
                                        // SimpleDateFormat is lenient by default, so "24:00"
                                        // parses to midnight of the next day and compares later
                                        // than any start time.
                                        if (format.parse(tvEndTime.getText().toString().trim()).getTime() > parse.getTime()) {
                                            tvStartTime.setText(DateUtils.getTimeDivision(date));
                                        } else {
                                            ToastUtils.getInstance().toast("开始时间不能晚于结束时间");
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    tvStartTime.setText(DateUtils.getTimeDivision(date));
                                }
                            }
                        },
                        startDate);
                break;
            case R.id.tvEndTime:
                // The end picker needs a start time; with an empty start, the click returns before
                // opening the picker.
                if (TextUtil.isEmpty(tvStartTime.getText().toString().trim())) {
                    ToastUtils.getInstance().toast("请先选择开始时间");
                    return;
                }
                //以当前显示的结束时间作为选择器默认值
                String endTime = tvEndTime.getText().toString().trim();
                // The end time shown seeds endDate; both calendars are passed to the picker below.
                endDate.setTime(DateUtils.stringToDateDivision(endTime));
                PickerViewUtils.showTimeDivisionEndPicker(mContext, "选择结束时间", new PickerViewUtils.onTimePickListener() {
                            @Override
                            public void onPick(Date date) {
                                if (TextUtil.isNotEmpty(tvStartTime.getText().toString().trim())) {
                                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                                    try {
                                        Date parse = format.parse(DateUtils.getTimeDivision(date));
                                        // A picked end is kept only when it is strictly later than
                                        // the start; an equal time, such as "09:00" for both, is
                                        // rejected with a toast.
                                        if (format.parse(tvStartTime.getText().toString().trim()).getTime() < parse.getTime()) {
                                            tvEndTime.setText(DateUtils.getTimeDivision(date));
                                        } else {
                                            ToastUtils.getInstance().toast("结束时间不能早于开始时间");
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    tvEndTime.setText(DateUtils.getTimeDivision(date));
                                }
                            }
                        },
                        startDate, endDate);
                break;
            case R.id.rlCounties: {
                KeyBoardUtils.hideSoftKeyBoard(this);
                // The three picker lists are filled together by initAreaData, so empty lists mean
                // the region data has not arrived yet, and only a loading toast is shown.
                if (optionsProvinceItems.size() == 0 && optionsCityItems.size() == 0 && optionsAreaItems.size() == 0) {
                    ToastUtils.getInstance().toast("数据加载中...");
                } else {
                    KeyBoardUtils.hideSoftKeyBoard(this);
                    showOptionPicker();
                }
            }
            break;
            case R.id.rlBusInfo:
                // Tapping the introduction row moves focus to its input and shows the keyboard
                // after a 50 ms delay on a scheduled pool.
                edBusinessInfo.requestFocus();
                //使用ScheduledExecutorService延迟弹出键盘
                ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(4);
                scheduledExecutorService.schedule(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(edBusinessInfo, 2);
                        inputMethodManager.toggleSoftInput(2, 1);
                    }
                }, 50, TimeUnit.MILLISECONDS);
                // shutdown still lets the already scheduled task run once; the pool then ends
                // after the task finishes.
                scheduledExecutorService.shutdown();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the three-column region picker, preselecting the city and area whose id equals
     * locationCode. The pick writes names, ids, locationCode and areaStr, shows the text, sets
     * locationState and refreshes the button.
     */
    private void showOptionPicker() {
        //根据当前地区编码定位默认选中的市、区
        int optionsOne = 0;
        int optionsTwo = 0;
        // Only province index 0 exists, so the search covers its city lists; i is the city index
        // and j the area index within that city.
        List<List<Map<String, String>>> lists = optionsAreaItems.get(0);
        for (int i = 0; i < lists.size(); i++) {
            List<Map<String, String>> list = lists.get(i);
            for (int j = 0; j < list.size(); j++) {
                Map<String, String> map = list.get(j);
                String id = map.get("id");
                // With an empty locationCode no id matches, so the picker opens on the first city
                // and first area.
                if (locationCode.equals(id)) {
                    optionsOne = i;
                    optionsTwo = j;
                    break;
                }
            }
        }
        // The trailing arguments are the initial province, city and area indices; province is
        // always 0.
        PickerViewUtils.showPickerMapView(mContext, optionsProvinceItems, optionsCityItems, optionsAreaItems,
                new PickerViewUtils.onPickMapListener() {
                    @Override
                    public void onPickMap(Map<String, String> options1Option, Map<String, String> options2Option, Map<String, String> options3Option) {
                        // A missing column comes back null, and its name and id fall back to "".
                        if (options1Option != null) {
                            provinceName = options1Option.get("name");
                        } else {
                            provinceName = "";
                        }
                        if (options2Option != null) {
                            cityName = options2Option.get("name");
                            cityId = options2Option.get("id");
                        } else {
                            cityName = "";
                            cityId = "";
                        }
                        if (options3Option != null) {
                            countryName = options3Option.get("name");
                            countryId = options3Option.get("id");
                        } else {
                            countryName = "";
                            countryId = "";
                        }
                        // The area id is preferred; when no area exists for the city, the city id
                        // becomes the district code. For city "330100" with area "330102",
                        // locationCode becomes "330102".
                        if (TextUtil.isEmpty(countryId)) {
                            locationCode = cityId;
                        } else {
                            locationCode = countryId;
                        }
                        // The label joins the names without separators; province "A", city "B" and
                        // area "C" give "ABC", and that text is also what submitData checks for
                        // emptiness.
                        areaStr = provinceName + cityName + countryName;
                        tvRegCounties.setText(areaStr);
                        tvRegCounties.setTextColor(com.caldanor.vista.labor.core.util.Utils.getColor(mContext, R.color.black_141414));
                        locationState = true;
                        showSubmit();
                    }
                }, 0, optionsOne, optionsTwo);
    }


    /**
     * @Description: 校验并提交入驻信息
     */
    private void submitData() {
        // Runs every local check in order, stopping with a toast at the first failure: emoji in
        // any of the six inputs, then empty or malformed fields, hours, region, address,
        // introduction and required image files. Only when all pass does it start the name check,
        // which leads on to the credit-code check and the upload.
        if (EmojiFilterUtils.hasEmoji(edBusinessName.getText().toString().trim())) {
            ToastUtils.getInstance().toast("请不要输入表情符号");
            return;
        } else if (EmojiFilterUtils.hasEmoji(etSocialCode.getText().toString().trim())) {
            ToastUtils.getInstance().toast("请不要输入表情符号");
            return;
        } else if (EmojiFilterUtils.hasEmoji(etContactName.getText().toString().trim())) {
            ToastUtils.getInstance().toast("请不要输入表情符号");
            return;
        } else if (EmojiFilterUtils.hasEmoji(etContactTel.getText().toString().trim())) {
            ToastUtils.getInstance().toast("请不要输入表情符号");
            return;
        } else if (EmojiFilterUtils.hasEmoji(edBusinessAddress.getText().toString().trim())) {
            ToastUtils.getInstance().toast("请不要输入表情符号");
            return;
        } else if (EmojiFilterUtils.hasEmoji(edBusinessInfo.getText().toString().trim())) {
            ToastUtils.getInstance().toast("请不要输入表情符号");
            return;
        }
        // Values are stored after the emoji check has passed; the checks below and the later
        // server steps all read these stored copies and not the views.
        businessName = EmojiFilterUtils.filterEmoji(edBusinessName.getText().toString().trim());
        socialCode = EmojiFilterUtils.filterEmoji(etSocialCode.getText().toString().trim());
        businessContacts = EmojiFilterUtils.filterEmoji(etContactName.getText().toString().trim());
        businessTel = EmojiFilterUtils.filterEmoji(etContactTel.getText().toString().trim());
        businessAddress = EmojiFilterUtils.filterEmoji(edBusinessAddress.getText().toString().trim());
        businessInfo = EmojiFilterUtils.filterEmoji(edBusinessInfo.getText().toString().trim());
        if (TextUtil.isEmpty(businessName)) {
            ToastUtils.getInstance().toast(getString(R.string.please_input_business_name));
            return;
        }
        if (TextUtil.isEmpty(socialCode)) {
            ToastUtils.getInstance().toast(getString(R.string.please_input_social_code));
            return;
        }
        // The format check repeats the one done on focus loss, because the button can be pressed
        // while the credit-code input still has focus.
        if (!Utils.checkSocialCode(socialCode)) {
            ToastUtils.getInstance().toast("社会信用代码格式不正确!");
            return;
        }
        if (TextUtil.isEmpty(businessContacts)) {
            ToastUtils.getInstance().toast(getString(R.string.please_input_business_contacts));
            return;
        }
        if (TextUtil.isEmpty(businessTel)) {
            ToastUtils.getInstance().toast(getString(R.string.please_input_business_tel));
            return;
        }
        // A phone value that is present but fails the format check stops here with a separate
        // message.
        if (!Utils.checkPhoneNum(businessTel)) {
            ToastUtils.getInstance().toast("请检查联系方式");
            return;
        }
        if (TextUtil.isEmpty(tvStartTime.getText().toString().trim())) {
            ToastUtils.getInstance().toast("请选择营业时间");
            return;
        }
        if (TextUtil.isEmpty(tvEndTime.getText().toString().trim())) {
            ToastUtils.getInstance().toast("请选择营业时间");
            return;
        }
        //地址
        if (TextUtil.isEmpty(locationCode) || TextUtil.isEmpty(areaStr)) {
            // Both the code and the label must be set, so a region from history whose label was
            // never rebuilt still counts as chosen only if areaStr came from the history address.
            ToastUtils.getInstance().toast("请选择地区");
            return;
        }
        if (TextUtil.isEmpty(businessAddress)) {
            ToastUtils.getInstance().toast(getString(R.string.please_input_business_address));
            return;
        }
        if (TextUtil.isEmpty(businessInfo)) {
            ToastUtils.getInstance().toast(getString(R.string.please_input_business_info));
            return;
        }
        // The logo file is required only after a new pick, or for a fresh form once the flag is
        // set; an application from history keeps its stored logo URL.
        if (bAddImagesLogo) {
            if (fileListHeader == null || fileListHeader.isEmpty()) {
                ToastUtils.getInstance().toast("请上传商铺LOGO");
                return;
            }
        }
        // On a fresh form this flag starts true, so a licence file is always required; with
        // history it is needed only after the user picks a new one.
        if (bAddImagesLicense) {
            if (fileListLicense == null || fileListLicense.isEmpty()) {
                ToastUtils.getInstance().toast("请上传营业执照副本");
                return;
            }
        }
        // Only this name check starts the server chain, so uniqueness is always confirmed before
        // any upload.
        checkNameDiff(businessName);

    }

    /**
     * 提交店铺
     */
    private void submitShop(String address, String code, String info, String contacts, String tel, String businessName) {
        // Builds the form map from the stored fields, current hours, type, district and
        // coordinates, adds stored image URLs where no new file was picked, and posts it with up
        // to two file parts. A response with the expected code opens BusinessFinishedActivity; any
        // other response shows the server message or a generic failure toast.
        Map<String, Object> map = new HashMap<>();
        map.put("address", address);
        map.put("socailCreditCode", code);
        map.put("introduction", info);
        map.put("concatName", contacts);
        map.put("concatPhone", tel);
        // The organisation code, name and id are read from stored user info at submit time and not
        // from any input on this form.
        map.put("organCode", UserInfoManager.getCheckLaborCode(mContext));
        map.put("organName", UserInfoManager.getCheckLaborName(mContext));
        map.put("organId", UserInfoManager.getCheckLaborId(mContext));
        map.put("name", businessName);
        // The type can still be "" if the category list failed to load while history supplied no
        // code.
        map.put("classify", type);
        map.put("district", locationCode);
        map.put("lat", lat);
        map.put("lng", lng);
        // Hours are joined with '~', the same format initHistory splits, for example
        // "08:30~22:00".
        map.put("businessHours", tvStartTime.getText().toString().trim() + '~' + tvEndTime.getText().toString().trim());
        // A stored URL is sent only while no new file replaces it; when a new file is picked, the
        // file part goes instead and the URL is left out.
        if (!bAddImagesLogo) {
            map.put("logo", mLogo);
        }
        if (!bAddImagesLicense) {
            map.put("licenseUrl", mLicenseUrl);
        }
        // The file lists may be null when stored URLs are reused; they go under the part names
        // "logoFile" and "licenseUrlFile".
        OkGoUtils.getInstance().PostAndTwoFile("https://portal.example/api-gateway/store-api/api/store/v2", null, map, "logoFile", fileListHeader, "licenseUrlFile", fileListLicense, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                // The dialog is dismissed on success, on onError and in onErrorNet.
                dialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                NormalBean normalBean = GsonHelper.getInstance().convert(result, NormalBean.class);
                // Success finishes the flow by opening the result screen; this activity itself is
                // not closed here.
                if (normalBean != null && "P00000".equals(normalBean.getCode())) {
                    startAty(BusinessFinishedActivity.class);
                } else {
                    if (normalBean != null) {
                        ToastUtils.getInstance().toast(!TextUtil.isEmpty(normalBean.getMsg()) ? normalBean.getMsg() : "提交失败");
                    } else {
                        ToastUtils.getInstance().toast("提交失败");
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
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
                // A token error resends the whole upload with the same arguments.
                submitShop(address, code, info, contacts, tel, businessName);
            }
        });
    }

    //选择地图详细位置回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Takes the address and coordinates chosen on the map. Setting the address text fires its
        // watcher, which updates addressState. A missing coordinate extra reads as 0.
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked here; when data is null, the first call throws, and the
        // catch leaves the previous address and coordinates in place.
        if (requestCode == REQUEST_CODE_SELECT_ADDRESS) {
            try {
                businessAddress = data.getStringExtra("address");
                edBusinessAddress.setText(businessAddress);
                lat = data.getDoubleExtra("lat", 0);
                lng = data.getDoubleExtra("lng", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Called after every flag change; enabled is recomputed from all ten flags each time, so a
     * single flag turning false disables the button again.
     */
    private void showSubmit() {
        if (nameState && socialCodeState && contactState && telState && infoState && addressState && typeState && headerState && licenseState && locationState) {
            btnDoSubmit.setEnabled(true);
        } else {
            btnDoSubmit.setEnabled(false);
        }
    }


}
