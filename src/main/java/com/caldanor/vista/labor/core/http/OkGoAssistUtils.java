/*
 * Prepares OkGo requests and turns their outcomes into OnResultListener callbacks. Callers add
 * headers by token marker, add params, then call requestExecute or requestExecuteBitmap. A 401 on
 * any URL other than the token endpoint does not reach onSuccess or onError. Instead it starts a
 * token refresh through UacUtils, and only a successful refresh gives the caller onErrorToken,
 * after which the caller must resend. Tokens are read from UserInfoManager when headers are built.
 */
package com.caldanor.vista.labor.core.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.caldanor.vista.labor.common.method.InterfaceResultListener;
import com.caldanor.vista.labor.common.method.uac.UacUtils;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.L;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.Utils;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.BodyRequest;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * okGo请求的请求头、参数及结果分发
 * <p>
 * 请求头标记：
 * v1 登录后带用户token，未登录带游客token；
 * v2、v3、v4 带用户token；
 * 均带设备uuid。token失效(401)时先刷新token，再回调onErrorToken由调用方重新请求。
 */
public class OkGoAssistUtils {
    private static final OkGoAssistUtils okGoAssistUtils = new OkGoAssistUtils();

    public static OkGoAssistUtils getInstance() {
        return okGoAssistUtils;
    }

    /**
     * 按标记添加请求头
     */
    public void addHeaders(Request request, Context context, String tokenString) {
        // Tokens are read at this moment, so headers added before a login or refresh carry the old
        // token.
        request.headers(createHeaders(context, tokenString));
    }

    /**
     * 调用方自带请求头，isSetAccessToken为true时再按标记添加token
     */
    public void addHeaders(HttpHeaders httpHeaders, Request request, Context context, String tokenString, boolean isSetAccessToken) {
        // Caller headers go on first, so the Authorization and uuid entries added next take the
        // place of any caller values under the same names.
        request.headers(httpHeaders);
        if (isSetAccessToken) {
            request.headers(createHeaders(context, tokenString));
        }
    }

    /**
     * 调用方自带请求头的get请求
     */
    public void addHeaders(HttpHeaders httpHeaders, GetRequest request, Context context, String tokenString) {
        // Only the caller's headers are added. context and tokenString are not read, so no token
        // header comes from here.
        request.headers(httpHeaders);
    }

    private HttpHeaders createHeaders(Context context, String tokenString) {
        HttpHeaders headers = new HttpHeaders();
        // Example: marker "v1" while logged out sends the visitor token. "v1" while logged in, or
        // any other marker (v2 to v4, even null), sends the user token whatever the login state.
        boolean useUserToken = !"v1".equals(tokenString) || UserInfoManager.getLoginState(context);
        headers.put(HttpHeaders.HEAD_KEY_AUTHORIZATION,
                useUserToken ? UserInfoManager.getUserToken(context) : UserInfoManager.getVisitToken(context));
        headers.put("uuid", Utils.getUUID());
        return headers;
    }

    /**
     * post/put/delete参数：json优先，否则map作为表单(有文件时为multipart)
     */
    public void addBodyParam(BodyRequest request, String params, Map<String, Object> paramsMap, String json) {
        // Map entries are added as params first, then a non-null json string is set as the JSON
        // body.
        addParams(request, paramsMap);
        if (json != null) {
            request.upJson(json);
        }
    }

    /**
     * get参数拼接到链接
     */
    public void addBodyParam(GetRequest request, String params, Map<String, Object> paramsMap) {
        addParams(request, paramsMap);
    }

