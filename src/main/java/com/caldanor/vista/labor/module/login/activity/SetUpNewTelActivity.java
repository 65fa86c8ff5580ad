/*
 * Lets a signed-in user move the account to a new phone number in two steps: request an SMS code
 * for the new number, then submit the number and the code. Requesting a code first asks the server
 * whether the number is free. Only on code S21007 does it send the SMS, after which the shared
 * countdown keeps the button disabled for 60 seconds. Submitting sends both values, and on P00000
 * it stores the new number locally and returns to the account-and-security screen. Every request
 * carries the user token and uuid from userHeaders. The countdown timer is the only state kept
 * between calls.
 */
package com.caldanor.vista.labor.module.login.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldanor.vista.labor.R;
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
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.NormalBean;
import com.caldanor.vista.labor.module.login.bean.SendMessageBean;
import com.caldanor.vista.labor.module.login.utils.LoginUtils;
import com.caldanor.vista.labor.module.user.activity.AccountAndSecurityActivity;
import com.caldanor.vista.labor.module.user.bean.CheckPhoneOnlyBean;
import com.lzy.okgo.model.HttpHeaders;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改手机号   设置新手机号（原密码已在ChangeTelActivity校验）
 */
public class SetUpNewTelActivity extends BaseActivity implements View.OnClickListener {

    private EditText ed_reg_username;
    private EditText ed_code;
    private TextView tv_get_reg_code;
    /**
     * Set only after a code has been sent; onDestroy cancels it so its ticks stop updating the
     * button.
     */
    private CountDownTimer countDownTimer;

