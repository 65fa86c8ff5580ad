/*
 * Lets a user fill in or edit a personal profile with photo, nickname, sex, birthday, height,
 * income, education, work area, unit nature, marital status, children, job and a declaration, then
 * submit it for review. initView fills the form from up to two sources: a reject-info request when
 * a type extra is present or a serialized history extra otherwise, then the user's own profile
 * request unless firstApply is set. Dictionary and location lists load asynchronously alongside.
 * Every picker callback and loading path writes both a visible label and a backing field, and
 * submission validates those fields in a fixed order before posting them with an optional photo
 * file. A separate check request sets the button to "提交审核" or "审核中" and uses setEnable to lock or
 * unlock all inputs.
 */
package com.caldanor.vista.labor.module.menu.marry.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.EmojiFilterUtils;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.PermissionUtils;
import com.caldanor.vista.labor.core.util.PickerViewUtils;
import com.caldanor.vista.labor.core.util.PictureSelectorUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.CornerAllImageView;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.menu.join.bean.LocationListBean;
import com.caldanor.vista.labor.module.menu.marry.adapter.MarryFilterDictBean;
import com.caldanor.vista.labor.module.menu.marry.bean.MarryCheckStateBean;
import com.caldanor.vista.labor.module.menu.marry.bean.MarryIsMemberAuditStateBean;
import com.caldanor.vista.labor.module.menu.marry.bean.MarryMyDetailsBean;
import com.caldanor.vista.labor.module.menu.marry.bean.MarryRejectInfoBean;
import com.caldanor.vista.labor.module.menu.marry.bean.MarrySubmitBean;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Form state lives in plain fields rather than in the views. The submit handler reads the
 * nickname, job and declaration from their views and takes everything else from fields that the
 * pickers and loaders have set, so a label and its field must always be changed together.
 */
