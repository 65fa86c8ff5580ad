package com.caldanor.vista.labor.module.runningmap.activity;

import android.content.Intent;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.base.BaseNoBarActivity;
import com.caldanor.vista.labor.module.runningmap.common.BodySportTabItem;
import com.caldanor.vista.labor.module.runningmap.common.DataUtils;
import com.caldanor.vista.labor.module.runningmap.fragment.BodySportFragment;

/**
 * 说明: 摄像头计数运动（跳绳、仰卧起坐）
 * sportType: "1" 跳绳, "2" 仰卧起坐
 */
public class JumpRopeActivity extends BaseNoBarActivity {

    @Override
    public int initLayout() {
        return R.layout.activity_jump_rope;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String meetId = intent.getStringExtra("meetId");
        String sportType = intent.getStringExtra("sportType");
        String drawUrl = intent.getStringExtra("drawUrl");
        //跳绳站立检测，仰卧起坐躺姿检测
        BodySportTabItem item;
        if ("2".equals(sportType)) {
            item = DataUtils.sitUpsData(this);
        } else {
            item = DataUtils.getJumpData(this);
        }
        BodySportFragment fragment = BodySportFragment.newInstance(meetId, sportType, drawUrl,
                item.bodySportModelsPath, item.bodySportDatsPath, item.isVertical,
                item.bodySportFeedbackBean, item.timeCounter);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flBodySport, fragment)
                .commit();
    }
}
