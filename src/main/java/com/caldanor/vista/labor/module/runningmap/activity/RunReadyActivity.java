/*
 * Shows a walking-readiness screen whose two setting rows open RunSettingDetailActivity, each
 * passing a different guide type and page title in the launch map.
 */
package com.caldanor.vista.labor.module.runningmap.activity;

import android.widget.TextView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明: 健步走准备页，提示打开后台运行、关闭省电限制，分别进入设置指引
 */
public class RunReadyActivity extends BaseActivity {

    @Override
    public int initLayout() {
        return R.layout.activity_run_ready;
    }

    @Override
    public void initView() {
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("健步走");
        findViewById(R.id.iv_back).setOnClickListener(v -> finishAty());
        findViewById(R.id.rlBackgroundSetting).setOnClickListener(v -> goSetting("background", "允许后台运行"));
        findViewById(R.id.rlPowerSetting).setOnClickListener(v -> goSetting("power", "关闭省电限制"));
    }

    /**
     * Builds the extras map from two string keys; the receiving activity tells the guides apart by
     * "type", either "background" or "power", and uses "title" as its heading.
     */
    private void goSetting(String type, String title) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("title", title);
        startAty(RunSettingDetailActivity.class, map);
    }
}
