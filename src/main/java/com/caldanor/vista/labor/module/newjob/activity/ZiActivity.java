/*
 * Shows the entrepreneurship news screen by placing a ZiFragment, created with the
 * entrepreneurship_information key, into fl_content. The screen closes on the back button unless
 * the click is reported as a fast repeat.
 */
package com.caldanor.vista.labor.module.newjob.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.FastUtils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.newjob.fragment.ZiFragment;

/**
 * 创业资讯政策：承载创业资讯列表（ZiFragment）
 */
public class ZiActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    public int initLayout() {
        return R.layout.activity_zi;
    }

    @Override
    public void initView() {
        tv_title.setText("创业资讯");
        // replace leaves at most one fragment in fl_content, and without addToBackStack the system
        // back key does not undo the transaction.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, ZiFragment.newInstance("entrepreneurship_information"))
                .commit();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            if (FastUtils.isFastClick(view.getId())) {
                return;
            }
            finishAty();
        }
    }
}
