/*
 * Builds a union transfer application from the extras it was started with, shows it for
 * confirmation, and on submit posts it as JSON, then opens the result screen. initView copies the
 * extras into fields and fills the read-only rows. submitTransfer sends those same fields plus the
 * stored full name. The submit button's clickable flag is the only guard against sending twice. It
 * is cleared on every attempt and set again only when validation fails, the reply is not a
 * success, a request error occurs, or the result screen comes back with code 1099.
 */
package com.caldanor.vista.labor.module.menu.join.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.NormalBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 转会申请：确认转入的工会后提交，提交成功进入转会审核进度
 * 参数：company_area、company_area_code 转入地区，targetCompanyName、targetCompanyCode、targetCompanyId 转入工会，
 * companyFillName 工作单位全称，phone 手机号，transferType 转会方式
 */
public class ApplyChangeUnionActivity extends BaseActivity {

    /**
     * Disabled for the whole time a request is running, and left disabled after a success. Every
     * failure branch and onActivityResult turn it back on.
     */
    private TextView tvSubmit;
    /**
     * Created once in initView. onLoading shows it, and every callback except onErrorToken
     * dismisses it.
     */
    private ProgressDialog dialog;

    /**
     * All eight are copied from the launching Intent in initView and never reassigned. A missing
     * extra leaves the field null, and that null is still put into the request map as it is.
     */
    private String companyArea;
    private String companyAreaCode;
    private String targetCompanyName;
    private String targetCompanyCode;
    private String targetCompanyId;
    private String companyFillName;
    private String phone;
    private String transferType;

    @Override
    public int initLayout() {
        return R.layout.activity_apply_change_union;
    }

    @Override
    public void initView() {
        dialog = new ProgressDialog(mContext);
        companyArea = getIntent().getStringExtra("company_area");
        companyAreaCode = getIntent().getStringExtra("company_area_code");
        targetCompanyName = getIntent().getStringExtra("targetCompanyName");
        targetCompanyCode = getIntent().getStringExtra("targetCompanyCode");
        targetCompanyId = getIntent().getStringExtra("targetCompanyId");
        companyFillName = getIntent().getStringExtra("companyFillName");
        phone = getIntent().getStringExtra("phone");
        transferType = getIntent().getStringExtra("transferType");

        ((TextView) findViewById(R.id.tv_title)).setText(R.string.change_union_apply);
        ((TextView) findViewById(R.id.tv_name)).setText(TextUtil.isEmptyConvert(UserInfoManager.getFullName(mContext)));
        ((TextView) findViewById(R.id.tv_old_union)).setText(TextUtil.isEmptyConvert(UserInfoManager.getLaborName(mContext)));
        ((TextView) findViewById(R.id.tv_new_area)).setText(TextUtil.isEmptyConvert(companyArea));
        ((TextView) findViewById(R.id.tv_new_union)).setText(TextUtil.isEmptyConvert(targetCompanyName));
        ((TextView) findViewById(R.id.tv_phone)).setText(TextUtil.isEmptyConvert(phone));
        //填写了工作单位全称时显示
        if (TextUtil.isEmpty(companyFillName)) {
            // With no work-unit name the whole row is hidden. Otherwise the raw name is shown
            // without the isEmptyConvert placeholder used for the other rows.
            findViewById(R.id.rl_fill_name).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.tv_fill_name)).setText(companyFillName);
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finishAty());
        tvSubmit = findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(v -> submitTransfer());
    }

    /**
     * 提交转会申请
     */
    private void submitTransfer() {
        // Cleared before validation so a second tap during the request does nothing. Every early
        // exit below has to restore it, or the button stays dead.
        tvSubmit.setClickable(false);
        // The request stops only when both id and code are empty. For example, a null id with code
        // "A1" still submits.
        if (TextUtil.isEmpty(targetCompanyId) && TextUtil.isEmpty(targetCompanyCode)) {
            ToastUtils.getInstance().toast("请选择转入的工会");
            tvSubmit.setClickable(true);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The name is read from UserInfoManager at submit time, not taken from an extra.
        params.put("userName", UserInfoManager.getFullName(mContext));
        params.put("phone", phone);
        params.put("divisionCode", companyAreaCode);
        params.put("divisionName", companyArea);
        params.put("laborId", targetCompanyId);
        params.put("laborCode", targetCompanyCode);
        params.put("laborName", targetCompanyName);
        params.put("companyName", companyFillName);
        params.put("transferType", transferType);
        OkGoUtils.getInstance().UpJson("https://union-portal.example/api-gateway/labor-establish/api/user/transfer/tran", params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                dialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                dialog.dialogDismiss();
                NormalBean bean = GsonHelper.getInstance().convert(result, NormalBean.class);
                // Success means the body parsed and its code is exactly "P00000". A null parse
                // result or any other code goes to the else branch.
                if (bean != null && "P00000".equals(bean.getCode())) {
                    // Sends action "showUserName" with showUser set to true, so any registered
                    // receiver can react to the new application. The button stays disabled on this
                    // path.
                    Intent intent = new Intent();
                    intent.setAction("showUserName");
                    intent.putExtra("showUser", true);
                    sendBroadcast(intent);
                    Map<String, Object> map = new HashMap<>();
                    map.put("tag", 1);
                    map.put("from", "applyChangeUnion");
                    //审核页取消申请时返回1099，可再次提交
                    startAtyForResult(ApplyJoinOrChangeUnionResultActivity.class, map, 1099);
                } else {
                    // Shows the server's msg when the body parsed, otherwise a generic retry
                    // message.
                    ToastUtils.getInstance().toast(bean != null ? bean.getMsg() : "系统开小差了，请稍后重试");
                    tvSubmit.setClickable(true);
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                dialog.dialogDismiss();
                ToastUtils.getInstance().toast("系统开小差了，请稍后重试");
                tvSubmit.setClickable(true);
            }

            @Override
            public void onErrorNet() {
                // Unlike onError, this method shows no toast itself. It only dismisses the dialog
                // and re-enables the button.
                super.onErrorNet();
                dialog.dialogDismiss();
                tvSubmit.setClickable(true);
            }

            @Override
            public void onErrorToken() {
                // A token error starts the whole submission again by calling submitTransfer. The
                // dialog is not dismissed here, and the button is only restored by the callbacks
                // of the repeated call. Each further token error triggers yet another full call.
                super.onErrorToken();
                submitTransfer();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The button is re-enabled only when the screen started with request 1099 returns result
        // 1099. Any other result leaves it disabled.
        if (requestCode == 1099 && resultCode == 1099) {
            tvSubmit.setClickable(true);
        }
    }
}
