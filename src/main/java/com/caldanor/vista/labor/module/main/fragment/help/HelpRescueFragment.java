/*
 * Lists the rescue_mod entries of the shared module data and opens the tapped entry in
 * WebLinkActivity. On start it reads the cached module reply and shows it, fetching from the
 * network only when no cache exists; pull to refresh always fetches. A successful fetch with a
 * non-empty sign overwrites the cache that the next start will read. Every path calls
 * finishRefresh() so the refresh spinner stops.
 */
package com.caldanor.vista.labor.module.main.fragment.help;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.common.method.operate.OperateUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.SPUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.login.activity.LoginActivity;
import com.caldanor.vista.labor.module.main.fragment.bean.MainFragmentBean;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 帮扶-困难救助：模块数据rescue_mod的入口列表，点击打开对应H5页面
 */
public class HelpRescueFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Backing list owned by the adapter; it is cleared and refilled in place, never replaced, so
     * the adapter keeps seeing the same list.
     */
    private List<MainFragmentBean.DataBean.RescueModBean> rescueModList = new ArrayList<>();
    private BaseQuickAdapter<MainFragmentBean.DataBean.RescueModBean, BaseViewHolder> rescueAdapter;

    @Override
    public int initLayout() {
        return R.layout.fragment_help_rescue;
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows show only the entry name; isEmptyConvert keeps a null name off the screen.
        rescueAdapter = new BaseQuickAdapter<MainFragmentBean.DataBean.RescueModBean, BaseViewHolder>(R.layout.adapter_help_rescue, rescueModList) {
            @Override
            protected void convert(BaseViewHolder helper, MainFragmentBean.DataBean.RescueModBean item) {
                helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getAppName()));
            }
        };
        recyclerView.setAdapter(rescueAdapter);
        rescueAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes rescueModList directly, which works because the adapter was
                // built on this same list; with scope 2 and no login the user goes to
                // LoginActivity and no web page opens.
                MainFragmentBean.DataBean.RescueModBean bean = rescueModList.get(position);
                //scope 1、2 需要登录
                if (bean.getScope() != 0 && !UserInfoManager.getLoginState(getContext())) {
                    startAty(LoginActivity.class);
                    return;
                }
                // Arguments for WebLinkActivity; share and collect are always off for these
                // entries.
                Map<String, Object> map = new HashMap<>();
                map.put("link", TextUtil.isEmptyConvert(bean.getAppLink()));
                map.put("titleName", TextUtil.isEmptyConvert(bean.getAppName()));
                map.put("hasShare", false);
                map.put("hasCollect", false);
                // Int flags turned into booleans: 0 gives false and any other value true, so
                // needTitle 1 gives hasTitle true.
                map.put("hasTitle", bean.getNeedTitle() != 0);
                map.put("hasTranslucentBar", bean.getTranslucentBar() != 0);
                startAty(WebLinkActivity.class, map);
            }
        });
        // Only one set of module data exists, so there are no further pages to load.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Passing an empty string skips the cache check and forces a network fetch.
                initModuleData("");
            }
        });
        //加载缓存数据
        String MODULE_DATA = (String) SPUtils.get(getContext(), "APP_HISTORY", "APP_HISTORY_MODULE_DATA", "");
        // With a cached value nothing is fetched at start, so the list shows the last saved reply
        // until the user pulls to refresh.
        initModuleData(MODULE_DATA);
    }

    /**
     * 有缓存用缓存，没有则请求模块数据
     */
    private void initModuleData(String MODULE_DATA) {
        // Non-empty cache is parsed and shown at once and the refresh is closed here, because no
        // network callback will close it.
        if (!TextUtil.isEmpty(MODULE_DATA)) {
            showModuleData(GsonHelper.getInstance().convert(MODULE_DATA, MainFragmentBean.class));
            smartRefresh.finishRefresh();
        } else {
            getModuleData();
        }
    }

    private void showModuleData(MainFragmentBean mainFragmentBean) {
        // Anything other than a non-null reply with code "P00000" and data leaves the list and
        // page layout untouched.
        if (mainFragmentBean != null && "P00000".equals(mainFragmentBean.getCode()) && mainFragmentBean.getData() != null) {
            List<MainFragmentBean.DataBean.RescueModBean> rescueMod = mainFragmentBean.getData().getRescue_mod();
            // Cleared before refilling so a refresh doesn't repeat entries; an empty or null
            // rescue_mod shows the empty page.
            rescueModList.clear();
            if (rescueMod != null && !rescueMod.isEmpty()) {
                hidePageLayout();
                rescueModList.addAll(rescueMod);
            } else {
                showPageLayout(R.drawable.icon_empty_activity, "暂无数据");
            }
            // Runs on both branches so the view matches the list after clearing.
            rescueAdapter.notifyDataSetChanged();
        }
    }

    //模块数据
    private void getModuleData() {
        OperateUtils.getInstance().getModuleData(new OnResultListener() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // The raw string s is kept as well, because it is what gets written to the cache
                // below.
                MainFragmentBean mainFragmentBean = GsonHelper.getInstance().convert(s, MainFragmentBean.class);
                if (mainFragmentBean != null) {
                    if ("P00000".equals(mainFragmentBean.getCode())) {
                        String sign = mainFragmentBean.getSign();
                        // The reply is cached only when a sign comes with it; a "P00000" reply
                        // without a sign is shown but not saved.
                        if (!TextUtil.isEmpty(sign)) {
                            SPUtils.put(getContext(), "APP_SIGN", "APP_SIGN_MODULE_DATA", sign);
                            SPUtils.put(getContext(), "APP_HISTORY", "APP_HISTORY_MODULE_DATA", s);
                        }
                        showModuleData(mainFragmentBean);
                    } else if ("S10021".equals(mainFragmentBean.getCode())) {
                        //使用缓存的模块数据
                        String history = (String) SPUtils.get(getContext(), "APP_HISTORY", "APP_HISTORY_MODULE_DATA", "");
                        // The reply itself is not shown here; the list is rebuilt from the cached
                        // string.
                        showModuleData(GsonHelper.getInstance().convert(history, MainFragmentBean.class));
                    }
                }
                // Runs on every success path, including a null parse or an unrecognised code, so
                // the spinner always stops.
                smartRefresh.finishRefresh();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // Failure leaves the current list as it was and only stops the refresh spinner.
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // Same as onError: stop the spinner and keep showing the previous data.
                smartRefresh.finishRefresh();
            }
        });
    }
}
