/*
 * Guest browsing screen. On start it stores a fixed lab id and asks UacUtils for a visitor token;
 * once that succeeds, it fills the container with NewsFragment. The back button either closes this
 * screen or exits the app, depending on whether a type extra was passed, and the open button
 * closes it and starts SplashActivity.
 */
package com.caldanor.vista.labor.module.visit;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.common.method.InterfaceResultListener;
import com.caldanor.vista.labor.common.method.uac.UacUtils;
import com.caldanor.vista.labor.core.manager.AppManager;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.L;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.splash.activity.SplashActivity;

/**
 * 描述：浏览模式
 */

public class BrowseActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Intent extra read in initView; only whether it is empty matters, and that is checked when
     * back is pressed.
     */
    private String type;

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        tvTitle.setText("浏览模式");
        //游客添加labId
        UserInfoManager.setCheckLaborId(mContext, "O370000000000");
        //获取游客token
        getVisitToken();
    }

    /**
     * 获取游客态token
     */
    private void getVisitToken() {
        L.d("onReceiveClientId:开始获取token" + UserInfoManager.getUserPushId(mContext));
        UacUtils.getInstance().getVisitToken(new InterfaceResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess() {
                // commitAllowingStateLoss lets the fragment swap go through even when the token
                // answer arrives after the activity has saved its state, where commit would throw.
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new NewsFragment()).commitAllowingStateLoss();
            }

            @Override
            public void onError() {

            }

            @Override
            public void onErrorNet() {
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tvGoOpen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGoOpen:
                finishAty();
                startAty(SplashActivity.class);
                break;

            case R.id.iv_back:
                // With no type extra only this screen closes; with one, AppManager exits the whole
                // app.
                if(TextUtil.isEmpty(type)){
                    finishAty();
                }else{
                    AppManager.getInstance().AppExit();
                }
                break;
        }

    }

    @Override
    public int initLayout() {
        return R.layout.activity_browse;
    }
}
