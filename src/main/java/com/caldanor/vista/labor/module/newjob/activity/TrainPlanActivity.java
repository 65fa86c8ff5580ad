/*
 * Shows a training plan screen with four PlanFragment tabs, each created with a status string from
 * "0" to "3". A ViewPager switches the tabs and a MagicIndicator strip labels them. initFragment
 * fills the fragment and title lists in step, hands them to the pager adapter, then builds the
 * indicator, whose titles and count come from the same title list. Pager events are forwarded to
 * the indicator and tapping a title moves the pager, which keeps the two in sync both ways. The
 * header text opens a web page of the user's trainings, and the back icon closes the screen.
 */
package com.caldanor.vista.labor.module.newjob.activity;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.FastUtils;
import com.caldanor.vista.labor.core.util.ScaleTransitionPagerTitleView;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.ViewPagerAdapter;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.newjob.fragment.PlanFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 培训计划
 */
public class TrainPlanActivity extends BaseActivity {

    @BindView(R.id.newJobMagicIndicator)
    MagicIndicator newJobMagicIndicator;
    @BindView(R.id.newJobViewPager)
    ViewPager newJobViewPager;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_text)
    TextView tv_title_text;

    /**
     * Fragments and titles are index-paired: position i in one list belongs with position i in the
     * other, for both the pager and the indicator.
     */
    private List<Fragment> mFragmentListNews = new ArrayList<>();
    private List<String> mTitleListNews = new ArrayList<>();


    @Override
    public int initLayout() {
        return R.layout.activity_train_plan;
    }

    @Override
    public void initView() {
        tv_title.setText("培训服务");
        tv_title_text.setText("我的培训");
        // The header text takes the selected-tab colour and works as a link, handled in
        // onViewClicked.
        tv_title_text.setTextColor(getResources().getColor(R.color.history_color));
        initFragment();
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        // Both lists are cleared first, so calling this again rebuilds four tabs instead of adding
        // duplicates.
        mFragmentListNews.clear();
        mTitleListNews.clear();
        // Each fragment gets its own status string and is paired with the title added right after
        // it.
        mFragmentListNews.add(PlanFragment.newInstance("0"));
        mTitleListNews.add("全部");

        mFragmentListNews.add(PlanFragment.newInstance("1"));
        mTitleListNews.add("报名中");

        mFragmentListNews.add(PlanFragment.newInstance("2"));
        mTitleListNews.add("未开始");

        mFragmentListNews.add(PlanFragment.newInstance("3"));
        mTitleListNews.add("已结束");

        if (!mFragmentListNews.isEmpty()) {
            newJobViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragmentListNews, mTitleListNews));
            // The indicator is built after the adapter is set, from the same title list.
            initMagicIndicator();
        }
    }

    /**
     * 初始化MagicIndicator
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the strip's width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows the title list, so it must match the pager's page count.
                return mTitleListNews.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView pagerTitleView = new ScaleTransitionPagerTitleView(TrainPlanActivity.this);
                pagerTitleView.setText(mTitleListNews.get(index));
                pagerTitleView.setTextSize(16);
                pagerTitleView.setNormalColor(getResources().getColor(R.color.common_text_color));
                pagerTitleView.setSelectedColor(getResources().getColor(R.color.history_color));
                // Tapping a title only changes the pager page; the indicator then follows through
                // the page change listener below.
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        newJobViewPager.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setMode(2);
                indicator.setColors(getResources().getColor(R.color.some_back));
                // The line ends are rounded with a 3 dp radius, converted to pixels for this
                // context.
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                return indicator;
            }
        });
        newJobMagicIndicator.setNavigator(commonNavigator);
        // The indicator is not attached to the pager itself, so each pager event is passed on to
        // it here.
        newJobViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                newJobMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                newJobMagicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                newJobMagicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.iv_back, R.id.tv_title_text})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            //防快速点击
            if (FastUtils.isFastClick(view.getId())) {
                return;
            }
            finishAty();
        }else if(id == R.id.tv_title_text){
            // Options passed to WebLinkActivity: the page link, its title name, and false for the
            // hasShare, hasCollect and hasTitle flags.
            Map<String, Object> map = new HashMap<>();
            map.put("link", "https://labor-portal.example/employ-h5-ui/#/pages/train/myTrain");
            map.put("titleName", "我的培训");
            map.put("hasShare", false);
            map.put("hasCollect", false);
            map.put("hasTitle", false);
            startAty(WebLinkActivity.class, map);
        }
    }
}
