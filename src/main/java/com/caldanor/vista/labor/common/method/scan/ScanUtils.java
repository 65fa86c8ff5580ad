/*
 * Sorts the text from a QR scan into one of several outcomes and reports each one through an
 * OnScanResultListener callback. dealScanResult first looks for web addresses on the fixed local
 * server or on the union.example host, and rewrites those carrying auth=yes to an auth_redirect
 * path. It passes any other address that Utils.checkUrl accepts as SCAN_RESULT_URL and sends
 * everything else to the qrcode_router service. When that service answers with a qlghapp link, the
 * link's path and its qrcode and qrcodeType parameters choose between a store redemption flow, a
 * culture callback and plain content. The store flow chains store list, verify, a confirmation
 * dialog and the final redemption call, keeping open dialogs in instance fields, and relies on
 * init having supplied the Context first.
 */
package com.caldanor.vista.labor.common.method.scan;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.common.method.scan.bean.ScanResultInfoBean;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.L;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.dialog.CheckStoreDialog;
import com.caldanor.vista.labor.core.view.dialog.NormalMessageOneBtnDialog;
import com.caldanor.vista.labor.module.main.bean.ScanUserInfoBean;
import com.caldanor.vista.labor.module.main.fragment.bean.ExchangeCouponBean;
import com.caldanor.vista.labor.module.main.fragment.bean.ExchangeGoodsCouponBean;
import com.caldanor.vista.labor.module.main.fragment.bean.ScanCodeInfoBean;
import com.caldanor.vista.labor.module.writeOff.bean.WriteOffCheckStoreBean;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Used through one lazily created static instance; each call reports through the listener passed
 * to it, and the only instance state is the Context and the two dialog fields.
 */
public class ScanUtils {

    /**
     * Public and static, so callers can read it directly; getInstance creates it only while it is
     * still null.
     */
    public static ScanUtils scanUtils;
    /**
     * Set only by init and read by the merchant-service check and the dialog string lookups, so it
     * is null until init has been called.
     */
    private Context mContext;
    private NormalMessageOneBtnDialog normalMessageOneBtnDialog;  //核销弹窗

    public static final int SCAN_WEB_URL = 1001;  //扫描结果为内部网址
    public static final int SCAN_RESULT_URL = 1002;  //扫描结果为网址，可跳转外部 1002
    /**
     * Holds the store picker while it is open; it is cleared on confirm, cancel or dismiss, and
     * checkStore builds no new picker while it is non-null.
     */
    private CheckStoreDialog checkStoreDialog;


    /**
     * Returns the shared instance, creating it on the first call when the field is still null.
     */
    public static ScanUtils getInstance() {
        if (scanUtils == null) {
            synchronized (ScanUtils.class) {
                scanUtils = new ScanUtils();
            }
        }
        return scanUtils;
    }


    /**
     * Stores the context later used for the merchant-service flag and the confirmation dialog
     * texts; call it before any scan can reach the store flow.
     */
    public void init(Context context) {
        this.mContext = context;
    }


    private static URI parseWebUri(String content) {
        try {
            URI uri = new URI(content);
            String scheme = uri.getScheme();
            if (uri.getHost() == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
                return null;
            }
            return uri;
        } catch (URISyntaxException e) {
            return null;
        }
    }


    /**
     * True only when the content parses as a web URI whose host equals the fixed local address and
     * whose explicit port is 88; a URI written without a port reports -1 and fails.
     */
    private static boolean isLocalServerUrl(String content) {
        URI uri = parseWebUri(content);
        return uri != null && "203.0.113.10".equals(uri.getHost()) && uri.getPort() == 88;
    }


    /**
     * Matches the host itself or any subdomain, lower-casing it with Locale.ROOT so the device
     * locale cannot change the comparison; the leading dot in the suffix means a host that merely
     * ends with the same letters without a dot before them does not match.
     */
    private static boolean isUnionUrl(String content) {
        URI uri = parseWebUri(content);
        if (uri == null) {
            return false;
        }
        String host = uri.getHost().toLowerCase(Locale.ROOT);
        return host.equals("union.example") || host.endsWith(".union.example");
    }


