/*
 * Runs the app's bottom-tab shell. It swaps five lazily created fragments in one container and
 * restyles the tab icons and label colours from tab settings stored through SPUtils. It reacts to
 * broadcasts and one EventBus event that refresh the tabs, the join-state prompt, the unread dot
 * and the update dot. Start-up in initContent reads the tab settings, then starts several
 * independent requests: location, an update check, a popup notice, splash data and, for a
 * logged-in user, the sign-in state. A launch extra holding a link makes skip download the module
 * catalogue into mainMenuBeanList; startPage then opens the matching module as a native screen, a
 * web page or a WeChat mini program, after its login and membership checks.
 */
package com.caldanor.vista.labor.module.main.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.common.method.InterfaceResultListener;
import com.caldanor.vista.labor.common.method.logic.LogicUtils;
import com.caldanor.vista.labor.common.method.operate.OperateUtils;
import com.caldanor.vista.labor.common.method.uac.UacUtils;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.http.StatusCodeUtils;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.Constant;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.PermissionsJudgeUtil;
import com.caldanor.vista.labor.core.util.SPUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.util.WxUtils;
import com.caldanor.vista.labor.core.view.dialog.NormalMessageDialog;
import com.caldanor.vista.labor.core.view.dialog.NoticeDialog;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.core.view.dialog.SignInDialog;
import com.caldanor.vista.labor.module.base.BaseNoBarActivity;
import com.caldanor.vista.labor.module.base.NormalBean;
import com.caldanor.vista.labor.module.cadre.activity.CadreAdministrationMainActivity;
import com.caldanor.vista.labor.module.city.bean.ChooseSiteBean;
import com.caldanor.vista.labor.module.common.bean.CommonRespondDataBean;
import com.caldanor.vista.labor.module.common.bean.RectDetailBean;
import com.caldanor.vista.labor.module.detail.FamilyMessageActivity;
import com.caldanor.vista.labor.module.detail.LawNewActivity;
import com.caldanor.vista.labor.module.detail.MeActivityActivity;
import com.caldanor.vista.labor.module.detail.PsyNewActivity;
import com.caldanor.vista.labor.module.integralgift.activity.ScoreShopActivity;
import com.caldanor.vista.labor.module.login.activity.LoginActivity;
import com.caldanor.vista.labor.module.main.adapter.SignInAdapter;
import com.caldanor.vista.labor.module.main.bean.MainMenuBean;
import com.caldanor.vista.labor.module.main.bean.MainNotificationBean;
import com.caldanor.vista.labor.module.main.bean.SignBean;
import com.caldanor.vista.labor.module.main.bean.SignInBean;
import com.caldanor.vista.labor.module.main.bean.SignInMoneyDataBean;
import com.caldanor.vista.labor.module.main.fragment.MainHelpFragment;
import com.caldanor.vista.labor.module.main.fragment.MainMessageFragment;
import com.caldanor.vista.labor.module.main.fragment.MyFragment;
import com.caldanor.vista.labor.module.main.fragment.activity.MainActivityFragment;
import com.caldanor.vista.labor.module.main.fragment.bean.MainFragmentBean;
import com.caldanor.vista.labor.module.main.fragment.main.MainFragment;
import com.caldanor.vista.labor.module.menu.join.activity.LaborMixNewActivity;
import com.caldanor.vista.labor.module.menu.join.activity.WorkerCertificationActivity;
import com.caldanor.vista.labor.module.menu.join.bean.CheckUnionStateBean;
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
import com.caldanor.vista.labor.module.team.activity.CollectiveMainActivity;
import com.caldanor.vista.labor.module.user.activity.UserAtyActivity;
import com.caldanor.vista.labor.module.user.activity.UserBindPhoneActivity;
import com.caldanor.vista.labor.module.user.activity.UserCardActivity;
import com.caldanor.vista.labor.module.user.bean.CheckUpdateBean;
import com.caldanor.vista.labor.module.user.bean.MessageCheckUpdate;
import com.caldanor.vista.labor.module.user.newBean.LinkBean;
import com.caldanor.vista.labor.module.writeOff.activity.WriteOffCheckStoreActivity;
import com.caldanor.vista.labor.module.writeOff.activity.WriteOffMainActivity;
import com.caldanor.vista.labor.module.writeOff.bean.WriteOffCheckStoreBean;
import com.lzy.okgo.model.HttpHeaders;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.jessyan.autosize.AutoSizeConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on members inherited from BaseNoBarActivity such as mContext, startAty, startAtyForTop,
 * hidePageLayout and checkOneKeyGray; initLayout and initView override hooks declared there.
 */
