/*
 * Sends user-authentication requests through OkGoUtils. The two token calls post to
 * GET_USER_TOKEN, read access_token and refresh_token from the JSON reply, and store them via
 * UserInfoManager. They report to a three-outcome InterfaceResultListener. The other calls hand
 * the raw OnResultListener straight through. User-scoped calls build headers from the stored user
 * token, so a token must be saved before they run. OkGoAssistUtils calls the two token methods
 * when a request comes back 401.
 */
package com.caldanor.vista.labor.common.method.uac;

import com.caldanor.vista.labor.common.method.InterfaceResultListener;
import com.caldanor.vista.labor.core.MyApplication;
import com.caldanor.vista.labor.core.http.ApiManager;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.Utils;
import com.lzy.okgo.model.HttpHeaders;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户认证中心(UAC)请求：token、用户信息、会员信息、入会状态、密码强度
 */
public class UacUtils {
    private static final UacUtils uacUtils = new UacUtils();

    public static UacUtils getInstance() {
        return uacUtils;
    }

    /**
     * 获取游客token并保存
     */
    public void getVisitToken(final InterfaceResultListener listener) {
        // The client_credentials grant asks for a visitor token. isUser false sends the reply to
        // setVisitUserToken.
        Map<String, Object> params = new HashMap<>();
        params.put("grant_type", "client_credentials");
        requestToken(params, false, listener);
    }

    /**
     * 用refresh_token刷新用户token并保存
     */
    public void refreshUserToken(final InterfaceResultListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("grant_type", "refresh_token");
        // Sends whatever refresh token is currently stored. A reply without access_token ends in
        // onError and leaves the stored tokens untouched.
        params.put("refresh_token", UserInfoManager.getRefreshToken(MyApplication.getInstance()));
        requestToken(params, true, listener);
    }

    /**
     * Only the uuid header is set here, with no Authorization header. isUser picks which store
     * receives the token. Every outcome collapses to onSuccess, onError or onErrorNet, so callers
     * need no other callback.
     */
    private void requestToken(Map<String, Object> params, final boolean isUser, final InterfaceResultListener listener) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("uuid", Utils.getUUID());
        OkGoUtils.getInstance().UserPost(ApiManager.GET_USER_TOKEN, headers, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                listener.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                // Both start empty, so a parse failure or a missing field falls into the onError
                // branch below.
                String token = "";
                String refreshToken = "";
                try {
                    JSONObject object = new JSONObject(result);
                    token = object.optString("access_token");
                    refreshToken = object.optString("refresh_token");
                } catch (JSONException e) {
                    token = "";
                }
                // optString gives an empty string for a missing key. For example, a reply of
                // {"error":"x"} yields an empty token, so onError fires and nothing is stored.
                if (TextUtil.isEmpty(token)) {
                    listener.onError();
                    return;
                }
                if (isUser) {
                    UserInfoManager.setUserToken(MyApplication.getInstance(), token);
                    // Keeps the previous refresh token when the reply lacks a new one, so a later
                    // refresh can still send something.
                    if (!TextUtil.isEmpty(refreshToken)) {
                        UserInfoManager.setRefreshToken(MyApplication.getInstance(), refreshToken);
                    }
                } else {
                    UserInfoManager.setVisitUserToken(MyApplication.getInstance(), token);
                }
                listener.onSuccess();
            }

            @Override
            public void onError(String error) {
                listener.onError();
            }

            @Override
            public void onErrorNet() {
                listener.onErrorNet();
            }

            // A token failure on the token request itself is reported as a plain error. No further
            // refresh is chained from here.
            @Override
            public void onErrorToken() {
                listener.onError();
            }
        });
    }

    /**
     * 个人信息
     */
    public void getUserInfo(OnResultListener listener) {
        // The headers are built here from the user token, not the visitor one, and the call is
        // marked "v3".
        OkGoUtils.getInstance().UserGet(ApiManager.GET_MY_INFO_V3, userHeaders(), null, "v3", listener);
    }

    /**
     * 会员信息
     */
    public void getMemberInfo(OnResultListener listener) {
        OkGoUtils.getInstance().UserGet(ApiManager.GET_MEMBER_INFO, userHeaders(), null, "v1", listener);
    }

    /**
     * 入会申请状态
     */
    public void getJoinState(OnResultListener listener) {
        OkGoUtils.getInstance().Get(ApiManager.QUERY_UNION_JOIN_STATUS, null, null, "v1", listener);
    }

    /**
     * 密码强度校验
     */
    public void getPasswordStrength(OnResultListener listener, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("password", password);
        // The password goes out as the JSON body field "password".
        OkGoUtils.getInstance().UpJson(ApiManager.GET_PASSWORD_STRENGTH, params, "v1", listener);
    }

    /**
     * Reads the stored user token at call time, so a token refreshed just before is used by the
     * next call.
     */
    private HttpHeaders userHeaders() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(MyApplication.getInstance()));
        headers.put("uuid", Utils.getUUID());
        return headers;
    }
}
