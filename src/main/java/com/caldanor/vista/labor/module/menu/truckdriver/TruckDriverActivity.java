/*
 * Shows the truck driver entry screen. It is a four-column grid of module tiles built from the
 * truck_family_mod list of a module-configuration response, and tapping a tile opens the matching
 * page. initView wires the grid to an adapter built on mainMenuBeanList, then fills that list from
 * a response cached in SPUtils or, when nothing is cached, from a network request in
 * getModuleData. Both loading paths turn each entry into a MainMenuBean, then call
 * notifyDataSetChanged. startPage reads the tapped bean, applies the login and membership gates
 * derived from its scope, and opens a native activity, a web page or a WeChat mini program
 * according to its module type.
 */
package com.caldanor.vista.labor.module.menu.truckdriver;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GridSpaceDecoration;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.SPUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.util.WxUtils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.cadre.activity.CadreAdministrationMainActivity;
import com.caldanor.vista.labor.module.detail.FamilyMessageActivity;
import com.caldanor.vista.labor.module.detail.LawNewActivity;
import com.caldanor.vista.labor.module.detail.MeActivityActivity;
import com.caldanor.vista.labor.module.detail.PsyNewActivity;
import com.caldanor.vista.labor.module.integralgift.activity.ScoreShopActivity;
import com.caldanor.vista.labor.module.login.activity.LoginActivity;
import com.caldanor.vista.labor.module.main.activity.FeedBackActivity;
import com.caldanor.vista.labor.module.main.activity.ModuleActivityActivity;
import com.caldanor.vista.labor.module.main.bean.MainMenuBean;
import com.caldanor.vista.labor.module.main.fragment.bean.MainFragmentBean;
import com.caldanor.vista.labor.module.main.fragment.main.MainFragment;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryMainActivity;
import com.caldanor.vista.labor.module.menu.member.activity.MemberServicesActivity;
import com.caldanor.vista.labor.module.menu.safeguarding.activity.WantSafeguardingRightsActivity;
import com.caldanor.vista.labor.module.menu.truckdriver.adapter.TruckDriverAdapter;
import com.caldanor.vista.labor.module.menu.union.activity.UnionMatrixActivity;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkLocationActivity;
import com.caldanor.vista.labor.module.menu.workspace.activity.WorkSpaceActivity;
import com.caldanor.vista.labor.module.newjob.activity.WorkAppActivity;
import com.caldanor.vista.labor.module.team.activity.CollectiveMainActivity;
import com.caldanor.vista.labor.module.user.activity.UserAtyActivity;
import com.caldanor.vista.labor.module.user.activity.UserCardActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 货车司机入口
 */
