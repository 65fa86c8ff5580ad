package com.caldanor.vista.labor.module.runningmap.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.base.BaseActivity;

/**
 * 跑步设置
 */
public class RunSettingDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.ivPicture)
    ImageView ivPicture;

    private String type, title;
    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        tv_title.setText(title);
        if ("background".equals(type)) {
            ivPicture.setImageResource(R.drawable.ic_sport_guide_background_run);
        }else if ("power".equals(type)) {
            ivPicture.setImageResource(R.drawable.ic_sport_guide_save_power);
        }
    }

    @OnClick({R.id.iv_back,R.id.tvGoSetting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tvGoSetting:
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_run_setting_detail;
    }
}
