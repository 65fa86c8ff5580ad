/*
 * Hosts HelpLawFragment inside fl_content of the shared module-detail layout. The title is taken
 * from the "name" extra via TextUtil.isEmptyConvert, and the back view closes the screen.
 */
package com.caldanor.vista.labor.module.detail;

import android.widget.TextView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.main.fragment.help.HelpLawFragment;

/**
 * 法律服务模块首页：展示法律服务页（功能入口、问答列表）
 * 参数：name 模块名称，作为标题
 */
public class LawNewActivity extends BaseActivity {

    private HelpLawFragment helpLawFragment;

    @Override
    public int initLayout() {
        return R.layout.activity_module_detail;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtil.isEmptyConvert(getIntent().getStringExtra("name")));
        // Closes through finishAty and sets no result.
        findViewById(R.id.iv_back).setOnClickListener(v -> finishAty());

        helpLawFragment = new HelpLawFragment();
        // commitAllowingStateLoss lets the add proceed after state saving instead of throwing. The
        // fragment could then be missing after a restore.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, helpLawFragment)
                .commitAllowingStateLoss();
    }
}
