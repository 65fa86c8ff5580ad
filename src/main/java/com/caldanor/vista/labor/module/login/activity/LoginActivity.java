/*
 * Entry screen for signing in. It routes taps to the password, SMS-code and registration screens,
 * and runs the WeChat authorization flow itself. A WeChat tap sets wechatLoginPending and sends a
 * SendAuth request. The code comes back as a "wechatLogin" broadcast to WechatLoginReceiver, which
 * passes it to getWechatUserInfo; wechatLogin then signs in with that user's openid and unionid.
 * The EventBus subscription and the receiver are both registered in initView and released in
 * onDestroy, and the screen closes on the back button or when onMessageEvent receives the success
 * string.
 */
package com.caldanor.vista.labor.module.login.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.WxUtils;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.login.bean.WechatLoginUserBean;
import com.caldanor.vista.labor.module.login.utils.LoginUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录入口：密码登录、验证码登录、注册、微信登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private WechatLoginReceiver wechatLoginReceiver;
    private ProgressDialog dialog;
    /**
     * True from a WeChat tap until the first matching broadcast is accepted. The receiver ignores
     * broadcasts while it is false, so a stray or repeated broadcast cannot start a second
     * user-info lookup.
     */
    private boolean wechatLoginPending;

    @Override
    public int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // Registers this instance for onMessageEvent. EventBus keeps the subscriber until the
        // unregister in onDestroy, so these two calls must stay paired.
        EventBus.getDefault().register(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_login_password).setOnClickListener(this);
        findViewById(R.id.tv_login_phone).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.ll_wechat_login).setOnClickListener(this);
        registerBroadCast();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_login_password:
                startAty(LoginPasswordActivity.class);
                break;
            case R.id.tv_login_phone: {
                // The "type" extra set to "login" makes LoginPhoneActivity run as SMS-code login
                // rather than forgot-password.
                Map<String, Object> map = new HashMap<>();
                map.put("type", "login");
                startAty(LoginPhoneActivity.class, map);
            }
            break;
            case R.id.tv_register:
                startAty(RegisterActivity.class);
                break;
            case R.id.ll_wechat_login:
                //微信授权登录
                wechatLoginPending = true;
                if (WxUtils.getWxApi().isWXAppInstalled()) {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    WxUtils.getWxApi().sendReq(req);
                } else {
                    ToastUtils.getInstance().toast("请先安装微信");
                }
                break;
        }
    }

    private void registerBroadCast() {
        wechatLoginReceiver = new WechatLoginReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wechatLogin");
        // On Android 13 (TIRAMISU) and later the receiver is registered as not exported, so only
        // broadcasts from this app can reach it. Older versions have no such flag and use the
        // two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wechatLoginReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wechatLoginReceiver, intentFilter);
        }
    }

    /**
     * 微信授权回调(WXEntryActivity)发来的code
     */
    public class WechatLoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both the action and the pending flag must match. The flag is cleared before the
            // lookup starts, so the lookup runs once per tap.
            if ("wechatLogin".equals(intent.getAction()) && wechatLoginPending) {
                wechatLoginPending = false;
                getWechatUserInfo(intent.getStringExtra("code"));
            }
        }
    }

    /**
     * 用微信授权code换取微信用户信息，再用微信账号登录
     */
    private void getWechatUserInfo(final String code) {
        // The authorization code from the broadcast is put in the query string together with a
        // fixed pfCode; no headers or extra params are passed.
        OkGoUtils.getInstance().Get("https://labor-api.example/uac/api/wechat/v1/user_info" + "?code=" + code + "&pfCode=1", null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                WechatLoginUserBean wechatLoginUserBean = GsonHelper.getInstance().convert(result, WechatLoginUserBean.class);
                // Sign-in proceeds only when the response parses, carries "P00000" and has data. A
                // parsed response with any other code shows the server's msg, and an unparsable
                // one shows a generic failure.
                if (null != wechatLoginUserBean && "P00000".equals(wechatLoginUserBean.getCode()) && wechatLoginUserBean.getData() != null) {
                    wechatLogin(wechatLoginUserBean.getData());
                } else if (null != wechatLoginUserBean) {
                    ToastUtils.getInstance().toast(wechatLoginUserBean.getMsg());
                } else {
                    ToastUtils.getInstance().toast("微信登录失败");
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                ToastUtils.getInstance().toast("微信登录失败");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                ToastUtils.getInstance().toast(getString(R.string.net_error));
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Repeats the same request with the same authorization code.
                getWechatUserInfo(code);
            }
        });
    }

    /**
     * 微信账号登录；未绑定手机号的微信账号去绑定手机号
     */
    private void wechatLogin(final WechatLoginUserBean.DataBean wechatUser) {
        // Login with grant_type "wechat" sends only the openid and unionid; the nickname is kept
        // for the bind screen.
        Map<String, Object> params = new HashMap<>();
        params.put("grant_type", "wechat");
        params.put("openid", wechatUser.getOpenid());
        params.put("unionid", wechatUser.getUnionid());
        LoginUtils.getInstance().login(params, new LoginUtils.OnLoginListener() {
            @Override
            public void onLoading() {
                // A new dialog is created for every request and stored in the field, so
                // dismissDialog can close it from the other callbacks.
                dialog = new ProgressDialog(mContext);
                dialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess() {
                // Only a toast here. This callback does not finish the screen, which closes only
                // through onMessageEvent or the back button.
                dismissDialog();
                ToastUtils.getInstance().toast("登录成功");
            }

            @Override
            public void onFail(String msg) {
                // Every failure reported here is treated as an account not yet bound to a phone.
                // The message is not shown, and BindWechatActivity opens with the openid, unionid
                // and WeChat nickname.
                dismissDialog();
                Map<String, Object> map = new HashMap<>();
                map.put("openid", wechatUser.getOpenid());
                map.put("unionid", wechatUser.getUnionid());
                map.put("wxNickName", wechatUser.getNickname());
                startAty(BindWechatActivity.class, map);
            }

            @Override
            public void onErrorNet() {
                dismissDialog();
                ToastUtils.getInstance().toast(getString(R.string.net_error));
            }
        });
    }

    private void dismissDialog() {
        // dialog is only assigned in onLoading, so the null check covers a callback that arrives
        // without a prior onLoading.
        if (dialog != null) {
            dialog.dialogDismiss();
        }
    }

    /**
     * 任一方式登录成功后关闭登录入口，回到进入登录前的页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String content) {
        // Any other string posted on EventBus is ignored. ThreadMode.MAIN makes this run on the
        // main thread, so finishing here is done from the UI thread.
        if ("登录成功".equals(content)) {
            finishAty();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The receiver field is set in initView, so this check matters only if the activity is
        // destroyed before initView ran.
        if (null != wechatLoginReceiver) {
            unregisterReceiver(wechatLoginReceiver);
        }
    }
}
