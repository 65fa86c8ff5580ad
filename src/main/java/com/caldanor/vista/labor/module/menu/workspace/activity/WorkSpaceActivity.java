/*
 * Fetches the workmate question categories from the gateway and shows one WorkerSpaceNewsFragment
 * tab per category. When the response is unusable or the list is empty, it shows a pull-to-refresh
 * empty layout instead. initView starts the first load with a progress dialog. Pull-to-refresh,
 * the retry layout and the "showWorkerSpace" broadcast repeat that load through initTagDataV2 and
 * showDataV2, which set currentItemId to the first category. The "refreshWorkSpaceTag" broadcast
 * runs refreshTagV2 instead, which rebuilds the tabs and reselects the category held in
 * currentItemId. The add button checks login and membership before it opens PostCardActivity.
 */
package com.caldanor.vista.labor.module.menu.workspace.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.ViewPagerAdapter;
import com.caldanor.vista.labor.module.login.activity.LoginActivity;
import com.caldanor.vista.labor.module.main.activity.PostCardActivity;
import com.caldanor.vista.labor.module.main.bean.IAskTypeBean;
import com.caldanor.vista.labor.module.main.bean.WorkerSpaceTypeBean;
import com.caldanor.vista.labor.module.main.fragment.space.WorkerSpaceNewsFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkSpaceActivity extends BaseActivity {


    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tab_layout;
    @BindView(R.id.iv_add_tips)
    ImageView iv_add_tips;

    @BindView(R.id.smartRefreshNoData)
    SmartRefreshLayout smartRefreshNoData;
    @BindView(R.id.main_page)
    RelativeLayout main_page;

    /**
     * These lists run in parallel and are filled in category order: index i holds the fragment and
     * the title for category i, and both lists go to the adapter together.
     */
    private List<Fragment> mFragmentList;
    private List<String> mTitleList;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Computed only in refreshTagV2 from currentItemId; it is 0 when that id is not in the new
     * list.
     */
    private int currentItemPosition = 0;

    private WorkerSpaceTypeBean workerSpaceTypeBean;
    private RefreshTagReceiver showTagReceiver;
    private RefreshReceiver refreshReceiver;
    /**
     * Id of the category on the visible page. showDataV2 sets it to the first category, the page
     * listener updates it, and refreshTagV2 reads it to reselect the same category.
     */
    private String currentItemId;

    /**
     * Created only by a load with isLoading true. Later responses dismiss it whenever the field is
     * non-null.
     */
    private ProgressDialog dialog;
    /**
     * Latest parsed response. The page listener reads this field when a page is selected, so
     * positions resolve against the list loaded last.
     */
    private IAskTypeBean askTypeBean;

    /**
     * Changed only by the page listener; refreshTagV2 and the empty branches leave it as it was.
     */
    private int checkPosition = 0;//跳转的频道位置

    @Override
    public int initLayout() {
        return R.layout.activity_work_space;
    }


    /**
     * Runs the first load with the dialog, then wires pull-to-refresh to a reload without one.
     * Load-more is turned off because the request always asks for page 1. Both receivers are
     * registered here and released in onDestroy.
     */
    @Override
    public void initView() {

        initTagDataV2(true);
        smartRefreshNoData.setEnableLoadMore(false);
        smartRefreshNoData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initTagDataV2(false);
            }
        });

        registerTagBroadCast();
        registerBroadCast();

    }

    /**
     * Posts the category query through OkGoUtils.UpJson and routes the result. Success goes to
     * showDataV2. The error and network paths close any dialog and stop the refresh animation.
     * isLoading only decides whether onLoading opens a new progress dialog.
     */
    private void initTagDataV2(boolean isLoading) {
        String newUrl = "https://gateway.example/api-gateway/iask/api/qa/question/categoryList";
        Map<String, Object> params = new HashMap<>();
        params.put("organId", UserInfoManager.getCheckLaborId(mContext));//工会Id
        params.put("page", 1);//第几页
        // Only page 1 is requested, so at most 100 categories can become tabs.
        params.put("pageSize", 100);//一页条数
        params.put("column", "workmate");//栏目分类
        OkGoUtils.getInstance().UpJson(newUrl, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                // Refresh-driven reloads pass false; in that case the pull-to-refresh header is
                // the only progress shown.
                if (isLoading) {
                    dialog = new ProgressDialog(mContext);
                    dialog.show(mContext, null, true, null);
                }
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                showDataV2(s);
            }

            @Override
            public void onError(String s) {
                super.onError(s);
                if (dialog != null) dialog.dialogDismiss();
                smartRefreshNoData.finishRefresh();

            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                if (dialog != null) dialog.dialogDismiss();
                smartRefreshNoData.finishRefresh();
                // The retry on the network error layout reruns this load without a dialog, and
                // showDataV2 hides the layout again on success.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        initTagDataV2(false);
                    }
                });
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error sends the same request again at once, this time without a dialog.
                initTagDataV2(false);
            }
        });
    }


    /**
     * A response counts as usable only if it parses, its code is "P00000", data is present and the
     * list is not empty. Example: categories A, B, C give three fragments whose arguments hold
     * type = the category id and position 0, 1, 2. The titles are A, B, C, currentItemId becomes
     * A's id, and tab 0 is drawn bold in red while B and C are black.
     */
    private void showDataV2(String s) {
        // The dialog and any error page layout are removed first, whichever branch follows.
        if (dialog != null) dialog.dialogDismiss();
        hidePageLayout();

        askTypeBean = GsonHelper.getInstance().convert(s, IAskTypeBean.class);
        if (askTypeBean != null && "P00000".equals(askTypeBean.getCode()) && askTypeBean.getData() != null && askTypeBean.getData().getList().size() > 0) {
            iv_add_tips.setVisibility(View.VISIBLE);
            smartRefreshNoData.setVisibility(View.GONE);
            main_page.setVisibility(View.VISIBLE);
            List<IAskTypeBean.DateDto.Bean> list = askTypeBean.getData().getList();
            // Every full load makes the first category current, which drops the earlier selection.
            currentItemId = list.get(0).getId();
            mFragmentList = new ArrayList<>();
            mTitleList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                WorkerSpaceNewsFragment fragmentNew = new WorkerSpaceNewsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", list.get(i).getId());
                bundle.putInt("position", i);
                fragmentNew.setArguments(bundle);
                mFragmentList.add(fragmentNew);
                mTitleList.add(list.get(i).getName());

            }
            // A new adapter replaces the previous tabs. The strip is attached after the pager has
            // its adapter, so the strip can read the titles.
            viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
            viewPager.setAdapter(viewPagerAdapter);
            tab_layout.setViewPager(viewPager);
            // These calls style only the starting state, with tab 0 selected.
            tab_layout.getTitleView(0).getPaint().setFakeBoldText(true);
            for (int i = 0; i < tab_layout.getTabCount(); i++) {
                tab_layout.getTitleView(i).setTextColor(getResources().getColor(R.color.black_353535));
            }
            tab_layout.getTitleView(0).setTextColor(getResources().getColor(R.color.red_f13232));

            // Selecting or reselecting a tab moves both the strip and the pager to that position.
            tab_layout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    tab_layout.setCurrentTab(position);
                    viewPager.setCurrentItem(position);
                }

                @Override
                public void onTabReselect(int position) {
                    viewPager.setCurrentItem(position);
                    tab_layout.setCurrentTab(position);
                }
            });
            // Keeps currentItemId and checkPosition on the page being shown. The id is looked up
            // in the askTypeBean field at selection time, not in the list captured here.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    currentItemId = askTypeBean.getData().getList().get(position).getId();
                    checkPosition = position;

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        } else {
            // Unusable or empty response: clear the tab lists, notify any existing adapter and
            // reattach the strip so the old tabs go. Then show the empty layout and hide the add
            // button and the main page.
            if (mFragmentList != null)
                mFragmentList.clear();
            if (mTitleList != null)
                mTitleList.clear();
            if (viewPagerAdapter != null) {
                viewPagerAdapter.notifyDataSetChanged();
                tab_layout.setViewPager(viewPager);
            }

            iv_add_tips.setVisibility(View.GONE);
            smartRefreshNoData.setVisibility(View.VISIBLE);
            main_page.setVisibility(View.GONE);
        }
        // Both branches end the pull-to-refresh animation, including a refresh that found no data.
        smartRefreshNoData.finishRefresh();
    }

    //收到广播后刷新标签
    public class RefreshTagReceiver extends BroadcastReceiver {

        /**
         * A matching action rebuilds the tabs but keeps the current category.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("refreshWorkSpaceTag".equals(intent.getAction())) {
                refreshTagV2();
            }
        }
    }


    /**
     * The receiver is kept in a field so onDestroy can unregister it.
     */
    private void registerTagBroadCast() {
        showTagReceiver = new RefreshTagReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("refreshWorkSpaceTag");
        registerReceiver(showTagReceiver, filter);
    }

    private void registerBroadCast() {
        refreshReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("showWorkerSpace");
        registerReceiver(refreshReceiver, filter);
    }

    /**
     * Unlike RefreshTagReceiver, this path goes through showDataV2, so it returns to the first
     * category.
     */
    public class RefreshReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            //收到消息重新加载标签
            if ("showWorkerSpace".equals(intent.getAction())) {
                initTagDataV2(false);
            }
        }
    }

    /**
     * Sends the same query as initTagDataV2, but never shows a dialog. It rebuilds the tabs in
     * place and reselects the category whose id is in currentItemId. On success it does not end
     * the pull-to-refresh animation. It adds no page listener; the one added by showDataV2, if
     * any, stays on the pager.
     */
    private void refreshTagV2() {
        String newUrl = "https://gateway.example/api-gateway/iask/api/qa/question/categoryList";
        Map<String, Object> params = new HashMap<>();
        params.put("organId", UserInfoManager.getCheckLaborId(mContext));//工会Id
        params.put("page", 1);//第几页
        params.put("pageSize", 100);//一页条数
        params.put("column", "workmate");//栏目分类
        OkGoUtils.getInstance().UpJson(newUrl, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                hidePageLayout();
                askTypeBean = GsonHelper.getInstance().convert(s, IAskTypeBean.class);
                if (askTypeBean != null && "P00000".equals(askTypeBean.getCode()) && askTypeBean.getData() != null && !askTypeBean.getData().getList().isEmpty()) {
                    iv_add_tips.setVisibility(View.VISIBLE);
                    smartRefreshNoData.setVisibility(View.GONE);
                    main_page.setVisibility(View.VISIBLE);
                    // Either list is still null if no earlier load has filled it.
                    if (mFragmentList == null)
                        mFragmentList = new ArrayList<>();
                    if (mTitleList == null)
                        mTitleList = new ArrayList<>();
                    // The same list objects are cleared and refilled, then passed to a new
                    // adapter.
                    mFragmentList.clear();
                    mTitleList.clear();
                    List<IAskTypeBean.DateDto.Bean> list = askTypeBean.getData().getList();
                    for (int i = 0; i < list.size(); i++) {
                        WorkerSpaceNewsFragment fragmentNew = new WorkerSpaceNewsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("type", list.get(i).getId());
                        bundle.putInt("position", i);
                        fragmentNew.setArguments(bundle);
                        mFragmentList.add(fragmentNew);
                        mTitleList.add(list.get(i).getName());
                    }

                    viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
                    viewPager.setAdapter(viewPagerAdapter);
                    tab_layout.setViewPager(viewPager);
                    tab_layout.setOnTabSelectListener(new OnTabSelectListener() {
                        @Override
                        public void onTabSelect(int position) {
                            tab_layout.setCurrentTab(position);
                            viewPager.setCurrentItem(position);
                        }

                        @Override
                        public void onTabReselect(int position) {
                            viewPager.setCurrentItem(position);
                        }
                    });


                    // Reselection runs only when a category id is known. Example: currentItemId is
                    // B's id and the new list is C, A, B, so the loop ends with
                    // currentItemPosition 2; if B is gone, it stays 0. The loop has no break, so
                    // with repeated ids the last match wins.
                    if (!TextUtil.isEmpty(currentItemId)) {
                        currentItemPosition = 0;
                        for (int i = 0; i < list.size(); i++) {
                            if (currentItemId.equals(list.get(i).getId())) {
                                currentItemPosition = i;
                            }
                        }
                        tab_layout.setCurrentTab(currentItemPosition);
                        viewPager.setCurrentItem(currentItemPosition);
                        // The strip was rebuilt, so every title is reset to black and regular
                        // before the chosen one is painted red and bold.
                        for (int i = 0; i < tab_layout.getTabCount(); i++) {
                            tab_layout.getTitleView(i).setTextColor(getResources().getColor(R.color.black_353535));
                            tab_layout.getTitleView(i).getPaint().setFakeBoldText(false);
                        }
                        tab_layout.getTitleView(currentItemPosition).setTextColor(getResources().getColor(R.color.red_f13232));
                        tab_layout.getTitleView(currentItemPosition).getPaint().setFakeBoldText(true);
                    }

                } else {
                    // Same clearing as the empty branch of showDataV2, except that main_page keeps
                    // its visibility here.
                    if (mFragmentList != null)
                        mFragmentList.clear();
                    if (mTitleList != null)
                        mTitleList.clear();
                    if (viewPagerAdapter != null) {
                        viewPagerAdapter.notifyDataSetChanged();
                        tab_layout.setViewPager(viewPager);
                    }


                    iv_add_tips.setVisibility(View.GONE);
                    smartRefreshNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String s) {
                super.onError(s);
                // Only closes a dialog left over from an earlier load; nothing is retried.
                if (dialog != null) dialog.dialogDismiss();

            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // The retry on the network layout calls refreshTagV2 again, not the full load.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        refreshTagV2();
                    }

                });
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                refreshTagV2();
            }
        });

    }


    /**
     * Both receivers are unregistered; the null checks cover a destroy that happens before
     * initView registered them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (showTagReceiver != null) {
            unregisterReceiver(showTagReceiver);
        }
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_add_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.iv_add_tips:

                // Checks run in order: login, then member id, then member state. The first check
                // that fails shows a message or the login screen and stops there.
                if (UserInfoManager.getLoginState(mContext)) {
                    if (TextUtil.isEmpty(UserInfoManager.getMemberId(mContext))) {
                        ToastUtils.getInstance().toast(getString(R.string.you_are_not_member));
                        return;
                    }
                    // Only states "1" and "2" may post. Example: state "4" shows its own message
                    // and nothing opens. States "3" to "6" each have a message, and any other
                    // value gets the unknown-state message.
                    if (!TextUtil.isEmpty(UserInfoManager.getMemberId(mContext)) && !"1".equals(UserInfoManager.getMemberState(mContext)) && !"2".equals(UserInfoManager.getMemberState(mContext))) {//会员状态异常时提示
                        switch (UserInfoManager.getMemberState(mContext)) {
                            case "3":
                                ToastUtils.getInstance().toast("会员处于保留状态");
                                break;
                            case "4":
                                ToastUtils.getInstance().toast("会员处于转出状态");
                                break;
                            case "5":
                                ToastUtils.getInstance().toast("会员处于除名状态");
                                break;
                            case "6":
                                ToastUtils.getInstance().toast("会员处于退会状态");
                                break;
                            default:
                                ToastUtils.getInstance().toast("会员处于未知状态");
                                break;
                        }
                    } else {
                        Map<String, Object> map = new HashMap<>();
                        // checkPosition stays 0 until the page listener has reported a selection.
                        map.put("checkPosition", checkPosition);//页面点击的频道位置
                        startAty(PostCardActivity.class, map);
                    }
                } else {//未登录则跳转登录界面
                    startAty(LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

}
