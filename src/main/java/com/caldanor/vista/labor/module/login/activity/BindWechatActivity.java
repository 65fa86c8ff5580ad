/*
 * Links a WeChat account to a phone number: the user first logs in with phone and SMS code, and
 * the binding is posted only after that login succeeds. openid, unionid and wxNickName come from
 * the launching intent, and bindWechat sends them unchanged. sendMessage and the countdown control
 * the get-code button, and doBind chains login into bindWechat. One progress dialog spans both
 * requests: login's onLoading shows it and the bind callbacks dismiss it. Every bind outcome
 * closes the page.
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
import com.caldanor.vista.labor.module.login.bean.BindWechatBean;
import com.caldanor.vista.labor.module.login.bean.SendMessageBean;
import com.caldanor.vista.labor.module.login.utils.LoginUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信登录：微信账号绑定手机号（手机号验证码登录后绑定该微信）
 */
public class BindWechatActivity extends BaseActivity {

    @BindView(R.id.tv_do_bind)
    TextView tv_do_bind;
    @BindView(R.id.ed_login_phone)
    EditText ed_login_phone;
    @BindView(R.id.ed_login_captcha)
    EditText ed_login_captcha;
    @BindView(R.id.tv_get_check_code)
    TextView tv_get_check_code;

    private String openid;
    private String unionid;
    private String wxNickName;
    /**
     * Held so onDestroy can cancel a countdown that is still running when the page closes.
     */
    private CountDownTimer countDownTimer;
    /**
     * Created in login's onLoading and dismissed only through dismissDialog, on login failure or
     * when the bind request finishes.
     */
    private ProgressDialog dialog;

    @Override
    public int initLayout() {
        return R.layout.activity_bind_wechat;
    }

    @Override
    public void initView() {
        openid = getIntent().getStringExtra("openid");
        unionid = getIntent().getStringExtra("unionid");
        wxNickName = getIntent().getStringExtra("wxNickName");
        ed_login_phone.setInputType(InputType.TYPE_CLASS_PHONE);
        // Caps input at 11 characters and 6 digits; checkTelPhone and doBind still validate the
        // content.
        Utils.setEditTextMaxLength(ed_login_phone, 11);
        ed_login_captcha.setInputType(InputType.TYPE_CLASS_NUMBER);
        Utils.setEditTextMaxLength(ed_login_captcha, 6);
    }

    @OnClick({R.id.tv_do_bind, R.id.tv_get_check_code, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finishAty();
                break;
            case R.id.tv_get_check_code:
                // The phone is validated before any request, so an invalid number never disables
                // the button.
                if (checkTelPhone()) {
                    sendMessage();
                } else {
                    ToastUtils.getInstance().toast("请检查输入手机号是否正确");
                }
                break;
            case R.id.tv_do_bind:
                KeyBoardUtils.hideSoftKeyBoard(this);
                doBind();
                break;
        }
    }

    private void sendMessage() {
        // Disabling first blocks repeat sends while the request is pending. Every failure path
        // re-enables the button, while success leaves it disabled here and starts the countdown.
        tv_get_check_code.setEnabled(false);
        // Sends with the visitor token rather than a user token, since no login has happened on
        // this page yet.
        LoginUtils.getInstance().sendSmsCode(ed_login_phone.getText().toString().trim(), null, UserInfoManager.getVisitToken(mContext), new OnResultListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                SendMessageBean sendMessageBean = GsonHelper.getInstance().convert(result, SendMessageBean.class);
                if (sendMessageBean != null && "P00000".equals(sendMessageBean.getCode())) {
                    ToastUtils.getInstance().toast("验证码发送成功");
                    countDownTimer = LoginUtils.getInstance().startCountDown(tv_get_check_code);
                } else {
                    // A parsed reply without the success code shows the server message; an
                    // unparseable reply shows a generic failure.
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
                // After the base token handling, the send is retried, which disables the button
                // again.
                sendMessage();
            }
        });
    }

    /**
     * 手机号验证码登录，成功后绑定微信
     */
    private void doBind() {
        // Checks the phone first, then a non-empty code; either failure returns before any dialog
        // appears.
        if (!checkTelPhone()) {
            ToastUtils.getInstance().toast("请检查输入手机号是否正确");
            return;
        }
        String code = ed_login_captcha.getText().toString().trim();
        if (TextUtil.isEmpty(code)) {
            ToastUtils.getInstance().toast("请输入验证码");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Parameters for an SMS-code login through LoginUtils.login.
        params.put("grant_type", "sms");
        params.put("phone", ed_login_phone.getText().toString().trim());
        params.put("verification_code", code);
        LoginUtils.getInstance().login(params, new LoginUtils.OnLoginListener() {
            @Override
            public void onLoading() {
                dialog = new ProgressDialog(mContext);
                dialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess() {
                // The binding goes out only after login succeeds, and the dialog opened in
                // onLoading stays up for it.
                bindWechat();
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

    /**
     * Posts the WeChat identity as JSON. Whatever the result (success, server message, failure or
     * network error), a toast is shown and the page is finished, so there is no retry from here.
     */
    private void bindWechat() {
        Map<String, Object> map = new HashMap<>();
        map.put("wxNickName", wxNickName);
        map.put("openid", openid);
        map.put("unionid", unionid);
        map.put("source", 1);
        OkGoUtils.getInstance().UpJson(ApiManager.BIND_WE_CHAT, map, "v1", new OnResultListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The dialog is dismissed before parsing, so it closes even if the response cannot
                // be parsed.
                dismissDialog();
                BindWechatBean bindWechatBean = GsonHelper.getInstance().convert(result, BindWechatBean.class);
                if (null != bindWechatBean && "P00000".equals(bindWechatBean.getCode())) {
                    ToastUtils.getInstance().toast("绑定成功");
                } else if (null != bindWechatBean) {
                    ToastUtils.getInstance().toast(bindWechatBean.getMsg());
                } else {
                    ToastUtils.getInstance().toast("绑定失败");
                }
                finishAty();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                dismissDialog();
                ToastUtils.getInstance().toast("绑定失败");
                finishAty();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                dismissDialog();
                ToastUtils.getInstance().toast(getString(R.string.net_error));
                finishAty();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error retries the bind without finishing, and the dialog stays up until
                // the retry resolves.
                bindWechat();
            }
        });
    }

    /**
     * Emoji are filtered out before the emptiness and format checks, so input made only of emoji
     * counts as empty.
     */
    private boolean checkTelPhone() {
        String phone = EmojiFilterUtils.filterEmoji(ed_login_phone.getText().toString().trim());
        return !TextUtil.isEmpty(phone) && Utils.checkPhoneNum(phone);
    }

    private void dismissDialog() {
        // Guards against the case where login's onLoading never ran and no dialog was created.
        if (dialog != null) {
            dialog.dialogDismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops timer callbacks from touching tv_get_check_code after the page is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
