/*
 * Places HelpPsyFragment into fl_content of the shared module-detail layout. The title is set from
 * the "name" extra through TextUtil.isEmptyConvert, and the back view ends the screen.
 */
package com.caldanor.vista.labor.module.detail;

import android.widget.TextView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.main.fragment.help.HelpPsyFragment;

/**
 * 心理咨询模块首页：展示心理咨询页（轮播、知识列表、功能入口）
 * 参数：name 模块名称，作为标题
 */
public class PsyNewActivity extends BaseActivity {

    private HelpPsyFragment helpPsyFragment;

    @Override
    public int initLayout() {
        return R.layout.activity_module_detail;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtil.isEmptyConvert(getIntent().getStringExtra("name")));
        // Calls finishAty and sets no result.
        findViewById(R.id.iv_back).setOnClickListener(v -> finishAty());

        helpPsyFragment = new HelpPsyFragment();
        // commitAllowingStateLoss avoids an exception after state saving, so the add may be lost
        // on restore.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, helpPsyFragment)
                .commitAllowingStateLoss();
    }
}
