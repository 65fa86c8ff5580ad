/*
 * Shows the user's cards in three pages, unused, used and expired, each a UserCardFragment that
 * gets its page through a "tag" argument. A ViewPager holds the pages, and showUI marks the
 * current tab by showing its underline and bolding its label. Swiping reaches showUI through the
 * page listener, and tapping a tab label calls showUI and moves the pager, so both ways keep the
 * tabs and the page in step.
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
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.ViewPagerAdapter;
import com.caldanor.vista.labor.module.user.fragment.UserCardFragment;

import java.util.ArrayList;
import java.util.List;

//我的卡券
public class UserCardActivity extends BaseActivity {
    @BindView(R.id.tv_card_no_use)
    TextView tv_card_no_use;

    @BindView(R.id.tv_card_already_use)
    TextView tv_card_already_use;

    @BindView(R.id.tv_card_already_timeout)
    TextView tv_card_already_timeout;

    @BindView(R.id.view_line_card_no_use)
    View view_line_card_no_use;

    @BindView(R.id.view_line_card_already_use)
    View view_line_card_already_use;

    @BindView(R.id.view_line_card_already_timeout)
    View view_line_card_already_timeout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Both lists are index-aligned with the tags "0", "1", "2" and with the positions showUI
     * handles, so a new tab must be added to both lists in the same place.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;

    @Override
    public void initView() {
        tvTitle.setText("卡券");
        initFragment();
        // The page listener fires only on changes, so the first tab is marked here by hand.
        showUI(0);

    }

    private void initFragment() {
        UserCardFragment fragment1 = new UserCardFragment();
        Bundle bundle1 = new Bundle();
        // Each fragment reads its tag string to pick its list. Its index in mFragmentList matches
        // the tag, for example tag "1" at position 1.
        bundle1.putString("tag", "0");
        fragment1.setArguments(bundle1);

        mFragmentList.add(fragment1);

        UserCardFragment fragment2 = new UserCardFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("tag", "1");
        fragment2.setArguments(bundle2);

        mFragmentList.add(fragment2);

        UserCardFragment fragment3 = new UserCardFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("tag", "2");
        fragment3.setArguments(bundle3);

        mFragmentList.add(fragment3);

        mTitleList.add("未使用");
        mTitleList.add("已使用");
        mTitleList.add("已过期");

        // The adapter gets the fragment manager, the fragment list and the titles in matching
        // order.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                showUI(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Positions 0 to 2 map to unused, used and expired. For any other value all three underlines
     * become invisible and the bold state is left as it was.
     */
    public void showUI(int position) {
        // INVISIBLE rather than GONE keeps each underline's space, so the tab row does not shift
        // when the selection changes.
        view_line_card_no_use.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        view_line_card_already_use.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        view_line_card_already_timeout.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
        switch (position) {
            case 0:
                tv_card_no_use.getPaint().setFakeBoldText(true);
                tv_card_already_use.getPaint().setFakeBoldText(false);
                tv_card_already_timeout.getPaint().setFakeBoldText(false);
                // Changing the paint's bold flag does not redraw the view on its own, so all three
                // labels are asked to redraw.
                tv_card_no_use.postInvalidate();
                tv_card_already_use.postInvalidate();
                tv_card_already_timeout.postInvalidate();
                break;
            case 1:
                tv_card_no_use.getPaint().setFakeBoldText(false);
                tv_card_already_use.getPaint().setFakeBoldText(true);
                tv_card_already_timeout.getPaint().setFakeBoldText(false);
                tv_card_no_use.postInvalidate();
                tv_card_already_use.postInvalidate();
                tv_card_already_timeout.postInvalidate();
                break;
            case 2:
                tv_card_no_use.getPaint().setFakeBoldText(false);
                tv_card_already_use.getPaint().setFakeBoldText(false);
                tv_card_already_timeout.getPaint().setFakeBoldText(true);
                tv_card_no_use.postInvalidate();
                tv_card_already_use.postInvalidate();
                tv_card_already_timeout.postInvalidate();
                break;
        }


    }


    @Override
    public int initLayout() {
        return R.layout.activity_user_card;
    }

    @OnClick({R.id.iv_back, R.id.tv_card_no_use, R.id.tv_card_already_use, R.id.tv_card_already_timeout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_card_no_use:
                // showUI runs before setCurrentItem. Tapping a tab other than the current one then
                // triggers onPageSelected, which calls showUI again with the same position.
                showUI(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_card_already_use:
                showUI(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_card_already_timeout:
                showUI(2);
                viewPager.setCurrentItem(2);
                break;
        }
    }
}
