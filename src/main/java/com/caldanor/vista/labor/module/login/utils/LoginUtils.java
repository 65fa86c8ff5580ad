/*
 * Runs the sign-in sequence and related account calls through one shared instance. login posts the
 * credentials, stores the returned access token, refresh token and token type, marks the user
 * logged in, and then fetches the profile. Whatever the profile fetch yields, loginSuccess then
 * sends the refresh broadcasts, posts an EventBus event and calls the listener. sendSmsCode and
 * startCountDown serve the SMS-code screens, and clearLoginInfo resets the stored session and
 * sends the same broadcasts. All persisted state lives in UserInfoManager.
 */
package com.caldanor.vista.labor.module.login.utils;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.caldanor.vista.labor.common.method.logic.LogicUtils;
import com.caldanor.vista.labor.common.method.uac.UacUtils;
import com.caldanor.vista.labor.core.MyApplication;
import com.caldanor.vista.labor.core.http.ApiManager;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.user.bean.UserDataBean;
import com.lzy.okgo.model.HttpHeaders;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * 登录相关请求：获取用户token(密码、验证码、微信)、保存个人信息、发送短信验证码、退出登录
 */
public class LoginUtils {
    /**
     * Created eagerly; the class holds no fields of its own, so all callers share this one
     * instance.
     */
    private static final LoginUtils loginUtils = new LoginUtils();

    public static LoginUtils getInstance() {
        return loginUtils;
    }

