/*
 * Loads the H5 address passed in the fragment arguments under the key "link", after the WebView is
 * configured and the progress bar is tied to its loading.
 */
package com.caldanor.vista.labor.module.menu.web.fragment;

import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.WebViewX5Utils;
import com.caldanor.vista.labor.module.base.BaseFragment;

/**
 * 显示参数link的H5页面
 */
public class WebLinkFragment extends BaseFragment {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    public int initLayout() {
        return R.layout.fragment_web_link;
    }

    @Override
    public void initView() {
        WebViewX5Utils.webSetting(getContext(), webView, true);
        WebViewX5Utils.webShowProgressBar(progressBar, webView);
        // A fragment created without arguments configures the WebView but loads nothing.
        if (getArguments() != null) {
            webView.loadUrl(getArguments().getString("link"));
        }
    }
}
