/*
 * Phone plus SMS-code screen shared by two flows, chosen by the "type" extra read in initView.
 * Both flows use sendMessage to request a code and start the resend countdown. submit then either
 * signs in with grant_type "sms" or, in forget mode, passes the phone and code to
 * ResetPassWordForForgetActivity. checkTelPhone gates both the send button and submit, and the
 * countdown timer from LoginUtils is kept so onDestroy can cancel it.
 */
package com.caldanor.vista.labor.module.login.activity;

import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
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
import com.caldanor.vista.labor.module.login.bean.SendMessageBean;
import com.caldanor.vista.labor.module.login.utils.LoginUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号+短信验证码：验证码登录(type=login)、忘记密码(type=forget)
 */
public class LoginPhoneActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_btn)
    TextView tv_btn;
    @BindView(R.id.tv_get_check_code)
    TextView tv_get_check_code;
    @BindView(R.id.ed_input)
    EditText ed_input;
    @BindView(R.id.ed_input_2)
    EditText ed_input_2;

    //是否为忘记密码
    private boolean isForget;
    private CountDownTimer countDownTimer;
    private ProgressDialog dialog;

    @Override
    public int initLayout() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initView() {
        // Only the exact value "forget" selects the forget flow. "login", any other value or a
        // missing extra all give SMS login.
        isForget = "forget".equals(getIntent().getStringExtra("type"));
        if (isForget) {
            tv_name.setText("忘记密码");
            tv_btn.setText("下一步");
        } else {
            tv_name.setText("验证码登录");
            tv_btn.setText("登录");
        }
        // The layout is shared, so hints, input types and limits are set here: 11 characters for
        // the phone and 6 for the code.
        ed_input.setHint("请输入手机号");
        ed_input.setInputType(InputType.TYPE_CLASS_PHONE);
        Utils.setEditTextMaxLength(ed_input, 11);
        ed_input_2.setHint("请输入验证码");
        ed_input_2.setInputType(InputType.TYPE_CLASS_NUMBER);
        Utils.setEditTextMaxLength(ed_input_2, 6);
    }

    @OnClick({R.id.tv_btn, R.id.tv_get_check_code, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_get_check_code:
                if (checkTelPhone()) {
                    sendMessage();
                } else {
                    ToastUtils.getInstance().toast("请检查输入手机号是否正确");
                }
                break;
            case R.id.tv_btn:
                KeyBoardUtils.hideSoftKeyBoard(this);
                submit();
                break;
        }
    }

    private void submit() {
        // The phone is checked again on submit because the field may have changed after a code was
        // sent.
        if (!checkTelPhone()) {
            ToastUtils.getInstance().toast("请检查输入手机号是否正确");
            return;
        }
        String code = ed_input_2.getText().toString().trim();
        if (TextUtil.isEmpty(code)) {
            ToastUtils.getInstance().toast("请输入验证码");
            return;
        }
        String phone = ed_input.getText().toString().trim();
        if (isForget) {
            //忘记密码：去设置新密码
            Map<String, Object> map = new HashMap<>();
            map.put("phone", phone);
            map.put("verification_code", code);
            startAty(ResetPassWordForForgetActivity.class, map);
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("grant_type", "sms");
            params.put("phone", phone);
            params.put("verification_code", code);
            LoginUtils.getInstance().login(params, new LoginUtils.OnLoginListener() {
                @Override
                public void onLoading() {
                    dialog = new ProgressDialog(mContext);
                    dialog.show(mContext, null, true, null);
                }

                @Override
                public void onSuccess() {
                    dismissDialog();
                    ToastUtils.getInstance().toast("登录成功");
                    finishAty();
                }

                @Override
                public void onFail(String msg) {
                    dismissDialog();
                    ToastUtils.getInstance().toast(msg);
                }

                @Override
                public void onErrorNet() {
                    dismissDialog();
                    ToastUtils.getInstance().toast(getString(R.string.net_error));
                }
            });
        }
    }

    /**
     * 发送短信验证码，成功后开始60秒倒计时
     */
    private void sendMessage() {
        // Disabled before the request so repeated taps cannot send several codes. Every failure
        // path below turns it back on; on success it stays off and the countdown takes over.
        tv_get_check_code.setEnabled(false);
        String phone = ed_input.getText().toString().trim();
        // No captcha is passed here, unlike in registration, and the visitor token is sent.
        LoginUtils.getInstance().sendSmsCode(phone, null, UserInfoManager.getVisitToken(mContext), new OnResultListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                SendMessageBean sendMessageBean = GsonHelper.getInstance().convert(result, SendMessageBean.class);
                if (sendMessageBean != null && "P00000".equals(sendMessageBean.getCode())) {
                    ToastUtils.getInstance().toast("验证码发送成功");
                    // The returned timer is stored so onDestroy can cancel it.
                    countDownTimer = LoginUtils.getInstance().startCountDown(tv_get_check_code);
                } else {
                    // A parsed refusal shows the server's message and an unparsable response shows
                    // a generic one; either way the button is enabled again.
                    if (sendMessageBean != null) {
                        ToastUtils.getInstance().toast(TextUtil.isEmptyConvert(sendMessageBean.getMsg()));
                    } else {
                        ToastUtils.getInstance().toast("验证码发送失败");
                    }
                    tv_get_check_code.setEnabled(true);
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                ToastUtils.getInstance().toast("验证码发送失败");
                tv_get_check_code.setEnabled(true);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                ToastUtils.getInstance().toast(getString(R.string.net_error));
                tv_get_check_code.setEnabled(true);
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Reads the phone again and resends; the button stays disabled meanwhile.
                sendMessage();
            }
        });
    }

    private boolean checkTelPhone() {
        // The trimmed, emoji-filtered text must be non-empty and pass Utils.checkPhoneNum. submit
        // and sendMessage then read the trimmed field without the filter.
        String phone = EmojiFilterUtils.filterEmoji(ed_input.getText().toString().trim());
        return !TextUtil.isEmpty(phone) && Utils.checkPhoneNum(phone);
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dialogDismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer ticks into this screen's views after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
