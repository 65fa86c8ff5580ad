/*
 * Shows exchange instructions as HTML in a WebView, read from a serialized bean passed in the
 * intent. A custom WebViewClient routes each link. URLs for other apps and payment schemes open
 * through an ACTION_VIEW intent, while http and https pages load inside the same WebView. The
 * toolbar back icon and the hardware back key both hand control to WebViewX5Utils.webCanGoBack
 * with this WebView.
 */
package com.caldanor.vista.labor.module.integralgift.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.WebViewX5Utils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.integralgift.bean.ShopExplainBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 兑换说明
 */
public class ScoreExplainActivity extends BaseActivity {
    /**
     * Prefixes and one path fragment that shouldOverrideUrlLoading tests to decide where a link
     * goes.
     */
    private static final String URL_STARTSWITH_HTTP = "http://";
    private static final String URL_STARTSWITH_HTTPS = "https://";
    private static final String URL_STARTSWITH_WECHAT = "weixin://wap/pay?";
    private static final String URL_STARTSWITH_TENPAY = "https://wx.tenpay.com";
    private static final String URL_STARTSWITH_PLATFORMAPI = "platformapi/startApp";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;

    private ShopExplainBean shopExplainBean;

    @Override
    public int initLayout() {
        return R.layout.activity_score_explain;
    }

    @Override
    public void initView() {
        tvTitle.setText("兑换说明");
        // May be null if the extra is missing. The content load below checks for that.
        shopExplainBean = (ShopExplainBean) getIntent().getSerializableExtra("data");

        WebViewX5Utils.webSetting(mContext, webView, true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //返回true;调用系统其它应用处理网页
                if (!url.startsWith(URL_STARTSWITH_HTTP) && !url.startsWith(URL_STARTSWITH_HTTPS)
                        && !url.startsWith(URL_STARTSWITH_WECHAT) && !url.contains(URL_STARTSWITH_PLATFORMAPI)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                } else if (url.contains(URL_STARTSWITH_PLATFORMAPI) || url.startsWith(URL_STARTSWITH_WECHAT)) {  // 处理"weixin://wap/pay?"
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                } else {
                    // Plain web pages load in this same WebView, with a Referer header equal to
                    // the page's own URL.
                    Map<String, String> map = new HashMap<>();
                    map.put("Referer", url);
                    view.loadUrl(url, map);
                }
                //  返回true;调用系统其它应用处理网页
                return true;
            }
        });

        // Content loads only when the bean's code equals the expected value and a description
        // exists. Otherwise the WebView stays blank.
        if (shopExplainBean != null) {
            if ("P00000".equals(shopExplainBean.getCode())) {
                if (shopExplainBean.getData() != null && shopExplainBean.getData().getDesc() != null) {
                    String showText = shopExplainBean.getData().getDesc();
                    // A text zoom of 300 draws text at three times its default size.
                    webView.getSettings().setTextZoom(300);
                    // With a null base URL, relative links and resources in the description have
                    // no page address to resolve against.
                    webView.loadDataWithBaseURL(null, showText, "text/html", "UTF-8", null);
                }
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                WebViewX5Utils.webCanGoBack(this, webView);
                break;
            default:
                break;
        }
    }

    /**
     * For the back key, the handled result comes from webCanGoBack. Any other key reports not
     * handled without reaching the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return WebViewX5Utils.webCanGoBack(this, webView);
        }
        return false;
    }
}
