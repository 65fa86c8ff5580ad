/*
 * Runs the home screen fragment. It shows a collapsing header with the chosen organisation's name
 * and the user's points, a banner carousel, a four-column grid of module tiles and a tabbed pager
 * of news channels. Module data arrives as a MainFragmentBean, either parsed from the payload
 * cached under APP_HISTORY or fetched through OperateUtils. showModuleData then passes it to
 * initBanner, initMenu and initFragment, and a pull-to-refresh re-fetches it and compares app
 * codes with the cache to mark the "more" tile. Grid taps, banner links and scanned codes lead to
 * startPage or a related request, which opens a native activity, a web page, another app or a
 * WeChat mini program. mainMenuBeanList is shared by the grid adapter and both startPage
 * overloads, and two receivers registered in initView and removed in onDestroy refresh the screen
 * on request.
 */
package com.caldanor.vista.labor.module.main.fragment.main;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Outline;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.common.method.logic.LogicUtils;
import com.caldanor.vista.labor.common.method.operate.OperateUtils;
import com.caldanor.vista.labor.common.method.scan.ScanUtils;
import com.caldanor.vista.labor.common.method.uac.UacUtils;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.http.StatusCodeUtils;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GlideImageLoader;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.L;
import com.caldanor.vista.labor.core.util.PermissionsJudgeUtil;
import com.caldanor.vista.labor.core.util.PermissionUtils;
import com.caldanor.vista.labor.core.util.SPUtils;
import com.caldanor.vista.labor.core.util.ScreenUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.util.WxUtils;
import com.caldanor.vista.labor.core.util.zbar.CaptureActivity;
import com.caldanor.vista.labor.core.view.MyBanner;
import com.caldanor.vista.labor.core.view.dialog.NormalMessageDialog;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.base.NormalBean;
import com.caldanor.vista.labor.module.base.ViewPagerAdapter;
import com.caldanor.vista.labor.module.cadre.activity.CadreAdministrationMainActivity;
import com.caldanor.vista.labor.module.city.activity.ChooseSiteActivity;
import com.caldanor.vista.labor.module.common.bean.CommonRespondDataBean;
import com.caldanor.vista.labor.module.common.bean.RectDetailBean;
import com.caldanor.vista.labor.module.culture.activity.HeFinalActivity;
import com.caldanor.vista.labor.module.culture.model.HeBeanOne;
import com.caldanor.vista.labor.module.culture.model.HeBeanThree;
import com.caldanor.vista.labor.module.culture.model.HeBeanTwo;
import com.caldanor.vista.labor.module.detail.FamilyMessageActivity;
import com.caldanor.vista.labor.module.detail.LawNewActivity;
import com.caldanor.vista.labor.module.detail.MeActivityActivity;
import com.caldanor.vista.labor.module.detail.PsyNewActivity;
import com.caldanor.vista.labor.module.integralgift.activity.ScoreShopActivity;
import com.caldanor.vista.labor.module.login.activity.LoginActivity;
import com.caldanor.vista.labor.module.main.activity.FeedBackActivity;
import com.caldanor.vista.labor.module.main.activity.MainActivity;
import com.caldanor.vista.labor.module.main.activity.MainAllModuleActivity;
import com.caldanor.vista.labor.module.main.activity.ModuleActivityActivity;
import com.caldanor.vista.labor.module.main.adapter.MainMenuAdapter;
import com.caldanor.vista.labor.module.main.bean.MainMenuBean;
import com.caldanor.vista.labor.module.main.bean.MyScoreBean;
import com.caldanor.vista.labor.module.main.bean.ScanUserInfoBean;
import com.caldanor.vista.labor.module.main.fragment.bean.ExchangeCouponBean;
import com.caldanor.vista.labor.module.main.fragment.bean.ExchangeGoodsCouponBean;
import com.caldanor.vista.labor.module.main.fragment.bean.MainFragmentBean;
import com.caldanor.vista.labor.module.main.fragment.bean.ScanCodeInfoBean;
import com.caldanor.vista.labor.module.menu.join.activity.LaborMixNewActivity;
import com.caldanor.vista.labor.module.menu.law.activity.LawRightsProtectionInfoActivity;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryMainActivity;
import com.caldanor.vista.labor.module.menu.member.activity.MemberServicesActivity;
import com.caldanor.vista.labor.module.menu.psychology.activity.PsyLawInformationActivity;
import com.caldanor.vista.labor.module.menu.safeguarding.activity.WantSafeguardingRightsActivity;
import com.caldanor.vista.labor.module.menu.truckdriver.TruckDriverActivity;
import com.caldanor.vista.labor.module.menu.union.activity.UnionMatrixActivity;
import com.caldanor.vista.labor.module.menu.union.activity.UnionMatrixDetailsActivity;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkLocationActivity;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.menu.workerfamily.activity.WorkerEFamilyNewActivity;
import com.caldanor.vista.labor.module.menu.workersafe.activity.WorkerSafeActivity;
import com.caldanor.vista.labor.module.menu.workspace.activity.WorkSpaceActivity;
import com.caldanor.vista.labor.module.message.activity.MessageQuestionListActivity;
import com.caldanor.vista.labor.module.newjob.activity.WorkAppActivity;
import com.caldanor.vista.labor.module.runningmap.activity.SportAgreeActivity;
import com.caldanor.vista.labor.module.runningmap.activity.SportJoinV2Activity;
import com.caldanor.vista.labor.module.runningmap.activity.SportMainV2Activity;
import com.caldanor.vista.labor.module.runningmap.model.SportBannerBean;
import com.caldanor.vista.labor.module.runningmap.model.SportDetailBean;
import com.caldanor.vista.labor.module.scan.activity.ScanResultActivity;
import com.caldanor.vista.labor.module.scan.activity.ScanResultUrlActivity;
import com.caldanor.vista.labor.module.scan.activity.ScanResultUserInfoActivity;
import com.caldanor.vista.labor.module.score.activity.UserScoreActivity;
import com.caldanor.vista.labor.module.team.activity.CollectiveMainActivity;
import com.caldanor.vista.labor.module.user.activity.CodeShowActivity;
import com.caldanor.vista.labor.module.user.activity.ContactUsActivity;
import com.caldanor.vista.labor.module.user.activity.UserAtyActivity;
import com.caldanor.vista.labor.module.user.activity.UserBindPhoneActivity;
import com.caldanor.vista.labor.module.user.activity.UserCardActivity;
import com.caldanor.vista.labor.module.user.bean.UserDataBean;
import com.caldanor.vista.labor.module.writeOff.activity.WriteOffCheckStoreActivity;
import com.caldanor.vista.labor.module.writeOff.activity.WriteOffMainActivity;
import com.caldanor.vista.labor.module.writeOff.activity.WriteOffResultActivity;
import com.caldanor.vista.labor.module.writeOff.bean.WriteOffCheckStoreBean;
import com.lzy.okgo.model.HttpHeaders;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainFragment extends BaseFragment {

    /**
     * ButterKnife fills these views from the ids shown, and the code below uses them from initView
     * onward, so binding must be done before initView runs. This pager holds one MainNewsFragment
     * per news channel, and initFragment gives it a new adapter each time the news section is
     * rebuilt.
     */
    @BindView(R.id.viewPager_news)
    ViewPager viewPager_news;
    /**
     * Tab strip linked to viewPager_news in initFragment. The tab and page listeners draw the
     * selected title at size 17 and every other title at 15.
     */
    @BindView(R.id.tab_layout)
    SlidingTabLayout tab_layout;

    /**
     * Floating contact button. A tap opens ContactUsActivity, while a tap on ivKefuClose below
     * hides both views until the view is created again.
     */
    @BindView(R.id.iv_kefu)
    ImageView ivKefu;
    @BindView(R.id.iv_kefu_close)
    ImageView ivKefuClose;

    @BindView(R.id.rl_query_message)
    RelativeLayout rlQueryMessage;

    /**
     * Shows the points string from initScore, or "--" when the user is logged out, the response is
     * not successful, the data is empty or the request fails.
     */
    @BindView(R.id.tv_score)
    TextView tv_score;
    /**
     * Name of the chosen organisation. Its colour switches between white and dark in setToolBar as
     * the header collapses.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Pull-to-refresh container. The cached branch of initModuleData calls finishRefresh, and so
     * do the success, error and network-error callbacks of getModuleData, so that the spinner
     * stops.
     */
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Hidden in setView, because load-more is switched off and only pull-to-refresh is used.
     */
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    /**
     * Four-column grid of module tiles drawn by mainMenuAdapter from mainMenuBeanList. A tap
     * position is used as an index into that list.
     */
    @BindView(R.id.recyclerView_menu)
    RecyclerView recyclerViewMenu;
    @BindView(R.id.menu_place_holder)
    ImageView menu_place_holder;
    /**
     * Header background. Its alpha follows the AppBarLayout offset in setToolBar, so it is
     * transparent when the header is fully expanded and becomes opaque as the header collapses.
     */
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    /**
     * Placeholder shown instead of the news pager when the payload carries no news channels.
     */
    @BindView(R.id.list_place_holder)
    RelativeLayout list_place_holder;
    /**
     * Carousel filled by initBanner. Auto-play is started in onStart and stopped in onStop, and
     * onResume calls start() again after the first resume.
     */
    @BindView(R.id.banner)
    MyBanner banner;
    /**
     * Placeholder image shown in place of the carousel when no banner survives the scope filter or
     * the payload has none.
     */
    @BindView(R.id.banner_place_holder)
    ImageView banner_place_holder;

    /**
     * The arrow, the scan icon and the scan label are swapped between white and dark versions in
     * setToolBar, together with the title and the score colours.
     */
    @BindView(R.id.iv_city_arrow_down)
    ImageView ivCityArrowDown;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.tv_scan)
    TextView tvScan;

    /**
     * Collapsing header. Its offset drives the colour and alpha changes in setToolBar, and a quick
     * double tap on viewToTop sets it back to fully expanded.
     */
    @BindView(R.id.appbarLayout)
    AppBarLayout appbarLayout;
    /**
     * Its own collapsing title is switched off in setToolBar, and both the expanded and collapsed
     * title colours are set to the same dark value.
     */
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;


    /**
     * Menu block. It is visible only when the stored MODULE_MAIN_MENU switch reads exactly "true".
     */
    @BindView(R.id.rl_menu)
    RelativeLayout rl_menu;
    /**
     * News pager container. It is shown and hidden together with tab_layout according to the
     * stored MODULE_NEWS switch.
     */
    @BindView(R.id.rl_viewPager)
    RelativeLayout rl_viewPager;
    /**
     * Label next to the points. setToolBar changes its colour from white to gray as the header
     * passes half of its collapse range.
     */
    @BindView(R.id.tv_score_text)
    TextView tv_score_text;
    /**
     * Installed as the host activity's support action bar in setToolBar, which needs the host to
     * be an AppCompatActivity.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.main_page)
    RelativeLayout main_page;

    /**
     * Tap target for scrolling back to the top. Only two taps closer together than
     * CLICK_INTERVAL_TIME expand the header, and a single tap just records the time.
     */
    @BindView(R.id.view_to_top)
    View viewToTop;

    /**
     * Bundle key read in onCreate. When the key is absent getBoolean returns false, so a restored
     * fragment is shown rather than hidden.
     */
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    /**
     * Listens for the "showMain" action. It is registered on the host activity in
     * registerBroadCast and unregistered from that activity in onDestroy.
     */
    private RefreshReceiver refreshReceiver;//注册广播
    /**
     * Listens for the "refreshCard" action and either reloads the points or blanks them, depending
     * on the login state and the showHide extra.
     */
    private RefreshCardReceiver refreshCardReceiver;

    /**
     * Static, so a single value is shared by every instance and by any other class that reads it.
     * The code here only ever sets it to false, right after sending the user to another page or
     * handling a tap.
     */
    public static boolean tag;
    public static boolean tag2 = true;

    /**
     * Rebuilt by initFragment. onResume casts its entries to MainNewsFragment and indexes it with
     * currentNewsFragmentPosition, so it may hold only those fragments, in tab order.
     */
    private List<Fragment> mFragmentListNews = new ArrayList<>();
    /**
     * Tab titles, filled in the same loop as mFragmentListNews so that index i names fragment i.
     */
    private List<String> mTitleListNews = new ArrayList<>();

    /**
     * Last points string stored by initScore and passed to UserScoreActivity when the score area
     * is tapped. It stays null until a successful response arrives and can be an empty string when
     * the server sends empty data.
     */
    private String score;
    /**
     * Request code for CaptureActivity. onActivityResult reads the scanned text only when the
     * request code equals this value.
     */
    private final int SCAN_RESULT = 1028;

    // 菜单栏
    private MainMenuAdapter mainMenuAdapter;

    /**
     * Backs the grid adapter, and both startPage overloads read it by position. initMenu clears
     * and refills it and then notifies the adapter. skip fills it with the full catalogue for a
     * lookup and afterwards puts the grid entries back.
     */
    private List<MainMenuBean> mainMenuBeanList = new ArrayList<>();

    // 菜单九宫格的图片加载
    private RequestManager glide;

    // 资讯Fragment的当前位置
    private int currentNewsFragmentPosition = 0;

    // 当前是否第一次加载完成
    private boolean isFirstLoadFinish = false;

    // 页面恢复时刷新的时间
    private long refreshTime = 0;

    /**
     * 防连点
     */
    private static long lastClickTime;
    /**
     * Two taps on viewToTop count as a double tap when their SystemClock.uptimeMillis values
     * differ by less than this. For example, taps at 1000 and 1250 differ by 250, which is below
     * 300. lastClickTime above is static, so the last tap time is shared across instances.
     */
    private static final long CLICK_INTERVAL_TIME = 300;

    /**
     * Bind-phone prompt. While it is non-null a second tap on the join tile opens no second copy,
     * and both of its buttons set it back to null when they dismiss it.
     */
    private NormalMessageDialog normalMessageDialog;
    /**
     * Progress indicator created in initView. initAgreeData and getRect replace it with a new
     * instance when their requests start, while getStoreData shows whichever instance is current.
     */
    private ProgressDialog dialog;
    /**
     * App code of the last tapped matrix tile. It is stored so that getRect's callback can pass it
     * to UnionMatrixActivity when no district organisation is found.
     */
    private String mCode;

    //定位
    public AMapLocationClient mLocationClient = null;
    /**
     * Both the location client above and these options are created in initLocation. The client is
     * stopped, destroyed and set back to null in the first location callback that carries a
     * location object.
     */
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Coordinates from the last location callback, kept as strings. They stay empty until a
     * callback arrives.
     */
    private String latitude = "";
    private String longitude = "";
    /**
     * Request code checked in onActivityResult. A result code of 1 shows a long toast about
     * missing permissions, and 0 opens the scanner.
     */
    private final int permissionCode = 6001;
    /**
     * Meet id sent by initAgreeData. Before each call it is set to "1" for AI sports, to the id
     * returned by initBannerData, or to the value parsed from a banner link.
     */
    private String meetId = "";
    /**
     * Read only by initView. "scan" starts the camera permission and scanner flow, "member_card"
     * opens the member code page or the login page, and any other value does nothing.
     */
    private String launchFrom = "";

    /**
     * Has an effect only when called before initView, because nothing else reads the field. The
     * value is not cleared afterwards.
     */
    public void launchFrom(String launchFrom) {
        this.launchFrom = launchFrom;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On a fresh creation savedInstanceState is null and nothing is done. After a restore,
        // this re-applies the saved hidden flag through a separate transaction that is committed
        // at once.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            boolean isNeedHide = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isNeedHide) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    @Override
    public int initLayout() {
        // Layout resource for this fragment. Every @BindView and @OnClick id above must exist in
        // it.
        return R.layout.fragment_main;
    }

    @Override
    public void initView() {
        // The steps run in order: toolbar, progress dialog and receivers first, then the grid and
        // refresh listeners, then section visibility. The cached module payload is shown next,
        // before any login-dependent requests and before the launchFrom action.
        setToolBar();
        dialog = new ProgressDialog(getContext());
        registerBroadCast();

        // setView must come before initModuleData. showModuleData calls initMenu, which notifies
        // the mainMenuAdapter that setView creates.
        setView();
        initModuleShowAndHint();

        // The last payload saved by getModuleData. When nothing is cached the empty default makes
        // initModuleData fetch from the network instead of parsing.
        String str = (String) SPUtils.get(getContext(), "APP_HISTORY", "APP_HISTORY_MODULE_DATA", "");
        // needCheck is false here, so the first display makes no red-dot comparison against the
        // cache.
        initModuleData(str, false, false);

        // The title is rewritten only when an organisation code is stored. Otherwise tv_title
        // keeps whatever text it already has.
        if (!TextUtil.isEmpty(UserInfoManager.getCheckLaborCode(getContext()))) {
            tv_title.setText(TextUtil.isEmptyConvert(UserInfoManager.getCheckLaborName(getContext())));
        }
        // When the user is logged in but no user code is stored, getUserCode fetches the code once
        // and saves it through UserInfoManager.
        if (UserInfoManager.getLoginState(getContext()) && TextUtil.isEmpty(UserInfoManager.getUserCode(getContext()))) {
            getUserCode();
        }
        //查询登录状态
        if (UserInfoManager.getLoginState(getContext())) {
            initScore();
        } else {
            tv_score.setText("--");
        }
        if (!TextUtil.isEmpty(launchFrom)) {
            if (launchFrom.equals("scan")) {
                // The listener treats "确定" as permission granted and opens the scanner. Any other
                // value leads to a dialog that sends the user to this app's settings page.
                PermissionsJudgeUtil.camera(getActivity(), new PermissionsJudgeUtil.onLocationListener() {
                    @Override
                    public void onRefresh(String extInfo) {
                        // Login is checked inside the callback, so a logged-out user goes to
                        // LoginActivity whatever the permission outcome, and tag is cleared on
                        // every path.
                        if (UserInfoManager.getLoginState(getContext())) {
                            if (extInfo.equals("确定")) {
                                startAtyForResult(CaptureActivity.class, SCAN_RESULT);
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setTitle("温馨提示")
                                        .setMessage("为了使用摄像头，进行二维码扫描，我们需要申请您设备的相机权限以便打开或关闭摄像头。")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                PermissionUtils.getInstance(getActivity()).toSelfSetting();
                                            }
                                        })
                                        .setNegativeButton("取消", null);
                                builder.create();
                                builder.setCancelable(false);
                                builder.show();
                            }
                        } else {
                            startAty(LoginActivity.class);
                        }
                        tag = false;
                    }
                });
            } else if (launchFrom.equals("member_card")) {
                // The member code page needs a login. A logged-out user is sent to LoginActivity
                // instead.
                if (UserInfoManager.getLoginState(getContext())) {
                    startAty(CodeShowActivity.class);
                } else {
                    startAty(LoginActivity.class);
                }
            }
        }

    }

    private void setView() {
        // Glide is bound to this fragment, so the icon loads in the grid follow the fragment's
        // lifecycle. The same RequestManager is handed to the adapter.
        glide = Glide.with(this);
        recyclerViewMenu.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mainMenuAdapter = new MainMenuAdapter(R.layout.fragment_main_menu_item, mainMenuBeanList, glide);
        recyclerViewMenu.setAdapter(mainMenuAdapter);
        // A click hands the raw adapter position to startPage(int), which reads mainMenuBeanList
        // at that index. The list and the adapter's items must therefore stay in the same order.
        mainMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startPage(position);
            }
        });

        //不显示加载更多
        Utils.hideSmartFreshFooter(classicsFooter);
        smartRefresh.setEnableLoadMore(false);

        // A pull empties the cached mainNoticeJson entry, reloads module data from the network
        // with needCheck true, refreshes or blanks the points, and broadcasts refreshMainBottom.
        // getActivity() must not be null when the broadcast is sent.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                SPUtils.put(getContext(), "USER_INFO", "mainNoticeJson", "");
                initModuleData("", true, false);
                //查询登录状态
                if (UserInfoManager.getLoginState(getContext())) {
                    initScore();
                } else {
                    tv_score.setText("--");
                }

                Intent intent = new Intent();
                intent.setAction("refreshMainBottom");
                getActivity().sendBroadcast(intent);//发送广播
            }
        });

    }

    /**
     * Opens the grid tile at a position. A null type does nothing. A login flag of 1 needs a
     * logged-in user. An auth flag of 1 needs a member id and a member state of "1" or "2". After
     * these checks, the type chooses between a native page picked by app code, a web page and a
     * WeChat mini program.
     */
    private void startPage(int position) {
        String moduleType = mainMenuBeanList.get(position).getModuleType();
        String moduleLink = mainMenuBeanList.get(position).getModuleLink();
        String moduleName = mainMenuBeanList.get(position).getModuleName();
        String moduleAppCode = mainMenuBeanList.get(position).getModuleAppCode();
        String moduleShowTitleBar = mainMenuBeanList.get(position).getModuleShowTitleBar();
        int translucentBar = mainMenuBeanList.get(position).getTranslucentBar();
        int moduleIsLogin = mainMenuBeanList.get(position).getModuleIsLogin();
        int moduleIsAuth = mainMenuBeanList.get(position).getModuleIsAuth();

        if (moduleType != null) {
            // A logged-out user is sent to LoginActivity, and the tile itself is not opened
            // afterwards, so the user has to tap again after logging in.
            if (moduleIsLogin == 1) {
                //需要登录
                if (!UserInfoManager.getLoginState(getContext())) {
                    //未登录
                    startAty(LoginActivity.class);
                    tag = false;
                    return;
                }
            }
            // With no member id, a toast reports that the user is not a member. A member whose
            // state is neither "1" nor "2" gets a toast for that state and stops; for example
            // state "5" reports removal, and an unlisted state such as "9" gets the unknown-state
            // toast.
            if (moduleIsAuth == 1) {
                //需要是会员
                if (TextUtil.isEmpty(UserInfoManager.getMemberId(getContext()))) {
                    ToastUtils.getInstance().toast(getString(R.string.you_are_not_member));
                    return;
                } else {
                    if (!TextUtil.isEmpty(UserInfoManager.getMemberId(getContext()))) {
                        //说明是会员
                        //会员状态（3-保留；4-转出；5-除名；6-退会）
                        if (!"1".equals(UserInfoManager.getMemberState(getContext())) && !"2".equals(UserInfoManager.getMemberState(getContext()))) {

                            //除了状态1和2以外的状态
                            switch (UserInfoManager.getMemberState(getContext())) {
                                case "3":
                                    //保留
                                    ToastUtils.getInstance().toast("会员处于保留状态");
                                    return;
                                case "4":
                                    //转出
                                    ToastUtils.getInstance().toast("会员处于转出状态");
                                    return;
                                case "5":
                                    //除名
                                    ToastUtils.getInstance().toast("会员处于除名状态");
                                    return;
                                case "6":
                                    //退会
                                    ToastUtils.getInstance().toast("会员处于退会状态");
                                    return;
                                default:
                                    ToastUtils.getInstance().toast("会员处于未知状态");
                                    return;
                            }
                        }
                    }
                }
            }

            // Native modules are picked by app code. Some cases repeat the login check because
            // their tile may carry a login flag of 0.
            if ("primary".equals(moduleType)) {
                String appCode = moduleAppCode;
                Map<String, Object> map = new HashMap<>();
                switch (appCode) {
                    // initBannerData first asks for the current meet and stores its id, then calls
                    // initAgreeData with from set to "", so the non-AI branch of initAgreeData
                    // chooses the page.
                    case "sports":
                        //运动数据上报
                        if (UserInfoManager.getLoginState(getContext())) {
                            initBannerData(moduleName, "");
                        } else {
                            startAty(LoginActivity.class);
                        }
                        break;
                    case "jiuyechuangye":
                        //就业创业
                        if (UserInfoManager.getLoginState(getContext())) {
                            startAty(WorkAppActivity.class);
                        } else {
                            startAty(LoginActivity.class);
                        }
                        break;
                    case "jitixieshang":
                        //集体协商
                        if (UserInfoManager.getLoginState(getContext())) {
                            startAty(CollectiveMainActivity.class);
                        } else {
                            startAty(LoginActivity.class);
                        }
                        break;
                    case "feedback":
                        //意见反馈
                        startAty(FeedBackActivity.class);
                        tag = false;
                        break;
                    case "huiyuanyouhui":
                        startAty(MemberServicesActivity.class);
                        tag = false;
                        break;
                    case "marriage":
                        startAty(MarryMainActivity.class);
                        tag = false;
                        break;
                    case "workerHome":
                        startAty(WorkerEFamilyNewActivity.class);
                        tag = false;
                        break;
                    case "psychological":
                        //心理服务
                        map.put("name", moduleName);
                        startAty(PsyNewActivity.class, map);
                        break;
                    case "legal_service":
                        //法律服务
                        map.put("name", moduleName);
                        startAty(LawNewActivity.class, map);
                        break;
                    case "rightsProtection":
                        //维权服务
                        startAty(WantSafeguardingRightsActivity.class);
                        tag = false;
                        break;
                    // Logged-in users go through getRect, which looks up their district
                    // organisation first. Others see the plain matrix list. mCode carries the code
                    // into getRect's callbacks.
                    case "laborMatrix":
                        mCode = moduleAppCode;
                        if (UserInfoManager.getLoginState(getContext())) {
                            getRect();
                        } else {
                            Map<String, Object> map1 = new HashMap<>();
                            map1.put("moduleAppCode", mCode);
                            startAty(UnionMatrixActivity.class, map1);
                        }
                        tag = false;
                        break;
                    // The enterprise matrix always opens the plain list with this tile's own app
                    // code and makes no district lookup.
                    case "laborMatrixEnterprise": {
                        //矩阵企业
                        Map<String, Object> map2 = new HashMap<>();
                        Map<String, Object> map1 = new HashMap<>();
                        map1.put("moduleAppCode", moduleAppCode);
                        startAty(UnionMatrixActivity.class, map1);
                        tag = false;
                        break;
                    }
                    // Joining needs a bound phone number. Without one, a prompt offers the bind
                    // page, and the null check on normalMessageDialog keeps a quick second tap
                    // from opening another prompt.
                    case "joinLabor":
                        //入会申请
                        if (TextUtil.isEmpty(UserInfoManager.getUserPhone(getContext()))) {
                            if (normalMessageDialog == null) {
                                NormalMessageDialog builder = new NormalMessageDialog(getContext());
                                builder.setTitle(getString(R.string.prompt));
                                builder.setMessage("请先进行绑定手机号");
                                builder.setConfirmButton("立即绑定", R.color.red_f13232, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        normalMessageDialog = null;
                                        startAty(UserBindPhoneActivity.class);
                                        tag = false;
                                    }
                                });
                                builder.setCancelButton(getString(R.string.cancel), R.color.red_f13232, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        normalMessageDialog = null;
                                    }
                                });
                                normalMessageDialog = builder.create(R.style.dialog_message_normal_white);
                                normalMessageDialog.show();
                            }
                        } else {
                            startAty(LaborMixNewActivity.class);
                            tag = false;
                        }
                        break;
                    case "workmate":
                        //劳动者空间
                        startAty(WorkSpaceActivity.class);
                        tag = false;
                        break;
                    // Opens the points shop and passes a score of 0 in its extras.
                    case "mall":
                        //积分商城
                        Map<String, Object> map2 = new HashMap<>();
                        map2.put("score", 0);
                        startAty(ScoreShopActivity.class, map2);
                        tag = false;
                        break;
                    // Clears the red dot on the "more" tile and redraws the grid before opening
                    // the full module list for a result. The dot comes back only when a later load
                    // with needCheck finds a difference.
                    case "more":
                        //全部应用
                        mainMenuBeanList.get(position).setShowDifferentRed(false);
                        mainMenuAdapter.notifyDataSetChanged();
                        startAtyForResult(MainAllModuleActivity.class);
                        tag = false;
                        break;
                    // getStoreData loads the user's redemption stores and then chooses between a
                    // single store page and a store picker.
                    case "shangjiafuwu":
                        getStoreData();
                        break;
                    case "cadre":
                        //领导干部
                        startAty(CadreAdministrationMainActivity.class);
                        tag = false;
                        break;
                    case "eqhd":
                        startAty(ModuleActivityActivity.class);
                        break;
                    case "wodehuodong":
                        startAty(UserAtyActivity.class);
                        break;
                    case "ticket":
                        startAty(UserCardActivity.class);
                        break;
                    // Launches another installed app by package name through Utils.startOtherApp
                    // and passes the user's stored phone as an extra.
                    case "houdaoshangang":
                        //后岛上岗
                        Map<String, Object> map3 = new HashMap<>();
                        map3.put("phone", UserInfoManager.getUserPhone(getContext()));
                        Utils.startOtherApp(getContext(), "com.founder.houdaoshangang", map3);
                        break;
                    case "truck_family":
                        //货车司机
                        if (UserInfoManager.getLoginState(getContext())) {
                            startAty(TruckDriverActivity.class);
                        } else {
                            startAty(LoginActivity.class);
                        }
                        break;
                    // AI sports always uses meet id "1" and skips initBannerData, so initAgreeData
                    // takes its "ai_sports" branch.
                    case "ai_sports":
                        //ai运动
                        if (UserInfoManager.getLoginState(getActivity())) {
                            meetId = "1";
                            initAgreeData(moduleName, "ai_sports");
                        } else {
                            startAty(LoginActivity.class);
                        }
                        break;
                    // getOpenId first fetches an open id for the given client id, then launches
                    // the other app with the phone and that id.
                    case "lnrjzclh":
                        //辽宁日结
                        getOpenId("lubanshuangchuang", "com.lnsoft.zclh");
                        break;
                    // An app code this switch does not know gets an upgrade prompt. The prompt
                    // cannot be cancelled by tapping outside it, and its single button only closes
                    // it.
                    default:
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("温馨提示")
                                .setMessage("请前往应用商店升级APP到最新版！")
                                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.create();
                        builder.setCancelable(false);
                        builder.show();
                        break;
                }
            } else if ("H5".equals(moduleType)) {
                Map<String, Object> map = new HashMap<>();
                map.put("link", moduleLink);
                map.put("titleName", moduleName);
                map.put("hasShare", false);
                map.put("hasCollect", false);
                if ("0".equals(moduleShowTitleBar)) {
                    //不显示
                    map.put("hasTitle", false);
                } else {
                    map.put("hasTitle", true);
                }
                if (translucentBar == 0) {
                    //不显示
                    map.put("hasTranslucentBar", false);
                } else {
                    map.put("hasTranslucentBar", true);
                }
                // The tile named 阵地导航 opens the location-aware web page. The listed app codes ask
                // for location through initLocation before opening the page, and any other H5 tile
                // opens WebLinkActivity directly.
                if ("阵地导航".equals(moduleName)) {
                    startAty(WebLinkLocationActivity.class, map);
                } else if ("mamaxiaowu".equals(moduleAppCode) || "ldzyz".equals(moduleAppCode)
                        || "xinlifuwuzhan".equals(moduleAppCode) || "fuwuzhongxin".equals(moduleAppCode)
                        || "gongrenwenhuagong".equals(moduleAppCode) || "liaoxiuyangyuan".equals(moduleAppCode)
                        || "zhendidaohang".equals(moduleAppCode)) {
                    initLocation(map);
                } else {
                    startAty(WebLinkActivity.class, map);
                }
                tag = false;
            } else if ("WeChat".equals(moduleType)) {
                // moduleLink is used as the mini program's user name and the release build is
                // requested. Without WeChat installed only a toast is shown.
                if (WxUtils.getWxApi().isWXAppInstalled()) {
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = moduleLink; // 填小程序原始id
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//正式版:0，测试版:1，体验版:2
                    WxUtils.getWxApi().sendReq(req);
                } else {
                    ToastUtils.getInstance().toast("请先安装微信");
                }
            }
        }
    }

    private void initLocation(Map<String, Object> map) {
        // Asks for location permission with the reason text passed last. When permission is
        // granted it records the time, starts a one-shot AMap fix and opens the web page without
        // waiting for the fix. When it is refused it opens the same page without location.
        PermissionsJudgeUtil.location(getContext(), new PermissionsJudgeUtil.onLocationListener() {
            @Override
            public void onRefresh(String extInfo) {
                if (extInfo.equals("确定")) {
                    //位置刷新时间戳
                    UserInfoManager.setLatestLocationTime(getContext(), System.currentTimeMillis());
                    try {
                        // The privacy calls come before the client is created. The constructor can
                        // throw; the catch absorbs that, and the web page below still opens.
                        AMapLocationClient.updatePrivacyShow(getContext(), true, true);
                        AMapLocationClient.updatePrivacyAgree(getContext(), true);
                        //初始化定位
                        mLocationClient = new AMapLocationClient(getContext());
                        //设置定位回调监听
                        mLocationClient.setLocationListener(new AMapLocationListener() {
                            @Override
                            public void onLocationChanged(AMapLocation amapLocation) {
                                // After the first callback that carries a location, successful or
                                // not, the client is stopped, destroyed and cleared. Each
                                // initLocation call therefore asks for at most one fix.
                                if (amapLocation != null) {
                                    latitude = String.valueOf(amapLocation.getLatitude());
                                    longitude = String.valueOf(amapLocation.getLongitude());

                                    // A failed fix (0,0) is not stored as the position.
                                    if (amapLocation.getErrorCode() == 0) {
                                        UserInfoManager.setParentLat(getContext(), latitude + "");
                                        UserInfoManager.setParentLon(getContext(), longitude + "");
                                    }
                                    //销毁定位
                                    mLocationClient.stopLocation();
                                    mLocationClient.onDestroy();
                                    mLocationClient = null;
                                }
                            }
                        });
                        //初始化AMapLocationClientOption对象
                        mLocationOption = new AMapLocationClientOption();
                        // The SignIn purpose sets AMap up for a single quick fix. The stop and
                        // start that follow make the new option take effect.
                        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
                        if (null != mLocationClient) {
                            mLocationClient.setLocationOption(mLocationOption);
                            //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
                            mLocationClient.stopLocation();
                            mLocationClient.startLocation();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The web page opens straight after the request is started, so the coordinates
                    // stored by the callback are not ready before the page begins loading.
                    startAty(WebLinkActivity.class, map);
                } else {
                    startAty(WebLinkActivity.class, map);
                }
            }
        }, "申请获取位置权限，用于频道切换、推荐活动、新闻资讯、阵地导航及健步走运动数据统计");
    }

    private void skip(String extInfo) {
        String url = "";
        String laborCode = "";
        // When no organisation has been chosen, a fixed default organisation code is used in the
        // request path.
        if (!TextUtil.isEmpty(UserInfoManager.getCheckLaborCode(getContext()))) {
            laborCode = UserInfoManager.getCheckLaborCode(getContext());
        } else {
            laborCode = "370000000000";
        }
        url = "https://api.union-app.example/api-gateway/asp-api/api/app/v1/qlgh/" + laborCode + "/1/init?sign=";
        OkGoUtils.getInstance().Get(url, null, null, "v1", new OnResultListener() {

            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                MainFragmentBean bean = GsonHelper.getInstance().convert(data, MainFragmentBean.class);
                // Only a parsed response with code P00000 is used. Any other outcome leaves the
                // grid list untouched and opens nothing.
                if (bean != null && "P00000".equals(bean.getCode())) {
                    // The copy is taken before clear(), because clear() empties the same list that
                    // the grid adapter reads.
                    List<MainMenuBean> shownMenu = new ArrayList<>(mainMenuBeanList);
                    mainMenuBeanList.clear();
                    MainFragmentBean.DataBean dataBean = bean.getData();
                    // A P00000 response must carry data, because getData() is used here without a
                    // null check. Each section list may itself be null and is then skipped.
                    List<MainFragmentBean.DataBean.AppModBean> primaryAppList = dataBean.getApp_mod();
                    if (primaryAppList != null) {
                        for (int i = 0; i < primaryAppList.size(); i++) {
                            MainMenuBean mainMenuBean = new MainMenuBean();
                            mainMenuBean.setModuleName(primaryAppList.get(i).getAppName());
                            mainMenuBean.setModuleIcon(primaryAppList.get(i).getLogo());
                            mainMenuBean.setIsTest(primaryAppList.get(i).getIsTest());
                            mainMenuBean.setTranslucentBar(primaryAppList.get(i).getTranslucentBar());

                            // The payload type maps "1" to primary, "2" to H5 and "3" to WeChat.
                            // Any other value leaves the type unset, so startPage treats the entry
                            // as having no type.
                            if (TextUtil.isEqual(primaryAppList.get(i).getType(), "1")) {
                                //原生
                                mainMenuBean.setModuleType("primary");
                            } else if (TextUtil.isEqual(primaryAppList.get(i).getType(), "2")) {
                                //H5
                                mainMenuBean.setModuleType("H5");
                            } else if (TextUtil.isEqual(primaryAppList.get(i).getType(), "3")) {
                                //WeChat
                                mainMenuBean.setModuleType("WeChat");
                            }
                            mainMenuBean.setModuleLink(primaryAppList.get(i).getAppLink());
                            mainMenuBean.setModuleAppCode(primaryAppList.get(i).getAppCode());
                            // Scope maps to the login and auth flags as 0 to 0/0, 1 to 1/1 and 2
                            // to 1/0. For example, scope 2 needs a login but no membership. A
                            // scope outside 0 to 2 sets neither flag.
                            int scope = primaryAppList.get(i).getScope();
                            if (scope == 0) {
                                mainMenuBean.setModuleIsLogin(0);
                                mainMenuBean.setModuleIsAuth(0);
                            } else if (scope == 1) {
                                mainMenuBean.setModuleIsLogin(1);
                                mainMenuBean.setModuleIsAuth(1);
                            } else if (scope == 2) {
                                mainMenuBean.setModuleIsLogin(1);
                                mainMenuBean.setModuleIsAuth(0);
                            }
                            mainMenuBean.setModuleShowTitleBar(String.valueOf(primaryAppList.get(i).getNeedTitle()));
                            mainMenuBean.setModuleColor(primaryAppList.get(i).getNameColor());
                            mainMenuBeanList.add(mainMenuBean);
                        }
                    }
                    // The common section is converted with the same rules and appended after the
                    // app section. Because startPage(String) takes the first match, an app code
                    // that appears in two sections opens its earlier copy.
                    List<MainFragmentBean.DataBean.CommonAppModBean> commonAppList = dataBean.getCommon_app_mod();
                    if (commonAppList != null) {
                        for (int i = 0; i < commonAppList.size(); i++) {
                            MainMenuBean mainMenuBean = new MainMenuBean();
                            mainMenuBean.setModuleName(commonAppList.get(i).getAppName());
                            mainMenuBean.setModuleIcon(commonAppList.get(i).getLogo());
                            mainMenuBean.setIsTest(commonAppList.get(i).getIsTest());
                            mainMenuBean.setTranslucentBar(commonAppList.get(i).getTranslucentBar());

                            if (TextUtil.isEqual(commonAppList.get(i).getType(), "1")) {
                                //原生
                                mainMenuBean.setModuleType("primary");
                            } else if (TextUtil.isEqual(commonAppList.get(i).getType(), "2")) {
                                //H5
                                mainMenuBean.setModuleType("H5");
                            } else if (TextUtil.isEqual(commonAppList.get(i).getType(), "3")) {
                                //WeChat
                                mainMenuBean.setModuleType("WeChat");
                            }

                            mainMenuBean.setModuleLink(commonAppList.get(i).getAppLink());
                            mainMenuBean.setModuleAppCode(commonAppList.get(i).getAppCode());
                            int scope = commonAppList.get(i).getScope();
                            if (scope == 0) {
                                mainMenuBean.setModuleIsLogin(0);
                                mainMenuBean.setModuleIsAuth(0);
                            } else if (scope == 1) {
                                mainMenuBean.setModuleIsLogin(1);
                                mainMenuBean.setModuleIsAuth(1);
                            } else if (scope == 2) {
                                mainMenuBean.setModuleIsLogin(1);
                                mainMenuBean.setModuleIsAuth(0);
                            }
                            mainMenuBean.setModuleShowTitleBar(String.valueOf(commonAppList.get(i).getNeedTitle()));
                            mainMenuBean.setModuleColor(commonAppList.get(i).getNameColor());
                            mainMenuBeanList.add(mainMenuBean);
                        }
                    }
                    // The nearby section is appended next, with the same type and scope mapping.
                    List<MainFragmentBean.DataBean.NearbyModBean> nearbyAppList = dataBean.getNearby_mod();
                    if (nearbyAppList != null) {
                        for (int i = 0; i < nearbyAppList.size(); i++) {
                            MainMenuBean mainMenuBean = new MainMenuBean();
                            mainMenuBean.setModuleName(nearbyAppList.get(i).getAppName());
                            mainMenuBean.setModuleIcon(nearbyAppList.get(i).getLogo());
                            mainMenuBean.setIsTest(nearbyAppList.get(i).getIsTest());
                            mainMenuBean.setTranslucentBar(nearbyAppList.get(i).getTranslucentBar());

                            if (TextUtil.isEqual(nearbyAppList.get(i).getType(), "1")) {
                                //原生
                                mainMenuBean.setModuleType("primary");
                            } else if (TextUtil.isEqual(nearbyAppList.get(i).getType(), "2")) {
                                //H5
                                mainMenuBean.setModuleType("H5");
                            } else if (TextUtil.isEqual(nearbyAppList.get(i).getType(), "3")) {
                                //WeChat
                                mainMenuBean.setModuleType("WeChat");
                            }

                            mainMenuBean.setModuleLink(nearbyAppList.get(i).getAppLink());
                            mainMenuBean.setModuleAppCode(nearbyAppList.get(i).getAppCode());

                            int scope = nearbyAppList.get(i).getScope();
                            if (scope == 0) {
                                mainMenuBean.setModuleIsLogin(0);
                                mainMenuBean.setModuleIsAuth(0);
                            } else if (scope == 1) {
                                mainMenuBean.setModuleIsLogin(1);
                                mainMenuBean.setModuleIsAuth(1);
                            } else if (scope == 2) {
                                mainMenuBean.setModuleIsLogin(1);
                                mainMenuBean.setModuleIsAuth(0);
                            }
                            mainMenuBean.setModuleShowTitleBar(String.valueOf(nearbyAppList.get(i).getNeedTitle()));
                            mainMenuBean.setModuleColor(nearbyAppList.get(i).getNameColor());
                            mainMenuBeanList.add(mainMenuBean);

                        }
                    }
                    // The my section follows, with the same mapping.
                    List<MainFragmentBean.DataBean.MyAppModBean> myAppList = dataBean.getMy_app_mod();
                    if (myAppList != null) {
                        for (int i = 0; i < myAppList.size(); i++) {
                            MainMenuBean mainMenuBean = new MainMenuBean();
                            mainMenuBean.setModuleName(myAppList.get(i).getAppName());
                            mainMenuBean.setModuleIcon(myAppList.get(i).getLogo());
                            mainMenuBean.setIsTest(myAppList.get(i).getIsTest());
                            mainMenuBean.setTranslucentBar(myAppList.get(i).getTranslucentBar());

                            if (TextUtil.isEqual(myAppList.get(i).getType(), "1")) {
                                //原生
                                mainMenuBean.setModuleType("primary");
                            } else if (TextUtil.isEqual(myAppList.get(i).getType(), "2")) {
                                //H5
                                mainMenuBean.setModuleType("H5");
                            } else if (TextUtil.isEqual(myAppList.get(i).getType(), "3")) {
                                //WeChat
                                mainMenuBean.setModuleType("WeChat");
                            }

                            mainMenuBean.setModuleLink(myAppList.get(i).getAppLink());
                            mainMenuBean.setModuleAppCode(myAppList.get(i).getAppCode());

                            int scope = myAppList.get(i).getScope();
                            if (scope == 0) {
                                mainMenuBean.setModuleIsLogin(0);
                                mainMenuBean.setModuleIsAuth(0);
                            } else if (scope == 1) {
                                mainMenuBean.setModuleIsLogin(1);
                                mainMenuBean.setModuleIsAuth(1);
                            } else if (scope == 2) {
                                mainMenuBean.setModuleIsLogin(1);
                                mainMenuBean.setModuleIsAuth(0);
                            }
                            mainMenuBean.setModuleShowTitleBar(String.valueOf(myAppList.get(i).getNeedTitle()));
                            mainMenuBean.setModuleColor(myAppList.get(i).getNameColor());
                            mainMenuBeanList.add(mainMenuBean);

                        }
                    }
                    // The legal section is appended next.
                    List<MainFragmentBean.DataBean.LegalModBean> legalAppList = dataBean.getLegal_mod();
                    if (legalAppList != null) {
                        for (int i = 0; i < legalAppList.size(); i++) {
                            MainMenuBean mainMenuBean = new MainMenuBean();
                            mainMenuBean.setModuleName(legalAppList.get(i).getAppName());
                            mainMenuBean.setModuleIcon(legalAppList.get(i).getLogo());
                            mainMenuBean.setIsTest(legalAppList.get(i).getIsTest());
                            mainMenuBean.setTranslucentBar(legalAppList.get(i).getTranslucentBar());

                            if (TextUtil.isEqual(legalAppList.get(i).getType(), "1")) {
                                //原生
                                mainMenuBean.setModuleType("primary");
                            } else if (TextUtil.isEqual(legalAppList.get(i).getType(), "2")) {
                                //H5
                                mainMenuBean.setModuleType("H5");
                            } else if (TextUtil.isEqual(legalAppList.get(i).getType(), "3")) {
                                //WeChat
                                mainMenuBean.setModuleType("WeChat");
                            }

                            mainMenuBean.setModuleLink(legalAppList.get(i).getAppLink());
                            mainMenuBean.setModuleAppCode(legalAppList.get(i).getAppCode());

                            int scope = legalAppList.get(i).getScope();
                            if (scope == 0) {
                                mainMenuBean.setModuleIsLogin(0);
                                mainMenuBean.setModuleIsAuth(0);
                            } else if (scope == 1) {
                                mainMenuBean.setModuleIsLogin(1);
                                mainMenuBean.setModuleIsAuth(1);
                            } else if (scope == 2) {
                                mainMenuBean.setModuleIsLogin(1);
                                mainMenuBean.setModuleIsAuth(0);
                            }
                            mainMenuBean.setModuleShowTitleBar(String.valueOf(legalAppList.get(i).getNeedTitle()));
                            mainMenuBean.setModuleColor(legalAppList.get(i).getNameColor());
                            mainMenuBeanList.add(mainMenuBean);

                        }
                    }
                    // The staff family section reuses the CommonAppModBean type and is appended
                    // last, so its entries lose to any earlier duplicate codes.
                    List<MainFragmentBean.DataBean.CommonAppModBean> staffAppList = dataBean.getStaff_family_mod();
                    if (staffAppList != null) {
                        for (int i = 0; i < staffAppList.size(); i++) {
                            MainMenuBean mainMenuBean = new MainMenuBean();
                            mainMenuBean.setModuleName(staffAppList.get(i).getAppName());
                            mainMenuBean.setModuleIcon(staffAppList.get(i).getLogo());
                            mainMenuBean.setIsTest(staffAppList.get(i).getIsTest());
                            mainMenuBean.setTranslucentBar(staffAppList.get(i).getTranslucentBar());

                            if (TextUtil.isEqual(staffAppList.get(i).getType(), "1")) {
                                //原生
                                mainMenuBean.setModuleType("primary");
                            } else if (TextUtil.isEqual(staffAppList.get(i).getType(), "2")) {
                                //H5
                                mainMenuBean.setModuleType("H5");
                            } else if (TextUtil.isEqual(staffAppList.get(i).getType(), "3")) {
                                //WeChat
                                mainMenuBean.setModuleType("WeChat");
                            }

                            mainMenuBean.setModuleLink(staffAppList.get(i).getAppLink());
                            mainMenuBean.setModuleAppCode(staffAppList.get(i).getAppCode());

                            int scope = staffAppList.get(i).getScope();
                            if (scope == 0) {
                                mainMenuBean.setModuleIsLogin(0);
                                mainMenuBean.setModuleIsAuth(0);
                            } else if (scope == 1) {
                                mainMenuBean.setModuleIsLogin(1);
                                mainMenuBean.setModuleIsAuth(1);
                            } else if (scope == 2) {
                                mainMenuBean.setModuleIsLogin(1);
                                mainMenuBean.setModuleIsAuth(0);
                            }
                            mainMenuBean.setModuleShowTitleBar(String.valueOf(staffAppList.get(i).getNeedTitle()));
                            mainMenuBean.setModuleColor(staffAppList.get(i).getNameColor());
                            mainMenuBeanList.add(mainMenuBean);

                        }
                    }
                    // The list is swapped for the full catalogue during lookup, then the grid
                    // entries shown before are put back.
                    startPage(extInfo);
                    // Puts the earlier grid entries back. This runs whether or not startPage found
                    // a match.
                    mainMenuBeanList.clear();
                    mainMenuBeanList.addAll(shownMenu);
                }

            }

            // Errors are left to the OnResultListener defaults. The grid list is not changed on
            // these paths, because the swap happens only on success.
            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);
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


    /**
     * Finds the first entry whose app code equals appCode and opens it with the same login and
     * membership checks as startPage(int). Its switch also knows catalogue-only codes such as
     * staff_activty, message_board, the legal information pages, falvwenda and "12351". It has no
     * "more" case, its H5 branch asks for no location, and only its login check sets tag.
     */
    private void startPage(String appCode) {
        int position = -1;
        for (int i = 0; i < mainMenuBeanList.size(); i++) {
            // getModuleAppCode() is called with equals on every entry checked, so each entry up to
            // the match needs a non-null app code.
            if (mainMenuBeanList.get(i).getModuleAppCode().equals(appCode)) {
                position = i;
                break;
            }
        }
        // No match opens nothing and shows no message.
        if (position == -1) {
            return;
        }
        String moduleType = mainMenuBeanList.get(position).getModuleType();
        String moduleLink = mainMenuBeanList.get(position).getModuleLink();
        String moduleName = mainMenuBeanList.get(position).getModuleName();
        String moduleAppCode = mainMenuBeanList.get(position).getModuleAppCode();
        String moduleShowTitleBar = mainMenuBeanList.get(position).getModuleShowTitleBar();
        int translucentBar = mainMenuBeanList.get(position).getTranslucentBar();
        int moduleIsLogin = mainMenuBeanList.get(position).getModuleIsLogin();
        int moduleIsAuth = mainMenuBeanList.get(position).getModuleIsAuth();

        if (moduleType != null) {
            if (moduleIsLogin == 1) {
                //需要登录
                if (!UserInfoManager.getLoginState(getContext())) {
                    //未登录
                    startAty(LoginActivity.class);
                    tag = false;
                    return;
                }
            }
            if (moduleIsAuth == 1) {
                //需要是会员
                if (TextUtil.isEmpty(UserInfoManager.getMemberId(getContext()))) {
                    ToastUtils.getInstance().toast(getString(R.string.you_are_not_member));
                    return;
                } else {
                    if (!TextUtil.isEmpty(UserInfoManager.getMemberId(getContext()))) {
                        //说明是会员
                        //会员状态（3-保留；4-转出；5-除名；6-退会）
                        if (!"1".equals(UserInfoManager.getMemberState(getContext())) && !"2".equals(UserInfoManager.getMemberState(getContext()))) {

                            //除了状态1和2以外的状态
                            switch (UserInfoManager.getMemberState(getContext())) {
                                case "3":
                                    //保留
                                    ToastUtils.getInstance().toast("会员处于保留状态");
                                    return;
                                case "4":
                                    //转出
                                    ToastUtils.getInstance().toast("会员处于转出状态");
                                    return;
                                case "5":
                                    //除名
                                    ToastUtils.getInstance().toast("会员处于除名状态");
                                    return;
                                case "6":
                                    //退会
                                    ToastUtils.getInstance().toast("会员处于退会状态");
                                    return;
                                default:
                                    ToastUtils.getInstance().toast("会员处于未知状态");
                                    return;
                            }
                        }
                    }
                }
            }

            if ("primary".equals(moduleType)) {
                // The parameter is reused to hold the entry's code, which equals it because the
                // match was made on that code.
                appCode = moduleAppCode;
                Map<String, Object> map = new HashMap<>();
                switch (appCode) {
                    // Opens MeActivityActivity with the module name as its title extra.
                    case "staff_activty":
                        map.put("name", moduleName);
                        startAty(MeActivityActivity.class, map);
                        break;
                    case "sports":
                        //运动数据上报
                        if (UserInfoManager.getLoginState(getContext())) {
                            initBannerData(moduleName, "");
                        } else {
                            startAty(LoginActivity.class);
                        }
                        break;
                    // Opens FamilyMessageActivity with the module name as its title extra.
                    case "message_board":
                        map.put("name", moduleName);
                        startAty(FamilyMessageActivity.class, map);
                        break;
                    case "jiuyechuangye":
                        //就业创业
                        if (UserInfoManager.getLoginState(getContext())) {
                            startAty(WorkAppActivity.class);
                        } else {
                            startAty(LoginActivity.class);
                        }
                        break;
                    case "jitixieshang":
                        //集体协商
                        if (UserInfoManager.getLoginState(getContext())) {
                            startAty(CollectiveMainActivity.class);
                        } else {
                            startAty(LoginActivity.class);
                        }
                        break;
                    case "feedback":
                        //意见反馈
                        startAty(FeedBackActivity.class);
                        break;
                    case "huiyuanyouhui":
                        startAty(MemberServicesActivity.class);
                        break;
                    case "marriage":
                        startAty(MarryMainActivity.class);
                        break;
                    case "workerHome":
                        startAty(WorkerEFamilyNewActivity.class);
                        break;
                    case "psychological":
                        //心理服务
                        map.put("name", moduleName);
                        startAty(PsyNewActivity.class, map);
                        break;
                    case "legal_service":
                        //法律服务
                        map.put("name", moduleName);
                        startAty(LawNewActivity.class, map);
                        break;
                    case "rightsProtection":
                        //维权服务
                        startAty(WantSafeguardingRightsActivity.class);
                        break;
                    case "laborMatrix":
                        mCode = moduleAppCode;
                        if (UserInfoManager.getLoginState(getContext())) {
                            getRect();
                        } else {
                            Map<String, Object> map1 = new HashMap<>();
                            map1.put("moduleAppCode", mCode);
                            startAty(UnionMatrixActivity.class, map1);
                        }
                        break;
                    case "laborMatrixEnterprise": {
                        //矩阵企业
                        Map<String, Object> map2 = new HashMap<>();
                        Map<String, Object> map1 = new HashMap<>();
                        map1.put("moduleAppCode", moduleAppCode);
                        startAty(UnionMatrixActivity.class, map1);
                        break;
                    }
                    case "joinLabor":
                        //入会申请
                        if (TextUtil.isEmpty(UserInfoManager.getUserPhone(getContext()))) {
                            if (normalMessageDialog == null) {
                                NormalMessageDialog builder = new NormalMessageDialog(getContext());
                                builder.setTitle(getString(R.string.prompt));
                                builder.setMessage("请先进行绑定手机号");
                                builder.setConfirmButton("立即绑定", R.color.red_f13232, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        normalMessageDialog = null;
                                        startAty(UserBindPhoneActivity.class);
                                    }
                                });
                                builder.setCancelButton(getString(R.string.cancel), R.color.red_f13232, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        normalMessageDialog = null;
                                    }
                                });
                                normalMessageDialog = builder.create(R.style.dialog_message_normal_white);
                                normalMessageDialog.show();
                            }
                        } else {
                            startAty(LaborMixNewActivity.class);
                        }
                        break;
                    case "workmate":
                        //劳动者空间
                        startAty(WorkSpaceActivity.class);
                        break;
                    case "mall":
                        //积分商城
                        Map<String, Object> map2 = new HashMap<>();
                        map2.put("score", 0);
                        startAty(ScoreShopActivity.class, map2);
                        break;
                    case "shangjiafuwu":
                        getStoreData(); //核销
                        break;
                    case "cadre":
                        //领导干部
                        startAty(CadreAdministrationMainActivity.class);
                        break;
                    case "eqhd":
                        startAty(ModuleActivityActivity.class);
                        break;
                    case "wodehuodong":
                        startAty(UserAtyActivity.class);
                        break;
                    case "ticket":
                        startAty(UserCardActivity.class);
                        break;
                    case "houdaoshangang":
                        //后岛上岗
                        Map<String, Object> map3 = new HashMap<>();
                        map3.put("phone", UserInfoManager.getUserPhone(getContext()));
                        Utils.startOtherApp(getContext(), "com.founder.houdaoshangang", map3);
                        break;
                    case "truck_family":
                        //货车司机
                        if (UserInfoManager.getLoginState(getActivity())) {
                            startAty(TruckDriverActivity.class);
                        } else {
                            startAty(LoginActivity.class);
                        }
                        break;
                    case "ai_sports":
                        //ai运动
                        if (UserInfoManager.getLoginState(getActivity())) {
                            meetId = "1";
                            initAgreeData(moduleName, "ai_sports");
                        } else {
                            startAty(LoginActivity.class);
                        }
                        break;
                    case "weiquanzixun":
                        //维权资讯
                        startAty(LawRightsProtectionInfoActivity.class);
                        break;
                    // The three information pages share PsyLawInformationActivity and differ only
                    // in tag and type. weiquanzhinan uses interpretation with hot, zhengcefagui
                    // uses policy with law, and yianshifa uses interpretation with law. Each
                    // passes the module name as its title, with null turned into an empty string.
                    case "weiquanzhinan":
                        //维权指南
                        Map<String, Object> map4 = new HashMap<>();
                        map4.put("tag", "interpretation");
                        map4.put("title", TextUtil.isEmptyConvert(mainMenuBeanList.get(position).getModuleName()));
                        map4.put("type", "hot");
                        startAty(PsyLawInformationActivity.class, map4);
                        break;

                    case "zhengcefagui":
                        //政策法规
                        Map<String, Object> map5 = new HashMap<>();
                        map5.put("tag", "policy");
                        map5.put("title", TextUtil.isEmptyConvert(mainMenuBeanList.get(position).getModuleName()));
                        map5.put("type", "law");
                        startAty(PsyLawInformationActivity.class, map5);
                        break;
                    case "yianshifa":
                        //以案释法
                        Map<String, Object> map6 = new HashMap<>();
                        map6.put("tag", "interpretation");
                        map6.put("title", TextUtil.isEmptyConvert(mainMenuBeanList.get(position).getModuleName()));
                        map6.put("type", "law");
                        startAty(PsyLawInformationActivity.class, map6);
                        break;
                    // The question list needs a login and is always opened with the code
                    // falvwenda.
                    case "falvwenda":
                        //法律问答
                        if (UserInfoManager.getLoginState(getContext())) {
                            Map<String, Object> map7 = new HashMap<>();
                            map7.put("code", "falvwenda");
                            startAty(MessageQuestionListActivity.class, map7);
                        } else {
                            startAty(LoginActivity.class);
                        }
                        break;
                    // The app code "12351" opens WorkerSafeActivity and passes no extras.
                    case "12351":
                        startAty(WorkerSafeActivity.class);
                        break;
                    case "lnrjzclh":
                        //辽宁日结
                        getOpenId("lubanshuangchuang", "com.lnsoft.zclh");
                        break;
                    default:
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("温馨提示")
                                .setMessage("请前往应用商店升级APP到最新版！")
                                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.create();
                        builder.setCancelable(false);
                        builder.show();
                        break;
                }
            } else if ("H5".equals(moduleType)) {
                Map<String, Object> map = new HashMap<>();
                map.put("link", moduleLink);
                map.put("titleName", moduleName);
                map.put("hasShare", false);
                map.put("hasCollect", false);
                if ("0".equals(moduleShowTitleBar)) {
                    //不显示
                    map.put("hasTitle", false);
                } else {
                    map.put("hasTitle", true);
                }
                if (translucentBar == 0) {
                    //不显示
                    map.put("hasTranslucentBar", false);
                } else {
                    map.put("hasTranslucentBar", true);
                }
                // Only the tile named 阵地导航 gets the location page here. The other location codes
                // from startPage(int) open plain WebLinkActivity without asking for location.
                if ("阵地导航".equals(moduleName)) {
                    startAty(WebLinkLocationActivity.class, map);
                } else {
                    startAty(WebLinkActivity.class, map);
                }
            } else if ("WeChat".equals(moduleType)) {
                if (WxUtils.getWxApi().isWXAppInstalled()) {
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = moduleLink; // 填小程序原始id
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//正式版:0，测试版:1，体验版:2
                    WxUtils.getWxApi().sendReq(req);
                } else {
                    ToastUtils.getInstance().toast("请先安装微信");
                }
            }
        }
    }

    /**
     * Requests the current valid meet summary with the user's token. On success it stores the
     * returned meetId and chains into initAgreeData with the same name and from. A failed code
     * shows the server message. The query map is empty.
     */
    private void initBannerData(String name, String from) {
        HttpHeaders header = new HttpHeaders();
        header.put("Authorization", UserInfoManager.getUserToken(getContext()));
        header.put("Content-Type", "application/json");
        header.put("uuid", Utils.getUUID());

        HashMap<String, Object> param = new HashMap<>();
        OkGoUtils.getInstance().UserGet("https://api.union-app.example/api-gateway/labor-sports/api/meet/validMeetSummary", header, param,
                "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        // A parse or navigation exception is caught and nothing is shown, so a
                        // malformed response ends with no feedback.
                        try {
                            SportBannerBean activityModel = GsonUtils.json2Bean(data, SportBannerBean.class);
                            if (activityModel != null) {
                                if (StatusCodeUtils.isSuccess((activityModel.getCode())) && activityModel.getData() != null) {
                                    SportBannerBean.DataDTO data1 = activityModel.getData();
                                    meetId = data1.getMeetId();
                                    initAgreeData(name, from);
                                } else {
                                    ToastUtils.getInstance().toast(activityModel.getMsg());
                                }
                            }
                        } catch (Exception e) {

                        }

                    }


                    @Override
                    public void onError(String errorMessage) {
                        super.onError(errorMessage);
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                    }

                    // After the listener's default token handling, the same request is sent again
                    // with an empty name and from. The detail page opened later then gets an empty
                    // name.
                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        initBannerData("", "");
                    }

                });
    }

    /**
     * Loads the details of meetId and routes on them. With from "ai_sports", isJoin 0 opens the
     * agreement page and 1 opens the sports main page. Otherwise, state 2 opens the join page,
     * state 1 uses isJoin (0 for agreement, 1 for join), and any other state opens the agreement
     * page.
     */
    private void initAgreeData(String name, String from) {
        HttpHeaders header = new HttpHeaders();
        header.put("Authorization", UserInfoManager.getUserToken(getContext()));
        header.put("Content-Type", "application/json");
        header.put("uuid", Utils.getUUID());

        Map<String, Object> param = new HashMap<>();
        param.put("meetId", meetId);

        OkGoUtils.getInstance().UserGet("https://api.union-app.example/api-gateway/labor-sports/api/meet/detail", header, param,
                "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                        // A new dialog replaces the shared one each time the request starts, so
                        // the dismiss calls in this listener act on the dialog shown here.
                        dialog = new ProgressDialog(getContext());
                        dialog.show(getContext(), null, true, null);
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }

                        if ("ai_sports".equals(from)) {
                            SportDetailBean sportDetailBean = GsonUtils.json2Bean(data, SportDetailBean.class);
                            if (sportDetailBean != null) {
                                if (StatusCodeUtils.isSuccess((sportDetailBean.getCode())) && sportDetailBean.getData() != null) {
                                    Map<String, Object> map = new HashMap<>();
                                    SportDetailBean.DataBean item = sportDetailBean.getData();
                                    // The AI branch always sends meet id "1" and from "1". The
                                    // other branch sends the current meetId, the meet state and
                                    // from "2".
                                    map.put("meetId", "1");
                                    map.put("isJoin", item.getIsJoin());
                                    map.put("agreement", item.getAgreement());
                                    map.put("name", name);
                                    map.put("from", "1");


                                    // An isJoin value other than 0 or 1 opens nothing.
                                    switch (item.getIsJoin()) {
                                        case 0:
                                            //未加入
                                            startAty(SportAgreeActivity.class, map);
                                            break;
                                        case 1:
                                            //已加入
                                            startAty(SportMainV2Activity.class, map);
                                            break;
                                    }

                                } else {
                                    ToastUtils.getInstance().toast(sportDetailBean.getMsg());
                                }
                            }
                        } else {
                            SportDetailBean sportDetailBean = GsonUtils.json2Bean(data, SportDetailBean.class);
                            if (sportDetailBean != null) {
                                if (StatusCodeUtils.isSuccess((sportDetailBean.getCode())) && sportDetailBean.getData() != null) {
                                    Map<String, Object> map = new HashMap<>();
                                    SportDetailBean.DataBean item = sportDetailBean.getData();
                                    map.put("meetId", meetId);
                                    map.put("state", item.getState());
                                    map.put("isJoin", item.getIsJoin());
                                    map.put("agreement", item.getAgreement());
                                    map.put("from", "2");
                                    map.put("name", name);
                                    // For example, state 1 with isJoin 0 opens SportAgreeActivity,
                                    // and state 3 also opens SportAgreeActivity, whatever isJoin
                                    // is.
                                    if (item.getState() == 2) {
                                        startAty(SportJoinV2Activity.class, map);
                                    } else if (item.getState() == 1) {
                                        //进行中
                                        switch (item.getIsJoin()) {
                                            case 0:
                                                //未加入
                                                startAty(SportAgreeActivity.class, map);
                                                break;
                                            case 1:
                                                //已加入
                                                startAty(SportJoinV2Activity.class, map);
                                                break;
                                        }
                                    } else {
                                        startAty(SportAgreeActivity.class, map);
                                    }

                                } else {
                                    ToastUtils.getInstance().toast(sportDetailBean.getMsg());
                                }
                            }
                        }

                    }


                    @Override
                    public void onError(String errorMessage) {
                        super.onError(errorMessage);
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
                        // After the listener's default token handling and the dialog dismissal,
                        // the same request is sent again with the same name and from.
                        initAgreeData(name, from);
                    }

                });
    }

    /**
     * Asks the account service for an open id tied to clientId. On P00000 it launches packName
     * with the user's phone and that id, using an empty string when the data is null. Any other
     * code does nothing visible here.
     */
    private void getOpenId(String clientId, String packName) {
        HttpHeaders header = new HttpHeaders();
        header.put("Authorization", UserInfoManager.getUserToken(getContext()));
        header.put("uuid", Utils.getUUID());

        OkGoUtils.getInstance().UserGet("https://api.union-app.example/uac/api/third_party/v1/open_id?clientId=" + clientId, header, null,
                "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        NormalBean bean = GsonHelper.getInstance().convert(data, NormalBean.class);
                        if (bean != null && "P00000".equals(bean.getCode())) {
                            String str = TextUtil.isEmptyConvert(bean.getData());
                            Map<String, Object> map = new HashMap<>();
                            map.put("phone", UserInfoManager.getUserPhone(getContext()));
                            map.put("openId", str);
                            Utils.startOtherApp(getContext(), packName, map);
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        super.onError(errorMessage);
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        // A token error sends the same request again with the same arguments.
                        getOpenId(clientId, packName);
                    }
                });
    }

    /**
     * Loads the stores where the user may redeem tickets. One store opens WriteOffMainActivity
     * with its id and name, and several stores open the picker with the whole list. An empty list
     * or a failed code shows the server message for P10001 and a revoked-permission notice
     * otherwise.
     */
    private void getStoreData() {
        OkGoUtils.getInstance().Get("https://api.union-app.example/api-gateway/store-api/api/ticket/use/user/store/list", null, null,
                "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                        // Shows the dialog created in initView or replaced later, so the dialog
                        // must not be null when a store request starts.
                        dialog.show(getContext(), null, true, null);
                    }

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        hidePageLayout();
                        WriteOffCheckStoreBean bean = GsonHelper.getInstance().convert(data, WriteOffCheckStoreBean.class);
                        //根据判断
                        if (bean != null && "P00000".equals(bean.getCode())) {
                            if (bean.getData() != null && !bean.getData().isEmpty()) {
                                if (dialog != null) {
                                    dialog.dialogDismiss();
                                }
                                List<WriteOffCheckStoreBean.DataBean> dataBean = bean.getData();
                                if (dataBean.size() == 1) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("id", dataBean.get(0).getId());
                                    map.put("name", dataBean.get(0).getName());
                                    startAty(WriteOffMainActivity.class, map);
                                } else {
                                    Intent intent = new Intent(getContext(), WriteOffCheckStoreActivity.class);
                                    // The list goes into the intent as a Serializable, which
                                    // requires the list and every item in it to be serializable.
                                    intent.putExtra("data", (Serializable) dataBean);
                                    startActivity(intent);
                                }
                            } else {
                                if (bean != null && "P10001".equals(bean.getCode())) {
                                    if (dialog != null) {
                                        dialog.dialogDismiss();
                                    }
                                    ToastUtils.getInstance().toast(bean.getMsg());
                                } else {
                                    if (dialog != null) {
                                        dialog.dialogDismiss();
                                    }
                                    ToastUtils.getInstance().toast("您的商家服务权限已被撤销");
                                }
                            }
                        } else {
                            if (bean != null && "P10001".equals(bean.getCode())) {
                                if (dialog != null) {
                                    dialog.dialogDismiss();
                                }
                                ToastUtils.getInstance().toast(bean.getMsg());
                            } else {
                                if (dialog != null) {
                                    dialog.dialogDismiss();
                                }
                                ToastUtils.getInstance().toast("您的商家服务权限已被撤销");
                            }
                        }
                        // tag is cleared once the response has been handled, whichever branch was
                        // taken.
                        tag = false;
                    }

                    @Override
                    public void onError(String errorMessage) {
                        super.onError(errorMessage);
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        ToastUtils.getInstance().toast("店铺获取失败");
                        tag = false;
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        ToastUtils.getInstance().toast(getString(R.string.net_error));
                        tag = false;
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        // A token error starts the whole store request again, so onLoading shows
                        // the dialog once more.
                        getStoreData();
                    }

                });
    }

    /**
     * Reads three section switches stored as strings under MODULE. A missing key defaults to
     * "false", and any value other than exactly "true" hides its section.
     */
    private void initModuleShowAndHint() {
        String hasBanner = (String) SPUtils.get(getContext(), "MODULE", "MODULE_BANNER", "false");
        String hasMainMenu = (String) SPUtils.get(getContext(), "MODULE", "MODULE_MAIN_MENU", "false");
        String hasNews = (String) SPUtils.get(getContext(), "MODULE", "MODULE_NEWS", "false");

        if ("true".equals(hasBanner)) {
            banner.setVisibility(View.VISIBLE);
        } else {
            banner.setVisibility(View.GONE);
        }
        if ("true".equals(hasMainMenu)) {
            rl_menu.setVisibility(View.VISIBLE);
        } else {
            rl_menu.setVisibility(View.GONE);
        }
        if ("true".equals(hasNews)) {
            tab_layout.setVisibility(View.VISIBLE);
            rl_viewPager.setVisibility(View.VISIBLE);
        } else {
            tab_layout.setVisibility(View.GONE);
            rl_viewPager.setVisibility(View.GONE);

        }
    }

    /**
     * Entry point for module data. An empty string fetches from the server; anything else is
     * parsed as a cached payload and shown with no network call. needCheck asks getModuleData to
     * compare app codes with the cache, and justChangeNews limits the update to the news pager.
     * For example, onResume within ten minutes passes the cache with justChangeNews true.
     */
    private void initModuleData(String data, boolean needCheck, boolean justChangeNews) {
        if (TextUtil.isEmpty(data)) {
            getModuleData(needCheck, justChangeNews);
        } else {
            MainFragmentBean bean = GsonHelper.getInstance().convert(data, MainFragmentBean.class);
            // A cached payload that fails to parse or is not P00000 changes nothing on screen, but
            // the refresh spinner is still stopped.
            if (bean != null && "P00000".equals(bean.getCode())) {
                showModuleData(bean, false, justChangeNews);
            }
            smartRefresh.finishRefresh();
        }
    }

    /**
     * Fetches the module payload. On P00000 it may compare app codes with the cache, caches the
     * new payload when it carries a sign, and shows it. On S10021 it shows the cached payload
     * instead. The error callbacks dismiss the host activity's dialog and stop the spinner.
     */
    private void getModuleData(boolean needCheck, boolean justChangeNews) {
        OperateUtils.getInstance().getModuleData(new OnResultListener() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                MainFragmentBean bean = GsonHelper.getInstance().convert(data, MainFragmentBean.class);
                if (bean != null) {
                    if ("P00000".equals(bean.getCode())) {
                        boolean showDifferentRed = false;
                        //检测变化
                        if (needCheck) {
                            //获取当前的数据的appCode
                            List<String> currentCodeList = new ArrayList<>();
                            List<MainFragmentBean.DataBean.CommonAppModBean> commonAppModBeanList = bean.getData().getCommon_app_mod();
                            List<MainFragmentBean.DataBean.NearbyModBean> nearbyModBeanList = bean.getData().getNearby_mod();
                            if (commonAppModBeanList != null && !commonAppModBeanList.isEmpty()) {
                                for (int i = 0; i < commonAppModBeanList.size(); i++) {
                                    currentCodeList.add(commonAppModBeanList.get(i).getAppCode());
                                }
                            }
                            if (nearbyModBeanList != null && !nearbyModBeanList.isEmpty()) {
                                for (int i = 0; i < nearbyModBeanList.size(); i++) {
                                    currentCodeList.add(nearbyModBeanList.get(i).getAppCode());
                                }
                            }

                            //获取历史的数据的appCode
                            List<String> historyCodeList = new ArrayList<>();
                            String history = (String) SPUtils.get(getContext(), "APP_HISTORY", "APP_HISTORY_MODULE_DATA", "");
                            MainFragmentBean historyBean = GsonHelper.getInstance().convert(history, MainFragmentBean.class);
                            // With no cached payload the parse gives null and the comparison is
                            // skipped.
                            if (historyBean != null && "P00000".equals(historyBean.getCode())) {
                                MainFragmentBean.DataBean dataBean = historyBean.getData();
                                List<MainFragmentBean.DataBean.CommonAppModBean> commonAppModBeanList1 = dataBean.getCommon_app_mod();
                                List<MainFragmentBean.DataBean.MyAppModBean> myAppModBeanList1 = dataBean.getMy_app_mod();
                                List<MainFragmentBean.DataBean.NearbyModBean> nearbyModBeanList1 = dataBean.getNearby_mod();
                                if (commonAppModBeanList1 != null && !commonAppModBeanList1.isEmpty()) {
                                    for (int i = 0; i < commonAppModBeanList1.size(); i++) {
                                        historyCodeList.add(commonAppModBeanList1.get(i).getAppCode());
                                    }
                                }
                                if (myAppModBeanList1 != null && !myAppModBeanList1.isEmpty()) {
                                    for (int i = 0; i < myAppModBeanList1.size(); i++) {
                                        historyCodeList.add(myAppModBeanList1.get(i).getAppCode());
                                    }
                                }
                                if (nearbyModBeanList1 != null && !nearbyModBeanList1.isEmpty()) {
                                    for (int i = 0; i < nearbyModBeanList1.size(); i++) {
                                        historyCodeList.add(nearbyModBeanList1.get(i).getAppCode());
                                    }
                                }

                                // Utils.getDifferent is called in both directions, and a true
                                // result either way turns the red dot on. initMenu then passes
                                // that flag only to the "more" tile.
                                boolean hasAdd = Utils.getDifferent(currentCodeList, historyCodeList);
                                boolean hasReduce = Utils.getDifferent(historyCodeList, currentCodeList);

                                if (hasAdd || hasReduce) {
                                    showDifferentRed = true;
                                }
                            }
                        }

                        String sign = bean.getSign();
                        // The payload is cached only when its sign is non-empty, and the sign is
                        // stored separately under APP_SIGN. Without a sign the older cached
                        // payload stays, and the next comparison still uses it.
                        if (!TextUtil.isEmpty(sign)) {
                            SPUtils.put(getContext(), "APP_SIGN", "APP_SIGN_MODULE_DATA", sign);
                            //存一份
                            SPUtils.put(getContext(), "APP_HISTORY", "APP_HISTORY_MODULE_DATA", data);
                        }
                        showModuleData(bean, showDifferentRed, justChangeNews);
                    } else if ("S10021".equals(bean.getCode())) {
                        // For S10021 the cached payload is parsed without a code check and shown
                        // without a red dot, as long as it parses at all.
                        String history = (String) SPUtils.get(getContext(), "APP_HISTORY", "APP_HISTORY_MODULE_DATA", "");
                        MainFragmentBean mainFragmentBean = GsonHelper.getInstance().convert(history, MainFragmentBean.class);
                        if (mainFragmentBean != null) {
                            showModuleData(mainFragmentBean, false, justChangeNews);
                        }
                    }
                }
                smartRefresh.finishRefresh();
            }

            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);
                if (getActivity() != null) {
                    // Casts the host to MainActivity, so this fragment must be attached to
                    // MainActivity. The host's own dialog is dismissed when present.
                    MainActivity mainActivity = (MainActivity) getActivity();
                    if (mainActivity.dialog != null) {
                        mainActivity.dialog.dialogDismiss();
                    }
                }
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                super.onErrorNet();
                if (getActivity() != null) {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    if (mainActivity.dialog != null) {
                        mainActivity.dialog.dialogDismiss();
                    }
                }
                smartRefresh.finishRefresh();
            }
        });
    }

    /**
     * Spreads a payload over the screen. Unless justChangeNews is set, the banner and the grid are
     * rebuilt. The news pager is rebuilt or hidden every time. The payload's ur list must be
     * non-null, because it is saved, iterated and searched without a check.
     */
    private void showModuleData(MainFragmentBean mainFragmentBean, boolean showDifferentRed, boolean justChangeNews) {
        MainFragmentBean.DataBean dataBean = mainFragmentBean.getData();

        if (!justChangeNews) {
            List<MainFragmentBean.DataBean.BannerModBean> bannerModBeanList = dataBean.getBanner_mod();
            initBanner(bannerModBeanList);
            if (bannerModBeanList != null && !bannerModBeanList.isEmpty()) {
                banner_place_holder.setVisibility(View.GONE);
                banner.setVisibility(View.VISIBLE);
                initBanner(bannerModBeanList);
            } else {
                banner_place_holder.setVisibility(View.VISIBLE);
                banner.setVisibility(View.GONE);
            }
            initMenu(dataBean.getApp_mod(), showDifferentRed);
        }

        // Channels present mean the placeholder is hidden and the pager rebuilt. An empty or null
        // list shows the placeholder and leaves the old fragments in mFragmentListNews.
        List<MainFragmentBean.DataBean.NewsModBean> newsListBeanList = dataBean.getNews_mod();
        if (newsListBeanList != null && !newsListBeanList.isEmpty()) {
            list_place_holder.setVisibility(View.GONE);
            viewPager_news.setVisibility(View.VISIBLE);
            initFragment(newsListBeanList);
        } else {
            list_place_holder.setVisibility(View.VISIBLE);
            viewPager_news.setVisibility(View.GONE);
        }
        // The ur list is handed to LogicUtils, and LogicUtils.checkIsClerk below reads the whole
        // data object to update the login-related state.
        LogicUtils.getInstance().saveUR(dataBean.getUr());
        for (int i = 0; i < dataBean.getUr().size(); i++) {
            Log.e("admin", "dasdasd: ===" + dataBean.getUr().get(i));
        }

        //刷新登录状态信息
        LogicUtils.getInstance().checkIsClerk(dataBean);

        // The culture flag is true only when ur contains the exact string WHGGLY, and it is
        // rewritten on every payload shown.
        if (dataBean.getUr().contains("WHGGLY")) {
            UserInfoManager.setHasCulture(getContext(), true);
        } else {
            UserInfoManager.setHasCulture(getContext(), false);
        }

    }

    /**
     * Loads the user's points through LogicUtils. A P00000 response with non-null data stores it
     * in score. Empty data is still stored but shown as "--", and every other outcome shows "--"
     * and leaves score unchanged.
     */
    private void initScore() {
        LogicUtils.getInstance().getScoreV2(new OnResultListener() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                MyScoreBean bean = GsonHelper.getInstance().convert(data, MyScoreBean.class);
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) {
                    score = bean.getData();
                    if (TextUtil.isEmpty(score)) {
                        tv_score.setText("--");
                    } else {
                        tv_score.setText(score);
                    }
                } else {
                    tv_score.setText("--");
                }
            }

            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);
                tv_score.setText("--");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                tv_score.setText("--");
            }
        });
    }

    /**
     * Builds the carousel from the banners this user may see. Scope 0 is shown to everyone, scope
     * 1 only when a member id is stored, scope 2 only when logged in, and any other scope is
     * dropped. A poster string containing ';' uses only the part before the first ';', so
     * "a.png;b.png" gives "a.png".
     */
    private void initBanner(final List<MainFragmentBean.DataBean.BannerModBean> data) {
        List<String> bannerImages = new ArrayList<>();
        final List<Integer> shownAt = new ArrayList<>();
        if (data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getScope() == 0) {
                    if (TextUtil.isEmptyConvert(data.get(i).getPosterApp()).contains(";")) {
                        bannerImages.add(data.get(i).getPosterApp().split(";")[0]);
                    } else {
                        bannerImages.add(data.get(i).getPosterApp());
                    }
                } else if (data.get(i).getScope() == 1) {
                    if (!TextUtil.isEmpty(UserInfoManager.getMemberId(getContext()))) {
                        if (TextUtil.isEmptyConvert(data.get(i).getPosterApp()).contains(";")) {
                            bannerImages.add(data.get(i).getPosterApp().split(";")[0]);
                        } else {
                            bannerImages.add(data.get(i).getPosterApp());
                        }
                    }
                } else if (data.get(i).getScope() == 2) {
                    if (UserInfoManager.getLoginState(getContext())) {
                        if (TextUtil.isEmptyConvert(data.get(i).getPosterApp()).contains(";")) {
                            bannerImages.add(data.get(i).getPosterApp().split(";")[0]);
                        } else {
                            bannerImages.add(data.get(i).getPosterApp());
                        }
                    }
                }
                // Records the data index of each image just added. For a logged-in non-member with
                // scopes [1, 0, 2], images come from items 1 and 2 and shownAt becomes [1, 2], so
                // a click on image 0 opens data item 1.
                if (bannerImages.size() > shownAt.size()) shownAt.add(i);
            }
            if (!bannerImages.isEmpty()) {
                banner_place_holder.setVisibility(View.GONE);
                banner.setVisibility(View.VISIBLE);
                banner.setBannerStyle(1);
                banner.setImageLoader(new GlideImageLoader());
                banner.setImages(bannerImages);

                banner.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // The corner radius of 16 is in pixels, because Outline.setRoundRect takes
                        // pixel values, and clipToOutline applies it to the images.
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 16);
                    }
                });
                banner.setClipToOutline(true);
                banner.setBannerAnimation(Transformer.Default);
                banner.isAutoPlay(true);
                // Each slide stays for 3000 milliseconds while auto-play runs.
                banner.setDelayTime(3000);
                banner.setIndicatorGravity(6);
                banner.start();

                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The click position indexes the filtered images; shownAt maps it back to
                        // the banner's place in the data list.
                        position = shownAt.get(position);
                        String link = data.get(position).getAppLink();
                        if (TextUtil.isEmpty(link)) {
                            return;
                        }
                        if (link.contains("#/newsDetail")) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("link", data.get(position).getAppLink());
                            map.put("titleName", getString(R.string.information_details));
                            map.put("hasShare", true);
                            map.put("hasCollect", false);
                            map.put("itemTitle", data.get(position).getAppName());
                            if (!TextUtil.isEmpty(data.get(position).getPosterApp())) {
                                map.put("sharePicUrl", data.get(position).getPosterApp());
                            }
                            map.put("type", "information");
                            startAty(WebLinkActivity.class, map);
                            tag = false;
                        } else if (link.contains("#/vote") || link.contains("#/voteDetail") || link.contains("#/survey")
                                || link.contains("#/draw") || link.contains("#/tickets") || link.contains("#/join")
                                || link.contains("#/cake")) {
                            startWebActivity(data, position);
                        } else if (link.contains("showDetail") && link.contains("type=winning")) {
                            startWebActivity(data, position);
                        } else if (link.contains("qlghapp://")) {
                            if (link.contains("qlghapp://ai_sports")) {
                                //特殊处理
                                String[] split = link.split("\\?");
                                if (split.length > 1) {//包含ID
                                    String[] split1 = split[1].split("=");
                                    meetId = split1[1];
                                    initAgreeData(data.get(position).getAppName(), "");
                                } else {//ID等于1
                                    meetId = "1";
                                    initAgreeData("AI运动", "ai_sports");
                                }
                            } else {
                                String str = link.substring(link.indexOf("//") + 2);
                                skip(str);
                            }
                        } else {
                            Map<String, Object> map = new HashMap<>();
                            map.put("link", data.get(position).getAppLink());
                            map.put("titleName", getString(R.string.details));
                            map.put("hasShare", true);
                            map.put("hasCollect", false);
                            map.put("itemTitle", data.get(position).getAppName());
                            if (!TextUtil.isEmpty(data.get(position).getPosterApp())) {
                                map.put("sharePicUrl", data.get(position).getPosterApp());
                            }
                            startAty(WebLinkActivity.class, map);
                            tag = false;
                        }

                    }
                });
            } else {
                banner_place_holder.setVisibility(View.VISIBLE);
                banner.setVisibility(View.GONE);
            }
        } else {
            banner_place_holder.setVisibility(View.VISIBLE);
            banner.setVisibility(View.GONE);
        }
    }

    private void startWebActivity(List<MainFragmentBean.DataBean.BannerModBean> data, int position) {
        // Opens a banner link as an activity detail page of type activity, with sharing on and the
        // banner name as the item title. The poster string is added as the share image only when
        // it is non-empty.
        Map<String, Object> map = new HashMap<>();
        map.put("link", data.get(position).getAppLink());
        map.put("titleName", getString(R.string.activity_details));
        map.put("hasShare", true);
        map.put("hasCollect", false);
        map.put("type", "activity");
        map.put("itemTitle", data.get(position).getAppName());
        if (!TextUtil.isEmpty(data.get(position).getPosterApp())) {
            map.put("sharePicUrl", data.get(position).getPosterApp());
        }
        startAty(WebLinkActivity.class, map);
        tag = false;
    }

    private void initFragment(List<MainFragmentBean.DataBean.NewsModBean> bean) {
        // Recreates one MainNewsFragment per news channel, passing its app code as type, its index
        // as position and isShare true. It then sets a new adapter, links the tabs and selects the
        // first channel. Both lists are cleared first, so old fragments never mix with new ones.
        mFragmentListNews.clear();
        mTitleListNews.clear();

        if (bean != null) {
            for (int i = 0; i < bean.size(); i++) {
                MainNewsFragment pagerFragment = new MainNewsFragment();
                Bundle args = new Bundle();
                args.putString("type", bean.get(i).getAppCode());
                args.putInt("position", i);
                args.putBoolean("isShare", true);
                pagerFragment.setArguments(args);
                mFragmentListNews.add(pagerFragment);
                mTitleListNews.add(bean.get(i).getAppName());
            }
        }
        if (!mFragmentListNews.isEmpty()) {
            viewPager_news.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), mFragmentListNews, mTitleListNews));

            tab_layout.setViewPager(viewPager_news);
            // getTitleView(0) relies on at least one tab existing, which the isEmpty check above
            // ensures.
            tab_layout.getTitleView(0).getPaint().setFakeBoldText(true);
            tab_layout.getTitleView(0).setTextSize(17);

            // Each pass sets every title dark at size 15 and then sets the first title red at 17.
            // After the loop only tab 0 is red, and later selections change the size but not the
            // colour.
            for (int i = 0; i < tab_layout.getTabCount(); i++) {
                tab_layout.getTitleView(i).setTextColor(getResources().getColor(R.color.black_141414));
                tab_layout.getTitleView(i).setTextSize(15);

                tab_layout.getTitleView(0).setTextColor(getResources().getColor(R.color.red_f13232));
                tab_layout.getTitleView(0).setTextSize(17);
            }

            tab_layout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    for (int i = 0; i < tab_layout.getTabCount(); i++) {
                        tab_layout.getTitleView(i).setTextSize(15);
                    }
                    tab_layout.getTitleView(position).setTextSize(17);
                    tab_layout.setCurrentTab(position);
                    viewPager_news.setCurrentItem(position);
                    currentNewsFragmentPosition = position;
                }

                @Override
                public void onTabReselect(int position) {
                    for (int i = 0; i < tab_layout.getTabCount(); i++) {
                        tab_layout.getTitleView(i).setTextSize(15);
                    }
                    tab_layout.getTitleView(position).setTextSize(17);
                    viewPager_news.setCurrentItem(position);
                    tab_layout.setCurrentTab(position);
                    currentNewsFragmentPosition = position;
                }
            });

            viewPager_news.setCurrentItem(0);
            tab_layout.setCurrentTab(0);
            currentNewsFragmentPosition = 0;

            // Page swipes keep the title sizes and currentNewsFragmentPosition in step with the
            // visible page. onResume relies on that position to pick the fragment it checks.
            viewPager_news.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    for (int i = 0; i < tab_layout.getTabCount(); i++) {
                        tab_layout.getTitleView(i).setTextSize(15);
                    }
                    tab_layout.getTitleView(position).setTextSize(17);
                    currentNewsFragmentPosition = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Rebuilds mainMenuBeanList from the payload's app section and redraws the grid. A null list
     * leaves the grid as it was, and an empty list clears it. Only the tile whose code is "more"
     * can carry the red dot; every other tile has it set to false.
     */
    private void initMenu(List<MainFragmentBean.DataBean.AppModBean> beanList, boolean showDifferentRed) {
        if (beanList != null) {
            mainMenuBeanList.clear();
            for (int i = 0; i < beanList.size(); i++) {
                MainMenuBean mainMenuBean = new MainMenuBean();
                mainMenuBean.setModuleName(beanList.get(i).getAppName());
                mainMenuBean.setModuleIcon(beanList.get(i).getLogo());
                mainMenuBean.setIsTest(beanList.get(i).getIsTest());
                mainMenuBean.setTranslucentBar(beanList.get(i).getTranslucentBar());

                if (TextUtil.isEqual(beanList.get(i).getType(), "1")) {
                    //原生
                    mainMenuBean.setModuleType("primary");
                } else if (TextUtil.isEqual(beanList.get(i).getType(), "2")) {
                    //H5
                    mainMenuBean.setModuleType("H5");
                } else if (TextUtil.isEqual(beanList.get(i).getType(), "3")) {
                    //WeChat
                    mainMenuBean.setModuleType("WeChat");
                }

                mainMenuBean.setModuleLink(beanList.get(i).getAppLink());
                mainMenuBean.setModuleAppCode(beanList.get(i).getAppCode());

                int scope = beanList.get(i).getScope();
                // Same scope mapping as in skip: scope 0 needs nothing, scope 1 needs login and
                // membership, scope 2 needs login only. Any other scope sets neither flag.
                if (scope == 0) {
                    mainMenuBean.setModuleIsLogin(0);
                    mainMenuBean.setModuleIsAuth(0);
                } else if (scope == 1) {
                    mainMenuBean.setModuleIsLogin(1);
                    mainMenuBean.setModuleIsAuth(1);
                } else if (scope == 2) {
                    mainMenuBean.setModuleIsLogin(1);
                    mainMenuBean.setModuleIsAuth(0);
                }

                // needTitle is turned into a string here, and startPage hides the title bar only
                // when that string is exactly "0".
                mainMenuBean.setModuleShowTitleBar(String.valueOf(beanList.get(i).getNeedTitle()));
                mainMenuBean.setModuleColor(beanList.get(i).getNameColor());
                if ("more".equals(beanList.get(i).getAppCode())) {
                    mainMenuBean.setShowDifferentRed(showDifferentRed);
                } else {
                    mainMenuBean.setShowDifferentRed(false);
                }
                mainMenuBeanList.add(mainMenuBean);
            }
            mainMenuAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.ll_title, R.id.rl_scan, R.id.rl_score, R.id.iv_kefu, R.id.iv_kefu_close, R.id.view_to_top})
    public void onViewClicked(View view) {
        // One handler for the header controls, the contact buttons and the back-to-top target.
        switch (view.getId()) {
            case R.id.view_to_top:
                // A second tap within the interval zeroes the AppBarLayout behavior's offset and
                // expands the header, then returns without updating lastClickTime. For taps at
                // 1000, 1200 and 1350, the second tap triggers, and the third is measured from
                // 1000, so it only records its own time.
                long currentClickTime = SystemClock.uptimeMillis();
                long elapsedTime = currentClickTime - lastClickTime;
                if (elapsedTime < CLICK_INTERVAL_TIME) {
                    //回到顶部
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appbarLayout.getLayoutParams();
                    CoordinatorLayout.Behavior behavior = params.getBehavior();
                    if (behavior instanceof AppBarLayout.Behavior) {
                        AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                        int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
                        if (topAndBottomOffset != 0) {
                            appBarLayoutBehavior.setTopAndBottomOffset(0);
                        }
                    }
                    appbarLayout.setExpanded(true);
                    //产生双击事件
                    return;
                }
                lastClickTime = currentClickTime;
                break;
            case R.id.iv_kefu:
                startAty(ContactUsActivity.class);
                tag = false;
                break;
            case R.id.iv_kefu_close:
                ivKefu.setVisibility(View.GONE);
                ivKefuClose.setVisibility(View.GONE);
                break;
            case R.id.rl_score:
                if (UserInfoManager.getLoginState(getContext())) {
                    Map<String, Object> map = new HashMap<>();
                    // score may still be null when no successful points response has arrived yet.
                    map.put("score", score);
                    startAty(UserScoreActivity.class, map);
                } else {
                    startAty(LoginActivity.class);
                }
                tag = false;
                break;
            case R.id.ll_title:
                //切换劳动者
                Map<String, Object> map = new HashMap<>();
                map.put("laborCode", UserInfoManager.getCheckLaborCode(getContext()));
                // Opens the organisation picker for a result. onActivityResult reads the new name
                // when the result code is 10001, whatever the request code.
                startAtyForResult(ChooseSiteActivity.class, 1001, map);
                tag = false;
                break;
            case R.id.rl_scan:
                //扫码
                PermissionsJudgeUtil.camera(getActivity(), new PermissionsJudgeUtil.onLocationListener() {
                    @Override
                    public void onRefresh(String extInfo) {
                        if (UserInfoManager.getLoginState(getContext())) {
                            if (extInfo.equals("确定")) {
                                startAtyForResult(CaptureActivity.class, SCAN_RESULT);
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setTitle("温馨提示")
                                        .setMessage("为了使用摄像头，进行二维码扫描，我们需要申请您设备的相机权限以便打开或关闭摄像头。")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                PermissionUtils.getInstance(getActivity()).toSelfSetting();
                                            }
                                        })
                                        .setNegativeButton("取消", null);
                                builder.create();
                                builder.setCancelable(false);
                                builder.show();
                            }
                        } else {
                            startAty(LoginActivity.class);
                        }
                        tag = false;
                    }
                });
                break;
            default:
        }
    }

    /**
     * The first resume only sets isFirstLoadFinish, because initView has just loaded the data.
     * Later resumes restart the banner, refresh the points, and then reload everything or re-show
     * only the cached news.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFirstLoadFinish) {
            L.d("执行了onResume的刷新");
            banner.start();
            //查询登录状态
            if (UserInfoManager.getLoginState(getContext())) {
                initScore();
            } else {
                tv_score.setText("--");
            }
            // refreshTime starts at 0, so the first later resume reloads, broadcasts
            // refreshMainBottom and stamps the time in seconds. A resume 300 seconds after that
            // touches only the news.
            if (System.currentTimeMillis() / 1000 - refreshTime > 600) {
                refreshTime = System.currentTimeMillis() / 1000;
                SPUtils.put(getContext(), "USER_INFO", "mainNoticeJson", "");
                initModuleData("", true, false);

                Intent intent = new Intent();
                intent.setAction("refreshMainBottom");
                getActivity().sendBroadcast(intent);//发送广播
            } else {
                //只检查是不是第一个
                if (!mFragmentListNews.isEmpty()) {
                    // This cast assumes mFragmentListNews only ever holds MainNewsFragment
                    // instances, as initFragment builds it. currentNewsFragmentPosition must stay
                    // below the list size. It is reset to 0 by initFragment and then tracked by
                    // the tab and page listeners.
                    if (((MainNewsFragment) mFragmentListNews.get(currentNewsFragmentPosition)).getLastItemIsFirst()) {
                        // The cached payload's news channels are re-shown only when the current
                        // news page reports getLastItemIsFirst() as true.
                        String str = (String) SPUtils.get(getContext(), "APP_HISTORY", "APP_HISTORY_MODULE_DATA", "");
                        initModuleData(str, false, true);
                    }
                } else {
                    // With no news pages built yet, the cached payload is tried directly.
                    String str = (String) SPUtils.get(getContext(), "APP_HISTORY", "APP_HISTORY_MODULE_DATA", "");
                    initModuleData(str, false, true);
                }
            }
        } else {
            isFirstLoadFinish = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-play runs only while the fragment is started, so the carousel does not move while
        // the fragment is stopped.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes are checked first (10001 for a new organisation name, 10028 for a full
        // refresh), then request codes (permissionCode, SCAN_RESULT). Both checks run, so one
        // result can act in both groups.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 10001) {
            // A 10001 result without data does nothing. With data, the returned showName becomes
            // the title and module data is fetched without the change check.
            if (data != null) {
                String showName = data.getStringExtra("showName");
                tv_title.setText(TextUtil.isEmptyConvert(showName));
                initModuleData("", false, false);
            }
        } else if (resultCode == 10028) {
            // 10028 repeats the pull-to-refresh steps: it clears mainNoticeJson, reloads with
            // needCheck, refreshes the points and broadcasts refreshMainBottom.
            SPUtils.put(getContext(), "USER_INFO", "mainNoticeJson", "");
            initModuleData("", true, false);
            //查询登录状态
            if (UserInfoManager.getLoginState(getContext())) {
                initScore();
            } else {
                tv_score.setText("--");
            }
            Intent intent = new Intent();
            intent.setAction("refreshMainBottom");
            getActivity().sendBroadcast(intent);//发送广播
        }

        if (requestCode == permissionCode) {
            if (resultCode == 1) {
                ToastUtils.getInstance().toastLong("未获取到存储、拍照权限，请前往系统设置-权限管理打开齐鲁工惠存储、拍照权限");
            } else if (resultCode == 0) {
                startAtyForResult(CaptureActivity.class, SCAN_RESULT);
            }
        }

        if (requestCode == SCAN_RESULT) {
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    String content = extras.getString(CaptureActivity.EXTRA_STRING);
                    Log.e("admin", "all====" + content);
                    // The scanned text is handed to ScanUtils.dealScanResult, which reports back
                    // through this listener. Each callback turns its result into extras for the
                    // matching page or shows a toast.
                    ScanUtils.getInstance().dealScanResult(getActivity(), getContext(), content, new ScanUtils.OnScanResultListener() {
                        @Override
                        public void onWebUrlResult(int type, String content) {
                            Map<String, Object> map = new HashMap<>();
                            // Type 1001 opens the content as a web page, 1002 opens the URL result
                            // page, and any other type is reported as an invalid scan.
                            switch (type) {
                                case 1001:
                                    map.put("link", content);
                                    map.put("titleName", "详情");
                                    map.put("hasShare", false);
                                    map.put("hasCollect", false);
                                    startAty(WebLinkActivity.class, map);
                                    break;
                                case 1002:
                                    map.put("content", content);
                                    startAty(ScanResultUrlActivity.class, map);
                                    break;
                                default:
                                    ToastUtils.getInstance().toast("扫描无效");
                                    break;
                            }
                            tag = false;
                        }

                        @Override
                        public void onWebTitleUrlResult(String content, String titleName) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("link", content);
                            map.put("titleName", titleName);
                            map.put("hasShare", false);
                            map.put("hasCollect", false);
                            startAty(WebLinkActivity.class, map);
                        }

                        @Override
                        public void onActivityUrlResult(String content) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("link", content);
                            map.put("titleName", getString(R.string.activity_details));
                            map.put("hasShare", false);
                            map.put("hasCollect", false);
                            map.put("type", "activity");
                            startAty(WebLinkActivity.class, map);
                            tag = false;
                        }

                        @Override
                        public void onUserInfoResult(ScanUserInfoBean.DataBean dataBean, String dynamicCode) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("title", dataBean.getTitle());
                            map.put("username", dataBean.getUserName());
                            map.put("userPhone", dataBean.getUserPhone());
                            map.put("param", dynamicCode);
                            map.put("activityId", dataBean.getActivityId());
                            startAty(ScanResultUserInfoActivity.class, map);
                            tag = false;
                        }

                        @Override
                        public void onResultContent(String scanResult, String result) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("content", result);
                            map.put("scanResult", scanResult);
                            startAty(ScanResultActivity.class, map);
                        }

                        @Override
                        public void onCultureContent(String qrType, String qrCode) {
                            // Culture codes need a server check, so getDetail verifies them before
                            // any page opens.
                            getDetail(qrType, qrCode);
                        }

                        @Override
                        public void onEmpty() {
                            ToastUtils.getInstance().toast("扫描无效");
                        }

                        @Override
                        public void onError() {
                            ToastUtils.getInstance().toast("扫描失败");
                        }

                        @Override
                        public void onMessage(String message) {
                            ToastUtils.getInstance().toast(TextUtil.isEmptyConvert(message));
                        }

                        /**
                         * 兑换礼品券结果
                         * @param dataBean
                         */
                        @Override
                        public void onExchangeCouponResult(ExchangeCouponBean.DataBean dataBean) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("headAvatar", TextUtil.isEmptyConvert(dataBean.getHeadAvatar()));
                            map.put("laborName", TextUtil.isEmptyConvert(dataBean.getLaborName()));
                            map.put("nickName", TextUtil.isEmptyConvert(dataBean.getNickname()));
                            map.put("ticketName", TextUtil.isEmptyConvert(dataBean.getTicketName()));
                            map.put("userName", TextUtil.isEmptyConvert(dataBean.getUserName()));

                            map.put("successOrError", true);
                            startAty(WriteOffResultActivity.class, map);
                        }

                        /**
                         * 兑换礼品券错误结果
                         * @param dataBean
                         * @param message
                         */
                        @Override
                        public void onExchangeCouponErrorResult(ScanCodeInfoBean.DataBean dataBean, String message) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("ticketName", TextUtil.isEmptyConvert(dataBean.getTicketName()));
                            map.put("msg", TextUtil.isEmptyConvert(message));
                            map.put("successOrError", false);
                            startAty(WriteOffResultActivity.class, map);
                        }


                        /**
                         * 兑换商品券错误结果
                         * @param dataBean
                         * @param message
                         */
                        @Override
                        public void onExchangeCouponGoodsErrorResult(ExchangeGoodsCouponBean.DataBean dataBean, String message) {
                            // A null dataBean still opens the error result page, with an empty
                            // ticket name and the message.
                            if (null != dataBean) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("ticketName", TextUtil.isEmptyConvert(dataBean.getCommodityName()));
                                map.put("msg", TextUtil.isEmptyConvert(message));

                                map.put("successOrError", false);
                                startAty(WriteOffResultActivity.class, map);
                            } else {
                                Map<String, Object> map = new HashMap<>();
                                map.put("ticketName", "");
                                map.put("msg", TextUtil.isEmptyConvert(message));

                                map.put("successOrError", false);
                                startAty(WriteOffResultActivity.class, map);
                            }
                        }

                        /**
                         * 兑换商品券结果
                         * @param dataBean
                         */
                        @Override
                        public void onExchangeGoodsCouponResult(ExchangeGoodsCouponBean.DataBean dataBean) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("headAvatar", TextUtil.isEmptyConvert(dataBean.getHeadAvatar()));
                            map.put("laborName", TextUtil.isEmptyConvert(dataBean.getLaborName()));
                            map.put("nickName", TextUtil.isEmptyConvert(dataBean.getNickname()));
                            map.put("ticketName", TextUtil.isEmptyConvert(dataBean.getCommodityName()));
                            map.put("userName", TextUtil.isEmptyConvert(dataBean.getUserName()));

                            map.put("successOrError", true);
                            startAty(WriteOffResultActivity.class, map);
                        }
                    }, "");
                } else {
                    ToastUtils.getInstance().toast("扫描无效");
                }
            }
        }
    }

    /**
     * Verifies a scanned culture code with the server and opens HeFinalActivity. qrType "1", "2"
     * and "3" select HeBeanOne, HeBeanTwo and HeBeanThree and decide which fields fill param1 to
     * param6. Unknown types, failed codes and errors open nothing.
     */
    private void getDetail(String qrType, String code) {
        HttpHeaders header = new HttpHeaders();
        header.put("Authorization", UserInfoManager.getUserToken(getContext()));
        header.put("Content-Type", "application/json");
        header.put("uuid", Utils.getUUID());

        Map<String, Object> param = new HashMap<>();
        param.put("code", code);

        OkGoUtils.getInstance().UserGet("https://api.union-app.example/api-gateway/labor-cp/api/app/verification/router", header, param,
                "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        Log.e("admin", "所有数据======: " + data);
                        // qrType maps to 0 to 2. An unknown type keeps -1 and falls to default, so
                        // for example qrType "4" is parsed by none of the beans.
                        int type = -1;
                        switch (qrType) {
                            case "1":
                                type = 0;
                                break;
                            case "2":
                                type = 1;
                                break;
                            case "3":
                                type = 2;
                                break;
                            default:
                                break;
                        }

                        switch (type) {
                            case 0:
                                HeBeanOne heBean1 = GsonUtils.json2Bean(data, HeBeanOne.class);
                                if (heBean1 != null) {
                                    if (StatusCodeUtils.isSuccess((heBean1.getCode()))) {
                                        HeBeanOne.DataDTO dto = heBean1.getData();
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put("qrType", qrType);
                                        map.put("qrCode", code);
                                        map.put("name", dto.getUserName());
                                        map.put("param1", dto.getPlaceName());
                                        map.put("param2", dto.getCourtName());
                                        map.put("param3", dto.getUserPhone());
                                        map.put("param4", dto.getLaborName());
                                        map.put("param5", dto.getPersonNum());
                                        map.put("param6", dto.getReserveDate());
                                        map.put("cpName", dto.getCpName());
                                        // Only the type "1" result passes the scene value, under
                                        // the key chang.
                                        map.put("chang", dto.getScene());
                                        startAty(HeFinalActivity.class, map);
                                    }
                                }
                                break;
                            case 1:
                                HeBeanTwo heBean2 = GsonUtils.json2Bean(data, HeBeanTwo.class);
                                if (heBean2 != null) {
                                    if (StatusCodeUtils.isSuccess((heBean2.getCode()))) {
                                        HeBeanTwo.DataDTO dto = heBean2.getData();
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put("qrType", qrType);
                                        map.put("qrCode", code);
                                        map.put("name", dto.getUserName());
                                        map.put("param1", dto.getActivityTitle());
                                        map.put("param2", dto.getCouponName());
                                        map.put("param3", dto.getUserPhone());
                                        map.put("param4", dto.getUserLaborName());
                                        map.put("param5", dto.getCouponStartTime());
                                        map.put("param6", dto.getCouponEndTime());
                                        map.put("cpName", dto.getCpName());
                                        startAty(HeFinalActivity.class, map);
                                    }
                                }
                                break;
                            case 2:
                                HeBeanThree heBean3 = GsonUtils.json2Bean(data, HeBeanThree.class);
                                if (heBean3 != null) {
                                    if (StatusCodeUtils.isSuccess((heBean3.getCode()))) {
                                        HeBeanThree.DataDTO dto = heBean3.getData();
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put("qrType", qrType);
                                        map.put("qrCode", code);
                                        map.put("name", dto.getUserName());
                                        map.put("param1", dto.getActivityTitle());
                                        map.put("param2", dto.getPlaceName());
                                        map.put("param3", dto.getUserPhone());
                                        map.put("param4", dto.getUserLaborName());
                                        map.put("param5", dto.getActivityStartTime());
                                        map.put("param6", dto.getActivityEndTime());
                                        map.put("cpName", dto.getCpName());
                                        startAty(HeFinalActivity.class, map);
                                    }
                                }
                                break;
                            default:
                                break;
                        }

                    }

                    @Override
                    public void onError(String errorMessage) {
                        super.onError(errorMessage);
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

    private void getUserCode() {
        // Fetches the user's info and stores its code, turning null into an empty string. Failures
        // leave the stored code unchanged.
        UacUtils.getInstance().getUserInfo(new OnResultListener() {

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                UserDataBean bean = GsonHelper.getInstance().convert(data, UserDataBean.class);
                if (bean != null && "P00000".equals(bean.getCode())) {
                    if (bean.getData() != null) {
                        UserDataBean.DataBean dataBean = bean.getData();
                        String code = TextUtil.isEmptyConvert(dataBean.getCode());
                        UserInfoManager.setUserCode(getContext(), code);
                    }
                }
            }
        });
    }

    public void setRefreshData() {
        // Re-reads the chosen organisation name and fetches module data from the server without
        // the change check.
        tv_title.setText(TextUtil.isEmptyConvert(UserInfoManager.getCheckLaborName(getContext())));
        initModuleData("", false, false);

    }

    //注册广播
    private void registerBroadCast() {
        // Both receivers are registered on the host activity, so onDestroy unregisters them from
        // that activity. With no activity attached, nothing is registered here.
        refreshReceiver = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("showMain");
        //注册广播
        if (getActivity() != null) {
            getActivity().registerReceiver(refreshReceiver, intentFilter);
        }


        //注册更新卡片的广播
        refreshCardReceiver = new RefreshCardReceiver();
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("refreshCard");
        if (getActivity() != null) {
            getActivity().registerReceiver(refreshCardReceiver, intentFilter2);
        }
    }

    /**
     * On showMain it fetches module data. When no organisation is stored, it first writes a fixed
     * default organisation code, district code, id and name, and then puts the stored name in the
     * title.
     */
    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("showMain".equals(intent.getAction())) {
                initModuleData("", false, false);
                if (TextUtil.isEmpty(UserInfoManager.getCheckLaborCode(getContext()))) {
                    UserInfoManager.setCheckLaborCode(getContext(), "370000000000");
                    UserInfoManager.setCheckDistrictCode(getContext(), "3700");
                    UserInfoManager.setCheckLaborId(getContext(), "O370000000000");
                    UserInfoManager.setCheckLaborName(getContext(), "示例组织");
                }
                tv_title.setText(UserInfoManager.getCheckLaborName(getContext()));
            }
        }
    }

    /**
     * Points are reloaded only when the user is logged in and the showHide extra is exactly "1".
     * Every other case shows "--".
     */
    public class RefreshCardReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("refreshCard".equals(intent.getAction())) {
                //查询登录状态
                if (UserInfoManager.getLoginState(getContext())) {
                    String str = intent.getStringExtra("showHide");
                    if ("1".equals(str)) {
                        initScore();
                    } else {
                        tv_score.setText("--");
                    }
                } else {
                    tv_score.setText("--");
                }
            }
        }
    }

    //关闭广播
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Receivers are unregistered only while an activity is still attached. A null field is
        // skipped, so a receiver that was never created is left alone.
        if (getActivity() != null) {
            if (refreshReceiver != null) {
                getActivity().unregisterReceiver(refreshReceiver);
            }
            if (refreshCardReceiver != null) {
                getActivity().unregisterReceiver(refreshCardReceiver);
            }
        }
    }


    private void setToolBar() {
        // Needs an AppCompatActivity host, because of the cast. In the offset listener, total is
        // ScreenUtils.dip2px(225); if that gives 675 pixels, an offset of 300 sets the alpha to
        // 0.44 and, being below 337, keeps the text white, while an offset of 400 switches to the
        // dark set.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            activity.setSupportActionBar(toolbar);
            toolbar.setTitleTextColor(ContextCompat.getColor(getContext(), R.color.black_353535));
            toolbarLayout.setTitleEnabled(false);
            toolbarLayout.setExpandedTitleGravity(Gravity.CENTER);
            toolbarLayout.setCollapsedTitleGravity(Gravity.CENTER);
            toolbarLayout.setExpandedTitleColor(ContextCompat.getColor(getContext(), R.color.black_353535));
            toolbarLayout.setCollapsedTitleTextColor(ContextCompat.getColor(getContext(), R.color.black_353535));
            appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                    int offset = Math.abs(i);
                    int total = ScreenUtils.dip2px(getContext(), 225);
                    rlBg.setAlpha(offset * 1f / total);
                    if (offset < total / 2) {
                        tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        tv_score.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        tv_score_text.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        ivCityArrowDown.setImageResource(R.drawable.icon_main_arrow_down_white);
                        ivScan.setImageResource(R.drawable.icon_scan_white);
                        tvScan.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    } else {
                        tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.black_141414));
                        tv_score.setTextColor(ContextCompat.getColor(getContext(), R.color.black_141414));
                        tv_score_text.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_666666));
                        ivCityArrowDown.setImageResource(R.drawable.icon_main_arrow_down_black);
                        ivScan.setImageResource(R.drawable.icon_scan_black);
                        tvScan.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_666666));
                    }
                }
            });
        }
    }


    /**
     * Looks up the user's district organisation id. An empty id or a failed code opens the matrix
     * list with mCode, and a non-empty id goes to getZiData for that organisation's details. The
     * dialog is replaced with a new one when the request starts.
     */
    public void getRect() {
        HashMap<String, Object> param = new HashMap<>();
        HttpHeaders header = new HttpHeaders();
        header.put("Authorization", UserInfoManager.getUserToken(getContext()));
        header.put("uuid", Utils.getUUID());
        OkGoUtils.getInstance().UserGet("https://api.union-app.example/api-gateway/cms-api/matrix/information/getDistrictOrganId", header, param,
                "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        dialog = new ProgressDialog(getContext());
                        dialog.show(getContext(), null, true, null);
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        try {
                            CommonRespondDataBean rectBean = GsonUtils.json2Bean(data, CommonRespondDataBean.class);
                            if (rectBean != null) {
                                if (StatusCodeUtils.isSuccess((rectBean.getCode()))) {
                                    String laborId = rectBean.getData();
                                    if (TextUtil.isEmpty(laborId)) {
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("moduleAppCode", mCode);
                                        startAty(UnionMatrixActivity.class, map);
                                    } else {
                                        getZiData(laborId);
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
                    public void onError(String errorMessage) {
                        super.onError(errorMessage);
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
                        // After the dialog is dismissed, a token error starts the same request
                        // again, which shows a new dialog.
                        getRect();
                    }
                });
    }

    /**
     * Loads one organisation's details and opens UnionMatrixDetailsActivity with its code, name,
     * id and banner, where a null banner becomes an empty string. Null data ends silently, and a
     * failed code shows the server message.
     */
    private void getZiData(String ziId) {
        HttpHeaders header = new HttpHeaders();
        header.put("Authorization", UserInfoManager.getUserToken(getContext()));
        header.put("uuid", Utils.getUUID());
        OkGoUtils.getInstance().UserGet("https://api.union-app.example/api-gateway/cms-api/matrix/information/labor/" + ziId, header, null,
                "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        RectDetailBean rectDetailBean = GsonUtils.json2Bean(data, RectDetailBean.class);
                        if (rectDetailBean != null) {
                            if (StatusCodeUtils.isSuccess((rectDetailBean.getCode()))) {
                                RectDetailBean.DataDTO ziItem = rectDetailBean.getData();
                                if (ziItem == null) {
                                    return;
                                }
                                Map<String, Object> map = new HashMap<>();
                                map.put("ORGAN_CODE", ziItem.getORGAN_CODE());
                                map.put("ORGAN_NAME", ziItem.getORGAN_NAME());
                                map.put("ORGAN_ID", ziItem.getORGAN_ID());
                                map.put("banner", TextUtil.isEmptyConvert(ziItem.getBanner()));
                                startAty(UnionMatrixDetailsActivity.class, map);
                            } else {
                                ToastUtils.getInstance().toast(rectDetailBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        super.onError(errorMessage);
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
