/*
 * Shows the video history layout with nothing else set up; its only behaviour is the back button,
 * which closes the screen unless it is tapped again too quickly.
 */
package com.caldanor.vista.labor.module.video.activity;

import android.view.View;

import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.FastUtils;
import com.caldanor.vista.labor.module.base.BaseActivity;

public class VideoHistoryActivity extends BaseActivity {


    @Override
    public int initLayout() {
        return R.layout.activity_video_history;
    }

    @Override
    public void initView() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (FastUtils.isFastClick(view.getId())) {
                    return;
                }
                finishAty();
                break;
        }
    }
}
