/*
 * Site picker. It reads the cached site list JSON, marks the site whose orgCode equals the
 * laborCode extra as selected, and splits the remaining sites into tab pages by siteGroup, one
 * ChooseSitFragment per group. The site with the fixed province name is taken out of grouping and
 * placed first in the "city" page, or in the first page when no group has that key. Each page
 * receives its sites as JSON strings, plus flags saying whether it holds the province entry and
 * whether that entry is selected.
 */
package com.caldanor.vista.labor.module.city.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.SPUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.ViewPagerAdapter;
import com.caldanor.vista.labor.module.city.bean.ChooseSiteBean;
import com.caldanor.vista.labor.module.city.fragment.ChooseSitFragment;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 切换站点：站点列表来自启动页缓存的站点数据(APP_HISTORY_SITE)，按站点分组分页显示
 */
public class ChooseSiteActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Filled in the same order, so title i names fragment i. setAllUnSelect walks the fragment
     * list.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    //当前选中的工会code
    private String laborCode;

    @Override
    public int initLayout() {
        return R.layout.activity_choose_site;
    }

    @Override
    public void initView() {
        laborCode = TextUtil.isEmptyConvert(getIntent().getStringExtra("laborCode"));
        String siteJson = (String) SPUtils.get(mContext, "APP_HISTORY", "APP_HISTORY_SITE", "");
        //站点分组
        Map<String, ArrayList<String>> groupMap = new LinkedHashMap<>();
        String province = "";
        boolean provinceSelected = false;
        // A null bean, null data or null siteList all skip the loop and end in the empty-page
        // branch below.
        ChooseSiteBean chooseSiteBean = GsonHelper.getInstance().convert(siteJson, ChooseSiteBean.class);
        if (chooseSiteBean != null && chooseSiteBean.getData() != null && chooseSiteBean.getData().getSiteList() != null) {
            for (ChooseSiteBean.DataBean.SiteListBean site : chooseSiteBean.getData().getSiteList()) {
                // Selection is recomputed for every site from the laborCode extra, so any selected
                // flag stored in the cache is overwritten.
                site.setSelected(laborCode.equals(site.getOrgCode()));
                // The province site skips grouping; only its JSON and its selection are
                // remembered. If several sites carry that name, the last one wins.
                if ("山东省总工会".equals(site.getName())) {
                    province = GsonUtils.Bean2Json(site);
                    provinceSelected = site.isSelected();
                    continue;
                }
                String group = TextUtil.isEmptyConvert(site.getSiteGroup());
                if (!groupMap.containsKey(group)) {
                    groupMap.put(group, new ArrayList<String>());
                }
                // Sites are stored as JSON strings so a page's list fits in a Bundle string array.
                // The LinkedHashMap keeps groups in first-seen order, which becomes the tab order.
                groupMap.get(group).add(GsonUtils.Bean2Json(site));
            }
        }
        // No groups and no province entry means nothing to show, so the tabs are hidden and the
        // empty page is shown instead of the pager.
        if (groupMap.isEmpty() && TextUtil.isEmpty(province)) {
            tabLayout.setVisibility(View.GONE);
            showPageLayout(R.drawable.icon_empty_activity, "暂无站点", false);
            return;
        }
        // Only the province entry exists, so an empty "city" group is created to give it a page.
        if (groupMap.isEmpty()) {
            groupMap.put("city", new ArrayList<String>());
        }
        //省总工会放在地市分组(没有则第一个分组)的顶部
        String provinceGroup = groupMap.containsKey("city") ? "city" : groupMap.keySet().iterator().next();
        for (Map.Entry<String, ArrayList<String>> entry : groupMap.entrySet()) {
            ArrayList<String> data = entry.getValue();
            boolean hasShanDong = false;
            boolean shanDongSelected = false;
            // Example: site A in "city", site B with no group, and the province entry give pages
            // "city" = [province, A] and "" = [B]. Only the "city" page gets hasShanDong true.
            if (!TextUtil.isEmpty(province) && entry.getKey().equals(provinceGroup)) {
                data.add(0, province);
                hasShanDong = true;
                shanDongSelected = provinceSelected;
            }
            ChooseSitFragment fragment = new ChooseSitFragment();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("data", data);
            bundle.putBoolean("hasShanDong", hasShanDong);
            bundle.putBoolean("shanDongSelected", shanDongSelected);
            fragment.setArguments(bundle);
            mFragmentList.add(fragment);
            // The "city" key and an empty key get fixed tab titles; any other group name is shown
            // as it is.
            mTitleList.add("city".equals(entry.getKey()) ? "地市工会" : TextUtil.isEmpty(entry.getKey()) ? "其他" : entry.getKey());
        }
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList));
        tabLayout.setViewPager(viewPager);
        // A single page needs no tab strip, so it is hidden after being attached to the pager.
        if (mFragmentList.size() == 1) {
            tabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 取消所有分组里的选中状态
     */
    public void setAllUnSelect() {
        // The casts hold because initView only adds ChooseSitFragment instances. After the
        // empty-page return, the list is empty and nothing happens.
        for (int i = 0; i < mFragmentList.size(); i++) {
            ((ChooseSitFragment) mFragmentList.get(i)).setAllUnSelected();
        }
    }

    /**
     * Public entry point for closing the picker from outside the activity.
     */
    public void finishThisAty() {
        finishAty();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }
}
