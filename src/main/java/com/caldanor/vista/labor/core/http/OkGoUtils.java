package com.caldanor.vista.labor.core.http;

import android.content.Context;
import android.util.Log;

import com.caldanor.vista.labor.core.util.L;
import com.caldanor.vista.labor.core.util.NetUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * okGo网络请求封装
 */

public class OkGoUtils {
    /**
     * Shared instance handed out by getInstance; it is public and static, so callers can also read
     * or replace it directly.
     */
    public static OkGoUtils okGoUtils;
    Context mContext;

    /**
     * Creates the instance lazily on first call. The null check runs outside the lock and is not
     * repeated inside it, so two threads racing on the first call can each build an instance and
     * the last assignment wins.
     */
    public static OkGoUtils getInstance() {
        if (okGoUtils == null) {
            synchronized (OkGoUtils.class) {
                okGoUtils = new OkGoUtils();
            }
        }
        return okGoUtils;
    }

    /**
     * Must be called before any request method. Every method passes mContext to the network check
     * and the header helper, and until init runs that context is null.
     */
    public void init(Context context) {
        this.mContext = context;
    }


    /**
     * post提交方式
     *
     * @param url            请求链接
     * @param params         请求参数拼接方式
     * @param paramsmap      封装成MAP的参数
     * @param tokenString    token值
     * @param onResultListener 回调接口
     */
    public void POST(String url, String params, final Map<String, Object> paramsmap, final String tokenString, final OnResultListener onResultListener) {
        // When the network is down, the listener gets onErrorNet and no request is built;
        // otherwise headers are added first, then the body, then the request is handed to
        // requestExecute.
        if (checkNetWorkState(mContext, onResultListener)) {
            PostRequest postRequest = OkGo.post(url);
            OkGoAssistUtils.getInstance().addHeaders(postRequest, mContext, tokenString);
            OkGoAssistUtils.getInstance().addBodyParam(postRequest, params, paramsmap, null);
            OkGoAssistUtils.getInstance().requestExecute(mContext, postRequest, onResultListener, url);
        }
    }

    /**
     * post提交 json格式
     *
     * @param url            请求链接
     * @param params         请求参数拼接方式
     * @param paramsmap      封装成MAP的参数
     * @param paramsjson     封装成json格式的参数
     * @param tokenString    token值
     * @param onResultListener 回调接口
     */
    public void POST(String url, String params, final Map<String, Object> paramsmap, final String paramsjson, final String tokenString, final OnResultListener onResultListener) {
        // Same as the other POST, except paramsjson is also passed to addBodyParam alongside the
        // string and map forms.
        if (checkNetWorkState(mContext, onResultListener)) {
            PostRequest postRequest = OkGo.post(url);
            OkGoAssistUtils.getInstance().addHeaders(postRequest, mContext, tokenString);
            OkGoAssistUtils.getInstance().addBodyParam(postRequest, params, paramsmap, paramsjson);
            OkGoAssistUtils.getInstance().requestExecute(mContext, postRequest, onResultListener, url);
        }
    }


    /**
     * 文件上传
     *
     * @param url            请求链接
     * @param params         请求参数拼接方式
     * @param paramsmap      封装成MAP的参数
     * @param fileurl        文件上传key
     * @param files          文件列表
     * @param token          token值
     * @param onResultListener 回调接口
     */
    public void PostAndFile(String url, String params, final Map<String, Object> paramsmap, String fileurl, final List<File> files, final String token, final OnResultListener onResultListener) {
        // The files are attached after the ordinary body params, under the key fileurl. A null
        // list sends the request with no file part, while an empty list is still passed on to
        // addFileParams.
        if (checkNetWorkState(mContext, onResultListener)) {
            PostRequest postRequest = OkGo.post(url);
            OkGoAssistUtils.getInstance().addHeaders(postRequest, mContext, token);
            OkGoAssistUtils.getInstance().addBodyParam(postRequest, params, paramsmap, null);

            if (files != null) {
                postRequest.addFileParams(fileurl, files);//注意.addFileParams()方法中的key必须和服务器中的一致
            }
            OkGoAssistUtils.getInstance().requestExecute(mContext, postRequest, onResultListener, url);
        }
    }