    private void addParams(Request request, Map<String, Object> paramsMap) {
        // A null map adds nothing. Null values are skipped rather than sent as the text "null", so
        // {"a":1,"b":null} adds only a=1.
        if (paramsMap == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
            if (entry.getValue() != null) {
                request.params(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
    }

    /**
     * 异步执行请求：先回调onLoading，成功onSuccess(返回内容)，失败onError，连不上服务器onErrorNet，token失效onErrorToken
     */
    @SuppressWarnings("unchecked")
    public void requestExecute(final Context context, final Request request, final OnResultListener listener, final String url) {
        // onLoading fires before execute, on the calling thread, so the caller sees it even when
        // the request fails at once.
        if (listener != null) {
            listener.onLoading();
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.d("===== 【请求结果】 ===== " + url + " " + response.code());
                if (listener == null) {
                    return;
                }
                // The token endpoint is excluded so that a 401 on the token request itself falls
                // through to onError instead of starting another refresh.
                if (response.code() == 401 && !ApiManager.GET_USER_TOKEN.equals(url)) {
                    refreshToken(context, listener);
                } else if (response.getRawResponse().isSuccessful()) {
                    listener.onSuccess(TextUtil.isEmptyConvert(response.body()));
                } else {
                    // For example, a 500 with an empty body gives "服务器错误：500". A non-empty body is
                    // passed on as the error text.
                    listener.onError(TextUtil.isEmpty(response.body()) ? "服务器错误：" + response.code() : response.body());
                }
            }

            @Override
            public void onError(Response<String> response) {
                L.d("===== 【请求失败】 ===== " + url + " " + response.getException());
                if (listener == null) {
                    return;
                }
                // IOExceptions such as timeouts or a refused connection go to onErrorNet. Any
                // other exception goes to onError with its message, which becomes "null" when the
                // message is null.
                if (response.getException() instanceof IOException) {
                    listener.onErrorNet();
                } else {
                    listener.onError(String.valueOf(response.getException().getMessage()));
                }
            }
        });
    }

    /**
     * token失效：登录状态刷新用户token，否则重新获取游客token；成功后回调onErrorToken
     */
    private void refreshToken(Context context, final OnResultListener listener) {
        // Maps the refresh outcomes for the caller: success gives onErrorToken so the caller
        // retries, failure gives onError with a re-login message, and a network failure gives
        // onErrorNet.
        InterfaceResultListener refreshListener = new InterfaceResultListener() {
            @Override
            public void onSuccess() {
                listener.onErrorToken();
            }

            @Override
            public void onError() {
                listener.onError("登录已失效，请重新登录");
            }

            @Override
            public void onErrorNet() {
                listener.onErrorNet();
            }
        };
        // Login state chooses between refreshing the user token and fetching a new visitor token,
        // matching which token a "v1" request would have sent.
        if (UserInfoManager.getLoginState(context)) {
            UacUtils.getInstance().refreshUserToken(refreshListener);
        } else {
            UacUtils.getInstance().getVisitToken(refreshListener);
        }
    }

    /**
     * 异步获取图片，成功回调onSuccessBitmap
     */
    @SuppressWarnings("unchecked")
    public void requestExecuteBitmap(GetRequest request, final OnResultListener listener, final String url) {
        if (listener != null) {
            listener.onLoading();
        }
        request.execute(new AbsCallback<Bitmap>() {
            @Override
            public Bitmap convertResponse(okhttp3.Response response) throws Throwable {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body throws IOException, so the failure reaches
                // onError instead of a bitmap.
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                // decodeStream returns null for data it cannot decode, and that null is passed to
                // onSuccessBitmap.
                return BitmapFactory.decodeStream(body.byteStream());
            }

            @Override
            public void onSuccess(Response<Bitmap> response) {
                if (listener != null) {
                    listener.onSuccessBitmap(response.body());
                }
            }

            @Override
            public void onError(Response<Bitmap> response) {
                L.d("===== 【图片获取失败】 ===== " + url);
                if (listener != null) {
                    // Unlike requestExecute there is no 401 refresh and no onErrorNet. Every
                    // failure, network ones included, goes to onError.
                    listener.onError(String.valueOf(response.getException().getMessage()));
                }
            }
        });
    }
}
