/*
 * Settings screen with account security, the update check and sign-out. initView hides the
 * login-only rows for guests, shows the "up to date" state and asks the server about updates. A
 * positive answer sets hasUpdate, which the check-update click reads to either open the store page
 * or show a toast. Sign-out posts to the server and then clears the local login data whatever the
 * outcome. The screen registers on EventBus in initView and unregisters in onDestroy, and closes
 * itself when a matching EbMessage arrives.
 */
package com.caldanor.vista.labor.module.user.activity;

import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.ApiManager;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.LaunchAppStoreUtils;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.util.VersionUtils;
import com.caldanor.vista.labor.core.view.dialog.NormalMessageDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.common.bean.EbMessage;
import com.caldanor.vista.labor.module.login.utils.LoginUtils;
import com.caldanor.vista.labor.module.user.bean.CheckUpdateBean;
import com.caldanor.vista.labor.module.user.bean.MessageCheckUpdate;
import com.lzy.okgo.model.HttpHeaders;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置：账号与安全、检查更新、退出登录
 */
public class UserSettingActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_version;
    private View iv_update_red_point;
    //服务器有新版本
    private boolean hasUpdate = false;

    @Override
    public int initLayout() {
        return R.layout.activity_user_setting;
    }

    @Override
    public void initView() {
        // Paired with unregister in onDestroy; onMessageEvent receives nothing without it.
        EventBus.getDefault().register(this);
        ((TextView) findViewById(R.id.tv_title)).setText("设置");
        tv_version = findViewById(R.id.tv_version);
        iv_update_red_point = findViewById(R.id.iv_update_red_point);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.rl_account_security).setOnClickListener(this);
        findViewById(R.id.rl_check_update).setOnClickListener(this);
        findViewById(R.id.tv_login_out).setOnClickListener(this);
        //未登录时不显示账号与安全和退出登录
        int loginVisibility = UserInfoManager.getLoginState(mContext) ? View.VISIBLE : View.GONE;
        findViewById(R.id.rl_account_security).setVisibility(loginVisibility);
        findViewById(R.id.tv_login_out).setVisibility(loginVisibility);
        // These defaults stay unless checkUpdate's response reports a newer version; a failed
        // request leaves them as they are.
        iv_update_red_point.setVisibility(View.GONE);
        tv_version.setText("当前已是最新版本");
        checkUpdate();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.rl_account_security:
                startAty(AccountAndSecurityActivity.class);
                break;
            case R.id.rl_check_update:
                if (hasUpdate) {
                    //已查看新版本提示，首页不再显示红点
                    EventBus.getDefault().post(new MessageCheckUpdate(false));
                    // Opens the app-store detail page for the package "com.caldanor.vista.labor",
                    // with an empty third argument.
                    LaunchAppStoreUtils.launchAppDetail(mContext, "com.caldanor.vista.labor", "");
                } else {
                    ToastUtils.getInstance().toast("当前已是最新版本");
                }
                break;
            case R.id.tv_login_out:
                NormalMessageDialog messageDialog = new NormalMessageDialog(mContext);
                messageDialog.setTitle(getString(R.string.prompt));
                messageDialog.setMessage("确定退出登录吗？");
                messageDialog.setConfirmButton(getString(R.string.confirm), R.color.red_f13232, (dialog1, which) -> {
                    dialog1.dismiss();
                    loginOut();
                });
                messageDialog.setCancelButton(getString(R.string.cancel), -1, (dialog1, which) -> dialog1.dismiss());
                messageDialog.create(R.style.dialog_message_normal_white).show();
                break;
        }
    }

    /**
     * 检查APP是否有新版本
     */
    private void checkUpdate() {
        HttpHeaders headers = new HttpHeaders();
        headers.put(HttpHeaders.HEAD_KEY_CONTENT_TYPE, "application/json");
        // Sends the user token when logged in and the visit token otherwise.
        if (UserInfoManager.getLoginState(mContext)) {
            headers.put("Authorization", UserInfoManager.getUserToken(mContext));
        } else {
            headers.put("Authorization", UserInfoManager.getVisitToken(mContext));
        }
        headers.put("uuid", Utils.getUUID());
        // Only onSuccess is overridden, so any error goes to the base listener and leaves the
        // defaults shown.
        OkGoUtils.getInstance().UserGet(ApiManager.GET_CHECK_UPDATE, headers, null, "v1", new OnResultListener() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                CheckUpdateBean bean = GsonHelper.getInstance().convert(data, CheckUpdateBean.class);
                // An update needs a parsed response, the code "P00000", data, a true update flag
                // and latestVersionSn greater than the local version code. For example, local 12
                // and latest 12 gives no update even when the flag is true.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null
                        && bean.getData().getUpdate() && VersionUtils.getVerCode(mContext) < bean.getData().getLatestVersionSn()) {
                    hasUpdate = true;
                    iv_update_red_point.setVisibility(View.VISIBLE);
                    tv_version.setText("发现新版本");
                }
            }
        });
    }

    /**
     * 退出登录：无论接口结果如何都清除本地登录信息
     */
    private void loginOut() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(mContext));
        headers.put("uuid", Utils.getUUID());
        // Every callback ends in loginOutFinish, so the local sign-out happens on success, on
        // error, on a network failure and on a token error.
        OkGoUtils.getInstance().UserPost(ApiManager.USER_LOGIN_OUT, headers, null, "v1", new OnResultListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                loginOutFinish();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                loginOutFinish();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                loginOutFinish();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                loginOutFinish();
            }
        });
    }

    private void loginOutFinish() {
        LoginUtils.getInstance().clearLoginInfo(mContext);
        ToastUtils.getInstance().toast("已退出登录");
        finishAty();
    }

    /**
     * 修改密码、注销账号后关闭设置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EbMessage message) {
        // Only the message "30501" closes the screen; any other EbMessage is ignored.
        if ("30501".equals(message.getMsg())) {
            finishAty();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