    /**
     * 两组文件上传
     *
     * @param url            请求链接
     * @param params         请求参数拼接方式
     * @param paramsmap      封装成MAP的参数
     * @param fileurl        第一组文件上传key
     * @param files          第一组文件列表
     * @param fileurl2       第二组文件上传key
     * @param files2         第二组文件列表
     * @param token          token值
     * @param onResultListener 回调接口
     */
    public void PostAndTwoFile(String url, String params, final Map<String, Object> paramsmap, String fileurl, final List<File> files,
                               String fileurl2, final List<File> files2, final String token, final OnResultListener onResultListener) {
        // Each group is attached only when its own list is non-null, so either group can be left
        // out on its own and the request still goes out.
        if (checkNetWorkState(mContext, onResultListener)) {
            PostRequest postRequest = OkGo.post(url);
            OkGoAssistUtils.getInstance().addHeaders(postRequest, mContext, token);
            OkGoAssistUtils.getInstance().addBodyParam(postRequest, params, paramsmap, null);

            if (files != null) {
                postRequest.addFileParams(fileurl, files);
            }
            if (files2 != null) {
                postRequest.addFileParams(fileurl2, files2);//注意.addFileParams()方法中的key必须和服务器中的一致
            }
            OkGoAssistUtils.getInstance().requestExecute(mContext, postRequest, onResultListener, url);
        }
    }


    /**
     * put提交方式
     *
     * @param url            请求链接
     * @param params         请求参数拼接方式
     * @param paramsmap      封装成MAP的参数
     * @param tokenString    token值
     * @param onResultListener 回调接口
     */
    public void PUT(String url, String params, final Map<String, Object> paramsmap, final String tokenString, final OnResultListener onResultListener) {
        // PUT with the same header and body helpers as POST; no JSON body is passed here.
        if (checkNetWorkState(mContext, onResultListener)) {
            PutRequest putRequest = OkGo.put(url);
            OkGoAssistUtils.getInstance().addHeaders(putRequest, mContext, tokenString);
            OkGoAssistUtils.getInstance().addBodyParam(putRequest, params, paramsmap, null);
            OkGoAssistUtils.getInstance().requestExecute(mContext, putRequest, onResultListener, url);
        }
    }

    /**
     * post提交json方式
     *
     * @param url            请求链接
     * @param paramsmap      封装成MAP的参数
     * @param tokenString    token值
     * @param onResultListener 回调接口
     */
    public void UpJson(String url, final Map<String, Object> paramsmap, final String tokenString, final OnResultListener onResultListener) {
        // The map is turned into a JSON string with Utils.mapToJson and sent as the JSON body; the
        // string and map slots are left null so only the JSON form is used.
        if (checkNetWorkState(mContext, onResultListener)) {
            PostRequest postRequest = OkGo.post(url);
            OkGoAssistUtils.getInstance().addHeaders(postRequest, mContext, tokenString);
            OkGoAssistUtils.getInstance().addBodyParam(postRequest, null, null, Utils.mapToJson(paramsmap));
            OkGoAssistUtils.getInstance().requestExecute(mContext, postRequest, onResultListener, url);
        }
    }

    /**
     * post提交json方式
     *
     * @param url            请求链接
     * @param paramsjson     json格式的字符串
     * @param tokenString    token值
     * @param onResultListener 回调接口
     */
    public void UpJsonForJson(String url, final String paramsjson, final String tokenString, final OnResultListener onResultListener) {
        // The caller supplies the JSON text already built, and it is passed through to the body
        // unchanged.
        if (checkNetWorkState(mContext, onResultListener)) {
            PostRequest postRequest = OkGo.post(url);
            OkGoAssistUtils.getInstance().addHeaders(postRequest, mContext, tokenString);
            OkGoAssistUtils.getInstance().addBodyParam(postRequest, null, null, paramsjson);
            OkGoAssistUtils.getInstance().requestExecute(mContext, postRequest, onResultListener, url);
        }
    }

