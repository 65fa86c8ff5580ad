/*
 * Builds and drives the "My" tab: a user header, two menu lists and one asset card, all configured
 * by a module-data response that is applied from a cached JSON copy first and then from the
 * network. initView registers two broadcast receivers and the EventBus subscriber, binds the
 * lists, applies the cache and, when logged in, asks the SmartRefreshLayout to refresh. A refresh
 * starts separate request chains: user info, then member info, then the parent labor union; and
 * module data, then score and card count when the asset card is "ticket". Callbacks set boolean
 * flags and call finishRefresh, which closes the refresh indicator only once all seven flags are
 * true. User details are written to UserInfoManager by the callbacks and read back by initUser, so
 * the header is drawn from stored values rather than from the response objects.
 */
package com.caldanor.vista.labor.module.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.common.method.logic.LogicUtils;
import com.caldanor.vista.labor.common.method.operate.OperateUtils;
import com.caldanor.vista.labor.common.method.uac.UacUtils;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.FileUtils;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.SPUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.view.CircleImageView;
import com.caldanor.vista.labor.core.view.ShadowViewCard;
import com.caldanor.vista.labor.core.view.dialog.NormalMessageDialog;
import com.caldanor.vista.labor.core.view.dialog.NormalMessageOneBtnDialog;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.login.activity.CheckPassWordActivity;
import com.caldanor.vista.labor.module.login.activity.LoginActivity;
import com.caldanor.vista.labor.module.login.bean.LoginParentLaborBean;
import com.caldanor.vista.labor.module.main.activity.MainActivity;
import com.caldanor.vista.labor.module.main.activity.SignInActivity;
import com.caldanor.vista.labor.module.main.adapter.MyFragmentMod1Adapter;
import com.caldanor.vista.labor.module.main.adapter.MyFragmentMod2Adapter;
import com.caldanor.vista.labor.module.main.bean.MyCardCountBean;
import com.caldanor.vista.labor.module.main.bean.MyScoreBean;
import com.caldanor.vista.labor.module.main.fragment.bean.MainFragmentBean;
import com.caldanor.vista.labor.module.menu.join.activity.LaborMixNewActivity;
import com.caldanor.vista.labor.module.menu.join.bean.UserMemberCardBean;
import com.caldanor.vista.labor.module.menu.workerfamily.activity.WorkerEFamilyNewActivity;
import com.caldanor.vista.labor.module.message.activity.MessageQuestionListActivity;
import com.caldanor.vista.labor.module.score.activity.UserScoreActivity;
import com.caldanor.vista.labor.module.user.activity.ContactUsActivity;
import com.caldanor.vista.labor.module.user.activity.UserAtyActivity;
import com.caldanor.vista.labor.module.user.activity.UserBindPhoneActivity;
import com.caldanor.vista.labor.module.user.activity.UserCardActivity;
import com.caldanor.vista.labor.module.user.activity.UserChairManEmailActivity;
import com.caldanor.vista.labor.module.user.activity.UserCollectionActivity;
import com.caldanor.vista.labor.module.user.activity.UserConsultationActivity;
import com.caldanor.vista.labor.module.user.activity.UserNoteActivity;
import com.caldanor.vista.labor.module.user.activity.UserPersonalDataActivity;
import com.caldanor.vista.labor.module.user.activity.UserSettingActivity;
import com.caldanor.vista.labor.module.user.bean.MessageCheckUpdate;
import com.caldanor.vista.labor.module.user.bean.UserDataBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class MyFragment extends BaseFragment {

    /**
     * Both receivers are created and registered on the host activity by registerBroadCast during
     * initView; onDestroy unregisters each one that is non-null.
     */
    private ShowUserNameReceiver showUserNameReceiver;
    private RefreshCardReceiver refreshReceiver;
    @BindView(R.id.iv_header)
    CircleImageView iv_header;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.tv_edit_progress)
    TextView tvEditProgress;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_login)
    TextView tv_login;
    /**
     * initUser keeps ll_username and tv_login in opposite states: the name row is visible when
     * logged in, and the login button when not.
     */
    @BindView(R.id.ll_username)
    LinearLayout ll_username;
    /**
     * Visible only when LogicUtils.saveUR returns true for the module response's ur list.
     */
    @BindView(R.id.tv_is_admin)
    TextView tvIsAdmin;
    /**
     * Shown or hidden through setUpdateRedPoint from MainActivity.showUpdate, and hidden again
     * when the settings row is clicked.
     */
    @BindView(R.id.iv_setting_red_point)
    ImageView ivSettingRedPoint;
    /**
     * Both menu lists use layout managers whose canScrollVertically returns false, so the lists do
     * not scroll on their own.
     */
    @BindView(R.id.recyclerView_menu_1)
    RecyclerView recyclerViewMenu1;
    @BindView(R.id.recyclerView_menu_2)
    RecyclerView recyclerViewMenu2;
    /**
     * The three card containers first take their visibility from stored flags in
     * initModuleShowAndHint; module data then shows or hides each one from its own list.
     */
    @BindView(R.id.ll_menu_1)
    ShadowViewCard ll_menu_1;
    @BindView(R.id.ll_menu_2)
    ShadowViewCard ll_menu_2;
    @BindView(R.id.ll_menu_assets)
    ShadowViewCard ll_menu_assets;
    /**
     * Used only for pull-to-refresh; initView turns load-more off.
     */
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Adapters are built in initRecyclerView around the menuMod lists and the glide
     * RequestManager.
     */
    private MyFragmentMod2Adapter myFragmentMod2Adapter;
    private RequestManager glide;
    private MyFragmentMod1Adapter myFragmentMod1Adapter;
    /**
     * Non-null while the bind-phone dialog is open; every place that builds that dialog checks for
     * null first, so a second dialog is not stacked, and both of its buttons set the field back to
     * null.
     */
    private NormalMessageDialog normalMessageDialog;
    /**
     * Holds the one-button password dialog while it is open; its cancel and dismiss listeners
     * reset the field to null so the next check can show it again.
     */
    private NormalMessageOneBtnDialog normalMessageOneBtnDialog;
    /**
     * Completion flags for one refresh. finishRefresh needs all seven (userLaborState through
     * cardCountState, skipping loginParentTokenRetried) to be true. shopUrlState starts true and
     * is not changed in this class. None of the flags is set back to false here, so once each has
     * been set, any later finishRefresh call closes a running refresh.
     */
    private boolean userLaborState = false;
    private boolean userDataState = false;
    private boolean userMemberState = false;
    private boolean shopUrlState = true;
    private boolean scoreState = false;
    private boolean loginParentState = false;
    /**
     * True between the first token error of initGetLoginLabor and the outcome of its single retry.
     * It is cleared on success and after the second token error.
     */
    private boolean loginParentTokenRetried;
    private boolean cardCountState = false;
    /**
     * These lists are handed to the adapters at construction and refilled in place (clear, then
     * addAll) before notifyDataSetChanged. Item clicks read them by adapter position.
     */
    private List<MainFragmentBean.DataBean.MenuMod1Bean> menuMod1 = new ArrayList();
    private List<MainFragmentBean.DataBean.MenuMod2Bean> menuMod2 = new ArrayList();
    /**
     * Set from LogicUtils.saveUR whenever module data is applied, and forced to false by initUser
     * when logged out. initUser uses it to pick the admin default avatar.
     */
    private boolean isGLY = false;
    /**
     * Set true by the "certification" EventBus message and false on every onResume. Sent as the
     * "certification" extra of the "checkJoinState" broadcast.
     */
    private boolean certification = false;
    /**
     * The last parsed user-info response; stays null when conversion returns null.
     */
    private UserDataBean userDataBean;

    /**
     * Lazily creates one shared instance, using double-checked locking on the class object; every
     * later call returns that same fragment.
     */
    public static MyFragment getInstance() {
        if (myFragment == null) {
            synchronized (MyFragment.class) {
                if (myFragment == null) {
                    myFragment = new MyFragment();
                }
            }
        }
        return myFragment;
    }

    /**
     * Lazily assigned in getInstance.
     */
    private static MyFragment myFragment;
    /**
     * Bundle key for the hidden state restored in onCreate.
     */
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment is recreated from saved state, the stored flag decides whether a new
        // transaction hides or shows it. getBoolean returns false for a missing key, so a bundle
        // without the flag shows the fragment.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_my;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing here means only a "certification" event received after the latest resume is
        // carried by the next "checkJoinState" broadcast.
        certification = false;
    }

    @Override
    public void initView() {
        // glide is assigned before initRecyclerView because the adapters take it. The adapters
        // must exist before initModuleData calls notifyDataSetChanged on them.
        registerBroadCast();
        EventBus.getDefault().register(this);
        glide = Glide.with(this);
        initRecyclerView();
        // The stored flags set the first card visibility, and initUser draws the header from
        // stored user values before any request returns.
        initModuleShowAndHint();
        initUser();
        // When the cache key is empty, initModuleData fetches from the network instead of parsing.
        cacheModuleData = (String) SPUtils.get(getContext(), "APP_HISTORY", "APP_HISTORY_MODULE_DATA", "");
        initModuleData(cacheModuleData);
        // autoRefresh is requested only for a logged-in user; logged-out users see cached content
        // until they pull.
        if (UserInfoManager.getLoginState(getContext())) {
            smartRefresh.autoRefresh();
        }
        MainActivity mainActivity = (MainActivity) getActivity();
        // Reads the static flag on MainActivity; the cast value above is not used afterward.
        setUpdateRedPoint(MainActivity.showUpdate);
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Logged in: an empty "from" makes initUserData also fetch member data, and makes
                // isInitPwd skip the "checkJoinState" broadcast.
                if (UserInfoManager.getLoginState(getContext())) {
                    initUserData("");
                } else {
                    // Logged out: no user, member, score, card or labor request will run, so their
                    // flags are set directly and finishRefresh can close. ticketInfo is cleared so
                    // the asset card starts with no ticket code.
                    tvDetails.setText("立即认证");
                    initUser();
                    userMemberState = true;
                    userDataState = true;
                    scoreState = true;
                    loginParentState = true;
                    cardCountState = true;
                    ticketInfo = "";
                    finishRefresh();
                }
                // The empty argument makes initModuleData call getModuleData, so module data is
                // refetched on every pull whether or not the user is logged in.
                initModuleData("");
            }
        });
    }

    private void initRecyclerView() {
        // The anonymous LinearLayoutManager only overrides canScrollVertically to return false.
        recyclerViewMenu1.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        myFragmentMod1Adapter = new MyFragmentMod1Adapter(R.layout.adapter_my_fragment_item, menuMod1, glide, getActivity());
        recyclerViewMenu1.setAdapter(myFragmentMod1Adapter);
        myFragmentMod1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping an item routes by that item's appCode and scope through startPage.
                startPage(menuMod1.get(position).getAppCode(), menuMod1.get(position).getScope());
            }
        });
        recyclerViewMenu2.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        myFragmentMod2Adapter = new MyFragmentMod2Adapter(R.layout.adapter_my_fragment_item, menuMod2, glide, getActivity());
        recyclerViewMenu2.setAdapter(myFragmentMod2Adapter);
        myFragmentMod2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startPage(menuMod2.get(position).getAppCode(), menuMod2.get(position).getScope());
            }
        });
    }

    /**
     * Maps a menu appCode to its screen and applies the access rule for that scope. An appCode
     * with no case does nothing.
     */
    private void startPage(String appCode, int scope) {
        switch (appCode) {
            // For this code, scopes 1 and 2 behave the same way. A logged-in user with a stored
            // phone opens the screen, a logged-in user without one gets the bind-phone dialog, and
            // a logged-out user goes to LoginActivity. Scope 0 opens the screen with no checks,
            // and any other scope value does nothing.
            case "zhigongrenzheng":
                if (scope == 0) {
                    startAty(LaborMixNewActivity.class);
                } else if (scope == 1) {
                    if (UserInfoManager.getLoginState(getContext())) {
                        if (!TextUtil.isEmpty(UserInfoManager.getUserPhone(getContext()))) {
                            startAty(LaborMixNewActivity.class);
                        } else {
                            // The null check stops repeated taps from opening more than one
                            // bind-phone dialog.
                            if (normalMessageDialog == null) {
                                NormalMessageDialog dialog = new NormalMessageDialog(getContext());
                                dialog.setTitle(getString(R.string.prompt));
                                dialog.setMessage("请先进行绑定手机号");
                                // The field is cleared before the bind screen opens, so the dialog
                                // can be built again the next time it is needed.
                                dialog.setConfirmButton("立即绑定", R.color.red_f13232, (dialog1, which) -> {
                                    dialog1.dismiss();
                                    normalMessageDialog = null;
                                    startAty(UserBindPhoneActivity.class);
                                });
                                dialog.setCancelButton(getString(R.string.cancel), R.color.red_f13232, (dialog1, which) -> {
                                    dialog1.dismiss();
                                    normalMessageDialog = null;
                                });
                                normalMessageDialog = dialog.create(R.style.dialog_message_normal_white);
                                normalMessageDialog.show();
                            }
                        }
                    } else {
                        startAty(LoginActivity.class);
                    }
                } else if (scope == 2) {
                    if (UserInfoManager.getLoginState(getContext())) {
                        if (!TextUtil.isEmpty(UserInfoManager.getUserPhone(getContext()))) {
                            startAty(LaborMixNewActivity.class);
                        } else {
                            if (normalMessageDialog == null) {
                                NormalMessageDialog dialog = new NormalMessageDialog(getContext());
                                dialog.setTitle(getString(R.string.prompt));
                                dialog.setMessage("请先进行绑定手机号");
                                dialog.setConfirmButton("立即绑定", R.color.red_f13232, (dialog1, which) -> {
                                    dialog1.dismiss();
                                    normalMessageDialog = null;
                                    startAty(UserBindPhoneActivity.class);
                                });
                                dialog.setCancelButton(getString(R.string.cancel), R.color.red_f13232, (dialog1, which) -> {
                                    dialog1.dismiss();
                                    normalMessageDialog = null;
                                });
                                normalMessageDialog = dialog.create(R.style.dialog_message_normal_white);
                                normalMessageDialog.show();
                            }
                        }
                    } else {
                        startAty(LoginActivity.class);
                    }
                }
                break;
            case "wodefatie":
                // The remaining codes share one rule set through toStartAty, with LoginActivity as
                // the fallback screen.
                toStartAty(scope, UserNoteActivity.class, LoginActivity.class);
                break;
            case "wodezuzhi":
                toStartAty(scope, WorkerEFamilyNewActivity.class, LoginActivity.class);
                break;
            case "wodezixun":
                toStartAty(scope, UserConsultationActivity.class, LoginActivity.class);
                break;
            case "wodewenda":
                toStartAty(scope, MessageQuestionListActivity.class, LoginActivity.class);
                break;
            case "wodeshoucang":
                toStartAty(scope, UserCollectionActivity.class, LoginActivity.class);
                break;
            case "wodehuodong":
                toStartAty(scope, UserAtyActivity.class, LoginActivity.class);
                break;
            case "zhuxixinxiang":
                toStartAty(scope, UserChairManEmailActivity.class, LoginActivity.class);
                break;
        }
    }

    /**
     * Scope 0 opens startClass with no checks. Scope 1 needs login and a non-empty stored member
     * id; a logged-in user without one gets the not-a-member toast. Scope 2 needs only login.
     * Failed login checks open loginClass, and other scope values do nothing. Example: scope 1,
     * logged in, member id "" gives a toast and no screen.
     */
    private void toStartAty(int scope, Class startClass, Class loginClass) {
        if (scope == 0) {
            startAty(startClass);
        } else if (scope == 1) {
            if (UserInfoManager.getLoginState(getContext())) {
                if (!TextUtil.isEmpty(UserInfoManager.getMemberId(getContext()))) {
                    startAty(startClass);
                } else {
                    ToastUtils.getInstance().toast(getString(R.string.you_are_not_member));
                }
            } else {
                startAty(loginClass);
            }
        } else if (scope == 2) {
            if (UserInfoManager.getLoginState(getContext())) {
                startAty(startClass);
            } else {
                startAty(loginClass);
            }
        }
    }

    /**
     * Holds the appCode of the last asset entry applied. When it equals "ticket" and the user is
     * logged in, score and card count are fetched. It keeps its previous value when assets_mod is
     * null or empty, and only the logged-out refresh clears it.
     */
    String ticketInfo = "";
    /**
     * The last value read from the APP_HISTORY_MODULE_DATA key, which getModuleData writes when a
     * response carries a sign.
     */
    private String cacheModuleData;

    /**
     * Non-empty json is applied as a module response without writing the cache and without
     * touching the tvDetails tag. Empty json goes to getModuleData instead. Both lists are cleared
     * before parsing, but the adapters are notified only in the branches that refill them.
     */
    private void initModuleData(String json) {
        if (!TextUtil.isEmpty(json)) {
            menuMod1.clear();
            menuMod2.clear();
            MainFragmentBean mainFragmentBean = GsonHelper.getInstance().convert(json, MainFragmentBean.class);
            if (mainFragmentBean != null) {
                // Only a response whose code equals "P00000" is applied; any other code leaves the
                // cleared lists and the current visibility as they are.
                if ("P00000".equals(mainFragmentBean.getCode())) {
                    MainFragmentBean.DataBean dataBean = mainFragmentBean.getData();
                    // Each section is shown only when its list is non-null and non-empty;
                    // otherwise its container is hidden.
                    if (dataBean.getMenu_mod_1() != null && !dataBean.getMenu_mod_1().isEmpty()) {
                        ll_menu_1.setVisibility(View.VISIBLE);
                        menuMod1.addAll(dataBean.getMenu_mod_1());
                        myFragmentMod1Adapter.notifyDataSetChanged();
                    } else {
                        ll_menu_1.setVisibility(View.GONE);
                    }
                    if (dataBean.getMenu_mod_2() != null && !dataBean.getMenu_mod_2().isEmpty()) {
                        ll_menu_2.setVisibility(View.VISIBLE);
                        menuMod2.addAll(dataBean.getMenu_mod_2());
                        myFragmentMod2Adapter.notifyDataSetChanged();
                    } else {
                        ll_menu_2.setVisibility(View.GONE);
                    }
                    if (dataBean.getAssets_mod() != null && !dataBean.getAssets_mod().isEmpty()) {
                        ll_menu_assets.setVisibility(View.VISIBLE);
                        List<MainFragmentBean.DataBean.AssetsModBean> assets = dataBean.getAssets_mod();
                        if (assets.isEmpty()) {
                            llCard.setVisibility(View.GONE);
                            viewLine.setVisibility(View.GONE);
                        } else {
                            viewLine.setVisibility(View.VISIBLE);
                            // Every asset entry writes to the same single card, so the last entry
                            // wins. For example, entries [a, ticket] leave the card labelled and
                            // tagged from the "ticket" entry, and ticketInfo ends as "ticket".
                            for (int i = 0; i < assets.size(); i++) {
                                String appCode = assets.get(i).getAppCode();
                                llCard.setTag(appCode);
                                llCard.setVisibility(View.VISIBLE);
                                tvCard.setText(TextUtil.isEmptyConvert(assets.get(i).getAppName()));
                                // An empty name color falls back to #141414; otherwise the server
                                // string is parsed by Color.parseColor.
                                if (TextUtil.isEmpty(assets.get(i).getNameColor())) {
                                    tvCard.setTextColor(Color.parseColor("#141414"));
                                } else {
                                    tvCard.setTextColor(Color.parseColor(assets.get(i).getNameColor()));
                                }
                                // The icon cache file is "<app pictures dir>/<appCode>_icon.png",
                                // so appCode "ticket" maps to ticket_icon.png. getExternalFilesDir
                                // may return null when external storage is unavailable; image is
                                // then null and the URL path is used.
                                File picturesDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                                File image = picturesDir == null ? null : new File(picturesDir.getAbsolutePath() + "/" + TextUtil.isEmptyConvert(assets.get(i).getAppCode()) + "_icon.png");
                                if (image != null && image.exists()) {
                                    GlideShowUtils.GlidePictureFile(glide, image, ivCard, false);
                                } else {
                                    // With no cached file, the logo URL is loaded into ivCard and
                                    // also passed to saveLogo for storage under the appCode.
                                    GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(assets.get(i).getLogo()), ivCard);
                                    saveLogo(TextUtil.isEmptyConvert(assets.get(i).getAppCode()), TextUtil.isEmptyConvert(assets.get(i).getLogo()));
                                }
                                ticketInfo = appCode;
                            }
                        }
                    } else {
                        ll_menu_assets.setVisibility(View.GONE);
                    }
                    // For a logged-in user, a "ticket" card starts the score and card-count
                    // requests, whose callbacks set the flags. Otherwise both flags are set here
                    // and finishRefresh is tried. Logged-out users touch neither flag here.
                    if (UserInfoManager.getLoginState(getContext())) {
                        if ("ticket".equals(ticketInfo)) {
                            initScoreV2();
                            initCardCountV2();
                        } else {
                            cardCountState = true;
                            scoreState = true;
                            finishRefresh();
                        }
                    }
                    // saveUR receives the ur list and its result drives tvIsAdmin; initUser later
                    // uses the same flag for the avatar fallback.
                    isGLY = LogicUtils.getInstance().saveUR(dataBean.getUr());
                    if (isGLY) {
                        tvIsAdmin.setVisibility(View.VISIBLE);
                    } else {
                        tvIsAdmin.setVisibility(View.GONE);
                    }

                    // The whole data bean is handed to LogicUtils.checkIsClerk before the
                    // culture-role check.
                    LogicUtils.getInstance().checkIsClerk(dataBean);
                    List<String> ur=dataBean.getUr();
                    Log.e("admin", "没有: ");
                    // A response with no "ur" field is treated as having no culture role.
                    if (ur != null && ur.contains("WHGGLY")){
                        Log.e("admin", "选中了: ");
                        UserInfoManager.setHasCulture(getContext(), true);
                    }else {
                        UserInfoManager.setHasCulture(getContext(), false);
                    }
                }
            }
        } else {
            getModuleData();
        }
    }

    /**
     * Fetches module data from the network. Code "P00000" is applied and possibly cached; "S10021"
     * re-applies the cached copy; any other code changes nothing beyond the parse. Failures close
     * MainActivity's dialog and mark only the score and card flags.
     */
    private void getModuleData() {
        OperateUtils.getInstance().getModuleData(new OnResultListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The response can arrive after the fragment is detached. With no activity it is
                // dropped, because the steps below use getActivity for the pictures directory and
                // touch views.
                if (getActivity() == null) {
                    return;
                }
                MainFragmentBean mainFragmentBean = GsonHelper.getInstance().convert(result, MainFragmentBean.class);
                if (mainFragmentBean != null) {
                    if ("P00000".equals(mainFragmentBean.getCode())) {
                        menuMod1.clear();
                        menuMod2.clear();
                        // Only a response with a non-empty sign is cached: the sign and the whole
                        // raw JSON are stored, and that JSON is what initView and
                        // ShowUserNameReceiver later reapply. A response without a sign is applied
                        // but not cached.
                        String sign = mainFragmentBean.getSign();
                        if (!TextUtil.isEmpty(sign)) {
                            SPUtils.put(getContext(), "APP_SIGN", "APP_SIGN_MODULE_DATA", sign);
                            SPUtils.put(getContext(), "APP_HISTORY", "APP_HISTORY_MODULE_DATA", result);
                        }
                        MainFragmentBean.DataBean dataBean = mainFragmentBean.getData();
                        if (dataBean.getMenu_mod_1() != null && !dataBean.getMenu_mod_1().isEmpty()) {
                            ll_menu_1.setVisibility(View.VISIBLE);
                            menuMod1.addAll(dataBean.getMenu_mod_1());
                            myFragmentMod1Adapter.notifyDataSetChanged();
                        } else {
                            ll_menu_1.setVisibility(View.GONE);
                        }
                        if (dataBean.getMenu_mod_2() != null && !dataBean.getMenu_mod_2().isEmpty()) {
                            ll_menu_2.setVisibility(View.VISIBLE);
                            menuMod2.addAll(dataBean.getMenu_mod_2());
                            myFragmentMod2Adapter.notifyDataSetChanged();
                        } else {
                            ll_menu_2.setVisibility(View.GONE);
                        }
                        if (dataBean.getAssets_mod() != null && !dataBean.getAssets_mod().isEmpty()) {
                            ll_menu_assets.setVisibility(View.VISIBLE);
                            List<MainFragmentBean.DataBean.AssetsModBean> assets = dataBean.getAssets_mod();
                            if (assets.isEmpty()) {
                                llCard.setVisibility(View.GONE);
                                viewLine.setVisibility(View.GONE);
                            } else {
                                viewLine.setVisibility(View.VISIBLE);
                                for (int i = 0; i < assets.size(); i++) {
                                    String appCode = assets.get(i).getAppCode();

                                    llCard.setTag(appCode);
                                    llCard.setVisibility(View.VISIBLE);
                                    tvCard.setText(TextUtil.isEmptyConvert(assets.get(i).getAppName()));
                                    if (TextUtil.isEmpty(assets.get(i).getNameColor())) {
                                        tvCard.setTextColor(Color.parseColor("#141414"));
                                    } else {
                                        tvCard.setTextColor(Color.parseColor(assets.get(i).getNameColor()));
                                    }
                                    File picturesDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                                    File image = picturesDir == null ? null : new File(picturesDir.getAbsolutePath() + "/" + TextUtil.isEmptyConvert(assets.get(i).getAppCode()) + "_icon.png");
                                    if (image != null && image.exists()) {
                                        GlideShowUtils.GlidePictureFile(glide, image, ivCard, false);
                                    } else {
                                        GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(assets.get(i).getLogo()), ivCard);
                                        saveLogo(TextUtil.isEmptyConvert(assets.get(i).getAppCode()), TextUtil.isEmptyConvert(assets.get(i).getLogo()));
                                    }
                                    ticketInfo = appCode;
                                }
                            }
                        } else {
                            ll_menu_assets.setVisibility(View.GONE);
                        }
                        if (UserInfoManager.getLoginState(getContext())) {
                            if ("ticket".equals(ticketInfo)) {
                                initScoreV2();
                                initCardCountV2();
                            } else {
                                cardCountState = true;
                                scoreState = true;
                                finishRefresh();
                            }
                        }
                        // Only the network path tags tvDetails, using the first common_app_mod
                        // entry whose appCode is "workerHome". With no such entry, the tag stays
                        // as it was.
                        List<MainFragmentBean.DataBean.CommonAppModBean> commonApp = dataBean.getCommon_app_mod();
                        if (commonApp != null && !commonApp.isEmpty()) {
                            for (int i = 0; i < commonApp.size(); i++) {
                                if ("workerHome".equals(commonApp.get(i).getAppCode())) {
                                    tvDetails.setTag(commonApp.get(i).getAppCode());
                                    break;
                                }
                            }
                        }
                        isGLY = LogicUtils.getInstance().saveUR(dataBean.getUr());
                        if (isGLY) {
                            tvIsAdmin.setVisibility(View.VISIBLE);
                        } else {
                            tvIsAdmin.setVisibility(View.GONE);
                        }

                        LogicUtils.getInstance().checkIsClerk(dataBean);
                        List<String> ur=dataBean.getUr();
                        Log.e("admin", "没有: ");
                        if (ur != null && ur.contains("WHGGLY")){
                            Log.e("admin", "选中了: ");
                            UserInfoManager.setHasCulture(getContext(), true);
                        }else {
                            UserInfoManager.setHasCulture(getContext(), false);
                        }
                    } else if ("S10021".equals(mainFragmentBean.getCode())) {
                        menuMod1.clear();
                        menuMod2.clear();
                        String cacheModuleData = (String) SPUtils.get(getContext(), "APP_HISTORY", "APP_HISTORY_MODULE_DATA", "");
                        MainFragmentBean mainFragmentBean1 = GsonHelper.getInstance().convert(cacheModuleData, MainFragmentBean.class);
                        if (mainFragmentBean1 != null) {
                            MainFragmentBean.DataBean dataBean = mainFragmentBean1.getData();
                            if (dataBean.getMenu_mod_1() != null && !dataBean.getMenu_mod_1().isEmpty()) {
                                ll_menu_1.setVisibility(View.VISIBLE);
                                menuMod1.addAll(dataBean.getMenu_mod_1());
                                myFragmentMod1Adapter.notifyDataSetChanged();
                            } else {
                                ll_menu_1.setVisibility(View.GONE);
                            }
                            if (dataBean.getMenu_mod_2() != null && !dataBean.getMenu_mod_2().isEmpty()) {
                                ll_menu_2.setVisibility(View.VISIBLE);
                                menuMod2.addAll(dataBean.getMenu_mod_2());
                                myFragmentMod2Adapter.notifyDataSetChanged();
                            } else {
                                ll_menu_2.setVisibility(View.GONE);
                            }
                            if (dataBean.getAssets_mod() != null && !dataBean.getAssets_mod().isEmpty()) {
                                ll_menu_assets.setVisibility(View.VISIBLE);
                                List<MainFragmentBean.DataBean.AssetsModBean> assets = dataBean.getAssets_mod();
                                if (assets.isEmpty()) {
                                    llCard.setVisibility(View.GONE);
                                    viewLine.setVisibility(View.GONE);
                                } else {
                                    viewLine.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < assets.size(); i++) {
                                        String appCode = assets.get(i).getAppCode();
                                        llCard.setTag(appCode);
                                        llCard.setVisibility(View.VISIBLE);
                                        tvCard.setText(TextUtil.isEmptyConvert(assets.get(i).getAppName()));
                                        if (TextUtil.isEmpty(assets.get(i).getNameColor())) {
                                            tvCard.setTextColor(Color.parseColor("#141414"));
                                        } else {
                                            tvCard.setTextColor(Color.parseColor(assets.get(i).getNameColor()));
                                        }
                                        File picturesDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                                        File image = picturesDir == null ? null : new File(picturesDir.getAbsolutePath() + "/" + TextUtil.isEmptyConvert(assets.get(i).getAppCode()) + "_icon.png");
                                        if (image != null && image.exists()) {
                                            GlideShowUtils.GlidePictureFile(glide, image, ivCard, false);
                                        } else {
                                            GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(assets.get(i).getLogo()), ivCard);
                                            saveLogo(TextUtil.isEmptyConvert(assets.get(i).getAppCode()), TextUtil.isEmptyConvert(assets.get(i).getLogo()));
                                        }
                                        ticketInfo = appCode;
                                    }
                                }
                            } else {
                                ll_menu_assets.setVisibility(View.GONE);
                            }
                            if (UserInfoManager.getLoginState(getContext())) {
                                if ("ticket".equals(ticketInfo)) {
                                    initScoreV2();
                                    initCardCountV2();
                                } else {
                                    cardCountState = true;
                                    scoreState = true;
                                    finishRefresh();
                                }
                            }
                            List<MainFragmentBean.DataBean.CommonAppModBean> commonApp = dataBean.getCommon_app_mod();
                            if (commonApp != null && !commonApp.isEmpty()) {
                                for (int i = 0; i < commonApp.size(); i++) {
                                    if ("workerHome".equals(commonApp.get(i).getAppCode())) {
                                        tvDetails.setTag(commonApp.get(i).getAppCode());
                                        break;
                                    }
                                }
                            }
                            isGLY = LogicUtils.getInstance().saveUR(dataBean.getUr());
                            if (isGLY) {
                                tvIsAdmin.setVisibility(View.VISIBLE);
                            } else {
                                tvIsAdmin.setVisibility(View.GONE);
                            }

                            LogicUtils.getInstance().checkIsClerk(dataBean);
                            List<String> ur=dataBean.getUr();
                            Log.e("admin", "没有: ");
                            if (ur != null && ur.contains("WHGGLY")){
                                Log.e("admin", "选中了: ");
                                UserInfoManager.setHasCulture(getContext(), true);
                            }else {
                                UserInfoManager.setHasCulture(getContext(), false);
                            }
                        }
                    }

                }
            }

            // userDataState, userMemberState and loginParentState are not touched here; their own
            // request chains set them.
            @Override
            public void onError(String error) {
                super.onError(error);
                if (getActivity() != null) {
                    // MainActivity owns a loading dialog; it is dismissed if present so a failed
                    // fetch does not leave it on screen.
                    MainActivity mainActivity = (MainActivity) getActivity();
                    if (mainActivity.dialog != null) {
                        mainActivity.dialog.dialogDismiss();
                    }
                    scoreState = true;
                    cardCountState = true;
                    finishRefresh();
                }
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                if (getActivity() != null) {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    if (mainActivity.dialog != null) {
                        mainActivity.dialog.dialogDismiss();
                    }
                    scoreState = true;
                    cardCountState = true;
                    finishRefresh();
                }
            }
        });
    }

    /**
     * "from" controls two things: an empty value also fetches member data, and a non-empty value
     * lets isInitPwd send the "checkJoinState" broadcast. Refresh passes "".
     */
    private void initUserData(String from) {
        UacUtils.getInstance().getUserInfo(new OnResultListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                userDataBean = GsonHelper.getInstance().convert(result, UserDataBean.class);
                // Fields are stored only when the code equals "P00000" and data is non-null;
                // otherwise stored user values stay as they were.
                if (userDataBean != null && "P00000".equals(userDataBean.getCode()) && userDataBean.getData() != null) {
                    UserDataBean.DataBean dataBean = userDataBean.getData();


                    UserInfoManager.setUserPhone(getContext(), TextUtil.isEmptyConvert(dataBean.getPhone()));

                    UserInfoManager.setUserMemberCode(getContext(), TextUtil.isEmptyConvert(dataBean.getMemberCode()));
                    UserInfoManager.setHeadAvatar(getContext(), TextUtil.isEmptyConvert(dataBean.getHeadAvatar()));
                    UserInfoManager.setUserCode(getContext(), TextUtil.isEmptyConvert(dataBean.getCode()));
                    UserInfoManager.setLoginName(getContext(), TextUtil.isEmptyConvert(dataBean.getLoginName()));
                    UserInfoManager.setNickName(getContext(), TextUtil.isEmptyConvert(dataBean.getNickname()));
                    // getType is stored as its String.valueOf text.
                    UserInfoManager.setType(getContext(), String.valueOf(dataBean.getType()));
                    UserInfoManager.setWeakPwd(getActivity(), dataBean.isWeakPwd());//密码等级
                    UserInfoManager.setInitPwd(getActivity(), dataBean.isInitPwd());//初始密码

                    // The raw JSON text is searched for the key. When the key is missing, an empty
                    // string is stored, which isInitPwd reads as 100 days, meaning no expiry
                    // prompt.
                    if (result.contains("exireDays")) {
                        UserInfoManager.setExireDays(getActivity(), dataBean.getExireDays());
                    } else {
                        UserInfoManager.setExireDays(getActivity(), "");
                    }

                    if (TextUtil.isEmpty(from)) {
                        initMemberData();
                    }
                    isInitPwd(from);
                }
                // Set after every success callback, whether or not the data was stored.
                userDataState = true;
                finishRefresh();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                userDataState = true;
                finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                userDataState = true;
                // A network failure uses finishStopRefresh, which closes the indicator without
                // waiting for the other flags.
                finishStopRefresh();
            }
        });
    }

    /**
     * Days left on the password, parsed from the stored string; 100 when the stored value is
     * empty.
     */
    private int exireDays;

    /**
     * Chooses among a forced password dialog, an optional one, or none, from the stored flags
     * written by initUserData. The initial-password and expired cases win over the weak and
     * near-expiry case. When no dialog is shown, a non-empty "from" sends "checkJoinState"
     * straight away.
     */
    private void isInitPwd(String from) {
        boolean isInitPwd = UserInfoManager.getInitPwd(getActivity());//初始密码
        boolean isWeakPwd = UserInfoManager.getWeakPwd(getActivity()); //密码等级
        // An empty stored value becomes 100, so only a stored number can trigger the expiry
        // branches.
        if (!TextUtil.isEmpty(UserInfoManager.getExireDays(getActivity()))) {
            exireDays = Integer.valueOf(UserInfoManager.getExireDays(getActivity()));
        } else {
            exireDays = 100;
        }

        boolean initPwd = false;
        boolean weakPwd = false;
        boolean dayPwd = false;
        String message = "您当前的登录密码有效期即将到期，请您前去修改密码！";

        // A weak password raises the prompt only until the user has answered it once; either
        // button of the weak dialog stores the acknowledgement.
        if (isWeakPwd && !UserInfoManager.getIsWeakPwd(getActivity())) {
            //密码等级不安全
            weakPwd = true;
        }

        // From 2 to 9 days, the prompt appears once per distinct day count: when lastExireDays
        // already holds that count, no prompt comes from expiry and only the message text switches
        // to the weak wording. Example: exireDays 5 with stored "5" prompts only if weakPwd was
        // already true; 10 falls to the last branch.
        if (exireDays < 10 && exireDays > 1) {
            //密码有效期10-1天
            if (!String.valueOf(exireDays).equals(UserInfoManager.getLastExireDays(getActivity()))) {
                weakPwd = true;
            } else {
                message = "您当前的登录密码安全性较弱，请您前去修改密码！";
            }
        } else if (exireDays <= 1) {
            //密码过期
            dayPwd = true;
        } else {
            //密码有效期正常
            message = "您当前的登录密码安全性较弱，请您前去修改密码！";
        }

        // An initial password overrides whichever message was chosen above and forces the
        // one-button dialog.
        if (isInitPwd) {
            initPwd = true;
            message = "您当前的登录密码为初始密码，请您前去修改密码！";
        }

        // The one-button dialog is non-cancelable and opens CheckPassWordActivity with type 6. The
        // field guard stops duplicates, and its cancel and dismiss listeners reset the field.
        if (initPwd || dayPwd) {
            if (normalMessageOneBtnDialog == null) {
                NormalMessageOneBtnDialog dialog = new NormalMessageOneBtnDialog(getActivity());
                dialog.setTitle(getString(R.string.prompt));
                dialog.setMessage(message);
                dialog.setConfirmButton("立即修改", R.color.red_f13232, (dialog13, which) -> {
                    dialog13.dismiss();
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", 6);
                    startAty(CheckPassWordActivity.class, map);
                });
                dialog.setCancel(false);
                normalMessageOneBtnDialog = dialog.create(R.style.dialog_message_normal_white);
                normalMessageOneBtnDialog.setOnCancelListener(dialog15 -> {
                    dialog15.dismiss();
                    normalMessageOneBtnDialog = null;
                });
                normalMessageOneBtnDialog.setOnDismissListener(dialog16 -> {
                    dialog16.dismiss();
                    normalMessageOneBtnDialog = null;
                });
                normalMessageOneBtnDialog.show();
            }
        } else if (weakPwd) {
            NormalMessageDialog dialog = new NormalMessageDialog(getActivity());
            dialog.setTitle(getString(R.string.prompt));
            dialog.setMessage(message);
            dialog.setCancle(false);
            dialog.setConfirmButton("立即修改", R.color.red_f13232, (dialog14, which) -> {
                dialog14.dismiss();
                if (isWeakPwd) {
                    UserInfoManager.setIsWeakPwd(getActivity(), true);
                }
                UserInfoManager.setLastExireDays(getActivity(), String.valueOf(exireDays));
                Map<String, Object> map = new HashMap<>();
                map.put("type", 2);
                startAty(CheckPassWordActivity.class, map);
            });
            dialog.setCancelButton(getString(R.string.cancel), R.color.red_f13232, (dialog12, which) -> {
                dialog12.dismiss();
                if (isWeakPwd) {
                    UserInfoManager.setIsWeakPwd(getActivity(), true);
                }
                UserInfoManager.setLastExireDays(getActivity(), String.valueOf(exireDays));
                // Only cancel forwards "checkJoinState", and only when "from" is non-empty,
                // carrying the current certification flag.
                if (!TextUtil.isEmpty(from)) {
                    Intent intent = new Intent();
                    intent.putExtra("certification", certification);
                    intent.setAction("checkJoinState");
                    getActivity().sendBroadcast(intent);
                }
            });
            dialog.create(R.style.dialog_message_normal_white).show();
        } else {
            // No dialog is needed, so a caller with a non-empty "from" gets the "checkJoinState"
            // broadcast directly.
            if (!TextUtil.isEmpty(from)) {
                Intent intent = new Intent();
                intent.putExtra("certification", certification);
                intent.setAction("checkJoinState");
                getActivity().sendBroadcast(intent);
            }
        }
    }

    /**
     * uac 用户会员信息
     */
    private void initMemberData() {
        // Everything in onSuccess runs inside try, so a conversion problem or a null data object
        // ends in the failure toast. In every success path userMemberState is then set and
        // finishRefresh is tried.
        UacUtils.getInstance().getMemberInfo(new OnResultListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    UserMemberCardBean userMemberCardBean = GsonHelper.getInstance().convert(result, UserMemberCardBean.class);
                    if (userMemberCardBean != null && "P00000".equals(userMemberCardBean.getCode())) {
                        UserInfoManager.setUserMemberId(getContext(), userMemberCardBean.getData().getMemberId());
                        UserInfoManager.setFullName(getContext(), userMemberCardBean.getData().getFullName());
                        UserInfoManager.setBirthday(getContext(), userMemberCardBean.getData().getBirthday());
                        UserInfoManager.setLaborCode(getContext(), userMemberCardBean.getData().getLaborCode());
                        UserInfoManager.setLaborName(getContext(), userMemberCardBean.getData().getLaborName());
                        UserInfoManager.setLaborId(getContext(), userMemberCardBean.getData().getLaborId());
                        UserInfoManager.setWorkStatus(getContext(), userMemberCardBean.getData().getMigrantworker());
                        UserInfoManager.setSex(getContext(), userMemberCardBean.getData().getSex());
                        UserInfoManager.setDistrictCode(getContext(), userMemberCardBean.getData().getDistrictCode());
                        UserInfoManager.setDistrictName(getContext(), userMemberCardBean.getData().getDistrictName());
                        UserInfoManager.setMemberState(getContext(), userMemberCardBean.getData().getState());
                        UserInfoManager.setMaskingIdNo(getContext(), TextUtil.isEmptyConvert(userMemberCardBean.getData().getMaskingIdNo()));
                        UserInfoManager.setUserMemberAuthenticationTime(getContext(), TextUtil.isEmptyConvert(userMemberCardBean.getData().getAuthenticationTime()));
                        UserInfoManager.setUserStruPathName(getContext(), TextUtil.isEmptyConvert(userMemberCardBean.getData().getStruPathName()));
                        UserInfoManager.setPoliticalStatus(getContext(), TextUtil.isEmptyConvert(userMemberCardBean.getData().getPoliticalStatus()));
                        // The member id was just stored above. With one, the name is redrawn and
                        // the parent-labor request is started, leaving loginParentState for that
                        // request to set.
                        if (!TextUtil.isEmpty(UserInfoManager.getMemberId(getContext()))) {
                            if (TextUtil.isEmpty(UserInfoManager.getNickName(getContext()))) {
                                tv_username.setText(TextUtil.hideStr(UserInfoManager.getUserPhone(getContext()), 3, 4));
                            } else {
                                tv_username.setText(UserInfoManager.getNickName(getContext()));
                            }
                            initUser();
                            initGetLoginLabor();
                        } else {
                            // No member id means no labor request, so the member and labor flags
                            // are set here.
                            initUser();
                            userMemberState = true;
                            loginParentState = true;
                            finishRefresh();
                        }
                    } else {
                        // A code other than "P00000" starts no labor request, so loginParentState
                        // is set to avoid waiting on it.
                        loginParentState = true;
                    }
                } catch (Exception e) {
                    ToastUtils.getInstance().toast("会员信息获取失败");
                }
                userMemberState = true;
                finishRefresh();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                userMemberState = true;
                finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                userMemberState = true;
                finishRefresh();
            }
        });
    }

    /**
     * Only the exact string "true" shows a container; the default "false" hides it until module
     * data says otherwise.
     */
    private void initModuleShowAndHint() {
        String showMenu1 = (String) SPUtils.get(getContext(), "MODULE", "MODULE_MENU_1", "false");
        String showMenu2 = (String) SPUtils.get(getContext(), "MODULE", "MODULE_MENU_2", "false");
        String showAssets = (String) SPUtils.get(getContext(), "MODULE", "MODULE_ASSETS", "false");
        if ("true".equals(showMenu1)) {
            ll_menu_1.setVisibility(View.VISIBLE);
        } else {
            ll_menu_1.setVisibility(View.GONE);
        }
        if ("true".equals(showMenu2)) {
            ll_menu_2.setVisibility(View.VISIBLE);
        } else {
            ll_menu_2.setVisibility(View.GONE);
        }
        if ("true".equals(showAssets)) {
            ll_menu_assets.setVisibility(View.VISIBLE);
        } else {
            ll_menu_assets.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.tv_card)
    TextView tvCard;

    @BindView(R.id.ll_card)
    LinearLayout llCard;

    @BindView(R.id.iv_card)
    ImageView ivCard;

    @BindView(R.id.view_line)
    View viewLine;

    @BindView(R.id.tv_card_count)
    TextView tv_card_count;

    @BindView(R.id.tv_score)
    TextView tv_score;

    @BindView(R.id.tv_authentication_state)
    TextView tv_authentication_state;

    /**
     * The value ll_score_shop passes to UserScoreActivity. initScoreV2 uses a local variable with
     * the same name and only sets tv_score.
     */
    private int score;

    /**
     * A stored user id of "-1" shows "--" without a request; scoreState is not set in that branch.
     */
    private void initScoreV2() {
        if ("-1".equals(UserInfoManager.getUserId(getContext()))) {
            tv_score.setText("--");
        } else {
            LogicUtils.getInstance().getScoreV2(new OnResultListener() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    MyScoreBean scoreBean = GsonHelper.getInstance().convert(result, MyScoreBean.class);
                    if (scoreBean != null) {
                        if ("P00000".equals(scoreBean.getCode())) {
                            if (scoreBean.getData() != null) {
                                // A null data object leaves the current text unchanged, and an
                                // empty string shows "--".
                                String score = scoreBean.getData();
                                if (TextUtil.isEmpty(score)) {
                                    tv_score.setText("--");
                                } else {
                                    tv_score.setText(score);
                                }
                            }
                        }
                    }
                    scoreState = true;
                    finishRefresh();
                }

                @Override
                public void onError(String error) {
                    super.onError(error);
                    scoreState = true;
                    finishRefresh();
                }

                @Override
                public void onErrorNet() {
                    super.onErrorNet();
                    scoreState = true;
                    finishRefresh();
                }
            });
        }
    }

    /**
     * Same pattern as initScoreV2: a user id of "-1" shows "--" without a request, and a "P00000"
     * response shows the String.valueOf of its data.
     */
    private void initCardCountV2() {
        if ("-1".equals(UserInfoManager.getUserId(getContext()))) {
            tv_card_count.setText("--");
        } else {
            LogicUtils.getInstance().getCardCountV2(new OnResultListener() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    MyCardCountBean cartResultBean = GsonHelper.getInstance().convert(result, MyCardCountBean.class);
                    if (cartResultBean != null) {
                        if ("P00000".equals(cartResultBean.getCode())) {
                            tv_card_count.setText(String.valueOf(cartResultBean.getData()));
                        }
                    }
                    cardCountState = true;
                    finishRefresh();
                }

                @Override
                public void onError(String error) {
                    super.onError(error);
                    cardCountState = true;
                    finishRefresh();
                }

                @Override
                public void onErrorNet() {
                    super.onErrorNet();
                    cardCountState = true;
                    finishRefresh();
                }
            });
        }
    }

    /**
     * GETs the stored labor id's union record, with an empty parameter map and "v1". A "P00000"
     * response with data stores the parent labor code and name. A name containing the fixed
     * substring is stored as the fixed display name instead.
     */
    private void initGetLoginLabor() {
        HashMap<String, Object> map1 = new HashMap<>();
        OkGoUtils.getInstance().Get("https://gateway.example/api-gateway/asp-api/api/site/v1/portal/laborunion/" + UserInfoManager.getLaborId(getContext()), null, map1, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Success resets the retry flag so a later token error gets its own single retry.
                loginParentTokenRetried = false;
                LoginParentLaborBean laborBean = GsonHelper.getInstance().convert(result, LoginParentLaborBean.class);
                if (laborBean != null && "P00000".equals(laborBean.getCode()) && laborBean.getData() != null) {
                    LoginParentLaborBean.DataBean dataBean = laborBean.getData();
                    UserInfoManager.setParentLaborCode(getContext(), TextUtil.isEmptyConvert(dataBean.getOrgCode()));
                    if (TextUtil.isEmptyConvert(dataBean.getName()).contains("济南")) {
                        UserInfoManager.setParentLaborName(getContext(), "泉城工会");
                    } else {
                        UserInfoManager.setParentLaborName(getContext(), TextUtil.isEmptyConvert(dataBean.getName()));
                    }
                } else {
                    // Any other response gets a generic toast; loginParentState is still set
                    // below.
                    ToastUtils.getInstance().toast("系统开小差了，请稍后重试");
                }
                loginParentState = true;
                finishRefresh();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                loginParentState = true;
                finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // A network failure also toasts before marking the step done.
                ToastUtils.getInstance().toast("网络异常，请稍后重试");
                loginParentState = true;
                finishRefresh();
            }

            // A token error retries the same request once; a second token error in a row ends it
            // as an error does, so loginParentState is set and the refresh can finish.
            @Override
            public void onErrorToken() {
                super.onErrorToken();
                if (!loginParentTokenRetried) {
                    loginParentTokenRetried = true;
                    initGetLoginLabor();
                } else {
                    loginParentTokenRetried = false;
                    onError(null);
                }
            }
        });
    }

    /**
     * Redraws the header from UserInfoManager and marks the user-display step done. Logged out:
     * shows the login button, resets isGLY and stores it, and shows "编辑资料" with no percentage.
     */
    private void initUser() {
        if (!UserInfoManager.getLoginState(getContext())) {
            ll_username.setVisibility(View.GONE);
            tv_login.setVisibility(View.VISIBLE);
            tvEditProgress.setText("编辑资料");
            isGLY = false;
            UserInfoManager.setIsGLY(getContext(), isGLY);
            tvDetails.setText("立即认证");
        } else {
            ll_username.setVisibility(View.VISIBLE);
            tv_login.setVisibility(View.GONE);
            // Profile progress is num times 25. A member starts at 3 and loses one without a
            // nickname; a non-member starts at 0 and gains one for a nickname; an avatar adds one
            // either way. Examples: member with nickname and avatar gives 4, 100%; non-member with
            // neither gives 0%.
            int num = 0;
            if (!TextUtil.isEmpty(UserInfoManager.getMemberId(getContext()))) {
                num = 3;
                tvDetails.setText("查看详情");
                if (TextUtil.isEmpty(UserInfoManager.getNickName(getContext()))) {
                    // With no nickname, the stored phone is passed through TextUtil.hideStr with 3
                    // and 4.
                    tv_username.setText(TextUtil.hideStr(UserInfoManager.getUserPhone(getContext()), 3, 4));
                    num--;
                } else {
                    tv_username.setText(UserInfoManager.getNickName(getContext()));
                }
                tv_authentication_state.setText(R.string.certified);
                tv_authentication_state.setBackgroundResource(R.drawable.sh_yellow_gradient);
            } else {
                tvDetails.setText("立即认证");
                if (TextUtil.isEmpty(UserInfoManager.getNickName(getContext()))) {
                    tv_username.setText(TextUtil.hideStr(UserInfoManager.getUserPhone(getContext()), 3, 4));
                } else {
                    tv_username.setText(UserInfoManager.getNickName(getContext()));
                    num++;
                }
                tv_authentication_state.setText("未认证");
                tv_authentication_state.setBackgroundResource(R.drawable.sh_all_gray_50_4);
            }
            if (!TextUtil.isEmpty(UserInfoManager.getHeadAvatar(getContext()))) {
                num++;
            }
            tvEditProgress.setText("编辑资料" + (num * 25) + "%");
        }
        // The stored avatar is loaded, and isGLY picks which default drawable is used when it is
        // empty.
        if (isGLY) {
            GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(UserInfoManager.getHeadAvatar(getContext())), iv_header, R.drawable.icon_my_default_icon_admin, true);
        } else {
            GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(UserInfoManager.getHeadAvatar(getContext())), iv_header, R.drawable.icon_my_default_icon, true);
        }
        // initUser counts as its own refresh step, so any call can close a refresh once the other
        // flags are set.
        userLaborState = true;
        finishRefresh();
    }

    /**
     * Listens for "showUserName" and "refreshCard" on the host activity. Without an activity,
     * nothing is registered, though the receiver fields are still assigned.
     */
    private void registerBroadCast() {
        showUserNameReceiver = new ShowUserNameReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("showUserName");
        if (getActivity() != null) {
            getActivity().registerReceiver(showUserNameReceiver, filter);
        }
        refreshReceiver = new RefreshCardReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refreshCard");
        if (getActivity() != null) {
            getActivity().registerReceiver(refreshReceiver, intentFilter);
        }
    }

    /**
     * EventBus delivers these strings on the main thread. "certification" only sets the flag.
     * "登录成功" runs the password check with a non-empty "from", so a "checkJoinState" broadcast can
     * follow. Other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String content) {
        if (content.equals("certification")) {
            certification = true;
        } else if (content.equals("登录成功")) {
            isInitPwd("登录成功");
        }
    }

    /**
     * Redraws the header and, unless the "onlyInitUser" extra is true, re-applies the cached
     * module JSON. An empty cache turns that into a network fetch.
     */
    public class ShowUserNameReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("showUserName".equals(intent.getAction())) {
                initUser();
                if (!intent.getBooleanExtra("onlyInitUser", false)) {
                    cacheModuleData = (String) SPUtils.get(getContext(), "APP_HISTORY", "APP_HISTORY_MODULE_DATA", "");
                    initModuleData(cacheModuleData);
                }
            }
        }
    }

    /**
     * A "showHide" extra of "1" refetches module data; any other value, including a missing extra,
     * resets score and card count to "--".
     */
    public class RefreshCardReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("refreshCard".equals(intent.getAction())) {
                String flag = intent.getStringExtra("showHide");
                if ("1".equals(flag)) {
                    getModuleData();
                } else {
                    tv_score.setText("--");
                    tv_card_count.setText("--");
                }
            }
        }
    }

    /**
     * Each branch that needs a login sends logged-out users to LoginActivity.
     */
    @OnClick({R.id.iv_header, 2131231947, R.id.ll_card, R.id.rL_option, R.id.rL_contact_us, R.id.tv_login, R.id.ll_score_shop, R.id.tv_details, R.id.ll_username, R.id.iv_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_header:
                if (UserInfoManager.getLoginState(getContext())) {
                    startAty(UserPersonalDataActivity.class);
                } else {
                    startAty(LoginActivity.class);
                }
                break;
            case R.id.iv_sign:
                if (UserInfoManager.getLoginState(getContext())) {
                    startAty(SignInActivity.class);
                } else {
                    startAty(LoginActivity.class);
                }
                break;
            case R.id.ll_score_shop:
                if (UserInfoManager.getLoginState(getContext())) {
                    Map<String, Object> map = new HashMap<>();
                    // Passes the int field, not the text shown in tv_score.
                    map.put("score", score);
                    startAty(UserScoreActivity.class, map);
                } else {
                    startAty(LoginActivity.class);
                }
                break;
            case R.id.tv_login:
                startAty(LoginActivity.class);
                break;
            case R.id.ll_card:
                if (UserInfoManager.getLoginState(getContext())) {
                    // Any tag opens UserCardActivity for a logged-in user.
                    String tag = String.valueOf(view.getTag());
                    if ("ticket".equals(tag)) {
                        startAty(UserCardActivity.class);
                    } else {
                        startAty(UserCardActivity.class);
                    }
                } else {
                    startAty(LoginActivity.class);
                }
                break;
            case R.id.tv_details:
                // Members go to WorkerEFamilyNewActivity whatever the tag. Non-members follow the
                // same phone check and bind-phone dialog as startPage.
                if (UserInfoManager.getLoginState(getContext())) {
                    if (!TextUtil.isEmpty(UserInfoManager.getMemberId(getContext()))) {
                        String tag = (String) view.getTag();
                        if (TextUtil.isEmpty(tag)) {
                            startAty(WorkerEFamilyNewActivity.class);
                        } else if ("workerHome".equals(tag)) {
                            startAty(WorkerEFamilyNewActivity.class);
                        } else {
                            startAty(WorkerEFamilyNewActivity.class);
                        }
                    } else {
                        if (!TextUtil.isEmpty(UserInfoManager.getUserPhone(getContext()))) {
                            startAty(LaborMixNewActivity.class);
                        } else {
                            if (normalMessageDialog == null) {
                                NormalMessageDialog dialog = new NormalMessageDialog(getContext());
                                dialog.setTitle(getString(R.string.prompt));
                                dialog.setMessage("请先进行绑定手机号");
                                dialog.setConfirmButton("立即绑定", R.color.red_f13232, (dialog1, which) -> {
                                    dialog1.dismiss();
                                    normalMessageDialog = null;
                                    startAty(UserBindPhoneActivity.class);
                                });
                                dialog.setCancelButton(getString(R.string.cancel), R.color.red_f13232, (dialog1, which) -> {
                                    dialog1.dismiss();
                                    normalMessageDialog = null;
                                });
                                normalMessageDialog = dialog.create(R.style.dialog_message_normal_white);
                                normalMessageDialog.show();
                            }
                        }
                    }
                } else {
                    startAty(LoginActivity.class);
                }
                break;
            case R.id.ll_username: {
                startAty(UserPersonalDataActivity.class);
            }
            break;
            case R.id.rL_option: {
                startAty(UserSettingActivity.class);
                // Opening settings posts MessageCheckUpdate(false) on EventBus and hides the red
                // point here.
                EventBus.getDefault().post(new MessageCheckUpdate(false));
                ivSettingRedPoint.setVisibility(View.INVISIBLE);
            }
            break;
            case R.id.rL_contact_us: {
                startAty(ContactUsActivity.class);
            }
            break;
        }
    }

    /**
     * Closes the indicator only while it is Refreshing and all seven flags are true. Calls outside
     * a refresh do nothing, so callbacks may call it freely.
     */
    private void finishRefresh() {
        if (smartRefresh.getState() == RefreshState.Refreshing && userLaborState && userDataState && userMemberState && shopUrlState && scoreState && loginParentState && cardCountState) {
            smartRefresh.finishRefresh();
        }
    }

    /**
     * Ignores the flags and closes any running refresh.
     */
    private void finishStopRefresh() {
        if (smartRefresh.getState() == RefreshState.Refreshing) {
            smartRefresh.finishRefresh();
        }
    }

    /**
     * Unregisters the activity receivers when an activity is still attached. The EventBus
     * unregister is guarded by isRegistered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            if (showUserNameReceiver != null) {
                getActivity().unregisterReceiver(showUserNameReceiver);
            }
            if (refreshReceiver != null) {
                getActivity().unregisterReceiver(refreshReceiver);
            }
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delegates to FileUtils.savePicture with the app code and logo URL.
     */
    private void saveLogo(String appCode, String logo) {
        FileUtils.savePicture(getContext(), appCode, logo);
    }


    /**
     * INVISIBLE keeps the dot's layout space, so the settings row does not shift when it toggles.
     */
    public void setUpdateRedPoint(boolean isShow) {
        if (isShow) {
            ivSettingRedPoint.setVisibility(View.VISIBLE);
        } else {
            ivSettingRedPoint.setVisibility(View.INVISIBLE);
        }
    }
}
