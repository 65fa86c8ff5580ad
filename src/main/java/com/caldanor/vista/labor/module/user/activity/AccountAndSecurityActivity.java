/*
 * Lets a user see and change the WeChat binding of the account and reach the password, phone and
 * account-deletion pages. Opening the page triggers a refresh that fetches the binding state and
 * sets bindState and the button; tapping the button either unbinds or starts WeChat authorization.
 * The authorization result arrives as a "wechatLogin" broadcast carrying a code, which
 * getWechatUserInfo trades for nickname, openid and unionid, stored in fields that bindWechat then
 * posts. Every request treats the code "P00000" as success, and each one re-issues itself on a
 * token error.
 */
package com.caldanor.vista.labor.module.user.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.SPUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.WxUtils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.common.bean.EbMessage;
import com.caldanor.vista.labor.module.login.activity.ChangeTelActivity;
import com.caldanor.vista.labor.module.login.activity.CheckPassWordActivity;
import com.caldanor.vista.labor.module.login.bean.BindWechatBean;
import com.caldanor.vista.labor.module.login.bean.WechatLoginUserBean;
import com.caldanor.vista.labor.module.user.bean.WeChatBindInfoBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe：账号与安全
 */
public class AccountAndSecurityActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_unbind_or_bind)
    TextView tvUnbindOrBind;
    @BindView(R.id.rl_change_password)
    RelativeLayout rl_change_password;
    @BindView(R.id.rl_change_phone)
    RelativeLayout rl_change_phone;
    @BindView(R.id.rl_go_delete)
    RelativeLayout rl_go_delete;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.rl_phone_num)
    RelativeLayout rlPhoneNum;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * These three values are shared between getWechatBindInfo, getWechatUserInfo and bindWechat;
     * bindWechat posts whatever they hold, so it must run only after getWechatUserInfo has filled
     * them.
     */
    private String wechatNickName = "";
    private String openid = "";
    private String unionid = "";
    /**
     * True when the server last reported the account bound; onViewClicked uses it to pick
     * unbinding versus authorization, and it is changed only in the response handlers of
     * getWechatBindInfo, unbindWechat and bindWechat.
     */
    private boolean bindState = false;
    // 本页发起了微信授权，等待回调页广播code
    private boolean wechatBindPending;

    /**
     * Kept so onDestroy can unregister the same instance that registerBroadCast registered.
     */
    private WechatLoginReceiver wechatLoginReceiver;

    @Override
    public int initLayout() {
        return R.layout.activity_account_and_security;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        tvTitle.setText("账号与安全");

        // Shows the stored phone after passing it through TextUtil.hideStr with 3 and 4; the rows
        // below appear only for a logged-in user.
        tvPhoneNum.setText(TextUtil.hideStr(UserInfoManager.getUserPhone(mContext), 3, 4));

        if (UserInfoManager.getLoginState(mContext)) {
            rl_change_password.setVisibility(View.VISIBLE);
            rl_change_phone.setVisibility(View.VISIBLE);
            rlPhoneNum.setVisibility(View.VISIBLE);
        } else {
            rl_change_password.setVisibility(View.GONE);
            rl_change_phone.setVisibility(View.GONE);
            rlPhoneNum.setVisibility(View.GONE);
        }
        UserInfoManager.getUserPhone(this);
        // The delete-account row is shown only when the stored flag is exactly the string "true";
        // a missing value falls back to the default and hides it.
        String isClose = (String) SPUtils.get(this, "APP_PARAMETER", "sp_is_close", "");
        Log.e("admin", "show====: " + isClose);
        if ("true".equals(isClose)) {
            rl_go_delete.setVisibility(View.VISIBLE);
        } else {
            rl_go_delete.setVisibility(View.GONE);
        }
        // Registered here, before the button can be tapped, so the code broadcast that follows an
        // authorization request always has a receiver.
        registerBroadCast();
        smartRefresh.setEnableLoadMore(false);
        // Both this first load and every later pull-down reach getWechatBindInfo through the
        // listener below; load-more is switched off so only pull-down refresh is used.
        smartRefresh.autoRefresh();
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getWechatBindInfo();
            }
        });

    }

    /**
     * Reads the current binding from the server and redraws the nickname and button. A response
     * that fails to parse or lacks the code P00000 is shown as unbound rather than as an error, so
     * the user is then offered the bind button.
     */
    private void getWechatBindInfo() {
        OkGoUtils.getInstance().Get("https://labor-api.example/uac/api/wechat/v1/binding", null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                WeChatBindInfoBean weChatBindInfoBean = GsonHelper.getInstance().convert(result, WeChatBindInfoBean.class);
                if (null != weChatBindInfoBean && "P00000".equals(weChatBindInfoBean.getCode())) {
                    wechatNickName = weChatBindInfoBean.getData().getWxNickName();
                    openid = weChatBindInfoBean.getData().getOpenid();
                    unionid = weChatBindInfoBean.getData().getUnionid();
                    tvNickname.setVisibility(View.VISIBLE);
                    tvNickname.setText(TextUtil.isEmptyConvert(wechatNickName));
                    tvUnbindOrBind.setVisibility(View.VISIBLE);
                    tvUnbindOrBind.setText("解绑");
                    tvUnbindOrBind.setBackground(getResources().getDrawable(R.drawable.sh_all_white_red_line_4));
                    tvUnbindOrBind.setTextColor(getResources().getColor(R.color.red_f13232));
                    bindState = true;
                } else {
                    tvNickname.setVisibility(View.GONE);
                    tvUnbindOrBind.setVisibility(View.VISIBLE);
                    tvUnbindOrBind.setText("绑定");
                    tvUnbindOrBind.setBackground(getResources().getDrawable(R.drawable.sh_all_red_4));
                    tvUnbindOrBind.setTextColor(getResources().getColor(R.color.white));
                    bindState = false;
                }
                // The refresh indicator is closed here and on both error paths; on a token error
                // it stays open until the retried request's own callbacks close it.
                smartRefresh.finishRefresh();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                smartRefresh.finishRefresh();
                ToastUtils.getInstance().toast("获取绑定信息失败");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                smartRefresh.finishRefresh();
                ToastUtils.getInstance().toast(getString(R.string.net_error));
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Issues the same request again after super.onErrorToken has run.
                getWechatBindInfo();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_unbind_or_bind, R.id.rl_change_password, R.id.rl_change_phone, R.id.rl_go_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            // bindState chooses the action: a bound account is unbound directly, while an unbound
            // one goes through WeChat authorization first.
            case R.id.tv_unbind_or_bind:
                //微信绑定或者解绑
                if (bindState) {
                    unbindWechat();
                } else {
                    // 认证绑定
                    SendAuth.Req req = new SendAuth.Req();
                    // The snsapi_userinfo scope asks WeChat for a code that allows reading the
                    // user's profile, which getWechatUserInfo needs.
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    // Set before sending so the receiver accepts the resulting code broadcast;
                    // while it is false, "wechatLogin" broadcasts are ignored by this page.
                    wechatBindPending = true;
                    WxUtils.getWxApi().sendReq(req);
                }
                break;

            case R.id.rl_change_password:
                startAty(CheckPassWordActivity.class);
                break;
            case R.id.rl_change_phone:
                startAty(ChangeTelActivity.class);
                break;
            case R.id.rl_go_delete:
                startAty(DeleteUserActivity.class);
                break;
        }
    }

    private void registerBroadCast() {
        wechatLoginReceiver = new WechatLoginReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wechatLogin");
        // From Android 13 the receiver is registered with RECEIVER_NOT_EXPORTED so other apps
        // cannot deliver "wechatLogin" to it; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wechatLoginReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wechatLoginReceiver, intentFilter);
        }
    }

    /**
     * Inner class so it can call getWechatUserInfo on this activity; it reacts only to the
     * "wechatLogin" action that answers an auth request this page started.
     */
    public class WechatLoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("wechatLogin".equals(intent.getAction()) && wechatBindPending) {
                // Cleared before the request so a second broadcast for the same tap is ignored and
                // binding runs at most once per authorization.
                wechatBindPending = false;
                String code = intent.getStringExtra("code");
                getWechatUserInfo(code);
            }
        }
    }

    /**
     * Sends the authorization code to the server to obtain the WeChat profile, stores nickname,
     * openid and unionid in the fields, then calls bindWechat, which reads them. A non-success
     * response shows the server's msg and an unparseable one a generic failure; neither path
     * changes bindState or the button.
     */
    private void getWechatUserInfo(String code) {
        OkGoUtils.getInstance().Get("https://labor-api.example/uac/api/wechat/v1/user_info" + "?code=" + code + "&pfCode=1", null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                WechatLoginUserBean wechatLoginUserBean = GsonHelper.getInstance().convert(result, WechatLoginUserBean.class);
                if (null != wechatLoginUserBean && "P00000".equals(wechatLoginUserBean.getCode())) {
                    wechatNickName = wechatLoginUserBean.getData().getNickname();
                    openid = wechatLoginUserBean.getData().getOpenid();
                    unionid = wechatLoginUserBean.getData().getUnionid();
                    bindWechat();
                } else if (null != wechatLoginUserBean) {
                    ToastUtils.getInstance().toast(wechatLoginUserBean.getMsg());
                } else {
                    ToastUtils.getInstance().toast("绑定失败");
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                ToastUtils.getInstance().toast("绑定失败");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                ToastUtils.getInstance().toast(getString(R.string.net_error));
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Retries with the same code after super.onErrorToken has run.
                getWechatUserInfo(code);
            }
        });
    }

    /**
     * Asks the server to remove the binding; on success only the UI and bindState change, while
     * the nickname, openid and unionid fields keep their old values until a later bind overwrites
     * them.
     */
    private void unbindWechat() {
        OkGoUtils.getInstance().Get("https://labor-api.example/uac/api/wechat/v1/unbundling", null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                BindWechatBean bindWechatBean = GsonHelper.getInstance().convert(result, BindWechatBean.class);
                if (null != bindWechatBean && "P00000".equals(bindWechatBean.getCode())) {
                    ToastUtils.getInstance().toast("解绑成功");
                    tvNickname.setVisibility(View.GONE);
                    tvUnbindOrBind.setText("绑定");
                    tvUnbindOrBind.setBackground(getResources().getDrawable(R.drawable.sh_all_red_4));
                    tvUnbindOrBind.setTextColor(getResources().getColor(R.color.white));
                    bindState = false;
                } else if (null != bindWechatBean) {
                    ToastUtils.getInstance().toast(bindWechatBean.getMsg());
                } else {
                    ToastUtils.getInstance().toast("解绑失败");
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                ToastUtils.getInstance().toast("解绑失败");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                ToastUtils.getInstance().toast(getString(R.string.net_error));
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                unbindWechat();
            }
        });
    }

    /**
     * Posts the profile stored by getWechatUserInfo as JSON to the same address that
     * getWechatBindInfo reads with GET. On success the nickname and button switch to the same
     * bound look that getWechatBindInfo draws for a bound account.
     */
    private void bindWechat() {
        Map<String, Object> map = new HashMap<>();
        map.put("wxNickName", wechatNickName);
        map.put("openid", openid);
        map.put("unionid", unionid);
        map.put("source", 1);
        OkGoUtils.getInstance().UpJson("https://labor-api.example/uac/api/wechat/v1/binding", map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                BindWechatBean bindWechatBean = GsonHelper.getInstance().convert(result, BindWechatBean.class);
                if (null != bindWechatBean && "P00000".equals(bindWechatBean.getCode())) {
                    ToastUtils.getInstance().toast("绑定成功");
                    tvNickname.setVisibility(View.VISIBLE);
                    tvNickname.setText(TextUtil.isEmptyConvert(wechatNickName));
                    tvUnbindOrBind.setText("解绑");
                    tvUnbindOrBind.setBackground(getResources().getDrawable(R.drawable.sh_all_white_red_line_4));
                    tvUnbindOrBind.setTextColor(getResources().getColor(R.color.red_f13232));
                    bindState = true;
                } else if (null != bindWechatBean) {
                    ToastUtils.getInstance().toast(bindWechatBean.getMsg());
                } else {
                    ToastUtils.getInstance().toast("绑定失败");
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                ToastUtils.getInstance().toast("绑定失败");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                bindWechat();
            }
        });
    }

    /**
     * Closes the page when an EventBus message whose text is "30501" arrives, delivered on the
     * main thread; this object is registered with EventBus in initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EbMessage message) {
        if ("30501".equals(message.getMsg())) {
            finishAty();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is null when registerBroadCast never ran, and in that case unregistering is
        // skipped.
        if (null != wechatLoginReceiver) {
            unregisterReceiver(wechatLoginReceiver);
        }
    }
}
