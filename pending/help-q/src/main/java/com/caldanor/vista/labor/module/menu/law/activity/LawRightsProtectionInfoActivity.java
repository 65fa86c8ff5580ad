package com.caldanor.vista.labor.module.menu.law.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.menu.safeguarding.fragment.SafeguardingRightsFragment;

/**
 * 维权资讯：法律资讯列表（SafeguardingRightsFragment，tag为law）
 */
public class LawRightsProtectionInfoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    public int initLayout() {
        return R.layout.activity_law_rights_protection_info;
    }

    @Override
    public void initView() {
        tv_title.setText("维权资讯");
        SafeguardingRightsFragment fragment = new SafeguardingRightsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", "law");
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commitAllowingStateLoss();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finishAty();
        }
    }
}
