/*
 * Shows a non-cancelable notice as a DialogFragment. newInstance packs type, close, urlOrContent,
 * content, url and title into the arguments, and onViewCreated reads them back. It then builds a
 * one-page ViewPager holding a MainNoticeFragment and chooses which controls show by type: type 1
 * is an upgrade notice, and every other type is a general notice. A JavaScript bridge can start a
 * two-step request chain. The summary request stores meetId, then the detail request picks
 * SportJoinV2Activity or SportAgreeActivity from the returned state and isJoin, and dismisses the
 * dialog.
 */
package com.caldanor.vista.labor.core.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.MyApplication;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.http.StatusCodeUtils;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.LaunchAppStoreUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.util.WebViewX5Utils;
import com.caldanor.vista.labor.core.view.PageIndicator;
import com.caldanor.vista.labor.module.base.ViewPagerAdapter;
import com.caldanor.vista.labor.module.login.activity.LoginActivity;
import com.caldanor.vista.labor.module.main.fragment.main.MainNoticeFragment;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.runningmap.activity.SportAgreeActivity;
import com.caldanor.vista.labor.module.runningmap.activity.SportJoinV2Activity;
import com.caldanor.vista.labor.module.runningmap.model.SportBannerBean;
import com.caldanor.vista.labor.module.runningmap.model.SportDetailBean;
import com.lzy.okgo.model.HttpHeaders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeDialog extends DialogFragment {
    /**
     * These default to 0 and are overwritten from the arguments in onViewCreated. In this class,
     * close 0 hides the close icon, and type 1 selects the upgrade layout.
     */
    private int type = 0;
    private int close = 0;
    private int urlOrContent = 0;
    private String content = "";
    private String url = "";
    private String title = "";
    /**
     * Static, so these are shared by every NoticeDialog instance. Each onViewCreated replaces them
     * with fresh lists and a new adapter.
     */
    private static List<Fragment> mFragmentList;
    private static List<String> mTitleList;
    private static ViewPagerAdapter viewPagerAdapter;

    /**
     * The values go into the arguments Bundle rather than fields, so they are restored when the
     * system recreates the fragment. onViewCreated reads them back under the same keys.
     */
    public static NoticeDialog newInstance(int type, int close, int urlOrContent, String content, String url, String title) {
        NoticeDialog fragment = new NoticeDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("close", close);
        bundle.putInt("urlOrContent", urlOrContent);
        bundle.putString("content", content);
        bundle.putString("url", url);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, because the dialog is created later from it.
        // STYLE_NO_TITLE removes the dialog's title area.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_notification, container, false);
        // The dialog already exists at this point, because DialogFragment creates it before
        // inflating the view. These two calls keep the back key and outside taps from cancelling
        // it.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }

    /**
     * 置灰
     */
    private void setGray() {
        // A saturation of 0 grays the whole dialog window through a hardware layer. getDialog()
        // must be non-null, which holds between creation and dismissal.
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(colorMatrixColorFilter);
        getDialog().getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * 撤销置灰
     */
    private void setDefault() {
        // A saturation of 1 is the identity matrix, so this restores normal colors on the same
        // layer.
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(1);
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(colorMatrixColorFilter);
        getDialog().getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the fields keep their defaults (type 0 and empty strings), which sends
        // the code down the general-notice branches below.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            close = getArguments().getInt("close");
            urlOrContent = getArguments().getInt("urlOrContent");
            content = getArguments().getString("content");
            url = getArguments().getString("url");
            title = getArguments().getString("title");
        }

        ViewPager viewPager = view.findViewById(R.id.viewPager_notification);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        TextView tv_know = view.findViewById(R.id.tv_know);
        LinearLayout ll_dot_horizontal = view.findViewById(R.id.ll_dot_horizontal);
        LinearLayout llContainer = view.findViewById(R.id.llContainer);
        View view1 = view.findViewById(R.id.view1);

        LinearLayout ll_web = view.findViewById(R.id.ll_web);
        LinearLayout ll_native = view.findViewById(R.id.ll_native);
        WebView webView = view.findViewById(R.id.webView);
        ImageView iv_close_web = view.findViewById(R.id.iv_close_web);

        // The lists are rebuilt on every view creation, so a recreated view starts from empty
        // lists instead of appending to the old pages.
        mFragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
        // For type 1 the page gets a fixed upgrade title and an empty url. It falls back to the
        // upgrade_system string when TextUtil.isEmpty(content) is true, and urlOrContent is not
        // passed on.
        if (type == 1) {//版本升级
            MainNoticeFragment mFragment = new MainNoticeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", 0);
            bundle.putString("content", TextUtil.isEmpty(content) ? getString(R.string.upgrade_system) : content);
            bundle.putString("title", "发现新版本");
            bundle.putString("url", "");
            bundle.putInt("type", type);
            mFragment.setArguments(bundle);
            mFragmentList.add(mFragment);
            mTitleList.add("i");
        } else if (type == 3) {
            // Type 3 hands the page every argument as given, including urlOrContent, but adds no
            // entry to mTitleList.
            MainNoticeFragment mFragment = new MainNoticeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", 0);
            bundle.putString("content", content);
            bundle.putString("title", title);
            bundle.putString("url", url);
            bundle.putInt("type", type);
            bundle.putInt("urlOrContent", urlOrContent);
            mFragment.setArguments(bundle);
            mFragmentList.add(mFragment);
        } else {
            // Every other type builds the same page as type 3 and adds the single title "i0".
            MainNoticeFragment mFragment = new MainNoticeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", 0);
            bundle.putString("content", content);
            bundle.putString("title", title);
            bundle.putString("url", url);
            bundle.putInt("type", type);
            bundle.putInt("urlOrContent", urlOrContent);
            mFragment.setArguments(bundle);
            mFragmentList.add(mFragment);
            mTitleList.add("i" + 0);
        }

        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), mFragmentList, mTitleList);
        viewPager.setAdapter(viewPagerAdapter);
        // Every branch adds exactly one fragment, so the dot row is hidden. PageIndicator is still
        // attached with a page count of 1.
        ll_dot_horizontal.setVisibility(View.GONE);
        viewPager.addOnPageChangeListener(new PageIndicator(getContext(), ll_dot_horizontal, mFragmentList.size()));

        // All branches hide the web area and show the native one. Type 1 shows the button labelled
        // for trying the new version and hides view1, while the other types hide the button and
        // show view1.
        if (type == 1) {
            ll_web.setVisibility(View.GONE);
            ll_native.setVisibility(View.VISIBLE);
            view1.setVisibility(View.GONE);
            tv_know.setVisibility(View.VISIBLE);
            tv_know.setText("立即体验");
        } else if (type == 3) {
            ll_web.setVisibility(View.GONE);
            ll_native.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
            tv_know.setVisibility(View.GONE);
        } else {
            ll_web.setVisibility(View.GONE);
            ll_native.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
            tv_know.setVisibility(View.GONE);
            tv_know.setText("知道了");
        }
        // With close 0 the close icon is hidden; any other value shows it.
        if (close == 0) {
            iv_close.setVisibility(View.GONE);
        } else {
            iv_close.setVisibility(View.VISIBLE);
        }
        //设置onKeyListener，拦截返回键按下
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // Returning true for the back key's ACTION_DOWN consumes it, so back never closes
                // the notice. The matching ACTION_UP returns false, but the dialog is
                // non-cancelable anyway.
                return i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN;
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        iv_close_web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // This is reached only for type 1, since the other types hide the button.
        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For the upgrade notice, the button asks the app store to show this package's
                // page and leaves the dialog open. For any other type it dismisses.
                if (type == 1) {
                    LaunchAppStoreUtils.launchAppDetail(getContext(), "com.caldanor.vista.labor", "");
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * Applies WebViewX5Utils.webSetting, then registers JsInterface under the name AndroidWebView
     * so that page scripts can call AndroidWebView.showInfoFromJs. assignViews then applies
     * further settings. The interface must be registered before a page loads, because it only
     * becomes visible to pages loaded after the call.
     */
    private void webLoad(WebView webView) {
        WebViewX5Utils.webSetting(MyApplication.getInstance(), webView, true);
        webView.addJavascriptInterface(new JsInterface(MyApplication.getInstance()), "AndroidWebView");
        assignViews(webView);
    }

    private void assignViews(WebView webView) {
        // setWebContentsDebuggingEnabled is static, so this enables debugging for every WebView in
        // the process, not just this one.
        WebView.setWebContentsDebuggingEnabled(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        WebSettings websettings = webView.getSettings();
        // JavaScript must be enabled for page scripts to reach the AndroidWebView bridge at all.
        websettings.setJavaScriptEnabled(true);
        websettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        websettings.setMediaPlaybackRequiresUserGesture(false);
        websettings.setBuiltInZoomControls(false);
        //设置自动加载图片
        websettings.setLoadsImagesAutomatically(true);
        websettings.setJavaScriptCanOpenWindowsAutomatically(false);//设置js可以直接打开窗口，如window.open()，默认为false

        websettings.setSupportZoom(false);//设置是否支持缩放 默认true
        websettings.setDisplayZoomControls(false);//设置缩放按钮 针对有缩放机制的 也可以手动缩放

        // These two settings let pages loaded from file URLs read other file URLs and, with
        // universal access, content from any origin.
        websettings.setAllowFileAccessFromFileURLs(true);
        websettings.setAllowUniversalAccessFromFileURLs(true);
    }

    /**
     * 获取横幅信息
     */
    private void initBannerData(String name) {
        // Sends the stored user token, a JSON content type and Utils.getUUID() as headers, with an
        // empty parameter map. The name argument is only handed on to initAgreeData.
        HttpHeaders headers = new HttpHeaders();
        Map<String, Object> map = new HashMap<>();
        headers.put("Authorization", UserInfoManager.getUserToken(MyApplication.getInstance()));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        String link = "https://api.example/api-gateway/labor-sports/api/meet/validMeetSummary";
        // From the response data, only meetId is used.
        OkGoUtils.getInstance().UserGet(link, headers, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String rspData) {
                // Any exception during parsing or in the chained call is caught and dropped. A
                // null bean does nothing, and a non-success code shows the server's msg as a
                // toast.
                try {
                    SportBannerBean sportBannerBean = GsonUtils.json2Bean(rspData, SportBannerBean.class);
                    if (sportBannerBean != null) {
                        if (StatusCodeUtils.isSuccess(sportBannerBean.getCode()) && sportBannerBean.getData() != null) {
                            SportBannerBean.DataDTO dataBean = sportBannerBean.getData();
                            // meetId must be stored before initAgreeData runs, because that method
                            // reads the field rather than taking meetId as a parameter.
                            meetId = dataBean.getMeetId();
                            initAgreeData(name);
                        } else {
                            ToastUtils.getInstance().toast(sportBannerBean.getMsg());
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // After the base token handling, the request is sent again with an empty name, so
                // the screen opened later receives name "" instead of the original value.
                initBannerData("");
            }
        });
    }

    /**
     * Written by the summary response and read by initAgreeData; it stays null until a summary
     * call succeeds.
     */
    private String meetId;

    /**
     * 获取运动会详情并根据状态跳转页面
     */
    private void initAgreeData(String name) {
        HttpHeaders headers = new HttpHeaders();
        Map<String, Object> map = new HashMap<>();
        headers.put("Authorization", UserInfoManager.getUserToken(MyApplication.getInstance()));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        // meetId is sent both as the request parameter here and as an extra to the screen opened
        // afterwards.
        map.put("meetId", meetId);
        String link = "https://api.example/api-gateway/labor-sports/api/meet/detail";
        OkGoUtils.getInstance().UserGet(link, headers, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String rspData) {
                SportDetailBean sportDetailBean = GsonUtils.json2Bean(rspData, SportDetailBean.class);
                if (sportDetailBean != null) {
                    if (StatusCodeUtils.isSuccess(sportDetailBean.getCode()) && sportDetailBean.getData() != null) {
                        // The extras are collected in a map and turned into Intent extras by
                        // startAty, which copies only supported value types.
                        Map<String, Object> map = new HashMap<>();
                        SportDetailBean.DataBean dataBean = sportDetailBean.getData();
                        map.put("meetId", meetId);
                        map.put("state", dataBean.getState());
                        map.put("isJoin", dataBean.getIsJoin());
                        map.put("agreement", dataBean.getAgreement());
                        map.put("from", "2");
                        map.put("name", name);
                        // State 2 opens SportJoinV2Activity. State 1 opens SportAgreeActivity when
                        // isJoin is 0, SportJoinV2Activity when it is 1, and no screen for any
                        // other isJoin value. Any other state opens SportAgreeActivity. For
                        // example, state 1 with isJoin 0 leads to the agree screen.
                        if (dataBean.getState() == 2) {
                            startAty(SportJoinV2Activity.class, map);
                        } else if (dataBean.getState() == 1) {
                            switch (dataBean.getIsJoin()) {
                                case 0:
                                    startAty(SportAgreeActivity.class, map);
                                    break;
                                case 1:
                                    startAty(SportJoinV2Activity.class, map);
                                    break;
                            }
                        } else {
                            startAty(SportAgreeActivity.class, map);
                        }
                        // Runs after every success-coded detail response with data, including the
                        // case where no screen was started.
                        dismiss();
                    } else {
                        ToastUtils.getInstance().toast(sportDetailBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // After the base token handling, the request is sent again with the same name.
                initAgreeData(name);
            }
        });
    }

    /**
     * 页面跳转
     */
    public void startAty(Class<?> cls, Map<String, Object> map) {
        // Starts the screen from the application context, which has no task of its own, so
        // FLAG_ACTIVITY_NEW_TASK is required. Because of this it still works after the dialog is
        // dismissed. Only String, Integer, Boolean, Float and Long values are copied; any other
        // type, and null, is skipped without notice.
        Intent intent = new Intent(MyApplication.getInstance(), cls);
        for (Map.Entry<String, Object> m : map.entrySet()) {
            if (m.getValue() instanceof String) {
                intent.putExtra(m.getKey(), (String) m.getValue());
            } else if (m.getValue() instanceof Integer) {
                intent.putExtra(m.getKey(), ((Integer) m.getValue()).intValue());
            } else if (m.getValue() instanceof Boolean) {
                intent.putExtra(m.getKey(), (Boolean) m.getValue());
            } else if (m.getValue() instanceof Float) {
                intent.putExtra(m.getKey(), (Float) m.getValue());
            } else if (m.getValue() instanceof Long) {
                intent.putExtra(m.getKey(), (Long) m.getValue());
            }
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getInstance().startActivity(intent);
    }

    private class JsInterface {
        private Context mContext;

        public JsInterface(Context context) {
            this.mContext = context;
        }

        @JavascriptInterface
        public void showInfoFromJs(String name) {
            Map<String, Object> map = new HashMap<>();
            // Only messages that start with the sports prefix are handled, and all others are
            // ignored. A logged-in user starts the summary request with a fixed name. A user who
            // is not logged in is sent to LoginActivity, with NEW_TASK because mContext is the
            // application context.
            if (name.startsWith("openInnerApp@_@sports")) {
                if (UserInfoManager.getLoginState(MyApplication.getInstance())) {
                    initBannerData("线上运动会");
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getInstance().startActivity(intent);
                }
            }
        }

        /**
         * The no-argument overload has an empty body, so calling it from a page has no effect.
         */
        @JavascriptInterface
        public void showInfoFromJs() {

        }

        @JavascriptInterface
        public void inviteJoin(String title, String desc, String link, String img) {
        }
    }
}
