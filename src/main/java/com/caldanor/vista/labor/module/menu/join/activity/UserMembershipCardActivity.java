/*
 * Shows the signed-in user's union membership card and stores the returned profile fields in
 * UserInfoManager. initView opens a progress dialog and starts two requests in a chain: a
 * user-info request, then, only on success, a member-info request. The second request fills the
 * header, name, organization, join date and a QR code. The user data fetched first is kept in a
 * field and read later for the avatar and for the phone passed to the transfer screen. Tapping the
 * change-union entry checks the cached member state, then queries the transfer status and opens
 * one of two screens depending on the returned code.
 */
package com.caldanor.vista.labor.module.menu.join.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.QRCodeUtils;
import com.caldanor.vista.labor.core.util.ScreenUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.main.activity.MainActivity;
import com.caldanor.vista.labor.module.menu.join.bean.CheckUnionStateBean;
import com.caldanor.vista.labor.module.menu.join.bean.UserMemberCardBean;
import com.caldanor.vista.labor.module.user.bean.UserDataBean;
import com.lzy.okgo.model.HttpHeaders;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class UserMembershipCardActivity extends BaseActivity {
    /**
     * Filled and cleared by UserMembershipCardActivity_ViewBinding; these fields are valid only
     * between bind and unbind.
     */
    @BindView(R.id.iv_qr_code)
    ImageView iv_qr_code;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_organization)
    TextView tv_organization;
    @BindView(R.id.tv_add_time)
    TextView tv_add_time;
    @BindView(R.id.tv_add)
    TextView tv_add;

    /**
     * The caller's "from" intent extra. The value "WorkerCertification" turns both back paths into
     * a jump to MainActivity instead of a plain finish.
     */
    private String from;
    private CheckUnionStateBean checkUnionStateBean;
    /**
     * Set by initUserData's response. initData reads it for the avatar, and checkJoinState reads
     * it for the phone number.
     */
    private UserDataBean userDataBean;
    private UserMemberCardBean userMemberCardBean;
    private RequestManager glide;
    private ProgressDialog progressDialog;

    @Override
    public int initLayout() {
        return R.layout.activity_user_member_ship_card;
    }

    @Override
    public void initView() {
        // The Glide manager is tied to this activity, so its loads follow the activity's
        // lifecycle.
        glide = Glide.with(this);
        progressDialog = new ProgressDialog(mContext);
        // The dialog stays up across both chained requests. It is dismissed on a failed or
        // rejected user-info response, or when the member-info request returns.
        progressDialog.show(mContext, null, true, null);
        from = getIntent().getStringExtra("from");
        initUserData();
    }

    /**
     * 获取用户数据
     */
    private void initUserData() {
        // Each call builds fresh headers, so a retry reads the current token from UserInfoManager.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", UserInfoManager.getUserToken(mContext));
        httpHeaders.put("uuid", Utils.getUUID());
        OkGoUtils.getInstance().UserGet("https://labor-portal.example/uac/api/v3/user_info/my_info", httpHeaders, null, "v3", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                hidePageLayout();
                userDataBean = GsonHelper.getInstance().convert(result, UserDataBean.class);
                // Proceeds only when the response parses, its code equals "P00000" and data is
                // present. This guarantees that userDataBean.getData() is non-null whenever
                // initData runs from here.
                if (userDataBean != null && "P00000".equals(userDataBean.getCode()) && userDataBean.getData() != null) {
                    UserDataBean.DataBean data = userDataBean.getData();
                    UserInfoManager.setUserPhone(mContext, TextUtil.isEmptyConvert(data.getPhone()));
                    UserInfoManager.setUserMemberCode(mContext, TextUtil.isEmptyConvert(data.getMemberCode()));
                    UserInfoManager.setUserCode(mContext, TextUtil.isEmptyConvert(data.getCode()));
                    initData();
                } else {
                    if (progressDialog != null) {
                        progressDialog.dialogDismiss();
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                ToastUtils.getInstance().toast("系统开小差了，请稍后重试");
                if (progressDialog != null) {
                    progressDialog.dialogDismiss();
                }
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // Shows the network-error layout, and its retry action restarts the whole chain
                // from the user-info request.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        initUserData();
                    }
                });
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Repeats the same request, rebuilding the headers.
                initUserData();
            }
        });
    }


    /**
     * Second request in the chain. On success it fills the card views, writes the member fields
     * into UserInfoManager, draws the QR code and then broadcasts. It relies on userDataBean
     * already holding data from initUserData.
     */
    private void initData() {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", UserInfoManager.getUserToken(mContext));
        httpHeaders.put("uuid", Utils.getUUID());
        OkGoUtils.getInstance().UserGet("https://labor-portal.example/uac/api/v1/labor_member/my_info", httpHeaders, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The dialog closes before parsing, so it disappears whatever the response holds.
                if (progressDialog != null) {
                    progressDialog.dialogDismiss();
                }
                // Any exception while parsing or binding, such as a null data object, is caught
                // here and reported with a single toast.
                try {
                    userMemberCardBean = GsonHelper.getInstance().convert(result, UserMemberCardBean.class);
                    if (userMemberCardBean != null && "P00000".equals(userMemberCardBean.getCode())) {
                        // The avatar comes from the first response, not the member response, with
                        // a default drawable as the fallback.
                        GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(userDataBean.getData().getHeadAvatar()), iv_header, R.drawable.icon_default_header, true);
                        tv_name.setText(TextUtil.isEmptyConvert(userMemberCardBean.getData().getFullName()));
                        tv_organization.setText(TextUtil.isEmptyConvert(userMemberCardBean.getData().getLaborName()));
                        UserInfoManager.setBirthday(mContext, TextUtil.isEmptyConvert(userMemberCardBean.getData().getBirthday()));
                        UserInfoManager.setLaborCode(mContext, TextUtil.isEmptyConvert(userMemberCardBean.getData().getLaborCode()));
                        UserInfoManager.setLaborName(mContext, TextUtil.isEmptyConvert(userMemberCardBean.getData().getLaborName()));
                        UserInfoManager.setLaborId(mContext, TextUtil.isEmptyConvert(userMemberCardBean.getData().getLaborId()));
                        UserInfoManager.setFullName(mContext, TextUtil.isEmptyConvert(userMemberCardBean.getData().getFullName()));
                        UserInfoManager.setWorkStatus(mContext, TextUtil.isEmptyConvert(userMemberCardBean.getData().getMigrantworker()));
                        UserInfoManager.setSex(mContext, TextUtil.isEmptyConvert(userMemberCardBean.getData().getSex()));
                        UserInfoManager.setDistrictCode(mContext, TextUtil.isEmptyConvert(userMemberCardBean.getData().getDistrictCode()));
                        UserInfoManager.setDistrictName(mContext, TextUtil.isEmptyConvert(userMemberCardBean.getData().getDistrictName()));
                        UserInfoManager.setMemberState(mContext, TextUtil.isEmptyConvert(userMemberCardBean.getData().getState()));
                        UserInfoManager.setMaskingIdNo(mContext, TextUtil.isEmptyConvert(userMemberCardBean.getData().getMaskingIdNo())); //身份证号脱敏
                        UserInfoManager.setUserMemberId(mContext, TextUtil.isEmptyConvert(userMemberCardBean.getData().getMemberId()));
                        // With no join date, both the label and the value are hidden. Otherwise
                        // the value is set and the label is made visible.
                        if (TextUtil.isEmpty(userMemberCardBean.getData().getJoinDate())) {
                            tv_add_time.setVisibility(View.GONE);
                            tv_add.setVisibility(View.GONE);
                        } else {
                            tv_add_time.setText(TextUtil.isEmptyConvert(userMemberCardBean.getData().getJoinDate()));
                            tv_add.setVisibility(View.VISIBLE);
                        }
                        // The QR content is the member id read back through
                        // UserInfoManager.getMemberId, at 260 dp converted to pixels, with the
                        // launcher icon as the center logo.
                        Bitmap bitmap = QRCodeUtils.createQRCodeWithLogo(UserInfoManager.getMemberId(mContext), ScreenUtils.dip2px(mContext, 260), BitmapFactory.decodeResource(UserMembershipCardActivity.this.getResources(), R.mipmap.ic_launcher));
                        ByteArrayOutputStream outputStream=new ByteArrayOutputStream();
                        // Converts the bitmap to PNG bytes so Glide can load them into the image
                        // view. PNG is lossless, so the quality argument of 100 has no effect.
                        bitmap.compress(Bitmap.CompressFormat.PNG,100,outputStream);
                        byte[] bytes=outputStream.toByteArray();
                        glide.load(bytes).into(iv_qr_code);
                        // The "showUserName" broadcast is sent only after every UserInfoManager
                        // field above has been written, so receivers that read the store see the
                        // new values.
                        Intent intent=new Intent();
                        intent.setAction("showUserName");
                        sendBroadcast(intent);
                    }
                } catch (Exception e) {
                    ToastUtils.getInstance().toast("会员信息获取失败");
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                ToastUtils.getInstance().toast("系统开小差了，请稍后重试");
                if (progressDialog != null) {
                    progressDialog.dialogDismiss();
                }
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Token error: the member request is repeated without repeating the user-info
                // request.
                initData();
            }
        });
    }

    /**
     * Queries the transfer status and picks the next screen. Unlike the two profile requests, it
     * passes no headers of its own.
     */
    private void checkJoinState() {
        OkGoUtils.getInstance().Get("https://labor-portal.example/api-gateway/labor-establish/api/user/transfer/status", null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                checkUnionStateBean = GsonHelper.getInstance().convert(result, CheckUnionStateBean.class);
                if (checkUnionStateBean != null && "P00000".equals(checkUnionStateBean.getCode())) {
                    String code = checkUnionStateBean.getData().getCode();
                    // "noData" and "success" lead to the same screen, the transfer application,
                    // with the cached phone or "" when user data is missing.
                    if ("noData".equals(code)) {
                        Map<String, Object> map = new HashMap<>();
                        if (userDataBean != null && userDataBean.getData() != null) {
                            map.put("phone", TextUtil.isEmptyConvert(userDataBean.getData().getPhone()));
                        } else {
                            map.put("phone", "");
                        }
                        startAty(TransferApplyActivity.class, map);
                    } else {
                        if ("success".equals(code)) {
                            Map<String, Object> map = new HashMap<>();
                            if (userDataBean != null && userDataBean.getData() != null) {
                                map.put("phone", TextUtil.isEmptyConvert(userDataBean.getData().getPhone()));
                            } else {
                                map.put("phone", "");
                            }
                            startAty(TransferApplyActivity.class, map);
                        } else {
                            // Any other status code opens the result screen, passing the raw
                            // response JSON, tag 1 and this screen's name as "from".
                            Map<String, Object> map = new HashMap<>();
                            map.put("json", result);
                            map.put("tag", 1);
                            map.put("from", "userMembershipCard");
                            startAty(ApplyJoinOrChangeUnionResultActivity.class, map);
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                ToastUtils.getInstance().toast("系统开小差了，请稍后重试");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                checkJoinState();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_want_change_union})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The iv_back branch uses the same rule as the back key: it finishes normally, but
                // returns to MainActivity when the screen was opened with from
                // "WorkerCertification".
                if (!"WorkerCertification".equals(from)) {
                    finishAty();
                } else {
                    startAtyForTop(MainActivity.class);
                }
                break;
            case R.id.ll_want_change_union:
                // The transfer check runs only for member states "1" or "2". States "3" to "6"
                // each show their own toast, and any other value shows a generic one.
                if (!"1".equals(UserInfoManager.getMemberState(mContext)) && !"2".equals(UserInfoManager.getMemberState(mContext))) {
                    switch (UserInfoManager.getMemberState(mContext)) {
                        case "3":
                            ToastUtils.getInstance().toast("会员处于保留状态");
                            break;
                        case "4":
                            ToastUtils.getInstance().toast("会员处于转出状态");
                            break;
                        case "5":
                            ToastUtils.getInstance().toast("会员处于除名状态");
                            break;
                        case "6":
                            ToastUtils.getInstance().toast("会员处于退会状态");
                            break;
                        default:
                            ToastUtils.getInstance().toast("会员处于未知状态");
                            break;
                    }
                } else {
                    checkJoinState();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as iv_back. The method returns false for
        // every key and never calls super, so no other key gets default handling here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!"WorkerCertification".equals(from)) {
                finishAty();
            } else {
                startAtyForTop(MainActivity.class);
            }
        }
        return false;
    }
}
