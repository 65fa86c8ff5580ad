/*
 * Confirmation screen for the merchant settle-in flow. It sets its title from a string resource,
 * and both the back arrow and the confirm button simply close it.
 */
package com.caldanor.vista.labor.module.menu.member.activity;

import android.widget.TextView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.base.BaseActivity;

/**
 * 商家入驻完成
 */
public class BusinessFinishedActivity extends BaseActivity {

    @Override
    public int initLayout() {
        return R.layout.activity_business_finished;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.business_settled_in);
        findViewById(R.id.iv_back).setOnClickListener(v -> finishAty());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> finishAty());
    }
}
