/*
 * Shows unit rankings as three fixed tabs, one SportOrgenRankFragment per sport, each given the
 * sport code and the meet id from the intent. Unlike the personal ranking, the tabs do not depend
 * on a server response. It reuses the personal ranking layout and its tab labels.
 */
package com.caldanor.vista.labor.module.runningmap.activity;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.ViewPagerAdapter;
import com.caldanor.vista.labor.module.runningmap.fragment.SportOrgenRankFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明: 单位排行榜，每个运动项目一页
 */
public class SportUnitsRankActivity extends BaseActivity {

    /**
     * Array order is tab order; the first tab is running. Adding a code here adds a tab, labelled
     * by the shared mapping or by the raw code.
     */
    private static final String[] PROJECTS = {"running", "skippingRope", "sitUps"};

    @Override
    public int initLayout() {
        return R.layout.activity_sport_rank;
    }

    @Override
    public void initView() {
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("单位排行榜");
        findViewById(R.id.iv_back).setOnClickListener(v -> finishAty());
        String meetId = getIntent().getStringExtra("meetId");
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (String project : PROJECTS) {
            fragments.add(SportOrgenRankFragment.newInstance(project, meetId));
            // Uses the personal ranking screen's mapping, so both screens show the same tab labels
            // for the same codes.
            titles.add(SportRankActivity.getProjectName(project));
        }
        ViewPager vpRank = findViewById(R.id.vpRank);
        SlidingTabLayout tabLayout = findViewById(R.id.tabLayout);
        vpRank.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setViewPager(vpRank);
    }
}
