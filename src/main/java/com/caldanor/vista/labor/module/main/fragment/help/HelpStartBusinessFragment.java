/*
 * Builds a home screen for starting a business, with three parts: a top banner image, a
 * five-column grid of business modules from the server, and a two-page job pager that has a city
 * picker and a filter entry. initView registers with EventBus, sets the HR-only container, sets up
 * the pager and the grid adapter, and then requests the banner and the modules. lazyLoadData
 * repeats the module request once per instance and asks the parent MainHelpFragment to refresh.
 * The grid adapter holds businessModList itself, so every refresh clears and refills that list in
 * place and then notifies the adapter. EventBus events reload data, update the filter label or
 * recheck HR visibility. Picking a city posts a code event whose type depends on which pager page
 * is selected.
 */
package com.caldanor.vista.labor.module.main.fragment.help;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.common.method.logic.LogicUtils;
import com.caldanor.vista.labor.common.method.operate.OperateUtils;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.http.StatusCodeUtils;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.FastUtils;
import com.caldanor.vista.labor.core.util.GlideUtils;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.NoScrollViewPager;
import com.caldanor.vista.labor.core.util.PickerViewUtils;
import com.caldanor.vista.labor.core.util.SPUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.dialog.NormalMessageDialog;
import com.caldanor.vista.labor.module.base.LazyLoadFragment;
import com.caldanor.vista.labor.module.base.ViewPagerAdapter;
import com.caldanor.vista.labor.module.login.activity.LoginActivity;
import com.caldanor.vista.labor.module.main.activity.MainActivity;
import com.caldanor.vista.labor.module.main.fragment.MainHelpFragment;
import com.caldanor.vista.labor.module.main.fragment.bean.MainFragmentBean;
import com.caldanor.vista.labor.module.main.fragment.help.adapter.HelpStartBusinessModuleAdapter;
import com.caldanor.vista.labor.module.menu.recruit.bean.RecruitJobListBean;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.message.activity.MessageQuestionListActivity;
import com.caldanor.vista.labor.module.newjob.activity.JobChooseActivity;
import com.caldanor.vista.labor.module.newjob.activity.JobConsultActivity;
import com.caldanor.vista.labor.module.newjob.activity.MajorJobActivity;
import com.caldanor.vista.labor.module.newjob.activity.TrainPlanActivity;
import com.caldanor.vista.labor.module.newjob.activity.ZiActivity;
import com.caldanor.vista.labor.module.newjob.fragment.GetPersonFragment;
import com.caldanor.vista.labor.module.newjob.fragment.JobNewFragment;
import com.caldanor.vista.labor.module.newjob.model.BannerWorkData;
import com.caldanor.vista.labor.module.newjob.model.CityKindBean;
import com.caldanor.vista.labor.module.newjob.model.CityNaBean;
import com.caldanor.vista.labor.module.newjob.model.CityPassBean;
import com.caldanor.vista.labor.module.newjob.model.FlushHrBean;
import com.caldanor.vista.labor.module.newjob.model.MessageEvent;
import com.caldanor.vista.labor.module.newjob.model.PassFreshBean;
import com.caldanor.vista.labor.module.video.activity.JobVideoActivity;
import com.lzy.okgo.model.HttpHeaders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment registers with EventBus in initView and unregisters in onDestroy. All server
 * callbacks write straight into the bound views and the shared fields below.
 */
public class HelpStartBusinessFragment extends LazyLoadFragment {

    @BindView(R.id.ivWorkTopPic)
    ImageView ivWorkTopPic;
    @BindView(R.id.tvChooseCity)
    TextView tvChooseCity;
    @BindView(R.id.llZhaoContainer)
    LinearLayout llZhaoContainer;