    /**
     * post提交json方式,上传文件
     *
     * @param url            请求链接
     * @param paramsmap      封装成MAP的参数
     * @param fileurl        文件key
     * @param files          文件list
     * @param tokenString    token值
     * @param onResultListener 回调接口
     */
    public void UpJsonAndFile(String url, Map<String, Object> paramsmap, String fileurl, final List<File> files, String tokenString, final OnResultListener onResultListener) {
        // The map goes out as a JSON body and the files are added to the same request afterwards
        // under fileurl, which is skipped when files is null.
        if (checkNetWorkState(mContext, onResultListener)) {
            PostRequest postRequest = OkGo.post(url);
            OkGoAssistUtils.getInstance().addHeaders(postRequest, mContext, tokenString);
            String paramsjson = Utils.mapToJson(paramsmap);
            // Logs the whole JSON body at error level on every call.
            Log.e("admin", "UpJsonAndFile:=== " + paramsjson);
            OkGoAssistUtils.getInstance().addBodyParam(postRequest, null, null, paramsjson);
            if (files != null) {
                postRequest.addFileParams(fileurl, files);
            }
            OkGoAssistUtils.getInstance().requestExecute(mContext, postRequest, onResultListener, url);
        }
    }

    /**
     * get提交方式
     *
     * @param url       请求链接
     * @param params    请求参数拼接方式
     * @param paramsmap 封装成MAP的参数
     * @param token     token值
     * @param listener  回调接口
     */

    public void Get(String url, String params, final Map<String, Object> paramsmap, final String token, final OnResultListener listener) {
        // Unlike the other methods, this one also writes a debug log when the network check fails,
        // in addition to the onErrorNet callback.
        if (checkNetWorkState(mContext, listener)) {
            GetRequest getRequest = OkGo.get(url);
            OkGoAssistUtils.getInstance().addHeaders(getRequest, mContext, token);
            // The GET overload of addBodyParam takes no JSON argument.
            OkGoAssistUtils.getInstance().addBodyParam(getRequest, params, paramsmap);
            OkGoAssistUtils.getInstance().requestExecute(mContext, getRequest, listener, url);
        } else {
            L.d("===== 【网络已断开】 ======");
        }
    }


    /**
     * 文件上传
     *
     * @param url         请求链接
     * @param params_file 文件上传key
     * @param files       文件列表
     * @param token       token值
     * @param listener    回调接口
     */
    public void UPLOAD(String url, String params_file, final List<File> files, final String token, final OnResultListener listener) {
        // Only headers and files are set here; no form fields are added, and a null list sends an
        // empty POST.
        if (checkNetWorkState(mContext, listener)) {
            PostRequest postRequest = OkGo.post(url);
            OkGoAssistUtils.getInstance().addHeaders(postRequest, mContext, token);
            if (files != null) {
                postRequest.addFileParams(params_file, files);//注意.addFileParams()方法中的key必须和服务器中的一致
            }
            OkGoAssistUtils.getInstance().requestExecute(mContext, postRequest, listener, url);
        }
    }

    /**
     * 带自定义报文头的post提交方式
     *
     * @param url              请求链接
     * @param httpHeaders      请求头
     * @param paramsmap        参数形式为map的
     * @param tokenString      token值
     * @param isSetAccessToken 是否设置AccessToken
     * @param onResultListener 回调接口
     */
    public void UserPost(String url, HttpHeaders httpHeaders, final Map<String, Object> paramsmap, final String tokenString,
                         final boolean isSetAccessToken, final OnResultListener onResultListener) {
        // Uses the caller's HttpHeaders, and isSetAccessToken is passed on to addHeaders to decide
        // whether the access token is set.
        if (checkNetWorkState(mContext, onResultListener)) {

            PostRequest postRequest = OkGo.post(url);
            OkGoAssistUtils.getInstance().addHeaders(httpHeaders, postRequest, mContext, tokenString, isSetAccessToken);
            OkGoAssistUtils.getInstance().addBodyParam(postRequest, null, paramsmap, null);
            OkGoAssistUtils.getInstance().requestExecute(mContext, postRequest, onResultListener, url);
        }
    }