    //处理扫描结果
    public void dealScanResult(Activity activity,Context context, String content, OnScanResultListener onScanResultListener,String storeId) {
        // Entry point for scan text: it logs the text, returns silently when no listener is given,
        // reports onEmpty for empty text, and otherwise tries the local server, the union.example
        // host, any other URL and finally the qrcode_router lookup, in that order.
        L.d("===== 【扫描结果】 ===== : " + content);
        if (onScanResultListener == null) {
            return;
        }
        if (!TextUtil.isEmpty(content)) {
            // The prefix test is a quick filter, but on its own it would also accept text that
            // carries on after the port, so the parsed host and port are checked as well and both
            // must hold.
            if (content.startsWith("http://203.0.113.10:88") && isLocalServerUrl(content)) {
                // With auth=yes anywhere in the text, the query is moved onto the auth_redirect
                // path of the same server. Splitting on "?" with limit -1 keeps empty parts, so
                // exactly one "?" is needed: "host:88/page?auth=yes&id=5" becomes
                // "host:88/labor_router/auth_redirect?auth=yes&id=5", while a text with two "?"
                // splits into three parts and is reported as plain content.
                if (content.contains("auth=yes")) {
                    String[] weburl = content.split("\\?", -1);
                    if (weburl.length == 2) {
                        String authUrl = "http://203.0.113.10:88" + "/labor_router/auth_redirect?" + weburl[1];
                        onScanResultListener.onWebUrlResult(SCAN_WEB_URL, authUrl);
                    } else {
                        onScanResultListener.onResultContent(content, content);
                    }
                } else {
                    // Local-server links without auth=yes are passed on unchanged as internal web
                    // pages.
                    onScanResultListener.onWebUrlResult(SCAN_WEB_URL, content);
                }

            } else if (isUnionUrl(content)) {
                // Links on the union.example host follow the same rules, except that the rewritten
                // redirect always points at the fixed https app host, whichever subdomain was
                // scanned.
                if (content.contains("auth=yes")) {
                    String[] weburl = content.split("\\?", -1);
                    if (weburl.length == 2) {
                        String authUrl = "https://app.union.example" + "/labor_router/auth_redirect?" + weburl[1];
                        onScanResultListener.onWebUrlResult(SCAN_WEB_URL, authUrl);
                    } else {
                        onScanResultListener.onResultContent(content, content);
                    }
                } else {
                    onScanResultListener.onWebUrlResult(SCAN_WEB_URL, content);
                }
            } else {
                // Any other text that Utils.checkUrl accepts is handed over as SCAN_RESULT_URL,
                // which keeps it apart from the internal SCAN_WEB_URL links above.
                if (Utils.checkUrl(content)) {
                    onScanResultListener.onWebUrlResult(SCAN_RESULT_URL, content);
                } else {
                    // Text that is not a URL is resolved by the server lookup, which answers later
                    // through the same listener.
                    getScanResult(activity,content, onScanResultListener,storeId);

                }

            }
        } else {
            onScanResultListener.onEmpty();
        }
    }