    /**
     * The adapter is built over businessModList, so that list reference is never reassigned;
     * refreshes clear it, refill it and then notify this adapter.
     */
    private HelpStartBusinessModuleAdapter helpBusinessModuleAdapter;
    private RequestManager glide;
    /**
     * getCityCode fills this from its response, and the picker callback reads it again to turn the
     * chosen city name back into its code.
     */
    List<CityKindBean.DataDTO> cityData;
    /**
     * 0 means the tvFind page (JobNewFragment) and 1 means the tvNa page (GetPersonFragment). The
     * filter screen receives this value, and city selection uses it to choose which event to post.
     */
    private int currentPosition = 0;

    @BindView(R.id.tvNa)
    TextView tvNa;
    @BindView(R.id.tvFind)
    TextView tvFind;
    @BindView(R.id.ll_online)
    LinearLayout llOnline;

    @BindView(R.id.noScrollViewPager)
    NoScrollViewPager noScrollViewPager;
    /**
     * This list runs parallel to mTitleListNews: the title at index i belongs to the fragment at
     * index i. initFragment rebuilds both lists together.
     */
    private List<Fragment> mFragmentListNews = new ArrayList<>();
    private List<String> mTitleListNews = new ArrayList<>();
    @BindView(R.id.tvChooseRule)
    TextView tvChooseRule;
    private List<RecruitJobListBean.DataBean.ListBean> showData = new ArrayList<>();
    private List<MainFragmentBean.DataBean.BusinessModBean> businessModList = new ArrayList<>();
    private RefreshReceiver refreshReceiver;
    private final int limit = 10;
    @BindView(R.id.recyclerView_menu)
    RecyclerView recyclerViewMenu;
    private int page = 1;
    private RecruitJobListBean recruitJobListBean;
    /**
     * lazyLoadData sets this to true after its first run, so later lazy-load callbacks on the same
     * instance fetch nothing.
     */
    private boolean loadFinish = false;
    /**
     * This is non-null while a switch dialog is showing. The null check in showSwitchCityDialog
     * stops a second dialog from stacking, and both dialog buttons reset it.
     */
    private NormalMessageDialog normalMessageDialog;
    /**
     * This limits banner token-error retries to one per load. A successful banner response and a
     * PassFreshBean event both reset it.
     */
    private boolean bannerTokenRetried = false;

    @Override
    public int initLayout() {
        return R.layout.fragment_help_start_business;
    }

