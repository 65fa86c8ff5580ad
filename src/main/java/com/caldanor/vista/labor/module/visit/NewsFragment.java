/*
 * Shows news under tabs built from the module configuration. initView opens a loading dialog and
 * calls getModuleData. Its answer, or cached module data when the server replies with a particular
 * code, goes to showModuleData. That method builds one MainNewsFragment per news module in
 * initFragment, then ties the tab strip to the pager in initMagicIndicator. The fragment and title
 * lists are parallel: index i of both belongs to the same module, and both the pager adapter and
 * the navigator read them.
 */
package com.caldanor.vista.labor.module.visit;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.common.method.operate.OperateUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.util.SPUtils;
import com.caldanor.vista.labor.core.util.ScaleTransitionPagerTitleView;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.base.ViewPagerAdapter;
import com.caldanor.vista.labor.module.main.fragment.bean.MainFragmentBean;
import com.caldanor.vista.labor.module.main.fragment.main.MainNewsFragment;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class NewsFragment extends BaseFragment {
    @BindView(R.id.newsMagicIndicator)
    MagicIndicator newsMagicIndicator;
    @BindView(R.id.newsViewPager)
    ViewPager newsViewPager;
    /**
     * Filled in step with mTitleListNews, so page i of the pager and title i of the tab strip are
     * always the same module.
     */
    private List<Fragment> mFragmentListNews = new ArrayList<>();//fragment集合 新闻
    private List<String> mTitleListNews = new ArrayList<>();//标题集合 新闻
    /**
     * Loading dialog opened in initView; each callback that finds the fragment still attached
     * dismisses it.
     */
    private ProgressDialog dialog;
    @Override
    public void initView() {
        dialog = new ProgressDialog(getContext());
        // The loading dialog is dismissed when the module answer or an error arrives.
        dialog.show(getContext(), "数据加载中", false, null);
        getModuleData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_news;
    }

    /**
     * Reads news_mod from the data. A null or empty list builds no tabs and leaves the pager as it
     * was.
     */
    private void showModuleData(MainFragmentBean fragmentBean) {
        if (dialog != null) {
            dialog.dialogDismiss();
        }
        List<MainFragmentBean.DataBean.NewsModBean> newsMod = fragmentBean.getData().getNews_mod();
        if (newsMod != null && !newsMod.isEmpty()) {
            initFragment(newsMod);
        }
    }
    /**
     * 初始化Fragment
     */
    private void initFragment(List<MainFragmentBean.DataBean.NewsModBean> mTitleList) {
        //清空数据
        mFragmentListNews.clear();
        // Both lists are cleared first, so a second answer rebuilds the tabs instead of adding to
        // them.
        mTitleListNews.clear();
        //添加fragment
        if (mTitleList != null) {
            for (int i = 0; i < mTitleList.size(); i++) {
                MainNewsFragment mainNewsFragment = new MainNewsFragment();
                Bundle bundle = new Bundle();
                // Each child receives its module's app code as type, its tab index as position,
                // and isShare set to false.
                bundle.putString("type", mTitleList.get(i).getAppCode());
                bundle.putInt("position", i);
                bundle.putBoolean("isShare", false);
                mainNewsFragment.setArguments(bundle);
                mFragmentListNews.add(mainNewsFragment);
                mTitleListNews.add(mTitleList.get(i).getAppName());
            }
        }
        // getChildFragmentManager is used because the pages are nested inside this fragment. The
        // adapter and indicator are set up only when at least one page was built.
        if (!mFragmentListNews.isEmpty()) {
            //设置子view
            newsViewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), mFragmentListNews, mTitleListNews));
            //加载指示器
            initMagicIndicator();
        }
    }
    /**
     * 初始化 MagicIndicator
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the titles evenly across the strip's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the title list at call time, so the count matches the pages set in
                // initFragment.
                return mTitleListNews.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Unselected titles use the common text color and the selected one uses the
                // history color; tapping a title moves the pager to the same index.
                ScaleTransitionPagerTitleView knowledgePagerTitleView = new ScaleTransitionPagerTitleView(getActivity());
                knowledgePagerTitleView.setText(mTitleListNews.get(index));
                knowledgePagerTitleView.setTextSize(16);
                knowledgePagerTitleView.setNormalColor(getResources().getColor(R.color.common_text_color));
                knowledgePagerTitleView.setSelectedColor(getResources().getColor(R.color.history_color));
                knowledgePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        newsViewPager.setCurrentItem(index);
                    }
                });
                return knowledgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The underline takes the selected title's color and has ends rounded by 3 dp
                // converted to pixels. Its slide starts on an accelerating curve and ends on a
                // decelerating one.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(getResources().getColor(R.color.history_color));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                return indicator;
            }
        });
        newsMagicIndicator.setNavigator(commonNavigator);
        //设置viewPager段滑动时触发 和 MagicIndicator 监听
        newsViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                newsMagicIndicator.onPageScrolled(i, v, i1);

            }

            @Override
            public void onPageSelected(int i) {
                newsMagicIndicator.onPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                newsMagicIndicator.onPageScrollStateChanged(i);
            }
        });
    }
    /**
     * 获取模块数据
     */
    private void getModuleData() {
        OperateUtils.getInstance().getModuleData(new OnResultListener() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                // As on the error paths, an answer that arrives after the fragment has left is
                // dropped; any other answer ends the loading dialog, whatever its code.
                if (getActivity() == null)
                    return;
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // A null parse result or an unknown code goes no further, so no tabs are built.
                MainFragmentBean fragmentBean = GsonUtils.json2Bean(json, MainFragmentBean.class);
                if (fragmentBean != null) {
                    if ("P00000".equals(fragmentBean.getCode())) {
                        showModuleData(fragmentBean);
                    } else if ("S10021".equals(fragmentBean.getCode())) {
                        //使用本地缓存的模块数据
                        String cache = (String) SPUtils.get(getContext(), "APP_HISTORY", "APP_HISTORY_MODULE_DATA", "");
                        // The cached JSON is parsed the same way as a live answer and is shown
                        // only if parsing yields an object.
                        MainFragmentBean fragmentData = GsonUtils.json2Bean(cache, MainFragmentBean.class);
                        if (fragmentData != null) {
                            showModuleData(fragmentData);
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // getActivity() is null once the fragment has been detached; returning then leaves
                // the dialog of a screen that is gone untouched.
                if (getActivity() == null)
                    return;
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                super.onErrorNet();
                if (getActivity() == null)
                    return;
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
            }
        });
    }
}
