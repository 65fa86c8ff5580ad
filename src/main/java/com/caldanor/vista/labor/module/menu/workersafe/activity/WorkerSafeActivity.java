/*
 * Screen with a fixed title, a back button and a call row; the shared click handler either closes
 * the activity or passes the fixed number "12351" to Utils.callPhone together with the activity
 * context.
 */
package com.caldanor.vista.labor.module.menu.workersafe.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseActivity;

public class WorkerSafeActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    public int initLayout() {
        return R.layout.activity_worker_safe;
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.hotline_12351);
    }


    @OnClick({R.id.iv_back, R.id.ll_call_phone})
    public void onViewClicked(View view) {
        // Both bound views use this one handler, so the view id picks the action; any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.ll_call_phone:
                Utils.callPhone(mContext, "12351");
                break;
        }
    }

}
