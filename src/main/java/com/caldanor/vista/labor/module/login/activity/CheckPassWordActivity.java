/*
 * Changes the login password in two steps on one screen. The first tap on tv_btn sends the old
 * password for verification. On success, isChecked flips, the old-password group is hidden and the
 * new-password group is shown. Later taps validate the new password, check its strength with
 * UacUtils, and then post the change. oldPassword and newPassword are stored in fields so the
 * final request can send both. The intent's type sets the tip text and, for 6, removes both ways
 * back; a successful change clears the login data and opens LoginActivity.
 */
package com.caldanor.vista.labor.module.login.activity;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.common.method.uac.UacUtils;
import com.caldanor.vista.labor.core.http.ApiManager;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.EmojiFilterUtils;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.KeyBoardUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.common.bean.EbMessage;
import com.caldanor.vista.labor.module.login.bean.CheckOldPasswordBean;
import com.caldanor.vista.labor.module.login.bean.CheckPasswordStrength;
import com.caldanor.vista.labor.module.login.bean.SendMessageBean;
import com.caldanor.vista.labor.module.login.utils.LoginUtils;
import com.lzy.okgo.model.HttpHeaders;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码：先校验原密码，再设置新密码
 * type 2：密码安全性较弱，建议修改；type 6：初始密码或密码已过期，必须修改（不能返回）
 */
