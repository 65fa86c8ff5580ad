/*
 * Shows a header of tab labels above a ViewPager of UnionClassifyFragment pages; each page is told
 * what to list through a "type" argument. The "moduleAppCode" intent extra decides which pages
 * exist: "laborMatrix" gives country, industry and enterprise pages, and any other value gives the
 * enterprise page alone. Building the pages needs a network; without one, an error layout offers a
 * retry that runs the same check again. Pull-to-refresh clears the page lists and builds them
 * anew. Swiping a page and tapping a header label both end in showTab, which restyles the header
 * to mark the chosen label.
 */
package com.caldanor.vista.labor.module.menu.union.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.NetUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.ViewPagerAdapter;
import com.caldanor.vista.labor.module.menu.union.fragment.UnionClassifyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class UnionMatrixActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_union_matrix_bg)
    ImageView iv_union_matrix_bg;

    @BindView(R.id.ll_district)
    LinearLayout llDistrict;
    @BindView(R.id.tv_district)
    TextView tvDistrict;
    @BindView(R.id.view_line_district)
    View viewLineDistrict;
    @BindView(R.id.ll_industry)
    LinearLayout llIndustry;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.view_line_industry)
    View viewLineIndustry;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.tv_big_company)
    TextView tvBigCompany;
    @BindView(R.id.view_line_big_company)
    View viewLineBigCompany;
    @BindView(R.id.ll_office)
    LinearLayout llOffice;
    @BindView(R.id.tv_office)
    TextView tvOffice;
    @BindView(R.id.view_line_office)
    View viewLineOffice;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Progress dialog shown when the first page build starts.
     */
    public ProgressDialog dialog;

    /**
     * Pages and their titles are parallel lists: the entry at an index in mTitleList is the tab
     * title of the fragment at that index in mFragmentList.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;

    /**
     * Read from the intent in initView; null or any value other than "laborMatrix" leads to the
     * enterprise-only page set.
     */
    private String moduleAppCode;

    @Override
    public int initLayout() {
        return R.layout.activity_union_matrix;
    }

    /**
     * The title shows the checked labor name from UserInfoManager. moduleAppCode is read before
     * initData because initFragment branches on it.
     */
    @Override
    public void initView() {
        tv_title.setText(TextUtil.isEmptyConvert(UserInfoManager.getCheckLaborName(mContext)));
        moduleAppCode = getIntent().getStringExtra("moduleAppCode");
        initData();
    }

    private void initData() {
        // Pages are built only when the network is available. Otherwise the error layout's retry
        // hides that layout and calls initData again, so the check repeats until it passes.
        if (NetUtils.isNetworkAvailable(mContext)) {
            // Only pull-to-refresh is used here; load-more is switched off.
            smartRefresh.setEnableLoadMore(false);
            smartRefresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Both lists are cleared first. Without this, each refresh would append a
                    // second copy of every page and title.
                    mFragmentList.clear();
                    mTitleList.clear();
                    initFragment();
                    // initFragment runs synchronously, so the refresh is marked finished right
                    // after the pages are rebuilt.
                    smartRefresh.finishRefresh();
                }
            });
            dialog = new ProgressDialog(mContext);
            dialog.show(mContext, null, true, null);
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

    private void initFragment() {

        // The constant goes first so that a null moduleAppCode takes the else branch instead of
        // throwing.
        if ("laborMatrix".equals(moduleAppCode)) {
            llDistrict.setVisibility(View.VISIBLE);
            llIndustry.setVisibility(View.VISIBLE);
            UnionClassifyFragment districtJurisdictionFragment1 = new UnionClassifyFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putString("type", "country");
            districtJurisdictionFragment1.setArguments(bundle1);
            mFragmentList.add(districtJurisdictionFragment1);
            // When the checked labor code equals "370000000000", both the tab title and the header
            // label use the literal "地市". Any other code uses R.string.district for both.
            if ("370000000000".equals(UserInfoManager.getCheckLaborCode(mContext))) {
                mTitleList.add("地市");
                tvDistrict.setText("地市");
            } else {
                mTitleList.add(getString(R.string.district));
                tvDistrict.setText(getString(R.string.district));
            }
            // Industry page, second in the list, titled from R.string.industry. The header label
            // tvIndustry is left as the layout defines it.
            UnionClassifyFragment IndustryClassifyFragment1 = new UnionClassifyFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString("type", "industry");
            IndustryClassifyFragment1.setArguments(bundle2);
            mFragmentList.add(IndustryClassifyFragment1);
            mTitleList.add(getString(R.string.industry));
        } else {
            // Without "laborMatrix", the district and industry header groups are removed from the
            // layout (GONE), and only the enterprise page follows.
            llDistrict.setVisibility(View.GONE);
            llIndustry.setVisibility(View.GONE);
        }

        // The enterprise page is always added last. That gives three pages for "laborMatrix" and
        // one page otherwise.
        UnionClassifyFragment IndustryClassifyFragment2 = new UnionClassifyFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("type", "enterprise");
        IndustryClassifyFragment2.setArguments(bundle3);
        mFragmentList.add(IndustryClassifyFragment2);
        mTitleList.add(getString(R.string.big_company));

        // A new adapter is built from the current lists on every call, including each refresh, and
        // it replaces the previous one on the ViewPager.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        viewPager.setAdapter(viewPagerAdapter);
        // Starts with the first header position highlighted, to match the ViewPager's first page.
        showTab(0);

        // Each call adds another listener. After a refresh several are attached, but showTab only
        // applies fixed styles, so the extra calls repeat the same result.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Positions 0 to 3 stand for the header labels district, industry, big company and office. The
     * chosen one gets a visible underline, 16sp text and fake bold. The rest get 15sp plain text,
     * and their underlines are set INVISIBLE rather than GONE, so they still take space and the
     * header does not shift. Any other position changes nothing.
     */
    private void showTab(int position) {
        switch (position) {
            case 0:
                viewLineDistrict.setVisibility(View.VISIBLE);
                viewLineIndustry.setVisibility(View.INVISIBLE);
                viewLineBigCompany.setVisibility(View.INVISIBLE);
                viewLineOffice.setVisibility(View.INVISIBLE);
                tvDistrict.setTextSize(16);
                tvDistrict.getPaint().setFakeBoldText(true);
                tvIndustry.setTextSize(15);
                tvIndustry.getPaint().setFakeBoldText(false);
                tvBigCompany.setTextSize(15);
                tvBigCompany.getPaint().setFakeBoldText(false);
                tvOffice.setTextSize(15);
                tvOffice.getPaint().setFakeBoldText(false);
                break;
            case 1:
                viewLineDistrict.setVisibility(View.INVISIBLE);
                viewLineIndustry.setVisibility(View.VISIBLE);
                viewLineBigCompany.setVisibility(View.INVISIBLE);
                viewLineOffice.setVisibility(View.INVISIBLE);
                tvDistrict.setTextSize(15);
                tvDistrict.getPaint().setFakeBoldText(false);
                tvIndustry.setTextSize(16);
                tvIndustry.getPaint().setFakeBoldText(true);
                tvBigCompany.setTextSize(15);
                tvBigCompany.getPaint().setFakeBoldText(false);
                tvOffice.setTextSize(15);
                tvOffice.getPaint().setFakeBoldText(false);
                break;
            case 2:
                viewLineDistrict.setVisibility(View.INVISIBLE);
                viewLineIndustry.setVisibility(View.INVISIBLE);
                viewLineBigCompany.setVisibility(View.VISIBLE);
                viewLineOffice.setVisibility(View.INVISIBLE);
                tvDistrict.setTextSize(15);
                tvDistrict.getPaint().setFakeBoldText(false);
                tvIndustry.setTextSize(15);
                tvIndustry.getPaint().setFakeBoldText(false);
                tvBigCompany.setTextSize(16);
                tvBigCompany.getPaint().setFakeBoldText(true);
                tvOffice.setTextSize(15);
                tvOffice.getPaint().setFakeBoldText(false);
                break;
            case 3:
                viewLineDistrict.setVisibility(View.INVISIBLE);
                viewLineIndustry.setVisibility(View.INVISIBLE);
                viewLineBigCompany.setVisibility(View.INVISIBLE);
                viewLineOffice.setVisibility(View.VISIBLE);
                tvDistrict.setTextSize(15);
                tvDistrict.getPaint().setFakeBoldText(false);
                tvIndustry.setTextSize(15);
                tvIndustry.getPaint().setFakeBoldText(false);
                tvBigCompany.setTextSize(15);
                tvBigCompany.getPaint().setFakeBoldText(false);
                tvOffice.setTextSize(16);
                tvOffice.getPaint().setFakeBoldText(true);
                break;
        }
    }

    /**
     * The back button finishes through finishAty. A label tap restyles the header at once and then
     * moves the ViewPager; the page change also reaches onPageSelected, which calls showTab again
     * with the same position.
     */
    @OnClick({R.id.iv_back, R.id.tv_district, R.id.tv_industry, R.id.tv_big_company, R.id.tv_office})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_district:
                showTab(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_industry:
                showTab(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_big_company:
                showTab(2);
                viewPager.setCurrentItem(2);
                break;
            case R.id.tv_office:
                showTab(3);
                viewPager.setCurrentItem(3);
                break;
        }
    }
}