    /**
     * Asks the qrcode_router service what the scanned code stands for and routes the answer. A
     * reply with code "P00000" and data counts as a hit: type 1 carries either a qlghapp link to
     * parse or a web address, and type 2 carries replacement text. Every other case reports the
     * raw content through onResultContent, so the caller always gets an answer except on network
     * errors.
     */
    private void getScanResult(Activity activity,String content, OnScanResultListener onScanResultListener,String storeId) {
        String url = "https://app.union.example/labor_router/qrcode_router?code=";
        url = url + content;
        OkGoUtils.getInstance().Get(url, null, null, "v1", new OnResultListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                ScanResultInfoBean resultInfoBean = GsonHelper.getInstance().convert(result, ScanResultInfoBean.class);
                if (resultInfoBean != null && "P00000".equals(resultInfoBean.getCode()) && resultInfoBean.getData() != null) {
                    ScanResultInfoBean.DataBean dataBean = resultInfoBean.getData();
                    int type = dataBean.getType();
                    String data = dataBean.getData();
                    // For type 1, data starting with qlghapp is parsed as path?query; any other
                    // data is opened as an internal page via SCAN_WEB_URL.
                    if (type == 1) {
                        if (data.startsWith("qlghapp")) {
                            String path;
                            String codeType;
                            try {
                                path = data.split("qlghapp://", -1)[1];
                                String[] results = path.split("\\?", -1);
                                String codeResult = "";
                                String[] split = results[1].split("&", -1);
                                for (int i = 0; i < split.length; i++) {
                                    // The first parameter containing "qrcode=" wins, and
                                    // codeResult stays empty when none does; "qrcodeType=2" does
                                    // not contain "qrcode=", so the type parameter is never taken
                                    // for the code. A parameter with nothing after "qrcode=" has
                                    // no element [1] and throws into the catch.
                                    if (split[i].contains("qrcode=")) {
                                        codeResult = split[i].split("qrcode=")[1];
                                        break;
                                    }
                                }
                                Log.e("admin", "codeParam=: " + codeResult);
                                codeType = "";
                                for (int i = 0; i < split.length; i++) {
                                    if (split[i].contains("qrcodeType")) {
                                        codeType = split[i].split("qrcodeType=")[1];
                                        break;
                                    }
                                }
                                // The path before "?" selects the flow; any path not listed
                                // reports the raw content.
                                switch (results[0]) {
                                    case "shangjiahexiao":
                                        // shangjiahexiao enters the store flow only when the
                                        // merchant-service flag read through mContext is set;
                                        // without it the raw content is reported.
                                        if (UserInfoManager.getHasSJFW(mContext)) {
                                            //商家服务
                                            if (storeId == null || TextUtil.isEmpty(storeId)) {
                                                // Without a store id, the user's store list is
                                                // fetched first so that a store can be chosen; a
                                                // non-empty storeId goes straight to verification.
                                                checkStore(activity,codeResult, onScanResultListener, CheckStoreEnum.TICKET,content);
                                            } else {
                                                // The parsed qrcode value is the redeem code, as
                                                // on the store-list path.
                                                getScanCodeInfo(activity,codeResult, storeId, onScanResultListener,content);
                                            }
                                        } else {
                                            onScanResultListener.onResultContent(content, content);
                                        }
                                        break;
                                    case "wenhuagonghexiao":
                                        // For wenhuagonghexiao, users without the culture flag get
                                        // the raw content, and the others receive the parsed type
                                        // first and the code second through onCultureContent.
                                        if (!UserInfoManager.getHasCulture(activity)) {
                                            onScanResultListener.onResultContent(content, content);
                                        } else {
                                            onScanResultListener.onCultureContent(codeType, codeResult);
                                        }
                                        break;
                                    default:
                                        onScanResultListener.onResultContent(content, content);
                                        break;
                                }
                            } catch (Exception e) {
                                // Any parsing failure, such as a missing "?" or an empty qrcode
                                // value, ends as raw content.
                                onScanResultListener.onResultContent(content, content);
                            }



                        } else {
                            onScanResultListener.onWebUrlResult(SCAN_WEB_URL, data);
                        }
                    } else if (type == 2) {
                        // For type 2, non-empty data becomes the second onResultContent argument;
                        // empty data falls back to the scan text itself.
                        if (!TextUtil.isEmpty(data)) {
                            onScanResultListener.onResultContent(content, data);
                        } else {
                            onScanResultListener.onResultContent(content, content);
                        }
                    } else {
                        onScanResultListener.onResultContent(content, content);
                    }
                } else {
                    // A reply that cannot be parsed, any code other than "P00000", or missing data
                    // all end as raw content.
                    onScanResultListener.onResultContent(content, content);
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Request errors also end as raw content, so the caller still gets a result.
                onScanResultListener.onResultContent(content, content);
            }

            @Override
            public void onErrorNet() {
                // Only the base handler runs here, so the listener receives no callback for a
                // network failure.
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // After the base token handling, the same lookup is sent again with identical
                // arguments each time this callback fires.
                getScanResult(activity,content, onScanResultListener,storeId);
            }
        });
    }


    //处理扫描结果
    public void getScanResult(Activity activity,String content, OnScanResultListener onScanResultListener) {
        // Public variant without a store id that reports parsed links differently:
        // wenhuagonghexiao yields onResultContent with the parsed values, and shangjiahexiao
        // produces no callback at all. Token errors are not retried here; every other outcome
        // matches the private overload.
        String url = "https://app.union.example/labor_router/qrcode_router?code=";
        url = url + content;
        OkGoUtils.getInstance().Get(url, null, null, "v1", new OnResultListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.e("admin","dasdasd===: "+result);
                ScanResultInfoBean resultInfoBean = GsonHelper.getInstance().convert(result, ScanResultInfoBean.class);
                if (resultInfoBean != null && "P00000".equals(resultInfoBean.getCode()) && resultInfoBean.getData() != null) {
                    ScanResultInfoBean.DataBean dataBean = resultInfoBean.getData();
                    int type = dataBean.getType();
                    String data = dataBean.getData();
                    if (type == 1) {
                        if (data.startsWith("qlghapp")) {
                            String path;
                            String codeType;
                            try {
                                path = data.split("qlghapp://", -1)[1];
                                String[] results = path.split("\\?", -1);
                                String codeResult = "";
                                String[] split = results[1].split("&", -1);
                                for (int i = 0; i < split.length; i++) {
                                    Log.e("admin","onSuccess:dasdasd "+split[i]);
                                    if (split[i].contains("qrcode=")) {
                                        codeResult = split[i].split("qrcode=")[1];
                                        break;
                                    }
                                }
                                Log.e("admin", "codeParam=: " + codeResult);
                                codeType = "";
                                for (int i = 0; i < split.length; i++) {
                                    if (split[i].contains("qrcodeType")) {
                                        codeType = split[i].split("qrcodeType=")[1];
                                        break;
                                    }
                                }
                                Log.e("admin", "qrcodeType=: " + codeType);
                                switch (results[0]) {
                                    case "wenhuagonghexiao":
                                        // The qrcode value goes first and the type second here,
                                        // the reverse of the order used with onCultureContent in
                                        // the private overload.
                                        onScanResultListener.onResultContent(codeResult, codeType);
                                        break;
                                    case "shangjiahexiao":
                                        //商家服务，此处不处理
                                        break;
                                    default:
                                        onScanResultListener.onResultContent(content, content);
                                        break;
                                }
                            } catch (Exception e) {
                                onScanResultListener.onResultContent(content, content);
                            }



                        } else {
                            onScanResultListener.onWebUrlResult(SCAN_WEB_URL, data);
                        }
                    } else if (type == 2) {
                        if (!TextUtil.isEmpty(data)) {
                            onScanResultListener.onResultContent(content, data);
                        } else {
                            onScanResultListener.onResultContent(content, content);
                        }
                    } else {
                        onScanResultListener.onResultContent(content, content);
                    }
                } else {
                    onScanResultListener.onResultContent(content, content);
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                onScanResultListener.onResultContent(content, content);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                // Unlike the private overload, a token error ends here without sending another
                // request.
                super.onErrorToken();
            }
        });
    }

    /**
     * 以下为商家核销
     *
     * @param result 核销码
     */
    private void checkStore(Activity activity,String result, OnScanResultListener onScanResultListener, CheckStoreEnum checkStoreEnum,String scanResult) {
        // Fetches the stores the current user may redeem in. A "P10001" code shows the server
        // message as a toast, and any other failure sends the fixed no-permission text through
        // onMessage. A single store is used directly, several open the picker, and an empty list
        // reports scanResult as raw content. Only TICKET continues to verification; with MALL
        // nothing more happens once a store is known.
        if (onScanResultListener == null) {
            return;
        }
        String baseUrl = "https://app.union.example/api-gateway/store-api/api/ticket/use/user/store/list";
        OkGoUtils.getInstance().Get(baseUrl, null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String s) {
                WriteOffCheckStoreBean checkStoreBean = GsonHelper.getInstance().convert(s, WriteOffCheckStoreBean.class);
                if (checkStoreBean == null || !"P00000".equals(checkStoreBean.getCode())) {
                    if (checkStoreBean != null && "P10001".equals(checkStoreBean.getCode())) {
                        ToastUtils.getInstance().toast(checkStoreBean.getMsg());
                    } else {
                        onScanResultListener.onMessage("您没有核销权限，请联系店长授权");
                    }

                } else {
                    if (checkStoreBean.getData() != null && !checkStoreBean.getData().isEmpty()) {
                        List<WriteOffCheckStoreBean.DataBean> checkStoreBeanData = checkStoreBean.getData();
                        // The first store is flagged as selected before the list reaches the
                        // dialog, so the picker starts with that entry marked.
                        checkStoreBeanData.get(0).setSelect(true);
                        if (checkStoreBeanData.size() == 1) {
                            String selectId = checkStoreBeanData.get(0).getId();
                            if (checkStoreEnum == CheckStoreEnum.TICKET) {
                                getScanCodeInfo(activity,result, selectId, onScanResultListener,scanResult);
                            }
                        } else {
                            // If a picker is already open, no second one is created and this
                            // response is dropped.
                            if (checkStoreDialog == null) {
                                CheckStoreDialog builder = new CheckStoreDialog(activity);
                                builder.setTitle("选择店铺");
                                builder.setData(checkStoreBeanData);
                                builder.setConfirmListener(new CheckStoreDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirm(String id) {
                                        // Clearing the field lets a later scan build a fresh
                                        // picker; verification then runs with the id the user
                                        // picked.
                                        checkStoreDialog.dismiss();
                                        checkStoreDialog = null;
                                        if (checkStoreEnum == CheckStoreEnum.TICKET) {
                                            getScanCodeInfo(activity,result, id, onScanResultListener,scanResult);
                                        }
                                    }
                                });
                                builder.setCancel(true);
                                checkStoreDialog = builder.create(R.style.dialog_message_normal_white);
                                // Cancel and dismiss both clear the field, so every way of closing
                                // the picker frees it for the next scan.
                                checkStoreDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog1) {
                                        if (checkStoreDialog != null) {
                                            checkStoreDialog.dismiss();
                                            checkStoreDialog = null;
                                        }
                                    }
                                });
                                checkStoreDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        if (checkStoreDialog != null) {
                                            checkStoreDialog.dismiss();
                                            checkStoreDialog = null;
                                        }
                                    }
                                });
                                checkStoreDialog.show();
                            }
                        }
                    } else {
                        onScanResultListener.onResultContent(scanResult, scanResult);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // A failed store-list request reports the scan text as raw content.
                onScanResultListener.onResultContent(scanResult, scanResult);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Token errors resend the store-list request with the same arguments.
                checkStore(activity,result, onScanResultListener, checkStoreEnum, scanResult);
            }
        });
    }

    /**
     * 获取扫描到的二维码信息---返回身份证，确认弹出框
     *
     * @param redeemCode 二维码
     * @param storeId    选择的店铺id--->重新调用方法传入店铺id
     */
    private void getScanCodeInfo(Activity activity, String redeemCode, String storeId, OnScanResultListener onScanResultListener,String scanResult) {
        // Posts the redeem code and store id as JSON to the verify endpoint. On success it shows a
        // one-button confirmation containing the masked ID number, and only the confirm button
        // leads on to exchangeCoupon. A parsed reply that fails goes to
        // onExchangeCouponErrorResult with its message and whatever data it carried, which may be
        // null. An unreadable reply or a request error reports scanResult as raw content.
        if (onScanResultListener == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("redeemCode", redeemCode);
        map.put("storeId", storeId);
        String baseUrl = "https://app.union.example/api-gateway/store-api/api/ticket/use/redeem/verify/v2";
        OkGoUtils.getInstance().UpJson(baseUrl, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                getScanCodeInfo(activity,redeemCode, storeId, onScanResultListener,scanResult);
            }

            @Override
            public void onSuccess(String result) {
                ScanCodeInfoBean scanCodeInfoBean = GsonHelper.getInstance().convert(result, ScanCodeInfoBean.class);
                if (scanCodeInfoBean == null || !"P00000".equals(scanCodeInfoBean.getCode()) || scanCodeInfoBean.getData() == null) {
                    if (scanCodeInfoBean != null) {
                        ScanCodeInfoBean.DataBean data = scanCodeInfoBean.getData();
                        onScanResultListener.onExchangeCouponErrorResult(data, scanCodeInfoBean.getMsg());
                    } else {
                        onScanResultListener.onResultContent(scanResult, scanResult);
                    }
                } else {
                    String maskingIdNo = scanCodeInfoBean.getData().getMaskingIdNo();
                    // Only one confirmation exists at a time; while the field is set, further
                    // verified scans show nothing. The title and button texts come from mContext,
                    // so init must have run.
                    if (normalMessageOneBtnDialog == null) {
                        NormalMessageOneBtnDialog builder = new NormalMessageOneBtnDialog(activity);
                        builder.setTitle(mContext.getString(R.string.prompt));
                        builder.setMessage("该用户的身份证号码是" + maskingIdNo + "，确认无误后兑换");
                        builder.setConfirmButton(mContext.getString(R.string.confirm), DialogInterface.BUTTON_POSITIVE, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The confirm tap is the only path to exchangeCoupon; cancel and
                                // dismiss merely clear the field so that the next verification can
                                // show a new dialog.
                                dialog.dismiss();
                                normalMessageOneBtnDialog = null;
                                exchangeCoupon(redeemCode, storeId, onScanResultListener);
                            }
                        });
                        builder.setCancel(true);
                        normalMessageOneBtnDialog = builder.create(R.style.dialog_message_normal_white);
                        normalMessageOneBtnDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dialog.dismiss();
                                normalMessageOneBtnDialog = null;
                            }
                        });
                        normalMessageOneBtnDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                dialog.dismiss();
                                normalMessageOneBtnDialog = null;
                            }
                        });
                        normalMessageOneBtnDialog.show();
                    }
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                onScanResultListener.onResultContent(scanResult, scanResult);
            }
        });

    }


    /**
     * 商家确认核销
     *
     * @param code 核销码
     */
    private void exchangeCoupon(String code, String storeId, OnScanResultListener onScanResultListener) {
        // Final redemption: posts the same redeem code and store id to the use endpoint. A reply
        // with "P00000" and data goes to onExchangeCouponResult. A failing reply toasts its own
        // message, or "操作失败" when it cannot be parsed, and request errors toast that same
        // fallback; in both failure cases the listener is not called.
        if (onScanResultListener == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("redeemCode", code);
        map.put("storeId", storeId);
        String baseUrl = "https://app.union.example/api-gateway/store-api/api/ticket/use/v2";
        OkGoUtils.getInstance().UpJson(baseUrl, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                ExchangeCouponBean exchangeCouponBean = GsonHelper.getInstance().convert(result, ExchangeCouponBean.class);
                if (exchangeCouponBean == null || !"P00000".equals(exchangeCouponBean.getCode()) || exchangeCouponBean.getData() == null) {
                    ToastUtils.getInstance().toast(exchangeCouponBean != null ? exchangeCouponBean.getMsg() : "操作失败");
                } else {
                    onScanResultListener.onExchangeCouponResult(exchangeCouponBean.getData());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                ToastUtils.getInstance().toast("操作失败");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Token errors resend the redemption with the same code and store.
                exchangeCoupon(code, storeId, onScanResultListener);
            }
        });
    }


    /**
     * Tells checkStore what to do once a store is known; checkStore acts only on TICKET.
     */
    public enum CheckStoreEnum {
        MALL,
        //商家核销
        TICKET,
    }


    /**
     * Receives every outcome of a scan; this class reports through onEmpty, onWebUrlResult,
     * onResultContent, onCultureContent, onMessage, onExchangeCouponResult and
     * onExchangeCouponErrorResult.
     */
    public interface OnScanResultListener {

        void onEmpty();

        /**
         * type is SCAN_WEB_URL or SCAN_RESULT_URL when called from this class.
         */
        void onWebUrlResult(int type, String url);

        /**
         * Mostly called with the raw scan text first and either the same text or its server
         * replacement second; the public getScanResult instead passes the parsed qrcode and
         * qrcodeType.
         */
        void onResultContent(String qrcode, String code);

        void onActivityUrlResult(String url);

        void onWebTitleUrlResult(String webUrl, String title);

        /**
         * Receives the parsed qrcodeType first and the qrcode value second.
         */
        void onCultureContent(String qrcodeType, String qrcode);

        void onUserInfoResult(ScanUserInfoBean.DataBean dataBean, String qrcode);

        void onError();

        void onExchangeCouponResult(ExchangeCouponBean.DataBean dataBean);

        /**
         * dataBean may be null when the verify reply had a failing code and no data.
         */
        void onExchangeCouponErrorResult(ScanCodeInfoBean.DataBean dataBean, String errorMessage);

        void onExchangeCouponGoodsErrorResult(ExchangeGoodsCouponBean.DataBean dataBean, String errorMessage);

        void onExchangeGoodsCouponResult(ExchangeGoodsCouponBean.DataBean dataBean);

        void onMessage(String msg);
    }
}
