/*
 * Shows a sports-meet agreement page in a WebView and lets the user join the meet once the agree
 * box is ticked. initView reads the meet data from the launching Intent, sets the go button by
 * state, configures the WebView, registers JsInterface under the name AndroidWebView and loads the
 * agreement address. Tapping the go button sends a join request through goStart; on a success code
 * the screen closes and, depending on from, opens the main or the join screen. Page scripts call
 * back into JsInterface to receive the user's profile and token as JSON, which is sent back only
 * while the WebView is on the agreement's origin.
 */
package com.caldanor.vista.labor.module.runningmap.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.http.StatusCodeUtils;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.util.VersionUtils;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.common.bean.RespondBean;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.runningmap.model.MessageRefreshGame;
import com.lzy.okgo.model.HttpHeaders;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 说明: 运动会加入协议
 *
 */
public class SportAgreeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.cbAgree)
    CheckBox cbAgree;
    @BindView(R.id.tvGoSport)
    TextView tvGoSport;
    @BindView(R.id.rlGoSport)
    RelativeLayout rlGoSport;
    /**
     * Meet id from the Intent and the join request body; the value "1" selects a separate branch
     * in initView that forces state to 1 and never changes the button.
     */
    private String meetId;
    //1 去运动 0 未开始
    private int state;
    /**
     * Read only on the branch where meetId is not "1".
     */
    private int isJoin;
    /**
     * Read only on the branch where meetId is "1".
     */
    private int aiIsjoin;
    /**
     * Address loaded into the WebView; it is also the reference origin for isAgreementOrigin and
     * is forwarded to SportJoinV2Activity after joining.
     */
    private String agreement;
    /**
     * Created in onLoading of each join request and dismissed by every result callback; a retried
     * request creates a new one.
     */
    private ProgressDialog dialog;
    private String name;
    /**
     * Picks the screen opened after a successful join: "1" opens SportMainV2Activity, "2" opens
     * SportJoinV2Activity, and any other value only closes this screen.
     */
    private String from;
    private String saveCode;
    /**
     * Limits token-error retries to one per tap: cleared on each go tap, set by the first
     * onErrorToken.
     */
    private boolean tokenRetried;

    @Override
    public void initView() {
        // When the Intent is null every field keeps its default (state 0, agreement null), and the
        // WebView setup below still runs.
        Intent intent = getIntent();
        if (intent != null) {
            name = intent.getStringExtra("name");
            tv_title.setText(name);
            meetId = intent.getStringExtra("meetId");
            // This branch sets state to 1 without touching the button text or enabled state, so
            // the layout's own defaults stay on screen.
            if (meetId.equals("1")) {
                aiIsjoin = intent.getIntExtra("isJoin", 0);
                agreement = intent.getStringExtra("agreement");
                from = intent.getStringExtra("from");
                state = 1;
            } else {
                state = intent.getIntExtra("state", 0);
                isJoin = intent.getIntExtra("isJoin", 0);
                agreement = intent.getStringExtra("agreement");
                Log.e("admin","initView: ==="+agreement);
                from = intent.getStringExtra("from");
                // State 0 disables the button and swaps its background; values other than 0 and 1
                // leave the text unchanged but still allow taps, which then show the not-started
                // toast.
                if (state == 0) {
                    tvGoSport.setText("未开始");
                    rlGoSport.setEnabled(false);
                    rlGoSport.setBackgroundResource(R.drawable.sh_go_sport_disable);
                } else if (1 == state) {
                    tvGoSport.setText("去运动");
                }
            }

        }
        // Settings and the JavaScript bridge are applied before loadUrl, so the first page load
        // already runs scripts that can reach AndroidWebView.
        initSetting();
        mWebView.addJavascriptInterface(new JsInterface(mContext), "AndroidWebView");
        mWebView.loadUrl(agreement);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_sport_agree;
    }

    /**
     * tvAgreement is bound to this handler but has no case below, so its clicks do nothing.
     */
    @OnClick({R.id.iv_back, R.id.rlGoSport, R.id.tvAgreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The back arrow first steps back through the WebView's history and closes the
                // screen only when there is no earlier page.
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finishAty();
                }
                break;
            case R.id.rlGoSport:
                if (1 == state) {
                    if (cbAgree.isChecked()) {
                        // Cleared on every tap so each tap gets a fresh single retry after a token
                        // error.
                        tokenRetried = false;
                        goStart();
                    } else {
                        ToastUtils.getInstance().toast("请同意《运动会协议》");
                    }
                } else {
                    ToastUtils.getInstance().displayToastShortGreen("运动会未开始");
                }
                break;
        }
    }

    /**
     * Builds new headers on every call, so a retry reads the current user token from
     * UserInfoManager again; the body carries only meetId.
     */
    private void goStart() {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", UserInfoManager.getUserToken(this));
        httpHeaders.put("Content-Type", "application/json");
        httpHeaders.put("uuid", Utils.getUUID());
        Map<String, Object> params = new HashMap<>();
        params.put("meetId", meetId);
        OkGoUtils.getInstance().UserPost("https://api.example/api-gateway/labor-sports/api/join", httpHeaders, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                dialog = new ProgressDialog(mContext);
                dialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess(String data) {
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // When the data can't be parsed into a RespondBean, nothing beyond dismissing the
                // dialog happens.
                RespondBean bean = GsonUtils.json2Bean(data, RespondBean.class);
                if (bean != null) {
                    if (StatusCodeUtils.isSuccess(bean.getCode())) {
                        // finish only takes effect after this callback returns, so the startAty
                        // calls below still run from this activity.
                        SportAgreeActivity.this.finish();
                        if ("1".equals(from)) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("meetId", "1");
                            map.put("name", name);
                            // Always sends meetId "1" to the main screen, whatever the meetId
                            // field holds.
                            startAty(SportMainV2Activity.class, map);
                        } else if ("2".equals(from)) {
                            Map<String, Object> map2 = new HashMap<>();
                            map2.put("meetId", meetId);
                            map2.put("state",state);
                            map2.put("agreement",agreement);
                            map2.put("name",name);
                            // Posted before opening the join screen so subscribers can refresh
                            // their meet lists.
                            EventBus.getDefault().post(new MessageRefreshGame());
                            startAty(SportJoinV2Activity.class, map2);
                        }
                    } else {
                        ToastUtils.getInstance().toast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // Trace: first token error sets the flag and resends; if the resend also fails on
                // the token, the flag is already true and it stops, so one tap makes at most two
                // requests.
                if (!tokenRetried) {
                    tokenRetried = true;
                    goStart();
                }
            }
        });
    }

    // Escapes text for use inside a single-quoted JavaScript string literal
    private static String escapeJsString(String text) {
        // Null comes back as null, which in the string concatenation of the callers becomes the
        // text null.
        if (text == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped: a'b\c becomes a'b\\c and then
        // a\'b\\c; the other order would double the backslash just added before the quote.
        return text.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Compares only scheme, host and port of the current page with the agreement address, so any
     * path or query on the same origin matches. Uri.getPort gives -1 when no port is written, so
     * two addresses on the same host without ports match, but an explicit port on only one side
     * does not. A null url or agreement gives false.
     */
    private boolean isAgreementOrigin(String url) {
        if (url == null || agreement == null) {
            return false;
        }
        Uri current = Uri.parse(url);
        Uri expected = Uri.parse(agreement);
        return current.getScheme() != null && current.getScheme().equals(expected.getScheme())
                && current.getHost() != null && current.getHost().equals(expected.getHost())
                && current.getPort() == expected.getPort();
    }

    /**
     * Exposed to page scripts as AndroidWebView; its annotated methods run on a WebView background
     * thread, which is why each reply is posted with runOnUiThread before touching mWebView.
     */
    private class JsInterface {
        private Context mContext;

        public JsInterface(Context context) {
            this.mContext = context;
        }

        /**
         * Handles only the argument "show": it collects profile, labor data, identity flag and a
         * token into JSON and passes it to the page's refInfo function. A null argument throws
         * from the string switch.
         */
        @JavascriptInterface
        public void showInfoFromJs(String name) {
            Log.e("admin", "showInfoFromJs: ===" + name);
            Log.e("HyLog", "showInfoFromJs:" + name);
            Map<String, Object> map = new HashMap<>();
            switch (name) {
                case "show":
                    // The logged-in branch also sends the app version code; the logged-out branch
                    // below sends the same fields without it.
                    if (UserInfoManager.getLoginState(mContext)) {
                        map.put("userId", UserInfoManager.getUserId(mContext));
                        if (TextUtil.isEmpty(UserInfoManager.getNickName(mContext))) {
                            // Without a nickname, userName falls back to the phone number passed
                            // through TextUtil.hideStr with 3 and 4.
                            map.put("userName", TextUtil.hideStr(UserInfoManager.getUserPhone(mContext), 3, 4));
                        } else {
                            map.put("userName", UserInfoManager.getNickName(mContext));
                        }
                        map.put("userPhone", UserInfoManager.getUserPhone(mContext));
                        map.put("userIcon", UserInfoManager.getHeadAvatar(mContext));
                        map.put("laborName", TextUtil.isEmptyConvert(UserInfoManager.getLaborName(mContext)));
                        map.put("laborCode", TextUtil.isEmptyConvert(UserInfoManager.getLaborCode(mContext)));
                        map.put("laborId", TextUtil.isEmptyConvert(UserInfoManager.getLaborId(mContext)));
                        map.put("siteId", UserInfoManager.getCheckLaborId(mContext));
                        if (UserInfoManager.getLoginState(mContext)) {
                            map.put("Authorization", UserInfoManager.getUserToken(mContext));
                        } else {
                            map.put("Authorization", UserInfoManager.getVisitToken(mContext));
                        }

                        map.put("memberId", UserInfoManager.getMemberId(mContext));
                        // userIdentity is "1" when getIsGLY is true and "0" otherwise.
                        if (UserInfoManager.getIsGLY(mContext)) {
                            map.put("userIdentity", "1");
                        } else {
                            map.put("userIdentity", "0");
                        }
                        map.put("version", VersionUtils.getVerCode(mContext));
                        // The JSON is built on the bridge thread; only the WebView call is moved
                        // to the UI thread.
                        String info = Utils.mapToJson(map);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Rechecked on the UI thread at send time: if the WebView has
                                // moved to another origin meanwhile, the reply is dropped, so the
                                // profile and token reach only pages on the agreement's origin.
                                if (!isAgreementOrigin(mWebView.getUrl())) {
                                    return;
                                }
                                // The JSON is escaped so quotes in its values can't end the
                                // single-quoted JavaScript literal.
                                mWebView.loadUrl("javascript:refInfo('" + escapeJsString(info) + "')");
                            }
                        });
                    } else {
                        map.put("userId", UserInfoManager.getUserId(mContext));
                        if (TextUtil.isEmpty(UserInfoManager.getNickName(mContext))) {
                            map.put("userName", TextUtil.hideStr(UserInfoManager.getUserPhone(mContext), 3, 4));
                        } else {
                            map.put("userName", UserInfoManager.getNickName(mContext));
                        }
                        map.put("siteId", UserInfoManager.getCheckLaborId(mContext));
                        map.put("userPhone", UserInfoManager.getUserPhone(mContext));
                        map.put("userIcon", UserInfoManager.getHeadAvatar(mContext));
                        map.put("laborName", TextUtil.isEmptyConvert(UserInfoManager.getLaborName(mContext)));
                        map.put("laborCode", TextUtil.isEmptyConvert(UserInfoManager.getLaborCode(mContext)));
                        map.put("laborId", TextUtil.isEmptyConvert(UserInfoManager.getLaborId(mContext)));
                        if (UserInfoManager.getLoginState(mContext)) {
                            map.put("Authorization", UserInfoManager.getUserToken(mContext));
                        } else {
                            map.put("Authorization", UserInfoManager.getVisitToken(mContext));
                        }

                        map.put("memberId", UserInfoManager.getMemberId(mContext));
                        if (UserInfoManager.getIsGLY(mContext)) {
                            map.put("userIdentity", "1");
                        } else {
                            map.put("userIdentity", "0");
                        }
                        String info = Utils.mapToJson(map);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAgreementOrigin(mWebView.getUrl())) {
                                    return;
                                }
                                mWebView.loadUrl("javascript:refInfo('" + escapeJsString(info) + "')");
                            }
                        });
                    }
                    break;
            }
        }

        @JavascriptInterface
        public void showInfoFromJs() {
            Log.e("admin", "run: '34234234");
            Map<String, Object> map = new HashMap<>();
            map.put("userId", UserInfoManager.getUserId(mContext));
            if (TextUtil.isEmpty(UserInfoManager.getNickName(mContext))) {
                map.put("userName", TextUtil.hideStr(UserInfoManager.getUserPhone(mContext), 3, 4));
            } else {
                map.put("userName", UserInfoManager.getNickName(mContext));
            }
            map.put("userIcon", UserInfoManager.getHeadAvatar(mContext));
            map.put("laborName", TextUtil.isEmptyConvert(UserInfoManager.getLaborName(mContext)));
            map.put("laborCode", TextUtil.isEmptyConvert(UserInfoManager.getLaborCode(mContext)));
            if (UserInfoManager.getLoginState(mContext)) {
                map.put("Authorization", UserInfoManager.getUserToken(mContext));
            } else {
                map.put("Authorization", UserInfoManager.getVisitToken(mContext));
            }
            String info = Utils.mapToJson(map);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("admin", "run: 'dasdas");
                    if (!isAgreementOrigin(mWebView.getUrl())) {
                        return;
                    }
                    mWebView.loadUrl("javascript:show('" + escapeJsString(info) + "')");
                }
            });

        }

        @JavascriptInterface
        public void inviteJoin(String meetId, String meetType, String name,String saveCode) {
        }
    }

    /**
     * The hardware back key follows the same rule as the back arrow: WebView history first, then
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //设置WebView属性，能够执行JavaScript脚本
    @SuppressLint("SetJavaScriptEnabled")
    private void initSetting() {
        WebSettings webSettings = mWebView.getSettings();
        // Scripts must run for the AndroidWebView bridge and for the refInfo and show calls pushed
        // from JsInterface.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        // Enables the page's localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Together with overview mode, the page is laid out at its own viewport width and zoomed
        // out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        mWebView.setWebChromeClient(wvcc);
    }
}