public class MainActivity extends BaseNoBarActivity {
    /**
     * Views injected by ButterKnife from activity_main. Each tab is a container (ll_*), an icon
     * (iv_*) and a label (tv_*); clickFragment restyles the icon and label of every tab whose
     * setting is the text true.
     */
    @BindView(R.id.iv_main)
    ImageView ivMain;
    @BindView(R.id.tv_main)
    TextView tvMain;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.iv_activity)
    ImageView ivActivity;
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.ll_activity)
    LinearLayout llActivity;
    @BindView(R.id.ll_message)
    RelativeLayout llMessage;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.ll_help)
    LinearLayout llHelp;
    @BindView(R.id.iv_my)
    ImageView ivMy;
    @BindView(R.id.tv_my)
    TextView tvMy;
    @BindView(R.id.ll_my)
    RelativeLayout llMy;
    /**
     * Dot on the My tab. checkUpdate shows it when the server reports a version above the last one
     * acknowledged, and onMessageEvent hides it again.
     */
    @BindView(R.id.iv_my_red_point)
    ImageView ivMyRedPoint;
    /**
     * Handed to ImmersionBar as the title bar, so the bar library can offset it below the status
     * bar.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Starts as a placeholder Fragment that is never added to the manager, so the first
     * showFragment call sees a different target and runs its transaction. After that it holds
     * whichever tab fragment is on screen.
     */
    private Fragment currentFragment = new Fragment();
    /**
     * Tab fragments. clickFragment creates each one the first time its tab is chosen; after that
     * showFragment hides and shows the same instance instead of creating a new one.
     */
    private MainFragment mainFragment;
    private MainActivityFragment activityFragment;
    private MainMessageFragment mainMessageFragment;
    private MainHelpFragment mainHelpFragment;
    private MyFragment myFragment;
    /**
     * Glide request manager tied to this activity. initView creates it, clickFragment uses it for
     * the tab icons, and getSignState hands it to the sign-in dialog.
     */
    private RequestManager glide;
    /**
     * Site list parsed by checkCityCode from the text stored under APP_HISTORY_SITE.
     */
    private ChooseSiteBean chooseSiteBean;
    /**
     * City and province names from the last location fix. For one city name, checkCityCode
     * replaces thisCityName with a display alias and keeps the raw located name in thisCityNameOld
     * for the dialog text.
     */
    private String thisCityName;
    private String thisCityNameOld = "";
    private String thisProvinceName;
    /**
     * Organisation that checkCityCode picked for the located city. These stay null if no
     * city-group site matches, and the confirm button of its dialog stores them as the selected
     * union.
     */
    private String organCode, organName, organId;
    /**
     * Location client and options. initLocation creates them once permission is granted; the first
     * location callback stops, destroys and nulls the client.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * All stored sites, and the subset whose siteGroup is city. siteList is cleared before each
     * refill, but siteCityList is only ever appended to.
     */
    private List<ChooseSiteBean.DataBean.SiteListBean> siteList = new ArrayList<>();
    private List<ChooseSiteBean.DataBean.SiteListBean> siteCityList = new ArrayList<>();
    /**
     * Passed to every Glide icon load in clickFragment. The refreshMainBottom broadcast sets it to
     * false before re-reading the tab config, and clickFragment sets it back to true at the end of
     * each call.
     */
    private boolean cache = true;
    /**
     * Coordinates of the last fix as text; empty until a location callback arrives.
     */
    private String latitude = "";
    private String longitude = "";
    /**
     * Progress dialog shared by several requests. initAgreeData and getRect replace it with a new
     * one in onLoading, getStoreData reuses it, and each callback dismisses whatever the field
     * holds at that time.
     */
    public ProgressDialog dialog;
    /**
     * Meet id sent by initAgreeData. It is set to 1 for ai_sports, and to the id from the banner
     * response for the other sports path.
     */
    private String meetId = "";
    /**
     * Intent extra read in initView. It is passed to MainFragment once, when clickFragment first
     * creates that fragment.
     */
    private String launchFrom = "";
    /**
     * Holds a prompt dialog while it is open. The prompts built in startPage, onNewIntent and
     * checkJoinState each check this field for null, so at most one of them shows at a time. Their
     * buttons set it back to null so the next prompt can open.
     */
    private NormalMessageDialog normalMessageDialog;
    private CheckUnionStateBean checkUnionStateBean;
    /**
     * Tab settings loaded by initModuleShowAndHint. Each of the five tabs has a visibility flag
     * compared with the text true, a label, a normal and an active icon address, and a normal and
     * an active label colour. clickFragment falls back to a fixed colour when a colour is empty.
     */
    private String moduleHome = "", moduleHomeName = "", moduleHomeIcon = "", moduleHomeActiveIcon = "";
    private String moduleHomeFontColor = "", moduleHomeFontColorActive = "";
    private String moduleMine = "", moduleMineName = "", moduleMineIcon = "", moduleMineActiveIcon = "";
    private String moduleMineFontColor = "", moduleMineFontColorActive = "";
    private String moduleActivity = "", moduleActivityName = "", moduleActivityIcon = "", moduleActivityActiveIcon = "";
    private String moduleActivityFontColor = "", moduleActivityFontColorActive = "";
    private String moduleHelp = "", moduleHelpName = "", moduleHelpIcon = "", moduleHelpActiveIcon = "";
    private String moduleHelpFontColor = "", moduleHelpFontColorActive = "";
    private String moduleMessage = "", moduleMessageName = "", moduleMessageIcon = "", moduleMessageActiveIcon = "";
    private String moduleMessageFontColor = "", moduleMessageFontColorActive = "";
    /**
     * Registered in registerBroadcastReceiver and unregistered in onDestroy through these same
     * references.
     */
    private RefreshReceiver refreshReceiver;
    private ShowUnReadReceiver showUnReadReceiver;
    /**
     * Unread-message dot. initContent shows it when Constant.mustShowRedPoint is set, and
     * ShowUnReadReceiver sets it from broadcasts.
     */
    @BindView(R.id.iv_message_red_point)
    ImageView ivMessageRedPoint;
    /**
     * Flat module list that skip rebuilds from six response groups, in a fixed order. startPage
     * searches it by app code, so when codes repeat, the entry from the earlier group wins.
     */
    private List<MainMenuBean> mainMenuBeanList = new ArrayList<>();
    /**
     * Starts as the raw launch extra. After a successful parse it holds the part of the link after
     * the first 10 characters, and startPage compares module app codes against that.
     */
    private String extInfo;
    /**
     * App code saved by the laborMatrix branch so that the getRect callbacks, which run later, can
     * pass it to UnionMatrixActivity. skip and initNotification declare their own local mCode,
     * which hides this field inside them.
     */
    private String mCode;
    /**
     * Static, so the version reported by checkUpdate is still there when a MessageCheckUpdate
     * event arrives and onMessageEvent saves it as acknowledged.
     */
    private static int latestVersion;
    /**
     * Public and static, so code outside this activity can read whether the update dot is
     * currently raised; checkUpdate sets it and onMessageEvent clears it.
     */
    public static boolean showUpdate;
    /**
     * Returns true when the smallest screen width is at least 600 dp, the common tablet threshold.
     * A 360 dp phone gives false, so AutoSize adapts by width; an 800 dp tablet gives true, so it
     * adapts by height. A null application context counts as not a tablet.
     */
    private static boolean isTableBySmallWidth(Context context) {
        Context applicationContext = context.getApplicationContext();
        return applicationContext != null && applicationContext.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
    /**
     * Calls the inherited checkOneKeyGray, configures AutoSize for the whole app, then registers
     * this activity with EventBus so onMessageEvent can receive update acknowledgements.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkOneKeyGray();
        AutoSizeConfig.getInstance().setLog(false)//此处修改为false屏蔽日志
                .setUseDeviceSize(true)
                .setExcludeFontScale(true)
                // 平板按高度适配，手机按宽度适配
                .setBaseOnWidth(!isTableBySmallWidth(this));
        // Must match the unregister in onDestroy, which first checks isRegistered so it never
        // unregisters twice.
        EventBus.getDefault().register(this);
    }
    @Override
    public int initLayout() {
        return R.layout.activity_main;
    }

    /**
     * Reads launchFrom before calling initContent. initContent reaches clickFragment(0) through
     * initModuleShowAndHint, and that is where MainFragment is created and given launchFrom.
     */
    @Override
    public void initView() {
        launchFrom = getIntent().getStringExtra("launchFrom");
        // Dark status-bar icons, a navigation bar in the primary colour, and the title view offset
        // below the status bar. keyboardEnable lets the bar library adjust the layout when the
        // soft keyboard opens.
        ImmersionBar.with(this)
                .titleBar(tvTitle)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .init();
        // Seeds the selected union with fixed default code, id, name and district code when no
        // code is stored yet. skip and initNotification build their request paths from this code,
        // and onNewIntent compares against it.
        if(TextUtil.isEmpty(UserInfoManager.getCheckLaborCode(mContext))){
            UserInfoManager.setCheckLaborCode(mContext,"370000000000");
            UserInfoManager.setCheckLaborId(mContext,"O370000000000");
            UserInfoManager.setCheckLaborName(mContext,"山东省总工会");
            UserInfoManager.setCheckDistrictCode(mContext,"3700");
        }
        // Created before initContent runs, because the first clickFragment call loads the tab
        // icons with it.
        glide = Glide.with(this);
        initContent();
    }
    /**
     * Start-up sequence. initModuleShowAndHint goes first because it shows the home tab. The
     * location, update, notice, splash and sign-in calls that follow report through their own
     * callbacks and are not chained to each other.
     */
    private void initContent() {
        initModuleShowAndHint();
        //开始定位
        LogicUtils.getInstance().getLocationData();
        checkUpdate();
        //获取通知栏消息
        initNotification();
        //初始化广播
        registerBroadcastReceiver();
        initSplash();
        // The sign-in dialog is only offered to a logged-in user; getSignState is not called
        // otherwise.
        if (UserInfoManager.getLoginState(mContext)) {
            getSignState();
        }
        // One-shot flag: it is read and cleared here, so the unread dot is raised once and a later
        // MainActivity does not raise it again from this flag.
        if (Constant.mustShowRedPoint) {
            ivMessageRedPoint.setVisibility(View.VISIBLE);
            Constant.mustShowRedPoint = false;
        }
        // Only the launch intent is read here. onNewIntent does not look at extInfo, and setIntent
        // is never called, so a link delivered to a running instance does not go down this path.
        extInfo = getIntent().getStringExtra("extInfo");
        if (!TextUtil.isEmpty(extInfo)) {
            Log.e("admin", "initView:top===" + extInfo);
            LinkBean linkBean = GsonUtils.json2Bean(extInfo, LinkBean.class);
            if (linkBean != null && linkBean.getLink() != null && linkBean.getLink().length() >= 10) {
                // The link is cut at a fixed offset of 10 characters, and the remainder must equal
                // a module app code for startPage to open anything. A missing link or one shorter
                // than 10 characters is ignored.
                extInfo = linkBean.getLink().substring(10);
                Log.e("admin", "initView: =====" + extInfo);
                skip();
            }
        }
    }
    /**
     * Downloads the module catalogue for the selected union code, or for the default code when
     * none is stored, converts every entry into a MainMenuBean and then calls startPage. A missing
     * bean or a code other than P00000 ends without opening anything, so the link is dropped
     * without a message.
     */
    private void skip() {
        String mCode = "";
        if (!TextUtil.isEmpty(UserInfoManager.getCheckLaborCode(mContext))) {
            mCode = UserInfoManager.getCheckLaborCode(mContext);
        } else {
            mCode = "370000000000";
        }
        // A GET with no headers or parameters from this call; the union code is part of the path.
        OkGoUtils.getInstance().Get("https://app-gateway.example/api-gateway/asp-api/api/app/v1/qlgh/" + mCode + "/1/init?sign=", null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // Parsing happens on the callback, and the P00000 check guards every list access
                // below.
                MainFragmentBean bean = GsonHelper.getInstance().convert(data, MainFragmentBean.class);
                if (bean != null && "P00000".equals(bean.getCode())) {
                    // Cleared before refilling, so a second call does not append a second copy of
                    // the catalogue.
                    mainMenuBeanList.clear();
                    // Each of the six groups below goes through the same conversion. Type 1, 2 and
                    // 3 become primary, H5 and WeChat; any other type leaves the module type at
                    // the bean's default, which none of startPage's branches match. A null group
                    // is skipped.
                    List<MainFragmentBean.DataBean.AppModBean> appModBeans = bean.getData().getApp_mod();
                    if (appModBeans != null) {
                        for (int i = 0; i < appModBeans.size(); i++) {
                            MainMenuBean mainMenuBean = new MainMenuBean();
                            mainMenuBean.setModuleName(appModBeans.get(i).getAppName());
                            mainMenuBean.setModuleIcon(appModBeans.get(i).getLogo());
                            mainMenuBean.setIsTest(appModBeans.get(i).getIsTest());
                            mainMenuBean.setTranslucentBar(appModBeans.get(i).getTranslucentBar());
                            if (TextUtil.isEqual(appModBeans.get(i).getType(), "1")) {
                                mainMenuBean.setModuleType("primary");
                            } else if (TextUtil.isEqual(appModBeans.get(i).getType(), "2")) {
                                mainMenuBean.setModuleType("H5");
                            } else if (TextUtil.isEqual(appModBeans.get(i).getType(), "3")) {
                                mainMenuBean.setModuleType("WeChat");
                            }
                            mainMenuBean.setModuleLink(appModBeans.get(i).getAppLink());
                            mainMenuBean.setModuleAppCode(appModBeans.get(i).getAppCode());
                            // Scope 0 needs neither login nor membership, 1 needs both, 2 needs
                            // login only. For example, scope 2 gives login 1 and auth 0, so
                            // startPage sends a logged-out user to login but lets any logged-in
                            // user through without the member check. Other scope values leave the
                            // bean's defaults.
                            int scope = appModBeans.get(i).getScope();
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
                            // needTitle is stored as text so startPage can compare it with "0";
                            // any other value keeps the title bar in the web screen.
                            mainMenuBean.setModuleShowTitleBar(String.valueOf(appModBeans.get(i).getNeedTitle()));
                            mainMenuBean.setModuleColor(appModBeans.get(i).getNameColor());
                            mainMenuBeanList.add(mainMenuBean);
                        }
                    }
                    // Common group, converted the same way and appended after the first group.
                    List<MainFragmentBean.DataBean.CommonAppModBean> commonAppModBeans = bean.getData().getCommon_app_mod();
                    if (commonAppModBeans != null) {
                        for (int i = 0; i < commonAppModBeans.size(); i++) {
                            MainMenuBean mainMenuBean = new MainMenuBean();
                            mainMenuBean.setModuleName(commonAppModBeans.get(i).getAppName());
                            mainMenuBean.setModuleIcon(commonAppModBeans.get(i).getLogo());
                            mainMenuBean.setIsTest(commonAppModBeans.get(i).getIsTest());
                            mainMenuBean.setTranslucentBar(commonAppModBeans.get(i).getTranslucentBar());
                            if (TextUtil.isEqual(commonAppModBeans.get(i).getType(), "1")) {
                                mainMenuBean.setModuleType("primary");
                            } else if (TextUtil.isEqual(commonAppModBeans.get(i).getType(), "2")) {
                                mainMenuBean.setModuleType("H5");
                            } else if (TextUtil.isEqual(commonAppModBeans.get(i).getType(), "3")) {
                                mainMenuBean.setModuleType("WeChat");
                            }
                            mainMenuBean.setModuleLink(commonAppModBeans.get(i).getAppLink());
                            mainMenuBean.setModuleAppCode(commonAppModBeans.get(i).getAppCode());
                            int scope = commonAppModBeans.get(i).getScope();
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
                            mainMenuBean.setModuleShowTitleBar(String.valueOf(commonAppModBeans.get(i).getNeedTitle()));
                            mainMenuBean.setModuleColor(commonAppModBeans.get(i).getNameColor());
                            mainMenuBeanList.add(mainMenuBean);
                        }
                    }
                    // Nearby group, same conversion, appended after the common group.
                    List<MainFragmentBean.DataBean.NearbyModBean> nearbyModBeans = bean.getData().getNearby_mod();
                    if (nearbyModBeans != null) {
                        for (int i = 0; i < nearbyModBeans.size(); i++) {
                            MainMenuBean mainMenuBean = new MainMenuBean();
                            mainMenuBean.setModuleName(nearbyModBeans.get(i).getAppName());
                            mainMenuBean.setModuleIcon(nearbyModBeans.get(i).getLogo());
                            mainMenuBean.setIsTest(nearbyModBeans.get(i).getIsTest());
                            mainMenuBean.setTranslucentBar(nearbyModBeans.get(i).getTranslucentBar());
                            if (TextUtil.isEqual(nearbyModBeans.get(i).getType(), "1")) {
                                mainMenuBean.setModuleType("primary");
                            } else if (TextUtil.isEqual(nearbyModBeans.get(i).getType(), "2")) {
                                mainMenuBean.setModuleType("H5");
                            } else if (TextUtil.isEqual(nearbyModBeans.get(i).getType(), "3")) {
                                mainMenuBean.setModuleType("WeChat");
                            }
                            mainMenuBean.setModuleLink(nearbyModBeans.get(i).getAppLink());
                            mainMenuBean.setModuleAppCode(nearbyModBeans.get(i).getAppCode());
                            int scope = nearbyModBeans.get(i).getScope();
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
                            mainMenuBean.setModuleShowTitleBar(String.valueOf(nearbyModBeans.get(i).getNeedTitle()));
                            mainMenuBean.setModuleColor(nearbyModBeans.get(i).getNameColor());
                            mainMenuBeanList.add(mainMenuBean);
                        }
                    }
                    // Personal group, same conversion.
                    List<MainFragmentBean.DataBean.MyAppModBean> myAppModBeans = bean.getData().getMy_app_mod();
                    if (myAppModBeans != null) {
                        for (int i = 0; i < myAppModBeans.size(); i++) {
                            MainMenuBean mainMenuBean = new MainMenuBean();
                            mainMenuBean.setModuleName(myAppModBeans.get(i).getAppName());
                            mainMenuBean.setModuleIcon(myAppModBeans.get(i).getLogo());
                            mainMenuBean.setIsTest(myAppModBeans.get(i).getIsTest());
                            mainMenuBean.setTranslucentBar(myAppModBeans.get(i).getTranslucentBar());
                            if (TextUtil.isEqual(myAppModBeans.get(i).getType(), "1")) {
                                mainMenuBean.setModuleType("primary");
                            } else if (TextUtil.isEqual(myAppModBeans.get(i).getType(), "2")) {
                                mainMenuBean.setModuleType("H5");
                            } else if (TextUtil.isEqual(myAppModBeans.get(i).getType(), "3")) {
                                mainMenuBean.setModuleType("WeChat");
                            }
                            mainMenuBean.setModuleLink(myAppModBeans.get(i).getAppLink());
                            mainMenuBean.setModuleAppCode(myAppModBeans.get(i).getAppCode());
                            int scope = myAppModBeans.get(i).getScope();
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
                            mainMenuBean.setModuleShowTitleBar(String.valueOf(myAppModBeans.get(i).getNeedTitle()));
                            mainMenuBean.setModuleColor(myAppModBeans.get(i).getNameColor());
                            mainMenuBeanList.add(mainMenuBean);
                        }
                    }
                    // Legal group, same conversion.
                    List<MainFragmentBean.DataBean.LegalModBean> legalModBeans = bean.getData().getLegal_mod();
                    if (legalModBeans != null) {
                        for (int i = 0; i < legalModBeans.size(); i++) {
                            MainMenuBean mainMenuBean = new MainMenuBean();
                            mainMenuBean.setModuleName(legalModBeans.get(i).getAppName());
                            mainMenuBean.setModuleIcon(legalModBeans.get(i).getLogo());
                            mainMenuBean.setIsTest(legalModBeans.get(i).getIsTest());
                            mainMenuBean.setTranslucentBar(legalModBeans.get(i).getTranslucentBar());
                            if (TextUtil.isEqual(legalModBeans.get(i).getType(), "1")) {
                                mainMenuBean.setModuleType("primary");
                            } else if (TextUtil.isEqual(legalModBeans.get(i).getType(), "2")) {
                                mainMenuBean.setModuleType("H5");
                            } else if (TextUtil.isEqual(legalModBeans.get(i).getType(), "3")) {
                                mainMenuBean.setModuleType("WeChat");
                            }
                            mainMenuBean.setModuleLink(legalModBeans.get(i).getAppLink());
                            mainMenuBean.setModuleAppCode(legalModBeans.get(i).getAppCode());
                            int scope = legalModBeans.get(i).getScope();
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
                            mainMenuBean.setModuleShowTitleBar(String.valueOf(legalModBeans.get(i).getNeedTitle()));
                            mainMenuBean.setModuleColor(legalModBeans.get(i).getNameColor());
                            mainMenuBeanList.add(mainMenuBean);
                        }
                    }
                    // Staff-family group, typed with the common group's bean class and converted
                    // the same way; it is the last group added.
                    List<MainFragmentBean.DataBean.CommonAppModBean> staff_family_mod = bean.getData().getStaff_family_mod();
                    if (staff_family_mod != null) {
                        for (int i = 0; i < staff_family_mod.size(); i++) {
                            MainMenuBean mainMenuBean = new MainMenuBean();
                            mainMenuBean.setModuleName(staff_family_mod.get(i).getAppName());
                            mainMenuBean.setModuleIcon(staff_family_mod.get(i).getLogo());
                            mainMenuBean.setIsTest(staff_family_mod.get(i).getIsTest());
                            mainMenuBean.setTranslucentBar(staff_family_mod.get(i).getTranslucentBar());
                            if (TextUtil.isEqual(staff_family_mod.get(i).getType(), "1")) {
                                mainMenuBean.setModuleType("primary");
                            } else if (TextUtil.isEqual(staff_family_mod.get(i).getType(), "2")) {
                                mainMenuBean.setModuleType("H5");
                            } else if (TextUtil.isEqual(staff_family_mod.get(i).getType(), "3")) {
                                mainMenuBean.setModuleType("WeChat");
                            }
                            mainMenuBean.setModuleLink(staff_family_mod.get(i).getAppLink());
                            mainMenuBean.setModuleAppCode(staff_family_mod.get(i).getAppCode());
                            int scope = staff_family_mod.get(i).getScope();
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
                            mainMenuBean.setModuleShowTitleBar(String.valueOf(staff_family_mod.get(i).getNeedTitle()));
                            mainMenuBean.setModuleColor(staff_family_mod.get(i).getNameColor());
                            mainMenuBeanList.add(mainMenuBean);
                        }
                    }
                    // Runs only after all six groups are in the list, so the search sees the whole
                    // catalogue.
                    startPage();
                }
            }
            // No retry and no extra handling beyond the base listener on a failed catalogue
            // request.
            @Override
            public void onError(String message) {
                super.onError(message);
            }
            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }
            // Unlike initNotification, this path does not re-issue the request on a token error.
            @Override
            public void onErrorToken() {
                super.onErrorToken();
            }
        });
    }
    /**
     * Finds extInfo among the catalogue app codes with a linear scan that stops at the first
     * match, then opens that module. No match returns without any feedback. The checks run in a
     * fixed order: login when moduleIsLogin is 1, then membership when moduleIsAuth is 1, then
     * dispatch by module type.
     */
    private void startPage() {
        int position = -1;
        for (int i = 0; i < mainMenuBeanList.size(); i++) {
            if (mainMenuBeanList.get(i).getModuleAppCode().equals(extInfo)) {
                position = i;
                break;
            }
        }
        if (position == -1) {
            return;
        }
        String moduleType = mainMenuBeanList.get(position).getModuleType();
        String moduleLink = mainMenuBeanList.get(position).getModuleLink();
        String moduleName = mainMenuBeanList.get(position).getModuleName();
        String moduleCode = mainMenuBeanList.get(position).getModuleAppCode();
        String moduleShowTitleBar = mainMenuBeanList.get(position).getModuleShowTitleBar();
        int translucentBar = mainMenuBeanList.get(position).getTranslucentBar();
        int moduleIsLogin = mainMenuBeanList.get(position).getModuleIsLogin();
        int moduleIsAuth = mainMenuBeanList.get(position).getModuleIsAuth();
        // A module whose type is null opens nothing and skips the login and membership checks as
        // well.
        if (moduleType != null) {
            // A logged-out user is sent to login and MainFragment.tag is cleared; nothing here
            // reopens the module after login.
            if (moduleIsLogin == 1) {
                boolean loginState = UserInfoManager.getLoginState(MainActivity.this);
                if (!loginState) {
                    startAty(LoginActivity.class);
                    MainFragment.tag = false;
                    return;
                }
            }
            // Membership gate. With no member id only the not-a-member toast shows. With a member
            // id, states 1 and 2 pass; any other state shows the toast for that state and stops.
            if (moduleIsAuth == 1) {
                if (TextUtil.isEmpty(UserInfoManager.getMemberId(MainActivity.this))) {
                    ToastUtils.getInstance().toast(getString(R.string.you_are_not_member));
                    return;
                } else if (!TextUtil.isEmpty(UserInfoManager.getMemberId(MainActivity.this)) && !"1".equals(UserInfoManager.getMemberState(MainActivity.this)) && !"2".equals(UserInfoManager.getMemberState(MainActivity.this))) {
                    String memberState = UserInfoManager.getMemberState(MainActivity.this);
                    switch (memberState) {
                        //3保留 4转出 5除名 6退会
                        case "4":
                            ToastUtils.getInstance().toast("会员处于转出状态");
                            return;
                        case "5":
                            ToastUtils.getInstance().toast("会员处于除名状态");
                            return;
                        case "6":
                            ToastUtils.getInstance().toast("会员处于退会状态");
                            return;
                        case "3":
                            ToastUtils.getInstance().toast("会员处于保留状态");
                            return;
                        default:
                            ToastUtils.getInstance().toast("会员处于未知状态");
                            return;
                    }
                }
            }
            // Native modules are chosen by app code. Each case either starts a screen directly,
            // checks login first, or runs a request whose callback opens the screen. The shared
            // map is used only by the cases that pass just a name.
            if ("primary".equals(moduleType)) {
                Map<String, Object> map = new HashMap<>();
                switch (moduleCode) {
                    // ai_sports fixes the meet id at 1 and goes straight to initAgreeData,
                    // skipping the banner lookup that the sports case uses.
                    case "ai_sports":
                        if (UserInfoManager.getLoginState(MainActivity.this)) {
                            meetId = "1";
                            initAgreeData(moduleName, "ai_sports");
                        } else {
                            startAty(LoginActivity.class);
                        }
                        break;
                    // Passes an empty module id, so initBannerData takes the meet id from its
                    // response rather than using 1, then chains to initAgreeData.
                    case "sports":
                        //智能跑
                        if (UserInfoManager.getLoginState(MainActivity.this)) {
                            initBannerData(moduleName, "");
                        } else {
                            startAty(LoginActivity.class);
                        }
                        break;
                    case "marriage":
                        //结婚
                        startAty(MarryMainActivity.class);
                        break;
                    case "workerHome":
                        //职工之家
                        startAty(WorkerEFamilyNewActivity.class);
                        break;
                    case "rightsProtection":
                        //我要维权
                        startAty(WantSafeguardingRightsActivity.class);
                        break;
                    // The app code is kept in mCode because getRect's callbacks need it later.
                    case "laborMatrix":
                        //品牌点位
                        mCode = moduleCode;
                        // A logged-in user first has their district organisation looked up by
                        // getRect, which may open that organisation's detail screen. A logged-out
                        // user, or a lookup that finds no id, gets the general list for this app
                        // code.
                        if (UserInfoManager.getLoginState(mContext)) {
                            getRect();
                        } else {
                            Map<String, Object> map1 = new HashMap<>();
                            map1.put("moduleAppCode", mCode);
                            startAty(UnionMatrixActivity.class, map1);
                        }
                        break;
                    // Opens the same list screen as laborMatrix, but never looks up the user's own
                    // organisation.
                    case "laborMatrixEnterprise":
                        //职工之家服务站
                        Map<String, Object> map1 = new HashMap<>();
                        map1.put("moduleAppCode", moduleCode);
                        startAty(UnionMatrixActivity.class, map1);
                        break;
                    // Joining requires a bound phone. Without one, a bind prompt shows unless
                    // another tracked prompt is already open, in which case the tap does nothing.
                    case "joinLabor":
                        //加入工会
                        if (TextUtil.isEmpty(UserInfoManager.getUserPhone(mContext))) {
                            if (normalMessageDialog == null) {
                                // The local variable hides the field of the same name. The field
                                // receives the created dialog below, and both buttons clear it so
                                // a later prompt can open.
                                NormalMessageDialog normalMessageDialog = new NormalMessageDialog(mContext);
                                normalMessageDialog.setTitle(getString(R.string.prompt));
                                normalMessageDialog.setMessage("请先进行绑定手机号");
                                normalMessageDialog.setConfirmButton("立即绑定", R.color.red_f13232, (dialog, which) -> {
                                    dialog.dismiss();
                                    this.normalMessageDialog = null;
                                    startAty(UserBindPhoneActivity.class);
                                });
                                normalMessageDialog.setCancelButton(getString(R.string.cancel), R.color.red_f13232, (dialog, which) -> {
                                    dialog.dismiss();
                                    this.normalMessageDialog = null;
                                });
                                // The field keeps what create returns, and that object is shown,
                                // so the null check above sees it until a button clears it.
                                this.normalMessageDialog = normalMessageDialog.create(R.style.dialog_message_normal_white);
                                this.normalMessageDialog.show();
                            }
                            break;
                        } else {
                            startAty(LaborMixNewActivity.class);
                            break;
                        }
                    // Passes the module's display name to the family-message screen as its name
                    // extra.
                    case "message_board":
                        //家属留言
                        map.put("name", moduleName);
                        startAty(FamilyMessageActivity.class, map);
                        break;
                    // Requires login, like several cases below, even when the module's scope did
                    // not ask for it.
                    case "truck_family":
                        if (UserInfoManager.getLoginState(MainActivity.this)) {
                            startAty(TruckDriverActivity.class);
                        } else {
                            startAty(LoginActivity.class);
                        }
                        break;
                    case "workmate":
                        //工作空间
                        startAty(WorkSpaceActivity.class);
                        break;
                    // This case and the next both open the information list with type law and the
                    // module name as title, differing only in the tag value.
                    case "zhengcefagui":
                        Map<String, Object> map2 = new HashMap<>();
                        map2.put("tag", "policy");
                        map2.put("title", TextUtil.isEmptyConvert(mainMenuBeanList.get(position).getModuleName()));
                        map2.put("type", "law");
                        startAty(PsyLawInformationActivity.class, map2);
                        break;
                    case "yianshifa":
                        Map<String, Object> map3 = new HashMap<>();
                        map3.put("tag", "interpretation");
                        map3.put("title", TextUtil.isEmptyConvert(mainMenuBeanList.get(position).getModuleName()));
                        map3.put("type", "law");
                        startAty(PsyLawInformationActivity.class, map3);
                        break;
                    case "huiyuanyouhui":
                        //会员优惠
                        startAty(MemberServicesActivity.class);
                        break;
                    case "12351":
                        startAty(WorkerSafeActivity.class);
                        break;
                    // Passes the app code to the question list as code; a logged-out user is sent
                    // to login instead.
                    case "falvwenda":
                        if (UserInfoManager.getLoginState(MainActivity.this)) {

                            Map<String, Object> map5 = new HashMap<>();
                            map5.put("code", moduleCode);
                            startAty(MessageQuestionListActivity.class, map5);
                        } else {
                            startAty(LoginActivity.class);
                        }
                        break;
                    case "jitixieshang":
                        //集体协商
                        if (UserInfoManager.getLoginState(MainActivity.this)) {
                            startAty(CollectiveMainActivity.class);
                        } else {
                            startAty(LoginActivity.class);
                        }
                        break;
                    case "feedback":
                        //意见反馈
                        startAty(FeedBackActivity.class);
                        break;
                    case "jiuyechuangye":
                        if (UserInfoManager.getLoginState(MainActivity.this)) {
                            //就业创业
                            startAty(WorkAppActivity.class);
                        } else {
                            startAty(LoginActivity.class);
                        }
                        break;
                    // The psychology and legal-service screens receive only the module's display
                    // name.
                    case "psychological":
                        Map<String, Object> map7 = new HashMap<>();
                        map7.put("name", moduleName);
                        startAty(PsyNewActivity.class, map7);
                        break;
                    case "legal_service":
                        Map<String, Object> map8 = new HashMap<>();
                        map8.put("name", moduleName);
                        startAty(LawNewActivity.class, map8);
                        break;
                    // Opens the same information list as the law cases, with the interpretation
                    // tag and type hot.
                    case "weiquanzhinan":
                        Map<String, Object> map9 = new HashMap<>();
                        map9.put("tag", "interpretation");
                        map9.put("title", TextUtil.isEmptyConvert(mainMenuBeanList.get(position).getModuleAppCode()));
                        map9.put("type", "hot");
                        startAty(PsyLawInformationActivity.class, map9);
                        break;
                    case "weiquanzixun":
                        startAty(LawRightsProtectionInfoActivity.class);
                        break;
                    case "staff_activty":
                        map.put("name", moduleName);
                        startAty(MeActivityActivity.class, map);
                        break;
                    case "cadre":
                        //干部管理
                        startAty(CadreAdministrationMainActivity.class);
                        break;
                    case "eqhd":
                        startAty(ModuleActivityActivity.class);
                        break;
                    case "wodehuodong":
                        //我的活动
                        startAty(UserAtyActivity.class);
                        break;
                    case "ticket": {
                        //我的电子券
                        startAty(UserCardActivity.class);
                        break;
                    }
                    // The score shop is started with a score extra of 0 from here.
                    case "mall":
                        //积分商城
                        Map<String, Object> mapJiFen = new HashMap<>();
                        mapJiFen.put("score", 0);
                        startAty(ScoreShopActivity.class, mapJiFen);
                        break;
                    // The store request decides which screen opens; see getStoreData.
                    case "shangjiafuwu":
                        getStoreData();
                        break;
                    // Hands the user's bound phone to another installed app through
                    // Utils.startOtherApp.
                    case "houdaoshangang"://厚道上岗
                        Map<String, Object> map_hdsg = new HashMap<>();
                        map_hdsg.put("phone", UserInfoManager.getUserPhone(MainActivity.this));
                        Utils.startOtherApp(MainActivity.this, "com.founder.houdaoshangang", map_hdsg);
                        break;
                    // Fetches an open id for the given client id, then starts the named external
                    // app with the phone and the open id.
                    case "lnrjzclh":
                        getOpenId("YOUR_CLIENT_ID", "com.lnsoft.zclh");
                        break;
                    // Any app code not handled above is treated as a module that needs a newer app
                    // version. A dialog that cannot be cancelled asks the user to upgrade, and its
                    // one button only closes it.
                    default:
                        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
                        normalDialog.setTitle("温馨提示")
                                .setMessage("请前往应用商店升级APP到最新版！")
                                .setPositiveButton("取消", (dialog, which) -> dialog.dismiss());
                        // The result of create is discarded. Builder.show builds and shows a new
                        // dialog, so the setCancelable call after create still applies to the
                        // dialog that is shown.
                        normalDialog.create();
                        normalDialog.setCancelable(false);
                        normalDialog.show();
                        break;
                }
            } else if ("H5".equals(moduleType)) {
                //判断透明状态栏
                Map<String, Object> map = new HashMap<>();
                // H5 modules open in a web screen without share or collect. The title bar is
                // hidden only when needTitle was 0, and the translucent status bar is used for any
                // translucentBar value other than 0.
                map.put("link", moduleLink);
                map.put("titleName", moduleName);
                map.put("hasShare", false);
                map.put("hasCollect", false);
                if ("0".equals(moduleShowTitleBar)) {
                    map.put("hasTitle", false);
                } else {
                    map.put("hasTitle", true);
                }
                if (translucentBar == 0) {
                    map.put("hasTranslucentBar", false);
                } else {
                    map.put("hasTranslucentBar", true);
                }
                // Matching is by display name, so a module with that exact name opens the
                // location-aware web screen. Renaming the module on the server changes which
                // screen opens.
                if ("阵地导航".equals(moduleName)) {
                    startAty(WebLinkLocationActivity.class, map);
                } else {
                    startAty(WebLinkActivity.class, map);
                }
            } else if ("WeChat".equals(moduleType)) {
                // For WeChat modules the link field holds the mini program's user name, launched
                // as the release build. Without WeChat installed, only a toast shows.
                if (WxUtils.getWxApi().isWXAppInstalled()) {
                    WXLaunchMiniProgram.Req launchReq = new WXLaunchMiniProgram.Req();
                    launchReq.userName = moduleLink;
                    launchReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    WxUtils.getWxApi().sendReq(launchReq);
                } else {
                    ToastUtils.getInstance().toast("请先安装微信");
                }
            }
        }
    }
    // 读取CPU最大频率
    public static String getMaxCpuFreq() {
        // Runs cat on the cpu0 cpufreq maximum-frequency file and returns the trimmed text, which
        // the kernel reports in kHz, or N/A when starting or reading the process throws
        // IOException.
        String result = "";
        ProcessBuilder cmd;
        try {
            String[] args = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
            cmd = new ProcessBuilder(args);
            Process process = cmd.start();
            InputStream in = process.getInputStream();
            // Bytes are read in 24-byte chunks and decoded with the default charset. For example,
            // a first read of "1800000\n" fills 8 bytes and leaves 16 zero bytes; trim removes the
            // line break and the zero characters, since both are at or below a space.
            byte[] re = new byte[24];
            while (in.read(re) != -1) {
                result = result + new String(re);
            }
            in.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            result = "N/A";
        }
        return result.trim();
    }
    //初始化广播
    private void registerBroadcastReceiver() {
        // Must run once per activity instance. onDestroy unregisters exactly the two instances
        // stored in the fields here.
        refreshReceiver = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Both actions go to RefreshReceiver, which tells them apart by action; the unread action
        // has its own receiver below.
        intentFilter.addAction("refreshMainBottom");
        intentFilter.addAction("checkJoinState");
        registerReceiver(refreshReceiver, intentFilter);
        showUnReadReceiver = new ShowUnReadReceiver();
        IntentFilter intentFilterMessage = new IntentFilter();
        intentFilterMessage.addAction("showMessageUnRead");
        registerReceiver(showUnReadReceiver, intentFilterMessage);
    }
    /**
     * Re-reads all five tab settings, hides each tab whose flag is not the text true, sets the
     * labels of the visible ones, then shows the home tab through setDefaultFragment(0). It runs
     * at start-up and again after getModuleConfig succeeds, so a config refresh also switches back
     * to the home tab.
     */
    private void initModuleShowAndHint() {
        // Flags default to the text false, so a tab with no stored setting stays hidden. Names,
        // icons and colours default to empty text.
        moduleHome = (String) SPUtils.get(mContext, "MODULE", "MODULE_HOME", "false");
        moduleHomeName = (String) SPUtils.get(mContext, "MODULE", "MODULE_HOME_NAME", "");
        moduleHomeIcon = (String) SPUtils.get(mContext, "MODULE", "MODULE_HOME_ICON", "");
        moduleHomeActiveIcon = (String) SPUtils.get(mContext, "MODULE", "MODULE_HOME_ACTIVE_ICON", "");
        moduleHomeFontColor = (String) SPUtils.get(mContext, "MODULE", "MODULE_HOME_FONT_COLOR", "");
        moduleHomeFontColorActive = (String) SPUtils.get(mContext, "MODULE", "MODULE_HOME_FONT_COLOR_ACTIVE", "");
        moduleMine = (String) SPUtils.get(mContext, "MODULE", "MODULE_MINE", "false");
        moduleMineName = (String) SPUtils.get(mContext, "MODULE", "MODULE_MINE_NAME", "");
        moduleMineIcon = (String) SPUtils.get(mContext, "MODULE", "MODULE_MINE_ICON", "");
        moduleMineActiveIcon = (String) SPUtils.get(mContext, "MODULE", "MODULE_MINE_ACTIVE_ICON", "");
        moduleMineFontColor = (String) SPUtils.get(mContext, "MODULE", "MODULE_MINE_FONT_COLOR", "");
        moduleMineFontColorActive = (String) SPUtils.get(mContext, "MODULE", "MODULE_MINE_FONT_COLOR_ACTIVE", "");
        moduleActivity = (String) SPUtils.get(mContext, "MODULE", "MODULE_ACTIVITY", "false");
        moduleActivityName = (String) SPUtils.get(mContext, "MODULE", "MODULE_ACTIVITY_NAME", "");
        moduleActivityIcon = (String) SPUtils.get(mContext, "MODULE", "MODULE_ACTIVITY_ICON", "");
        moduleActivityActiveIcon = (String) SPUtils.get(mContext, "MODULE", "MODULE_ACTIVITY_ACTIVE_ICON", "");
        moduleActivityFontColor = (String) SPUtils.get(mContext, "MODULE", "MODULE_ACTIVITY_FONT_COLOR", "");
        moduleActivityFontColorActive = (String) SPUtils.get(mContext, "MODULE", "MODULE_ACTIVITY_FONT_COLOR_ACTIVE", "");
        moduleHelp = (String) SPUtils.get(mContext, "MODULE", "MODULE_HELP", "false");
        moduleHelpName = (String) SPUtils.get(mContext, "MODULE", "MODULE_HELP_NAME", "");
        moduleHelpIcon = (String) SPUtils.get(mContext, "MODULE", "MODULE_HELP_ICON", "");
        moduleHelpActiveIcon = (String) SPUtils.get(mContext, "MODULE", "MODULE_HELP_ACTIVE_ICON", "");
        moduleHelpFontColor = (String) SPUtils.get(mContext, "MODULE", "MODULE_HELP_FONT_COLOR", "");
        moduleHelpFontColorActive = (String) SPUtils.get(mContext, "MODULE", "MODULE_HELP_FONT_COLOR_ACTIVE", "");
        moduleMessage = (String) SPUtils.get(mContext, "MODULE", "MODULE_MESSAGE", "false");
        moduleMessageName = (String) SPUtils.get(mContext, "MODULE", "MODULE_MESSAGE_NAME", "");
        moduleMessageIcon = (String) SPUtils.get(mContext, "MODULE", "MODULE_MESSAGE_ICON", "");
        moduleMessageActiveIcon = (String) SPUtils.get(mContext, "MODULE", "MODULE_MESSAGE_ACTIVE_ICON", "");
        moduleMessageFontColor = (String) SPUtils.get(mContext, "MODULE", "MODULE_MESSAGE_FONT_COLOR", "");
        moduleMessageFontColorActive = (String) SPUtils.get(mContext, "MODULE", "MODULE_MESSAGE_FONT_COLOR_ACTIVE", "");
        // Only visibility and labels are set here; icons and colours are applied by clickFragment.
        if ("true".equals(moduleHome)) {
            llMain.setVisibility(View.VISIBLE);
            tvMain.setText(moduleHomeName);
        } else {
            llMain.setVisibility(View.GONE);
        }
        if ("true".equals(moduleMine)) {
            llMy.setVisibility(View.VISIBLE);
            tvMy.setText(moduleMineName);
        } else {
            llMy.setVisibility(View.GONE);
        }
        if ("true".equals(moduleActivity)) {
            llActivity.setVisibility(View.VISIBLE);
            tvActivity.setText(moduleActivityName);
        } else {
            llActivity.setVisibility(View.GONE);
        }
        if ("true".equals(moduleHelp)) {
            llHelp.setVisibility(View.VISIBLE);
            tvHelp.setText(moduleHelpName);
        } else {
            llHelp.setVisibility(View.GONE);
        }
        if ("true".equals(moduleMessage)) {
            llMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(moduleMessageName);
        } else {
            llMessage.setVisibility(View.GONE);
        }
        setDefaultFragment(0);
    }
    /**
     * Offers to switch the selected union to the located city. It reads the stored site list,
     * keeps the city-group sites, picks the first whose organisation name contains the located
     * city, and shows a confirm dialog. Both buttons mark first install as done, which is what
     * stops initLocation from calling this again.
     */
    private void checkCityCode() {
        String city = (String) SPUtils.get(mContext, "APP_HISTORY", "APP_HISTORY_SITE", "");
        // Nothing is offered when no site list has been stored.
        if (!TextUtil.isEmpty(city)) {
            chooseSiteBean = GsonHelper.getInstance().convert(city, ChooseSiteBean.class);
            siteList.clear();
            siteList.addAll(chooseSiteBean.getData().getSiteList());
            for (int i = 0; i < siteList.size(); i++) {
                if ("city".equals(siteList.get(i).getSiteGroup())) {
                    siteCityList.add(siteList.get(i));
                }
            }
            // initLocation calls this only with a non-empty city, so this check matters only for
            // other callers.
            if (!TextUtil.isEmpty(thisCityName)) {
                // Example: a located name that contains the special city name is saved in
                // thisCityNameOld and thisCityName becomes the alias. The loop then looks for
                // organisations containing the original city name rather than the alias. Any other
                // name is used as is.
                if (thisCityName.contains("济南")) {
                    thisCityNameOld = thisCityName;
                    thisCityName = "泉城";
                } else {
                    thisCityNameOld = thisCityName;
                }
                for (int i = 0; i < siteCityList.size(); i++) {
                    if ("泉城".equals(thisCityName)) {
                        if (siteCityList.get(i).getOrgName().contains("济南")) {
                            organCode = siteCityList.get(i).getOrgCode();
                            organId = TextUtil.isEmptyConvert(siteCityList.get(i).getOrgId());
                            organName = siteCityList.get(i).getName();
                            break;
                        }
                    } else {
                        if (siteCityList.get(i).getOrgName().contains(thisCityName)) {
                            organCode = siteCityList.get(i).getOrgCode();
                            organId = TextUtil.isEmptyConvert(siteCityList.get(i).getOrgId());
                            organName = siteCityList.get(i).getName();
                            break;
                        }
                    }
                }
            }
            NormalMessageDialog normalMessageDialog = new NormalMessageDialog(mContext);
            normalMessageDialog.setTitle(getString(R.string.prompt));
            // The dialog text names the raw located city and the display name, with a different
            // suffix for the alias case.
            if ("泉城".equals(thisCityName)) {
                normalMessageDialog.setMessage("您当前定位" + thisCityNameOld + "，是否切换到" + thisCityName + "工会");
            } else {
                normalMessageDialog.setMessage("您当前定位" + thisCityNameOld + "，是否切换到" + thisCityName + "总工会");
            }
            // Confirm stores the matched organisation as the selected union and refreshes
            // MainFragment. It then broadcasts showActivityAll, showActivityMain and
            // refreshMainBottom, so the activity tab, the main content and this activity's own
            // bottom bar reload.
            normalMessageDialog.setConfirmButton(getString(R.string.switch_city), -1, (dialog, which) -> {
                dialog.dismiss();
                UserInfoManager.setFirstInstall(mContext, "install");
                // The switch is applied only when MainFragment exists. Otherwise a failure toast
                // shows and nothing is stored, though first install has already been marked above.
                if (mainFragment != null) {
                    UserInfoManager.setCheckLaborId(mContext, organId);
                    UserInfoManager.setCheckLaborCode(mContext, organCode);
                    UserInfoManager.setCheckLaborName(mContext, organName);
                    // The district code is the first four characters of the organisation code; for
                    // example, the default code 370000000000 gives 3700, the same value initView
                    // seeds.
                    UserInfoManager.setCheckDistrictCode(mContext, organCode.substring(0, 4));
                    mainFragment.setRefreshData();
                    Intent intent = new Intent();
                    intent.setAction("showActivityAll");
                    sendBroadcast(intent);
                    Intent intent1 = new Intent();
                    intent1.setAction("showActivityMain");
                    sendBroadcast(intent1);
                    Intent intentMain = new Intent();
                    intentMain.setAction("refreshMainBottom");
                    sendBroadcast(intentMain);
                } else {
                    ToastUtils.getInstance().toast("切换失败");
                }
            });
            normalMessageDialog.setCancelButton(getString(R.string.cancel), -1, (dialog, which) -> {
                dialog.dismiss();
                UserInfoManager.setFirstInstall(mContext, "install");
            });
            normalMessageDialog.create(R.style.dialog_message_normal_white).show();
        }
    }
    /**
     * Throttles location requests using the time of the last granted request.
     */
    private void initLocation() {
        long time = UserInfoManager.getLatestLocationTime(mContext);
        // randomTime is 1 to 11. Integer division randomTime / 10 gives 0 for 1 to 9 and 1 for 10
        // or 11, so the window is 3 hours in nine of eleven cases and 4 hours otherwise. For
        // example, 3 hours is 10,800,000 ms.
        long randomTime = (new Random().nextInt(11) + 1);
        if (System.currentTimeMillis() - time > (3 + (randomTime / 10)) * 60 * 60 * 1000) {
            // The permission helper reports the user's choice as text, and only the confirm choice
            // goes on. The time stamp is stored before location starts, so a fix that fails still
            // waits out the full window.
            PermissionsJudgeUtil.location(mContext, new PermissionsJudgeUtil.onLocationListener() {
                @Override
                public void onRefresh(String state) {
                    if (state.equals("确定")) {
                        UserInfoManager.setLatestLocationTime(mContext, System.currentTimeMillis());
                        try {
                            // The location library requires these privacy flags before a client is
                            // created. The constructor and the calls below can throw; the catch
                            // prints the exception and no location is taken.
                            AMapLocationClient.updatePrivacyShow(mContext, true, true);
                            AMapLocationClient.updatePrivacyAgree(mContext, true);
                            mLocationClient = new AMapLocationClient(getApplicationContext());
                            mLocationClient.setLocationListener(new AMapLocationListener() {
                                @Override
                                public void onLocationChanged(AMapLocation aMapLocation) {
                                    // The latitude and longitude fields take the reported values
                                    // even when the error code is non-zero; only the stored parent
                                    // coordinates are guarded below.
                                    if (null != aMapLocation) {
                                        latitude = String.valueOf(aMapLocation.getLatitude());//获取纬度
                                        longitude = String.valueOf(aMapLocation.getLongitude());//获取经度

                                        // A failed fix (0,0) is not stored as the position.
                                        if (aMapLocation.getErrorCode() == 0) {
                                            UserInfoManager.setParentLat(mContext, String.valueOf(latitude));
                                            UserInfoManager.setParentLon(mContext, String.valueOf(longitude));
                                        }

                                        //定位成功回调信息，设置相关消息
                                        //获取当前定位点的城市
                                        thisCityName = aMapLocation.getCity();
                                        // City and province are read on every callback, successful
                                        // or not; empty names end the flow at the check below.
                                        thisProvinceName = aMapLocation.getProvince();
                                        // One callback ends the session: the client is stopped,
                                        // destroyed and nulled, so another fix needs another
                                        // initLocation run once the window has passed.
                                        mLocationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
                                        mLocationClient.onDestroy();
                                        mLocationClient = null;
                                        // City and province must both be non-empty, and the
                                        // province name must contain a fixed text. The
                                        // first-install check below then limits the offer to a
                                        // single time, since both checkCityCode buttons set that
                                        // value.
                                        if (!TextUtil.isEmpty(thisCityName) && !TextUtil.isEmpty(thisProvinceName) && thisProvinceName.contains("山东")) {
                                            //首次安装并且定位到山东省时弹窗询问是否切换
                                            if (TextUtil.isEmpty(UserInfoManager.getFirstInstall(mContext))) {
                                                checkCityCode();
                                            }
                                        }
                                    }
                                }
                            });
                            //初始化定位参数
                            mLocationOption = new AMapLocationClientOption();
                            //使用场景
                            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
                            // The client is stopped before it starts, so any session already
                            // running on it ends before the new options apply.
                            if (null != mLocationClient) {
                                mLocationClient.setLocationOption(mLocationOption);
                                mLocationClient.stopLocation();
                                //开始定位
                                mLocationClient.startLocation();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, "申请获取位置权限，用于频道切换、推荐活动、新闻资讯、阵地导航及健步走运动数据统计");
        }
    }
    //获取通知栏消息
    private void initNotification() {
        // Fetches the popup notice for the selected union, or for the default code when none is
        // stored. On P00000 with data it shows a NoticeDialog under the tag
        // mainNotificationDialog, passing the type, closeable value and content fields through
        // unchanged.
        String mCode = "";
        if (!TextUtil.isEmpty(UserInfoManager.getCheckLaborCode(mContext))) {
            mCode = UserInfoManager.getCheckLaborCode(mContext);
        } else {
            mCode = "370000000000";
        }
        OkGoUtils.getInstance().Get("https://app-gateway.example/api-gateway/asp-api/api/popup/v1/qlgh/" + mCode + "/1/1/123/init", null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                MainNotificationBean bean = GsonHelper.getInstance().convert(data, MainNotificationBean.class);
                // A missing bean, a non-P00000 code or null data shows nothing.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) {
                    int closeable = bean.getData().getCloseable();
                    NoticeDialog noticeDialog = NoticeDialog.newInstance(bean.getData().getType(), closeable, bean.getData().getUrlOrContent(), bean.getData().getContent(), bean.getData().getUrl(), bean.getData().getTitle());
                    noticeDialog.show(getSupportFragmentManager(), "mainNotificationDialog");
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            // A token error re-issues the same request after the base listener has handled it.
            @Override
            public void onErrorToken() {
                super.onErrorToken();
                initNotification();
            }
        });
    }

    //初始化闪屏页广告
    private void initSplash() {
        // Asks OperateUtils for splash-ad data. Every callback only defers to the base listener,
        // so nothing in this activity reacts to the result. RefreshReceiver calls this again on
        // refreshMainBottom.
        OperateUtils.getInstance().getSplashAD(new InterfaceResultListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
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

    /**
     * 这是设置底部导航默认提示
     *
     * @param index
     */
    private void setDefaultFragment(int index) {
        // Start-up entry used by initModuleShowAndHint; index 0 shows the home tab.
        clickFragment(index);
    }

    /**
     * 点击切换提示页
     *
     * @param index
     */
    private void clickFragment(int index) {
        //切换fragment并更改界面数据
        switch (index) {
            // Index 0 is home, 1 activity, 2 help, 3 message and 4 mine. Each case creates its
            // fragment on first use, shows it, and restyles every tab flagged true: the chosen tab
            // gets its active icon and active colour, the others get their normal icon and colour.
            // Any other index changes nothing but still resets cache.
            case 0:
                if (mainFragment == null) {
                    mainFragment = new MainFragment();
                    // launchFrom reaches the fragment only here, when it is first created.
                    mainFragment.launchFrom(launchFrom);
                }
                showFragment(mainFragment);
                if ("true".equals(moduleHome)) {
                    // Icons are loaded only for tabs flagged true; hidden tabs keep whatever their
                    // views already show.
                    GlideShowUtils.GlidePictureNoPlaceHolder(glide, moduleHomeActiveIcon, ivMain, cache);
                }
                if ("true".equals(moduleMine)) {
                    GlideShowUtils.GlidePictureNoPlaceHolder(glide, moduleMineIcon, ivMy, cache);
                }
                if ("true".equals(moduleActivity)) {
                    GlideShowUtils.GlidePictureNoPlaceHolder(glide, moduleActivityIcon, ivActivity, cache);
                }
                if ("true".equals(moduleHelp)) {
                    GlideShowUtils.GlidePictureNoPlaceHolder(glide, moduleHelpIcon, ivHelp, cache);
                }
                if ("true".equals(moduleMessage)) {
                    GlideShowUtils.GlidePictureNoPlaceHolder(glide, moduleMessageIcon, ivMessage, cache);
                }
                if ("true".equals(moduleHome)) {
                    if (!TextUtil.isEmpty(moduleHomeFontColorActive)) {
                        // Color.parseColor throws IllegalArgumentException on a malformed stored
                        // colour, so stored colours must be in a form it accepts, such as #RRGGBB.
                        // An empty colour uses the fixed fallback instead.
                        tvMain.setTextColor(Color.parseColor(moduleHomeFontColorActive));
                    } else {
                        tvMain.setTextColor(Color.parseColor("#141414"));
                    }
                }
                if ("true".equals(moduleMine)) {
                    if (!TextUtil.isEmpty(moduleMineFontColor)) {
                        tvMy.setTextColor(Color.parseColor(moduleMineFontColor));
                    } else {
                        tvMy.setTextColor(Color.parseColor("#141414"));
                    }
                }
                if ("true".equals(moduleActivity)) {
                    if (!TextUtil.isEmpty(moduleActivityFontColor)) {
                        tvActivity.setTextColor(Color.parseColor(moduleActivityFontColor));
                    } else {
                        tvActivity.setTextColor(Color.parseColor("#141414"));
                    }
                }
                if ("true".equals(moduleHelp)) {
                    if (!TextUtil.isEmpty(moduleHelpFontColor)) {
                        tvHelp.setTextColor(Color.parseColor(moduleHelpFontColor));
                    } else {
                        tvHelp.setTextColor(Color.parseColor("#141414"));
                    }
                }
                if ("true".equals(moduleMessage)) {
                    if (!TextUtil.isEmpty(moduleMessageFontColor)) {
                        tvMessage.setTextColor(Color.parseColor(moduleMessageFontColor));
                    } else {
                        tvMessage.setTextColor(Color.parseColor("#141414"));
                    }
                }
                break;
            // Activity tab chosen: same pattern, with the activity icon and colour set to their
            // active values.
            case 1:
                if (activityFragment == null) {
                    activityFragment = new MainActivityFragment();
                }
                showFragment(activityFragment);
                if ("true".equals(moduleHome)) {
                    GlideShowUtils.GlidePictureNoPlaceHolder(glide, moduleHomeIcon, ivMain, cache);
                }
                if ("true".equals(moduleMine)) {
                    GlideShowUtils.GlidePictureNoPlaceHolder(glide, moduleMineIcon, ivMy, cache);
                }
                if ("true".equals(moduleActivity)) {
                    GlideShowUtils.GlidePictureNoPlaceHolder(glide, moduleActivityActiveIcon, ivActivity, cache);
                }
                if ("true".equals(moduleHelp)) {
                    GlideShowUtils.GlidePictureNoPlaceHolder(glide, moduleHelpIcon, ivHelp, cache);
                }
                if ("true".equals(moduleMessage)) {
                    GlideShowUtils.GlidePictureNoPlaceHolder(glide, moduleMessageIcon, ivMessage, cache);
                }
                if ("true".equals(moduleHome)) {
                    if (!TextUtil.isEmpty(moduleHomeFontColor)) {
                        tvMain.setTextColor(Color.parseColor(moduleHomeFontColor));
                    } else {
                        tvMain.setTextColor(Color.parseColor("#141414"));
                    }
                }
                if ("true".equals(moduleMine)) {
                    if (!TextUtil.isEmpty(moduleMineFontColor)) {
                        tvMy.setTextColor(Color.parseColor(moduleMineFontColor));
                    } else {
                        tvMy.setTextColor(Color.parseColor("#141414"));
                    }
                }
                if ("true".equals(moduleActivity)) {
                    if (!TextUtil.isEmpty(moduleActivityFontColorActive)) {
                        tvActivity.setTextColor(Color.parseColor(moduleActivityFontColorActive));
                    } else {
                        tvActivity.setTextColor(Color.parseColor("#141414"));
                    }
                }
                if ("true".equals(moduleHelp)) {
                    if (!TextUtil.isEmpty(moduleHelpFontColor)) {
                        tvHelp.setTextColor(Color.parseColor(moduleHelpFontColor));
                    } else {
                        tvHelp.setTextColor(Color.parseColor("#141414"));
                    }
                }
                if ("true".equals(moduleMessage)) {
                    if (!TextUtil.isEmpty(moduleMessageFontColor)) {
                        tvMessage.setTextColor(Color.parseColor(moduleMessageFontColor));
                    } else {
                        tvMessage.setTextColor(Color.parseColor("#141414"));
                    }
                }
                break;
            // Help tab chosen: the help icon and colour become active, the rest normal.
            case 2:
                if (mainHelpFragment == null) {
                    mainHelpFragment = new MainHelpFragment();
                }
                showFragment(mainHelpFragment);
                if ("true".equals(moduleHome)) {
                    GlideShowUtils.GlidePictureNoPlaceHolder(glide, moduleHomeIcon, ivMain, cache);
                }
                if ("true".equals(moduleMine)) {
                    GlideShowUtils.GlidePictureNoPlaceHolder(glide, moduleMineIcon, ivMy, cache);
                }
                if ("true".equals(moduleActivity)) {
                    GlideShowUtils.GlidePictureNoPlaceHolder(glide, moduleActivityIcon, ivActivity, cache);
                }
                if ("true".equals(moduleHelp)) {
                    GlideShowUtils.GlidePictureNoPlaceHolder(glide, moduleHelpActiveIcon, ivHelp, cache);
                }
                if ("true".equals(moduleMessage)) {
                    GlideShowUtils.GlidePictureNoPlaceHolder(glide, moduleMessageIcon, ivMessage, cache);
                }
                if ("true".equals(moduleHome)) {
                    if (!TextUtil.isEmpty(moduleHomeFontColor)) {
                        tvMain.setTextColor(Color.parseColor(moduleHomeFontColor));
                    } else {
                        tvMain.setTextColor(Color.parseColor("#141414"));
                    }
                }
                if ("true".equals(moduleMine)) {
                    if (!TextUtil.isEmpty(moduleMineFontColor)) {
                        tvMy.setTextColor(Color.parseColor(moduleMineFontColor));
                    } else {
                        tvMy.setTextColor(Color.parseColor("#141414"));
                    }
                }
                if ("true".equals(moduleActivity)) {
                    if (!TextUtil.isEmpty(moduleActivityFontColor)) {
                        tvActivity.setTextColor(Color.parseColor(moduleActivityFontColor));
                    } else {
                        tvActivity.setTextColor(Color.parseColor("#141414"));
                    }
                }
                if ("true".equals(moduleHelp)) {
                    if (!TextUtil.isEmpty(moduleHelpFontColorActive)) {
                        tvHelp.setTextColor(Color.parseColor(moduleHelpFontColorActive));
                    } else {
                        tvHelp.setTextColor(Color.parseColor("#141414"));
                    }
                }
                if ("true".equals(moduleMessage)) {
                    if (!TextUtil.isEmpty(moduleMessageFontColor)) {
                        tvMessage.setTextColor(Color.parseColor(moduleMessageFontColor));
                    } else {
                        tvMessage.setTextColor(Color.parseColor("#141414"));
                    }
                }
                break;
            // Message tab chosen: the message icon and colour become active. onViewClicked lets
            // only a logged-in user reach this index.
            case 3:
                if (mainMessageFragment == null) {
                    mainMessageFragment = new MainMessageFragment();
                }
                showFragment(mainMessageFragment);
                if ("true".equals(moduleHome)) {
                    GlideShowUtils.GlidePictureNoPlaceHolder(glide, moduleHomeIcon, ivMain, cache);
                }
                if ("true".equals(moduleMine)) {
                    GlideShowUtils.GlidePictureNoPlaceHolder(glide, moduleMineIcon, ivMy, cache);
                }
                if ("true".equals(moduleActivity)) {
                    GlideShowUtils.GlidePictureNoPlaceHolder(glide, moduleActivityIcon, ivActivity, cache);
                }
                if ("true".equals(moduleHelp)) {
                    GlideShowUtils.GlidePictureNoPlaceHolder(glide, moduleHelpIcon, ivHelp, cache);
                }
                if ("true".equals(moduleMessage)) {
                    GlideShowUtils.GlidePictureNoPlaceHolder(glide, moduleMessageActiveIcon, ivMessage, cache);
                }
                if ("true".equals(moduleHome)) {
                    if (!TextUtil.isEmpty(moduleHomeFontColor)) {
                        tvMain.setTextColor(Color.parseColor(moduleHomeFontColor));
                    } else {
                        tvMain.setTextColor(Color.parseColor("#141414"));
                    }
                }
                if ("true".equals(moduleMine)) {
                    if (!TextUtil.isEmpty(moduleMineFontColor)) {
                        tvMy.setTextColor(Color.parseColor(moduleMineFontColor));
                    } else {
                        tvMy.setTextColor(Color.parseColor("#141414"));
                    }
                }
                if ("true".equals(moduleActivity)) {
                    if (!TextUtil.isEmpty(moduleActivityFontColor)) {
                        tvActivity.setTextColor(Color.parseColor(moduleActivityFontColor));
                    } else {
                        tvActivity.setTextColor(Color.parseColor("#141414"));
                    }
                }
                if ("true".equals(moduleHelp)) {
                    if (!TextUtil.isEmpty(moduleHelpFontColor)) {
                        tvHelp.setTextColor(Color.parseColor(moduleHelpFontColor));
                    } else {
                        tvHelp.setTextColor(Color.parseColor("#141414"));
                    }
                }
                if ("true".equals(moduleMessage)) {
                    if (!TextUtil.isEmpty(moduleMessageFontColorActive)) {
                        tvMessage.setTextColor(Color.parseColor(moduleMessageFontColorActive));
                    } else {
                        tvMessage.setTextColor(Color.parseColor("#141414"));
                    }
                }
                break;
            // Mine tab chosen: the mine icon and colour become active.
            case 4:
                if (myFragment == null) {
                    myFragment = new MyFragment();
                }
                showFragment(myFragment);
                if ("true".equals(moduleHome)) {
                    GlideShowUtils.GlidePictureNoPlaceHolder(glide, moduleHomeIcon, ivMain, cache);
                }
                if ("true".equals(moduleMine)) {
                    GlideShowUtils.GlidePictureNoPlaceHolder(glide, moduleMineActiveIcon, ivMy, cache);
                }
                if ("true".equals(moduleActivity)) {
                    GlideShowUtils.GlidePictureNoPlaceHolder(glide, moduleActivityIcon, ivActivity, cache);
                }
                if ("true".equals(moduleHelp)) {
                    GlideShowUtils.GlidePictureNoPlaceHolder(glide, moduleHelpIcon, ivHelp, cache);
                }
                if ("true".equals(moduleMessage)) {
                    GlideShowUtils.GlidePictureNoPlaceHolder(glide, moduleMessageIcon, ivMessage, cache);
                }
                if ("true".equals(moduleHome)) {
                    if (!TextUtil.isEmpty(moduleHomeFontColor)) {
                        tvMain.setTextColor(Color.parseColor(moduleHomeFontColor));
                    } else {
                        tvMain.setTextColor(Color.parseColor("#141414"));
                    }
                }
                if ("true".equals(moduleMine)) {
                    if (!TextUtil.isEmpty(moduleMineFontColorActive)) {
                        tvMy.setTextColor(Color.parseColor(moduleMineFontColorActive));
                    } else {
                        tvMy.setTextColor(Color.parseColor("#141414"));
                    }
                }
                if ("true".equals(moduleActivity)) {
                    if (!TextUtil.isEmpty(moduleActivityFontColor)) {
                        tvActivity.setTextColor(Color.parseColor(moduleActivityFontColor));
                    } else {
                        tvActivity.setTextColor(Color.parseColor("#141414"));
                    }
                }
                if ("true".equals(moduleHelp)) {
                    if (!TextUtil.isEmpty(moduleHelpFontColor)) {
                        tvHelp.setTextColor(Color.parseColor(moduleHelpFontColor));
                    } else {
                        tvHelp.setTextColor(Color.parseColor("#141414"));
                    }
                }
                if ("true".equals(moduleMessage)) {
                    if (!TextUtil.isEmpty(moduleMessageFontColor)) {
                        tvMessage.setTextColor(Color.parseColor(moduleMessageFontColor));
                    } else {
                        tvMessage.setTextColor(Color.parseColor("#141414"));
                    }
                }
                break;
            default:
                break;
        }
        // Reset after every switch, so only the first switch after a refreshMainBottom broadcast
        // passes false to the icon loads.
        cache = true;
    }

    /**
     * 切换显示的fragment
     *
     * @param targetFragment
     */
    private void showFragment(Fragment targetFragment) {
        // Hides the current fragment and shows the target in fl_main, adding it the first time.
        // Choosing the fragment already on screen does nothing. commitAllowingStateLoss lets the
        // switch run even after the state has been saved; the change is then lost if the activity
        // is restored.
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (currentFragment != targetFragment) {
            FragmentTransaction mTransaction = fragmentManager.beginTransaction();
            mTransaction.hide(currentFragment);
            // Updated before the commit, so the field names the chosen tab even though the
            // transaction runs later.
            currentFragment = targetFragment;
            if (!targetFragment.isAdded()) {
                mTransaction.add(R.id.fl_main, targetFragment).show(targetFragment).commitAllowingStateLoss();
            } else {
                mTransaction.show(targetFragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Back presses go to Utils.clickToExit, and the superclass onKeyDown is not called for any
     * key; false is returned in every case.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Utils.clickToExit(mContext);
        }
        return false;
    }

    /**
     * Tapping the activity tab while it is already shown refreshes it in place instead of
     * switching. The message tab requires login and opens login otherwise. Home, help and mine
     * switch directly.
     */
    @OnClick({R.id.ll_main, R.id.ll_activity, R.id.ll_message, R.id.ll_help, R.id.ll_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_main:
                clickFragment(0);
                break;
            case R.id.ll_activity:
                if (currentFragment != null && activityFragment != null && currentFragment == activityFragment) {
                    activityFragment.refreshData();
                } else {
                    clickFragment(1);
                }
                break;
            case R.id.ll_message:
                if (!UserInfoManager.getLoginState(mContext)) {
                    startAty(LoginActivity.class);
                } else {
                    clickFragment(3);
                }
                break;
            case R.id.ll_help:
                clickFragment(2);
                break;
            case R.id.ll_my:
                clickFragment(4);
                break;
            default:
                break;
        }
    }

    /**
     * 刷新所有模块
     */
    private void refreshAllLabor() {
        // Broadcasts showMain, showActivityAll and refreshMainHelp so that receivers of those
        // actions can reload for the current union. It does not change the stored union itself.
        Intent intentShowMain = new Intent();
        intentShowMain.setAction("showMain");
        sendBroadcast(intentShowMain);
        Intent intentActivityAll = new Intent();
        intentActivityAll.setAction("showActivityAll");
        sendBroadcast(intentActivityAll);
        Intent refreshAll = new Intent();
        refreshAll.setAction("refreshMainHelp");
        sendBroadcast(refreshAll);
    }

    /**
     * 销毁广播
     */
    @Override
    protected void onDestroy() {
        // Unregisters both receivers and EventBus. The null checks cover a destroy that happens
        // before registerBroadcastReceiver has run.
        super.onDestroy();
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
        if (showUnReadReceiver != null) {
            unregisterReceiver(showUnReadReceiver);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Handles a new intent delivered to the running activity. bindPhone true shows a bind-phone
     * prompt unless a tracked prompt is already open. refresh true compares the incoming union
     * code with the stored one. Every other case, including refresh with the same code, ends in
     * refreshAllLabor straight away.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //绑定手机号
        if (intent.getBooleanExtra("bindPhone", false)) {
            if (normalMessageDialog == null) {
                NormalMessageDialog normalMessageDialog = new NormalMessageDialog(mContext);
                normalMessageDialog.setTitle(getString(R.string.prompt));
                normalMessageDialog.setMessage("是否进行绑定手机号");
                normalMessageDialog.setConfirmButton("立即绑定", R.color.red_f13232, (dialog, which) -> {
                    dialog.dismiss();
                    this.normalMessageDialog = null;
                    // The bind screen is started with startAtyForTop, and MainFragment.tag is
                    // cleared, as in the other paths that leave for login or binding.
                    startAtyForTop(UserBindPhoneActivity.class);
                    MainFragment.tag = false;
                });
                normalMessageDialog.setCancelButton(getString(R.string.cancel), R.color.red_f13232, (dialog, which) -> {
                    dialog.dismiss();
                    this.normalMessageDialog = null;
                });
                this.normalMessageDialog = normalMessageDialog.create(R.style.dialog_message_normal_white);
                this.normalMessageDialog.show();
            }
        }

        //选择头部
        if (intent.getBooleanExtra("refresh", false)) {
            String code = intent.getStringExtra("CheckLaborCode");
            String name = intent.getStringExtra("CheckLaborName");
            String showName = intent.getStringExtra("CheckShowLaborName");
            String id = intent.getStringExtra("CheckLaborId");
            String type = intent.getStringExtra("CheckLaborType");
            String districtCode = intent.getStringExtra("CheckDistrictCode");
            // A different code asks whether to switch, and either answer ends in refreshAllLabor.
            // A null incoming code counts as different, because equals(null) is false.
            if (!UserInfoManager.getCheckLaborCode(mContext).equals(code)) {
                //弹出提示
                NormalMessageDialog normalMessageDialog = new NormalMessageDialog(mContext);
                normalMessageDialog.setTitle(getString(R.string.prompt));
                // A null showName appears as the text null, since string concatenation does not
                // throw. The catch covers only a failure inside setMessage, and then uses the name
                // for both parts.
                try {
                    normalMessageDialog.setMessage("您的工会隶属于" + showName + "，是否切换到" + name);
                } catch (Exception e) {
                    normalMessageDialog.setMessage("您的工会隶属于" + name + "，是否切换到" + name);
                }
                normalMessageDialog.setCancle(false);
                normalMessageDialog.setConfirmButton("切换工会", -1, (dialog, which) -> {
                    dialog.dismiss();
                    // Confirm stores code, name, id and district code from the intent before
                    // refreshing, so the broadcast receivers reload for the new union.
                    UserInfoManager.setCheckLaborCode(mContext, code);
                    UserInfoManager.setCheckLaborName(mContext, name);
                    UserInfoManager.setCheckLaborId(mContext, id);
                    UserInfoManager.setCheckDistrictCode(mContext, districtCode);
                    refreshAllLabor();
                });
                normalMessageDialog.setCancelButton(getString(R.string.cancel), -1, (dialog, which) -> {
                    dialog.dismiss();
                    refreshAllLabor();
                });
                normalMessageDialog.create(R.style.dialog_message_normal_white).show();
            } else {
                refreshAllLabor();
            }
        } else {
            refreshAllLabor();
        }
    }

    //资格
    private void checkJoinState() {
        // Asks UacUtils for the join state. When both the response code is P00000 and the data
        // code is noData, it prompts the user to go to worker certification, unless another
        // tracked prompt is open. RefreshReceiver runs this when a checkJoinState broadcast
        // carries certification true.
        UacUtils.getInstance().getJoinState(new OnResultListener() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                checkUnionStateBean = GsonHelper.getInstance().convert(data, CheckUnionStateBean.class);
                //如果是未加入
                if (checkUnionStateBean != null && "P00000".equals(checkUnionStateBean.getCode())) {
                    if ("noData".equals(checkUnionStateBean.getData().getCode())) {
                        if (normalMessageDialog == null) {
                            NormalMessageDialog normalMessageDialog = new NormalMessageDialog(mContext);
                            normalMessageDialog.setTitle(getString(R.string.prompt));
                            normalMessageDialog.setMessage(getString(R.string.go_certified));
                            normalMessageDialog.setConfirmButton(getString(R.string.no_certified), R.color.red_f13232, (dialog, which) -> {
                                dialog.dismiss();
                                MainActivity.this.normalMessageDialog = null;
                                // Leaving for certification also clears MainFragment.tag, as the
                                // bind-phone prompt does.
                                startAtyForTop(WorkerCertificationActivity.class);
                                MainFragment.tag = false;
                            });
                            normalMessageDialog.setCancelButton(getString(R.string.cancel), R.color.red_f13232, (dialog, which) -> {
                                dialog.dismiss();
                                MainActivity.this.normalMessageDialog = null;
                            });
                            MainActivity.this.normalMessageDialog = normalMessageDialog.create(R.style.dialog_message_normal_white);
                            MainActivity.this.normalMessageDialog.show();
                        }
                    }
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }
        });
    }

    //获取首页tab展示状态
    private void getModuleConfig() {
        // On a P0 success the stored tab settings are re-read and the home tab is shown again.
        // Other outcomes leave the bar as it is.
        OperateUtils.getInstance().getModuleConfig(new InterfaceResultListener() {
            @Override
            public void onSuccessP0() {
                super.onSuccessP0();
                initModuleShowAndHint();
            }
        });
    }

    //获取签到状态
    private void getSignState() {
        // When the response carries flag 0, a sign-in dialog opens whose sign button calls signIn
        // with the dialog's own views, list and adapter; cancel does nothing. Any other flag, a
        // failed request or missing data shows nothing.
        LogicUtils.getInstance().getSignState(new OnResultListener() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                SignInBean bean = GsonHelper.getInstance().convert(data, SignInBean.class);
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) {
                    if ("0".equals(bean.getData().getFlag())) {
                        //没签到，提示签到弹框
                        SignInDialog signInDialog = new SignInDialog(mContext, new SignInDialog.OnDialogClickListener() {
                            @Override
                            public void onSet(TextView tvSignIn, TextView tvSignDay, List<SignInMoneyDataBean> dataBeanCoinList, SignInAdapter signInAdapter) {
                                //签到
                                signIn(tvSignIn, tvSignDay, dataBeanCoinList, signInAdapter);
                            }
                        }, new SignInDialog.onDialogCancelListener() {
                            @Override
                            public void onCancel() {
                            }
                        }, glide);
                        signInDialog.showDialog();
                    }
                }
            }
        });
    }

    //签到
    private void signIn(TextView tvSignIn, TextView tvSignDay, List<SignInMoneyDataBean> dataBeanCoinList, SignInAdapter signInAdapter) {
        // Posts a sign-in. On P00000 it updates the open dialog in place: the button is greyed and
        // disabled, the day count shows the returned count, and the reward list is refreshed. It
        // then broadcasts refreshCard with showHide 1.
        LogicUtils.getInstance().signIn(new OnResultListener() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                SignBean bean = GsonHelper.getInstance().convert(data, SignBean.class);
                if (bean != null && "P00000".equals(bean.getCode())) {
                    ToastUtils.getInstance().toast("签到成功");
                    tvSignIn.setBackgroundResource(R.drawable.sh_all_gray_50_4);
                    tvSignIn.setText(R.string.finish_sign_in);
                    tvSignIn.setEnabled(false);
                    // String.valueOf is needed because setText with an int would be read as a
                    // string resource id.
                    tvSignDay.setText(String.valueOf(bean.getData().getCount()));
                    //展示当前签到多少天
                    for (int i = 0; i < dataBeanCoinList.size(); i++) {
                        if (bean.getData().getCount() > i) {
                            dataBeanCoinList.get(i).setChecked(true);
                        } else {
                            dataBeanCoinList.get(i).setChecked(false);
                        }
                    }
                    signInAdapter.notifyDataSetChanged();
                    Intent intent = new Intent();
                    intent.setAction("refreshCard");
                    intent.putExtra("showHide", "1");
                    sendBroadcast(intent);
                }
            }

            // Errors and network failures leave the dialog as it was and show a failure toast; a
            // success with a non-P00000 code shows nothing.
            @Override
            public void onError(String message) {
                super.onError(message);
                ToastUtils.getInstance().toast("签到失败");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                ToastUtils.getInstance().toast("签到失败,网络异常");
            }
        });
    }

    //同意协议
    private void initAgreeData(String moduleName, String moduleId) {
        // Fetches the meet detail for the current meetId with the user token, then opens a sports
        // screen based on the result. The progress dialog is dismissed in every callback, and a
        // token error retries with the same arguments.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", UserInfoManager.getUserToken(this));
        httpHeaders.put("Content-Type", "application/json");
        httpHeaders.put("uuid", Utils.getUUID());
        Map<String, Object> map = new HashMap<>();
        map.put("meetId", meetId);
        OkGoUtils.getInstance().UserGet("https://app-gateway.example/api-gateway/labor-sports/api/meet/detail", httpHeaders, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                // Replaces the shared dialog field with a new one each time this request starts.
                dialog = new ProgressDialog(mContext);
                dialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess(String data) {
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // ai_sports path: isJoin 0 opens the agreement screen and 1 the main sports
                // screen; any other value opens nothing. The extras carry meetId 1, from 1, the
                // agreement and the module name.
                if ("ai_sports".equals(moduleId)) {
                    SportDetailBean bean = GsonUtils.json2Bean(data, SportDetailBean.class);
                    if (bean != null) {
                        if (StatusCodeUtils.isSuccess(bean.getCode()) && bean.getData() != null) {
                            //0未加入 1已加入
                            Map<String, Object> map = new HashMap<>();
                            SportDetailBean.DataBean item = bean.getData();
                            map.put("meetId", "1");
                            map.put("isJoin", item.getIsJoin());
                            map.put("agreement", item.getAgreement());
                            map.put("name", moduleName);
                            map.put("from", "1");
                            switch (item.getIsJoin()) {
                                case 0:
                                    startAty(SportAgreeActivity.class, map);
                                    break;
                                case 1:
                                    startAty(SportMainV2Activity.class, map);
                                    break;
                            }
                        } else {
                            // A failed status code shows the server's message; a bean that fails
                            // to parse shows nothing.
                            ToastUtils.getInstance().toast(bean.getMsg());
                        }
                    }
                } else {
                    // Other path: state 2 opens the join screen. State 1 opens the agreement
                    // screen when isJoin is 0 and the join screen when it is 1. Any other state
                    // opens the agreement screen. For example, state 1 with isJoin 1 opens the
                    // join screen. The extras carry the current meetId, the state and from 2.
                    SportDetailBean bean = GsonUtils.json2Bean(data, SportDetailBean.class);
                    if (bean != null) {
                        if (StatusCodeUtils.isSuccess(bean.getCode()) && bean.getData() != null) {
                            //0未加入 1已加入
                            Map<String, Object> map = new HashMap<>();
                            SportDetailBean.DataBean item = bean.getData();
                            map.put("meetId", meetId);
                            map.put("state", item.getState());
                            map.put("isJoin", item.getIsJoin());
                            map.put("agreement", item.getAgreement());
                            map.put("from", "2");
                            map.put("name", moduleName);
                            if (item.getState() == 2) {
                                startAty(SportJoinV2Activity.class, map);
                            } else if (item.getState() == 1) {
                                switch (item.getIsJoin()) {
                                    case 0:
                                        startAty(SportAgreeActivity.class, map);
                                        break;
                                    case 1:
                                        startAty(SportJoinV2Activity.class, map);
                                        break;
                                }
                            } else {
                                startAty(SportAgreeActivity.class, map);
                            }
                        } else {
                            ToastUtils.getInstance().toast(bean.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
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
                initAgreeData(moduleName, moduleId);
            }
        });
    }

    /**
     * 获取唯一标识
     */
    private void getOpenId(String clientId, String packName) {
        // Gets this user's open id for clientId using the user token. On P00000 it starts the app
        // named by packName with the phone and the open id as extras. Other responses do nothing,
        // and a token error retries with the same arguments.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", UserInfoManager.getUserToken(this));
        httpHeaders.put("uuid", Utils.getUUID());
        OkGoUtils.getInstance().UserGet("https://app-gateway.example/uac/api/third_party/v1/open_id?clientId=" + clientId, httpHeaders, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                NormalBean bean = GsonHelper.getInstance().convert(data, NormalBean.class);
                if (bean != null && "P00000".equals(bean.getCode())) {
                    // The open id is passed through isEmptyConvert before it goes into the extras.
                    String openId = TextUtil.isEmptyConvert(bean.getData());
                    Map<String, Object> map = new HashMap<>();
                    map.put("phone", UserInfoManager.getUserPhone(MainActivity.this));
                    map.put("openId", openId);
                    Utils.startOtherApp(MainActivity.this, packName, map);
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                getOpenId(clientId, packName);
            }
        });
    }

    //获取核销门店
    private void getStoreData() {
        // Fetches the stores where this user may verify tickets. One store opens the verification
        // main screen with its id and name; several open the store picker with the whole list.
        // P10001 shows the server message. An empty list, any other code or a bean that fails to
        // parse shows the revoked-permission toast.
        OkGoUtils.getInstance().Get("https://app-gateway.example/api-gateway/store-api/api/ticket/use/user/store/list", null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                // Reuses the shared dialog when one exists, unlike initAgreeData and getRect,
                // which create a new one each time.
                if (dialog == null) {
                    dialog = new ProgressDialog(MainActivity.this);
                }
                dialog.show(MainActivity.this, null, true, null);
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                hidePageLayout();
                WriteOffCheckStoreBean bean = GsonHelper.getInstance().convert(s, WriteOffCheckStoreBean.class);
                if (bean != null && "P00000".equals(bean.getCode())) {
                    if (bean.getData() != null && !bean.getData().isEmpty()) {
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        List<WriteOffCheckStoreBean.DataBean> dataList = bean.getData();
                        if (dataList.size() == 1) {
                            //只有一个直接放入主页
                            Map<String, Object> map = new HashMap<>();
                            map.put("id", dataList.get(0).getId());
                            map.put("name", dataList.get(0).getName());
                            startAty(WriteOffMainActivity.class, map);
                        } else {
                            // The list is sent as a Serializable extra. Gson builds an ArrayList
                            // for a List field, so the cast works, and its entries must also be
                            // serializable for the intent to be written.
                            Intent intent = new Intent(MainActivity.this, WriteOffCheckStoreActivity.class);
                            intent.putExtra("data", (Serializable) dataList);
                            startActivity(intent);
                        }
                    } else {
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        ToastUtils.getInstance().toast("您的商家服务权限已被撤销");
                    }
                } else if (bean != null && "P10001".equals(bean.getCode())) {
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

            @Override
            public void onError(String message) {
                super.onError(message);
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
                // Retries without dismissing the dialog; the retry's onLoading shows the same
                // dialog object again.
                super.onErrorToken();
                getStoreData();
            }
        });
    }
    /**
     * Looks up the district organisation id of the logged-in user. A success with an id leads to
     * getZiData and the detail screen. A success with no id, or a non-success code, opens the
     * general matrix list with the saved mCode. Errors only dismiss the dialog; token errors
     * dismiss it and retry.
     */
    public void getRect() {
        // The parameter map is empty; only the token and uuid headers go with the request.
        Map<String, Object> Rect = new HashMap<>();
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", UserInfoManager.getUserToken(this));
        httpHeaders.put("uuid", Utils.getUUID());
        OkGoUtils.getInstance().UserGet("https://app-gateway.example/api-gateway/cms-api/matrix/information/getDistrictOrganId", httpHeaders, Rect, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                dialog = new ProgressDialog(MainActivity.this);
                dialog.show(MainActivity.this, null, true, null);
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // Any exception while parsing or starting a screen is caught here and ignored,
                // after the dialog has already been dismissed.
                try {
                    CommonRespondDataBean commonRespondDataBean = GsonUtils.json2Bean(data, CommonRespondDataBean.class);
                    if (commonRespondDataBean != null) {
                        if (StatusCodeUtils.isSuccess(commonRespondDataBean.getCode())) {
                            String organId = commonRespondDataBean.getData();
                            if (TextUtil.isEmpty(organId)) {
                                Map<String, Object> map1 = new HashMap<>();
                                map1.put("moduleAppCode", mCode);
                                startAty(UnionMatrixActivity.class, map1);
                            } else {
                                getZiData(organId);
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
            public void onError(String message) {
                super.onError(message);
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
                getRect();
            }
        });
    }

    /**
     * Fetches one organisation's matrix information by id and opens its detail screen. A
     * non-success code shows the server message. Errors and token errors get only the base
     * listener's handling, with no retry from here.
     */
    private void getZiData(String laborDataId) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", UserInfoManager.getUserToken(this));
        httpHeaders.put("uuid", Utils.getUUID());
        OkGoUtils.getInstance().UserGet("https://app-gateway.example/api-gateway/cms-api/matrix/information/labor/" + laborDataId, httpHeaders, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                RectDetailBean rectDetailBean = GsonUtils.json2Bean(data, RectDetailBean.class);
                if (rectDetailBean != null) {
                    if (StatusCodeUtils.isSuccess(rectDetailBean.getCode())) {
                        RectDetailBean.DataDTO dataDTO = rectDetailBean.getData();
                        if (dataDTO == null) {
                            return;
                        }
                        Map<String, Object> map = new HashMap<>();
                        // Missing data opens nothing; the four values become the detail
                        // screen's extras, with a null banner turned into empty text.
                        map.put("ORGAN_CODE", dataDTO.getORGAN_CODE());
                        map.put("ORGAN_NAME", dataDTO.getORGAN_NAME());
                        map.put("ORGAN_ID", dataDTO.getORGAN_ID());
                        map.put("banner", TextUtil.isEmptyConvert(dataDTO.getBanner()));
                        startAty(UnionMatrixDetailsActivity.class, map);
                    } else {
                        ToastUtils.getInstance().toast(rectDetailBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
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
    //获取智能跑活动
    private void initBannerData(String moduleName, String moduleId) {
        // Fetches the currently valid meet summary. On success it sets meetId, to 1 for ai_sports
        // and to the response's meetId otherwise, and then chains to initAgreeData with the same
        // name and id. A failed status code shows the server message.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", UserInfoManager.getUserToken(this));
        httpHeaders.put("Content-Type", "application/json");
        httpHeaders.put("uuid", Utils.getUUID());
        Map<String, Object> map = new HashMap<>();
        OkGoUtils.getInstance().UserGet("https://app-gateway.example/api-gateway/labor-sports/api/meet/validMeetSummary", httpHeaders, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                // Parse and access exceptions are caught and dropped, so a malformed response
                // opens nothing and shows no message.
                try {
                    SportBannerBean bean = GsonUtils.json2Bean(data, SportBannerBean.class);
                    if (bean != null) {
                        if (StatusCodeUtils.isSuccess(bean.getCode()) && bean.getData() != null) {
                            SportBannerBean.DataDTO item = bean.getData();
                            if ("ai_sports".equals(moduleId)) {
                                meetId = "1";
                            } else {
                                meetId = item.getMeetId();
                            }
                            initAgreeData(moduleName, moduleId);
                        } else {
                            ToastUtils.getInstance().toast(bean.getMsg());
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                initBannerData("", "");
            }
        });
    }

    //检查APP是否需要更新
    private void checkUpdate() {
        // Asks whether a newer app version exists, sending the user token when logged in and the
        // visitor token otherwise. The error, network and token callbacks are empty and do not
        // call the base listener, so any failure here passes without a sign.
        HttpHeaders headers = new HttpHeaders();
        headers.put(HttpHeaders.HEAD_KEY_CONTENT_TYPE, "application/json");
        if (UserInfoManager.getLoginState(mContext)) {
            headers.put("Authorization", UserInfoManager.getUserToken(mContext));
        } else {
            headers.put("Authorization", UserInfoManager.getVisitToken(mContext));
        }
        headers.put("uuid", Utils.getUUID());
        OkGoUtils.getInstance().UserGet("https://app-gateway.example/api-gateway/asp-api/api/version/v1/qlgh/1/123/update/check", headers, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                CheckUpdateBean bean = GsonHelper.getInstance().convert(data, CheckUpdateBean.class);
                // The last version the user acknowledged, as saved by onMessageEvent.
                int versionCode = UserInfoManager.getUpdateVersion(mContext);
                // A missing bean or data is ignored. The red dot and the static flags are set only
                // when the server says an update exists and its version number is above the last
                // one acknowledged.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) {
                    // Example: acknowledged version 41 with update true and reported version 42
                    // shows the dot and records 42. A reported 41 leaves everything as it was.
                    if (bean.getData().getUpdate() && versionCode < bean.getData().getLatestVersionSn()) {
                        ivMyRedPoint.setVisibility(View.VISIBLE);
                        showUpdate = true;
                        latestVersion = bean.getData().getLatestVersionSn();
                    }
                }
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onErrorNet() {
            }

            @Override
            public void onErrorToken() {
            }
        });

    }
    /**
     * Runs on the main thread when a MessageCheckUpdate is posted. It hides the My-tab dot, clears
     * showUpdate and saves latestVersion as acknowledged, so checkUpdate stays silent until a
     * higher version is reported.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageCheckUpdate messageCheckUpdate) {
        ivMyRedPoint.setVisibility(View.INVISIBLE);
        showUpdate = false;
        UserInfoManager.saveUpdateVersion(mContext, latestVersion);
    }
    /**
     * 初始广播
     */
    public class RefreshReceiver extends BroadcastReceiver {
        /**
         * refreshMainBottom makes the next icon loads pass false for cache, re-fetches the tab
         * config (which re-shows the home tab on success) and fetches splash data again.
         * checkJoinState runs the join check only when the certification extra is true.
         * checkCityCode's confirm button is one sender of refreshMainBottom.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            //刷新底部主页颜色
            if ("refreshMainBottom".equals(intent.getAction())) {
                cache = false;
                getModuleConfig();
                initSplash();
            }
            //检查入会认证状态
            if ("checkJoinState".equals(intent.getAction())) {
                if (intent.getBooleanExtra("certification", false)) {
                    checkJoinState();
                }
            }
        }
    }

    /**
     * 初始化广播
     */
    public class ShowUnReadReceiver extends BroadcastReceiver {
        /**
         * Shows the unread dot only when the showUnRead extra is present and true. A missing extra
         * or false hides it; INVISIBLE keeps its space in the layout.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            //显示消息未读红点
            if ("showMessageUnRead".equals(intent.getAction())) {
                if (!intent.hasExtra("showUnRead")) {
                    ivMessageRedPoint.setVisibility(View.INVISIBLE);
                } else {
                    if (!intent.getBooleanExtra("showUnRead", false)) {
                        ivMessageRedPoint.setVisibility(View.INVISIBLE);
                    } else {
                        ivMessageRedPoint.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