public class TruckDriverActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.menuRecyclerView)
    RecyclerView menuRecyclerView;
    private TruckDriverAdapter truckDriverAdapter;
    /**
     * The adapter is constructed with this same list instance, and both loaders change it in place
     * with clear and add before notifying the adapter.
     */
    private List<MainMenuBean> mainMenuBeanList = new ArrayList<>();
    /**
     * Written only by the union-matrix branch of startPage, which stores the tapped module's app
     * code here before passing it on as an extra.
     */
    private String mCode;
    /**
     * Guards the token-error retry in getModuleData; nothing in the activity sets it back to
     * false, so it stays true for the life of this instance.
     */
    private boolean mTokenRetried;

    @BindView(R.id.ivGood)
    ImageView ivGood;

    @Override
    public int initLayout() {
        return R.layout.activity_truck_driver;
    }

    /**
     * One Glide request manager tied to this activity, created in initView and handed to the
     * adapter.
     */
    private RequestManager glide;

    @Override
    public void initView() {
        tv_title.setText(R.string.truck_driver);
        glide = Glide.with(this);
        // Four tiles per row, so nine modules, for example, lay out as rows of 4, 4 and 1.
        menuRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        //设置间隙为5dp
        int space = (int) getResources().getDimension(R.dimen.dp_5);
        // getDimension returns pixels as a float and the cast drops any fraction, so 5dp at a
        // density of 2.75 (13.75px) becomes a 13px gap.
        menuRecyclerView.addItemDecoration(new GridSpaceDecoration(space));
        // The adapter must exist before setListener and initModuleData run, because both
        // dereference truckDriverAdapter.
        truckDriverAdapter = new TruckDriverAdapter(R.layout.adapter_truck_driver, mainMenuBeanList, glide);
        menuRecyclerView.setAdapter(truckDriverAdapter);
        setListener();

        // Holds the raw JSON of the last successful module response, which getModuleData saves
        // only when that response carried a non-empty sign; the empty default means nothing is
        // cached, and a network load follows.
        String appHistoryMdo = (String) SPUtils.get(mContext, "APP_HISTORY", "APP_HISTORY_MODULE_DATA", "");
        initModuleData(appHistoryMdo);
    }

    /**
     * Handles both header buttons wired by the view binding: back finishes the screen, and ivGood
     * opens a fixed article page in WebLinkActivity with sharing and collecting switched off.
     */
    @OnClick({R.id.iv_back, R.id.ivGood})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.ivGood:
                Map<String, Object> map1 = new HashMap<>();
                String link = "https://zxfw.union.example/unionapp/#/newsDetail?type=winning&id=15995710734427163&showTitle=false&showPraise=false";
                map1.put("link", link);
                map1.put("titleName", "入会的十大好处");
                map1.put("hasShare", false);
                map1.put("hasCollect", false);
                startAty(WebLinkActivity.class, map1);
                break;
        }
    }
    private void setListener() {
        // The adapter position is used directly as an index into mainMenuBeanList in startPage, so
        // the list order and the grid order must stay the same.
        truckDriverAdapter.setOnItemClickListener((adapter, view, position) -> {
            startPage(position);
        });
    }

    /**
     * With cached text present, no request is sent at all. If that text fails to convert or its
     * code is not the success value, the list is left as it was.
     */
    private void initModuleData(String appHistoryMdo) {
        if (!TextUtil.isEmpty(appHistoryMdo)) {
            //有历史返回数据
            MainFragmentBean mainFragmentBean = GsonHelper.getInstance().convert(appHistoryMdo, MainFragmentBean.class);
            // A null result from the converter and any code other than this success value are both
            // skipped by the same check.
            if (mainFragmentBean != null && "P00000".equals(mainFragmentBean.getCode())) {
                //数据解析
                List<MainFragmentBean.DataBean.CommonAppModBean> truck_family_mod = mainFragmentBean.getData().getTruck_family_mod();
                mainMenuBeanList.clear();
                for (int i = 0; i < truck_family_mod.size(); i++) {
                    MainMenuBean mainMenuBean = new MainMenuBean();
                    mainMenuBean.setModuleName(truck_family_mod.get(i).getAppName());
                    mainMenuBean.setModuleIcon(truck_family_mod.get(i).getLogo());
                    mainMenuBean.setIsTest(truck_family_mod.get(i).getIsTest());
                    mainMenuBean.setTranslucentBar(truck_family_mod.get(i).getTranslucentBar());
                    // Types 1, 2 and 3 become the three module types that startPage dispatches on.
                    // Any other type leaves setModuleType uncalled, and startPage ignores a tile
                    // whose type is null.
                    if (TextUtil.isEqual(truck_family_mod.get(i).getType(), "1")) {
                        mainMenuBean.setModuleType("primary");
                    } else if (TextUtil.isEqual(truck_family_mod.get(i).getType(), "2")) {
                        mainMenuBean.setModuleType("H5");
                    } else if (TextUtil.isEqual(truck_family_mod.get(i).getType(), "3")) {
                        mainMenuBean.setModuleType("WeChat");
                    }
                    mainMenuBean.setModuleLink(truck_family_mod.get(i).getAppLink());
                    mainMenuBean.setModuleAppCode(truck_family_mod.get(i).getAppCode());

                    //scope 权限 0 全部可见 1 登录且会员可见 2 登录可见
                    int scope = truck_family_mod.get(i).getScope();
                    // Scope 2, for example, gives isLogin 1 and isAuth 0, so startPage demands a
                    // login but skips the membership check. A scope other than 0, 1 or 2 calls
                    // neither setter.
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
                    mainMenuBean.setState("0");
                    // needTitle is kept as its string form; for H5 tiles, startPage hides the
                    // title bar only when this string equals "0".
                    mainMenuBean.setModuleShowTitleBar(String.valueOf(truck_family_mod.get(i).getNeedTitle()));
                    mainMenuBean.setModuleColor(truck_family_mod.get(i).getNameColor());
                    mainMenuBeanList.add(mainMenuBean);
                }
                truckDriverAdapter.notifyDataSetChanged();
            }
        } else {
            //没有历史返回数据
            getModuleData();
        }
    }
    /**
     * Checks run in a fixed order: missing type, then login, then membership, and only then
     * dispatch by type. A logged-out user tapping a member-only tile is therefore sent to login
     * before any membership message appears.
     */
    private void startPage(int position) {
        Map<String, Object> map = new HashMap<>();
        String moduleType = mainMenuBeanList.get(position).getModuleType();
        String moduleLink = mainMenuBeanList.get(position).getModuleLink();
        String moduleName = mainMenuBeanList.get(position).getModuleName();
        String moduleAppCode = mainMenuBeanList.get(position).getModuleAppCode();
        String moduleShowTitleBar = mainMenuBeanList.get(position).getModuleShowTitleBar();
        int moduleTranslucentBar = mainMenuBeanList.get(position).getTranslucentBar();
        //是否必须登录才可以进入该模块
        int moduleIsLogin = mainMenuBeanList.get(position).getModuleIsLogin();
        //是否必须是会员才可以进入该模块
        int moduleIsAuth = mainMenuBeanList.get(position).getModuleIsAuth();

        // A tile whose type was never mapped cannot be routed, so the tap does nothing.
        if (moduleType == null) {
            //模块数据不完整
            return;
        }  if (moduleIsLogin == 1 && !UserInfoManager.getLoginState(this)) {
            startAty(LoginActivity.class);
            MainFragment.tag = false;
            return;
        } else if (moduleIsAuth == 1) {
            if (TextUtil.isEmpty(UserInfoManager.getMemberId(this))) {
                ToastUtils.getInstance().toast(getString(R.string.you_are_not_member));
                return;
            } else if (!TextUtil.isEmpty(UserInfoManager.getMemberId(this)) && !"1".equals(UserInfoManager.getMemberState(this)) && !"2".equals(UserInfoManager.getMemberState(this))) {
                switch (UserInfoManager.getMemberState(this)) {
                    case "3":
                        ToastUtils.getInstance().toast("会员处于保留状态");
                        return;
                    case "4":
                        ToastUtils.getInstance().toast("会员处于转出状态");
                        return;
                    case "5":
                        ToastUtils.getInstance().toast("会员处于除名状态");
                        return;
                    case "6":
                        ToastUtils.getInstance().toast("会员处于退会状态");
                        return;
                    default:
                        ToastUtils.getInstance().toast("会员处于未知状态");
                    return;
                }
            }
        }
        // Native tiles are resolved in two steps: the app code first becomes a numeric target,
        // then the target picks the activity. For example, "legal_service" gives 3, which opens
        // LawNewActivity with the tile name under "name". An app code missing from the first
        // switch leaves the target at -1, which matches no case and opens nothing.
        if ("primary".equals(moduleType)) {
            //原生跳转
            int pageTarget = -1;
            switch (moduleAppCode) {
                case "staff_activty":
                    pageTarget = 0;
                    break;
                case "huiyuanyouhui":
                    pageTarget = 7;
                    break;
                case "legal_service":
                    pageTarget = 3;
                    break;
                case "psychological":
                    pageTarget = 2;
                    break;
                case "jiuyechuangye":
                    pageTarget = 4;
                    break;
                case "jitixieshang":
                    pageTarget = 5;
                    break;
                case "feedback":
                    pageTarget = 6;
                    break;
                case "message_board":
                    pageTarget = 1;
                    break;
                case "marriage":
                    pageTarget = 8;
                    break;
                case "workerHome":
                    pageTarget = 9;
                    break;
                case "rightsProtection":
                    pageTarget = 10; // 寻求权益保护
                    break;
                case "laborMatrix":
                    pageTarget = 11; // 工会阵地
                    break;
                case "laborMatrixEnterprise":
                    pageTarget = 12; // 企业专区（工会阵地）
                    break;
                case "workmate":
                    pageTarget = 13; //我的工作空间
                    break;
                case "mall":
                    pageTarget = 14; //积分商城
                    break;
                case "shangjiafuwu":
                    pageTarget = 15; //商家服务
                    break;
                case "cadre":
                    pageTarget = 16; // 干部互动
                    break;
                case "eqhd":
                    pageTarget = 17; // 全省活动
                    break;
                case "wodehuodong":
                    pageTarget = 18; // 我的活动
                    break;
                case "ticket":
                    pageTarget = 19; // 工会会员一卡通
                    break;
                case "houdaoshangang":
                    pageTarget = 20; //后道上岗
                    break;
                case "lnrjzclh":
                    pageTarget = 21; // 爱心餐厅
                    break;
            }

            switch (pageTarget) {
                case 0://员工活动
                    map.put("name", moduleName);
                    startAty(MeActivityActivity.class, map);
                    break;
                case 1://职工留言板
                    map.put("name", moduleName);
                    startAty(FamilyMessageActivity.class, map);
                    break;
                case 2://心理咨询
                    map.put("name", moduleName);
                    startAty(PsyNewActivity.class, map);
                    break;
                case 3: //法律服务
                    map.put("name", moduleName);
                    startAty(LawNewActivity.class, map);
                    break;
                case 4: //就业创业
                    // These two entries check the login state again, separately from the scope
                    // gate, and open the login screen instead when the user is signed out.
                    if (UserInfoManager.getLoginState(this)) {
                        startAty(WorkAppActivity.class);
                    } else {
                        startAty(LoginActivity.class);
                    }
                    break;
                case 5: //集体协商
                    if (UserInfoManager.getLoginState(this)) {
                        startAty(CollectiveMainActivity.class);
                    } else {
                        startAty(LoginActivity.class);
                    }
                    break;
                case 6: //意见反馈
                    startAty(FeedBackActivity.class);
                    break;
                case 7://会员优惠
                    startAty(MemberServicesActivity.class);
                    break;
                case 8://婚恋交友
                    startAty(MarryMainActivity.class);
                    break;
                case 9: //货车司机入口
                    startAty(TruckDriverActivity.class);
                    break;
                case 10: //维权诉求
                    startAty(WantSafeguardingRightsActivity.class);
                    break;
                case 11://工会阵地(政府)
                    mCode = moduleAppCode;
                    if (UserInfoManager.getLoginState(this)) {
                        // 已登录时不跳转
                    } else {
                        map.put("moduleAppCode", mCode);
                        startAty(UnionMatrixActivity.class, map);
                    }
                    break;
                case 12://企业专区(工会阵地)
                    // Passes the tapped app code under "moduleAppCode", the same key the
                    // government branch above uses for UnionMatrixActivity.
                    map.put("moduleAppCode", moduleAppCode);
                    startAty(UnionMatrixActivity.class, map);
                    break;
                case 13:
                    /**
                     *  我的工作空间
                     */
                    startAty(WorkSpaceActivity.class);
                    break;
                case 14:
                    /**
                     *  积分商城
                     */
                    map.put("score", 0);
                    startAty(ScoreShopActivity.class, map);
                    break;
                case 16:
                    /**
                     *  干部管理
                     */
                    startAty(CadreAdministrationMainActivity.class);
                    break;
                case 17:
                    /**
                     *  活动
                     */
                    startAty(ModuleActivityActivity.class);
                    break;
                case 18:
                    /**
                     * 我的工作空间-我的活动
                     */
                    startAty(UserAtyActivity.class);
                    break;
                case 19:
                    /**
                     * 工会会员一卡通
                     */
                    startAty(UserCardActivity.class);
                    break;
                case 20:
                    /**
                     * 后道上港
                     */
                    Map<String, Object> map1 = new HashMap<>();
                    // The current user's phone number is put into the extras handed to the
                    // external app named by its package on the next line.
                    map1.put("phone", UserInfoManager.getUserPhone(this));
                    Utils.startOtherApp(this, "com.founder.houdaoshangang", map1);
                    break;
            }
        } else if ("H5".equals(moduleType)) {
            //H5跳转
            map.put("link", moduleLink);
            map.put("titleName", moduleName);
            map.put("hasShare", false);
            map.put("hasCollect", false);
            if ("0".equals(moduleShowTitleBar)) {
                map.put("hasTitle", false);
            } else {
                map.put("hasTitle", true);
            }
            if (moduleTranslucentBar == 0) {
                map.put("hasTranslucentBar", false);
            } else {
                map.put("hasTranslucentBar", true);
            }

            // One tile, matched by its exact display name, opens WebLinkLocationActivity with the
            // same extras; every other H5 tile uses WebLinkActivity.
            if ("阵地导航".equals(moduleName)) {
                startAty(WebLinkLocationActivity.class, map);
            } else {
                startAty(WebLinkActivity.class, map);
            }
        } else if ("WeChat".equals(moduleType)) {
            //微信小程序跳转
            if (WxUtils.getWxApi().isWXAppInstalled()) {
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = moduleLink;                  //拉起的小程序的username
                req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                WxUtils.getWxApi().sendReq(req);
            } else {
                ToastUtils.getInstance().toast("请先安装微信");
            }
        }
    }

    /**
     * @Description 功能入口数据
     */
    private void getModuleData() {
        // The sign saved from the last success goes into the query string. The region is the
        // user's checked labor code, or the fixed default code below when none is stored.
        String appSign = (String) SPUtils.get(mContext, "APP_SIGN", "APP_SIGN_MODULE_DATA", "");
        String region = "";
        if (!TextUtil.isEmpty(UserInfoManager.getCheckLaborCode(mContext))) {
            region = UserInfoManager.getCheckLaborCode(mContext);
        } else {
            region = "370000000000";
        }
        // Results come back through OnResultListener; only onSuccess and onErrorToken add
        // behaviour beyond the base listener.
        OkGoUtils.getInstance().Get("https://api.union.example/api-gateway/asp-api/api/app/v1/unionapp/" + region + "/1/init?sign=" + appSign, null, null, "v1", new OnResultListener() {

            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                MainFragmentBean mainFragmentBean = GsonHelper.getInstance().convert(result, MainFragmentBean.class);
                if (mainFragmentBean != null && "P00000".equals(mainFragmentBean.getCode())) {
                    // The new sign and the raw response are written together, and only when the
                    // sign is non-empty. That cached response is what initView reads on the next
                    // start, in place of a request.
                    String newAppSign = mainFragmentBean.getSign();
                    if (!TextUtil.isEmpty(newAppSign)) {
                        SPUtils.put(mContext, "APP_SIGN", "APP_SIGN_MODULE_DATA", newAppSign);
                        SPUtils.put(mContext, "APP_HISTORY", "APP_HISTORY_MODULE_DATA", result);
                    }
                    //数据解析
                    List<MainFragmentBean.DataBean.CommonAppModBean> truck_family_mod = mainFragmentBean.getData().getTruck_family_mod();
                    mainMenuBeanList.clear();
                    for (int i = 0; i < truck_family_mod.size(); i++) {
                        MainMenuBean mainMenuBean = new MainMenuBean();
                        mainMenuBean.setModuleName(truck_family_mod.get(i).getAppName());
                        mainMenuBean.setModuleIcon(truck_family_mod.get(i).getLogo());
                        mainMenuBean.setIsTest(truck_family_mod.get(i).getIsTest());
                        mainMenuBean.setTranslucentBar(truck_family_mod.get(i).getTranslucentBar());
                        if (TextUtil.isEqual(truck_family_mod.get(i).getType(), "1")) {
                            mainMenuBean.setModuleType("primary");
                        } else if (TextUtil.isEqual(truck_family_mod.get(i).getType(), "2")) {
                            mainMenuBean.setModuleType("H5");
                        } else if (TextUtil.isEqual(truck_family_mod.get(i).getType(), "3")) {
                            mainMenuBean.setModuleType("WeChat");
                        }
                        mainMenuBean.setModuleLink(truck_family_mod.get(i).getAppLink());
                        mainMenuBean.setModuleAppCode(truck_family_mod.get(i).getAppCode());

                        //scope 权限 0 全部可见 1 登录且会员可见 2 登录可见
                        int scope = truck_family_mod.get(i).getScope();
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

                        mainMenuBean.setModuleShowTitleBar(String.valueOf(truck_family_mod.get(i).getNeedTitle()));
                        mainMenuBean.setModuleColor(truck_family_mod.get(i).getNameColor());
                        mainMenuBean.setState("0");
                        mainMenuBeanList.add(mainMenuBean);
                    }
                    truckDriverAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String s) {
                // Request and network errors only run the base listener, so the grid keeps
                // whatever list it already had.
                super.onError(s);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            // Retries once on a token error; a further token error sends no more requests.
            @Override
            public void onErrorToken() {
                super.onErrorToken();
                if (!mTokenRetried) {
                    mTokenRetried = true;
                    getModuleData();
                }
            }
        });
    }
}