public class MarryMyPersonEditActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_add_pic)
    RelativeLayout rlAddPic;
    @BindView(R.id.iv_header)
    CornerAllImageView ivHeader;
    /**
     * Bound to a TextView although the id suggests an edit box; initView disables it and only
     * setEnable(true) turns it back on. Its text is copied into inputNickName at submit time.
     */
    @BindView(R.id.ed_nick_name)
    TextView edNickName;
    /**
     * The two sex rows are display only here: initView disables them and onViewClicked registers
     * no handler for them, so sex comes only from stored user info or loaded profile data.
     */
    @BindView(R.id.ll_man)
    LinearLayout llMan;
    @BindView(R.id.iv_man)
    ImageView ivMan;
    @BindView(R.id.ll_woman)
    LinearLayout llWoMan;
    @BindView(R.id.iv_woman)
    ImageView ivWoman;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    /**
     * The year, month and day labels are filled once from the stored birthday in initView; no
     * picker in this class changes them.
     */
    @BindView(R.id.tv_years)
    TextView tvYears;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_district)
    TextView tvDistrict;
    @BindView(R.id.tv_marriage_state)
    TextView tvMarriageState;
    @BindView(R.id.tv_has_child)
    TextView tvHasChild;
    @BindView(R.id.ed_job)
    EditText edJob;
    @BindView(R.id.ed_manifesto)
    EditText edManifesto;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.rl_btn)
    RelativeLayout rlBtn;
    /**
     * Must be checked before the submit handler calls submitData; the disclaimer link opens the
     * page it refers to.
     */
    @BindView(R.id.checkbox_agree)
    CheckBox checkboxAgree;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.tv_unit_nature)
    TextView tvUnitNature;

    /**
     * Intent extra; any non-empty value makes initView fill the form from the reject-info request
     * instead of the history extra.
     */
    private String type;

    /**
     * Copies of the nickname, job and declaration views, taken at the moment the submit button is
     * pressed and then sent by submitData.
     */
    private String inputNickName, inputJob, inputManifesto;
    /**
     * Stays null when the stored birthday cannot be parsed, and the submit handler refuses to
     * continue in that case. submitData joins it without zero padding, so [1990, 5, 12] is sent as
     * 1990-5-12.
     */
    private int[] ymdBirthday;
    /**
     * Empty means not chosen. Loaders set it only for a non-zero height, and the height picker
     * writes one of the strings from 50 to 220.
     */
    private String height = "";
    /**
     * -1 means no income has been chosen; the submit handler tests only incomeLow against -1, so
     * both bounds are always set together by the loaders and the income picker.
     */
    private int incomeLow = -1;
    private int incomeTop = -1;
    /**
     * Income code in "low,top" form. It is compared with the codes of the income dictionary both
     * to relabel tvMoney and to preselect the picker row, so it must have the same format as those
     * codes.
     */
    private String incomeRange = "";
    /**
     * Education dictionary code, not the display name; empty means not chosen.
     */
    private String education = "";
    /**
     * Sent as "district": the district id when the area picker returns one, otherwise the city id.
     */
    private String locationCode = "";
    /**
     * Names and ids written only by the area picker callback; they are joined into location and
     * locationCode there and not read anywhere else.
     */
    private String provinceName = "";
    private String cityName = "";
    private String countryName = "";
    private String countryId = "";
    private String unitNature = "";
    private String provinceId;
    private String cityId;

    private RequestManager glide;

    /**
     * Parsed location tree, taken from the cached copy or from the network; only its top node and
     * two child levels are copied into the option lists.
     */
    private LocationListBean locationListBean;
    /**
     * Last parsed profile response, kept in a field but read only inside the callback of
     * initMyData.
     */
    private MarryMyDetailsBean marryMyDetailsBean;

    /**
     * The three area lists run in parallel for the cascading picker. options1ItemsL holds one
     * province, options2ItemsL holds one list of its cities, and options3ItemsL holds one list of
     * district lists whose index i belongs to city i.
     */
    private List<Map<String, String>> options1ItemsL = new ArrayList<>();
    private List<List<Map<String, String>>> options2ItemsL = new ArrayList<>();
    private List<List<List<Map<String, String>>>> options3ItemsL = new ArrayList<>();
    /**
     * Dictionary lists of maps with "value" (display text) and "code" (value sent to the server);
     * each stays empty until its request succeeds, and while it is empty the matching tap does
     * nothing.
     */
    private List<Map<String, String>> uniNatureOptions = new ArrayList<>();
    private List<Map<String, String>> incomeOptions = new ArrayList<>();
    private List<Map<String, String>> educationOptions = new ArrayList<>();

    /**
     * The height picker offers HEIGHT_MINI up to but not including HEIGHT_MAX, i.e. 171 entries
     * from 50 to 220, and a stored height maps to index height minus HEIGHT_MINI.
     */
    private static final int HEIGHT_MINI = 50;
    private static final int HEIGHT_MAX = 221;
    /**
     * When true, a successful submit re-runs initCheck to set the button; when false, the button
     * is set to the pending state directly. It is cleared for a first application and whenever the
     * profile or check request does not return usable data.
     */
    private boolean needCheck = true;
    private boolean firstApply = false;//第一次申请会员

    /**
     * Holds at most one photo picked in this session, because the album callback clears it before
     * adding; an empty list makes submitData send the existing displayUrl instead of a file.
     */
    private List<File> fileList = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_marry_my_person_edit;
    }

    /**
     * Runs the setup in a fixed order: sex and birthday from stored user info, dictionary
     * requests, form prefill, state check, profile load and location data. The requests run
     * asynchronously, so their callbacks may arrive in any order after this method returns.
     */
    @Override
    public void initView() {
        tvTitle.setText("编辑资料");
        // The request manager is tied to this activity and is reused for every image load on the
        // screen.
        glide = Glide.with(this);

        // Nickname and sex are locked from the start; a later setEnable(true) from initCheck
        // re-enables them along with the other inputs.
        edNickName.setEnabled(false);
        llMan.setEnabled(false);
        llWoMan.setEnabled(false);

        // The stored sex is compared case-insensitively. Any value other than M or F, including
        // null, falls through to the last branch and shows and keeps "M".
        if ("M".equalsIgnoreCase(UserInfoManager.getSex(mContext))) {
            ivMan.setImageResource(R.drawable.icon_marry_sex_selected);
            ivWoman.setImageResource(R.drawable.icon_marry_sex_unselect);
            sex = "M";
        } else if ("F".equalsIgnoreCase(UserInfoManager.getSex(mContext))) {
            ivMan.setImageResource(R.drawable.icon_marry_sex_unselect);
            ivWoman.setImageResource(R.drawable.icon_marry_sex_selected);
            sex = "F";
        } else {
            ivMan.setImageResource(R.drawable.icon_marry_sex_selected);
            ivWoman.setImageResource(R.drawable.icon_marry_sex_unselect);
            sex = "M";
        }

        // Both extras are read before the prefill branch below, which depends on type, and before
        // the firstApply test that decides whether the profile request runs.
        type = getIntent().getStringExtra("type");
        firstApply = getIntent().getBooleanExtra("firstApply", false);

        // The stored birthday is read as "<year>年<month>月<day>日". For example, "1990年5月12日" splits
        // into 1990, 5 and 12, giving ymdBirthday [1990, 5, 12]. If any step of the split or parse
        // throws, the labels keep whatever they held before and ymdBirthday stays null, which
        // submitting refuses.
        String birthDay = UserInfoManager.getBirthDay(mContext);
        try {
            String[] strA = birthDay.split("年", -1);
            String years = strA[0];
            String[] strB = strA[1].split("月", -1);
            String mon = strB[0];
            String strC = strB[1].split("日", -1)[0];

            tvYears.setText(years + "年");
            tvMonth.setText(mon + "月");
            tvDay.setText(strC + "日");
            ymdBirthday = new int[]{Integer.parseInt(years), Integer.parseInt(mon), Integer.parseInt(strC)};
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The dictionary requests start before the form is filled, but each callback relabels its
        // field only if the backing code is already set when the response is handled; the
        // synchronous history path sets those codes before any callback can run.
        initDict();

        //获取审核信息
        if (TextUtil.isNotEmpty(type)) {
            // Any non-empty type selects the reject-info request; otherwise the serialized history
            // extra, if present, fills the form synchronously.
            getApplyInfo();
        } else {
            initHistory();
        }

        // Asks the server for the editing state, which sets the button text and enables or locks
        // every input through setEnable.
        initCheck();
        // On a first application the profile request is skipped, so needCheck is cleared here and
        // the nickname comes from stored user info.
        if (!firstApply) {
            initMyData();
        } else {
            needCheck = false;
            edNickName.setText(TextUtil.isEmptyConvert(UserInfoManager.getNickName(mContext)));
        }

        // Location options must exist before the area picker can open; the area tap shows a toast
        // until all three lists have entries.
        initLocationData();
    }

    /**
     * 获取审核驳回信息
     */
    private void getApplyInfo() {

        // Loads the last submitted application and copies every value into both the fields and the
        // labels. Nothing changes when the parsed bean or its data is null, and a token error
        // repeats this same request after the base handler runs.
        OkGoUtils.getInstance().UserPostJson("https://union-app.example/api-gateway/marriage-api/base/myApplyInfo", null, null, "v1", null, new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);

                MarryRejectInfoBean bean = GsonHelper.getInstance().convert(response, MarryRejectInfoBean.class);
                if (bean != null) {
                    if (bean.getData() != null) {
                        MarryRejectInfoBean.DataBean data = bean.getData();

                        inputNickName = data.getNickname();
                        sex = data.getSex();

                        // A height of 0 counts as not set, which leaves height empty so that
                        // submitting asks for it.
                        height = data.getHeight() == 0 ? "" : String.valueOf(data.getHeight());
                        incomeLow = data.getIncomeBottom();
                        incomeTop = data.getIncomeTop();
                        // Built from the two bounds first, e.g. 3000 and 5000 give "3000,5000"; it
                        // is replaced below by the server's own income code when an income name is
                        // present.
                        incomeRange = incomeLow + "," + incomeTop;
                        education = data.getEducation();
                        location = data.getAddress();
                        locationCode = data.getDistrict();
                        maritalStatus = data.getMaritalStatus();
                        haveChild = data.getHasChild();

                        inputJob = data.getWork();
                        inputManifesto = data.getIntroduce();
                        unitNature = data.getUnitNature();

                        displayUrl = data.getDisplayUrl();

                        // The photo area always switches to the image view here, even when the URL
                        // is empty; in that case the default header drawable is shown and
                        // displayUrl stays empty, so submitting asks for a photo.
                        edNickName.setText(TextUtil.isEmptyConvert(data.getNickname()));
                        rlAddPic.setVisibility(View.GONE);
                        ivHeader.setVisibility(View.VISIBLE);
                        GlideShowUtils.loadFromUrl(glide, TextUtil.isEmptyConvert(data.getDisplayUrl()), ivHeader, R.drawable.icon_default_header);

                        // The explicit else assignment repeats the value set above; both paths
                        // leave height empty only when the server height is 0.
                        if (data.getHeight() == 0) {
                            tvHeight.setText(getString(R.string.no_setting));
                        } else {
                            tvHeight.setText(String.valueOf(data.getHeight()));
                            height = String.valueOf(data.getHeight());
                            tvHeight.setTextColor(Utils.getColor(mContext, R.color.black_141414));
                        }

                        // When there is no income name the label shows the unset text, but
                        // incomeLow and incomeTop keep the bounds from the data, so the income
                        // check at submit may still pass.
                        if (TextUtil.isEmpty(data.getIncomeName())) {
                            tvMoney.setText(getString(R.string.no_setting));
                        } else {
                            tvMoney.setText(data.getIncomeName());
                            incomeRange = data.getIncome();
                            tvMoney.setTextColor(Utils.getColor(mContext, R.color.black_141414));
                        }

                        if (TextUtil.isEmpty(data.getEducation())) {
                            tvEducation.setText(getString(R.string.no_setting));
                            education = "";
                        } else {
                            tvEducation.setText(data.getEducationName());
                            education = data.getEducation();
                            tvEducation.setTextColor(Utils.getColor(mContext, R.color.black_141414));
                        }

                        // The address is expected as three comma-separated parts, e.g. "A,B,C"
                        // puts A, B and C into the province, city and district labels; the -1
                        // limit keeps a trailing empty district as an empty string.
                        if (TextUtil.isEmpty(data.getAddress())) {
                            tvProvince.setText(getString(R.string.no_setting));
                            tvCity.setText(getString(R.string.no_setting));
                            tvDistrict.setText(getString(R.string.no_setting));
                        } else {
                            location = data.getAddress();
                            tvProvince.setText(data.getAddress().split(",", -1)[0]);
                            tvCity.setText(data.getAddress().split(",", -1)[1]);
                            tvDistrict.setText(data.getAddress().split(",", -1)[2]);
                            tvProvince.setTextColor(Utils.getColor(mContext, R.color.black_141414));
                            tvCity.setTextColor(Utils.getColor(mContext, R.color.black_141414));
                            tvDistrict.setTextColor(Utils.getColor(mContext, R.color.black_141414));
                        }
                        // An empty district code resets locationCode to an empty string, so a null
                        // from the server is never kept.
                        if (TextUtil.isEmpty(data.getDistrict())) {
                            locationCode = "";
                        } else {
                            locationCode = data.getDistrict();
                        }
                        // The label is chosen by the unit nature name, but the field takes the
                        // code; an empty name clears the code so that submitting asks for it.
                        if (TextUtil.isEmpty(data.getUnitNatureName())) {
                            tvUnitNature.setText("选择单位性质");
                            unitNature = "";
                        } else {
                            tvUnitNature.setText(data.getUnitNatureName());
                            unitNature = data.getUnitNature();
                            tvUnitNature.setTextColor(Utils.getColor(mContext, R.color.black_141414));
                        }

                        // Only codes 1, 2 and 3 map to the three labels used by the marital
                        // picker; any other code becomes -1, which submitting rejects.
                        if (data.getMaritalStatus() == 1) {
                            tvMarriageState.setText("未婚");
                            tvMarriageState.setTextColor(Utils.getColor(mContext, R.color.black_141414));
                            maritalStatus = 1;

                        } else if (data.getMaritalStatus() == 2) {
                            tvMarriageState.setText("离异");
                            tvMarriageState.setTextColor(Utils.getColor(mContext, R.color.black_141414));
                            maritalStatus = 2;
                        } else if (data.getMaritalStatus() == 3) {
                            tvMarriageState.setText("丧偶");
                            tvMarriageState.setTextColor(Utils.getColor(mContext, R.color.black_141414));
                            maritalStatus = 3;
                        } else {
                            tvMarriageState.setText(getString(R.string.no_setting));
                            maritalStatus = -1;
                        }
                        // Codes 0 and 1 map to "无" and "有". The last branch only relabels and
                        // leaves haveChild as it was assigned from the data above.
                        if (data.getHasChild() == 0) {
                            tvHasChild.setText("无");
                            tvHasChild.setTextColor(Utils.getColor(mContext, R.color.black_141414));
                            haveChild = 0;
                        } else if (data.getHasChild() == 1) {
                            tvHasChild.setText("有");
                            tvHasChild.setTextColor(Utils.getColor(mContext, R.color.black_141414));
                            haveChild = 1;

                        } else {
                            tvHasChild.setText(getString(R.string.no_setting));
                        }

                        // Job and declaration are only written to their views; inputJob and
                        // inputManifesto are overwritten from the views when submit is pressed.
                        if (!TextUtil.isEmpty(data.getWork())) {
                            edJob.setText(String.valueOf(data.getWork()));
                            edJob.setTextColor(Utils.getColor(mContext, R.color.black_141414));
                        }

                        if (!TextUtil.isEmpty(data.getIntroduce())) {
                            edManifesto.setText(String.valueOf(data.getIntroduce()));
                            edManifesto.setTextColor(Utils.getColor(mContext, R.color.black_141414));
                        }
                    }
                }
            }

            @Override
            public void onError(String response) {
                super.onError(response);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            // A token error re-issues the same request after the base handler runs; the other
            // error callbacks only delegate and leave the form as it is.
            @Override
            public void onErrorToken() {
                super.onErrorToken();
                getApplyInfo();
            }
        });
    }

    /**
     * 从本地历史数据回显
     */
    private void initHistory() {
        try {
            // The history extra is cast to the application entry type; a missing extra gives null
            // and skips the block, while a failed cast or a malformed address is caught below and
            // only logged.
            MarryCheckStateBean.DataBean.LvMemberApplyEntityBean his = (MarryCheckStateBean.DataBean.LvMemberApplyEntityBean) getIntent().getSerializableExtra("history");
            if (his != null) {

                inputNickName = his.getNickname();
                sex = his.getSex();

                // The same mapping as the reject-info path: a height of 0 stays unset, and the
                // income range is built from the bounds and then replaced by the stored income
                // code when a name exists.
                height = his.getHeight() == 0 ? "" : String.valueOf(his.getHeight());
                incomeLow = his.getIncomeBottom();
                incomeTop = his.getIncomeTop();
                incomeRange = incomeLow + "," + incomeTop;
                education = his.getEducation();
                location = his.getAddress();
                locationCode = his.getDistrict();
                maritalStatus = his.getMaritalStatus();
                haveChild = his.getHasChild();

                inputJob = his.getWork();
                inputManifesto = his.getIntroduce();
                unitNature = his.getUnitNature();

                displayUrl = his.getDisplayUrl();

                // Unlike the profile load, the nickname comes from the history record and not from
                // stored user info.
                edNickName.setText(TextUtil.isEmptyConvert(his.getNickname()));
                rlAddPic.setVisibility(View.GONE);
                ivHeader.setVisibility(View.VISIBLE);
                GlideShowUtils.loadFromUrl(glide, TextUtil.isEmptyConvert(his.getDisplayUrl()), ivHeader, R.drawable.icon_default_header);

                if (his.getHeight() == 0) {
                    tvHeight.setText(getString(R.string.no_setting));
                } else {
                    tvHeight.setText(String.valueOf(his.getHeight()));
                    height = String.valueOf(his.getHeight());
                    tvHeight.setTextColor(Utils.getColor(mContext, R.color.black_141414));
                }

                // If the income name is empty the bounds from the record are kept even though the
                // label reads as not set.
                if (TextUtil.isEmpty(his.getIncomeName())) {
                    tvMoney.setText(getString(R.string.no_setting));
                } else {
                    tvMoney.setText(his.getIncomeName());
                    incomeRange = his.getIncome();
                    tvMoney.setTextColor(Utils.getColor(mContext, R.color.black_141414));
                }
                if (TextUtil.isEmpty(his.getEducation())) {
                    tvEducation.setText(getString(R.string.no_setting));
                    education = "";
                } else {
                    tvEducation.setText(his.getEducationName());
                    education = his.getEducation();
                    tvEducation.setTextColor(Utils.getColor(mContext, R.color.black_141414));
                }
                // The address again needs three comma-separated parts; fewer parts throw on the
                // index and end the method in the catch block, leaving the remaining labels
                // untouched.
                if (TextUtil.isEmpty(his.getAddress())) {
                    tvProvince.setText(getString(R.string.no_setting));
                    tvCity.setText(getString(R.string.no_setting));
                    tvDistrict.setText(getString(R.string.no_setting));
                } else {
                    location = his.getAddress();
                    tvProvince.setText(his.getAddress().split(",", -1)[0]);
                    tvCity.setText(his.getAddress().split(",", -1)[1]);
                    tvDistrict.setText(his.getAddress().split(",", -1)[2]);
                    tvProvince.setTextColor(Utils.getColor(mContext, R.color.black_141414));
                    tvCity.setTextColor(Utils.getColor(mContext, R.color.black_141414));
                    tvDistrict.setTextColor(Utils.getColor(mContext, R.color.black_141414));
                }
                if (TextUtil.isEmpty(his.getDistrict())) {
                    locationCode = "";
                } else {
                    locationCode = his.getDistrict();
                }
                if (TextUtil.isEmpty(his.getUnitNatureName())) {
                    tvUnitNature.setText("选择单位性质");
                    unitNature = "";
                } else {
                    tvUnitNature.setText(his.getUnitNatureName());
                    unitNature = his.getUnitNature();
                    tvUnitNature.setTextColor(Utils.getColor(mContext, R.color.black_141414));
                }
                // Marital codes outside 1 to 3 reset the field to -1, which blocks submission
                // until the user picks a status.
                if (his.getMaritalStatus() == 1) {
                    tvMarriageState.setText("未婚");
                    tvMarriageState.setTextColor(Utils.getColor(mContext, R.color.black_141414));
                    maritalStatus = 1;

                } else if (his.getMaritalStatus() == 2) {
                    tvMarriageState.setText("离异");
                    tvMarriageState.setTextColor(Utils.getColor(mContext, R.color.black_141414));
                    maritalStatus = 2;
                } else if (his.getMaritalStatus() == 3) {
                    tvMarriageState.setText("丧偶");
                    tvMarriageState.setTextColor(Utils.getColor(mContext, R.color.black_141414));
                    maritalStatus = 3;
                } else {
                    tvMarriageState.setText(getString(R.string.no_setting));
                    maritalStatus = -1;
                }
                // Only 0 and 1 relabel the children row with a value; other codes keep the raw
                // value in haveChild.
                if (his.getHasChild() == 0) {
                    tvHasChild.setText("无");
                    tvHasChild.setTextColor(Utils.getColor(mContext, R.color.black_141414));
                    haveChild = 0;
                } else if (his.getHasChild() == 1) {
                    tvHasChild.setText("有");
                    tvHasChild.setTextColor(Utils.getColor(mContext, R.color.black_141414));
                    haveChild = 1;

                } else {
                    tvHasChild.setText(getString(R.string.no_setting));
                }

                if (!TextUtil.isEmpty(his.getWork())) {
                    edJob.setText(String.valueOf(his.getWork()));
                    edJob.setTextColor(Utils.getColor(mContext, R.color.black_141414));
                }

                if (!TextUtil.isEmpty(his.getIntroduce())) {
                    edManifesto.setText(String.valueOf(his.getIntroduce()));
                    edManifesto.setTextColor(Utils.getColor(mContext, R.color.black_141414));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 婚恋字典数据
     */
    private void initDict() {
        // Starts the three dictionary requests independently; any one of them may fail without
        // affecting the others.
        initDictEducation();
        initDictIncome();
        initDictUnitNature();
    }

    /**
     * 月收入
     */
    private void initDictIncome() {
        // Fetches the income options. The list is filled only when the parsed code equals "P00000"
        // and data is present, and a token error repeats the request.
        OkGoUtils.getInstance().Get("https://union-app.example/api-gateway/marriage-api/act/dict/income", null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);

                MarryFilterDictBean bean = GsonHelper.getInstance().convert(response, MarryFilterDictBean.class);
                if (bean != null) {
                    if ("P00000".equals(bean.getCode())) {
                        if (bean.getData() != null) {
                            List<MarryFilterDictBean.DataBean> data = bean.getData();
                            // Cleared before refilling so that a repeated request replaces the
                            // options rather than appending a second copy.
                            incomeOptions.clear();
                            for (MarryFilterDictBean.DataBean dataBean : data) {
                                Map<String, String> map = new HashMap<>();
                                map.put("value", dataBean.getItemValue());
                                map.put("code", dataBean.getItemCode());
                                // Relabels the income view when the current incomeRange already
                                // equals an item code, which lets a code set earlier by a loader
                                // show its dictionary text; a code set after this response arrives
                                // is not relabeled here.
                                if (Objects.equals(incomeRange, dataBean.getItemCode())) {
                                    tvMoney.setText(dataBean.getItemValue());
                                }
                                incomeOptions.add(map);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String response) {
                super.onError(response);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                initDictIncome();
            }
        });
    }

    /**
     * 学历
     */
    private void initDictEducation() {
        // Fetches the education options under the same "P00000" and non-null data conditions as
        // the income dictionary.
        OkGoUtils.getInstance().Get("https://union-app.example/api-gateway/marriage-api/act/dict/education_info", null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);

                MarryFilterDictBean bean = GsonHelper.getInstance().convert(response, MarryFilterDictBean.class);
                if (bean != null) {
                    if ("P00000".equals(bean.getCode())) {
                        if (bean.getData() != null) {
                            List<MarryFilterDictBean.DataBean> data = bean.getData();
                            educationOptions.clear();
                            for (MarryFilterDictBean.DataBean dataBean : data) {
                                Map<String, String> map = new HashMap<>();
                                map.put("value", dataBean.getItemValue());
                                map.put("code", dataBean.getItemCode());
                                // Relabels the education view when the stored code matches; with
                                // no match the label keeps whatever the loader or placeholder put
                                // there.
                                if (Objects.equals(education, dataBean.getItemCode())) {
                                    tvEducation.setText(dataBean.getItemValue());
                                }
                                educationOptions.add(map);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String response) {
                super.onError(response);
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
     * 单位性质
     */
    private void initDictUnitNature() {
        // Fetches the unit nature options; unlike the other two dictionaries it assigns a new list
        // instead of clearing the old one, with the same visible result for the picker.
        OkGoUtils.getInstance().Get("https://union-app.example/api-gateway/marriage-api/act/dict/unit_nature", null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);

                MarryFilterDictBean bean = GsonHelper.getInstance().convert(response, MarryFilterDictBean.class);
                if (bean != null) {
                    if ("P00000".equals(bean.getCode())) {
                        if (bean.getData() != null) {
                            List<MarryFilterDictBean.DataBean> data = bean.getData();
                            uniNatureOptions = new ArrayList<>();
                            for (MarryFilterDictBean.DataBean dataBean : data) {
                                Map<String, String> map = new HashMap<>();
                                map.put("value", dataBean.getItemValue());
                                map.put("code", dataBean.getItemCode());
                                // Matching on unitNature means a code set before this response
                                // arrives shows its dictionary name.
                                if (Objects.equals(unitNature, dataBean.getItemCode())) {
                                    tvUnitNature.setText(dataBean.getItemValue());
                                }
                                uniNatureOptions.add(map);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String response) {
                super.onError(response);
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

    private void initMyData() {
        // Loads the user's current profile and fills the form from it. A response that is not
        // parsed, has a code other than "P00000" or has no data clears needCheck and resets the
        // area labels instead.
        OkGoUtils.getInstance().POST("https://union-app.example/api-gateway/marriage-api/base/myInfo", null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);

                // The parsed response is kept in a field, but only this callback reads it.
                marryMyDetailsBean = GsonHelper.getInstance().convert(response, MarryMyDetailsBean.class);
                if (marryMyDetailsBean != null && "P00000".equals(marryMyDetailsBean.getCode())
                        && marryMyDetailsBean.getData() != null) {
                    MarryMyDetailsBean.DataBean data = marryMyDetailsBean.getData();

                    // The nickname always comes from stored user info here, not from the profile
                    // data.
                    edNickName.setText(TextUtil.isEmptyConvert(UserInfoManager.getNickName(mContext)));
                    //有照片
                    if (!TextUtil.isEmpty(data.getDisplayUrl())) {
                        rlAddPic.setVisibility(View.GONE);
                        ivHeader.setVisibility(View.VISIBLE);
                        displayUrl = TextUtil.isEmptyConvert(data.getDisplayUrl());
                        GlideShowUtils.GlidePicture(glide, displayUrl, ivHeader, R.drawable.sh_all_gray_10_2, true);
                    } else {
                        rlAddPic.setVisibility(View.VISIBLE);
                        ivHeader.setVisibility(View.GONE);
                    }

                    if (data.getHeight() == 0) {
                        tvHeight.setText(getString(R.string.no_setting));
                    } else {
                        tvHeight.setText(String.valueOf(data.getHeight()));
                        height = String.valueOf(data.getHeight());
                        tvHeight.setTextColor(getResources().getColor(R.color.black_141414));
                    }
                    // Unlike the reject-info and history paths, the income range is always rebuilt
                    // from the two bounds here, e.g. 2000 and 4000 give "2000,4000", so it matches
                    // the dictionary only if the dictionary codes use the same format.
                    if (TextUtil.isEmpty(data.getIncomeName())) {
                        tvMoney.setText(getString(R.string.no_setting));
                    } else {
                        tvMoney.setText(data.getIncomeName());
                        incomeLow = data.getIncomeBottom();
                        incomeTop = data.getIncomeTop();
                        incomeRange = data.getIncomeBottom() + "," + data.getIncomeTop();
                        tvMoney.setTextColor(getResources().getColor(R.color.black_141414));
                    }
                    // An empty education leaves the education field unchanged rather than clearing
                    // it as the other loaders do.
                    if (TextUtil.isEmpty(data.getEducation())) {
                        tvEducation.setText(getString(R.string.no_setting));
                    } else {
                        tvEducation.setText(data.getEducationName());
                        education = data.getEducation();
                        tvEducation.setTextColor(getResources().getColor(R.color.black_141414));
                    }
                    if (TextUtil.isEmpty(data.getAddress())) {
                        tvProvince.setText(getString(R.string.no_setting));
                        tvCity.setText(getString(R.string.no_setting));
                        tvDistrict.setText(getString(R.string.no_setting));
                    } else {
                        location = data.getAddress();
                        tvProvince.setText(data.getAddress().split(",", -1)[0]);
                        tvCity.setText(data.getAddress().split(",", -1)[1]);
                        tvDistrict.setText(data.getAddress().split(",", -1)[2]);
                        tvProvince.setTextColor(getResources().getColor(R.color.black_141414));
                        tvCity.setTextColor(getResources().getColor(R.color.black_141414));
                        tvDistrict.setTextColor(getResources().getColor(R.color.black_141414));
                    }

                    if (TextUtil.isEmpty(data.getDistrict())) {
                        locationCode = "";
                    } else {
                        locationCode = data.getDistrict();
                    }

                    // Here the decision uses the unit nature code, not its name as in the other
                    // loaders, and the placeholder is the unset text.
                    if (TextUtil.isEmpty(data.getUnitNature())) {
                        tvUnitNature.setText(getString(R.string.no_setting));
                        unitNature = "";
                    } else {
                        tvUnitNature.setText(data.getUnitNatureName());
                        unitNature = data.getUnitNature();
                        tvUnitNature.setTextColor(getResources().getColor(R.color.black_141414));
                    }
                    if (data.getMaritalStatus() == 1) {
                        tvMarriageState.setText("未婚");
                        maritalStatus = 1;
                        tvMarriageState.setTextColor(getResources().getColor(R.color.black_141414));
                    } else if (data.getMaritalStatus() == 2) {
                        tvMarriageState.setText("离异");
                        maritalStatus = 2;
                        tvMarriageState.setTextColor(getResources().getColor(R.color.black_141414));
                    } else if (data.getMaritalStatus() == 3) {
                        tvMarriageState.setText("丧偶");
                        maritalStatus = 3;
                        tvMarriageState.setTextColor(getResources().getColor(R.color.black_141414));
                    } else {
                        tvMarriageState.setText(getString(R.string.no_setting));
                        maritalStatus = -1;
                    }
                    if (data.getHasChild() == 0) {
                        tvHasChild.setText("无");
                        haveChild = 0;
                        tvHasChild.setTextColor(getResources().getColor(R.color.black_141414));
                    } else if (data.getHasChild() == 1) {
                        tvHasChild.setText("有");
                        haveChild = 1;
                        tvHasChild.setTextColor(getResources().getColor(R.color.black_141414));
                    } else {
                        tvHasChild.setText(getString(R.string.no_setting));
                    }

                    if (!TextUtil.isEmpty(data.getWork())) {
                        edJob.setText(String.valueOf(data.getWork()));
                        edJob.setTextColor(getResources().getColor(R.color.black_141414));
                    }
                    if (!TextUtil.isEmpty(data.getIntroduce())) {
                        edManifesto.setText(String.valueOf(data.getIntroduce()));
                        edManifesto.setTextColor(getResources().getColor(R.color.black_141414));
                    }
                } else {
                    needCheck = false;
                    edNickName.setText(TextUtil.isEmptyConvert(UserInfoManager.getNickName(mContext)));
                    tvProvince.setText(R.string.no_setting);
                    tvCity.setText(R.string.no_setting);
                    tvDistrict.setText(R.string.no_setting);
                    tvProvince.setTextColor(getResources().getColor(R.color.gray_999999));
                    tvCity.setTextColor(getResources().getColor(R.color.gray_999999));
                    tvDistrict.setTextColor(getResources().getColor(R.color.gray_999999));
                }
            }

            @Override
            public void onError(String response) {
                super.onError(response);
            }

            // A network failure shows the shared retry layout, and its click runs this same
            // request again.
            @Override
            public void onErrorNet() {
                super.onErrorNet();
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        initMyData();
                    }
                });
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                initMyData();
            }
        });
    }

    /**
     * Builds the three area option lists either from the cached location JSON or, when no cache
     * exists, from a network request. Both paths add exactly one province entry with its city and
     * district lists, but only the cached path leaves out the city whose code is "371200".
     */
    private void initLocationData() {
        //先从缓存中读取数据
        if (!TextUtil.isEmpty(UserInfoManager.getLocationData(mContext))) {
            // The cached string is parsed the same way as a network response and must also carry
            // the "P00000" code and non-null data before anything is added.
            locationListBean = GsonHelper.getInstance().convert(UserInfoManager.getLocationData(mContext), LocationListBean.class);
            if (locationListBean != null && "P00000".equals(locationListBean.getCode())
                    && locationListBean.getData() != null) {
                LocationListBean.DataBean data = locationListBean.getData();
                Map<String, String> map = new HashMap<>();
                map.put("name", data.getName());
                map.put("id", data.getCode());
                options1ItemsL.add(map);

                List<Map<String, String>> options2Item = new ArrayList<>();
                List<List<Map<String, String>>> option3Item = new ArrayList<>();
                List<LocationListBean.DataBean.NextBeanX> next = data.getNext();
                // For each kept city, its district list is appended at the same position as the
                // city, so the city index also selects its districts in the picker.
                for (int i = 0; i < next.size(); i++) {
                    //nextBeans是市级
                    if (!"371200".equals(next.get(i).getCode())) {
                        Map<String, String> map2 = new HashMap<>();
                        map2.put("name", next.get(i).getName());
                        map2.put("id", next.get(i).getCode());
                        options2Item.add(map2);
                        List<Map<String, String>> option3Item2 = new ArrayList<>();
                        List<LocationListBean.DataBean.NextBeanX.NextBean> next1 = next.get(i).getNext();
                        for (int j = 0; j < next1.size(); j++) {
                            Map<String, String> map1 = new HashMap<>();
                            map1.put("name", next1.get(j).getName());
                            map1.put("id", next1.get(j).getCode());
                            option3Item2.add(map1);
                        }
                        option3Item.add(option3Item2);
                    }
                }
                // Each list gets one entry per successful load, so showOptionPicker always reads
                // index 0.
                options2ItemsL.add(options2Item);
                options3ItemsL.add(option3Item);
            }
        } else {
                //拉接口
                OkGoUtils.getInstance().Get("https://union-app.example/uac/api/v1/pub/cant/list/location", null, null, "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        locationListBean = GsonHelper.getInstance().convert(response, LocationListBean.class);
                        if (locationListBean != null) {
                            if ("P00000".equals(locationListBean.getCode())) {
                                if (locationListBean.getData() != null) {
                                    LocationListBean.DataBean data = locationListBean.getData();
                                    Map<String, String> map = new HashMap<>();
                                    map.put("name", data.getName());
                                    map.put("id", data.getCode());
                                    options1ItemsL.add(map);

                                    List<Map<String, String>> options2Item = new ArrayList<>();
                                    List<List<Map<String, String>>> option3Item = new ArrayList<>();
                                    List<LocationListBean.DataBean.NextBeanX> next = data.getNext();
                                    for (int i = 0; i < next.size(); i++) {
                                        Map<String, String> map2 = new HashMap<>();
                                        map2.put("name", next.get(i).getName());
                                        map2.put("id", next.get(i).getCode());
                                        options2Item.add(map2);

                                        List<Map<String, String>> option3Item2 = new ArrayList<>();
                                        List<LocationListBean.DataBean.NextBeanX.NextBean> next1 = next.get(i).getNext();
                                        for (int j = 0; j < next1.size(); j++) {
                                            Map<String, String> map1 = new HashMap<>();
                                            map1.put("name", next1.get(j).getName());
                                            map1.put("id", next1.get(j).getCode());
                                            option3Item2.add(map1);
                                        }
                                        option3Item.add(option3Item2);
                                    }
                                    options2ItemsL.add(options2Item);
                                    options3ItemsL.add(option3Item);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String response) {
                        super.onError(response);
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        initLocationData();
                    }
                });
            }
    }

    /**
     * Opens the cascading area picker with the current location preselected. It assumes all three
     * option lists hold at least one entry, which the area tap checks before calling it.
     */
    private void showOptionPicker() {

        // Without a stored location, or with no name match, the picker opens on the first city and
        // district.
        int p1Position = 0;
        int p2Position = 0;
        int p3Position = 0;

        if (!TextUtil.isEmpty(location)) {
            // Splits without a limit, so a stored "A,B," loses the trailing empty part and has
            // length 2, which the district line below treats as no district.
            String[] split = location.split(",");
            String provinceStr = split[0];
            String cityStr = split[1];
            String countryStr = split.length == 2 ? "" : split[2];

            // The city is found by name in the single province's city list; the province index is
            // always 0 because only one province is loaded.
            for (int j = 0; j < options2ItemsL.get(0).size(); j++) {
                if (cityStr.equals(options2ItemsL.get(0).get(j).get("name"))) {
                    p2Position = j;
                    break;
                }
            }

            // The district is searched only within the city found above; if the city name did not
            // match, this searches the first city's districts.
            for (int i = 0; i < options3ItemsL.get(0).get(p2Position).size(); i++) {
                if (countryStr.equals(options3ItemsL.get(0).get(p2Position).get(i).get("name"))) {
                    p3Position = i;
                    break;
                }
            }
        }

        PickerViewUtils.showPickerMapView(mContext, options1ItemsL, options2ItemsL, options3ItemsL, new PickerViewUtils.onPickMapListener() {
            @Override
            public void onPickMap(Map<String, String> map1, Map<String, String> map2, Map<String, String> map3) {
                // Any null level becomes an empty name and id, so the joined location always has
                // three comma-separated parts, e.g. "A,B," when no district was picked.
                if (map1 != null) {
                    provinceName = map1.get("name");
                    provinceId = map1.get("id");
                } else {
                    provinceName = "";
                    provinceId = "";
                }
                if (map2 != null) {
                    cityName = map2.get("name");
                    cityId = map2.get("id");
                } else {
                    cityName = "";
                    cityId = "";
                }
                if (map3 != null) {
                    countryName = map3.get("name");
                    countryId = map3.get("id");
                } else {
                    countryName = "";
                    countryId = "";
                }

                location = provinceName + "," + cityName + "," + countryName;
                tvProvince.setText(provinceName);
                tvCity.setText(cityName);
                tvDistrict.setText(countryName);
                tvProvince.setTextColor(getResources().getColor(R.color.black_141414));
                tvCity.setTextColor(getResources().getColor(R.color.black_141414));
                tvDistrict.setTextColor(getResources().getColor(R.color.black_141414));

                // The district id is preferred; with no district the city id is sent instead, so
                // locationCode is never left at an older district.
                if (TextUtil.isEmpty(countryId)) {
                    locationCode = cityId;
                } else {
                    locationCode = countryId;
                }
            }
        }, 0, p2Position, p3Position);//获取默认选中项的下标
    }

    /**
     * Dispatches every tappable view. Each picker preselects the current value and its callback
     * writes both the label and the backing field that the submit check reads.
     */
    @OnClick({R.id.iv_back, R.id.rl_add_pic, R.id.ll_area, R.id.rl_btn, R.id.tv_height, R.id.tv_money, R.id.tv_education,
            R.id.tv_marriage_state, R.id.tv_has_child, R.id.tv_disclaimers, R.id.tv_unit_nature, R.id.iv_header})
    public void onViewClicked(View view) {
        // Shared default row for the single-list pickers; it stays 0 when the current value
        // matches no option.
        int pickerSelectIndex = 0;
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;

            // The photo preview and the add-photo area both open the album after the storage and
            // camera permission request succeeds.
            case R.id.iv_header:
            case R.id.rl_add_pic:
                PermissionUtils.getInstance(mContext).requestAlbumForImageUpload(new PermissionUtils.PermissionResultListener() {
                    @Override
                    public void onSuccess() {
                        PictureSelectorUtils.getInstance().openAlbum(MarryMyPersonEditActivity.this, 1, true, true, new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                String path;
                                // The picked image path prefers the compressed file, then the
                                // cropped file, then the original, and only the first selected
                                // item is used.
                                if (result.get(0).isCompressed()) {
                                    path = result.get(0).getCompressPath();
                                } else if (result.get(0).isCut()) {
                                    path = result.get(0).getCutPath();
                                } else {
                                    path = result.get(0).getRealPath();
                                }
                                File f = new File(path);
                                // 把照片加入到文件集合中
                                fileList.clear();
                                fileList.add(f);
                                // The preview shows the local file, while displayUrl keeps its old
                                // value; submitData sends the file instead of displayUrl whenever
                                // fileList is not empty.
                                GlideShowUtils.GlidePicture(glide, path, ivHeader, R.drawable.icon_default_header, true);
                                ivHeader.setVisibility(View.VISIBLE);
                                rlAddPic.setVisibility(View.GONE);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    }

                    @Override
                    public void onFail() {
                        ToastUtils.getInstance().toastLong("未获取到存储、拍照权限，请前往系统设置-权限管理打开乐邦存储、拍照权限");
                    }
                });
                break;
            case R.id.ll_area:
                // The area picker needs all three option lists; until location data has loaded a
                // toast is shown instead.
                if (options1ItemsL.size() > 0 && options2ItemsL.size() > 0 && options3ItemsL.size() > 0) {
                    showOptionPicker();
                } else {
                    ToastUtils.getInstance().toast("区域数据未加载完成!请稍后");
                }
                break;

            case R.id.rl_btn:
                // Only these three texts are read from the views at submit time; every other value
                // comes from the fields set by the loaders and pickers.
                inputNickName = edNickName.getText().toString();
                inputJob = edJob.getText().toString();
                inputManifesto = edManifesto.getText().toString();
                // The checks run in order and only the first failing one shows its toast;
                // submission happens only when all pass.
                if (TextUtil.isEmpty(displayUrl) && fileList.isEmpty()) {
                    ToastUtils.getInstance().toast("请上传封面头像");
                } else if (TextUtil.isEmpty(inputNickName)) {
                    ToastUtils.getInstance().toast("请输入昵称");
                } else if (TextUtil.isEmpty(height)) {
                    ToastUtils.getInstance().toast("请选择身高");
                } else if (incomeLow == -1) {
                    ToastUtils.getInstance().toast("请选择月收入");
                } else if (TextUtil.isEmpty(education)) {
                    ToastUtils.getInstance().toast("请选择学历");
                } else if (TextUtil.isEmpty(location)) {
                    ToastUtils.getInstance().toast("请选择工作地区");
                } else if (TextUtil.isEmpty(unitNature)) {
                    ToastUtils.getInstance().toast("请选择单位性质");
                } else if (maritalStatus == -1) {
                    ToastUtils.getInstance().toast("请选择婚姻状况");
                } else if (haveChild == -1) {
                    ToastUtils.getInstance().toast("请选择有没有小孩");
                } else if (TextUtil.isEmpty(inputJob)) {
                    ToastUtils.getInstance().toast("请输入职业");
                } else if (EmojiFilterUtils.hasEmoji(edJob.getText().toString().trim())) {
                    ToastUtils.getInstance().toast("请不要输入表情符号");
                } else if (TextUtil.isEmpty(inputManifesto)) {
                    ToastUtils.getInstance().toast("请输入爱情宣言");
                } else if (EmojiFilterUtils.hasEmoji(edManifesto.getText().toString().trim())) {
                    ToastUtils.getInstance().toast("请不要输入表情符号");
                } else if (!checkboxAgree.isChecked()) {
                    ToastUtils.getInstance().toast("请查看并同意《免责声明》");
                } else if (ymdBirthday == null) {
                    ToastUtils.getInstance().toast("未获取到出生日期，请先完善个人资料");
                } else {
                    // The button is disabled before sending so that repeated taps cannot post
                    // twice; submitData's callbacks re-enable it on failure.
                    rlBtn.setEnabled(false);
                    submitData();
                }
                break;
            case R.id.tv_marriage_state:
                // Maps the marital code to its picker row: 1, 2 and 3 become rows 0, 1 and 2, and
                // an unset -1 leaves row 0.
                switch (maritalStatus) {
                    case 1:
                        pickerSelectIndex = 0;
                        break;
                    case 2:
                        pickerSelectIndex = 1;
                        break;
                    case 3:
                        pickerSelectIndex = 2;
                        break;
                }
                List<String> listB = new ArrayList<>();
                listB.add("未婚");
                listB.add("离异");
                listB.add("丧偶");
                PickerViewUtils.showPickerView(mContext, getString(R.string.choose_marital_status), listB, new PickerViewUtils.onPickListenerOnePick() {
                    @Override
                    public void onPick(String text) {
                        // The picked label is mapped back to the code 1, 2 or 3; the label and
                        // code lists must stay in the same order as the index mapping above.
                        switch (text) {
                            case "未婚":
                                maritalStatus = 1;
                                break;
                            case "离异":
                                maritalStatus = 2;
                                break;
                            case "丧偶":
                                maritalStatus = 3;
                                break;
                        }
                        tvMarriageState.setText(text);
                        tvMarriageState.setTextColor(getResources().getColor(R.color.black_141414));
                    }
                }, pickerSelectIndex);
                break;
            case R.id.tv_height:
                // Index 115 is height 165, because the list starts at 50; a stored height such as
                // "170" gives index 120. Integer.valueOf throws on a non-numeric height.
                int pickerSelected = 115;
                if (!TextUtil.isEmpty(height)) {
                    pickerSelected = Integer.valueOf(height) - HEIGHT_MINI;
                }
                List<String> listOne = new ArrayList<>();

                // Builds the strings "50" to "220"; the chosen string is stored as is in height.
                for (int i = HEIGHT_MINI; i < HEIGHT_MAX; i++) {
                    listOne.add(String.valueOf(i));
                }

                PickerViewUtils.showPickerView(mContext, getString(R.string.choose_height), listOne, new PickerViewUtils.onPickListenerOnePick() {
                    @Override
                    public void onPick(String text) {
                        tvHeight.setText(text);
                        height = text;
                        tvHeight.setTextColor(Utils.getColor(mContext, R.color.black_141414));
                    }
                }, pickerSelected);
                break;
            case R.id.tv_has_child:
                // The list shows "有" first, so haveChild 1 selects row 0 and 0 selects row 1; an
                // unset value keeps row 0.
                int child = 0;
                if (haveChild == 1) {
                    child = 0;
                } else if (haveChild == 0) {
                    child = 1;
                }
                List<String> listD = new ArrayList<>();
                listD.add("有");
                listD.add("无");

                PickerViewUtils.showPickerView(mContext, getString(R.string.choose_have_child), listD, new PickerViewUtils.onPickListenerOnePick() {
                    @Override
                    public void onPick(String text) {
                        tvHasChild.setText(text);

                        // The picked label becomes a row index first and then the code: "有" is row
                        // 0 and sets haveChild to 1, and "无" is row 1 and sets it to 0.
                        int i = -1;
                        switch (text) {
                            case "有":
                                i = 0;
                                break;
                            case "无":
                                i = 1;
                                break;
                        }
                        switch (i) {
                            case 0:
                                haveChild = 1;
                                break;
                            case 1:
                                haveChild = 0;
                                break;
                        }
                        tvHasChild.setTextColor(getResources().getColor(R.color.black_141414));
                    }
                }, child);
                break;
            case R.id.tv_money:
                //月收入
                if (incomeOptions.size() > 0) {
                    for (int i = 0; i < incomeOptions.size(); i++) {
                        if (TextUtil.isEqual(incomeRange, incomeOptions.get(i).get("code"))) {
                            pickerSelectIndex = i;
                        }
                    }
                    PickerViewUtils.showOnePickerView(mContext, "月收入", incomeOptions, new PickerViewUtils.OnPickUnionListener() {
                        @Override
                        public void onPickUnion(Map<String, String> map) {
                            tvMoney.setText(map.get("value"));
                            incomeRange = map.get("code");
                            // The picked code is split on the comma, e.g. "3000,5000" gives
                            // incomeLow 3000 and incomeTop 5000; a code without a comma or with
                            // non-numeric parts throws.
                            incomeLow = Integer.valueOf(incomeRange.split(",")[0]);
                            incomeTop = Integer.valueOf(incomeRange.split(",")[1]);
                            tvMoney.setTextColor(Utils.getColor(mContext, R.color.black_141414));
                        }
                    }, pickerSelectIndex);
                }
                break;
            case R.id.tv_education:
                //学历
                if (educationOptions.size() > 0) {
                    for (int i = 0; i < educationOptions.size(); i++) {
                        if (TextUtil.isEqual(education, educationOptions.get(i).get("code"))) {
                            pickerSelectIndex = i;
                        }
                    }
                    PickerViewUtils.showOnePickerView(mContext, "学历", educationOptions, new PickerViewUtils.OnPickUnionListener() {
                        @Override
                        public void onPickUnion(Map<String, String> map) {
                            tvEducation.setText(map.get("value"));
                            education = map.get("code");
                            tvEducation.setTextColor(Utils.getColor(mContext, R.color.black_141414));
                        }
                    }, pickerSelectIndex);
                }
                break;

            case R.id.tv_unit_nature:
                //工作单位性质
                if (uniNatureOptions.size() > 0) {
                    for (int i = 0; i < uniNatureOptions.size(); i++) {
                        if (TextUtil.isEqual(unitNature, uniNatureOptions.get(i).get("code"))) {
                            pickerSelectIndex = i;
                        }
                    }
                    PickerViewUtils.showOnePickerView(mContext, "单位性质", uniNatureOptions, new PickerViewUtils.OnPickUnionListener() {
                        @Override
                        public void onPickUnion(Map<String, String> map) {
                            tvUnitNature.setText(map.get("value"));
                            unitNature = map.get("code");
                            tvUnitNature.setTextColor(Utils.getColor(mContext, R.color.black_141414));
                        }
                    }, pickerSelectIndex);
                }
                break;
            case R.id.tv_disclaimers:
                // Opens the disclaimer page in the web view activity with sharing and collecting
                // turned off.
                Map<String, Object> map = new HashMap<>();
                map.put("link", "https://union-app.example/portal/#/terms/exemption");
                map.put("titleName", "免责声明");
                map.put("hasShare", false);
                map.put("hasCollect", false);
                startAty(WebLinkActivity.class, map);
                break;
            default:
                break;
        }
    }

    /**
     * Defaults for the values that every loader and picker overwrite: sex starts as "M", marital
     * status and children as -1 (unset, rejected at submit), and location and displayUrl as empty
     * strings.
     */
    private String sex = "M";
    private int maritalStatus = -1;
    private int haveChild = -1;
    private String location = "";
    private String displayUrl = "";

    /**
     * 提交审核参数
     */
    private void submitData() {
        // Sends every field in one request together with the photo file when one was picked. Only
        // a parsed response whose code is "P00000" counts as accepted; anything else shows a toast
        // and re-enables the button.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("nickname", inputNickName);
        paramsMap.put("sex", sex);
        // Joins the parsed birthday with hyphens and no zero padding, e.g. [1990, 5, 12] becomes
        // "1990-5-12"; the caller has already ensured ymdBirthday is not null.
        String bir = ymdBirthday[0] + "-" + ymdBirthday[1] + "-" + ymdBirthday[2];
        paramsMap.put("birthday", bir);
        // Height is sent as the picked string, while income, marital status and children go as
        // integers.
        paramsMap.put("height", height);
        paramsMap.put("incomeBottom", incomeLow);
        paramsMap.put("incomeTop", incomeTop);
        paramsMap.put("education", education);
        paramsMap.put("unitNature", unitNature);
        paramsMap.put("address", location);

        paramsMap.put("maritalStatus", maritalStatus);
        paramsMap.put("hasChild", haveChild);

        paramsMap.put("work", inputJob);
        paramsMap.put("introduce", inputManifesto);
        // Carries the district id, or the city id when the area picker returned no district.
        paramsMap.put("district", locationCode);

        // 未选新照片时不上传文件，沿用已有头像地址
        List<File> uploadFiles = fileList;
        // With no new photo the file list passed on becomes null and the existing displayUrl is
        // sent instead; with a new photo only the file is sent under "displayFile".
        if (fileList != null) {
            if (fileList.isEmpty()) {
                uploadFiles = null;
                paramsMap.put("displayUrl", displayUrl);
            }
        }

        OkGoUtils.getInstance().PostAndFile("https://union-app.example/api-gateway/marriage-api/base/createMarriageBase/v2", null, paramsMap, "displayFile", uploadFiles, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);

                MarrySubmitBean bean = GsonHelper.getInstance().convert(response, MarrySubmitBean.class);
                if (bean != null && "P00000".equals(bean.getCode())) {
                    Intent intentMine = new Intent();
                    // Two broadcasts with these action names are sent after acceptance so that any
                    // registered receivers can refresh.
                    intentMine.setAction("refreshMarryMine");
                    sendBroadcast(intentMine);

                    Intent intentMain = new Intent();
                    intentMain.setAction("refreshMarryMainDialog");
                    sendBroadcast(intentMain);

                    //重新查询审核状态刷新页面
                    if (needCheck) {
                        initCheck();
                    } else {
                        tvBtn.setText("审核中");
                        rlBtn.setBackgroundResource(R.drawable.sh_red_gradient);
                        setEnable(false);
                    }
                    // The button stays disabled after acceptance in both branches above.
                    rlBtn.setEnabled(false);
                } else {
                    ToastUtils.getInstance().toast("提交审核失败");
                    rlBtn.setEnabled(true);
                }
            }

            @Override
            public void onError(String response) {
                super.onError(response);
                // Both error callbacks re-enable the button so the user can try again; a token
                // error instead repeats the whole submission while the button stays disabled.
                rlBtn.setEnabled(true);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                rlBtn.setEnabled(true);
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                submitData();
            }
        });
    }

    /**
     * Asks whether the profile is currently under review and sets the button from the boolean
     * data. A response that cannot be parsed or has another code leaves the inputs as they are and
     * clears needCheck.
     */
    private void initCheck() {
        OkGoUtils.getInstance().POST("https://union-app.example/api-gateway/marriage-api/base/isMemberAndEdit", null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);

                MarryIsMemberAuditStateBean bean = GsonHelper.getInstance().convert(response, MarryIsMemberAuditStateBean.class);
                if (bean != null && "P00000".equals(bean.getCode())) {
                    // false shows "提交审核" and unlocks every input through setEnable; true shows
                    // "审核中" with the red background and locks them.
                    if (!bean.isData()) {
                        tvBtn.setText("提交审核");
                        rlBtn.setBackgroundResource(R.drawable.sh_purple_gradient);
                        setEnable(true);
                    } else {
                        tvBtn.setText("审核中");
                        rlBtn.setBackgroundResource(R.drawable.sh_red_gradient);
                        setEnable(false);
                    }
                } else {
                    // Clearing needCheck makes the next successful submit set the pending state
                    // locally instead of calling this request again.
                    needCheck = false;
                }
            }

            @Override
            public void onError(String response) {
                super.onError(response);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                initCheck();
            }
        });
    }

    /**
     * Enables or disables the photo, nickname, sex rows, birthday, pickers, text inputs, checkbox
     * and submit button together. Disabled views do not fire their click handlers, which is how
     * the pending state blocks editing.
     */
    private void setEnable(boolean b) {
        rlAddPic.setEnabled(b);
        ivHeader.setEnabled(b);
        edNickName.setEnabled(b);
        llMan.setEnabled(b);
        llWoMan.setEnabled(b);
        llBirthday.setEnabled(b);
        tvHeight.setEnabled(b);
        tvMoney.setEnabled(b);
        tvEducation.setEnabled(b);
        llArea.setEnabled(b);
        tvMarriageState.setEnabled(b);
        tvHasChild.setEnabled(b);
        edJob.setEnabled(b);
        edManifesto.setEnabled(b);
        checkboxAgree.setEnabled(b);
        tvBtn.setEnabled(b);
        rlBtn.setEnabled(b);
    }
}
