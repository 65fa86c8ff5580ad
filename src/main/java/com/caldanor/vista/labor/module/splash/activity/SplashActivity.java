/*
 * Startup screen that first asks for privacy consent, then runs a chain of setup requests before
 * opening the main screen, sometimes after an ad countdown. On first launch the web consent dialog
 * decides between continuing and a browse-only activity, and agreeing stores flags so later
 * launches skip it. The loading page fades in, then runs the chain: a visitor token (only when
 * logged out), then init parameters, module config and site data. Each step starts the next when
 * it succeeds; on failure it falls back to cached values or shows a retry dialog. When the site
 * data arrives, a locally cached splash image decides whether a countdown runs before MainActivity
 * is started with the launchFrom extra.
 */
package com.caldanor.vista.labor.module.splash.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.ai.viapi.core.VIAPICreateApi;
import com.aliyun.ai.viapi.core.VIAPIStatusCode;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.gyf.barlibrary.ImmersionBar;
import com.igexin.sdk.PushManager;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.common.method.InterfaceResultListener;
import com.caldanor.vista.labor.common.method.operate.OperateUtils;
import com.caldanor.vista.labor.common.method.sp.SPGetSetUtils;
import com.caldanor.vista.labor.common.method.uac.UacUtils;
import com.caldanor.vista.labor.core.MyApplication;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.Constant;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.L;
import com.caldanor.vista.labor.core.util.SPUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.view.dialog.NormalMessageDialog;
import com.caldanor.vista.labor.core.view.dialog.WebDialog;
import com.caldanor.vista.labor.module.base.BaseNoBarActivity;
import com.caldanor.vista.labor.module.main.activity.MainActivity;
import com.caldanor.vista.labor.module.runningmap.gles.util.AssetsProvider;
import com.caldanor.vista.labor.module.runningmap.gles.util.AssetsUtils;
import com.caldanor.vista.labor.module.visit.BrowseActivity;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends BaseNoBarActivity {

    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;
    @BindView(R.id.iv_splash_loading)
    ImageView ivSplashLoading;
    @BindView(R.id.tv_splash_loading)
    TextView tvSplashLoading;
    @BindView(R.id.splash_loading)
    RelativeLayout splashLoading;
    /**
     * The status-bar helper in initView uses this view as its title bar.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;

    private WebDialog webDialog;
    /**
     * Seconds left on the ad countdown. hideLoadingPage reads it from preferences, and ComputeTime
     * decrements it once per tick.
     */
    private int splashTime;
    /**
     * The pending countdown tick; it is null when no countdown is running, and the skip handler
     * checks it.
     */
    private Runnable runnable;
    /**
     * Set only in hideLoadingPage, when the cached splash file exists. It stays false on any path
     * that reaches startMain without that fade-out.
     */
    private boolean showCounterDown = false;
    private String launchFrom = "";
    public AnimationDrawable spinner;            //加载动画
    private RequestManager glide;
    /**
     * Carries launchFrom to MainActivity on every path that starts it.
     */
    private Map<String, Object> param = new HashMap<>();
    private Dialog dialog;
    /**
     * Bound to the looper of the thread that constructs the activity. It runs the countdown ticks,
     * and onDestroy clears it.
     */
    Handler handler = new Handler();

    @Override
    public int initLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // May be null when the extra is absent; it is stored in param as is.
        launchFrom = getIntent().getStringExtra("launchFrom");
        param.put("launchFrom", launchFrom);
    }

    @Override
    public void initView() {
        // A launcher MAIN intent that arrives while this activity is not the task root means the
        // app is already running beneath it, so the activity closes instead of replaying the
        // startup flow.
        if (!this.isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }

        ImmersionBar.with(this)
                .titleBar(tv_title)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .init();

        // Stored in a shared static so that other screens can read the navigation bar height.
        Constant.navigationBarHeight = ImmersionBar.getNavigationBarHeight(this);

        glide = Glide.with(this);

        // The animation drawable is built only once; showLoadingPage starts it after the fade-in.
        if (spinner == null) {
            spinner = (AnimationDrawable) getResources().getDrawable(R.drawable.progress_splash);
            ivSplashLoading.setImageDrawable(spinner);
        }

        // A failure while building or storing the user agent is only printed, and startup carries
        // on.
        try {
            UserInfoManager.setUserAgent(mContext, getUserAgent());
        } catch (Exception e) {
            e.printStackTrace();
        }

        checkFirstOpen();
    }

    private static String getUserAgent() {
        String defaultUserAgent;
        try {
            defaultUserAgent = WebSettings.getDefaultUserAgent(MyApplication.getInstance());
        } catch (Exception e) {
            defaultUserAgent = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = defaultUserAgent.length(); i < length; i++) {
            char c = defaultUserAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * The push SDK is initialized every time this runs, but the client id is stored only when none
     * is saved yet and the SDK returns a non-empty one.
     */
    private void initGeTui() {
        PushManager.getInstance().initialize(this);
        if (TextUtil.isEmpty(UserInfoManager.getGTcid(mContext))) {
            String cid = PushManager.getInstance().getClientid(mContext);
            if (!TextUtil.isEmpty(cid)) {
                UserInfoManager.setGTcid(mContext, cid);
            }
        }
    }

    /**
     * Used only for logged-out users. Success continues the chain with initParameter, and a server
     * error offers a dialog whose retry calls this method again.
     */
    private void getVisitToken() {
        L.d("onReceiveClientId:开始获取token" + UserInfoManager.getUserPushId(mContext));
        UacUtils.getInstance().getVisitToken(new InterfaceResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                tvSplashLoading.setText("正在加载数据.");
            }

            @Override
            public void onSuccess() {
                initParameter();
            }

            @Override
            public void onError() {
                showErrorDialog("系统繁忙，请稍后重试！", new onRetryListener() {
                    @Override
                    public void onRetry() {
                        getVisitToken();
                    }
                });
            }

            @Override
            public void onErrorNet() {
                showNetErrorDialog();
            }
        });
    }

    private void checkFirstOpen() {
        // An empty first-open flag means consent was never given. The consent flow then calls
        // initSDK and showLoadingPage itself once the user agrees.
        if (TextUtil.isEmpty(UserInfoManager.getFirstOpen(mContext))) {
            showPrivateWebDialog();
        } else {
            // Push setup runs only for logged-in users; SDK init and the loading page run on every
            // later launch.
            if (UserInfoManager.getLoginState(mContext)) {
                initGeTui();
            }
            initSDK();
            showLoadingPage();
        }
    }
    /**
     * Fades the loading panel in over 500 ms. The request chain starts only after the animation
     * ends, so the panel is fully visible while the texts update.
     */
    private void showLoadingPage() {
        ObjectAnimator showLoading = ObjectAnimator.ofFloat(splashLoading, "alpha", 0.0f, 1.0f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(showLoading);
        set.setDuration(500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        spinner.start();
                    }
                }).start();

                // Logged-in users go straight to init parameters; everyone else gets a visitor
                // token first.
                if (UserInfoManager.getLoginState(mContext)) {
                    initParameter();
                } else {
                    getVisitToken();
                }
            }
        });
        set.start();
    }

    /**
     * Fades the loading panel out over 200 ms, then decides whether to show the ad and hands off
     * to startMain.
     */
    private void hideLoadingPage() {
        ObjectAnimator hideLoading = ObjectAnimator.ofFloat(splashLoading, "alpha", 1.0f, 0.0f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(hideLoading);
        set.setDuration(200);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                String img = SPGetSetUtils.getInstance().getSplash();
                // The splash file name and its duration both come from preferences saved by
                // earlier runs.
                splashTime = SPGetSetUtils.getInstance().getSplashTime();
                // getExternalFilesDir can return null when shared storage is not available; in
                // that case no ad is shown.
                if (getExternalFilesDir(Environment.DIRECTORY_PICTURES) != null) {
                    //获取到本地闪屏path
                    String filePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + img;

                    File file = new File(filePath);

                    // The countdown is enabled only when the cached image file is present on disk.
                    if (file.exists()) {
                        GlideShowUtils.GlidePictureFile(glide, file, ivAd, false);
                        showCounterDown = true;
                    } else {
                        showCounterDown = false;
                    }
                } else {
                    showCounterDown = false;
                }
                finishToMain();
            }
        });
        set.start();
    }

    /**
     * 对Textview进行超链接设置
     */
    private SpannableString getClickableSpan() {
        String str = "如果您不同意个人隐私保护提示，我们将无法为您提供齐鲁工惠App完成的功能，您可以选择使用仅浏览模式，此模式下需要网络访问、网络环境检测权限。";
        SpannableString spanableInfo = new SpannableString(str);
        spanableInfo.setSpan(new UnderlineSpan(), 6, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //对TextView设置短按单击事件
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // dialog is the decline dialog built in showPrivateWebDialog's finish callback;
                // clicking the link closes it and reopens the web consent dialog.
                dialog.dismiss();
                showPrivateWebDialog();
            }
        }, 6, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_2d8cf0)), 6, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    /**
     * The null check stops a second web dialog from being stacked while one is open. Both
     * callbacks reset webDialog to null so that a later call can build a fresh one.
     */
    private void showPrivateWebDialog() {
        if (null == webDialog) {
            webDialog = new WebDialog();
            webDialog.setOnFinishListener(new WebDialog.onFinishListener() {
                @Override
                public void finish() {
                    // Cleared here so that the link in the decline dialog can open a new web
                    // dialog.
                    webDialog = null;

                    // Kept in a field because the clickable span closes this dialog from outside
                    // this callback.
                    dialog = new Dialog(mContext, R.style.dialog_normal);

                    View view = View.inflate(mContext, R.layout.dialog_normal_message_left, null);
                    dialog.setContentView(view);

                    TextView tv_message = dialog.findViewById(R.id.tv_message);
                    TextView tv_confirm = dialog.findViewById(R.id.tv_confirm);
                    TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);

                    tv_message.setText(getClickableSpan());
                    tv_message.setMovementMethod(LinkMovementMethod.getInstance());

                    tv_confirm.setText("同意并继续");
                    tv_confirm.setTextColor(getResources().getColor(R.color.red_f13232));

                    tv_cancel.setText("仅浏览");
                    tv_cancel.setTextColor(getResources().getColor(R.color.gray_666666));

                    dialog.show();

                    tv_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                            //写入sharedPrefernece，下次开启程序不再弹出此窗口
                            UserInfoManager.setFirstOpen(mContext, "1");
                            //记录已经同意过隐私协议
                            UserInfoManager.setAgreeLicense(mContext, true);

                            initSDK();

                            showLoadingPage();
                        }
                    });

                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                            // Browse-only mode closes this screen and skips the request chain
                            // entirely.
                            finishAty();
                            startAty(BrowseActivity.class);
                        }
                    });
                }
            });
            webDialog.setOnAgreeListener(new WebDialog.onAgreeListener() {
                @Override
                public void agree() {
                    webDialog.dismiss();
                    webDialog = null;
                    //写入sharedPrefernece，下次开启程序不再弹出此窗口
                    UserInfoManager.setFirstOpen(mContext, "1");
                    //记录已经同意过隐私协议
                    UserInfoManager.setAgreeLicense(mContext, true);
                    initSDK();
                    showLoadingPage();
                }
            });
            webDialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Whichever step hit the network error, the retry always restarts from getVisitToken; cancel
     * closes the screen.
     */
    private void showNetErrorDialog() {
        NormalMessageDialog normalDialog = new NormalMessageDialog(mContext);
        normalDialog.setTitle(getString(R.string.prompt));
        normalDialog.setMessage("网络异常，请检查网络...");
        normalDialog.setConfirmButton("重试", R.color.blue_0070f9, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                getVisitToken();
            }
        });
        normalDialog.setCancelButton(getString(R.string.cancel), R.color.blue_0070f9, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finishAty();
            }
        });
        Dialog dialog = normalDialog.create(R.style.dialog_message_normal_white);
        dialog.show();
    }

    /**
     * The retry callback lets each caller re-run only its own failed step. The message is passed
     * through isEmptyConvert before it is shown.
     */
    private void showErrorDialog(String message, onRetryListener onRetryListener) {
        NormalMessageDialog normalDialog = new NormalMessageDialog(mContext);
        normalDialog.setTitle(getString(R.string.prompt));
        normalDialog.setMessage(TextUtil.isEmptyConvert(message));
        normalDialog.setConfirmButton("重试", R.color.blue_0070f9, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (onRetryListener != null) {
                    onRetryListener.onRetry();
                }
            }
        });
        normalDialog.setCancelButton(getString(R.string.cancel), R.color.blue_0070f9, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finishAty();
            }
        });
        Dialog dialog = normalDialog.create(R.style.dialog_message_normal_white);
        dialog.show();
    }

    private void startMain() {
        // Only statuses 1 and 3 allow the ad; any other value goes straight to MainActivity.
        int isAd = SPGetSetUtils.getInstance().getSplashStatus();
        //首先判断是否开启广告页
        if (isAd == 1 || isAd == 3) {
            //若开启之后再判断启动广告是否为空
            if (showCounterDown) {
                rlAd.setVisibility(View.VISIBLE);
                // Each tick updates the skip label and posts itself again 1000 ms later. Run
                // directly once so the first value shows at once. With splashTime 3 the label
                // shows 2, then 1 a second later, and on the next tick ComputeTime reaches 0 and
                // starts MainActivity, about two seconds in all.
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        tvSkip.setText("跳过(" + ComputeTime() + ")");
                        handler.postDelayed(runnable, 1000);
                    }
                };
                runnable.run();
            } else {
                startAty(MainActivity.class, param);
                finishAty();
            }
        } else {
            startAty(MainActivity.class, param);
            finishAty();
        }
    }

    /**
     * Decrements before it returns, so the shown number is always one less than the value on
     * entry. At 0 or below it cancels the tick, starts MainActivity, closes the screen and returns
     * "0". A stored duration of 0 or less therefore ends on the first tick.
     */
    private String ComputeTime() {
        String time = "";
        splashTime--;
        if (splashTime <= 0) {
            handler.removeCallbacks(runnable);
            runnable = null;
            startAty(MainActivity.class, param);
            finishAty();
            time = "0";
        } else {
            time = String.valueOf(splashTime);
        }
        return time;
    }

    /**
     * On a server error, a non-empty cached value under APP_SIGN / APP_SIGH_PARAMETER lets startup
     * continue with module config; only when nothing is cached does the retry dialog appear.
     */
    private void initParameter() {
        OperateUtils.getInstance().getInitParameter(new InterfaceResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                tvSplashLoading.setText("正在加载数据..");
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                getModuleConfig();
            }

            @Override
            public void onError() {
                super.onError();

                String sign = (String) SPUtils.get(mContext, "APP_SIGN", "APP_SIGH_PARAMETER", "");
                if (!TextUtil.isEmpty(sign)) {
                    getModuleConfig();
                } else {
                    showErrorDialog("系统繁忙，请稍后重试！！", new onRetryListener() {
                        @Override
                        public void onRetry() {
                            initParameter();
                        }
                    });
                }
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                showNetErrorDialog();
            }
        });
    }

    /**
     * Same fallback as initParameter, with the cached value read from APP_SIGN / APP_SIGH_MODULE;
     * success or a cached fallback continues with getSiteData.
     */
    private void getModuleConfig() {
        OperateUtils.getInstance().getModuleConfig(new InterfaceResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                tvSplashLoading.setText("正在加载数据...");
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                getSiteData();
            }

            @Override
            public void onError() {
                super.onError();

                String sign = (String) SPUtils.get(mContext, "APP_SIGN", "APP_SIGH_MODULE", "");
                if (!TextUtil.isEmpty(sign)) {
                    getSiteData();
                } else {
                    showErrorDialog("系统繁忙，请稍后重试！！", new onRetryListener() {
                        @Override
                        public void onRetry() {
                            getModuleConfig();
                        }
                    });
                }
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                showNetErrorDialog();
            }
        });
    }

    /**
     * Last step of the chain. Success goes through hideLoadingPage, which decides whether the ad
     * is shown.
     */
    private void getSiteData() {
        OperateUtils.getInstance().getSiteData(new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                tvSplashLoading.setText("正在加载数据....");
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                hideLoadingPage();
            }

            @Override
            public void onError(String error) {
                super.onError(error);

                String sign = (String) SPUtils.get(mContext, "APP_HISTORY", "APP_HISTORY_SITE", "");
                if (!TextUtil.isEmpty(sign)) {
                    // With cached site history, startup skips the fade-out, so showCounterDown is
                    // still false and startMain opens MainActivity without a countdown.
                    finishToMain();
                } else {
                    showErrorDialog("系统繁忙，请稍后重试！！", new onRetryListener() {
                        @Override
                        public void onRetry() {
                            getSiteData();
                        }
                    });
                }
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                showNetErrorDialog();
            }
        });
    }

    private void finishToMain() {
        startMain();
    }


    /**
     * Removes pending countdown ticks so that a closed activity cannot start MainActivity later.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        runnable = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.tv_skip)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_skip:
                // The pending tick is cancelled first, so the countdown cannot start MainActivity
                // a second time after a skip.
                if (handler != null && runnable != null) {
                    handler.removeCallbacks(runnable);
                    runnable = null;
                }
                startAty(MainActivity.class, param);
                finishAty();
                break;
        }
    }

    /**
     * SDK 初始化
     */
    private void initSDK() {
        // 模型拷贝完成后再初始化
        initModeData(this, () -> {
            // A return value of 0 is success; any other value is only logged with its status
            // message. Nothing in the startup flow waits for this result.
            int ret = VIAPICreateApi.getInstance().getVIAPISdkCore().init(SplashActivity.this, false);
            if (ret != 0){
                Log.e("admin", "initSDK: ===" + VIAPIStatusCode.getErrorMsg(ret) );
            } else {
                Log.e("admin", "初始化: ===成功" );
            }
        });

    }

    /**
     * Copies the model assets to disk on an IO thread; onCopied then runs on the main thread, and
     * a copy failure is only logged.
     */
    public static void initModeData(Context context, Runnable onCopied) {
        // Both paths are resolved on the calling thread, before the work moves to the IO
        // scheduler.
        final String resPath = AssetsProvider.getResourceRootPath();
        final String modelPath = AssetsProvider.getModelsAbsolutePath();

        // The callable returns a constant 0 only to give the Single a value; the subscriber
        // ignores it. Because an IOException is caught inside, onCopied still runs after a failed
        // copy.
        Single.fromCallable(() -> {
            // 拷贝算法模型到手机磁盘
            try {
                Log.e("admin", "initModeData: ===成功" );
                AssetsUtils.copyAssetsFile(context.getAssets(), resPath, modelPath);
            } catch (IOException e) {
                Log.e("admin", "initModeData: ===失败" );
                e.printStackTrace();
            }
            return 0;
        }).subscribeOn(Schedulers.io())
                .subscribe(copied -> new Handler(Looper.getMainLooper()).post(onCopied));
    }

    /**
     * Each retry dialog takes one of these, so its button re-runs the step that failed.
     */
    private interface onRetryListener {
        void onRetry();
    }

}
