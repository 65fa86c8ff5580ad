/*
 * Shows the outcome of one exercise session from intent extras: sport name and unit, the count,
 * the time used, and progress tips. A draw button appears only when the extras allow it. Tapping
 * it opens the draw page in WebLinkActivity and closes this screen. Back and the finish button
 * both simply close the screen.
 */
package com.caldanor.vista.labor.module.runningmap.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明: 运动结果（本次成绩、打卡进度、抽奖进度）
 */
public class SportResultActivity extends BaseActivity {

    /**
     * Kept as a field because the draw click handler reads it after initView returns.
     */
    private String drawUrl;

    @Override
    public int initLayout() {
        return R.layout.activity_sport_result;
    }

    @Override
    public void initView() {
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("运动结果");
        TextView tvSportName = findViewById(R.id.tvSportName);
        TextView tvResultCount = findViewById(R.id.tvResultCount);
        TextView tvResultUnit = findViewById(R.id.tvResultUnit);
        TextView tvUseTime = findViewById(R.id.tvUseTime);
        TextView tvFinishTips = findViewById(R.id.tvFinishTips);
        TextView tvDrawTips = findViewById(R.id.tvDrawTips);
        TextView tvGoDraw = findViewById(R.id.tvGoDraw);

        Intent intent = getIntent();
        String sportsProject = intent.getStringExtra("sportsProject");
        drawUrl = intent.getStringExtra("drawUrl");
        // Only the three known codes set a name and unit. Any other value, or a missing extra,
        // leaves whatever text the layout defines.
        if ("running".equals(sportsProject)) {
            tvSportName.setText("健步走");
            tvResultUnit.setText("步");
        } else if ("skippingRope".equals(sportsProject)) {
            tvSportName.setText("跳绳");
            tvResultUnit.setText("个");
        } else if ("sitUps".equals(sportsProject)) {
            tvSportName.setText("仰卧起坐");
            tvResultUnit.setText("个");
        }
        // The count is shown exactly as passed, with no placeholder conversion, unlike the three
        // fields below.
        tvResultCount.setText(intent.getStringExtra("timeOrDistance"));
        tvUseTime.setText("用时：" + TextUtil.isEmptyConvert(intent.getStringExtra("useTime")));
        tvFinishTips.setText(TextUtil.isEmptyConvert(intent.getStringExtra("finishProcessTips")));
        tvDrawTips.setText(TextUtil.isEmptyConvert(intent.getStringExtra("drawProcessTips")));
        //有抽奖机会且有抽奖地址时才能去抽奖
        if ("1".equals(intent.getStringExtra("canDraw")) && !TextUtil.isEmpty(drawUrl)) {
            tvGoDraw.setVisibility(View.VISIBLE);
        } else {
            tvGoDraw.setVisibility(View.GONE);
        }

        findViewById(R.id.iv_back).setOnClickListener(v -> finishAty());
        findViewById(R.id.tvFinish).setOnClickListener(v -> finishAty());
        // The draw page is started and this screen finished in the same tap, so pressing back from
        // the draw page skips the result screen.
        tvGoDraw.setOnClickListener(v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("link", drawUrl);
            map.put("titleName", "抽奖");
            map.put("hasShare", false);
            map.put("hasCollect", false);
            startAty(WebLinkActivity.class, map);
            // Runs after startAty, so the new page is already requested before this activity
            // closes.
            finishAty();
        });
    }
}
