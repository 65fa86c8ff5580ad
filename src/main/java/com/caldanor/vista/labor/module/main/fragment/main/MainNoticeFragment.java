/*
 * Shows one page of a notice. initView reads title, content, url and urlOrContent from the
 * fragment arguments and sets the title. It then shows either the web view loading the url or the
 * scroll view with the content rendered as HTML, and only one of the two is ever visible.
 */
package com.caldanor.vista.labor.module.main.fragment.main;

import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.WebViewX5Utils;
import com.caldanor.vista.labor.module.base.BaseFragment;

/**
 * 首页弹窗公告的一页：标题和内容；urlOrContent为1且有url时显示url页面
 * 参数：position、content、title、url、type、urlOrContent
 */
public class MainNoticeFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    public int initLayout() {
        return R.layout.fragment_main_notice;
    }

    @Override
    public void initView() {
        // With no arguments nothing is bound, so every view keeps its layout default.
        if (getArguments() == null) {
            return;
        }
        String title = getArguments().getString("title");
        String content = getArguments().getString("content");
        String url = getArguments().getString("url");
        // A missing key gives 0, which selects the text branch.
        int urlOrContent = getArguments().getInt("urlOrContent", 0);

        tvTitle.setText(TextUtil.isEmptyConvert(title));
        // The web page is used only when urlOrContent is 1 and url is non-empty; for example,
        // urlOrContent 1 with an empty url falls back to the content text.
        if (urlOrContent == 1 && !TextUtil.isEmpty(url)) {
            scrollView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            // The settings are applied before loadUrl so they are in place for the first load.
            WebViewX5Utils.webSetting(getContext(), webView, true);
            webView.loadUrl(url);
        } else {
            webView.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            // Content is parsed as HTML, so any tags in it are rendered rather than shown
            // literally.
            tvContent.setText(Html.fromHtml(TextUtil.isEmptyConvert(content)));
        }
    }
}
