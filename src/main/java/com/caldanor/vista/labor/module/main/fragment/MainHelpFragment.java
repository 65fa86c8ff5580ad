/*
 * Shows the help section as a tab strip over a pager whose pages are chosen and ordered from
 * locally stored module settings: four built-in help pages switched on by string flags, plus any
 * number of web pages described by a stored JSON list. initView builds the page and title lists
 * with initShowModule, hands them to a pager adapter, binds the tab strip, then copies the titles
 * into a popup list that lets the user jump to any tab. A broadcast with the action
 * refreshMainHelp, or a direct call to refreshModule, fetches the module settings again and, once
 * that succeeds, rebuilds the lists, adapter and popup while keeping the current page index.
 * Selecting page index 2 sends a résumé check request.
 */
package com.caldanor.vista.labor.module.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.common.method.InterfaceResultListener;
import com.caldanor.vista.labor.common.method.operate.OperateUtils;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.SPUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.popup.PopUpWindowForHelp;
import com.caldanor.vista.labor.core.view.popup.PopUpWindowForHelpT;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.base.ViewPagerAdapter;
import com.caldanor.vista.labor.module.main.fragment.bean.MainHelpOtherBean;
import com.caldanor.vista.labor.module.main.fragment.help.HelpLawFragment;
import com.caldanor.vista.labor.module.main.fragment.help.HelpPsyFragment;
import com.caldanor.vista.labor.module.main.fragment.help.HelpRescueFragment;
import com.caldanor.vista.labor.module.main.fragment.help.HelpStartBusinessFragment;
import com.caldanor.vista.labor.module.main.fragment.help.HelpWebFragment;
import com.caldanor.vista.labor.module.main.fragment.help.adapter.InnerPopupHelpAdapter;
import com.caldanor.vista.labor.module.main.fragment.help.adapter.InnerPopupHelpAdapterT;
import com.caldanor.vista.labor.module.menu.member.bean.PopUpWindowItemBean;
import com.lzy.okgo.model.HttpHeaders;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 首页帮扶
 */