    /**
     * 登录：按grant_type(password/sms/wechat)向认证中心获取用户token，成功后保存token并获取个人信息
     */
    public void login(final Map<String, Object> params, final OnLoginListener listener) {
        // Only the uuid header is set here; no Authorization header is sent with the credentials.
        HttpHeaders headers = new HttpHeaders();
        headers.put("uuid", Utils.getUUID());
        OkGoUtils.getInstance().UserPost(ApiManager.DO_LOGIN_IN, headers, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                listener.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Example: a reply {"msg":"密码错误"} parses but has no access_token, so optString
                // gives "" and the failure branch reports 密码错误. A reply that is not JSON throws,
                // leaves token "", and reports 登录失败.
                String token = "";
                String refreshToken = "";
                String tokenType = "";
                try {
                    JSONObject object = new JSONObject(result);
                    token = object.optString("access_token");
                    refreshToken = object.optString("refresh_token");
                    tokenType = object.optString("token_type");
                } catch (JSONException e) {
                    token = "";
                }
                if (TextUtil.isEmpty(token)) {
                    listener.onFail(getMessage(result));
                    return;
                }
                // The application context is used so the stored values do not depend on the
                // calling activity.
                Context context = MyApplication.getInstance();
                UserInfoManager.setUserToken(context, token);
                UserInfoManager.setRefreshToken(context, refreshToken);
                UserInfoManager.setUserTokenType(context, tokenType);
                // From here on the user counts as logged in, even if the profile fetch below
                // fails.
                UserInfoManager.setLoginState(context, true);
                getUserInfo(listener);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                listener.onFail(getMessage(error));
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                listener.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error repeats the same request with the same params and listener.
                login(params, listener);
            }
        });
    }

    /**
     * 登录成功后获取并保存个人信息，再通知各页面刷新
     */
    private void getUserInfo(final OnLoginListener listener) {
        // Every outcome except a token error ends in loginSuccess, so a failed profile fetch never
        // turns a successful login into a failure.
        UacUtils.getInstance().getUserInfo(new OnResultListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                UserDataBean userDataBean = GsonHelper.getInstance().convert(result, UserDataBean.class);
                if (userDataBean != null && "P00000".equals(userDataBean.getCode()) && userDataBean.getData() != null) {
                    // When the raw reply text lacks "exireDays", saveUserInfo stores "" rather
                    // than the field's value.
                    saveUserInfo(MyApplication.getInstance(), userDataBean.getData(), result.contains("exireDays"));
                }
                loginSuccess(listener);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                loginSuccess(listener);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                loginSuccess(listener);
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error repeats the profile fetch, and the listener is not called until
                // that retry ends.
                getUserInfo(listener);
            }
        });
    }

    /**
     * 保存个人信息
     */
    public void saveUserInfo(Context context, UserDataBean.DataBean dataBean, boolean hasExireDays) {
        // A null id leaves the previously stored id untouched. The other fields are always
        // overwritten, with nulls converted by isEmptyConvert.
        if (dataBean.getId() != null) {
            UserInfoManager.setUserId(context, dataBean.getId());
        }
        UserInfoManager.setUserPhone(context, TextUtil.isEmptyConvert(dataBean.getPhone()));
        UserInfoManager.setUserMemberCode(context, TextUtil.isEmptyConvert(dataBean.getMemberCode()));
        UserInfoManager.setHeadAvatar(context, TextUtil.isEmptyConvert(dataBean.getHeadAvatar()));
        UserInfoManager.setUserCode(context, TextUtil.isEmptyConvert(dataBean.getCode()));
        UserInfoManager.setLoginName(context, TextUtil.isEmptyConvert(dataBean.getLoginName()));
        UserInfoManager.setNickName(context, TextUtil.isEmptyConvert(dataBean.getNickname()));
        UserInfoManager.setType(context, String.valueOf(dataBean.getType()));
        UserInfoManager.setWeakPwd(context, dataBean.isWeakPwd());//密码等级
        UserInfoManager.setInitPwd(context, dataBean.isInitPwd());//初始密码
        UserInfoManager.setExireDays(context, hasExireDays ? TextUtil.isEmptyConvert(dataBean.getExireDays()) : "");
        //律师身份，获取律师姓名和头像
        if ("4".equals(UserInfoManager.getType(context))) {
            LogicUtils.getInstance().getLawNameAvatar();
        }
    }

    private void loginSuccess(OnLoginListener listener) {
        // Order: the broadcasts go first, then the EventBus string, and only then the listener's
        // onSuccess.
        sendRefreshBroadcast(MyApplication.getInstance());
        EventBus.getDefault().post("登录成功");
        listener.onSuccess();
    }

    /**
     * 登录状态改变后通知首页、我的、活动等页面刷新
     */
    public void sendRefreshBroadcast(Context context) {
        // Sends four separate implicit broadcasts. Receivers must register these exact action
        // strings, and refreshCard also carries showHide "1".
        Intent intent = new Intent();
        intent.setAction("showUserName");
        context.sendBroadcast(intent);
        Intent intent1 = new Intent();
        intent1.setAction("showMain");
        context.sendBroadcast(intent1);
        Intent intent2 = new Intent();
        intent2.setAction("showActivity");
        context.sendBroadcast(intent2);
        Intent intent3 = new Intent();
        intent3.setAction("refreshCard");
        intent3.putExtra("showHide", "1");
        context.sendBroadcast(intent3);
    }

    /**
     * 发送短信验证码
     *
     * @param captcha       图片验证码，不需要时为null
     * @param authorization 未登录时为游客token，已登录时为用户token
     */
    public void sendSmsCode(String phone, String captcha, String authorization, OnResultListener listener) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", authorization);
        headers.put("uuid", Utils.getUUID());
        // The same millisecond value goes into both the digest and the _t parameter.
        long time = System.currentTimeMillis();
        String sign;
        try {
            // The digest input is the fixed prefix, the phone and the time concatenated with no
            // separators.
            sign = Utils.toMD5("YOUR_SMS_SIGN_SALT" + phone + time);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // If MD5 is unavailable, the request is still sent with an empty sign.
            sign = "";
        }
        Map<String, Object> params = new HashMap<>();
        // A null captcha omits the key entirely, leaving params empty.
        if (captcha != null) {
            params.put("captcha", captcha);
        }
        OkGoUtils.getInstance().UserPost(ApiManager.GET_SMS_CODE_V2 + "?" + "phone=" + phone + "&_t=" + time + "&sign=" + sign,
                headers, params, "v1", listener);
    }

    /**
     * 获取验证码按钮60秒倒计时，倒计时期间不可点击
     */
    public CountDownTimer startCountDown(final TextView textView) {
        textView.setEnabled(false);
        // Runs 60000 ms with a tick every 1000 ms. Example: 45300 ms left shows 45秒, because
        // integer division drops the remainder.
        CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText((millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                textView.setText("重新获取");
                textView.setEnabled(true);
            }
        };
        // start() returns this same timer, so the caller can cancel it before its TextView goes
        // away.
        return countDownTimer.start();
    }

    /**
     * 退出登录：清除登录状态、token及个人信息，并通知各页面刷新
     */
    public void clearLoginInfo(Context context) {
        // Login state is cleared first. The user id resets to 0L, and the text fields become "".
        UserInfoManager.setLoginState(context, false);
        UserInfoManager.setUserToken(context, "");
        UserInfoManager.setRefreshToken(context, "");
        UserInfoManager.setUserId(context, 0L);
        UserInfoManager.setUserCode(context, "");
        UserInfoManager.setUserPhone(context, "");
        UserInfoManager.setUserMemberId(context, "");
        UserInfoManager.setUserMemberCode(context, "");
        UserInfoManager.setHeadAvatar(context, "");
        UserInfoManager.setLoginName(context, "");
        UserInfoManager.setNickName(context, "");
        UserInfoManager.setFullName(context, "");
        UserInfoManager.setLaborName(context, "");
        UserInfoManager.setLaborCode(context, "");
        UserInfoManager.setLaborId(context, "");
        UserInfoManager.setMemberState(context, "");
        UserInfoManager.setPoliticalStatus(context, "");
        UserInfoManager.setWorkStatus(context, "");
        UserInfoManager.setUserStruPathName(context, "");
        UserInfoManager.setType(context, "");
        sendRefreshBroadcast(context);
    }

    /**
     * 取出服务器返回的提示语
     */
    private String getMessage(String result) {
        try {
            JSONObject object = new JSONObject(result);
            String msg = object.optString("msg");
            // msg is preferred, and error_description is the fallback. Example:
            // {"error_description":"Bad credentials"} returns "Bad credentials". Non-JSON input,
            // or both keys empty, returns 登录失败.
            if (TextUtil.isEmpty(msg)) {
                msg = object.optString("error_description");
            }
            if (!TextUtil.isEmpty(msg)) {
                return msg;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "登录失败";
    }

    /**
     * Callbacks for login: onLoading is passed through from the request, onSuccess comes only
     * after the profile step, onFail carries a message from getMessage, and onErrorNet reports
     * network failure.
     */
    public interface OnLoginListener {
        void onLoading();

        void onSuccess();

        void onFail(String msg);

        void onErrorNet();
    }
}
