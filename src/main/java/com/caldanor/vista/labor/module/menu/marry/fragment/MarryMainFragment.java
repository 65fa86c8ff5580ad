/*
 * Hosts two tabs, recommended people and people who liked me, in a ViewPager with a sliding tab
 * strip, plus a back button and a display toggle. initView must fill the fragment and title lists
 * in initData before initTabAndViewPager sets the pager adapter, because the tab strip takes its
 * titles from the pager. The selected tab title is 20sp and the others 16sp, and the select,
 * reselect and page-change listeners all reapply this. The toggle button shows only on page 0 and
 * switches the recommend tab between card and list display.
 */
package com.caldanor.vista.labor.module.menu.marry.fragment;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.base.ViewPagerAdapter;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryMainActivity;

import java.util.ArrayList;
import java.util.List;

public class MarryMainFragment extends BaseFragment {


    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_btn)
    ImageView ivBtn;
    Unbinder unbinder;
    /**
     * Parallel lists: the fragment at index i and the title at index i together make tab i.
     */
    private List<Fragment> mFragmentListNews = new ArrayList<>();
    private List<String> mTitleListNews = new ArrayList<>();
    /**
     * Kept as a field so that the toggle button can pass the display mode to the recommend tab.
     */
    private MarryRecommendFragment marryRecommendFragment;

    @Override
    public int initLayout() {
        return R.layout.fragment_marry_main;
    }

    @Override
    public void initView() {
        initData();
        initTabAndViewPager();

    }

    private void initData() {
        // The lists are cleared first so that running initView again does not add the two tabs
        // twice.
        mFragmentListNews.clear();
        mTitleListNews.clear();
        marryRecommendFragment = new MarryRecommendFragment();
        mFragmentListNews.add(marryRecommendFragment);
        mTitleListNews.add("推荐");

        MarryLoveMeFragment marryLoveMeFragment = new MarryLoveMeFragment();
        mFragmentListNews.add(marryLoveMeFragment);
        mTitleListNews.add("喜欢我");
    }

    private void initTabAndViewPager() {
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), mFragmentListNews, mTitleListNews));
        tabLayout.setViewPager(viewPager);
        // initData always adds two tabs, so title view 0 exists here.
        tabLayout.getTitleView(0).getPaint().setFakeBoldText(true); // true为加粗，false为不加粗
        tabLayout.getTitleView(0).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        // Every title is given the colour and 16sp, then tab 0 is set back to 20sp to give the
        // initial selected look.
        if (tabLayout.getTabCount() != 0) {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                tabLayout.getTitleView(i).setTextColor(getResources().getColor(R.color.black_141414));
                tabLayout.getTitleView(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                tabLayout.getTitleView(0).setTextColor(getResources().getColor(R.color.black_141414));
                tabLayout.getTitleView(0).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            }
        }
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int i) {
                for (int j = 0; j < tabLayout.getTabCount(); j++) {
                    tabLayout.getTitleView(j).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                }


                tabLayout.getTitleView(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                tabLayout.setCurrentTab(i);
                // The tab strip and the pager are kept on the same index; the pager's page-change
                // listener below also resizes the titles.
                viewPager.setCurrentItem(i);

            }

            @Override
            public void onTabReselect(int i) {
                for (int j = 0; j < tabLayout.getTabCount(); j++) {
                    tabLayout.getTitleView(j).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                }
                tabLayout.getTitleView(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

                viewPager.setCurrentItem(i);
                tabLayout.setCurrentTab(i);
            }
        });
        viewPager.setCurrentItem(0);
        tabLayout.setCurrentTab(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                for (int j = 0; j < tabLayout.getTabCount(); j++) {
                    tabLayout.getTitleView(j).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                }
                tabLayout.getTitleView(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

                // The toggle button only applies to the recommend page at index 0, so it is hidden
                // on the other tab.
                if (i == 0) {
                    ivBtn.setVisibility(View.VISIBLE);
                } else {
                    ivBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Display mode passed to the recommend tab, starting as card. After each tap, the icon shows
     * the mode the next tap will switch to: the card icon while in list mode, and the list icon
     * while in card mode.
     */
    private boolean isCard = true;

    @OnClick({R.id.iv_back,R.id.iv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //返回
                MarryMainActivity activity = (MarryMainActivity) getActivity();
                // The cast expects the host activity to be MarryMainActivity; the null check skips
                // closing when the fragment has no activity.
                if(activity!=null){
                    activity.finishAty();
                }

                break;
            case R.id.iv_btn:
                if (isCard) {
                    isCard = false;
                    ivBtn.setImageResource(R.drawable.icon_marry_card);
                } else {
                    isCard = true;
                    ivBtn.setImageResource(R.drawable.icon_marry_list);

                }
                // The recommend tab receives the new mode after every toggle, whichever page is
                // showing.
                marryRecommendFragment.setShowType(isCard);
                break;
        }
    }
}