public class MainHelpFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.view_line)
    View viewLine;

    /**
     * Set only when the matching module is shown; helpPsyFragment is also used by the page
     * listener to count visits.
     */
    private HelpPsyFragment helpPsyFragment;
    private HelpLawFragment helpLawFragment;
    private HelpStartBusinessFragment helpStartBusinessFragment;
    private HelpRescueFragment helpRescueFragment;
    /**
     * Parallel lists: index i of mFragmentList is the page whose tab title is index i of
     * mTitleList. Both are shared with the pager adapter and filled only by initShowModule.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;
    private RefreshReceiver refreshReceiver;
    /**
     * One row per tab title, in the same order, with exactly one row marked checked after
     * initPopUpWindow and after every row click.
     */
    private List<PopUpWindowItemBean> dataTab = new ArrayList<>();
    /**
     * Only one of the two popups is built, chosen by the device brand test in initPopUpWindow.
     */
    private PopUpWindowForHelp popUpWindowForHelp;
    private PopUpWindowForHelpT popUpWindowForHelpT;
    /**
     * Filled from preferences by initShowModule. The flags hold the text "true" or "false", the
     * names default to "false" and the sequence numbers default to 0.
     */
    private String moduleLaw = "";
    private String modulePsy = "";
    private String moduleBusiness = "";
    private String moduleRescue = "";
    private int moduleLawSeqNo = 0;
    private int modulePsySeqNo = 0;
    private int moduleBusinessSeqNo = 0;
    private int moduleRescueSeqNo = 0;
    private String moduleLawName = "";
    private String modulePsyName = "";
    private String moduleBusinessName = "";
    private String moduleRescueName = "";
    /**
     * JSON text for extra web modules; an empty value means there are none.
     */
    private String moduleHelpOther = "";
    /**
     * Limits the token-error retry in initResume to one per page selection.
     */
    private boolean resumeRetried = false;

    @Override
    public int initLayout() {
        return R.layout.fragment_main_help;
    }

    @Override
    public void initView() {
        // Must run before the adapter is created, because the adapter is given the lists that this
        // call fills.
        initShowModule(false);
        //注册广播,用于刷新页面
        registerBroadCast();
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), mFragmentList, mTitleList);
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setViewPager(viewPager);
        // Built after the lists are filled, so the popup gets one row per tab.
        initPopUpWindow();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Index 2 is a position, not a module, so which page sends the check depends on
                // the sorted module order. The retry flag is cleared so that a token error can
                // retry once for this selection.
                if (i == 2) {
                    resumeRetried = false;
                    initResume();
                }
                //选中心理咨询页时,增加访问量
                if (mFragmentList.get(i) instanceof HelpPsyFragment) {
                    // The instanceof check shows that a psy page was built by the latest
                    // initShowModule call, and that call also set helpPsyFragment.
                    helpPsyFragment.addVisit();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Sends a GET with the visitor token when logged out or the user token when logged in, plus a
     * JSON content type and the device uuid; the query map is empty. The success and general error
     * callbacks add nothing beyond the listener's defaults.
     */
    private void initResume() {
        HttpHeaders headers = new HttpHeaders();
        if (!UserInfoManager.getLoginState(getContext())) {
            headers.put("Authorization", UserInfoManager.getVisitToken(getContext()));
        } else {
            headers.put("Authorization", UserInfoManager.getUserToken(getContext()));
        }
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());

        String url = "https://gateway.example/api-gateway/employ-api/app/emp/resume/check";
        HashMap<String, Object> map = new HashMap<>();
        OkGoUtils.getInstance().UserGet(url, headers, map, "v1", new OnResultListener() {

            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String str) {
                super.onSuccess(str);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error sends the same request again once per page selection.
                if (!resumeRetried) {
                    resumeRetried = true;
                    initResume();
                }
            }
        });
    }

    /**
     * Appends to mFragmentList and mTitleList, so callers must clear both first. When mustRefresh
     * is true, each built-in law, psy and business page gets a mustRefresh argument.
     */
    private void initShowModule(boolean mustRefresh) {
        moduleLaw = (String) SPUtils.get(getContext(), "MODULE", "MODULE_LAW", "false");
        modulePsy = (String) SPUtils.get(getContext(), "MODULE", "MODULE_PSY", "false");
        moduleBusiness = (String) SPUtils.get(getContext(), "MODULE", "MODULE_BUSINESS", "false");
        moduleRescue = (String) SPUtils.get(getContext(), "MODULE", "MODULE_RESCUE", "false");

        moduleLawSeqNo = (int) SPUtils.get(getContext(), "MODULE", "MODULE_LAW_SEQ_NO", 0);
        modulePsySeqNo = (int) SPUtils.get(getContext(), "MODULE", "MODULE_PSY_SEQ_NO", 0);
        moduleBusinessSeqNo = (int) SPUtils.get(getContext(), "MODULE", "MODULE_BUSINESS_SEQ_NO", 0);
        moduleRescueSeqNo = (int) SPUtils.get(getContext(), "MODULE", "MODULE_RESCUE_SEQ_NO", 0);

        moduleLawName = (String) SPUtils.get(getContext(), "MODULE", "MODULE_LAW_NAME", "false");
        modulePsyName = (String) SPUtils.get(getContext(), "MODULE", "MODULE_PSY_NAME", "false");
        moduleBusinessName = (String) SPUtils.get(getContext(), "MODULE", "MODULE_BUSINESS_NAME", "false");
        moduleRescueName = (String) SPUtils.get(getContext(), "MODULE", "MODULE_RESCUE_NAME", "false");

        moduleHelpOther = (String) SPUtils.get(getContext(), "MODULE", "MODULE_HELP_OTHER", "");

        // Each enabled module becomes one sort entry. Built-in modules are added in the fixed
        // order law, psy, business, rescue, and web modules follow in the order of the stored JSON
        // data.
        List<ModuleSortBean> moduleSortBeans = new ArrayList<>();
        if ("true".equals(moduleLaw)) {
            ModuleSortBean moduleSortBean = new ModuleSortBean();
            moduleSortBean.setName(moduleLawName);
            moduleSortBean.setSeqNo(moduleLawSeqNo);
            moduleSortBean.setNative(true);
            moduleSortBeans.add(moduleSortBean);
        }
        if ("true".equals(modulePsy)) {
            ModuleSortBean moduleSortBean = new ModuleSortBean();
            moduleSortBean.setName(modulePsyName);
            moduleSortBean.setSeqNo(modulePsySeqNo);
            moduleSortBean.setNative(true);
            moduleSortBeans.add(moduleSortBean);
        }
        if ("true".equals(moduleBusiness)) {
            ModuleSortBean moduleSortBean = new ModuleSortBean();
            moduleSortBean.setName(moduleBusinessName);
            moduleSortBean.setSeqNo(moduleBusinessSeqNo);
            moduleSortBean.setNative(true);
            moduleSortBeans.add(moduleSortBean);
        }
        if ("true".equals(moduleRescue)) {
            ModuleSortBean moduleSortBean = new ModuleSortBean();
            moduleSortBean.setName(moduleRescueName);
            moduleSortBean.setSeqNo(moduleRescueSeqNo);
            moduleSortBean.setNative(true);
            moduleSortBeans.add(moduleSortBean);
        }
        // Web modules carry their link. The stored text must parse into a MainHelpOtherBean that
        // has a data list.
        if (!TextUtil.isEmpty(moduleHelpOther)) {
            List<MainHelpOtherBean.DataBean> otherBeanData = GsonHelper.getInstance().convert(moduleHelpOther, MainHelpOtherBean.class).getData();
            for (int i = 0; i < otherBeanData.size(); i++) {
                int seqNo = otherBeanData.get(i).getSeqNo();
                String name = otherBeanData.get(i).getModuleName();
                ModuleSortBean moduleSortBean = new ModuleSortBean();
                moduleSortBean.setName(name);
                moduleSortBean.setSeqNo(seqNo);
                moduleSortBean.setLink(otherBeanData.get(i).getLink());
                moduleSortBean.setNative(false);
                moduleSortBeans.add(moduleSortBean);
            }
        }

        // Sorts ascending by seqNo, comparing the values rather than subtracting them so extreme
        // values cannot overflow. Collections.sort is stable, so equal numbers keep the insertion
        // order above: with law at 3, psy at 1 and a web module at 1, the tabs become psy, the web
        // module, law.
        Collections.sort(moduleSortBeans, new Comparator<ModuleSortBean>() {
            @Override
            public int compare(ModuleSortBean o1, ModuleSortBean o2) {
                if (o1.getSeqNo() > o2.getSeqNo()) {
                    return 1;
                } else if (o1.getSeqNo() < o2.getSeqNo()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });

        for (int i = 0; i < moduleSortBeans.size(); i++) {
            String name = moduleSortBeans.get(i).getName();
            // Built-in entries are matched back to their module by title, in the order law, psy,
            // business, rescue. Two built-in modules with the same title therefore both become the
            // earlier type, and a title that matches none adds no page.
            if (moduleSortBeans.get(i).isNative()) {
                if (moduleLawName.equals(name)) {
                    helpLawFragment = new HelpLawFragment();
                    if (mustRefresh) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("mustRefresh", true);
                        helpLawFragment.setArguments(bundle);
                    }
                    mFragmentList.add(helpLawFragment);
                    mTitleList.add(moduleLawName);
                } else if (modulePsyName.equals(name)) {
                    helpPsyFragment = new HelpPsyFragment();
                    if (mustRefresh) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("mustRefresh", true);
                        helpPsyFragment.setArguments(bundle);
                    }
                    mFragmentList.add(helpPsyFragment);
                    mTitleList.add(modulePsyName);
                } else if (moduleBusinessName.equals(name)) {
                    helpStartBusinessFragment = new HelpStartBusinessFragment();
                    if (mustRefresh) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("mustRefresh", true);
                        helpStartBusinessFragment.setArguments(bundle);
                    }
                    mFragmentList.add(helpStartBusinessFragment);
                    mTitleList.add(moduleBusinessName);
                } else if (moduleRescueName.equals(name)) {
                    // The rescue page gets no arguments, even when mustRefresh is set.
                    helpRescueFragment = new HelpRescueFragment();
                    mFragmentList.add(helpRescueFragment);
                    mTitleList.add(moduleRescueName);
                }
            } else {
                // Each web module gets its own page, which receives the link through its
                // arguments.
                HelpWebFragment helpWebFragment = new HelpWebFragment();
                Bundle bundle = new Bundle();
                bundle.putString("link", moduleSortBeans.get(i).getLink());
                helpWebFragment.setArguments(bundle);
                mFragmentList.add(helpWebFragment);
                mTitleList.add(moduleSortBeans.get(i).getName());
            }
        }
    }

    /**
     * Rebuilds the popup rows from mTitleList and marks the first row checked, to match the pager
     * starting on page 0.
     */
    private void initPopUpWindow() {
        dataTab.clear();
        for (int i = 0; i < mTitleList.size(); i++) {
            PopUpWindowItemBean itemBean = new PopUpWindowItemBean();
            itemBean.setItemName(mTitleList.get(i));
            if (i == 0) {
                itemBean.setCheckedStaus(true);
            } else {
                itemBean.setCheckedStaus(false);
            }
            dataTab.add(itemBean);
        }
        //锤子(SMARTISAN)手机使用单独的弹窗布局
        String deviceBrand = TextUtil.isEmptyConvert(android.os.Build.BRAND);
        // Devices whose brand equals or contains the checked value get the T popup and adapter
        // with their own item layout; all other devices get the default pair. onViewClicked
        // repeats the same test to pick which popup to show, so the two tests must stay in step.
        if ("SMARTISAN".equalsIgnoreCase(deviceBrand) || deviceBrand.contains("SMARTISAN")) {
            InnerPopupHelpAdapterT innerPopupAdapterT = new InnerPopupHelpAdapterT(R.layout.popup_for_help_item_t, dataTab);
            popUpWindowForHelpT = new PopUpWindowForHelpT(getContext(), dataTab, innerPopupAdapterT);
            popUpWindowForHelpT.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
            innerPopupAdapterT.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Moves both the tab strip and the pager to the clicked index, then clears
                    // every check and marks only the clicked row.
                    tabLayout.setCurrentTab(position);
                    viewPager.setCurrentItem(position);
                    for (int i = 0; i < dataTab.size(); i++) {
                        dataTab.get(i).setCheckedStaus(false);
                    }
                    dataTab.get(position).setCheckedStaus(true);
                    adapter.notifyDataSetChanged();
                    String tabString = dataTab.get(position).getItemName();
                    if (popUpWindowForHelpT != null) {
                        popUpWindowForHelpT.dismiss();
                    }
                }
            });
        } else {
            InnerPopupHelpAdapter innerPopupAdapter = new InnerPopupHelpAdapter(R.layout.popup_for_help_item, dataTab);
            popUpWindowForHelp = new PopUpWindowForHelp(getContext(), dataTab, innerPopupAdapter);
            popUpWindowForHelp.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
            innerPopupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Same steps as the other popup's row handler: sync the tab and pager, then
                    // leave only the clicked row checked.
                    tabLayout.setCurrentTab(position);
                    viewPager.setCurrentItem(position);
                    for (int i = 0; i < dataTab.size(); i++) {
                        dataTab.get(i).setCheckedStaus(false);
                    }
                    dataTab.get(position).setCheckedStaus(true);
                    adapter.notifyDataSetChanged();
                    String tabString = dataTab.get(position).getItemName();
                    if (popUpWindowForHelp != null) {
                        popUpWindowForHelp.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Shows whichever popup the brand test selects, anchored below viewLine. If that popup has not
     * been built yet, a loading toast is shown instead.
     */
    @OnClick(R.id.ll_more)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_more:
                String deviceBrand = TextUtil.isEmptyConvert(android.os.Build.BRAND);
                if ("SMARTISAN".equalsIgnoreCase(deviceBrand) || deviceBrand.contains("SMARTISAN")) {
                    if (popUpWindowForHelpT != null) {
                        popUpWindowForHelpT.setPopupGravity(Gravity.BOTTOM);
                        popUpWindowForHelpT.showPopupWindow(viewLine);
                    } else {
                        ToastUtils.getInstance().toast("数据加载中...");
                    }
                } else {
                    if (popUpWindowForHelp != null) {
                        popUpWindowForHelp.setPopupGravity(Gravity.BOTTOM);
                        popUpWindowForHelp.showPopupWindow(viewLine);
                    } else {
                        ToastUtils.getInstance().toast("数据加载中...");
                    }
                }
                break;
        }
    }

    /**
     * Nothing changes until the module config request succeeds; the lists, adapter and popup are
     * then rebuilt from preferences.
     */
    public void refreshModule() {
        getModuleConfig(new onRefreshListener() {
            @Override
            public void onRefresh() {
                // Cleared first because initShowModule only appends.
                mFragmentList.clear();
                mTitleList.clear();
                initShowModule(true);
                // A new adapter is set instead of notifying the old one, so the pager drops its
                // previous pages; the page the user is on is selected again afterwards.
                int current = viewPager.getCurrentItem();
                viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), mFragmentList, mTitleList);
                viewPager.setAdapter(viewPagerAdapter);
                tabLayout.setViewPager(viewPager);
                initPopUpWindow();
                // All titles are reset to the normal colour, and the first is highlighted to match
                // the new adapter's page 0, before the user's page is selected again. With no tabs
                // nothing is highlighted.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    tabLayout.getTitleView(i).setTextColor(getResources().getColor(R.color.black_141414));
                }
                if (tabLayout.getTabCount() > 0) {
                    tabLayout.getTitleView(0).setTextColor(getResources().getColor(R.color.red_f13232));
                }
                // If the new list is shorter than before, ViewPager clamps the index to the last
                // page; with no pages it stays at 0.
                viewPager.setCurrentItem(current);
            }
        });
    }

    /**
     * Calls back only on the success path. Error and network failure return without a rebuild.
     */
    private void getModuleConfig(onRefreshListener onRefreshListener) {
        OperateUtils.getInstance().getModuleConfig(new InterfaceResultListener() {
            @Override
            public void onSuccessP0() {
                super.onSuccessP0();
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
            }

            @Override
            public void onError() {
                super.onError();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }
        });
    }

    private interface onRefreshListener {
        void onRefresh();
    }

    /**
     * Registered on the host activity rather than on this fragment, and only when the fragment is
     * attached. onDestroy unregisters it under the same condition.
     */
    private void registerBroadCast() {
        refreshReceiver = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refreshMainHelp");
        if (getActivity() != null) {
            getActivity().registerReceiver(refreshReceiver, intentFilter);
        }
    }

    public class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("refreshMainHelp".equals(action)) {
                refreshModule();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshReceiver != null) {
            if (getActivity() != null) {
                getActivity().unregisterReceiver(refreshReceiver);
            }
        }
    }

    /**
     * Sort entry for one tab. Native entries stand for built-in pages and keep the empty link; web
     * entries carry their link.
     */
    private class ModuleSortBean {
        private String name;
        private int seqNo;
        private String link = "";
        private boolean isNative;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSeqNo() {
            return seqNo;
        }

        public void setSeqNo(int seqNo) {
            this.seqNo = seqNo;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public boolean isNative() {
            return isNative;
        }

        public void setNative(boolean aNative) {
            isNative = aNative;
        }
    }
}
