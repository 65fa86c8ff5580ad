/*
 * Lets the loaded H5 page read the device location. After the parent's setup, this enables
 * geolocation and swaps in a chrome client that passes progress on to the client the parent
 * installed and grants every location prompt.
 */
package com.caldanor.vista.labor.module.menu.web.activity;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * 需要定位的H5页面（如阵地导航）：参数同WebLinkActivity，页面可以获取位置
 */
public class WebLinkLocationActivity extends WebLinkActivity {

    @Override
    public void initView() {
        super.initView();
        webView.getSettings().setGeolocationEnabled(true);
        // The previous client is captured before the swap, because setWebChromeClient replaces it
        // and its progress handling would otherwise stop.
        final WebChromeClient progressClient = webView.getWebChromeClient();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                progressClient.onProgressChanged(view, newProgress);
            }

            // Passing false as the retain argument grants access without storing the choice, so
            // each new request comes back here and is granted again.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // 进入页面前已申请定位权限，这里直接允许页面定位
                callback.invoke(origin, true, false);
            }
        });
    }
}
