/*
 * Shows a scanned text result taken from the "content" intent extra, with a back button that
 * closes the screen and a copy button. initLayout supplies the layout and initView fills the title
 * and body.
 */
package com.caldanor.vista.labor.module.scan.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.CopyButtonLibrary;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.base.BaseActivity;

public class ScanResultActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private String content = "";

    @Override
    public int initLayout() {
        return R.layout.activity_scan_result;
    }

    @Override
    public void initView() {
        tvTitle.setText("扫描结果");
        // The empty-string default is overwritten here, and the new value may be null when the
        // extra is absent.
        content = getIntent().getStringExtra("content");
        tvContent.setText(TextUtil.isEmptyConvert(content));
    }


    @OnClick({R.id.iv_back, R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_copy:
                // The copy helper is handed the text view, not the content field, so it works from
                // what the screen displays.
                new CopyButtonLibrary(getApplicationContext(), tvContent).init();
                break;
        }
    }

}
