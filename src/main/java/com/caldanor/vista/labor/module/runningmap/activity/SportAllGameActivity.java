/*
 * Shows two tabbed meet lists, recommended and joined, in a ViewPager under a SlidingTabLayout.
 * initView builds the two fragments and their titles in matching order, wires the pager to the
 * tabs and opens the tab whose index arrives in the Intent extra position. The tab listener keeps
 * the chosen title at 17sp and the others at 15sp, and moves both tabs and pager to the tapped
 * index.
 */
package com.caldanor.vista.labor.module.runningmap.activity;

import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.ViewPagerAdapter;
import com.caldanor.vista.labor.module.runningmap.fragment.JoinGameListFragment;
import com.caldanor.vista.labor.module.runningmap.fragment.RecommendGameListFragment;
import com.caldanor.vista.labor.module.runningmap.model.RecommendGameListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明: 运动会-推荐赛事&参加过的赛事
 *
 */
public class SportAllGameActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vpGame)
    ViewPager vpGame;
    private RecommendGameListBean gameListBean;
    private RequestManager glide;
    private List<RecommendGameListBean.DataBean.ListBean> showData = new ArrayList<>();
    private final int limit = 10;
    private int page = 1;
    private List<Fragment> mFragmentListNews = new ArrayList<Fragment>();
    private List<String> mTitleListNews = new ArrayList<String>();
    private int selPosition;
    private String type;

    @Override
    public void initView() {
        initGameTab();
    }

    private void initGameTab() {
        // Defaults to 0; index 0 is the recommended list and 1 the joined list.
        selPosition = getIntent().getIntExtra("position",0);
        RecommendGameListFragment allNewsFragment = new RecommendGameListFragment();
        // Fragments and titles are added in pairs, so the adapter's page i and title i always
        // belong together.
        mFragmentListNews.add(allNewsFragment);
        mTitleListNews.add("推荐赛事");
        JoinGameListFragment recommendFragment = new JoinGameListFragment();
        mFragmentListNews.add(recommendFragment);
        mTitleListNews.add("我参加过");
        // Always true here, since two fragments were just added.
        if (!mFragmentListNews.isEmpty()) {
            vpGame.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragmentListNews, mTitleListNews));
            tabLayout.setViewPager(vpGame);
            //设置默认第一项title 加粗
            TextView textView = tabLayout.getTitleView(0);
            TextPaint textPaint = textView.getPaint();
            textPaint.setFakeBoldText(true);
            tabLayout.getTitleView(0).setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            // Every title is set to 15sp and tab 0 back to 17sp, so after the loop tab 0 is 17sp
            // and the rest 15sp, whatever selPosition is.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                tabLayout.getTitleView(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tabLayout.getTitleView(0).setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            }
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // Resets all titles before enlarging the tapped one, so exactly one title is
                    // 17sp.
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        tabLayout.getTitleView(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    }
                    tabLayout.getTitleView(position).setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    tabLayout.setCurrentTab(position);
                    vpGame.setCurrentItem(position);
                }

                @Override
                public void onTabReselect(int position) {
                    // Repeats the select logic so the sizes stay the same on a repeated tap.
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        tabLayout.getTitleView(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    }
                    tabLayout.getTitleView(position).setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    vpGame.setCurrentItem(position);
                    tabLayout.setCurrentTab(position);
                }
            });
            // Pager and tab strip are both moved to the requested index.
            vpGame.setCurrentItem(selPosition);
            tabLayout.setCurrentTab(selPosition);
            vpGame.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_sport_all_game;
    }

    /**
     * The back arrow only finishes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }
}