    /**
     * It reacts only to the action that registerBroadCast filters for, and it only writes a log
     * line. It changes no fragment state.
     */
    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("refreshMainHelp".equals(intent.getAction())) {
                Log.e("admin", "onReceive: 89138023");
            }
        }
    }

    @Override
    public void initView() {
        // The request manager is bound to this fragment so image loads follow its lifecycle. The
        // grid adapter shares the same manager.
        glide = Glide.with(this);

        // EventBus throws if the same subscriber registers twice, so this check allows initView to
        // run again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The recruiting container shows only for HR users. getModuleData1 applies the same check
        // again after a FlushHrBean event.
        if (UserInfoManager.getHr(getContext())) {
            llZhaoContainer.setVisibility(View.VISIBLE);
        } else {
            llZhaoContainer.setVisibility(View.GONE);
        }
        initFragment();
        // The grid has five columns. For example, seven modules lay out as a row of five and a row
        // of two.
        recyclerViewMenu.setLayoutManager(new GridLayoutManager(getContext(), 5));
        helpBusinessModuleAdapter = new HelpStartBusinessModuleAdapter(R.layout.adapter_help_module, businessModList, glide);
        recyclerViewMenu.setAdapter(helpBusinessModuleAdapter);
        // A type "2" module opens its link in WebLinkActivity. Any other type is dispatched by its
        // appCode, and a code not listed in the switch does nothing.
        helpBusinessModuleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (TextUtil.isEqual(businessModList.get(position).getType(), "2")) {// 链接URL 模块
                    Map<String, Object> objectMap = new HashMap<>();
                    objectMap.put("link", TextUtil.isEmptyConvert(businessModList.get(position).getAppLink()));
                    objectMap.put("titleName", TextUtil.isEmptyConvert(businessModList.get(position).getAppName()));
                    objectMap.put("hasShare", false);
                    objectMap.put("hasCollect", false);
                    String appCode = businessModList.get(position).getAppCode();
                    Log.e("admin", "onItemClick:=== " + appCode);
                    // Only this app code needs a login before its link opens; other link modules
                    // open without one.
                    if ("woyaodayi".equals(appCode)) {
                        if (!UserInfoManager.getLoginState(getContext())) {
                            startAty(LoginActivity.class);
                            return;
                        }
                    }

                    // For these two codes WebLinkActivity opens without its title bar; every other
                    // link keeps the default.
                    if ("fengcaizhanshi".equals(appCode)
                            || "woyaodayi".equals(appCode)) {
                        objectMap.put("hasTitle", false);
                    }
                    startAty(WebLinkActivity.class, objectMap);
                } else {
                    String appCode = businessModList.get(position).getAppCode();
                    switch (appCode) {
                        // Of the listed codes, only this one opens without a login check. The
                        // other three send a logged-out user to LoginActivity instead.
                        case "chuangyezixunzhengce":
                            startAty(ZiActivity.class);
                            break;
                        case "peixunfuwu":
                            if (UserInfoManager.getLoginState(getContext())) {
                                startAty(TrainPlanActivity.class);
                            } else {
                                startAty(LoginActivity.class);
                            }
                            break;
                        case "peixunshipin":
                            if (UserInfoManager.getLoginState(getContext())) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("titleName", businessModList.get(position).getAppName());
                                // The video screen always receives the fixed code "employment",
                                // whichever module was tapped; only the title comes from the
                                // module.
                                map.put("code", "employment");
                                startAty(JobVideoActivity.class, map);
                            } else {
                                startAty(LoginActivity.class);
                            }
                            break;
                        case "chuangyewenda":
                            if (UserInfoManager.getLoginState(getContext())) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("code", "chuangyewenda");
                                startAty(MessageQuestionListActivity.class, map);
                            } else {
                                startAty(LoginActivity.class);
                            }
                            break;
                    }
                }
            }
        });
        // The banner and module requests are sent one after the other without waiting for each
        // other. An empty string makes initModuleData fetch from the network.
        initBannerData();
        initModuleData("");
    }

    /**
     * The retry flag is cleared first so the new banner load gets its own single token retry. Then
     * the banner and the module grid reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PassFreshBean message) {
        Log.e("admin", "收到信息 ");
        bannerTokenRetried = false;
        initBannerData();
        initModuleData("");
    }

    /**
     * Only the "one" flag refreshes the filter label; messages with any other flag are ignored
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message) {
        if ("one".equals(message.getMsgFlag())) {
            showUI();
        }
    }

    /**
     * This refetches the module response only to save UR and recheck HR visibility. The grid and
     * the cached module data are left as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlushHrBean message) {
        Log.e("admin", "ooooo:1111 ");
        getModuleData1();
    }

    /**
     * 注册广播
     */
    private void registerBroadCast() {
        // The receiver is kept in a field so onDestroy can unregister it. Registration happens
        // only while the fragment has a host activity.
        refreshReceiver = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refreshMainHelp");
        if (getActivity() != null) {
            getActivity().registerReceiver(refreshReceiver, intentFilter);
        }
    }

    private void initFragment() {
        // Both lists are cleared first so repeated calls never duplicate pages. Page order must
        // stay 0 = JobNewFragment, 1 = GetPersonFragment to match currentPosition and the tab
        // clicks.
        mFragmentListNews.clear();
        mTitleListNews.clear();
        mTitleListNews.add("");
        mFragmentListNews.add(JobNewFragment.newInstance());
        mTitleListNews.add("");
        mFragmentListNews.add(GetPersonFragment.newInstance());
        if (!mFragmentListNews.isEmpty()) {
            // The child fragment manager is used so both job pages are nested under this fragment.
            noScrollViewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), mFragmentListNews, mTitleListNews));
        }
    }


    /**
     * A null or empty argument triggers a network fetch. Otherwise the given JSON is parsed, and
     * its modules replace the grid only when the code is "P00000" and the list is non-empty.
     */
    private void initModuleData(String data) {
        if (TextUtil.isEmpty(data)) {
            getModuleData();
        } else {
            MainFragmentBean mainFragmentBean = GsonHelper.getInstance().convert(data, MainFragmentBean.class);
            if (mainFragmentBean != null) {
                if (("P00000").equals(mainFragmentBean.getCode())) {
                    MainFragmentBean.DataBean dataBean = mainFragmentBean.getData();
                    // An empty or missing module list keeps what the grid already shows and does
                    // not blank it.
                    if (dataBean.getBusiness_mod() != null && !dataBean.getBusiness_mod().isEmpty()) {
                        businessModList.clear();
                        businessModList.addAll(dataBean.getBusiness_mod());
                        helpBusinessModuleAdapter.notifyDataSetChanged();
                    }
                }
            }
        }

    }

    /**
     * The callbacks branch on the response code. On "P00000" the grid is updated, and when a
     * non-empty sign is present, the sign and the raw response are cached. On "S10021" the grid is
     * rebuilt from the last cached raw response.
     */
    private void getModuleData() {
        OperateUtils.getInstance().getModuleData(new OnResultListener() {
            @Override
            public void onSuccess(String rst) {
                super.onSuccess(rst);
                MainFragmentBean mainFragmentBean = GsonHelper.getInstance().convert(rst, MainFragmentBean.class);
                if (mainFragmentBean != null) {
                    if (("P00000").equals(mainFragmentBean.getCode())) {
                        String newSign = mainFragmentBean.getSign();
                        // The cache is written only when a sign is present. A success without a
                        // sign still updates the grid, but it leaves the previous cached response
                        // in place.
                        if (!TextUtil.isEmpty(newSign)) {
                            SPUtils.put(getContext(), "APP_SIGN", "APP_SIGN_MODULE_DATA", newSign);
                            SPUtils.put(getContext(), "APP_HISTORY", "APP_HISTORY_MODULE_DATA", rst);
                        }
                        MainFragmentBean.DataBean dataBean = mainFragmentBean.getData();
                        if (dataBean.getBusiness_mod() != null && !dataBean.getBusiness_mod().isEmpty()) {
                            businessModList.clear();
                            businessModList.addAll(dataBean.getBusiness_mod());
                            helpBusinessModuleAdapter.notifyDataSetChanged();
                        }
                    } else if ("S10021".equals(mainFragmentBean.getCode())) {
                        // The raw JSON saved by an earlier "P00000" response is read back here,
                        // for example the response from a launch that ran before this one. The
                        // default is an empty string when nothing was ever cached.
                        String rstData = (String) SPUtils.get(getContext(), "APP_HISTORY", "APP_HISTORY_MODULE_DATA", "");
                        // 使用本地缓存的历史数据
                        MainFragmentBean historyMainFragmentBean = GsonHelper.getInstance().convert(rstData, MainFragmentBean.class);
                        if (historyMainFragmentBean != null) {
                            MainFragmentBean.DataBean dataBean = historyMainFragmentBean.getData();
                            if (dataBean.getBusiness_mod() != null && !dataBean.getBusiness_mod().isEmpty()) {
                                businessModList.clear();
                                businessModList.addAll(dataBean.getBusiness_mod());
                                helpBusinessModuleAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            // Both error callbacks only delegate to the base listener, so the grid keeps its
            // previous content.
            @Override
            public void onError(String msg) {
                super.onError(msg);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }
        });
    }


    @OnClick({R.id.ivWorkTopPic, R.id.llZhaoContainer, R.id.tvChooseCity, R.id.tvFind, R.id.tvNa, R.id.ll_online, R.id.tvChooseRule, R.id.ll_edit})
    public void onViewClicked(View view) {
        // FastUtils debounces repeated taps, keyed by view id; a tap it rejects does nothing.
        if (FastUtils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {

            case R.id.tvChooseRule:
                // Each login-gated item returns right after opening LoginActivity, so the target
                // screen is not opened behind it.
                if (!UserInfoManager.getLoginState(getContext())) {
                    startAty(LoginActivity.class);
                    return;
                }
                Map<String, Object> map3 = new HashMap<>();
                // currentPosition is passed so the filter screen knows which of the two job pages
                // is being filtered.
                map3.put("position", currentPosition);
                startAty(JobChooseActivity.class, map3);
                break;

            case R.id.ll_online:
                if (!UserInfoManager.getLoginState(getContext())) {
                    startAty(LoginActivity.class);
                    return;
                }
                startAty(JobConsultActivity.class);
                break;

            case R.id.tvNa:
                // currentPosition, the tab text styles and the pager item must change together,
                // because the city picker and the filter screen read currentPosition. The selected
                // tab gets 17sp and the common text color; the other tab gets 13sp and gray.
                currentPosition = 1;
                tvNa.setTextColor(getResources().getColor(R.color.common_text_color));
                tvNa.setTextSize(17);
                tvFind.setTextColor(getResources().getColor(R.color.gray_666666));
                tvFind.setTextSize(13);
                noScrollViewPager.setCurrentItem(1);
                break;
            case R.id.tvFind:
                currentPosition = 0;
                tvFind.setTextColor(getResources().getColor(R.color.common_text_color));
                tvFind.setTextSize(17);
                tvNa.setTextColor(getResources().getColor(R.color.gray_666666));
                tvNa.setTextSize(13);
                noScrollViewPager.setCurrentItem(0);
                break;
            // This case and ll_edit open the same kind of untitled web page with sharing and
            // collecting turned off. The two differ only in the link.
            case R.id.llZhaoContainer:
                if (!UserInfoManager.getLoginState(getContext())) {
                    startAty(LoginActivity.class);
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("link", "https://union-portal.example/employ-h5-ui/#/pages/employment/communication");
                map.put("titleName", TextUtil.isEmptyConvert("我要求职"));
                map.put("hasShare", false);
                map.put("hasCollect", false);
                map.put("hasTitle", false);
                startAty(WebLinkActivity.class, map);
                break;
            case R.id.ll_edit:
                if (!UserInfoManager.getLoginState(getContext())) {
                    startAty(LoginActivity.class);
                    return;
                }
                Map<String, Object> map1 = new HashMap<>();
                map1.put("link", "https://union-portal.example/employ-h5-ui/#/pages/jobHunting/myJob");
                map1.put("titleName", TextUtil.isEmptyConvert("我要求职"));
                map1.put("hasShare", false);
                map1.put("hasCollect", false);
                map1.put("hasTitle", false);
                startAty(WebLinkActivity.class, map1);
                break;
            case R.id.ivWorkTopPic:
                startAty(MajorJobActivity.class);
                break;
            case R.id.tvChooseCity:
                // No login check is made here, but getCityCode always sends the user token, never
                // the visitor token.
                getCityCode();
                break;
        }
    }

    /**
     * This sends a GET for a fixed division list with the user token, a JSON content type and a
     * uuid header. On success it shows a single-column picker of the city names. The picked name
     * is mapped back to its code and posted as CityPassBean on page 0 or CityNaBean on page 1. A
     * response code that is not a success shows the server message in a toast.
     */
    private void getCityCode() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(getContext()));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        HashMap<String, Object> map = new HashMap<>();
        String url = "https://union-portal.example/api-gateway/employ-api/app/emp/pub/dict/division/370000";
        OkGoUtils.getInstance().UserGet(url, headers, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String rst) {
                CityKindBean bean = GsonUtils.json2Bean(rst, CityKindBean.class);
                if (bean != null) {
                    if (StatusCodeUtils.isSuccess(bean.getCode())) {
                        cityData = bean.getData();
                        List<String> listCK = new ArrayList<>();
                        // listCK is built in the same order as cityData, so index i in the picker
                        // is the same entry as index i in cityData.
                        for (int i = 0; i < cityData.size(); i++) {
                            listCK.add(cityData.get(i).getName());
                        }
                        PickerViewUtils.showPickerView(getContext(), "选择城市", listCK, new PickerViewUtils.onPickListenerOnePick() {
                            @Override
                            public void onPick(String s) {
                                tvChooseCity.setText(s);
                                // The match is a linear scan on the name. If two entries had the
                                // same name, each one would post its own event.
                                for (int i = 0; i < cityData.size(); i++) {
                                    CityKindBean.DataDTO dataDTO = cityData.get(i);
                                    if (s.equals(dataDTO.getName())) {
                                        // Only positions 0 and 1 post an event; any other value
                                        // updates the label text and nothing else.
                                        if (currentPosition == 0) {
                                            CityPassBean cityPassBean = new CityPassBean();
                                            cityPassBean.setCode(dataDTO.getCode());
                                            EventBus.getDefault().post(cityPassBean);
                                        } else if (currentPosition == 1) {
                                            CityNaBean cityNaBean = new CityNaBean();
                                            cityNaBean.setCode(dataDTO.getCode());
                                            EventBus.getDefault().post(cityNaBean);
                                        }
                                    }
                                }
                            }
                        }, 0);
                    } else {
                        ToastUtils.getInstance().toast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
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
     * The dialog text and the switch target depend on the parent labor code. A matching code
     * switches to fixed labor id, code, district and name values. Any other code switches to the
     * parent's own code and name. After the switch, four broadcasts are sent and MainActivity is
     * started.
     */
    private void showSwitchCityDialog() {
        if ("370000000000".equals(UserInfoManager.getParentLaborCode(getContext()))) {
            // Each branch builds a dialog only when none is open; a second call while one is
            // showing does nothing.
            if (normalMessageDialog == null) {
                NormalMessageDialog builder = new NormalMessageDialog(getContext());
                builder.setTitle(getString(R.string.prompt));
                builder.setMessage("您的工会隶属于示例省总工会，请切换到示例省总工会进行使用");
                builder.setConfirmButton(getString(R.string.switch_city), -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        normalMessageDialog = null;
                        // The new selection is saved before the broadcasts are sent so that their
                        // receivers read the updated values.
                        UserInfoManager.setCheckLaborId(getContext(), "O370000000000");
                        UserInfoManager.setCheckLaborCode(getContext(), "370000000000");
                        UserInfoManager.setCheckDistrictCode(getContext(), "3700");
                        UserInfoManager.setCheckLaborName(getContext(), "示例省总工会");
                        Intent intent2 = new Intent();
                        intent2.setAction("showUserName");
                        intent2.putExtra("showUser", true);
                        getActivity().sendBroadcast(intent2);

                        Intent intent3 = new Intent();
                        intent3.setAction("showMain");
                        getActivity().sendBroadcast(intent3);

                        Intent intent5 = new Intent();
                        intent5.setAction("showActivity");
                        getActivity().sendBroadcast(intent5);

                        Intent intent4 = new Intent();
                        intent4.setAction("refreshCard");
                        intent4.putExtra("showHide", "1");
                        getActivity().sendBroadcast(intent4);
                        startAtyForTop(MainActivity.class);
                    }
                });
                builder.setCancelButton(getString(R.string.cancel), -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        normalMessageDialog = null;
                    }
                });
                normalMessageDialog = builder.create(R.style.dialog_message_normal_white);
                normalMessageDialog.show();
            }
        } else {
            if (normalMessageDialog == null) {
                NormalMessageDialog builder = new NormalMessageDialog(getContext());
                builder.setTitle(getString(R.string.prompt));
                // The message changes depending on whether the parent name contains a given
                // substring. Otherwise both parts of the message are filled with the parent labor
                // name.
                if (UserInfoManager.getParentLaborName(getContext()).contains("济南")) {
                    builder.setMessage("您的工会隶属于示例市工会，请切换到示例市工会进行使用");
                } else {
                    builder.setMessage("您的工会隶属于" + UserInfoManager.getParentLaborName(getContext()) + "，请切换到" + UserInfoManager.getParentLaborName(getContext()) + "进行使用");
                }

                builder.setConfirmButton(getString(R.string.switch_city), -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        normalMessageDialog = null;
                        UserInfoManager.setCheckLaborCode(getContext(), UserInfoManager.getParentLaborCode(getContext()));

                        String parentLaborCodeTemp = UserInfoManager.getParentLaborCode(getContext());
                        // The district code is the first four characters of the parent code; for
                        // example "123456789012" gives "1234". Only an empty or null code is
                        // skipped, so a non-empty code must be at least four characters long.
                        if (!TextUtils.isEmpty(parentLaborCodeTemp)) {
                            UserInfoManager.setCheckDistrictCode(getContext(), parentLaborCodeTemp.substring(0, 4));
                        }
                        UserInfoManager.setCheckLaborName(getContext(), UserInfoManager.getParentLaborName(getContext()));
                        Intent intent = new Intent();
                        intent.setAction("showUserName");
                        intent.putExtra("showUser", true);
                        // The four broadcasts go out in a fixed order through the host activity,
                        // which must still be attached when the button is tapped.
                        getActivity().sendBroadcast(intent);

                        Intent intent3 = new Intent();
                        intent3.setAction("showMain");
                        getActivity().sendBroadcast(intent3);

                        Intent intent5 = new Intent();
                        intent5.setAction("showActivity");
                        getActivity().sendBroadcast(intent5);

                        Intent intent4 = new Intent();
                        intent4.setAction("refreshCard");
                        intent4.putExtra("showHide", "1");
                        getActivity().sendBroadcast(intent4);
                        startAtyForTop(MainActivity.class);
                    }
                });
                builder.setCancelButton(getString(R.string.cancel), -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        normalMessageDialog = null;
                    }
                });
                normalMessageDialog = builder.create(R.style.dialog_message_normal_white);
                normalMessageDialog.show();
            }
        }
    }

    @Override
    public void lazyLoadData() {
        // The body runs once per instance. It resets page, fetches the modules again and then asks
        // the parent to refresh its module too.
        if (!loadFinish) {
            page = 1;
            initModuleData("");
            // The parent fragment must be a MainHelpFragment, or this cast throws; a null parent
            // skips only the refresh call.
            MainHelpFragment parent = (MainHelpFragment) getParentFragment();
            if (parent != null) {
                parent.refreshModule();
            }
            loadFinish = true;
        }
    }

    /**
     * The label shows "筛选" in the common color only when all five stored filter values are empty.
     * If any single value is set, for example only the salary rule, it shows "已筛选" in the history
     * color.
     */
    private void showUI() {
        String ruleSalaryData = UserInfoManager.getRuleSalaryData(getContext());
        String ruleEduData = UserInfoManager.getRuleEduData(getContext());
        String ruleWorkData = UserInfoManager.getRuleWorkData(getContext());
        String districtCodeData = UserInfoManager.getDistrictCodeData(getContext());
        String districtAddressData = UserInfoManager.getDistrictAddressData(getContext());
        if (TextUtil.isEmpty(ruleSalaryData) && TextUtil.isEmpty(ruleEduData) && TextUtil.isEmpty(ruleWorkData) && TextUtil.isEmpty(districtCodeData) && TextUtil.isEmpty(districtAddressData)) {
            tvChooseRule.setText("筛选");
            tvChooseRule.setTextColor(getResources().getColor(R.color.common_text_color));
        } else {
            tvChooseRule.setText("已筛选");
            tvChooseRule.setTextColor(getResources().getColor(R.color.history_color));
        }
    }

    /**
     * Each call first refreshes the filter label. It uses the visitor token when logged out and
     * the user token when logged in, then loads the returned banner into ivWorkTopPic with a
     * corner radius of 5.
     */
    private void initBannerData() {
        showUI();
        HttpHeaders headers = new HttpHeaders();
        if (!UserInfoManager.getLoginState(getContext())) {
            headers.put("Authorization", UserInfoManager.getVisitToken(getContext()));
        } else {
            headers.put("Authorization", UserInfoManager.getUserToken(getContext()));
        }
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        HashMap<String, Object> map = new HashMap<>();
        String url = "https://union-portal.example/api-gateway/employ-api/app/emp/job/fair";
        OkGoUtils.getInstance().UserGet(url, headers, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String rst) {
                // Clearing the flag on success lets a later load retry once more after its own
                // token error.
                bannerTokenRetried = false;
                BannerWorkData bannerData = GsonUtils.json2Bean(rst, BannerWorkData.class);
                if (bannerData != null) {
                    if (StatusCodeUtils.isSuccess(bannerData.getCode())) {
                        BannerWorkData.BannerBean data = bannerData.getData();
                        // A successful response with no data object leaves the current banner
                        // image unchanged.
                        if (data != null) {
                            String banner = data.getBanner();
                            GlideUtils.loadRoundeCornersImg(getContext(), banner, ivWorkTopPic, 5);
                        }
                    } else {
                        ToastUtils.getInstance().toast(bannerData.getMsg());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error triggers one more banner request per load; a repeated token error
                // is not retried.
                if (!bannerTokenRetried) {
                    bannerTokenRetried = true;
                    // The retry calls initBannerData again, which reads the login state again and
                    // rebuilds the headers before sending the request.
                    initBannerData();
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        // EventBus is unregistered before super.onDestroy so no event is delivered to this
        // fragment after it is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The receiver is unregistered only if it was created and the fragment still has an
        // activity; otherwise this step is skipped.
        if (refreshReceiver != null) {
            if (getActivity() != null){
                getActivity().unregisterReceiver(refreshReceiver);
            }
        }

        super.onDestroy();
    }


    /**
     * This sends the same request as getModuleData but handles "P00000" and "S10021" the same way.
     * It saves UR through LogicUtils and then reads the HR flag again to show or hide the
     * recruiting container. It does not touch the grid or the cache.
     */
    private void getModuleData1() {
        OperateUtils.getInstance().getModuleData(new OnResultListener() {
            @Override
            public void onSuccess(String rst) {
                super.onSuccess(rst);
                MainFragmentBean mainFragmentBean = GsonHelper.getInstance().convert(rst, MainFragmentBean.class);
                if (mainFragmentBean != null) {
                    if (("P00000").equals(mainFragmentBean.getCode())) {
                        MainFragmentBean.DataBean dataBean = mainFragmentBean.getData();
                        // UR is saved before the HR flag is read, so the visibility check runs
                        // after the save.
                        LogicUtils.getInstance().saveUR(dataBean.getUr());
                        if (UserInfoManager.getHr(getContext())) {
                            llZhaoContainer.setVisibility(View.VISIBLE);
                        } else {
                            llZhaoContainer.setVisibility(View.GONE);
                        }
                    } else if ("S10021".equals(mainFragmentBean.getCode())) {
                        MainFragmentBean.DataBean dataBean = mainFragmentBean.getData();
                        LogicUtils.getInstance().saveUR(dataBean.getUr());

                        if (UserInfoManager.getHr(getContext())) {
                            llZhaoContainer.setVisibility(View.VISIBLE);
                        } else {
                            llZhaoContainer.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }
        });
    }


}
