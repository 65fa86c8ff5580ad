/*
 * Shows the user's consultations as four swipeable pages with a matching row of tab labels. The
 * pages are a UserConsultationFragment given the "law" type, MyPsyFragment and MyWorkZiFragment
 * from their factory methods, and a WebLinkFragment given a fixed link. initView sets the title
 * and calls initData, which builds the pages only when NetUtils reports a network and otherwise
 * shows the base class's network-error layout with a retrying listener. Tapping a tab row sets the
 * pager item, and the page-change listener then calls changeUi, so label styling follows the pager
 * rather than the taps.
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
import com.caldanor.vista.labor.module.menu.web.fragment.WebLinkFragment;
import com.caldanor.vista.labor.module.newjob.fragment.MyWorkZiFragment;
import com.caldanor.vista.labor.module.newpsy.fragment.MyPsyFragment;
import com.caldanor.vista.labor.module.user.fragment.UserConsultationFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的咨询
 */

public class UserConsultationActivity extends BaseActivity {
    /**
     * Label and underline pairs are indexed 0 to 3 in changeUi and onViewClicked, matching the
     * order in which initFragment adds pages.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_law)
    TextView tvLaw;
    @BindView(R.id.view_line_law)
    View viewLineLaw;
    @BindView(R.id.tv_psychology)
    TextView tvPsychology;
    @BindView(R.id.view_line_psychology)
    View viewLinePsychology;
    @BindView(R.id.tv_entrepreneurship)
    TextView tvEntrepreneurship;
    @BindView(R.id.view_line_entrepreneurship)
    View viewLineEntrepreneurship;
    @BindView(R.id.tv_help_ask)
    TextView tvHelpAsk;
    @BindView(R.id.view_line_help_ask)
    View viewLineHelpAsk;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Parallel lists: item i of each belongs to pager page i, so the two must be filled in step.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_user_consultation;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.my_consultation);

        initData();

    }

    /**
     * Retry re-enters this method after hiding the error layout, so the network check repeats each
     * time and initFragment runs only when it passes.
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
     * The order of the add calls sets each page's index: law is 0, psychology 1, entrepreneurship
     * 2 and the web page 3.
     */
    private void initFragment() {
        UserConsultationFragment fragment0 = new UserConsultationFragment();
        Bundle bundle0 = new Bundle();
        bundle0.putString("type", "law");
        fragment0.setArguments(bundle0);
        mFragmentList.add(fragment0);

        // These two pages come from factory methods with no arguments, unlike the first page,
        // which is configured through a "type" argument.
        mFragmentList.add(MyPsyFragment.newInstance());

        mFragmentList.add(MyWorkZiFragment.newInstance());


        // This page is handed its address as a "link" string argument rather than a "type" value.
        WebLinkFragment fragment3 = new WebLinkFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("link", "https://legal-aid.example/legal-aid-h5/#/pages/workers/consult-list?hasTitle=0");
        fragment3.setArguments(bundle3);
        mFragmentList.add(fragment3);

        // Titles are added in the same order as the fragments; the fourth is a literal string, not
        // a resource, so it does not follow the app's string resources.
        mTitleList.add(getString(R.string.the_law_consultation));
        mTitleList.add(getString(R.string.the_psychology_consultation));
        mTitleList.add(getString(R.string.the_entrepreneurship_consultation));
        mTitleList.add("援助咨询");

        // Both lists must hold four entries by this point, because the adapter is built from them.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The only caller of changeUi; both swipes and tab taps reach the styling through
                // this selection event.
                changeUi(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Highlights one of four tabs: the selected label becomes red_f13232 with a VISIBLE underline,
     * and the other three become gray_999999 with INVISIBLE underlines. For example, position 3
     * highlights the help-ask tab. Any other position matches no case and changes nothing.
     */
    private void changeUi(int position) {
        switch (position) {
            case 0:
                tvLaw.setTextColor(getResources().getColor(R.color.red_f13232));
                tvPsychology.setTextColor(getResources().getColor(R.color.gray_999999));
                tvEntrepreneurship.setTextColor(getResources().getColor(R.color.gray_999999));
                tvHelpAsk.setTextColor(getResources().getColor(R.color.gray_999999));

                viewLineLaw.setVisibility(View.VISIBLE);
                viewLinePsychology.setVisibility(View.INVISIBLE);
                viewLineEntrepreneurship.setVisibility(View.INVISIBLE);
                viewLineHelpAsk.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tvLaw.setTextColor(getResources().getColor(R.color.gray_999999));
                tvPsychology.setTextColor(getResources().getColor(R.color.red_f13232));
                tvEntrepreneurship.setTextColor(getResources().getColor(R.color.gray_999999));
                tvHelpAsk.setTextColor(getResources().getColor(R.color.gray_999999));

                viewLineLaw.setVisibility(View.INVISIBLE);
                viewLinePsychology.setVisibility(View.VISIBLE);
                viewLineEntrepreneurship.setVisibility(View.INVISIBLE);
                viewLineHelpAsk.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tvLaw.setTextColor(getResources().getColor(R.color.gray_999999));
                tvPsychology.setTextColor(getResources().getColor(R.color.gray_999999));
                tvEntrepreneurship.setTextColor(getResources().getColor(R.color.red_f13232));
                tvHelpAsk.setTextColor(getResources().getColor(R.color.gray_999999));

                viewLineLaw.setVisibility(View.INVISIBLE);
                viewLinePsychology.setVisibility(View.INVISIBLE);
                viewLineEntrepreneurship.setVisibility(View.VISIBLE);
                viewLineHelpAsk.setVisibility(View.INVISIBLE);
                break;
            case 3:
                tvLaw.setTextColor(getResources().getColor(R.color.gray_999999));
                tvPsychology.setTextColor(getResources().getColor(R.color.gray_999999));
                tvEntrepreneurship.setTextColor(getResources().getColor(R.color.gray_999999));
                tvHelpAsk.setTextColor(getResources().getColor(R.color.red_f13232));

                viewLineLaw.setVisibility(View.INVISIBLE);
                viewLinePsychology.setVisibility(View.INVISIBLE);
                viewLineEntrepreneurship.setVisibility(View.INVISIBLE);
                viewLineHelpAsk.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Tab rows map to pager items 0 to 3, the same indexes changeUi uses; iv_back leaves through
     * the base class's finishAty.
     */
    @OnClick({R.id.iv_back, R.id.rl_law, R.id.rl_psychology, R.id.rl_entrepreneurship,R.id.rl_help_ask})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.rl_law:
                viewPager.setCurrentItem(0);
                break;
            case R.id.rl_psychology:
                viewPager.setCurrentItem(1);
                break;
            case R.id.rl_entrepreneurship:
                viewPager.setCurrentItem(2);
                break;
            case R.id.rl_help_ask:
                viewPager.setCurrentItem(3);
                break;
        }
    }
}
