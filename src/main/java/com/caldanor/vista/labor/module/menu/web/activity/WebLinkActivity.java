/*
 * Hosts a web page in a WebView with an optional title bar, share button and collect toggle, each
 * set by intent extras. initView reads the extras and shows or hides each control. It checks the
 * collect state when that control is visible and the user is logged in, then loads the link and
 * sets RESULT_READ. Share hands a page share to ShareUtils for the friend or timeline target.
 * Collect posts a toggle and mirrors the outcome in the collected flag and the button text. Both
 * the back key and the back icon go through WebViewX5Utils.webCanGoBack.
 */
package com.caldanor.vista.labor.module.menu.web.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.ApiManager;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.ScreenUtils;
import com.caldanor.vista.labor.core.util.ShareUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.WebViewX5Utils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.NormalBean;

import java.util.HashMap;
import java.util.Map;

/**
 * H5页面：标题、分享、收藏按传入参数显示
 * 参数：link 链接，titleName 标题，hasTitle 是否显示标题栏(默认显示)，hasTranslucentBar 是否透明状态栏，
 * hasShare 是否可分享，hasCollect 是否可收藏，itemId/itemTitle/type/sharePicUrl 分享及收藏的内容
 */
public class WebLinkActivity extends BaseActivity {
    //返回时告知来源页面已浏览
    public static final int RESULT_READ = 1003;

    /**
     * Destroyed in onDestroy before the superclass runs.
     */
    protected WebView webView;
    private TextView tvCollect;
    private String link;
    private String titleName;
    private String itemId;
    /**
     * When non-empty, it replaces titleName as the title used for sharing and for collect
     * requests.
     */
    private String itemTitle;
    /**
     * Content type sent with itemId; the union details screen passes "information".
     */
    private String type;
    /**
     * Read without conversion, so it is null when the caller sent no cover picture; shareToWx
     * checks it before use.
     */
    private String sharePicUrl;
    //是否已收藏
    private boolean collected;

    @Override
    public int initLayout() {
        return R.layout.activity_web_link;
    }

    @Override
    public void initView() {
        link = TextUtil.isEmptyConvert(getIntent().getStringExtra("link"));
        titleName = TextUtil.isEmptyConvert(getIntent().getStringExtra("titleName"));
        itemId = TextUtil.isEmptyConvert(getIntent().getStringExtra("itemId"));
        itemTitle = TextUtil.isEmptyConvert(getIntent().getStringExtra("itemTitle"));
        type = TextUtil.isEmptyConvert(getIntent().getStringExtra("type"));
        sharePicUrl = getIntent().getStringExtra("sharePicUrl");

        // Boolean extras default to off or hidden, except hasTitle, which keeps the title bar
        // visible unless the caller passes false.
        if (getIntent().getBooleanExtra("hasTranslucentBar", false)) {
            ScreenUtils.setStatusBarFullTransparent(this);
        }
        findViewById(R.id.rl_title).setVisibility(getIntent().getBooleanExtra("hasTitle", true) ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tv_title)).setText(titleName);
        // The back icon takes the same webCanGoBack path as the hardware back key.
        findViewById(R.id.iv_back).setOnClickListener(v -> WebViewX5Utils.webCanGoBack(this, webView));

        View ivShare = findViewById(R.id.iv_share);
        ivShare.setVisibility(getIntent().getBooleanExtra("hasShare", false) ? View.VISIBLE : View.GONE);
        ivShare.setOnClickListener(v -> share());

        tvCollect = findViewById(R.id.tv_collect);
        tvCollect.setVisibility(getIntent().getBooleanExtra("hasCollect", false) ? View.VISIBLE : View.GONE);
        tvCollect.setOnClickListener(v -> collect());
        // The state query runs only when the button is shown and the user is logged in; otherwise
        // collected stays false and the button keeps its layout text.
        if (tvCollect.getVisibility() == View.VISIBLE && UserInfoManager.getLoginState(mContext)) {
            queryCollectState();
        }