public class CheckPassWordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Views are looked up with findViewById in initView, so they are null until initView runs.
     */
    private TextView tv_tips;
    private LinearLayout ll_check;
    private LinearLayout ll_new;
    private EditText ed_old_password;
    private EditText ed_new_password;
    private EditText ed_confirm_password;
    private TextView tv_btn;

    private int type;
    //原密码校验通过
    private boolean isChecked = false;
    /**
     * Kept from the first step and sent again together with the new password in changePassword.
     */
    private String oldPassword;
    private String newPassword;
    private ProgressDialog dialog;

    @Override
    public int initLayout() {
        return R.layout.activity_check_password;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("修改密码");
        tv_tips = findViewById(R.id.tv_tips);
        ll_check = findViewById(R.id.ll_check);
        ll_new = findViewById(R.id.ll_new);
        ed_old_password = findViewById(R.id.ed_old_password);
        ed_new_password = findViewById(R.id.ed_new_password);
        ed_confirm_password = findViewById(R.id.ed_confirm_password);
        tv_btn = findViewById(R.id.tv_btn);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_btn.setOnClickListener(this);

        // A missing type defaults to 0, which hides the tip and keeps the back button.
        type = getIntent().getIntExtra("type", 0);
        if (type == 6) {
            tv_tips.setVisibility(View.VISIBLE);
            tv_tips.setText("您当前的登录密码为初始密码或已过期，请修改密码后使用");
            // Hiding the back icon closes the toolbar route back; onBackPressed blocks the system
            // back key.
            findViewById(R.id.iv_back).setVisibility(View.GONE);
        } else if (type == 2) {
            tv_tips.setVisibility(View.VISIBLE);
            tv_tips.setText("您当前的登录密码安全性较弱，建议修改密码");
        } else {
            tv_tips.setVisibility(View.GONE);
        }
        // All three fields are masked, but only the new-password fields are capped at 16
        // characters; the old one has no cap.
        ed_old_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        ed_new_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        ed_confirm_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Utils.setEditTextMaxLength(ed_new_password, 16);
        Utils.setEditTextMaxLength(ed_confirm_password, 16);
        // Every launch starts on the verification step, with the button labelled as next.
        ll_check.setVisibility(View.VISIBLE);
        ll_new.setVisibility(View.GONE);
        tv_btn.setText("下一步");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_btn:
                KeyBoardUtils.hideSoftKeyBoard(this);
                if (isChecked) {
                    setNewPassword();
                } else {
                    // The old password is taken untrimmed, so leading or trailing spaces are part
                    // of what is verified, unlike the trimmed new passwords.
                    oldPassword = ed_old_password.getText().toString();
                    if (TextUtil.isEmpty(oldPassword)) {
                        ToastUtils.getInstance().toast("请输入原密码");
                        return;
                    }
                    checkOldPassword();
                }
                break;
        }
    }

    /**
     * 必须修改密码时不能返回
     */
    @Override
    public void onBackPressed() {
        // For type 6 the back key only shows a toast and the page stays open.
        if (type == 6) {
            ToastUtils.getInstance().toast("请先修改密码");
            return;
        }
        super.onBackPressed();
    }

    /**
     * 校验原密码
     */
    private void checkOldPassword() {
        // Sends the user token and a device uuid as headers, with the old password as a request
        // parameter.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(mContext));
        headers.put("uuid", Utils.getUUID());
        Map<String, Object> params = new HashMap<>();
        params.put("oldPassword", oldPassword);
        OkGoUtils.getInstance().UserGet(ApiManager.CHECK_OLD_PASSWORD, headers, params, "v1", new OnResultListener() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                CheckOldPasswordBean checkOldPasswordBean = GsonHelper.getInstance().convert(data, CheckOldPasswordBean.class);
                // Any response without the success code, including one that cannot be parsed, is
                // reported as a wrong password and keeps the first step.
                if (checkOldPasswordBean != null && "P00000".equals(checkOldPasswordBean.getCode())) {
                    isChecked = true;
                    ll_check.setVisibility(View.GONE);
                    ll_new.setVisibility(View.VISIBLE);
                    tv_btn.setText("提交");
                } else {
                    ToastUtils.getInstance().toast("输入原密码错误");
                }
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                ToastUtils.getInstance().toast(getString(R.string.net_error));
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Retries after the base token handling, using the same stored oldPassword.
                checkOldPassword();
            }
        });
    }

    /**
     * 新密码：两次一致、至少6位、不含表情，校验强度后提交
     */
    private void setNewPassword() {
        // Checks run in the order emoji, empty, match, length. For example, "abc12" typed twice
        // fails only at the 6-character minimum, while "abc123" against "abc124" fails at the
        // mismatch.
        String password1 = ed_new_password.getText().toString().trim();
        String password2 = ed_confirm_password.getText().toString().trim();
        if (EmojiFilterUtils.hasEmoji(password1) || EmojiFilterUtils.hasEmoji(password2)) {
            ToastUtils.getInstance().toast("请不要输入表情符号");
            return;
        }
        if (TextUtil.isEmpty(password1)) {
            ToastUtils.getInstance().toast("请输入新密码");
            return;
        }
        if (!password1.equals(password2)) {
            ToastUtils.getInstance().toast("两次输入的密码不一致");
            return;
        }
        if (password1.length() < 6) {
            ToastUtils.getInstance().toast("请输入最少6位密码");
            return;
        }
        // Stored before the strength request, so changePassword, which is called from its
        // callback, can read it.
        newPassword = password1;
        UacUtils.getInstance().getPasswordStrength(new OnResultListener() {
            @Override
            public void onSuccess(String results) {
                super.onSuccess(results);
                CheckPasswordStrength bean = GsonHelper.getInstance().convert(results, CheckPasswordStrength.class);
                // A null parse result does nothing, leaving the user on the form without a
                // message.
                if (bean != null && "P00000".equals(bean.getCode())) {
                    changePassword();
                } else if (bean != null) {
                    ToastUtils.getInstance().toast(bean.getMsg());
                }
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                ToastUtils.getInstance().toast(getString(R.string.net_error));
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // The retry re-reads and re-validates both fields, so any edits made in the
                // meantime are used.
                setNewPassword();
            }
        }, newPassword);
    }

    /**
     * 修改密码，成功后重新登录
     */
    private void changePassword() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(mContext));
        // The headers mark the body as JSON. The params are turned into a JSON string by
        // Utils.mapToJson and passed as the body, with null query parameters.
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        Map<String, Object> params = new HashMap<>();
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);
        OkGoUtils.getInstance().UserPostJson(ApiManager.CHANGE_PASSWORD, headers, null, "v1", Utils.mapToJson(params), new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                // A new dialog is created for each attempt, and dismissDialog only reaches the
                // latest one.
                dialog = new ProgressDialog(mContext);
                dialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess(String results) {
                super.onSuccess(results);
                dismissDialog();
                SendMessageBean bean = GsonHelper.getInstance().convert(results, SendMessageBean.class);
                if (bean != null && "P00000".equals(bean.getCode())) {
                    ToastUtils.getInstance().toast("密码修改成功，请重新登录");
                    // Login info is cleared before the event is posted and LoginActivity starts,
                    // so the next screen begins logged out.
                    LoginUtils.getInstance().clearLoginInfo(mContext);
                    //关闭账号与安全等页面
                    EventBus.getDefault().post(new EbMessage("30501", null));
                    startAty(LoginActivity.class);
                    finishAty();
                } else if (bean != null) {
                    ToastUtils.getInstance().toast(bean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                dismissDialog();
                ToastUtils.getInstance().toast("密码修改失败");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                dismissDialog();
                ToastUtils.getInstance().toast(getString(R.string.net_error));
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // The dialog is dismissed before the retry, because the retry's onLoading opens
                // another one.
                dismissDialog();
                changePassword();
            }
        });
    }

    private void dismissDialog() {
        // Does nothing when no request has shown a dialog yet.
        if (dialog != null) {
            dialog.dialogDismiss();
        }
    }
}
