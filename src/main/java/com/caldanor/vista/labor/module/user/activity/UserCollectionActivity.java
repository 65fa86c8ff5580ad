/*
 * Shows the user's collections as three swipeable pages with a row of tab labels above them.
 * initView sets the title and calls initData, which builds the pages only when NetUtils reports a
 * network. Otherwise it shows the base class's network-error layout, and that layout's listener
 * retries through the same method. Tab state moves both ways: tapping a tab row sets the pager's
 * current item, and the resulting page selection comes back through the page-change listener into
 * changeUi, which recolors the labels and toggles the underline views.
 */
package com.caldanor.vista.labor.module.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.NetUtils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.ViewPagerAdapter;
import com.caldanor.vista.labor.module.user.fragment.UserCollectionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */

public class UserCollectionActivity extends BaseActivity {
    /**
     * The three label and underline pairs below are indexed 0, 1 and 2 in both changeUi and
     * onViewClicked, and that index must match the order in which initFragment adds pages.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_post_card)
    TextView tvPostCard;
    @BindView(R.id.view_line_post_card)
    View viewLinePostCard;
    @BindView(R.id.tv_information)
    TextView tvInformation;
    @BindView(R.id.view_line_information)
    View viewLineInformation;
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.view_line_activity)
    View viewLineActivity;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Pages and their titles are kept as parallel lists: entry i of each describes pager item i,
     * so both are filled in the same order before the adapter is built.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_user_collection;
    }
    @Override
    public void initView() {
        tvTitle.setText(R.string.my_collection);

        initData();
    }
    /**
     * Retry is recursive: the listener re-enters this method after hiding the error layout, so the
     * network check runs again each time and initFragment runs only when a check passes.
     */
    private void initData() {
        if (NetUtils.isNetworkAvailable(mContext)) {
            initFragment();
        } else {
            showNetLayout(false, new OnErrorNetListener() {
                @Override
                public void onErrorNetClick() {
                    hidePageLayout();
                    initData();
                }
            });
        }
    }

    /**
     * Each fragment gets its kind as a "type" string argument; posts, news and activity line up
     * with pager positions 0, 1 and 2.
     */
    private void initFragment() {
        UserCollectionFragment fragment0 = new UserCollectionFragment();
        Bundle bundle0 = new Bundle();
        bundle0.putString("type", "posts");
        fragment0.setArguments(bundle0);
        mFragmentList.add(fragment0);

        UserCollectionFragment fragment1 = new UserCollectionFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "news");
        fragment1.setArguments(bundle1);
        mFragmentList.add(fragment1);

        UserCollectionFragment fragment2 = new UserCollectionFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "activity");
        fragment2.setArguments(bundle2);
        mFragmentList.add(fragment2);

        mTitleList.add(getString(R.string.post_card));
        mTitleList.add(getString(R.string.information));
        mTitleList.add(getString(R.string.activity));

        // The adapter takes both lists, so all three fragments and all three titles must already
        // be added at this point.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeUi(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Exactly one label becomes red_f13232 with a VISIBLE underline, while the others become
     * gray_999999 with INVISIBLE underlines that still keep their space. For example, position 1
     * highlights the information tab. A position outside 0 to 2 matches no case and leaves the
     * styling unchanged.
     */
    private void changeUi(int position) {
        switch (position) {
            case 0:
                tvPostCard.setTextColor(getResources().getColor(R.color.red_f13232));
                tvInformation.setTextColor(getResources().getColor(R.color.gray_999999));
                tvActivity.setTextColor(getResources().getColor(R.color.gray_999999));

                viewLinePostCard.setVisibility(View.VISIBLE);
                viewLineInformation.setVisibility(View.INVISIBLE);
                viewLineActivity.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tvPostCard.setTextColor(getResources().getColor(R.color.gray_999999));
                tvInformation.setTextColor(getResources().getColor(R.color.red_f13232));
                tvActivity.setTextColor(getResources().getColor(R.color.gray_999999));

                viewLinePostCard.setVisibility(View.INVISIBLE);
                viewLineInformation.setVisibility(View.VISIBLE);
                viewLineActivity.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tvPostCard.setTextColor(getResources().getColor(R.color.gray_999999));
                tvInformation.setTextColor(getResources().getColor(R.color.gray_999999));
                tvActivity.setTextColor(getResources().getColor(R.color.red_f13232));

                viewLinePostCard.setVisibility(View.INVISIBLE);
                viewLineInformation.setVisibility(View.INVISIBLE);
                viewLineActivity.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Tab rows map to pager items 0 to 2, the same indexes changeUi uses; the back icon calls the
     * base class's finishAty.
     */
    @OnClick({R.id.iv_back, R.id.rl_post_card, R.id.rl_information, R.id.rl_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.rl_post_card:
                viewPager.setCurrentItem(0);
                break;
            case R.id.rl_information:
                viewPager.setCurrentItem(1);
                break;
            case R.id.rl_activity:
                viewPager.setCurrentItem(2);

                break;
        }
    }
}