    /**
     * 带自定义报文头的post提交方式
     *
     * @param url           请求链接
     * @param httpHeaders   请求头
     * @param paramsmap     参数形式为map的
     * @param tokenString   token值
     * @param onResultListener 回调接口
     */
    public void UserPost(String url, HttpHeaders httpHeaders, final Map<String, Object> paramsmap, final String tokenString,
                         final OnResultListener onResultListener) {
        // Same as the overload above with isSetAccessToken fixed to false.
        if (checkNetWorkState(mContext, onResultListener)) {

            PostRequest postRequest = OkGo.post(url);
            OkGoAssistUtils.getInstance().addHeaders(httpHeaders, postRequest, mContext, tokenString, false);
            OkGoAssistUtils.getInstance().addBodyParam(postRequest, null, paramsmap, null);
            OkGoAssistUtils.getInstance().requestExecute(mContext, postRequest, onResultListener, url);
        }
    }

    /**
     * 带自定义报文头的post提交方式，同步执行，不做统一返回校验
     *
     * @param url           请求链接
     * @param httpHeaders   请求头
     * @param paramsmap     参数形式为map的
     * @param tokenString   token值
     * @param onResultListener 回调接口
     */
    public void UserPostWithoutCheck(String url, HttpHeaders httpHeaders, final Map<String, Object> paramsmap, final String tokenString,
                                     final OnResultListener onResultListener) {
        // Runs synchronously through execute(), so it blocks the calling thread and must not be
        // called on the main thread. The reply skips requestExecute's shared handling, so a 401 is
        // passed to onSuccess like any other status. An IOException is printed and reported to
        // the listener through onErrorNet.
        if (checkNetWorkState(mContext, onResultListener)) {

            PostRequest postRequest = OkGo.post(url);
            OkGoAssistUtils.getInstance().addHeaders(httpHeaders, postRequest, mContext, tokenString, false);
            OkGoAssistUtils.getInstance().addBodyParam(postRequest, null, paramsmap, null);
            try {
                Response result = postRequest.execute();
                // Both branches do the same thing: the body text, after isEmptyConvert, is passed
                // to onSuccess. In the else branch a null result is not excluded before
                // result.body() is called.
                if (result != null && result.code() == 401) {
                    if (onResultListener != null && result.body() != null) {
                        onResultListener.onSuccess(TextUtil.isEmptyConvert(result.body().string()));
                    }
                } else if (onResultListener != null && result.body() != null) {
                    onResultListener.onSuccess(TextUtil.isEmptyConvert(result.body().string()));
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (onResultListener != null) {
                    onResultListener.onErrorNet();
                }
            }
        }
    }


    /**
     * 带自定义报文头的post提交方式
     *
     * @param url            请求链接
     * @param httpHeaders    请求头
     * @param paramsmap      参数形式为map的
     * @param tokenString    token值
     * @param paramsjson     参数形式为json 格式的
     * @param onResultListener 回调接口
     */
    public void UserPostJson(String url, HttpHeaders httpHeaders, final Map<String, Object> paramsmap, final String tokenString,
                             final String paramsjson, final OnResultListener onResultListener) {
        // Both the map and the JSON string are passed to the body helper, and the custom headers
        // are added without the access token.
        if (checkNetWorkState(mContext, onResultListener)) {
            PostRequest postRequest = OkGo.post(url);
            OkGoAssistUtils.getInstance().addHeaders(httpHeaders, postRequest, mContext, tokenString, false);
            OkGoAssistUtils.getInstance().addBodyParam(postRequest, null, paramsmap, paramsjson);
            OkGoAssistUtils.getInstance().requestExecute(mContext, postRequest, onResultListener, url);
        }
    }

    /**
     * 带自定义报文头的post提交方式,不再重试连接
     *
     * @param url            请求链接
     * @param httpHeaders    请求头
     * @param paramsmap      参数形式为map的
     * @param tokenString    token值
     * @param paramsjson     参数形式为json 格式的
     * @param onResultListener 回调接口
     */
    public void UserPostJsonOnce(String url, HttpHeaders httpHeaders, final Map<String, Object> paramsmap, final String tokenString,
                                 final String paramsjson, final OnResultListener onResultListener) {
        // Same as UserPostJson, but with retryCount set to 0 so a failed attempt is not retried.
        if (checkNetWorkState(mContext, onResultListener)) {
            PostRequest postRequest = OkGo.post(url);
            // 重试次数
            postRequest.retryCount(0);
            OkGoAssistUtils.getInstance().addHeaders(httpHeaders, postRequest, mContext, tokenString, false);
            OkGoAssistUtils.getInstance().addBodyParam(postRequest, null, paramsmap, paramsjson);
            OkGoAssistUtils.getInstance().requestExecute(mContext, postRequest, onResultListener, url);
        }
    }


    /**
     * 带自定义报文头的get提交方式
     *
     * @param url         请求链接
     * @param httpHeaders 请求头
     * @param paramsmap   参数形式为map的
     * @param tokenString token值
     * @param listener    回调接口
     */
    public void UserGet(String url, HttpHeaders httpHeaders, Map<String, Object> paramsmap, final String tokenString, final OnResultListener listener) {
        if (checkNetWorkState(mContext, listener)) {
            GetRequest getRequest = OkGo.get(url);
            // The GET header helper takes no isSetAccessToken flag.
            OkGoAssistUtils.getInstance().addHeaders(httpHeaders, getRequest, mContext, tokenString);
            OkGoAssistUtils.getInstance().addBodyParam(getRequest, null, paramsmap);
            OkGoAssistUtils.getInstance().requestExecute(mContext, getRequest, listener, url);
        }

    }

    /**
     * 带自定义报文头的get提交方式-图片
     *
     * @param url         请求链接
     * @param httpHeaders 请求头
     * @param paramsmap   参数形式为map的
     * @param tokenString token值
     * @param listener    回调接口
     */
    public void UserGetBitMap(String url, HttpHeaders httpHeaders, Map<String, Object> paramsmap, final String tokenString, final OnResultListener listener) {
        if (checkNetWorkState(mContext, listener)) {
            GetRequest getRequest = OkGo.get(url);
            OkGoAssistUtils.getInstance().addHeaders(httpHeaders, getRequest, mContext, tokenString);
            OkGoAssistUtils.getInstance().addBodyParam(getRequest, null, paramsmap);
            // The reply goes through requestExecuteBitmap, so the result is expected on
            // onSuccessBitmap rather than onSuccess.
            OkGoAssistUtils.getInstance().requestExecuteBitmap(getRequest, listener, url);
        }
    }

    /**
     * 带自定义报文头的get提交方式，同步执行，不做统一返回校验
     *
     * @param url         请求链接
     * @param httpHeaders 请求头
     * @param paramsmap   参数形式为map的
     * @param tokenString token值
     * @param listener    回调接口
     */
    public void UserGetWithoutCheck(String url, HttpHeaders httpHeaders, Map<String, Object> paramsmap, final String tokenString, final OnResultListener listener) {
        // Synchronous, so it blocks the caller. A 401 is turned into onSuccess with an empty
        // string, and any other status gets the raw body. The listener is not null-checked on
        // success, and an IOException is reported through onErrorNet.
        if (checkNetWorkState(mContext, listener)) {
            GetRequest getRequest = OkGo.get(url);
            OkGoAssistUtils.getInstance().addHeaders(httpHeaders, getRequest, mContext, tokenString);
            OkGoAssistUtils.getInstance().addBodyParam(getRequest, null, paramsmap);
            try {
                Response result = getRequest.execute();
                if (result != null) {
                    if (result.code() == 401) {
                        listener.onSuccess("");
                    } else {
                        listener.onSuccess(result.body().string());
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onErrorNet();
                }
            }
        }
    }


    /**
     * 带自定义报文头的put提交方式
     *
     * @param url            请求链接
     * @param httpHeaders    请求头
     * @param paramsmap      参数形式为map的
     * @param paramsjson     参数形式为json 格式的
     * @param tokenString    token值
     * @param onResultListener 回调接口
     */
    public void UserPutJson(String url, HttpHeaders httpHeaders, final Map<String, Object> paramsmap, final String paramsjson,
                            final String tokenString, final OnResultListener onResultListener) {
        // PUT with custom headers and no access token; both the map and JSON body forms are passed
        // to the helper.
        if (checkNetWorkState(mContext, onResultListener)) {
            PutRequest putRequest = OkGo.put(url);
            OkGoAssistUtils.getInstance().addHeaders(httpHeaders, putRequest, mContext, tokenString, false);
            OkGoAssistUtils.getInstance().addBodyParam(putRequest, null, paramsmap, paramsjson);
            OkGoAssistUtils.getInstance().requestExecute(mContext, putRequest, onResultListener, url);
        }
    }

    /**
     * 带自定义报文头的delete提交方式
     *
     * @param url            请求链接
     * @param httpHeaders    请求头
     * @param paramsmap      参数形式为map的
     * @param paramsjson     参数形式为json 格式的
     * @param tokenString    token值
     * @param onResultListener 回调接口
     */
    public void UserDelete(String url, HttpHeaders httpHeaders, final Map<String, Object> paramsmap, final String paramsjson,
                           final String tokenString, final OnResultListener onResultListener) {
        if (checkNetWorkState(mContext, onResultListener)) {

            // DELETE that carries a body, built from the map and JSON string the same way as the
            // POST and PUT variants.
            DeleteRequest deleteRequest = OkGo.delete(url);
            OkGoAssistUtils.getInstance().addHeaders(httpHeaders, deleteRequest, mContext, tokenString, false);
            OkGoAssistUtils.getInstance().addBodyParam(deleteRequest, null, paramsmap, paramsjson);
            OkGoAssistUtils.getInstance().requestExecute(mContext, deleteRequest, onResultListener, url);
        }
    }

    /**
     * delete提交方式
     *
     * @param url            请求链接
     * @param params         请求参数拼接方式
     * @param paramsmap      封装成MAP的参数
     * @param tokenString    token值
     * @param onResultListener 回调接口
     */
    public void Delete(String url, String params, final Map<String, Object> paramsmap, final String tokenString, final OnResultListener onResultListener) {
        if (checkNetWorkState(mContext, onResultListener)) {

            // DELETE using the plain header helper plus the string and map params, with no JSON.
            DeleteRequest deleteRequest = OkGo.delete(url);
            OkGoAssistUtils.getInstance().addHeaders(deleteRequest, mContext, tokenString);
            OkGoAssistUtils.getInstance().addBodyParam(deleteRequest, params, paramsmap, null);
            OkGoAssistUtils.getInstance().requestExecute(mContext, deleteRequest, onResultListener, url);
        }
    }


    /**
     * 取消指定请求
     */
    public void cancel(Context t) {
        // The tag passed in is the context t, so only requests tagged with that context are
        // cancelled. The lookup runs against the client OkGo uses for its requests.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), t);
    }

    /**
     * Returns true when the network is available. Otherwise it calls onErrorNet, skipping that
     * call when the listener is null, and returns false.
     */
    private static boolean checkNetWorkState(Context context, OnResultListener listener) {
        if (!NetUtils.isNetworkAvailable(context)) {
            if (listener != null) {
                listener.onErrorNet();
            }
            return false;
        } else {
            return true;
        }
    }
}
