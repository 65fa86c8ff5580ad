/*
 * Shows the online consultation screen, with TeacherFragment and QuestionFragment paged in a
 * ViewPager and tabs drawn by a SlidingTabLayout. initView builds the fragment list and the title
 * list in step, hands both to ViewPagerAdapter, then links the tab layout to the pager. The back
 * button closes the screen.
 */
package com.caldanor.vista.labor.module.newjob.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.FastUtils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.ViewPagerAdapter;
import com.caldanor.vista.labor.module.newjob.fragment.QuestionFragment;
import com.caldanor.vista.labor.module.newjob.fragment.TeacherFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线咨询：导师列表（TeacherFragment）和大家在问（QuestionFragment）
 */
public class JobConsultActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.consultViewPager)
    ViewPager consultViewPager;

    /**
     * Kept index-aligned with mTitleList: entry i here is the page titled by entry i there, so
     * adds must come in pairs.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_job_consult;
    }

    @Override
    public void initView() {
        tv_title.setText("在线咨询");
        mFragmentList.add(TeacherFragment.newInstance());
        mTitleList.add("创业导师");
        mFragmentList.add(QuestionFragment.newInstance());
        mTitleList.add("大家在问");
        consultViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList));
        // Linked after setAdapter, so the pager already holds its pages and titles when the tabs
        // are attached.
        slidingTabLayout.setViewPager(consultViewPager);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            // A click that FastUtils reports as a fast repeat for this id returns before
            // finishAty, so the screen is not closed twice.
            if (FastUtils.isFastClick(view.getId())) {
                return;
            }
            finishAty();
        }
    }
}
