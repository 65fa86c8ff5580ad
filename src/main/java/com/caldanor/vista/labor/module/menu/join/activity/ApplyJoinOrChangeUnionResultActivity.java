/*
 * Shows the outcome of a union join or transfer application as a step display, and lets the user
 * cancel a pending application or reapply after a rejection. The status comes from the "json"
 * intent extra when present; otherwise a GET goes to the initiation or transfer status endpoint,
 * chosen by the "tag" extra. Both paths fill the same views and set type to 0 for a "handling"
 * state or 1 for a "fail" state. The tv_again click handler reads type to choose between a cancel
 * confirmation dialog and opening an application screen. Back navigation either finishes or
 * returns to MainActivity, depending on the "from" extra.
 */
package com.caldanor.vista.labor.module.menu.join.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.view.dialog.NormalDialog;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.NormalBean;
import com.caldanor.vista.labor.module.main.activity.MainActivity;
import com.caldanor.vista.labor.module.menu.join.bean.CheckUnionStateNewBean;

import java.util.HashMap;
import java.util.Map;

/*
入会/转会申请结果页
 */
public class ApplyJoinOrChangeUnionResultActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_examine_1)
    TextView tvExamine1;
    @BindView(R.id.view_line_1)
    View viewLine1;
    @BindView(R.id.view_line_2)
    View viewLine2;
    @BindView(R.id.iv_examine_2)
    ImageView ivExamine2;
    @BindView(R.id.tv_examine_2)
    TextView tvExamine2;
    @BindView(R.id.view_line_4)
    View viewLine4;
    @BindView(R.id.iv_examine_3)
    ImageView ivExamine3;
    @BindView(R.id.tv_examine_3)
    TextView tvExamine3;
    @BindView(R.id.tv_examine_4)
    TextView tvExamine4;
    @BindView(R.id.tv_examine_5)
    TextView tvExamine5;
    @BindView(R.id.tv_again)
    TextView tv_again;
    /**
     * Raw status JSON from the intent; when it is null, initView asks the server for the status
     * instead.
     */
    private String json;
    private String from;
    /**
     * Status code taken from the parsed intent JSON; it is only assigned on that path, not after a
     * network fetch.
     */
    private String checkState;
    private CheckUnionStateNewBean checkUnionStateBean;
    private ProgressDialog dialog;
    /**
     * Read from the "tag" extra with default 0; 0 selects the initiation status endpoint and any
     * other value the transfer one.
     */
    private int tag = 0;
    /**
     * Filled from the request message's userCard and userName on both status paths whenever that
     * message is present.
     */
    private String inputIdCard = "";
    private String inputRealName = "";
    /**
     * 1 makes tv_again reapply and 0 makes it cancel; it starts at 1, and only a "handling" status
     * sets it to 0.
     */
    private int type = 1;
    private String inputTel = "";
    /**
     * Organisation values from the intent, forwarded into LaborMixNewActivity when a user without
     * a member id reapplies.
     */
    private String scanFrom, organId, organCode, organName, divisionCode, divisionName, joinType, unionType;
    /**
     * Area of the new company; its emptiness decides whether a member's reapply carries only the
     * phone or the full transfer data.
     */
    private String new_company_area;
    private String new_company_area_code;
    private String targetCompanyName;
    private String targetCompanyCode;
    private String targetCompanyId;
    private String transferType;

    @Override
    public int initLayout() {
        return R.layout.activity_apply_join_or_change_union_result;
    }

    @Override
    public void initView() {
        tag = getIntent().getIntExtra("tag", 0);
        json = getIntent().getStringExtra("json");
        from = getIntent().getStringExtra("from");
        // These extras are only stored here and forwarded later when the user reapplies.
        Intent intent = getIntent();
        if (intent != null) {
            scanFrom = intent.getStringExtra("scanFrom");
            organId = intent.getStringExtra("organId");
            organCode = intent.getStringExtra("organCode");
            organName = intent.getStringExtra("organName");
            divisionCode = intent.getStringExtra("divisionCode");
            divisionName = intent.getStringExtra("divisionName");
            joinType = intent.getStringExtra("joinType");
            unionType = intent.getStringExtra("unionType");
            new_company_area = getIntent().getStringExtra("company_area");
            new_company_area_code = getIntent().getStringExtra("company_area_code");
            targetCompanyName = getIntent().getStringExtra("targetCompanyName");
            targetCompanyCode = getIntent().getStringExtra("targetCompanyCode");
            targetCompanyId = getIntent().getStringExtra("targetCompanyId");
            inputTel = getIntent().getStringExtra("phone");
            transferType = getIntent().getStringExtra("transferType");
        }
        // With status JSON supplied, the screen renders without a network request; without it,
        // checkJoinState fetches and renders the status.
        if (json != null) {
            checkUnionStateBean = GsonHelper.getInstance().convert(json, CheckUnionStateNewBean.class);
            if (checkUnionStateBean != null && checkUnionStateBean.getData() != null) {
                checkState = checkUnionStateBean.getData().getCode();
                // Pending state: wait icon, gray connector, audit text, the server message in
                // tvExamine5, and a cancel button with type 0.
                if ("handling".equals(checkState)) {
                    ivExamine3.setImageResource(R.drawable.icon_union_examine_wait);
                    viewLine4.setBackgroundColor(getResources().getColor(R.color.gray_e5e5e5));
                    tvExamine3.setText(getString(R.string.is_in_audit));
                    tvExamine3.setTextColor(getResources().getColor(R.color.gray_999999));
                    // tvExamine4 is made visible here, but its text is not set on this branch.
                    tvExamine4.setVisibility(View.VISIBLE);
                    tvExamine5.setText(TextUtil.isEmptyConvert(checkUnionStateBean.getData().getMessage()));
                    tvExamine2.setText(TextUtil.isEmptyConvert(checkUnionStateBean.getData().getLaborName()) + "正在审核中");
                    tv_again.setVisibility(View.VISIBLE);
                    tv_again.setText("取消申请");
                    type = 0;
                } else if ("fail".equals(checkState)) {//不通过，显示不通过原因
                    ivExamine3.setImageResource(R.drawable.icon_union_examine_no);
                    viewLine4.setBackgroundColor(getResources().getColor(R.color.red_f13232));
                    tvExamine3.setText(getString(R.string.union_examine_fail));
                    tvExamine3.setTextColor(getResources().getColor(R.color.black_141414));
                    tvExamine4.setVisibility(View.VISIBLE);
                    tvExamine4.setText(TextUtil.isEmptyConvert(checkUnionStateBean.getData().getMessage()));
                    // In the fail case the labor name comes from requestMessage, which may be
                    // null, in which case an empty name is shown.
                    tvExamine2.setText(TextUtil.isEmptyConvert(checkUnionStateBean.getData().getRequestMessage() != null ? checkUnionStateBean.getData().getRequestMessage().getLaborName() : null) + "正在审核中");
                    tv_again.setVisibility(View.VISIBLE);
                    tv_again.setText("重新申请");
                    type = 1;
                }
                // The request message is read for every status; a status other than "handling" or
                // "fail" changes no views and shows no toast on this path.
                CheckUnionStateNewBean.DataBean.RequestMessageBean requestMessage = checkUnionStateBean.getData().getRequestMessage();
                if (requestMessage != null) {
                    inputIdCard = requestMessage.getUserCard();
                    inputRealName = requestMessage.getUserName();
                }
            }
        } else {
            checkJoinState();
        }
    }

    private void checkJoinState() {
        String requesUrl = "";
        // Which status endpoint is queried depends only on tag, not on the stored member state
        // that cancelApply uses.
        if (tag == 0) {
            requesUrl = "https://union-api.example/api-gateway/labor-establish/api/user/initiation/status";
        } else {
            requesUrl = "https://union-api.example/api-gateway/labor-establish/api/user/transfer/status";
        }
        OkGoUtils.getInstance().Get(requesUrl, null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                // The progress dialog is created on load, and each of onSuccess, onError,
                // onErrorNet and onErrorToken dismisses it if it exists.
                dialog = new ProgressDialog(mContext);
                dialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // The server response replaces checkUnionStateBean, so later reads see the fetched
                // status, not any intent JSON.
                checkUnionStateBean = GsonHelper.getInstance().convert(result, CheckUnionStateNewBean.class);

                // Only a parsed response whose code equals "P00000" updates the screen; any other
                // code, or a body that fails to parse, leaves the views as laid out with no
                // message.
                if (checkUnionStateBean != null && "P00000".equals(checkUnionStateBean.getCode())) {
                    String state = checkUnionStateBean.getData().getCode();
                    if ("handling".equals(state)) {
                        ivExamine3.setImageResource(R.drawable.icon_union_examine_wait);
                        viewLine4.setBackgroundColor(getResources().getColor(R.color.gray_e5e5e5));
                        tvExamine3.setText(getString(R.string.is_in_audit));

                        tvExamine4.setVisibility(View.VISIBLE);
                        tvExamine5.setText(TextUtil.isEmptyConvert(checkUnionStateBean.getData().getMessage()));
                        tvExamine2.setText(TextUtil.isEmptyConvert(checkUnionStateBean.getData().getLaborName()) + "正在审核中");
                        tv_again.setVisibility(View.VISIBLE);
                        tv_again.setText("取消申请");
                        type = 0;
                    } else if ("fail".equals(state)) {//不通过，显示不通过原因
                        ivExamine3.setImageResource(R.drawable.icon_union_examine_no);
                        viewLine4.setBackgroundColor(getResources().getColor(R.color.red_f13232));
                        tvExamine3.setText(getString(R.string.union_examine_fail));
                        tvExamine4.setVisibility(View.VISIBLE);
                        tvExamine4.setText(TextUtil.isEmptyConvert(checkUnionStateBean.getData().getMessage()));
                        tvExamine2.setText(TextUtil.isEmptyConvert(checkUnionStateBean.getData().getRequestMessage() != null ? checkUnionStateBean.getData().getRequestMessage().getLaborName() : null) + "正在审核中");
                        tv_again.setVisibility(View.VISIBLE);
                        tv_again.setText("重新申请");
                        type = 1;
                    } else {
                        ToastUtils.getInstance().toast(checkUnionStateBean.getMsg());
                    }
                    // As in initView, the ID card and real name are captured whatever the status
                    // was.
                    CheckUnionStateNewBean.DataBean.RequestMessageBean requestMessage = checkUnionStateBean.getData().getRequestMessage();
                    if (requestMessage != null) {
                        inputIdCard = requestMessage.getUserCard();
                        inputRealName = requestMessage.getUserName();
                    }
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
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
                // A token error re-issues the same status request, so each token failure starts
                // one more fetch and one more progress dialog.
                checkJoinState();
            }
        });
    }

    /**
     * Both the back icon and tv_again are routed here by the view binding class.
     */
    @OnClick({R.id.iv_back, R.id.tv_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // These five "from" values finish this screen; any other value, including null,
                // brings MainActivity to the top instead.
                if ("userMembershipCard".equals(from) || "myFragment".equals(from) || "mainMenuFragment".equals(from) || "userPersonalData".equals(from) || "htmlBack".equals(from)) {
                    finishAty();
                } else {
                    startAtyForTop(MainActivity.class);
                }
                break;
            case R.id.tv_again:
                // Reapply branch, reached when the status was "fail" or was never set to
                // "handling".
                if (type == 1) {//重新申请
                    // An empty member id means the user is not yet a member, so a fresh join
                    // starts with scanFrom "2" and the organisation data received by this screen.
                    if (TextUtil.isEmpty(UserInfoManager.getMemberId(mContext))) {// 非工会会员扫码入会
                        Map map = new HashMap();
                        map.put("tag", 0);
                        map.put("scanFrom", "2");
                        map.put("organId", organId);
                        map.put("organCode", organCode);
                        map.put("organName", organName);
                        map.put("divisionCode", divisionCode);
                        map.put("divisionName", divisionName);
                        map.put("joinType", joinType);
                        map.put("unionType", unionType);
                        startAty(LaborMixNewActivity.class, map);
                    } else {//已加入工会，重新申请
                        // Member states "1" and "2" lead to a transfer flow; any other state
                        // restarts the plain join flow with only tag 0.
                        if ("1".equals(UserInfoManager.getMemberState(mContext)) || "2".equals(UserInfoManager.getMemberState(mContext))) {
                            // Without a new company area, the transfer form opens with just the
                            // user's phone.
                            if (TextUtils.isEmpty(new_company_area)) {
                                Log.e("admin", "onViewClicked: ===1111");
                                String phone = UserInfoManager.getUserPhone(mContext);
                                Map<String, Object> map = new HashMap<>();
                                map.put("phone", phone);
                                startAty(TransferApplyActivity.class, map);
                            } else {//转会
                                Map<String, Object> map = new HashMap<>();
                                // For unionType "B0", the transfer data plus unionType go to
                                // TransferApplyActivity; otherwise the same data plus the user's
                                // phone go to ApplyChangeUnionActivity.
                                if ("B0".equals(unionType)) {
                                    map.put("company_area", new_company_area);
                                    map.put("company_area_code", new_company_area_code);
                                    map.put("targetCompanyName", targetCompanyName);
                                    map.put("targetCompanyCode", targetCompanyCode);
                                    map.put("targetCompanyId", targetCompanyId);
                                    map.put("transferType", transferType);
                                    map.put("unionType", unionType);
                                    startAty(TransferApplyActivity.class, map);
                                } else {
                                    map.put("company_area", new_company_area);
                                    map.put("company_area_code", new_company_area_code);
                                    map.put("targetCompanyName", targetCompanyName);
                                    map.put("targetCompanyCode", targetCompanyCode);
                                    map.put("targetCompanyId", targetCompanyId);
                                    map.put("transferType", transferType);
                                    map.put("phone", UserInfoManager.getUserPhone(mContext));
                                    startAty(ApplyChangeUnionActivity.class, map);
                                }
                            }
                        } else {
                            Map map = new HashMap();
                            map.put("tag", 0);
                            startAty(LaborMixNewActivity.class, map);
                        }
                    }

                } else {
                    //取消申请
                    NormalDialog.Builder builder = new NormalDialog.Builder(mContext);
                    builder.setTitle("是否确认取消申请", true);
                    builder.setConfirmButton("确定", R.color.red_f13232, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            cancelApply();
                        }
                    });
                    builder.setCancelButton("取消", R.color.black_141414, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setCancle(true);
                    builder.create().show();
                }
                break;
        }
    }

    private void cancelApply() {
        String request_url = "";
        // The withdraw endpoint is chosen by member state: states other than "1" and "2" withdraw
        // an initiation, and those two withdraw a transfer.
        if (!"1".equals(UserInfoManager.getMemberState(mContext)) && !"2".equals(UserInfoManager.getMemberState(mContext))) {
            request_url = "https://union-api.example/api-gateway/labor-establish/api/user/initiation/back";
        } else {
            request_url = "https://union-api.example/api-gateway/labor-establish/api/user/transfer/back";
        }

        // No progress dialog is shown for this request.
        OkGoUtils.getInstance().POST(request_url, null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBean bean = GsonHelper.getInstance().convert(result, NormalBean.class);
                // On code "P00000" the message is toasted, result code 1099 is set, and the screen
                // finishes; another code only toasts, and an unparsable body does nothing.
                if (bean != null && "P00000".equals(bean.getCode())) {
                    ToastUtils.getInstance().toast(bean.getMsg());
                    setResult(1099);
                    finishAty();
                } else if (bean != null) {
                    ToastUtils.getInstance().toast(bean.getMsg());
                }
            }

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
                // On a token error the withdraw request is posted again, with no limit on repeats.
                cancelApply();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, applying the same "from" routing as the back icon.
        if ("userMembershipCard".equals(from) || "myFragment".equals(from) || "mainMenuFragment".equals(from) || "userPersonalData".equals(from) || "htmlBack".equals(from)) {
            finishAty();
        } else {
            startAtyForTop(MainActivity.class);
        }

    }

}
