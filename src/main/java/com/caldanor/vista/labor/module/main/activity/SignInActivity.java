/*
 * Shows the daily sign-in status as a seven-cell grid with a count, and lets the user sign in.
 * initView fills the seven cells first, then requests the status, then creates the adapter on that
 * same list. Both the status response and a successful sign-in tick the first count % 7 cells. The
 * button stays enabled only while flag is "0". A successful sign-in sends a "refreshCard"
 * broadcast with showHide "1".
 */
package com.caldanor.vista.labor.module.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.common.method.logic.LogicUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.module.base.BaseNoBarActivity;
import com.caldanor.vista.labor.module.main.adapter.SignInAdapter;
import com.caldanor.vista.labor.module.main.bean.SignBean;
import com.caldanor.vista.labor.module.main.bean.SignInBean;
import com.caldanor.vista.labor.module.main.bean.SignInMoneyDataBean;

import java.util.ArrayList;
import java.util.List;

public class SignInActivity extends BaseNoBarActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_sign_day)
    TextView tv_sign_day;
    @BindView(R.id.tv_sign_in)
    TextView tv_sign_in;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Count taken from the status response; it is shown as text and decides how many cells are
     * ticked.
     */
    private int position=0;
    /**
     * Seven beans, one per day, built in initMoneyData and shared with the adapter.
     */
    private List<SignInMoneyDataBean> dataCoinList;
    private String flag;//0:未签到
    private RequestManager glide;
    private SignInAdapter signInAdapter;
    //沉浸式调用
    private ImmersionBar immersionBar;
    @Override
    public void initView() {
        //初始化沉浸式
        immersionBar = ImmersionBar
                .with(this)
                .titleBar(tv_title)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true);
        immersionBar.init();
        // Must run before initData and before the adapter is created, because both use
        // dataCoinList.
        initMoneyData();
        initData();
        glide = Glide.with(this);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
        signInAdapter = new SignInAdapter(R.layout.activity_sign_in_item, dataCoinList,glide);
        recyclerView.setAdapter(signInAdapter);
    }

    /**
     * 请求签到状态
     */
    private void initData(){
        LogicUtils.getInstance().getSignState(new OnResultListener() {
            @Override
            public void onSuccess(String str) {
                super.onSuccess(str);
                hidePageLayout();
                SignInBean signInBean = GsonHelper.getInstance().convert(str, SignInBean.class);
                // Only a parsed response with code "P00000" and non-null data updates the screen;
                // otherwise the page layout is shown.
                if (signInBean != null && "P00000".equals(signInBean.getCode()) && signInBean.getData() != null) {
                    position=signInBean.getData().getCount();
                    tv_sign_day.setText(String.valueOf(position));
                    for (int i = 0; i < dataCoinList.size(); i++) {
                        // For example, a count of 9 gives 9 % 7 = 2, so the first two cells are
                        // ticked; a count of 7 gives 0, so no cell is ticked.
                        if (position%7>i){
                            dataCoinList.get(i).setChecked(true);
                        }else {
                            dataCoinList.get(i).setChecked(false);
                        }
                    }
                    signInAdapter.notifyDataSetChanged();
                    flag=signInBean.getData().getFlag();
                    // Any flag other than "0", including null, shows the gray, disabled finished
                    // state.
                    if ("0".equals(flag)){
                        tv_sign_in.setBackgroundResource(R.drawable.sh_all_yellow_50_2);
                        tv_sign_in.setText(R.string.sign_in_now);
                        tv_sign_in.setEnabled(true);
                    }else {
                        tv_sign_in.setBackgroundResource(R.drawable.sh_all_gray_50_4);
                        tv_sign_in.setText(R.string.finish_sign_in);
                        tv_sign_in.setEnabled(false);
                    }

                } else {
                    showPageLayout(true);
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                showInterfaceErrorPageLayout(true);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // The retry on the network error page requests the status again.
                showNetLayout(true, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        initData();
                    }
                });
            }
        });
    }

    private void initMoneyData() {
        dataCoinList = new ArrayList<>();
        // Day i + 1 is given a coin count of i + 1, so day 1 shows 1 and day 7 shows 7.
        for (int i = 0; i < 7; i++) {
            SignInMoneyDataBean dataBean=new SignInMoneyDataBean();
            dataBean.setCoinCount(i+1);
            dataBean.setDayOfWeek(i+1);
            dataBean.setChecked(false);
            dataCoinList.add(dataBean);
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_sign_in;
    }

    @OnClick({R.id.iv_back, R.id.tv_sign_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_sign_in:
                //签到
                signIn();
                break;
        }
    }

    private void signIn() {
        LogicUtils.getInstance().signIn(new OnResultListener() {
            @Override
            public void onSuccess(String str) {
                super.onSuccess(str);
                SignBean signBean = GsonHelper.getInstance().convert(str, SignBean.class);
                // On success the button is locked as for a flag other than "0", and the count
                // comes from the sign-in response, not from a new status request.
                if (signBean != null && "P00000".equals(signBean.getCode())) {
                    ToastUtils.getInstance().toast("签到成功");
                    tv_sign_in.setBackgroundResource(R.drawable.sh_all_gray_50_4);
                    tv_sign_in.setText(R.string.finish_sign_in);
                    tv_sign_in.setEnabled(false);

                    tv_sign_day.setText(String.valueOf(signBean.getData().getCount()));

                    for (int i = 0; i < dataCoinList.size(); i++) {
                        // As in initData, only count % 7 ticks days in the grid.
                        if (signBean.getData().getCount()%7>i){
                            dataCoinList.get(i).setChecked(true);
                        }else {
                            dataCoinList.get(i).setChecked(false);
                        }
                    }
                    signInAdapter.notifyDataSetChanged();
                    //发送广播刷新卡片
                    Intent intent = new Intent();
                    // Sent to any receiver registered for "refreshCard"; showHide "1" is the only
                    // extra.
                    intent.setAction("refreshCard");
                    intent.putExtra("showHide", "1");
                    sendBroadcast(intent);

                } else {
                    ToastUtils.getInstance().toast("签到失败");
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                ToastUtils.getInstance().toast("签到失败");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                ToastUtils.getInstance().toast(getString(R.string.net_error));
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the activity is destroyed before initView creates
        // the bar.
        if (immersionBar!=null){
            immersionBar.destroy();
        }
    }
}