    @Override
    public int initLayout() {
        return R.layout.activity_user_bind_phone;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("更换手机号");
        ed_reg_username = findViewById(R.id.ed_reg_username);
        ed_code = findViewById(R.id.ed_code);
        tv_get_reg_code = findViewById(R.id.tv_get_reg_code);
        ((TextView) findViewById(R.id.tv_do_bind)).setText("确定");
        ed_reg_username.setHint("请输入新手机号");
        ed_reg_username.setInputType(InputType.TYPE_CLASS_PHONE);
        // Input is capped at 11 characters for the number and, two lines below, 6 for the code.
        Utils.setEditTextMaxLength(ed_reg_username, 11);
        ed_code.setInputType(InputType.TYPE_CLASS_NUMBER);
        Utils.setEditTextMaxLength(ed_code, 6);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_get_reg_code.setOnClickListener(this);
        findViewById(R.id.tv_do_bind).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_get_reg_code:
                // The same validation guards both buttons, so a number that fails checkTelPhone
                // never reaches the server.
                if (checkTelPhone()) {
                    getCheckPhoneOnly();
                } else {
                    ToastUtils.getInstance().toast("请检查输入手机号是否正确");
                }
                break;
            case R.id.tv_do_bind:
                // The keyboard is hidden first, whatever the validation outcome.
                KeyBoardUtils.hideSoftKeyBoard(this);
                if (!checkTelPhone()) {
                    ToastUtils.getInstance().toast("请检查输入手机号是否正确");
                } else if (TextUtil.isEmpty(ed_code.getText().toString().trim())) {
                    ToastUtils.getInstance().toast("请输入验证码");
                } else {
                    changePhone();
                }
                break;
        }
    }

    /**
     * New headers are built on every call, so a retry reads whatever token is stored at that
     * moment.
     */
    private HttpHeaders userHeaders() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(mContext));
        headers.put("uuid", Utils.getUUID());
        return headers;
    }

    /**
     * 新手机号未被使用(S21007)才发送验证码
     */
    private void getCheckPhoneOnly() {
        // Disabled up front so a second tap cannot start a parallel check. Every failure path
        // below re-enables it, while on success the countdown takes over.
        tv_get_reg_code.setEnabled(false);
        Map<String, Object> map = new HashMap<>();
        map.put("phone", ed_reg_username.getText().toString().trim());
        OkGoUtils.getInstance().UserGet(ApiManager.USER_CHECK_PHONE_REG, userHeaders(), map, "v1", new OnResultListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                CheckPhoneOnlyBean checkPhoneOnlyBean = GsonHelper.getInstance().convert(result, CheckPhoneOnlyBean.class);
                // Example: code S21007 leads to sendMessage. Any other code toasts the server msg
                // and re-enables the button. A result that does not parse toasts nothing but still
                // re-enables it.
                if (checkPhoneOnlyBean != null && "S21007".equals(checkPhoneOnlyBean.getCode())) {
                    sendMessage();
                } else {
                    if (checkPhoneOnlyBean != null) {
                        ToastUtils.getInstance().toast(TextUtil.isEmptyConvert(checkPhoneOnlyBean.getMsg()));
                    }
                    tv_get_reg_code.setEnabled(true);
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                tv_get_reg_code.setEnabled(true);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                ToastUtils.getInstance().toast(getString(R.string.net_error));
                tv_get_reg_code.setEnabled(true);
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // On a token error the whole check runs again, and the button stays disabled
                // meanwhile.
                getCheckPhoneOnly();
            }
        });
    }

    private void sendMessage() {
        // A null captcha means no captcha parameter is sent, and the user token is passed as the
        // authorization.
        LoginUtils.getInstance().sendSmsCode(ed_reg_username.getText().toString().trim(), null, UserInfoManager.getUserToken(mContext), new OnResultListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                SendMessageBean sendMessageBean = GsonHelper.getInstance().convert(result, SendMessageBean.class);
                if (sendMessageBean != null && "P00000".equals(sendMessageBean.getCode())) {
                    ToastUtils.getInstance().toast("验证码发送成功");
                    // The returned timer is kept so onDestroy can cancel it; the countdown
                    // re-enables the button when it ends.
                    countDownTimer = LoginUtils.getInstance().startCountDown(tv_get_reg_code);
                } else {
                    if (sendMessageBean != null) {
                        ToastUtils.getInstance().toast(TextUtil.isEmptyConvert(sendMessageBean.getMsg()));
                    } else {
                        ToastUtils.getInstance().toast("验证码发送失败");
                    }
                    tv_get_reg_code.setEnabled(true);
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                tv_get_reg_code.setEnabled(true);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                ToastUtils.getInstance().toast(getString(R.string.net_error));
                tv_get_reg_code.setEnabled(true);
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                sendMessage();
            }
        });
    }

    /**
     * 更换手机号，成功后回到账号与安全并显示新手机号
     */
    private void changePhone() {
        // Kept final so the success callback saves exactly the number that was submitted, even if
        // the field changes before the reply arrives.
        final String phone = ed_reg_username.getText().toString().trim();
        HttpHeaders headers = userHeaders();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        // The number and the code travel in the query string, and the body argument is null.
        OkGoUtils.getInstance().UserPostJson(ApiManager.USER_CHANGE_PHONE + "?phone=" + phone
                + "&verification_code=" + ed_code.getText().toString().trim(), headers, null, "v1", null, new OnResultListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBean normalBean = GsonHelper.getInstance().convert(result, NormalBean.class);
                if (normalBean != null && "P00000".equals(normalBean.getCode())) {
                    ToastUtils.getInstance().toast("手机号修改成功");
                    UserInfoManager.setUserPhone(mContext, phone);
                    // CLEAR_TOP brings an existing AccountAndSecurityActivity forward and finishes
                    // the activities above it in the task.
                    startActivity(new Intent(mContext, AccountAndSecurityActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finishAty();
                } else if (normalBean != null) {
                    // A non-success code toasts the server msg; a result that does not parse shows
                    // nothing.
                    ToastUtils.getInstance().toast(normalBean.getMsg());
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
                // A token error repeats the change, which reads both fields again.
                changePhone();
            }
        });
    }

    private boolean checkTelPhone() {
        // Emoji are stripped before the emptiness and format checks.
        String phone = EmojiFilterUtils.filterEmoji(ed_reg_username.getText().toString().trim());
        return !TextUtil.isEmpty(phone) && Utils.checkPhoneNum(phone);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no code was ever sent.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