        webView = findViewById(R.id.webView);
        WebViewX5Utils.webSetting(mContext, webView, true);
        WebViewX5Utils.webShowProgressBar((ProgressBar) findViewById(R.id.progressBar), webView);
        webView.loadUrl(link);
        // The result is set once up front, so the caller receives RESULT_READ however the page is
        // later closed.
        setResult(RESULT_READ);
    }

    /**
     * 分享给微信好友或朋友圈，有分享图时用分享图
     */
    private void share() {
        // itemTitle wins when present, else the page title.
        final String shareTitle = TextUtil.isEmpty(itemTitle) ? titleName : itemTitle;
        // The first listener has an empty body, so that option does nothing here.
        ShareUtils.showShareDialog(mContext, new ShareUtils.onShareQQListener() {
            @Override
            public void onQQ() {
            }
        }, new ShareUtils.onShareWeChatFriendListener() {
            @Override
            public void onWeChatFriend() {
                shareToWx(shareTitle, ShareUtils.SHARE_TO_WX_FRIEND);
            }
        }, new ShareUtils.onShareWeChatSpaceListener() {
            @Override
            public void onWeChatSpace() {
                shareToWx(shareTitle, ShareUtils.SHARE_TO_WX_SPACE);
            }
        });
    }

    private void shareToWx(String shareTitle, int flag) {
        // Without a share picture, the bundled icon_share_logo drawable is passed instead of a
        // URL; the description is always empty.
        if (TextUtil.isEmpty(sharePicUrl)) {
            ShareUtils.sharePageToWx(mContext, link, shareTitle, "", R.drawable.icon_share_logo, flag);
        } else {
            ShareUtils.sharePageToWx(mContext, link, shareTitle, "", sharePicUrl, flag);
        }
    }

    /**
     * 查询是否已收藏
     */
    private void queryCollectState() {
        // Sends the same itemId and type parameters as collect, without the title.
        OkGoUtils.getInstance().Get(ApiManager.POST_COLLECT_STATE, null, collectParams(), "v1", new OnResultListener() {
            @Override
            public void onSuccess(String result) {
                NormalBean bean = GsonHelper.getInstance().convert(result, NormalBean.class);
                if (bean != null && "P00000".equals(bean.getCode())) {
                    // A data value of "1" means collected; any other value shows the uncollected
                    // text.
                    showCollect("1".equals(bean.getData()));
                }
            }

            @Override
            public void onErrorToken() {
                // A token error repeats the query.
                queryCollectState();
            }
        });
    }

    /**
     * 收藏或取消收藏，需要登录
     */
    private void collect() {
        // Login is checked here because hasCollect shows the button even to logged-out users.
        if (!UserInfoManager.getLoginState(mContext)) {
            ToastUtils.getInstance().toast("请先登录");
            return;
        }
        Map<String, Object> params = collectParams();
        params.put("title", TextUtil.isEmpty(itemTitle) ? titleName : itemTitle);
        // Sends the opposite of the current state: collected true sends 0 to remove, and false
        // sends 1 to add.
        params.put("collect", collected ? 0 : 1);
        OkGoUtils.getInstance().POST(ApiManager.POST_COLLECT, null, params, "v1", new OnResultListener() {
            @Override
            public void onSuccess(String result) {
                NormalBean bean = GsonHelper.getInstance().convert(result, NormalBean.class);
                if (bean != null && "P00000".equals(bean.getCode())) {
                    // collected flips before the toast reads it. After adding, it goes from false
                    // to true, so the toast shows the "收藏成功" text.
                    showCollect(!collected);
                    ToastUtils.getInstance().toast(collected ? "收藏成功" : "已取消收藏");
                } else {
                    // A failed call leaves collected and the button text unchanged.
                    ToastUtils.getInstance().toast(bean == null ? "操作失败" : bean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.getInstance().toast("操作失败");
            }

            @Override
            public void onErrorNet() {
                ToastUtils.getInstance().toast(getString(R.string.net_error));
            }

            @Override
            public void onErrorToken() {
                // Retries the whole toggle, recomputing 0 or 1 from the unchanged collected flag.
                collect();
            }
        });
    }

    private Map<String, Object> collectParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", itemId);
        params.put("type", type);
        return params;
    }

    /**
     * The one place that keeps the collected flag and the button label in step.
     */
    private void showCollect(boolean isCollected) {
        collected = isCollected;
        tvCollect.setText(isCollected ? "已收藏" : getString(R.string.collect));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back-key handling is delegated, and its return value decides whether the event is
            // consumed.
            return WebViewX5Utils.webCanGoBack(this, webView);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The null check covers the activity being destroyed before initView assigned the
            // view.
            webView.destroy();
        }
        super.onDestroy();
    }
}
