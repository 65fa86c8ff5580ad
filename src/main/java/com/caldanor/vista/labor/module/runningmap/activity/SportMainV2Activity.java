package com.caldanor.vista.labor.module.runningmap.activity;

import android.animation.ArgbEvaluator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.http.StatusCodeUtils;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.dialog.NormalMessageDialog;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseNoBarActivity;
import com.caldanor.vista.labor.module.base.ViewPagerAdapter;
import com.caldanor.vista.labor.module.common.bean.RespondBean;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.runningmap.fragment.HotGameListFragment;
import com.caldanor.vista.labor.module.runningmap.fragment.SportPracticeFragment;
import com.caldanor.vista.labor.module.runningmap.model.CommonRespondBean;
import com.caldanor.vista.labor.module.runningmap.model.MessageFlushSport;
import com.caldanor.vista.labor.module.runningmap.model.MessageRefreshGame;
import com.caldanor.vista.labor.module.runningmap.model.MessageShowPractice;
import com.caldanor.vista.labor.module.runningmap.model.SportTodayBean;
import com.caldanor.vista.labor.module.runningmap.view.Md5Utils;
import com.lzy.okgo.model.HttpHeaders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 体育主页
 */
public class SportMainV2Activity extends BaseNoBarActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.ivMyJoin)
    ImageView ivMyJoin;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tvSportRun)
    TextView tvSportRun;
    @BindView(R.id.tvSportSkip)
    TextView tvSportSkip;
    @BindView(R.id.tvSportYang)
    TextView tvSportYang;
    @BindView(R.id.llTodayData)
    LinearLayout llTodayData;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    private ImmersionBar immersionBar;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vpGame)
    ViewPager vpGame;
    private String meetId = "";
    private String name;
    private int currentTab = 0;
    private int lastTab = 0;

    //fragment
    private List<Fragment> mFragmentListNews = new ArrayList<>();
    //数据
    private List<String> mTitleListNews = new ArrayList<>();
    private HotGameListFragment myGameFragment;
    private SportPracticeFragment joinGameFragment;

    private ProgressDialog dialog;
    private NormalMessageDialog normalMessageDialog;
    private boolean todayTokenRetried = false;

    @Override
    public int initLayout() {
        return R.layout.activity_sport_main_v2;
    }

    private int selPosition = 0;

    @Override
    public void initView() {
        // Registration must be paired with the unregister in onDestroy, or the bus keeps a
        // reference to this finished activity.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null) {
            // meetId and name come from the launching intent and may be null if the extras are
            // missing. name is shown directly as the title.
            meetId = intent.getStringExtra("meetId");
            name = intent.getStringExtra("name");
            tvTopTitle.setText(name);

        }
        immersionBar = ImmersionBar.with(this);
        immersionBar
                .titleBar(rlTitle)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true).init();
        setToolBar();
        initToday();
        initGameTab();
    }

    private void initGameTab() {
        myGameFragment = new HotGameListFragment();
        Bundle myBundle = new Bundle();
        myGameFragment.setArguments(myBundle);
        mFragmentListNews.add(myGameFragment);
        mTitleListNews.add("热门赛事");

        joinGameFragment = new SportPracticeFragment();
        Bundle joinBundle = new Bundle();
        joinGameFragment.setArguments(joinBundle);
        mFragmentListNews.add(joinGameFragment);
        mTitleListNews.add("运动练习");
        // The list always holds two fragments at this point, so this branch always runs. It also
        // keeps the getTitleView(0) call below safe.
        if (!mFragmentListNews.isEmpty()) {
            vpGame.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragmentListNews, mTitleListNews));
            tabLayout.setViewPager(vpGame);
            // Tab 0 is bolded by hand because neither listener fires for the initial selection.
            tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    //先把所有标签恢复为常规字体
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        tabLayout.getTitleView(i).setTypeface(Typeface.DEFAULT);
                    }

                    tabLayout.setCurrentTab(position);

                    vpGame.setCurrentItem(position);
                    selPosition = position;


                    tabLayout.getTitleView(position).setTypeface(Typeface.DEFAULT_BOLD);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
            vpGame.setCurrentItem(0);
            tabLayout.setCurrentTab(0);
            vpGame.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Requesting layout after a page change lets the pager re-measure when the two
                    // pages have different heights inside the scroll view.
                    vpGame.requestLayout();
                    // The previous tab is recorded here so the next scroll callback can tell that
                    // a tab switch, not a user scroll, caused it.
                    lastTab = currentTab;
                    currentTab = position;
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        tabLayout.getTitleView(i).setTypeface(Typeface.DEFAULT);
                    }
                    tabLayout.getTitleView(position).setTypeface(Typeface.DEFAULT_BOLD);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }
    }

    private void setToolBar() {
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = nestedScrollView.getScrollY();
                //判断滚动隐藏header是否可以使用
                if (getMaxScrollRange(nestedScrollView) > 250&&currentTab==lastTab) {
                    // Progress is measured against the height of the today-data block and capped
                    // at 1. For example, with the block 400 px tall, scrollY 200 gives 0.5, and
                    // scrollY 600 gives 1.0, which is fully white.
                    float scrollRatio = (float) scrollY / llTodayData.getHeight();
                    if (scrollRatio > 1.0f) {
                        scrollRatio = 1.0f;
                    }
                    System.out.println("scrollRatio===" + scrollRatio);

                    int startColor = ContextCompat.getColor(mContext, R.color.transparent);
                    int endColor = ContextCompat.getColor(mContext, R.color.white);
                    // ArgbEvaluator blends all four channels, alpha included, so the header fades
                    // in from the transparent colour as well as changing tint.
                    final int color = evaluateColor(scrollRatio,
                            startColor, endColor);
                    rlTitle.setBackgroundColor(color);
                    // Once the header is 70% or more white, the icons and title switch from white
                    // to dark so they stay readable. With the 400 px block above, this happens at
                    // scrollY 280.
                    if (scrollRatio < 0.7) {
                        ivBack.setImageResource(R.drawable.icon_arrow_left_white);
                        ivMyJoin.setImageResource(R.drawable.icon_sport_my_join_white);
                        tvTopTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    } else {
                        ivBack.setImageResource(R.drawable.icon_arrow_back);
                        ivMyJoin.setImageResource(R.drawable.icon_sport_my_join_black);
                        tvTopTitle.setTextColor(ContextCompat.getColor(mContext, R.color.black_141414));
                    }
                }
                // This sync must run on every callback, even when the header branch was skipped.
                // Otherwise, after one tab change, currentTab and lastTab would stay different and
                // the header would stop reacting to scrolls.
                lastTab = currentTab;
            }
        });
    }

    /**
     * Returns the content height minus the viewport height, so a value of 0 or less means the page
     * cannot scroll at all. It reads child 0, so the NestedScrollView must already hold its single
     * content child when this is called.
     */
    public int getMaxScrollRange(NestedScrollView scrollView) {
        int offset = scrollView.getChildAt(0).getHeight() - scrollView.getHeight();
        return offset;
    }

    private int evaluateColor(float fraction, int startValue, int endValue) {
        return (int) new ArgbEvaluator().evaluate(fraction, startValue, endValue);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageFlushSport message) {
        Log.e("admin", "SportFlush: ");
        initToday();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageRefreshGame message) {
        if (myGameFragment != null) {
            myGameFragment.initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageShowPractice message) {
        // Jumps to the practice tab, index 1, which is the second fragment added in initGameTab.
        // Changing the order of the tabs requires changing this index.
        vpGame.setCurrentItem(1);
        tabLayout.setCurrentTab(1);
        tabLayout.getTitleView(1).setTypeface(Typeface.DEFAULT_BOLD);

        vpGame.requestLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregistering from throwing if initView never ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);

        }
    }

    /**
     * 查询今日数据
     */
    private void initToday() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(this));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        Map<String, Object> map = new HashMap<>();
        OkGoUtils.getInstance().UserGet(
                "https://sports.example/api-gateway/labor-sports/api/stat/today", headers, map, "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                        // A new progress dialog is created on every load. The single field only
                        // tracks the latest one, so overlapping requests can leave an earlier
                        // dialog showing.
                        dialog = new ProgressDialog(mContext);
                        dialog.show(mContext, null, true, null);
                    }

                    @Override
                    public void onSuccess(String json) {
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        todayTokenRetried = false;
                        SportTodayBean sportBean = GsonUtils.json2Bean(json, SportTodayBean.class);
                        if (sportBean != null) {
                            // Counts are shown only when the code is a success and data is
                            // present. Otherwise the server's message is toasted. A null parse
                            // result is ignored silently.
                            if (StatusCodeUtils.isSuccess(sportBean.getCode()) && sportBean.getData() != null) {
                                SportTodayBean.DataDTO data = sportBean.getData();
                                // The totals are passed straight to setText, so they must be
                                // strings. An int would be read as a string resource id.
                                tvSportRun.setText(data.getTotalStep());
                                tvSportSkip.setText(data.getTotalSkippingTimes());
                                tvSportYang.setText(data.getTotalSitUpsTimes());
                            } else {
                                ToastUtils.getInstance().toast(sportBean.getMsg());
                            }
                        }
                    }


                    @Override
                    public void onError(String error) {
                        super.onError(error);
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
                        // On a token error the request is sent again once. The allowance is
                        // restored after the next successful load.
                        if (!todayTokenRetried) {
                            todayTokenRetried = true;
                            initToday();
                        }
                    }
                });
    }


    @OnClick({R.id.rlRecordRun, R.id.rlRecordSitUp, R.id.rlRecordJump, R.id.iv_back, R.id.ivMyJoin})
    public void onViewClicked(View view) {
        Map<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.ivMyJoin:
                startAty(SportMyJoinGameActivity.class, map);
                break;
            case R.id.rlRecordRun:
                map.put("sportsProject", "running");
                // Recording from the home page sends an empty meetId, meaning the record is not
                // tied to any meet.
                map.put("meetId", "");
                startAty(CommonRecordActivity.class, map);
                break;
            case R.id.rlRecordSitUp:
                map.put("sportsProject", "sitUps");
                map.put("meetId", "");
                startAty(CommonRecordActivity.class, map);
                break;
            case R.id.rlRecordJump:
                map.put("sportsProject", "skippingRope");
                map.put("meetId", "");
                startAty(CommonRecordActivity.class, map);
                break;

            default:
                break;
        }
    }

    /**
     * 参与比赛
     */
    private void goReadSport() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(this));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        Map<String, Object> map = new HashMap<>();
        map.put("meetId", "1");
        map.put("sportsProject", "running");
        // The sign is computed from the sport name and this device's phone code. The same code is
        // sent as device, so both values must come from the same call result.
        map.put("sign", Md5Utils.md5Encoder("running", Utils.getPhoneCode(SportMainV2Activity.this)));
        map.put("device", Utils.getPhoneCode(SportMainV2Activity.this));
        String requestJson = Utils.mapToJson(map);
        OkGoUtils.getInstance().UserPostJson(
                "https://sports.example/api-gateway/labor-sports/api/join/start", headers, map, "v1", requestJson, new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                        dialog = new ProgressDialog(SportMainV2Activity.this);
                        dialog.show(SportMainV2Activity.this, null, true, null);
                    }

                    @Override
                    public void onSuccess(String json) {
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        try {
                            // A missing data object on the S10019 response throws here. The
                            // exception is caught and only logged, so no dialog appears.
                            CommonRespondBean RespondBean = GsonUtils.json2Bean(json, CommonRespondBean.class);
                            if (RespondBean != null) {
                                if (StatusCodeUtils.isSuccess(RespondBean.getCode())) {
                                    startRun();
                                } else if ("S10019".equals(RespondBean.getCode())) {
                                    goChangePhone(RespondBean.getData().getOldV());
                                } else {
                                    ToastUtils.getInstance().toast(RespondBean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            Log.e("admin", "onSuccess:2312 " + e.getMessage());
                        }

                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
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
                        // The request is reissued after a token error.
                        goReadSport();
                    }
                });
    }

    /**
     * 更换设备提示框
     */
    private void goChangePhone(String oldDevice) {
        // The dialog is only built when none is showing, so repeated S10019 replies cannot stack
        // dialogs. Both buttons clear the field so the prompt can appear again later.
        if (normalMessageDialog == null) {
            NormalMessageDialog builder = new NormalMessageDialog(this);
            builder.setTitle(getString(R.string.prompt));
            builder.setMessage("该账号正在其他设备上参加运动，是否结束并继续在当前设备运动？");
            builder.setConfirmButton("确定", R.color.red_f13232, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The field is cleared before calling changeDevice so that a later S10019 can
                    // open a fresh prompt.
                    normalMessageDialog = null;
                    changeDevice(oldDevice);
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
    }

    /**
     * 重新调整设备
     */
    private void changeDevice(String oldDevice) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(this));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        Map<String, Object> map = new HashMap<>();
        map.put("sportsProject", "running");
        map.put("device", Utils.getPhoneCode(SportMainV2Activity.this));
        map.put("oldDevice", oldDevice);
        // For the replace request, the sign also covers the old device id, and it must match the
        // oldDevice value sent in the body.
        map.put("sign", Md5Utils.md5Encoder("running", Utils.getPhoneCode(SportMainV2Activity.this), oldDevice));
        String requestJson = Utils.mapToJson(map);
        OkGoUtils.getInstance().UserPostJson(
                "https://sports.example/api-gateway/labor-sports/api/join/replace", headers, map, "v1", requestJson, new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                        dialog = new ProgressDialog(SportMainV2Activity.this);
                        dialog.show(SportMainV2Activity.this, null, true, null);
                    }

                    @Override
                    public void onSuccess(String json) {
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        try {
                            // Only the code and message are read here, so the general RespondBean
                            // is enough. Parse failures are swallowed without logging.
                            RespondBean RespondBean = GsonUtils.json2Bean(json, RespondBean.class);
                            if (RespondBean != null) {
                                if (StatusCodeUtils.isSuccess(RespondBean.getCode())) {
                                    startRun();
                                } else {
                                    ToastUtils.getInstance().toast(RespondBean.getMsg());
                                }
                            }
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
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
                        changeDevice(oldDevice);
                    }
                });
    }

    /**
     * 前往运动准备页
     */
    private void startRun() {
        // The ready page is opened for running under meet "1", the same meet and project that
        // goReadSport joins.
        Map<String, Object> map = new HashMap<>();
        map.put("sportsProject", "running");
        map.put("meetId", "1");
        startAty(RunReadyActivity.class, map);
    }
}
