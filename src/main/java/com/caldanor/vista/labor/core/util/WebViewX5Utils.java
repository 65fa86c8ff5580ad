/*
 * Configures Android WebViews for the app's web pages and feeds page-load progress into a
 * WebViewSlowlyProgressBar. webSetting enables JavaScript, DOM storage, the database API and the
 * app cache, then picks a cache mode from network availability and the refresh flag.
 * webShowProgressBar installs a client pair that forwards load start and progress to a bar held in
 * one static field shared by every WebView. webCanGoBack handles the back key by stepping back
 * through page history before finishing the activity.
 */
package com.caldanor.vista.labor.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.caldanor.vista.labor.core.view.WebViewSlowlyProgressBar;
import com.caldanor.vista.labor.module.base.BaseActivity;

public class WebViewX5Utils {
    /**
     * Static, so only one bar is tracked at a time. A second webShowProgressBar call replaces it,
     * and it is nulled once a page reaches 100, after which progress callbacks do nothing until
     * webShowProgressBar runs again.
     */
    private static WebViewSlowlyProgressBar slowlyProgressBar;

    /**
     * @param isRefresh 是否刷新界面
     */
    public static void webSetting(Context context, WebView webView, boolean isRefresh) {
        WebSettings settings = webView.getSettings();
        // Mixed-content mode exists only from API 21; compatibility mode lets an https page load
        // some http resources, as the WebView decides.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //js可用
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        //设置用户API数据库
        settings.setDatabaseEnabled(true);
        // Together with wide viewport below, pages laid out wider than the screen are zoomed out
        // to fit its width.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        //设置网页缓存
        settings.setAppCachePath(context.getFilesDir().getAbsolutePath() + "qlgh_cache");
        settings.setAppCacheEnabled(true);
        //根据网络状态选择缓存模式
        if (checkNetWorkState(context)) {
            if (!isRefresh){
                //有网络，不使用缓存
                settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            }else {
                //默认
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            }

        } else {
            //没网络，优先使用缓存
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

    }

    /**
     * Always returns true, so a key handler can report the back key as consumed whether it went
     * back one page or closed the activity through finishAty.
     */
    public static boolean webCanGoBack(BaseActivity context, WebView webView) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            context.finishAty();
        }
        return true;
    }

    //设置显示进度条
    public static void webShowProgressBar(final ProgressBar loadingProgressBar, final WebView webView) {
        //加载进度条
        slowlyProgressBar = new WebViewSlowlyProgressBar(loadingProgressBar);
        // setWebViewClient replaces any client set earlier on this WebView, so a custom client
        // must be installed after this call.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                if (slowlyProgressBar != null) {
                    slowlyProgressBar.onProgressStart();
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (slowlyProgressBar != null) {
                    slowlyProgressBar.onProgressChange(newProgress);
                    // At 100 the bar is destroyed and the static field cleared, which is why both
                    // callbacks check for null first.
                    if (newProgress == 100) {
                        slowlyProgressBar.destroy();
                        slowlyProgressBar = null;
                    }
                }
            }

            // Handles requests for a new window. A throwaway WebView is handed back through the
            // WebViewTransport in resultMsg. Its only job is to catch the first URL it is asked to
            // load and load it in the original webView instead, so the target page opens in place.
            // Returning true tells WebView that a window was supplied.
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView newWebView = new WebView(view.getContext());
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Loads into the outer webView captured from the method parameter, not
                        // into the throwaway view passed to this callback.
                        webView.loadUrl(url);
                        return true;
                    }
                });
                WebView.WebViewTransport transport =
                        (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }
        });

    }


    /**
     * 检查网络状态
     *
     * @return 是否有网络
     */
    private static boolean checkNetWorkState(Context context) {
        // Reports exactly what NetUtils.isNetworkAvailable returns.
        boolean flag = false;
        if (NetUtils.isNetworkAvailable(context)) {//有网络
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }
}
