/*
 * Runs one screen in three modes, chosen by the type field: a form for real name and ID number
 * (0), an application status page (1), and a member card with a QR code (2). initView reads the
 * launch extras. Tag 0 opens the form directly; any other tag loads the user profile, and that
 * reply leads either to the status check or to the card request, depending on whether a member id
 * is stored. Each network callback fills the page, writes profile values through UserInfoManager,
 * or starts another screen, and each onErrorToken handler sends its own request again. The back
 * button and the back key share one rule keyed on type.
 */
package com.caldanor.vista.labor.module.menu.join.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.DoubleUtils;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.IdCardUtils;
import com.caldanor.vista.labor.core.util.QRCodeUtils;
import com.caldanor.vista.labor.core.util.ScreenUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.CircleImageView;
import com.caldanor.vista.labor.core.view.dialog.ListCenterDialog;
import com.caldanor.vista.labor.core.view.dialog.NormalDialog;
import com.caldanor.vista.labor.core.view.dialog.NormalMessageDialog;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.NormalBean;
import com.caldanor.vista.labor.module.login.bean.LoginParentLaborBean;
import com.caldanor.vista.labor.module.main.activity.MainActivity;
import com.caldanor.vista.labor.module.menu.join.bean.CheckUnionStateNewBean;
import com.caldanor.vista.labor.module.menu.join.bean.UserMemberCardBean;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.user.bean.UserDataBean;
import com.lzy.okgo.model.HttpHeaders;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 劳模会员(新)
 */

