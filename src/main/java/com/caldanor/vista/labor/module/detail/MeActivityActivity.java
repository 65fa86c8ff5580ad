/*
 * Shows an EFamilyActivityFragment in fl_content of the shared module-detail layout. The title
 * comes from the "name" intent extra, converted by TextUtil.isEmptyConvert, and a back view
 * finishes the activity.
 */
package com.caldanor.vista.labor.module.detail;

import android.widget.TextView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.menu.workerfamily.fragment.EFamilyActivityFragment;

/**
 * 员工活动模块首页：展示我参与的进行中的活动
 * 参数：name 模块名称，作为标题
 */
public class MeActivityActivity extends BaseActivity {

    private EFamilyActivityFragment eFamilyActivityFragment;

    @Override
    public int initLayout() {
        return R.layout.activity_module_detail;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtil.isEmptyConvert(getIntent().getStringExtra("name")));
        // The back view only calls finishAty, with no result set for the caller.
        findViewById(R.id.iv_back).setOnClickListener(v -> finishAty());

        eFamilyActivityFragment = new EFamilyActivityFragment();
        // This commit does not throw once the state is saved, but an add made at that point can be
        // dropped when the activity is restored.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, eFamilyActivityFragment)
                .commitAllowingStateLoss();
    }
}
