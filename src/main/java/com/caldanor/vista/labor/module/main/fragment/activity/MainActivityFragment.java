/*
 * Hosts two child activity lists behind a two-tab bar, with index 0 for ActivityFragment and index
 * 1 for AllActivityFragment. initTag picks the starting tab from the stored user info and decides
 * whether the tab bar or a plain title is visible. clickFragment creates a child on first use,
 * swaps it in through showFragment and restyles both tabs. The "showActivityMain" broadcast
 * repeats that choice, and refreshData passes refreshes on to whichever child is visible.
 */
package com.caldanor.vista.labor.module.main.fragment.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.main.activity.SearchAtyActivity;
import com.caldanor.vista.labor.module.main.fragment.main.MainFragment;

import java.util.HashMap;
import java.util.Map;

public class MainActivityFragment extends BaseFragment {


    @BindView(R.id.tv_i_can)
    TextView tvICan;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Starts as a blank Fragment that is never added, so this field is never null and the first
     * real switch always differs from it.
     */
    private Fragment currentFragment = new Fragment();

    /**
     * Each child is created on its first selection and kept, so switching back shows the same
     * instance with its loaded list.
     */
    private ActivityFragment activityFragment;
    private AllActivityFragment allActivityFragment;

    private RefreshReceiver refreshReceiver;


    @Override
    public int initLayout() {
        return R.layout.fragment_main_activity;
    }

    @Override
    public void initView() {
        registerBroadCast();
        initTag();
    }

    /**
     * Index 0 with the tab bar is chosen only when the check labor code differs from the fixed
     * code below, the user is logged in and a member id is stored. Every other case shows index 1
     * with the tab row invisible but still taking its space, and the title visible.
     */
    private void initTag() {
        if ("370000000000".equals(UserInfoManager.getCheckLaborCode(getContext()))) {
            setDefaultFragment(1);
            llTab.setVisibility(View.INVISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            if (!UserInfoManager.getLoginState(getContext())) {
                setDefaultFragment(1);
                llTab.setVisibility(View.INVISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                if (TextUtil.isEmpty(UserInfoManager.getMemberId(getContext()))) {
                    setDefaultFragment(1);
                    llTab.setVisibility(View.INVISIBLE);
                    tvTitle.setVisibility(View.VISIBLE);
                } else {
                    setDefaultFragment(0);
                    llTab.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private void setDefaultFragment(int key) {
        clickFragment(key);
    }

    @OnClick({R.id.tv_i_can, R.id.tv_all, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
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
                MainFragment.tag = false;
                break;
        }


    }

    /**
     * Keys other than 0 and 1 do nothing; the selected tab gets white text, the other gets red
     * text, and their backgrounds are swapped to match.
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

    /**
     * Hides the current child and shows the next one in a single transaction; selecting the child
     * already shown does nothing. A child is added to frame_layout only the first time and only
     * shown after that, so its view and state survive switching. commitAllowingStateLoss lets the
     * switch commit even after the host's state has been saved.
     */
    private void showFragment(Fragment nextFragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        if (currentFragment != nextFragment) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.hide(currentFragment);
            currentFragment = nextFragment;
            if (!nextFragment.isAdded()) {
                fragmentTransaction.add(R.id.frame_layout, nextFragment).show(nextFragment).commitAllowingStateLoss();
            } else {
                fragmentTransaction.show(nextFragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Re-runs initTag on the "showActivityMain" broadcast so the tab choice follows changes in the
     * stored login and member data.
     */
    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("showActivityMain".equals(intent.getAction())) {
                initTag();
            }
        }
    }

    private void registerBroadCast() {
        refreshReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("showActivityMain");
        if (getActivity() != null) {
            getActivity().registerReceiver(refreshReceiver, filter);
        }
    }

    /**
     * Unregisters the receiver from registerBroadCast; nothing is unregistered when there is no
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null && refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
        }
    }

    /**
     * Refreshes only the visible child; while currentFragment is still the blank placeholder,
     * neither branch matches and nothing happens.
     */
    public void refreshData() {
        if (currentFragment != null) {
            if (currentFragment == allActivityFragment) {
                allActivityFragment.refreshData();
            } else if (currentFragment == activityFragment) {
                activityFragment.refreshData();
            }
        }
    }
}
