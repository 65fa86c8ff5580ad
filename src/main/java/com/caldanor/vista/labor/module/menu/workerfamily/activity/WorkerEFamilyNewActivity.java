/*
 * Builds the union workers' home screen: a collapsing header with union officer names, member
 * statistics and a scrolling notice, a four-column grid of module shortcuts, and a pager holding
 * one news fragment. A pull-to-refresh, started automatically once the views are set up, runs four
 * independent loads: the module menu (from cached JSON or the portal endpoint), union info, the
 * union report and the user's organization list. Tapping a grid item goes through startPage, which
 * checks login, then membership state, then routes by module type to a native screen, a web page
 * or a WeChat mini program. Some routes start further request chains (getRect then getZiData,
 * getStoreData, getOpenId). mainMenuBeanList backs the grid adapter, dataList feeds the
 * organization dialog, mCode carries the module code into getRect's callback, and dialog holds the
 * progress dialog the store and matrix requests share.
 */
package com.caldanor.vista.labor.module.menu.workerfamily.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.http.StatusCodeUtils;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.SPUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.util.WxUtils;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.core.view.dialog.UserOrganizationDialog;
import com.caldanor.vista.labor.module.base.BaseNoBarActivity;
import com.caldanor.vista.labor.module.base.NormalBean;
import com.caldanor.vista.labor.module.base.ViewPagerAdapter;
import com.caldanor.vista.labor.module.cadre.activity.CadreAdministrationMainActivity;
import com.caldanor.vista.labor.module.common.activity.SubmitQuestionActivity;
import com.caldanor.vista.labor.module.common.bean.CommonRespondDataBean;
import com.caldanor.vista.labor.module.common.bean.RectDetailBean;
import com.caldanor.vista.labor.module.detail.FamilyMessageActivity;
import com.caldanor.vista.labor.module.detail.LawNewActivity;
import com.caldanor.vista.labor.module.detail.MeActivityActivity;
import com.caldanor.vista.labor.module.detail.PsyNewActivity;
import com.caldanor.vista.labor.module.integralgift.activity.ScoreShopActivity;
import com.caldanor.vista.labor.module.login.activity.LoginActivity;
import com.caldanor.vista.labor.module.main.activity.FeedBackActivity;
import com.caldanor.vista.labor.module.main.activity.ModuleActivityActivity;
import com.caldanor.vista.labor.module.main.adapter.MainAllModuleAdapter;
import com.caldanor.vista.labor.module.main.bean.MainMenuBean;
import com.caldanor.vista.labor.module.main.fragment.bean.MainFragmentBean;
import com.caldanor.vista.labor.module.main.fragment.main.MainFragment;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryMainActivity;
import com.caldanor.vista.labor.module.menu.member.activity.MemberServicesActivity;
import com.caldanor.vista.labor.module.menu.safeguarding.activity.WantSafeguardingRightsActivity;
import com.caldanor.vista.labor.module.menu.union.activity.UnionMatrixActivity;
import com.caldanor.vista.labor.module.menu.union.activity.UnionMatrixDetailsActivity;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkLocationActivity;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.menu.workerfamily.bean.MyOrganization;
import com.caldanor.vista.labor.module.menu.workerfamily.bean.WorkerFamilyUnionBean;
import com.caldanor.vista.labor.module.menu.workerfamily.bean.WorkerFamilyUnionReportBean;
import com.caldanor.vista.labor.module.menu.workerfamily.fragment.EFamilyNewsFragment;
import com.caldanor.vista.labor.module.menu.workspace.activity.WorkSpaceActivity;
import com.caldanor.vista.labor.module.newjob.activity.WorkAppActivity;
import com.caldanor.vista.labor.module.team.activity.CollectiveMainActivity;
import com.caldanor.vista.labor.module.user.activity.UserAtyActivity;
import com.caldanor.vista.labor.module.user.activity.UserCardActivity;
import com.caldanor.vista.labor.module.writeOff.activity.WriteOffCheckStoreActivity;
import com.caldanor.vista.labor.module.writeOff.activity.WriteOffMainActivity;
import com.caldanor.vista.labor.module.writeOff.bean.WriteOffCheckStoreBean;
import com.lzy.okgo.model.HttpHeaders;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//职工E家
public class WorkerEFamilyNewActivity extends BaseNoBarActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.menuRecyclerView)
    RecyclerView menuRecyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.appbarLayout)
    AppBarLayout appbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.tv_chairman_name)
    TextView tvChairmanName;
    @BindView(R.id.tv_vice_chairman_name)
    TextView tvViceChairmanName;
    @BindView(R.id.tv_committee_member_name)
    TextView tvCommitteeMemberName;
    @BindView(R.id.tv_group_count)
    TextView tvGroupCount;
    @BindView(R.id.tv_join_progress)
    TextView tvJoinProgress;
    @BindView(R.id.tv_member_count)
    TextView tvMemberCount;
    @BindView(R.id.tv_organ_name)
    TextView tvOrganName;
    @BindView(R.id.iv_add_tips)
    ImageView ivAddTips;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    /**
     * The only page in the news pager; it is created in initView and added to mFragmentListNews.
     */
    private EFamilyNewsFragment eFamilyNewsFragment;

    /**
     * Parallel to mTitleListNews: the fragment at index i is shown under the title at index i, so
     * both lists must grow together before ViewPagerAdapter is built from them.
     */
    private List<Fragment> mFragmentListNews = new ArrayList<>();
    private List<String> mTitleListNews = new ArrayList<>();

    private ImmersionBar immersionBar;
    /**
     * Glide request manager tied to this activity's lifecycle; it is handed to the grid adapter so
     * module icons load through it.
     */
    private RequestManager glide;

    /**
     * Backing list of myAllModuleAdapter. initModuleData and getModuleData clear and refill this
     * same instance instead of reassigning it, because the adapter keeps this reference; each
     * refill ends with notifyDataSetChanged.
     */
    private List<MainMenuBean> mainMenuBeanList = new ArrayList<>();
    private MainAllModuleAdapter myAllModuleAdapter;
    /**
     * Set only in startPage's laborMatrix case just before getRect runs, and read back in
     * getRect's asynchronous callbacks to pass the module code on to UnionMatrixActivity.
     */
    private String mCode;
    /**
     * Organization names from the last successful initOrganizationData response, split on '#'. The
     * tv_organ click shows them in a dialog, or toasts "no data" when the list is empty.
     */
    private List<String> dataList = new ArrayList<>();
    /**
     * Non-null while the organization dialog is open. Its cancel handler dismisses it and sets the
     * field back to null, so the next tv_organ click can build a fresh dialog.
     */
    private UserOrganizationDialog userOrganizationDialog;

    /**
     * Progress dialog shared by getStoreData, which creates it once and reuses it, and getRect,
     * which replaces it with a new instance on every request.
     */
    private ProgressDialog dialog;

    /**
     * Layout resource that the base activity inflates before it calls initView.
     */
    @Override
    public int initLayout() {
        return R.layout.activity_worker_e_family_new;
    }

    @Override
    public void initView() {
        glide = Glide.with(this);

        immersionBar = ImmersionBar.with(this);
        // titleBar(tvTitle) has ImmersionBar offset the title view for the status bar height; dark
        // status bar text is chosen because the header is drawn under the status bar.
        immersionBar.titleBar(tvTitle)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true, 0.2f)//状态栏字体是深色，不写默认为亮色
                .keyboardEnable(true)
                .init();

        // Sets up the toolbar and the scroll listener that fades the toolbar and title in and out
        // as the app bar collapses.
        setToolBar();

        // Four module shortcuts per row.
        menuRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));

        // The adapter receives the same list instance that the menu loaders later clear and
        // refill.
        myAllModuleAdapter = new MainAllModuleAdapter(R.layout.adapter_main_all_module, mainMenuBeanList, glide);

        menuRecyclerView.setAdapter(myAllModuleAdapter);

        setListener();
        // The footer is hidden and load-more disabled, so this screen refreshes only by pulling
        // down; the menu and union data have no paging.
        Utils.hideSmartFreshFooter(classicsFooter);
        smartRefresh.setEnableLoadMore(false);

        // The organization name comes from the locally stored labor name, not from a request;
        // TextUtil.isEmptyConvert keeps a missing name from reaching setText.
        tvOrganName.setText(TextUtil.isEmptyConvert(UserInfoManager.getLaborName(mContext)));

        eFamilyNewsFragment = new EFamilyNewsFragment();
        mFragmentListNews.add(eFamilyNewsFragment);
        mTitleListNews.add("新闻资讯");

        // One fragment and one title, so the tab strip shows a single tab.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragmentListNews, mTitleListNews));
        viewPager.setOffscreenPageLimit(3);
        // SlidingTabLayout reads its tabs from the pager's adapter, so this call must come after
        // viewPager.setAdapter above.
        tabLayout.setViewPager(viewPager);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

        // The first load goes through the refresh mechanism instead of calling the loaders
        // directly, so the initial load and a manual pull share the same code in the listener
        // below.
        smartRefresh.autoRefresh();

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Full menu response JSON cached by getModuleData's success path. The empty-string
                // default means nothing has been cached yet, and initModuleData then fetches from
                // the network instead.
                String assembleMenuDataHistory = (String) SPUtils.get(mContext, "APP_HISTORY", "APP_HISTORY_MODULE_DATA", "");
                Log.e("admin", "initView: ===" + assembleMenuDataHistory);
                // The four calls only start asynchronous requests, so their responses can arrive
                // in any order, and each one updates its own part of the screen.
                initModuleData(assembleMenuDataHistory);
                initUnionData();
                initUnionReport();
                initOrganizationData();
                // Runs right after the requests are started, not when they finish, so the refresh
                // indicator closes before any data arrives.
                smartRefresh.finishRefresh();

            }
        });
    }

    private void setListener() {
        // position indexes mainMenuBeanList, which is the list the adapter is showing.
        myAllModuleAdapter.setOnItemClickListener((adapter, view, position) -> {
            startPage(position);
        });
    }

    // 处理存在历史数据
    private void initModuleData(String assembleMenuDataHistory) {
        if (!TextUtil.isEmpty(assembleMenuDataHistory)) {
            MainFragmentBean mainFragmentBean = GsonHelper.getInstance().convert(assembleMenuDataHistory, MainFragmentBean.class);
            if (mainFragmentBean != null && "P00000".equals(mainFragmentBean.getCode())) {
                List<MainFragmentBean.DataBean.CommonAppModBean> staff_family_mod = mainFragmentBean.getData().getStaff_family_mod();
                // The list is cleared before it is refilled so that repeated refreshes replace the
                // items instead of appending duplicates.
                mainMenuBeanList.clear();
                for (int i = 0; i < staff_family_mod.size(); i++) {
                    MainMenuBean menuBean = new MainMenuBean();
                    menuBean.setModuleName(staff_family_mod.get(i).getAppName());
                    menuBean.setModuleIcon(staff_family_mod.get(i).getLogo());
                    menuBean.setIsTest(staff_family_mod.get(i).getIsTest());
                    menuBean.setTranslucentBar(staff_family_mod.get(i).getTranslucentBar());
                    // Server type codes map to route kinds: "1" to primary (native screen), "2" to
                    // H5 (web page), "3" to WeChat (mini program). Any other type leaves the
                    // module type unset on the bean.
                    if (TextUtil.isEqual(staff_family_mod.get(i).getType(), "1")) {
                        menuBean.setModuleType("primary");
                    } else {
                        if (TextUtil.isEqual(staff_family_mod.get(i).getType(), "2")) {
                            menuBean.setModuleType("H5");
                        } else {
                            if (TextUtil.isEqual(staff_family_mod.get(i).getType(), "3")) {
                                menuBean.setModuleType("WeChat");
                            }
                        }
                    }
                    menuBean.setModuleLink(staff_family_mod.get(i).getAppLink());
                    menuBean.setModuleAppCode(staff_family_mod.get(i).getAppCode());

                    // Scope sets the two access gates used by startPage: 0 needs neither login nor
                    // membership, 1 needs both, and 2 needs login only. For example, scope 2 gives
                    // isLogin 1 and isAuth 0, so a logged-in non-member can still open it. Any
                    // other scope leaves both flags at the bean's defaults.
                    if (staff_family_mod.get(i).getScope() == 0) {
                        menuBean.setModuleIsLogin(0);
                        menuBean.setModuleIsAuth(0);
                    } else {
                        if (staff_family_mod.get(i).getScope() == 1) {
                            menuBean.setModuleIsLogin(1);
                            menuBean.setModuleIsAuth(1);
                        } else {
                            if (staff_family_mod.get(i).getScope() == 2) {
                                menuBean.setModuleIsLogin(1);
                                menuBean.setModuleIsAuth(0);
                            }
                        }
                    }

                    menuBean.setState("0");
                    // needTitle is stored as a string. startPage hides the web title only when
                    // this string equals "0", so a needTitle of 0 gives hasTitle false and every
                    // other value shows the title.
                    menuBean.setModuleShowTitleBar(String.valueOf(staff_family_mod.get(i).getNeedTitle()));
                    menuBean.setModuleColor(staff_family_mod.get(i).getNameColor());

                    mainMenuBeanList.add(menuBean);
                }

                myAllModuleAdapter.notifyDataSetChanged();
            }
        } else {
            // No cached menu yet, so it is requested. The response is cached there, and the next
            // refresh takes the branch above.
            getModuleData();
        }
    }

    /**
     * The checks run in a fixed order: the login gate, then the membership gate, then routing on
     * the module type. Each failed check returns before any navigation. Nothing happens at all
     * when the module type is null.
     */
    private void startPage(int position) {
        Map<String, Object> map = new HashMap<>();
        String moduleType = mainMenuBeanList.get(position).getModuleType();
        String moduleLink = mainMenuBeanList.get(position).getModuleLink();
        String moduleName = mainMenuBeanList.get(position).getModuleName();
        String moduleAppCode = mainMenuBeanList.get(position).getModuleAppCode();
        String moduleShowTitleBar = mainMenuBeanList.get(position).getModuleShowTitleBar();
        int translucentBar = mainMenuBeanList.get(position).getTranslucentBar();
        int moduleIsLogin = mainMenuBeanList.get(position).getModuleIsLogin();
        int moduleIsAuth = mainMenuBeanList.get(position).getModuleIsAuth();

        if (moduleType != null) {
            //是否需要用户登录
            if (moduleIsLogin == 1) {//登录
                if (!UserInfoManager.getLoginState(WorkerEFamilyNewActivity.this)) {
                    startAty(LoginActivity.class);
                    MainFragment.tag = false;
                    return;
                }
            }
            //是否需要用户是否为工会会员
            if (moduleIsAuth == 1) {//是工会会员
                //判断是否是会员
                if (TextUtil.isEmpty(UserInfoManager.getMemberId(WorkerEFamilyNewActivity.this))) {
                    ToastUtils.getInstance().toast(getString(R.string.you_are_not_member));
                    return;
                }
                //判断会员的状态
                if (!TextUtil.isEmpty(UserInfoManager.getMemberId(WorkerEFamilyNewActivity.this))) {
                    // Only member states "1" and "2" pass. States "3" to "6" each show their own
                    // toast and stop; for example, state "4" shows the transferred-out message and
                    // opens nothing. Any other value shows the unknown-state toast.
                    if (!"1".equals(UserInfoManager.getMemberState(WorkerEFamilyNewActivity.this)) &&
                            !"2".equals(UserInfoManager.getMemberState(WorkerEFamilyNewActivity.this))) {
                        //非正常状态
                        String member_state = UserInfoManager.getMemberState(WorkerEFamilyNewActivity.this);
                        switch (member_state) {
                            case "3"://保留
                                ToastUtils.getInstance().toast("会员处于保留状态");
                                return;
                            case "4"://转出
                                ToastUtils.getInstance().toast("会员处于转出状态");
                                return;
                            case "5"://除名
                                ToastUtils.getInstance().toast("会员处于除名状态");
                                return;
                            case "6"://退会
                                ToastUtils.getInstance().toast("会员处于退会状态");
                                return;
                            default://未知
                                ToastUtils.getInstance().toast("会员处于未知状态");
                                return;
                        }
                    }
                }
            }

            if ("primary".equals(moduleType)) {
                // Native modules are chosen by app code. A code not listed here matches no case,
                // so tapping it does nothing.
                switch (moduleAppCode) {
                    case "staff_activty"://我的活动
                        map.put("name", moduleName);
                        startAty(MeActivityActivity.class, map);
                        break;
                    case "message_board"://留言板
                        map.put("name", moduleName);
                        startAty(FamilyMessageActivity.class, map);
                        break;
                    case "psychological"://心理咨询
                        map.put("name", moduleName);
                        startAty(PsyNewActivity.class, map);
                        break;
                    case "legal_service"://法律咨询
                        map.put("name", moduleName);
                        startAty(LawNewActivity.class, map);
                        break;
                    case "jiuyechuangye":  //就业创业
                        // This login check runs in addition to the scope-based gate above, so the
                        // module sends logged-out users to login even when its scope is 0.
                        if (UserInfoManager.getLoginState(mContext)) {
                            startAty(WorkAppActivity.class);
                        } else {
                            startAty(LoginActivity.class);
                        }
                        break;
                    case "jitixieshang":   //集体协商
                        if (UserInfoManager.getLoginState(mContext)) {
                            startAty(CollectiveMainActivity.class);
                        } else {
                            startAty(LoginActivity.class);
                        }
                        break;
                    case "feedback":       //意见反馈
                        startAty(FeedBackActivity.class);
                        break;
                    case "huiyuanyouhui":  //会员优惠
                        startAty(MemberServicesActivity.class);
                        break;
                    case "marriage": //婚恋
                        startAty(MarryMainActivity.class);
                        break;
                    case "workerHome": //职工之家
                        // Opens another instance of this same activity on top of the current one.
                        startAty(WorkerEFamilyNewActivity.class);
                        break;
                    case "rightsProtection": //我要维权
                        startAty(WantSafeguardingRightsActivity.class);
                        break;
                    case "cadre":
                        startAty(CadreAdministrationMainActivity.class);
                        break;
                    case "workmate": //工友
                        startAty(WorkSpaceActivity.class);
                        break;
                    case "mall": //工会商城
                        // Opens the shop with a score of 0 in its parameters.
                        map.put("score", 0);
                        startAty(ScoreShopActivity.class, map);
                        break;

                    case "laborMatrix":
                        // Stored in the field because getRect finishes asynchronously and its
                        // callback needs this code. Logged-in users go through getRect, which
                        // needs a token; others go straight to the matrix list with the code.
                        mCode = moduleAppCode;
                        if (UserInfoManager.getLoginState(mContext)) {
                            getRect();
                        } else {
                            map.put("moduleAppCode", mCode);
                            startAty(UnionMatrixActivity.class, map);
                        }
                        break;
                    case "laborMatrixEnterprise":
                        map.put("moduleAppCode", moduleAppCode);
                        startAty(UnionMatrixActivity.class, map);
                        break;
                    case "ticket":  //工惠券
                        startAty(UserCardActivity.class);
                        break;
                    case "wodehuodong":  //我的活动
                        startAty(UserAtyActivity.class);
                        break;
                    case "shangjiafuwu":  //商家服务
                        // The target screen depends on how many stores the server returns, so a
                        // request has to finish before anything opens.
                        getStoreData();
                        break;
                    case "eqhd":
                        startAty(ModuleActivityActivity.class);
                        break;
                    case "houdaoshangang":  //厚道商港
                        Map<String, Object> map1 = new HashMap<>();
                        // Launches another installed app by package name through
                        // Utils.startOtherApp, passing the user's stored phone number.
                        map1.put("phone", UserInfoManager.getUserPhone(WorkerEFamilyNewActivity.this));
                        Utils.startOtherApp(WorkerEFamilyNewActivity.this, "com.founder.houdaoshangang", map1);
                        break;
                    case "lnrjzclh":  //鲁班双创
                        // The open id must be fetched for this client id before the external app
                        // can be started, so the launch happens inside getOpenId's success
                        // callback.
                        getOpenId("lubanshuangchuang", "com.lnsoft.zclh");
                        break;
                }

            } else {
                if ("H5".equals(moduleType)) {
                    // Extras read by the web activity. Share and collect are always off for grid
                    // modules, while the title and translucent bar follow the server flags.
                    map.put("link", moduleLink);
                    map.put("titleName", moduleName);
                    map.put("hasShare", false);
                    map.put("hasCollect", false);
                    if ("0".equals(moduleShowTitleBar)) {
                        map.put("hasTitle", false);
                    } else {
                        map.put("hasTitle", true);
                    }

                    // Only 0 turns the translucent bar off; any other value, such as 1 or 2, turns
                    // it on.
                    if (translucentBar == 0) {
                        map.put("hasTranslucentBar", false);
                    } else {
                        map.put("hasTranslucentBar", true);
                    }
                    // The route is chosen by the module's display name. If the server renames this
                    // module, it opens in the plain WebLinkActivity instead of the location-aware
                    // one.
                    if ("阵地导航".equals(moduleName)) {
                        startAty(WebLinkLocationActivity.class, map);
                    } else {
                        startAty(WebLinkActivity.class, map);
                    }

                } else {
                    if ("WeChat".equals(moduleType)) {
                        // The request goes through the shared API object from WxUtils. When the
                        // WeChat client is not installed, only a toast is shown.
                        if (WxUtils.getWxApi().isWXAppInstalled()) {//判断是否有安装微信客户端

                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            // For WeChat modules the link field holds the mini program's original
                            // id rather than a URL.
                            req.userName = moduleLink;  // 需要跳转的微信小程序原始id(gh_id)
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版 体验版 和 正式版
                            WxUtils.getWxApi().sendReq(req);
                        } else {
                            ToastUtils.getInstance().toast("请先安装微信");
                        }
                    }
                }
            }


        }

    }

    /**
     * Requests the module menu for the selected labor code and sends the cached sign with it. A
     * successful response replaces the grid and, when it has a sign, is cached for initModuleData.
     * When no labor code is stored, a fixed default code is used.
     */
    private void getModuleData() {
        String assembleMenuData = (String) SPUtils.get(mContext, "APP_SIGN", "APP_SIGN_MODULE_DATA", "");

        String laborCode;

        if (!TextUtil.isEmpty(UserInfoManager.getCheckLaborCode(mContext))) {
            laborCode = UserInfoManager.getCheckLaborCode(mContext);
        } else {
            laborCode = "370000000000";
        }

        // On the first fetch the stored sign is empty, so the request carries an empty sign
        // parameter.
        OkGoUtils.getInstance().Get("https://gateway.laborunion.example/api-gateway/asp-api/api/app/v1/portal/" +
                        laborCode + "/1/init?sign=" + assembleMenuData, null,
                null, "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        MainFragmentBean mainFragmentBean = GsonHelper.getInstance().convert(data, MainFragmentBean.class);
                        if (mainFragmentBean != null && "P00000".equals(mainFragmentBean.getCode())) {
                            String sign = mainFragmentBean.getSign();
                            // The sign and raw response are cached together, and only when the
                            // sign is non-empty. A response without a sign still refills the grid
                            // but is not cached, so the next refresh fetches again.
                            if (!TextUtil.isEmpty(sign)) {
                                SPUtils.put(mContext, "APP_SIGN", "APP_SIGN_MODULE_DATA", sign);
                                SPUtils.put(mContext, "APP_HISTORY", "APP_HISTORY_MODULE_DATA", data);
                            }
                            // The grid rebuild here uses the same type and scope mapping as
                            // initModuleData, so a change to one mapping must be made in both
                            // places or cached and fresh menus will route differently.
                            List<MainFragmentBean.DataBean.CommonAppModBean> staff_family_mod = mainFragmentBean.getData().getStaff_family_mod();
                            mainMenuBeanList.clear();
                            for (int i = 0; i < staff_family_mod.size(); i++) {
                                MainMenuBean menuBean = new MainMenuBean();
                                menuBean.setModuleName(staff_family_mod.get(i).getAppName());
                                menuBean.setModuleIcon(staff_family_mod.get(i).getLogo());
                                menuBean.setIsTest(staff_family_mod.get(i).getIsTest());
                                menuBean.setTranslucentBar(staff_family_mod.get(i).getTranslucentBar());
                                if (TextUtil.isEqual(staff_family_mod.get(i).getType(), "1")) {
                                    menuBean.setModuleType("primary");
                                } else {
                                    if (TextUtil.isEqual(staff_family_mod.get(i).getType(), "2")) {
                                        menuBean.setModuleType("H5");
                                    } else {
                                        if (TextUtil.isEqual(staff_family_mod.get(i).getType(), "3")) {
                                            menuBean.setModuleType("WeChat");
                                        }
                                    }
                                }
                                menuBean.setModuleLink(staff_family_mod.get(i).getAppLink());
                                menuBean.setModuleAppCode(staff_family_mod.get(i).getAppCode());
                                if (staff_family_mod.get(i).getScope() == 0) {
                                    menuBean.setModuleIsLogin(0);
                                    menuBean.setModuleIsAuth(0);
                                } else {
                                    if (staff_family_mod.get(i).getScope() == 1) {
                                        menuBean.setModuleIsLogin(1);
                                        menuBean.setModuleIsAuth(1);
                                    } else {
                                        if (staff_family_mod.get(i).getScope() == 2) {
                                            menuBean.setModuleIsLogin(1);
                                            menuBean.setModuleIsAuth(0);
                                        }
                                    }
                                }
                                menuBean.setModuleShowTitleBar(String.valueOf(staff_family_mod.get(i).getNeedTitle()));
                                menuBean.setModuleColor(staff_family_mod.get(i).getNameColor());
                                menuBean.setState("0");
                                mainMenuBeanList.add(menuBean);
                            }

                            myAllModuleAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(String err) {
                        super.onError(err);
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        // Repeats the same request after the base listener's token handling has
                        // run.
                        getModuleData();
                    }
                });
    }

    /**
     * Authenticated request carrying the user token and a uuid header. The response data is one
     * '#'-separated string; for example "A#B" becomes the two entries "A" and "B" in dataList.
     */
    private void initOrganizationData() {
        HttpHeaders mHttpHeaders = new HttpHeaders();
        mHttpHeaders.put("Authorization", UserInfoManager.getUserToken(mContext));
        mHttpHeaders.put("uuid", Utils.getUUID());
        OkGoUtils.getInstance().UserGet("https://gateway.laborunion.example/uac/api/v1/labor_member/my_organ",
                mHttpHeaders, null, "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // Cleared at the start of every success callback, so a response with a
                        // code other than P00000 leaves the list empty. The error callbacks do not
                        // touch it, so the previous list survives a failed request.
                        dataList.clear();
                        MyOrganization myOrganization = GsonHelper.getInstance().convert(data, MyOrganization.class);
                        if (myOrganization != null && "P00000".equals(myOrganization.getCode())) {
                            String str = TextUtil.isEmptyConvert(myOrganization.getData());
                            String[] split = str.split("#");
                            dataList.addAll(Arrays.asList(split));
                        }
                    }

                    @Override
                    public void onError(String err) {
                        super.onError(err);
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        // Repeats the request after token handling.
                        initOrganizationData();
                    }
                });
    }


    /**
     * Fills the officer names and the group, join-rate and member counts for the stored labor id.
     * A missing labor id is converted before it is appended to the path.
     */
    private void initUnionData() {
        OkGoUtils.getInstance().Get("https://gateway.laborunion.example/api-gateway/labor-establish/api/laborunion/getInfo/"
                        + TextUtil.isEmptyConvert(UserInfoManager.getLaborId(mContext)), null,
                null, "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // Hides the base-class status layout that an earlier onError or onErrorNet
                        // may have shown over the page.
                        hidePageLayout();
                        WorkerFamilyUnionBean unionBean = GsonHelper.getInstance().convert(data, WorkerFamilyUnionBean.class);
                        if (unionBean != null && "P00000".equals(unionBean.getCode()) && unionBean.getData() != null) {
                            WorkerFamilyUnionBean.DataBean dataBean = unionBean.getData();
                            // Each officer name falls back to "--" when it is empty, so the header
                            // never shows a blank slot.
                            if (TextUtil.isNotEmpty(dataBean.getChairman())) {
                                tvChairmanName.setText(TextUtil.isEmptyConvert(dataBean.getChairman()));
                            } else {
                                tvChairmanName.setText("--");
                            }
                            if (TextUtil.isNotEmpty(dataBean.getVicechairman())) {
                                tvViceChairmanName.setText(TextUtil.isEmptyConvert(dataBean.getVicechairman()));
                            } else {
                                tvViceChairmanName.setText("--");
                            }
                            if (TextUtil.isNotEmpty(dataBean.getCommitteeman())) {
                                tvCommitteeMemberName.setText(TextUtil.isEmptyConvert(dataBean.getCommitteeman()));
                            } else {
                                tvCommitteeMemberName.setText("--");
                            }
                            tvGroupCount.setText("小组 " + dataBean.getBranchCount());
                            // The rate is shown as returned with a percent sign appended; a
                            // memberRate of 85 is shown as "入会率 85%".
                            tvJoinProgress.setText("入会率 " + dataBean.getMemberRate() + "%");
                            tvMemberCount.setText("会员 " + dataBean.getMemberNumber());
                        } else {
                            tvChairmanName.setText("--");
                            tvViceChairmanName.setText("--");
                            tvCommitteeMemberName.setText("--");
                            // INVISIBLE keeps the space of the three count views in the header
                            // while hiding them, so the layout does not shift.
                            tvGroupCount.setVisibility(View.INVISIBLE);
                            tvJoinProgress.setVisibility(View.INVISIBLE);
                            tvMemberCount.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onError(String err) {
                        super.onError(err);

                        showInterfaceErrorPageLayout(true);
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                        // The retry button reloads union info and the organization list, but not
                        // the report or the menu.
                        showNetLayout(true, new OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                initUnionData();
                                initOrganizationData();
                            }
                        });
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        initUnionData();
                    }
                });
    }

    /**
     * Loads the union report text into the scrolling notice, or puts "no data" (暂无数据) there when
     * the data is missing, the code is not P00000, or the request fails. A network failure leaves
     * the previous text in place.
     */
    private void initUnionReport() {
        OkGoUtils.getInstance().Get("https://gateway.laborunion.example/api-gateway/labor-establish/api/laborunion/report/"
                        + TextUtil.isEmptyConvert(UserInfoManager.getLaborId(mContext)), null,
                null, "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        hidePageLayout();
                        WorkerFamilyUnionReportBean unionReportBean = GsonHelper.getInstance().convert(data, WorkerFamilyUnionReportBean.class);
                        if (unionReportBean != null && "P00000".equals(unionReportBean.getCode()) && unionReportBean.getData() != null) {
                            tvNotice.setText(TextUtil.isEmptyConvert(unionReportBean.getData()));
                            // setSelected(true) is what lets a marquee-ellipsized TextView scroll,
                            // and it is set again after each text change.
                            tvNotice.setSelected(true);
                        } else {
                            tvNotice.setText(TextUtil.isEmptyConvert("暂无数据"));
                            tvNotice.setSelected(true);
                        }
                    }

                    @Override
                    public void onError(String err) {
                        super.onError(err);
                        tvNotice.setText(TextUtil.isEmptyConvert("暂无数据"));
                        tvNotice.setSelected(true);
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        // Repeats the request after token handling.
                        initUnionReport();
                    }
                });
    }

    /**
     * 设置 ToolBar
     */
    private void setToolBar() {
        setSupportActionBar(toolbar);
        //设置标题文字颜色，优先级高于其他
        toolbar.setTitleTextColor(ContextCompat.getColor(mContext, R.color.black_353535));
        //设置统一在toolbar里默认不显示标题文字了，由当前类自己控制标题文字状态
        toolbarLayout.setTitleEnabled(false);
        //展开时标题居中
        toolbarLayout.setExpandedTitleGravity(Gravity.CENTER);
        //折叠后标题居中
        toolbarLayout.setCollapsedTitleGravity(Gravity.CENTER);
        //大的标题的文字颜色
        toolbarLayout.setExpandedTitleColor(ContextCompat.getColor(mContext, R.color.black_353535));
        //小的标题文字颜色
        toolbarLayout.setCollapsedTitleTextColor(ContextCompat.getColor(mContext, R.color.black_353535));

        // verticalOffset is 0 when the header is fully expanded and falls to minus the total
        // scroll range when collapsed. The toolbar background becomes white with alpha
        // proportional to how far it has scrolled. Within the first third the title is cleared and
        // fades out, with a white back arrow. Past the first third the title text appears and
        // fades in, with the dark arrow.
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int abs = Math.abs(verticalOffset);
                //随着滑动Toolbar的透明度变化，随着AppBarLayout滑动
                toolbar.setBackgroundColor(changeAlpha(getResources().getColor(R.color.white),
                        Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
                // Example with a scroll range of 300: a third is 100. At abs 40 the alpha is (100
                // - 40) / 100 = 0.6. At abs 150 the next branch gives (150 - 100) / 100 = 0.5. At
                // exactly 100 neither branch runs and the previous state stays.
                if (abs < (appBarLayout.getTotalScrollRange() / 3)) {
                    toolbar.setTitle("");
                    tvTopTitle.setText("");
                    toolbar.setAlpha(((appBarLayout.getTotalScrollRange() / 3) - abs * 1.0f) /
                            (appBarLayout.getTotalScrollRange() / 3));
                    tvTopTitle.setAlpha(((appBarLayout.getTotalScrollRange() / 3) - abs * 1.0f) /
                            (appBarLayout.getTotalScrollRange() / 3));
                    ivBack.setImageResource(R.drawable.icon_arrow_left_white);

                } else if (abs > (appBarLayout.getTotalScrollRange() / 3)) {
                    float alpha = (abs - (appBarLayout.getTotalScrollRange() / 3)) * 1.0f /
                            (appBarLayout.getTotalScrollRange() / 3);
                    toolbar.setTitle("职工e家");
                    tvTopTitle.setText("职工e家");
                    toolbar.setAlpha(alpha);
                    tvTopTitle.setAlpha(alpha);
                    ivBack.setImageResource(R.drawable.icon_arrow_back);
                }

            }
        });
    }

    /**
     * 按比例缩放颜色的透明度，返回带该透明度的白色
     */
    public int changeAlpha(int color, float fraction) {
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, 255, 255, 255);
    }

    @OnClick({R.id.iv_add_tips, R.id.tv_organ, R.id.iv_back, R.id.ivGood, R.id.ivGongZi,
            R.id.ll_mail_box})
    public void onViewClicked(View view) {
        Map<String, Object> map = new HashMap<>();
        // Each case builds its own extras in the shared map; cases that open a page without extras
        // leave it unused.
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.ivGood:
                // Fixed article page opened in the web activity with a fixed title and no share or
                // collect.
                map.put("link", TextUtil.isEmptyConvert("https://news.laborunion.example/portal/#/newsDetail?type=winning&id=15995710734427163&showTitle=false&showPraise=false"));
                map.put("titleName", TextUtil.isEmptyConvert("加入工会十大好处"));
                map.put("hasShare", false);
                map.put("hasCollect", false);
                startAty(WebLinkActivity.class, map);
                break;
            case R.id.ivGongZi:
                map.put("link", TextUtil.isEmptyConvert("https://news.laborunion.example/portal/#/newsDetail?type=winning&id=24530483719300647"));
                map.put("titleName", TextUtil.isEmptyConvert(""));
                map.put("hasShare", false);
                map.put("hasCollect", false);
                startAty(WebLinkActivity.class, map);
                break;
            case R.id.iv_add_tips:
                startAty(WorkerEFamilySendMessageActivity.class);
                break;
            case R.id.tv_organ:
                // Opens only when an organization list has been loaded. The null check on the
                // field stops a second dialog from stacking while one is already shown.
                if (!dataList.isEmpty()) {
                    if (userOrganizationDialog == null) {
                        // This local variable is a dialog builder and is separate from the
                        // progress-dialog field of the same name.
                        UserOrganizationDialog dialog = new UserOrganizationDialog(mContext);
                        dialog.setCancel(false);
                        dialog.setData(dataList);
                        dialog.setCancelButton(new UserOrganizationDialog.onCancelListener() {
                            @Override
                            public void onCancel() {
                                // Reads the field assigned by create() below; the cancel button
                                // can only be pressed after show(), so the field is set by then.
                                userOrganizationDialog.dismiss();
                                userOrganizationDialog = null;
                            }
                        });
                        userOrganizationDialog = dialog.create(R.style.dialog_message_normal_white);
                        userOrganizationDialog.show();
                    }

                } else {
                    ToastUtils.getInstance().toast("暂无数据");
                }
                break;
            //点击邮箱，判断如果没有登录则跳到登录页面
            case R.id.ll_mail_box:
                // Sends logged-in users to the question form with an empty id and tag 2, and
                // everyone else to login.
                if (UserInfoManager.getLoginState(mContext)) {
                    map.put("id", "");
                    map.put("tag", 2);
                    startAty(SubmitQuestionActivity.class, map);
                } else {
                    startAty(LoginActivity.class);
                }
                break;
        }

    }

    //获取第三方应用的openId并带上手机号启动该应用
    private void getOpenId(String clientId, String packName) {
        // Authenticated request for the user's open id under the given client id. When the code is
        // P00000, the external app named by packName is started with the user's phone and that
        // open id. Any other result launches nothing.
        HttpHeaders mHttpHeaders = new HttpHeaders();
        mHttpHeaders.put("Authorization", UserInfoManager.getUserToken(this));
        mHttpHeaders.put("uuid", Utils.getUUID());

        OkGoUtils.getInstance().UserGet("https://gateway.laborunion.example/uac/api/third_party/v1/open_id?clientId=" + clientId,
                mHttpHeaders, null, "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        NormalBean normalBean = GsonHelper.getInstance().convert(data, NormalBean.class);
                        if (normalBean != null && "P00000".equals(normalBean.getCode())) {
                            String open_id = TextUtil.isEmptyConvert(normalBean.getData());
                            Map<String, Object> map = new HashMap<>();
                            map.put("phone", UserInfoManager.getUserPhone(WorkerEFamilyNewActivity.this));
                            map.put("openId", open_id);
                            Utils.startOtherApp(WorkerEFamilyNewActivity.this, packName, map);
                        }

                    }

                    @Override
                    public void onError(String err) {
                        super.onError(err);
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        // Repeats the request with the same client id and package name after token
                        // handling.
                        getOpenId(clientId, packName);
                    }
                });

    }

    /**
     * Loads the user's store list while a progress dialog is shown. One store opens
     * WriteOffMainActivity directly with its id and name. Several stores go to
     * WriteOffCheckStoreActivity as a Serializable extra, which the cast accepts because Gson
     * builds List fields as ArrayList.
     */
    private void getStoreData() {
        OkGoUtils.getInstance().Get("https://gateway.laborunion.example/api-gateway/store-api/api/ticket/use/user/store/list",
                null, null, "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                        // The dialog is created once and reused by later calls, but getRect may
                        // already have replaced the field with its own instance.
                        if (dialog == null) {
                            dialog = new ProgressDialog(WorkerEFamilyNewActivity.this);
                        }
                        dialog.show(WorkerEFamilyNewActivity.this, null, true, null);
                    }

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        hidePageLayout();
                        WriteOffCheckStoreBean writeOffCheckStoreBean = GsonHelper.getInstance().convert(data, WriteOffCheckStoreBean.class);
                        if (writeOffCheckStoreBean != null && "P00000".equals(writeOffCheckStoreBean.getCode()) && writeOffCheckStoreBean.getData() != null
                                && !writeOffCheckStoreBean.getData().isEmpty()) {
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                            List<WriteOffCheckStoreBean.DataBean> dataBeans = writeOffCheckStoreBean.getData();
                            if (dataBeans.size() == 1) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("id", dataBeans.get(0).getId());
                                map.put("name", dataBeans.get(0).getName());
                                startAty(WriteOffMainActivity.class, map);
                            } else {
                                Intent intent = new Intent(WorkerEFamilyNewActivity.this, WriteOffCheckStoreActivity.class);
                                intent.putExtra("data", (Serializable) dataBeans);
                                startActivity(intent);
                            }
                        } else {
                            // Every non-usable result dismisses the dialog first. Code P10001
                            // shows the server's message; anything else, including a P00000
                            // response with an empty list, shows the "merchant service permission
                            // revoked" toast.
                            if (writeOffCheckStoreBean != null && "P10001".equals(writeOffCheckStoreBean.getCode())) {
                                if (dialog != null) {
                                    dialog.dialogDismiss();
                                }
                                ToastUtils.getInstance().toast(writeOffCheckStoreBean.getMsg());
                            } else {
                                if (dialog != null) {
                                    dialog.dialogDismiss();
                                }
                                ToastUtils.getInstance().toast("您的商家服务权限已被撤销");
                            }
                        }
                    }

                    @Override
                    public void onError(String err) {
                        super.onError(err);
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        ToastUtils.getInstance().toast("店铺获取失败");
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        ToastUtils.getInstance().toast(getString(R.string.net_error));
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        // Repeats the request after token handling, and the next onLoading shows
                        // the dialog again.
                        getStoreData();
                    }
                });

    }


    /**
     * Looks up a district organization id for the logged-in user. An empty id or an unaccepted
     * code opens the matrix list with mCode. A non-empty id goes on to getZiData, which opens that
     * organization's detail page. The request carries token and uuid headers and an empty
     * parameter map.
     */
    public void getRect() {

        HashMap<String, Object> map = new HashMap<>();
        HttpHeaders mHttpHeaders = new HttpHeaders();
        mHttpHeaders.put("Authorization", UserInfoManager.getUserToken(this));
        mHttpHeaders.put("uuid", Utils.getUUID());
        OkGoUtils.getInstance().UserGet("https://gateway.laborunion.example/api-gateway/cms-api/matrix/information/getDistrictOrganId"
                , mHttpHeaders, map, "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        // A new progress dialog is created for every request, replacing whatever
                        // the field held.
                        dialog = new ProgressDialog(WorkerEFamilyNewActivity.this);
                        dialog.show(WorkerEFamilyNewActivity.this, null, true, null);
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // The dialog is dismissed before parsing, so it closes even when parsing
                        // throws into the catch below.
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        try {
                            CommonRespondDataBean commonRespondDataBean = GsonUtils.json2Bean(data, CommonRespondDataBean.class);

                            if (commonRespondDataBean != null) {
                                // The success rule here is StatusCodeUtils.isSuccess, not the
                                // literal P00000 comparison used by the other loaders.
                                if (StatusCodeUtils.isSuccess(commonRespondDataBean.getCode())) {// 成功逻辑
                                    String data1 = commonRespondDataBean.getData();
                                    if (TextUtil.isEmpty(data1)) {
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("moduleAppCode", mCode);
                                        startAty(UnionMatrixActivity.class, map);
                                    } else {
                                        getZiData(data1);
                                    }
                                } else {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("moduleAppCode", mCode);
                                    startAty(UnionMatrixActivity.class, map);
                                }

                            }


                        } catch (Exception e) {
                            e.getMessage();
                        }

                    }

                    @Override
                    public void onError(String err) {
                        super.onError(err);
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        // Dismisses the current dialog before repeating the request; the retry's
                        // onLoading creates a new one.
                        getRect();
                    }
                });

    }

    /**
     * Fetches the matrix details for the organization id from getRect and opens
     * UnionMatrixDetailsActivity with its code, name, id and banner. Null detail data does
     * nothing, and an unaccepted code shows the server's message. Unlike the other loaders, a
     * token error here does not repeat the request.
     */
    private void getZiData(String id) {
        HttpHeaders mHttpHeaders = new HttpHeaders();
        mHttpHeaders.put("Authorization", UserInfoManager.getUserToken(this));
        mHttpHeaders.put("uuid", Utils.getUUID());
        OkGoUtils.getInstance().UserGet("https://gateway.laborunion.example/api-gateway/cms-api/matrix/information/labor/" +
                        id
                , mHttpHeaders, null, "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        RectDetailBean commonRespondDataBean = GsonUtils.json2Bean(data, RectDetailBean.class);

                        if (commonRespondDataBean != null) {
                            if (StatusCodeUtils.isSuccess(commonRespondDataBean.getCode())) {// 成功逻辑
                                RectDetailBean.DataDTO rectBean = commonRespondDataBean.getData();
                                if (rectBean == null) {
                                    return;
                                }
                                Map<String, Object> map = new HashMap<>();
                                map.put("ORGAN_CODE", rectBean.getORGAN_CODE());
                                map.put("ORGAN_NAME", rectBean.getORGAN_NAME());
                                map.put("ORGAN_ID", rectBean.getORGAN_ID());
                                // The banner may be missing from the response, so it is converted
                                // before it is passed on; the organization code, name and id are
                                // passed as returned.
                                map.put("banner", TextUtil.isEmptyConvert(rectBean.getBanner()));
                                startAty(UnionMatrixDetailsActivity.class, map);
                            } else {
                                ToastUtils.getInstance().toast(commonRespondDataBean.getMsg());
                            }
                        }

                    }

                    @Override
                    public void onError(String err) {
                        super.onError(err);
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                    }
                });

    }

}
