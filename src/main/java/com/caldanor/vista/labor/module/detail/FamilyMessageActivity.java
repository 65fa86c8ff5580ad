/*
 * Builds a screen on the shared module-detail layout. The title comes from the "name" intent
 * extra, passed through TextUtil.isEmptyConvert. The back view finishes the activity, and an
 * EFamilyMessageFragment is placed into fl_content.
 */
package com.caldanor.vista.labor.module.detail;

import android.widget.TextView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.menu.workerfamily.fragment.EFamilyMessageFragment;

/**
 * 职工留言板模块首页：留言列表（点赞、分享、查看详情）
 * 参数：name 模块名称，作为标题
 */
public class FamilyMessageActivity extends BaseActivity {

    private EFamilyMessageFragment eFamilyMessageFragment;

    @Override
    public int initLayout() {
        return R.layout.activity_module_detail;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtil.isEmptyConvert(getIntent().getStringExtra("name")));
        // The back view only calls finishAty, so no result is returned to the caller.
        findViewById(R.id.iv_back).setOnClickListener(v -> finishAty());

        eFamilyMessageFragment = new EFamilyMessageFragment();
        // commitAllowingStateLoss does not throw if the activity state is already saved. The add
        // may then be lost when that state is restored.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, eFamilyMessageFragment)
                .commitAllowingStateLoss();
    }
}
