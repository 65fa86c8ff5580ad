/*
 * Shows a scanned link from the "content" intent extra. Back closes the screen, and the go button
 * opens the link in WebLinkActivity with a fixed title and with sharing and collecting turned off,
 * then closes this screen.
 */
package com.caldanor.vista.labor.module.scan.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;

import java.util.HashMap;
import java.util.Map;

public class ScanResultUrlActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private String content = "";

    @Override
    public int initLayout() {
        return R.layout.activity_scan_result_url;
    }

    @Override
    public void initView() {
        tvTitle.setText("扫描结果");
        // This raw extra, not the converted display text, is what later gets sent on as the link.
        content = getIntent().getStringExtra("content");
        tvContent.setText(TextUtil.isEmptyConvert(content));
    }


    @OnClick({R.id.iv_back, R.id.tv_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_go:
                // The map carries the link and page options that startAty hands to
                // WebLinkActivity.
                Map<String, Object> data = new HashMap<>();
                data.put("link", content);
                data.put("titleName", "详情");
                data.put("hasShare", false);
                data.put("hasCollect", false);
                startAty(WebLinkActivity.class, data);
                // Finishing right after starting means leaving the web page does not return to
                // this screen.
                finishAty();
                break;
        }
    }

}
