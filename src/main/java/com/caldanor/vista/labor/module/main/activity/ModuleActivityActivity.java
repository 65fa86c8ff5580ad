/*
 * Shows activities in one of two fragments inside frame_layout, chosen by a two-button tab.
 * initView calls initTag, which picks the starting fragment and decides whether the tab or the
 * plain title is visible. clickFragment creates fragments lazily, passes them to showFragment and
 * restyles both tab buttons. showFragment keeps currentFragment as the only record of what is
 * visible, hiding it before showing the next one.
 */
package com.caldanor.vista.labor.module.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.main.fragment.activity.ActivityFragment;
import com.caldanor.vista.labor.module.main.fragment.activity.AllActivityFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 活动模块（eqhd）：与首页“活动”栏目相同，会员可切换“我能参与 / 全部活动”，其他用户只看全部活动
 */
public class ModuleActivityActivity extends BaseActivity {

    @BindView(R.id.tv_i_can)
    TextView tvICan;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    //当前展示的页面，初始为未添加的占位
    private Fragment currentFragment = new Fragment();

    /**
     * Each fragment is created on first selection and then reused, so switching tabs keeps its
     * state instead of rebuilding it.
     */
    private ActivityFragment activityFragment;
    private AllActivityFragment allActivityFragment;

    @Override
    public int initLayout() {
        return R.layout.activity_module_activity;
    }

    @Override
    public void initView() {
        initTag();
    }

    /**
     * 省总工会、未登录、非会员只展示全部活动
     */
    private void initTag() {
        // Any one of the three conditions selects the all-activities-only mode; the labor code is
        // compared as a fixed string. INVISIBLE rather than GONE keeps the tab's layout space
        // while it is hidden.
        if ("370000000000".equals(UserInfoManager.getCheckLaborCode(mContext))
                || !UserInfoManager.getLoginState(mContext)
                || TextUtil.isEmpty(UserInfoManager.getMemberId(mContext))) {
            clickFragment(1);
            llTab.setVisibility(View.INVISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            clickFragment(0);
            llTab.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Tab taps reuse clickFragment, so tapping the tab that is already selected only re-applies
     * the styles; showFragment skips the transaction.
     */
    @OnClick({R.id.iv_back, R.id.tv_i_can, R.id.tv_all, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_i_can:
                clickFragment(0);
                break;
            case R.id.tv_all:
                clickFragment(1);
                break;
            case R.id.iv_search:
                Map<String, Object> map = new HashMap<>();
                map.put("statusType", "3");// 3为活动搜索
                startAty(SearchAtyActivity.class, map);
                break;
        }
    }

    /**
     * key 0 shows ActivityFragment and marks tv_i_can as selected with white text and the _2
     * drawable, while tv_all gets red text and the _1 drawable; key 1 does the reverse; any other
     * key changes nothing.
     */
    private void clickFragment(int key) {
        switch (key) {
            case 0:
                if (activityFragment == null) {
                    activityFragment = new ActivityFragment();
                }
                showFragment(activityFragment);
                tvICan.setBackgroundResource(R.drawable.sh_all_red_4_left_2);
                tvAll.setBackgroundResource(R.drawable.sh_all_red_4_right_1);
                tvICan.setTextColor(getResources().getColor(R.color.white));
                tvAll.setTextColor(getResources().getColor(R.color.red_e30f00));
                break;
            case 1:
                if (allActivityFragment == null) {
                    allActivityFragment = new AllActivityFragment();
                }
                showFragment(allActivityFragment);
                tvICan.setBackgroundResource(R.drawable.sh_all_red_4_left_1);
                tvAll.setBackgroundResource(R.drawable.sh_all_red_4_right_2);
                tvICan.setTextColor(getResources().getColor(R.color.red_e30f00));
                tvAll.setTextColor(getResources().getColor(R.color.white));
                break;
            default:
                break;
        }
    }

    private void showFragment(Fragment nextFragment) {
        // Returning early when the fragment is already current avoids an empty transaction and a
        // second add of the same fragment.
        if (currentFragment != nextFragment) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // On the first call this hides the placeholder Fragment, which was never added; after
            // that it hides whichever real fragment was last shown.
            fragmentTransaction.hide(currentFragment);
            // currentFragment is updated before the commit, so it already names the requested
            // fragment even though the transaction runs later.
            currentFragment = nextFragment;
            // Adding only on first show keeps each fragment added once, and later switches just
            // toggle visibility; commitAllowingStateLoss lets a switch go through even after state
            // is saved, at the cost of losing it on restore.
            if (!nextFragment.isAdded()) {
                fragmentTransaction.add(R.id.frame_layout, nextFragment).show(nextFragment).commitAllowingStateLoss();
            } else {
                fragmentTransaction.show(nextFragment).commitAllowingStateLoss();
            }
        }
    }
}
