/*
 * Shows the joinable-activity list as three tabs, each an ActivityItemFragment told its state
 * through a "state" argument. initView() builds the fragment and title lists in step, hands them
 * to a ViewPagerAdapter and links the tab strip to the pager. refreshData() forwards a refresh to
 * whichever tab is visible.
 */
package com.caldanor.vista.labor.module.main.fragment.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.base.ViewPagerAdapter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我能参与的活动：按活动状态分页展示（进行中、未开始、已结束）
 */
public class ActivityFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Both lists are filled together by addFragment, so index i of each refers to the same tab;
     * the adapter and refreshData() rely on that.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;

    @Override
    public int initLayout() {
        return R.layout.fragment_activity;
    }

    @Override
    public void initView() {
        // Clearing first keeps a repeat initView() from adding a second set of three tabs.
        mFragmentList.clear();
        mTitleList.clear();
        //活动状态 0进行中 1已结束 2未开始
        addFragment("0", "进行中");
        // Tab order differs from the numeric state order: tab 0 gets "0", tab 1 gets "2" and tab 2
        // gets "1", so tab position is not the state code.
        addFragment("2", "未开始");
        addFragment("1", "已结束");
        // Child fragment manager, because the tab pages are nested inside this fragment.
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), mFragmentList, mTitleList);
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Passes the state code as a string argument under key "state"; the child fragment reads it
     * from there.
     */
    private void addFragment(String state, String title) {
        ActivityItemFragment fragment = new ActivityItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        fragment.setArguments(bundle);
        mFragmentList.add(fragment);
        mTitleList.add(title);
    }

    /**
     * 刷新当前展示的状态页
     */
    public void refreshData() {
        // Guards against a call before the views are bound or before initView() has run; pager
        // position 1 maps to mFragmentList.get(1), the "2" page.
        if (viewPager != null && !mFragmentList.isEmpty()) {
            ((ActivityItemFragment) mFragmentList.get(viewPager.getCurrentItem())).refreshData();
        }
    }
}
