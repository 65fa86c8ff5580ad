/*
 * Shows a page in a WebView and decides where each link clicked inside it goes. initView reads
 * "url" and "title" from the fragment arguments, applies the shared WebView settings, loads the
 * page and installs a WebViewClient. That client hands non-web schemes and payment links to other
 * apps via ACTION_VIEW. It reloads pages on one payment host with an extra Referer header and
 * opens every other http or https link in WebLinkActivity. Without arguments nothing is loaded and
 * no client is installed.
 */
package com.caldanor.vista.labor.module.menu.web.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.WebViewX5Utils;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;

import java.util.HashMap;
import java.util.Map;

public class WebFragment extends BaseFragment {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int initLayout() {
        return R.layout.fragment_web;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            String url = getArguments().getString("url");

            // Settings are applied before loadUrl so that the first load already uses them.
            WebViewX5Utils.webSetting(getContext(), webView, true);
            webView.loadUrl(url);
            tvTitle.setText(getArguments().getString("title"));
            // Every branch of this override returns true, so the WebView never follows a link on
            // its own; each navigation is handed to another app, reloaded by hand or opened in
            // another screen.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Any scheme other than http, https, the WeChat pay prefix or an Alipay
                    // startApp link is handed to the system as the clicked url.
                    if (!url.startsWith("http://") && !url.startsWith("https://")
                            && !url.startsWith("weixin://wap/pay?") && !url.contains("platformapi/startApp")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // No app handles this scheme; stay on the page.
                        }
                        return true;
                    } else {
                        // Payment links arrive here only because the outer test excluded them from
                        // the hand-off above; they get the same ACTION_VIEW treatment and then
                        // fall through to the final return true.
                        if(url.contains("platformapi/startApp") || url.startsWith("weixin://wap/pay?")){
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                // No app can open this payment link; stay on the page.
                            }
                        } else {
                            String url1 = "https://wx.tenpay.com";
                            // A url that starts with url1 is reloaded in this same view with the
                            // Referer header added; because the override returns true, this
                            // loadUrl is the only load of that url.
                            if(url.startsWith(url1)){
                                Map<String, String> extraHeaders = new HashMap<>();
                                String referer = "https://app.example";
                                extraHeaders.put("Referer", referer);
                                view.loadUrl(url, extraHeaders);
                            } else {
                                // All remaining http and https links open in WebLinkActivity;
                                // startAty receives the keys link, titleName, hasShare and
                                // hasCollect.
                                Map<String, Object> linkMap = new HashMap<>();
                                linkMap.put("link", url);
                                // Four exact urls get fixed titles; the match uses equals, so the
                                // same url with a query string or a trailing slash gets the
                                // default title.
                                if ("https://docs.getui.com/privacy".equals(url)){
                                    linkMap.put("titleName", "个推用户隐私政策");
                                } else if ("https://cache.amap.com/h5/h5/publish/238/index.html".equals(url)){
                                    linkMap.put("titleName", "高德隐私权政策");
                                } else if ("https://service.example/app/#/service-agreement".equals(url)){
                                    linkMap.put("titleName", "服务协议");
                                } else if ("https://service.example/app/#/privacy-policy".equals(url)){
                                    linkMap.put("titleName", "隐私政策");
                                } else {
                                    linkMap.put("titleName", "详情");
                                }
                                // Both flags are false, so the opened page is shown without share
                                // or collect actions.
                                linkMap.put("hasShare", false);
                                linkMap.put("hasCollect", false);
                                startAty(WebLinkActivity.class, linkMap);
                            }
                        }

                    }
                    return true;
                }
            });
        }
    }
}