public class LaborMixNewActivity extends BaseActivity {
    /**
     * Views injected by ButterKnife from the layout returned by initLayout. The fields below them
     * hold the state that the network callbacks and click handlers pass to one another.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_organization)
    TextView tvOrganization;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_add_time)
    TextView tvAddTime;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * The three LinearLayout sections mainPageQrCode, mainPageCertification and mainPageResult are
     * the page modes. Each place that switches mode makes one of them visible and sets the other
     * two to GONE.
     */
    @BindView(R.id.main_page_qr_code)
    LinearLayout mainPageQrCode;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.main_page_certification)
    LinearLayout mainPageCertification;
    @BindView(R.id.tv_examine_1)
    TextView tvExamine1;
    @BindView(R.id.tv_examine_2)
    TextView tvExamine2;
    @BindView(R.id.iv_examine_2)
    ImageView ivExamine2;
    @BindView(R.id.tv_examine_3)
    TextView tvExamine3;
    @BindView(R.id.iv_examine_3)
    ImageView ivExamine3;
    @BindView(R.id.tv_examine_4)
    TextView tvExamine4;
    @BindView(R.id.tv_examine_5)
    TextView tvExamine5;
    @BindView(R.id.iv_lx_1)
    ImageView ivLx1;
    @BindView(R.id.iv_lx_2)
    ImageView ivLx2;
    @BindView(R.id.tv_again)
    TextView tvAgain;
    @BindView(R.id.view_line_4)
    View viewLine4;
    @BindView(R.id.main_page_result)
    LinearLayout mainPageResult;
    @BindView(R.id.checkbox_agree)
    CheckBox checkboxAgree;
    /**
     * Second consent box. doWorkerCertification requires both this box and checkboxAgree to be
     * checked before it sends anything.
     */
    @BindView(R.id.checkbox_agree_one)
    CheckBox checkbox_agree_one;
    @BindView(R.id.tv_member_card)
    TextView tvMemberCard;
    @BindView(R.id.tv_change_msg)
    TextView tvChangeMsg;
    /**
     * Entry row on the member card. initMemberData hides it for state "3" and otherwise relabels
     * it for joining or transferring. The click handler routes on userState rather than on the
     * label.
     */
    @BindView(R.id.ll_want_change_union)
    LinearLayout llWantChangeUnion;

    /**
     * Holds the prompt dialog created by doWorkerCertification while it is open, so a second reply
     * cannot stack another one. Both dialog buttons reset it to null, which allows the next
     * prompt.
     */
    private NormalMessageDialog normalMessageDialog;
    /**
     * Built together with listData in the multi-unit branch of doWorkerCertification, one entry
     * per array element in the same order. A dialog row position therefore indexes the matching
     * map in listData.
     */
    private List<ListCenterDialog.ListDialogItemBean> listDialogItemBeans;
    /**
     * Last parsed status reply. Both initJoinData and initTranData overwrite it, and
     * initResultData reads whichever reply arrived last.
     */
    private CheckUnionStateNewBean checkUnionStateBean;
    private UserMemberCardBean userMemberCardBean;
    /**
     * Profile reply kept by initUserData. initMemberData reads the avatar from it and initTranData
     * reads the phone from it.
     */
    private UserDataBean userDataBean;
    /**
     * Progress dialog opened in initView. The request that ends the loading path dismisses it.
     */
    private ProgressDialog dialog;
    /**
     * Member state string taken from the card reply. Only initMemberData sets it, and the
     * ll_want_change_union click switches on it.
     */
    private String userState;

    /**
     * Page mode, which also decides what back does: 0 and any unknown value bring MainActivity to
     * the top, while 1 and 2 finish this screen.
     */
    private int type = 0;//0：认证劳模  1：劳模审核详情 2：劳模会员卡
    /**
     * Launch extra read in initView. A missing extra leaves -1, which takes the profile-loading
     * path.
     */
    private int tag = -1;//0：认证劳模
    /**
     * scanFrom and the organ and division fields below are launch extras that describe a scanned
     * unit. doWorkerCertification compares organId with the reply and passes these values on to
     * the transfer and join screens.
     */
    private String scanFrom;
    private String organId;
    private String organCode;
    private String organName;
    private String divisionCode;
    private String divisionName;
    private String joinType;
    private String unionType;
    /**
     * The form values start empty. They are filled from the status reply's requestMessage, from
     * the edit screen results, or (name only) from the card reply, and doWorkerCertification
     * checks them before posting.
     */
    private String inputIdCard = "";
    private String inputRealName = "";
    private RequestManager glide;
    private List<Map<String, String>> listData;
    /**
     * Raw status JSON that initJoinData stores before calling initResultData. initResultData does
     * nothing while this is empty.
     */
    private String resultJson = "";
    private String checkState = "";
    /**
     * Chooses what tv_again does: 1 reopens the form and 0 asks to cancel the pending application.
     * initResultData sets 0 for "handling" and 1 for "fail", and the value stays 1 for any other
     * state.
     */
    private int btnType = 1;//0取消申请  1  重新申请
    /**
     * Content of the QR code. initUserData sets it from the profile's member code before initData
     * runs, so the card request can encode it.
     */
    private String showMemberCode = "";


    @Override
    public void initView() {
        // The progress dialog is shown before any branch runs. Every path below has to dismiss it:
        // the tag 0 branch does so right away, and the request callbacks do so later.
        dialog = new ProgressDialog(mContext);
        dialog.show(mContext, null, true, null);
        // Glide tied to this activity, used for the avatar and the QR bitmap bytes.
        glide = Glide.with(this);

        Intent intent = getIntent();
        // getIntent normally returns an intent, but the check keeps the defaults (tag -1, null
        // extras) if it does not.
        if (intent != null) {
            tag = intent.getIntExtra("tag", -1);
            scanFrom = intent.getStringExtra("scanFrom");
            organId = intent.getStringExtra("organId");
            organCode = intent.getStringExtra("organCode");
            organName = intent.getStringExtra("organName");
            divisionCode = intent.getStringExtra("divisionCode");
            divisionName = intent.getStringExtra("divisionName");
            joinType = intent.getStringExtra("joinType");
            unionType = intent.getStringExtra("unionType");
            Log.e("admin", "initView: ====" + scanFrom + "organid===" + organId + "joinType===" + joinType);
        }
        // Tag 0 shows the form without any request. Any other tag, including the -1 default, goes
        // through initUserData, which later calls initData.
        switch (tag) {
            case 0:
                //个人认证入会
                mainPageCertification.setVisibility(View.VISIBLE);
                mainPageResult.setVisibility(View.GONE);
                mainPageQrCode.setVisibility(View.GONE);
                type = 0;
                tvTitle.setText(R.string.worker_certification);
                // No request is made on this path, so nothing else would dismiss the progress
                // dialog.
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                break;
            default:
                //获取个人信息
                initUserData();
                break;
        }

        // As written, && binds before ||: the parent-union request runs when a member id is stored
        // and the stored state is "1", or whenever the stored state is "2". It uses the stored
        // labor id, not anything loaded in this method.
        if (!TextUtil.isEmpty(UserInfoManager.getMemberId(mContext)) && "1".equals(UserInfoManager.getMemberState(mContext)) || "2".equals(UserInfoManager.getMemberState(mContext))) {
            initGetLoginLabor();//工会Code
        }
    }

    /**
     * 获取个人信息
     */
    private void initUserData() {
        // Profile requests carry the stored token and a UUID in headers, while
        // doWorkerCertification sends its UUID as a body parameter.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", UserInfoManager.getUserToken(mContext));
        httpHeaders.put("uuid", Utils.getUUID());

        OkGoUtils.getInstance().UserGet("https://portal.example/uac/api/v3/user_info/my_info", httpHeaders, null, "v3", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                hidePageLayout();
                hideLoadingLayout();
                // Only a reply with code P00000 and a data block moves on to initData. Any other
                // reply just dismisses the progress dialog and leaves every section as the layout
                // defines it.
                userDataBean = GsonHelper.getInstance().convert(result, UserDataBean.class);
                if (userDataBean != null && "P00000".equals(userDataBean.getCode()) && userDataBean.getData() != null) {
                    UserDataBean.DataBean data = userDataBean.getData();
                    // Mirrors the profile into UserInfoManager before initData runs. initData then
                    // reads the stored member id, which this reply does not write.
                    UserInfoManager.setUserPhone(mContext, TextUtil.isEmptyConvert(data.getPhone()));
                    UserInfoManager.setUserMemberCode(mContext, TextUtil.isEmptyConvert(data.getMemberCode()));
                    UserInfoManager.setHeadAvatar(mContext, TextUtil.isEmptyConvert(data.getHeadAvatar()));
                    UserInfoManager.setUserCode(mContext, TextUtil.isEmptyConvert(data.getCode()));
                    UserInfoManager.setLoginName(mContext, TextUtil.isEmptyConvert(data.getLoginName()));
                    UserInfoManager.setNickName(mContext, TextUtil.isEmptyConvert(data.getNickname()));
                    UserInfoManager.setType(mContext, String.valueOf(data.getType()));
                    UserInfoManager.setWeakPwd(mContext, data.isWeakPwd());
                    UserInfoManager.setInitPwd(mContext, data.isInitPwd());
                    UserInfoManager.setExireDays(mContext, data.getExireDays());

                    // Must be set before initData, because the card path in initMemberData encodes
                    // this value into the QR code.
                    showMemberCode = data.getMemberCode();
                    initData();
                } else {
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                ToastUtils.getInstance().toast("系统开小差了，请稍后重试");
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
                // Sends the same profile request again, so a success after the retry still reaches
                // initData.
                initUserData();
            }
        });
    }


    private void initData() {
        // An empty stored member id means there is no membership yet, so the application status is
        // checked and shown on this screen (isJump false). Otherwise the card section is shown
        // with type 2 and the card data is loaded.
        if (TextUtil.isEmpty(UserInfoManager.getMemberId(mContext))) {
            //未申请
            initJoinData(false);
        } else {
            //劳模会员卡
            mainPageQrCode.setVisibility(View.VISIBLE);
            mainPageCertification.setVisibility(View.GONE);
            mainPageResult.setVisibility(View.GONE);
            type = 2;
            initMemberData();
        }
    }

    /**
     * 加入
     */
    private void initJoinData(boolean isJump) {
        // With isJump false the status is shown in this screen. With isJump true, as when the
        // card's entry row is clicked, another screen is opened instead. For example, a "noData"
        // reply with isJump true restarts this activity with tag 0, which shows the empty form.
        OkGoUtils.getInstance().Get("https://portal.example/api-gateway/labor-establish/api/user/initiation/status", null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Dismissed on any successful HTTP reply, whatever its code, since this can be the
                // last request on the loading path.
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                checkUnionStateBean = GsonHelper.getInstance().convert(result, CheckUnionStateNewBean.class);
                if (checkUnionStateBean != null) {
                    if ("P00000".equals(checkUnionStateBean.getCode())) {
                        // A data code of "noData" means no application exists. Any other code,
                        // such as "handling" or "fail", counts as an existing application and
                        // leads to the result view or the result screen.
                        if ("noData".equals(checkUnionStateBean.getData().getCode())) {
                            if (!isJump) {
                                //未申请
                                mainPageCertification.setVisibility(View.VISIBLE);
                                mainPageResult.setVisibility(View.GONE);
                                mainPageQrCode.setVisibility(View.GONE);
                                type = 0;
                                tvTitle.setText(R.string.worker_certification);
                            } else {
                                Map<String, Object> intent = new HashMap<>();
                                intent.put("tag", 0);
                                startAty(LaborMixNewActivity.class, intent);
                            }
                        } else {
                            if (!isJump) {
                                //申请
                                mainPageCertification.setVisibility(View.GONE);
                                mainPageResult.setVisibility(View.VISIBLE);
                                mainPageQrCode.setVisibility(View.GONE);
                                type = 1;
                                // resultJson has to be set first, because initResultData returns
                                // at once while it is empty. initResultData reads
                                // checkUnionStateBean, which was just assigned.
                                resultJson = result;
                                initResultData();
                            } else {
                                // Passes the raw reply on with tag 0 and the from marker, so the
                                // result screen can parse the same JSON itself.
                                Map<String, Object> intent = new HashMap<>();
                                intent.put("json", result);
                                intent.put("tag", 0);
                                intent.put("from", "userMembershipCard");
                                startAty(ApplyJoinOrChangeUnionResultActivity.class, intent);
                            }
                        }

                        // Runs after either branch, so the form fields are prefilled from the
                        // earlier request even when another screen was started. When
                        // requestMessage is absent, the current input values stay as they are.
                        CheckUnionStateNewBean.DataBean.RequestMessageBean defaultCompany = checkUnionStateBean.getData().getRequestMessage();
                        if (defaultCompany != null) {
                            inputIdCard = defaultCompany.getUserCard();
                            inputRealName = defaultCompany.getUserName();
                        }
                    }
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

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                initJoinData(isJump);
            }
        });
    }

    /**
     * 转会
     */
    private void initTranData() {
        // Checks the transfer status when a current member taps the entry row. "noData" or
        // "success" means a new transfer can start; any other code opens the result screen with
        // tag 1. This request never touches the progress dialog.
        OkGoUtils.getInstance().Get("https://portal.example/api-gateway/labor-establish/api/user/transfer/status", null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                checkUnionStateBean = GsonHelper.getInstance().convert(result, CheckUnionStateNewBean.class);
                if (checkUnionStateBean != null) {
                    if ("P00000".equals(checkUnionStateBean.getCode())) {
                        String code = checkUnionStateBean.getData().getCode();
                        if ("noData".equals(code) || "success".equals(code)) {
                            Map<String, Object> intent = new HashMap<>();
                            // The transfer form gets the profile phone when initUserData has
                            // stored a profile, and an empty string otherwise.
                            if (userDataBean != null && userDataBean.getData() != null) {
                                intent.put("phone", TextUtil.isEmptyConvert(userDataBean.getData().getPhone()));
                            } else {
                                intent.put("phone", "");
                            }
                            startAty(TransferApplyActivity.class, intent);
                        } else {
                            Map<String, Object> intent = new HashMap<>();
                            intent.put("json", result);
                            intent.put("tag", 1);
                            intent.put("from", "userMembershipCard");
                            startAty(ApplyJoinOrChangeUnionResultActivity.class, intent);
                        }
                    }
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                ToastUtils.getInstance().toast("系统开小差了，请稍后重试");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                initTranData();
            }
        });
    }

    /**
     * 会员卡
     */
    private void initMemberData() {
        // Loads the member card for stored members (type 2). It fills the card views, persists the
        // card fields, draws the QR code and then sends the refresh broadcasts.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", UserInfoManager.getUserToken(mContext));
        httpHeaders.put("uuid", Utils.getUUID());
        OkGoUtils.getInstance().UserGet("https://portal.example/uac/api/v1/labor_member/my_info", httpHeaders, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Dismissed before parsing, so a reply that fails in the try block below still
                // clears the loading state.
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // Every parse and render step is inside this try, so any exception while filling
                // the card ends with one generic toast. Steps that already ran stay in effect.
                try {
                    userMemberCardBean = GsonHelper.getInstance().convert(result, UserMemberCardBean.class);
                    if (userMemberCardBean != null) {
                        if ("P00000".equals(userMemberCardBean.getCode())) {
                            // The avatar comes from the profile stored by initUserData, not from
                            // the card reply. The card reply supplies the name and the union shown
                            // beside it.
                            GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(userDataBean.getData().getHeadAvatar()), ivHeader, R.drawable.icon_default_header, true);
                            tvName.setText(TextUtil.isEmptyConvert(userMemberCardBean.getData().getFullName()));
                            tvOrganization.setText(TextUtil.isEmptyConvert(userMemberCardBean.getData().getLaborName()));
                            // Persists the card fields for other screens, including the member
                            // state that initView and cancelApply later read from UserInfoManager.
                            UserInfoManager.setFullName(mContext, TextUtil.isEmptyConvert(userMemberCardBean.getData().getFullName()));
                            UserInfoManager.setBirthday(mContext, TextUtil.isEmptyConvert(userMemberCardBean.getData().getBirthday()));
                            UserInfoManager.setLaborCode(mContext, TextUtil.isEmptyConvert(userMemberCardBean.getData().getLaborCode()));
                            UserInfoManager.setLaborName(mContext, TextUtil.isEmptyConvert(userMemberCardBean.getData().getLaborName()));
                            UserInfoManager.setLaborId(mContext, TextUtil.isEmptyConvert(userMemberCardBean.getData().getLaborId()));
                            UserInfoManager.setWorkStatus(mContext, TextUtil.isEmptyConvert(userMemberCardBean.getData().getMigrantworker()));
                            UserInfoManager.setSex(mContext, TextUtil.isEmptyConvert(userMemberCardBean.getData().getSex()));
                            UserInfoManager.setDistrictCode(mContext, TextUtil.isEmptyConvert(userMemberCardBean.getData().getDistrictCode()));
                            UserInfoManager.setDistrictName(mContext, TextUtil.isEmptyConvert(userMemberCardBean.getData().getDistrictName()));
                            UserInfoManager.setMemberState(mContext, TextUtil.isEmptyConvert(userMemberCardBean.getData().getState()));
                            UserInfoManager.setMaskingIdNo(mContext, TextUtil.isEmptyConvert(userMemberCardBean.getData().getMaskingIdNo()));
                            UserInfoManager.setUserMemberId(mContext, TextUtil.isEmptyConvert(userMemberCardBean.getData().getMemberId()));

                            // The card's full name becomes the form name, so a form opened from
                            // this state starts with it.
                            inputRealName = TextUtil.isEmptyConvert(userMemberCardBean.getData().getFullName());

                            String time = userMemberCardBean.getData().getAuthenticationTime();
                            // With no authentication time, both the time value and its label are
                            // hidden. Otherwise the time is shown and its label made visible.
                            if (TextUtil.isEmpty(time)) {
                                tvAddTime.setVisibility(View.GONE);
                                tvAdd.setVisibility(View.GONE);
                            } else {
                                tvAddTime.setText(TextUtil.isEmptyConvert(time));
                                tvAdd.setVisibility(View.VISIBLE);
                            }

                            //状态  3保留 4转出 5除名 6退会
                            userState = userMemberCardBean.getData().getState();
                            // Example: state "4" shows an out-transferred badge on a green
                            // background and labels the row for joining, and a click then calls
                            // initJoinData(true). State "3" hides the row. Any state outside "3"
                            // to "6", such as "1", hides the badge and labels the row for
                            // transferring.
                            switch (userState) {
                                case "3": {
                                    tvState.setVisibility(View.VISIBLE);
                                    tvState.setText("保留");
                                    tvState.setBackgroundResource(R.drawable.sh_all_orange_2);
                                    llWantChangeUnion.setVisibility(View.GONE);
                                    break;
                                }
                                case "4": {
                                    tvState.setVisibility(View.VISIBLE);
                                    tvState.setText("转出");
                                    tvState.setBackgroundResource(R.drawable.sh_all_green_2);
                                    llWantChangeUnion.setVisibility(View.VISIBLE);
                                    tvChangeMsg.setText("我要入会");
                                    break;
                                }
                                case "5": {
                                    tvState.setVisibility(View.VISIBLE);
                                    tvState.setText("除名");
                                    tvState.setBackgroundResource(R.drawable.sh_all_red_2);
                                    llWantChangeUnion.setVisibility(View.VISIBLE);
                                    tvChangeMsg.setText("我要入会");
                                    break;
                                }
                                case "6": {
                                    tvState.setVisibility(View.VISIBLE);
                                    tvState.setText("退会");
                                    tvState.setBackgroundResource(R.drawable.sh_all_gray_2_3);
                                    llWantChangeUnion.setVisibility(View.VISIBLE);
                                    tvChangeMsg.setText("我要入会");
                                    break;
                                }
                                default: {
                                    tvState.setVisibility(View.GONE);
                                    llWantChangeUnion.setVisibility(View.VISIBLE);
                                    tvChangeMsg.setText("我要转会");
                                    break;
                                }
                            }

                            //生成二维码
                            Bitmap bitmap = QRCodeUtils.createQRCodeWithLogo(showMemberCode, ScreenUtils.dip2px(mContext, 260.0F), BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            byte[] qrWebByte = stream.toByteArray();
                            glide.load(qrWebByte).into(ivQrCode);

                            // Three action-only broadcasts go out after a successful card load.
                            // They carry no extras; the values a receiver could use were stored in
                            // UserInfoManager above.
                            Intent intent = new Intent();
                            intent.setAction("showUserName");
                            sendBroadcast(intent);

                            Intent intentIndex = new Intent();
                            intentIndex.setAction("showActivityMain");
                            sendBroadcast(intentIndex);

                            Intent intentCard = new Intent();
                            intentCard.setAction("showActivity");
                            sendBroadcast(intentCard);
                        }
                    }
                } catch (Exception e) {
                    ToastUtils.getInstance().toast("会员信息获取失败");
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                ToastUtils.getInstance().toast("系统开小差了，请稍后重试");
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
                initMemberData();
            }
        });
    }


    /**
     * 审核结果
     */
    private void initResultData() {
        // Guards against a call before initJoinData has stored a reply.
        if (TextUtil.isEmpty(resultJson)) {
            return;
        }

        if (checkUnionStateBean != null) {
            if (checkUnionStateBean.getData() != null) {
                checkState = checkUnionStateBean.getData().getCode();

                // "handling": shows the wait icon and a gray line, puts the server message under
                // the step, names the union from data, and offers cancel through tv_again with
                // btnType 0.
                if ("handling".equals(checkState)) {
                    //审核中
                    ivExamine3.setImageResource(R.drawable.icon_union_examine_wait);
                    viewLine4.setBackgroundColor(getResources().getColor(R.color.gray_e5e5e5));
                    tvExamine3.setText(getString(R.string.is_in_audit));
                    tvExamine3.setTextColor(getResources().getColor(R.color.gray_999999));
                    tvExamine4.setVisibility(View.VISIBLE);
                    tvExamine5.setText(TextUtil.isEmptyConvert(checkUnionStateBean.getData().getMessage()));
                    tvExamine2.setText(TextUtil.isEmptyConvert(checkUnionStateBean.getData().getLaborName()) + "正在审核中");
                    tvAgain.setVisibility(View.VISIBLE);
                    tvAgain.setText("取消申请");
                    btnType = 0;
                } else if ("fail".equals(checkState)) {
                    //失败
                    ivExamine3.setImageResource(R.drawable.icon_union_examine_no);
                    viewLine4.setBackgroundColor(getResources().getColor(R.color.red_f13232));
                    tvExamine3.setText(getString(R.string.union_examine_fail));
                    tvExamine3.setTextColor(getResources().getColor(R.color.black_141414));
                    tvExamine4.setVisibility(View.VISIBLE);
                    tvExamine4.setText(TextUtil.isEmptyConvert(checkUnionStateBean.getData().getMessage()));
                    // In the failed state the union name is read from requestMessage, while the
                    // handling state reads it from data. A missing requestMessage shows an
                    // empty name.
                    tvExamine2.setText(TextUtil.isEmptyConvert(checkUnionStateBean.getData().getRequestMessage() != null ? checkUnionStateBean.getData().getRequestMessage().getLaborName() : null) + "正在审核中");
                    tvAgain.setVisibility(View.VISIBLE);
                    tvAgain.setText("重新申请");
                    btnType = 1;
                }
            }
        }
    }

    /**
     * Click targets bound by ButterKnife. Back uses the same type rule as onKeyDown, so the button
     * and the key act alike.
     */
    @OnClick({R.id.iv_back, R.id.tv_submit, R.id.tv_again, R.id.rl_real_name, R.id.rl_id_card, R.id.tv_agreement, R.id.ll_want_change_union})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                switch (type) {
                    case 0:
                        startAtyForTop(MainActivity.class);
                        break;
                    case 1:
                        finishAty();
                        break;
                    case 2:
                        finishAty();
                        break;
                    default:
                        startAtyForTop(MainActivity.class);
                        break;
                }
                break;

            case R.id.rl_real_name:
                // Opens the shared edit screen for a result. The title string sent here is what
                // onActivityResult matches to decide which field the returned text belongs to.
                startEditActivity(getString(R.string.real_name), 0, inputRealName);
                break;

            case R.id.rl_id_card:
                startEditActivity(getString(R.string.id_card_num), 1, inputIdCard);
                break;

            case R.id.tv_agreement:
                //用户协议
                Map<String, Object> intentH5 = new HashMap<String, Object>();
                // Opens the user agreement in the in-app web screen with sharing and collecting
                // turned off.
                intentH5.put("link", "https://portal.example/h5/#/user-agreement");
                intentH5.put("titleName", "齐鲁工惠用户协议");
                intentH5.put("hasShare", false);
                intentH5.put("hasCollect", false);
                startAty(WebLinkActivity.class, intentH5);
                break;

            case R.id.tv_submit:
                //提交
                if (!DoubleUtils.isFastDoubleClick()) {
                    doWorkerCertification();
                } else {
                    ToastUtils.getInstance().toast("请不要重复提交");
                }
                break;

            case R.id.tv_again:
                // btnType 1 restarts this activity with tag 0 so the form opens directly. btnType
                // 0 asks for confirmation before cancelApply runs.
                if (btnType == 1) {
                    Map<String, Object> intent = new HashMap<>();
                    intent.put("tag", 0);
                    startAty(LaborMixNewActivity.class, intent);
                } else {
                    NormalDialog.Builder builder = new NormalDialog.Builder(mContext);
                    builder.setTitle("是否确认取消申请", true);
                    builder.setConfirmButton("确定", R.color.red_f13232, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            cancelApply();
                        }
                    });
                    builder.setCancelButton("取消", R.color.black_141414, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.setCancle(true);
                    builder.create().show();
                }
                break;

            case R.id.ll_want_change_union:
                // Current members ("1" or "2") go to the transfer status check. Every other state,
                // such as "4", goes to the initiation status check with isJump true, so a result
                // screen or the form opens instead of this page changing.
                switch (userState) {
                    case "1":
                    case "2":
                        initTranData();
                        break;
                    default:
                        initJoinData(true);
                        break;
                }
                break;
        }
    }

    /**
     * 劳模认证
     */
    private void doWorkerCertification() {
        // The checks run in order (name, ID number, agreement, consent), and the first failure
        // shows its toast and returns before any request. IdCardUtils must report 0 for the
        // number, so a malformed number gets the same toast as an empty one.
        if (TextUtil.isEmpty(inputRealName)) {
            ToastUtils.getInstance().toast("请输入真实姓名");
            return;
        }

        IdCardUtils idCardUtils = new IdCardUtils(inputIdCard);

        if (TextUtil.isEmpty(inputIdCard) || idCardUtils.isCorrect() != 0) {
            ToastUtils.getInstance().toast("请输入身份证号");
            return;
        }

        if (!checkboxAgree.isChecked()) {
            ToastUtils.getInstance().toast("请同意《齐鲁工惠用户协议》");
            return;
        }

        if (!checkbox_agree_one.isChecked()) {
            ToastUtils.getInstance().toast("请同意“齐鲁工惠”获取您的姓名和身份证号信息");
            return;
        }

        // The post is form-encoded with the name, the ID number, the stored phone and a UUID as a
        // body parameter.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", UserInfoManager.getUserToken(mContext));
        httpHeaders.put("Content-Type", "application/x-www-form-urlencoded");

        Map<String, Object> params = new HashMap<>();
        params.put("fullName", inputRealName);
        params.put("idNo", inputIdCard);
        params.put("registPhone", UserInfoManager.getUserPhone(mContext));
        params.put("_uuid", Utils.getUUID());
        // Disabled until a reply arrives. The success branches, the JSON error path, onError and
        // onErrorNet each enable it again.
        tvSubmit.setEnabled(false);
        OkGoUtils.getInstance().UserPost("https://portal.example/uac/api/v1/labor_member/authentication", httpHeaders, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("code")) {
                        String code = jsonObject.getString("code");
                        if ("P00000".equals(code)) {
                            tvSubmit.setEnabled(true);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // More than one unit in data means the person is listed under several
                            // units, so they must pick one. Exactly one unit follows the scan or
                            // confirm path, and an empty array only shows a toast.
                            if (jsonArray.length() > 1) {
                                //劳模多个单位
                                ListCenterDialog.Builder builder = new ListCenterDialog.Builder(mContext);
                                builder.setTitle(getString(R.string.prompt));
                                builder.setMessage(getString(R.string.please_choose_your_company));
                                listDialogItemBeans = new ArrayList<>();
                                listData = new ArrayList<>();
                                // getString throws JSONException when a key is missing. The catch
                                // at the end then ends the handler, with the submit button already
                                // enabled and no dialog shown.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);

                                    ListCenterDialog.ListDialogItemBean listDialogItemBean = new ListCenterDialog.ListDialogItemBean();
                                    listDialogItemBean.setText(object.getString("laborName"));
                                    listDialogItemBean.setTextColor(R.color.blue_0070f9);
                                    listDialogItemBean.setText(object.getString("laborName"));
                                    listDialogItemBean.setId(object.getString("laborCode"));
                                    listDialogItemBean.setId(object.getString("laborCode"));
                                    listDialogItemBeans.add(listDialogItemBean);

                                    Map<String, String> map = new HashMap<>();
                                    map.put("memberId", object.getString("memberId"));
                                    map.put("laborCode", object.getString("laborCode"));
                                    map.put("laborName", object.getString("laborName"));
                                    map.put("districtCode", object.getString("districtCode"));
                                    map.put("districtName", object.getString("districtName"));
                                    map.put("companyName", object.getString("companyName"));
                                    map.put("idNo", object.getString("idNo"));

                                    listData.add(map);
                                }
                                builder.setListData(listDialogItemBeans);
                                builder.setCancelButton(getResources().getString(R.string.cancel), R.color.gray_666666, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                                // This local dialog hides the progress-dialog field of the same
                                // name inside this block.
                                ListCenterDialog dialog = builder.create(R.style.dialog_message_normal_white);
                                dialog.setOnItemClickListener(new ListCenterDialog.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(ListCenterDialog dialog, BaseQuickAdapter adapter, View view, int position) {
                                        // The row position indexes listData, which was filled in
                                        // the same order as the dialog rows.
                                        doLaborConfirm(position);
                                    }
                                });
                                dialog.show();
                            } else if (jsonArray.length() == 1) {
                                //扫码入会
                                if ("2".equals(scanFrom)) {
                                    JSONObject object = jsonArray.optJSONObject(0);
                                    String laborId = object.optString("laborId");
                                    String laborName = object.getString("laborName");

                                    // The same unit as the scan means the person is already a
                                    // member there, so the card screen opens. A different unit
                                    // offers a transfer into the scanned one.
                                    if (laborId.equals(organId)) {
                                        //直接入会
                                        startAty(UserMembershipCardActivity.class);
                                    } else {
                                        //转会
                                        NormalMessageDialog transfer = new NormalMessageDialog(mContext);
                                        transfer.setTitle(getString(R.string.prompt));
                                        transfer.setMessage("您的会员信息已在" + laborName + "，是否转入" + organName + "?");
                                        transfer.setConfirmButton("转会", -1, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                                // Carries the scanned unit as the transfer target
                                                // with transferType "2" and the stored phone.
                                                Map<String, Object> map = new HashMap<>();
                                                map.put("company_area", divisionName);
                                                map.put("company_area_code", divisionCode);
                                                map.put("targetCompanyName", organName);
                                                map.put("targetCompanyCode", organCode);
                                                map.put("targetCompanyId", organId);
                                                map.put("transferType", "2");
                                                map.put("phone", UserInfoManager.getUserPhone(mContext));
                                                startAty(ApplyChangeUnionActivity.class, map);
                                            }
                                        });

                                        transfer.setCancelButton(getString(R.string.cancel), -1, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                            }
                                        });
                                        transfer.create(R.style.dialog_message_normal_white).show();
                                    }
                                } else {
                                    //单个单位 劳模确认信息
                                    startAty(LaborMixNewActivity.class);
                                }
                            } else {
                                ToastUtils.getInstance().toast("操作异常");
                            }
                        } else if ("C00018".equals(code)) {
                            tvSubmit.setEnabled(true);
                            if (jsonObject.has("msg")) {
                                ToastUtils.getInstance().toast(jsonObject.getString("msg"));
                            }
                        } else if ("P10007".equals(code)) {
                            //不在名册里
                            tvSubmit.setEnabled(true);
                            if (normalMessageDialog == null) {
                                NormalMessageDialog dialog = new NormalMessageDialog(mContext);
                                dialog.setTitle(getString(R.string.prompt));
                                dialog.setMessage(getString(R.string.no_check_your_information_want_to_join));
                                dialog.setConfirmButton(getString(R.string.apply_join_union), -1, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        normalMessageDialog = null;
                                        Map<String, Object> intent = new HashMap<String, Object>();
                                        intent.put("real_name", inputRealName);
                                        intent.put("idCode", inputIdCard);
                                        intent.put("scanFrom", scanFrom);
                                        intent.put("organId", organId);
                                        intent.put("organCode", organCode);
                                        intent.put("organName", organName);
                                        intent.put("divisionCode", divisionCode);
                                        intent.put("divisionName", divisionName);
                                        intent.put("joinType", joinType);
                                        intent.put("unionType", unionType);
                                        startAty(ApplyJoinUnionActivity.class, intent);
                                    }
                                });
                                dialog.setCancelButton(getString(R.string.cancel), -1, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        normalMessageDialog = null;
                                    }
                                });
                                normalMessageDialog = dialog.create(R.style.dialog_message_normal_white);
                                normalMessageDialog.show();
                            }
                        } else if ("C00019".equals(code)) {
                            tvSubmit.setEnabled(true);
                            if (jsonObject.has("msg")) {
                                ToastUtils.getInstance().toast(jsonObject.getString("msg"));
                            }
                        } else {
                            tvSubmit.setEnabled(true);
                            if (normalMessageDialog == null) {
                                NormalMessageDialog dialog = new NormalMessageDialog(mContext);
                                dialog.setTitle(getString(R.string.prompt));
                                dialog.setMessage(getString(R.string.no_check_your_information_want_to_join));
                                dialog.setConfirmButton(getString(R.string.apply_join_union), -1, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        normalMessageDialog = null;
                                        Map<String, Object> intent = new HashMap<String, Object>();
                                        intent.put("real_name", inputRealName);
                                        intent.put("idCode", inputIdCard);
                                        intent.put("scanFrom", scanFrom);
                                        intent.put("organId", organId);
                                        intent.put("organCode", organCode);
                                        intent.put("organName", organName);
                                        intent.put("divisionCode", divisionCode);
                                        intent.put("divisionName", divisionName);
                                        intent.put("joinType", joinType);
                                        intent.put("unionType", unionType);
                                        startAty(ApplyJoinUnionActivity.class, intent);
                                    }
                                });
                                dialog.setCancelButton(getString(R.string.cancel), -1, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        normalMessageDialog = null;
                                    }
                                });
                                normalMessageDialog = dialog.create(R.style.dialog_message_normal_white);
                                normalMessageDialog.show();
                            }
                        }
                    } else {
                        // A reply without a code field enables the button again and shows a
                        // generic failure toast.
                        tvSubmit.setEnabled(true);
                        ToastUtils.getInstance().toast("认证失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    tvSubmit.setEnabled(true);
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                tvSubmit.setEnabled(true);
                ToastUtils.getInstance().toast("系统开小差了，请稍后重试");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                tvSubmit.setEnabled(true);
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                doWorkerCertification();
            }
        });
    }

    /**
     * 确认所选单位
     */
    private void doLaborConfirm(int position) {
        // Sends the unit chosen in the list dialog. If listDialogItemBeans was never built, an
        // empty map is posted.
        Map<String, Object> map = new HashMap<>();
        if (listDialogItemBeans != null) {
            Map<String, String> mapData = listData.get(position);
            String laborCode = mapData.get("laborCode");
            String memberId = mapData.get("memberId");
            String idNo = mapData.get("idNo");

            map.put("laborCode", laborCode);
            map.put("memberId", memberId);
            map.put("idNo", idNo);
        }

        // Besides the token and form content type, this request also carries the UUID header used
        // by the profile requests.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", UserInfoManager.getUserToken(mContext));
        httpHeaders.put("Content-Type", "application/x-www-form-urlencoded");
        httpHeaders.put("uuid", Utils.getUUID());
        OkGoUtils.getInstance().UserPost("https://portal.example/uac/api/v1/labor_member/confirmation", httpHeaders, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            // Only a "P00000" reply opens the member card screen. Otherwise the server message is
            // shown.
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBean normalBean = GsonHelper.getInstance().convert(result, NormalBean.class);
                if (normalBean != null && "P00000".equals(normalBean.getCode())) {
                    startAty(UserMembershipCardActivity.class);
                } else {
                    ToastUtils.getInstance().toast(normalBean != null ? normalBean.getMsg() : "操作异常");
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                ToastUtils.getInstance().toast("系统开小差了，请稍后重试");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                doLaborConfirm(position);
            }
        });
    }


    /**
     * 获取上级工会信息
     */
    private void initGetLoginLabor() {
        // Fetches the parent union of the stored labor id and stores its org code and name.
        // Nothing on this screen is redrawn from the reply.
        HashMap<String, Object> map = new HashMap<>();
        OkGoUtils.getInstance().Get("https://portal.example/api-gateway/asp-api/api/site/v1/portal/laborunion/" + UserInfoManager.getLaborId(mContext), null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LoginParentLaborBean laborBean = GsonHelper.getInstance().convert(result, LoginParentLaborBean.class);
                if (laborBean != null && "P00000".equals(laborBean.getCode()) && laborBean.getData() != null) {
                    LoginParentLaborBean.DataBean dataBean = laborBean.getData();
                    UserInfoManager.setParentLaborCode(mContext, TextUtil.isEmptyConvert(dataBean.getOrgCode()));
                    // If the name contains a fixed city name, a fixed display name is stored in
                    // its place. Otherwise the name from the reply is stored.
                    if (TextUtil.isEmptyConvert(dataBean.getName()).contains("济南")) {
                        UserInfoManager.setParentLaborName(mContext, "泉城工会");
                    } else {
                        UserInfoManager.setParentLaborName(mContext, TextUtil.isEmptyConvert(dataBean.getName()));
                    }
                } else {
                    // Any reply other than a P00000 code with data shows the generic retry toast.
                    // Parent values stored earlier are left as they are.
                    ToastUtils.getInstance().toast("系统开小差了，请稍后重试");
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                ToastUtils.getInstance().toast("网络异常，请稍后重试");
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                initGetLoginLabor();
            }
        });
    }


    /**
     * 取消申请
     */
    private void cancelApply() {
        // The endpoint follows the stored member state. "1" or "2" withdraws a transfer
        // application and any other state withdraws a membership application.
        String url = "";
        if ("1".equals(UserInfoManager.getMemberState(mContext))
                || "2".equals(UserInfoManager.getMemberState(mContext))) {
            //转会申请
            url = "https://portal.example/api-gateway/labor-establish/api/user/transfer/back";
        } else {
            //入会申请
            url = "https://portal.example/api-gateway/labor-establish/api/user/initiation/back";
        }

        OkGoUtils.getInstance().POST(url, null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBean normalBean = GsonHelper.getInstance().convert(result, NormalBean.class);
                // P00000 shows the server message and closes this screen. Other codes show the
                // message and stay. A reply that does not parse shows nothing.
                if (normalBean != null) {
                    if ("P00000".equals(normalBean.getCode())) {
                        ToastUtils.getInstance().toast(normalBean.getMsg());
                        finishAty();
                    } else {
                        ToastUtils.getInstance().toast(normalBean.getMsg());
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
                cancelApply();
            }
        });
    }


    /**
     * 编辑
     */
    private void startEditActivity(String title, int tag, String input) {
        // The title is sent both as title and as position. tag 0 means the name field and 1 the ID
        // number, and inputStr prefills the editor.
        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        map.put("position", title);
        map.put("tag", tag);
        map.put("inputStr", input);
        startAtyForResult(UserDataEditActivity.class, map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1001 that carry data are handled. The returned title
        // decides the field, so a title matching neither resource string is ignored.
        if (requestCode == 1001 && data != null) {
            String title = data.getStringExtra("title");
            String input = data.getStringExtra("input");

            if (!TextUtil.isEmpty(title)) {
                if (getString(R.string.real_name).equals(title)) {
                    inputRealName = input;
                    tvRealName.setText(input);
                } else if (getString(R.string.id_card_num).equals(title)) {
                    // The full number is kept in inputIdCard for submission. The label shows
                    // TextUtil.hideStr of it with 4 and 4.
                    inputIdCard = input;
                    tvIdCard.setText(TextUtil.hideStr(input, 4, 4));
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back follows the same type rule as the back button. The method returns false for every
        // key without calling super, so each key event is reported as not handled.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                switch (type) {
                    case 0:
                        startAtyForTop(MainActivity.class);
                        break;
                    case 1:
                        finishAty();
                        break;
                    case 2:
                        finishAty();
                        break;
                    default:
                        startAtyForTop(MainActivity.class);
                        break;
                }
                break;
        }
        return false;
    }

    @Override
    public int initLayout() {
        // Layout that holds all three sections. BaseActivity uses it together with the ButterKnife
        // bindings above.
        return R.layout.activity_labor_mix_new;
    }
}
