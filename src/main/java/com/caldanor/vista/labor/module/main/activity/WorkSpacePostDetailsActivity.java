/*
 * Shows a post in a WebView loaded from the link extra, and lets the user share it to WeChat or
 * delete it. initView reads the extras, wires back, share and delete, and sets RESULT_CHANGED up
 * front, so the caller gets that result whenever the screen closes. A successful delete replaces
 * it with RESULT_DELETED before finishing. The back icon and the back key go through the same
 * WebViewX5Utils helper, and onDestroy destroys the WebView.
 */
package com.caldanor.vista.labor.module.main.activity;

import android.content.DialogInterface;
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
import com.caldanor.vista.labor.core.util.ShareUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.WebViewX5Utils;
import com.caldanor.vista.labor.core.view.dialog.NormalMessageDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.NormalBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 帖子详情（工友圈、职工留言板）：H5页面展示帖子及评论，可分享；自己的帖子可删除
 * 参数：link 帖子链接，id 帖子id，title 帖子内容，postUserId 发帖人userCode，sharePicUrl 分享封面
 * 返回：1000 帖子可能有变化（点赞、评论），列表刷新该条；1001 帖子已删除，列表移除该条
 */
public class WorkSpacePostDetailsActivity extends BaseActivity {
    //帖子有变化
    public static final int RESULT_CHANGED = 1000;
    //帖子已删除
    public static final int RESULT_DELETED = 1001;

    /**
     * Assigned in initView only after the click listeners are attached; the listeners read it at
     * click time, so they see the loaded view.
     */
    private WebView webView;
    private String link;
    private String id;
    private String title;
    private String sharePicUrl;

    @Override
    public int initLayout() {
        return R.layout.activity_work_space_post_details;
    }

    @Override
    public void initView() {
        // link, id and title go through isEmptyConvert, while sharePicUrl and postUserId are read
        // raw and checked where they are used.
        link = TextUtil.isEmptyConvert(getIntent().getStringExtra("link"));
        id = TextUtil.isEmptyConvert(getIntent().getStringExtra("id"));
        title = TextUtil.isEmptyConvert(getIntent().getStringExtra("title"));
        sharePicUrl = getIntent().getStringExtra("sharePicUrl");
        String postUserId = getIntent().getStringExtra("postUserId");

        ((TextView) findViewById(R.id.tv_title)).setText("帖子详情");
        findViewById(R.id.iv_back).setOnClickListener(v -> WebViewX5Utils.webCanGoBack(this, webView));
        findViewById(R.id.iv_share).setOnClickListener(v -> share());

        //只有发帖人本人可以删除
        View tvDelete = findViewById(R.id.tv_delete);
        // Delete shows only when the user is logged in, postUserId is non-empty and it equals the
        // current user code; a logged-out user viewing their own post still gets no delete.
        boolean isMine = UserInfoManager.getLoginState(mContext) && !TextUtil.isEmpty(postUserId)
                && postUserId.equals(UserInfoManager.getUserCode(mContext));
        tvDelete.setVisibility(isMine ? View.VISIBLE : View.GONE);
        // The listener is set even when the view is hidden; a GONE view takes no taps, so it only
        // fires for the owner.
        tvDelete.setOnClickListener(v -> showDeleteDialog());

        webView = findViewById(R.id.webView);
        WebViewX5Utils.webSetting(mContext, webView, true);
        WebViewX5Utils.webShowProgressBar((ProgressBar) findViewById(R.id.progressBar), webView);
        webView.loadUrl(link);
        //在详情中可以点赞、评论，返回后列表刷新该条
        setResult(RESULT_CHANGED);
    }

    /**
     * 分享给微信好友或朋友圈
     */
    private void share() {
        // The title is cut to its first 50 characters for the share card: an 80-character title
        // keeps characters 0 to 49, and a 30-character one is used whole.
        final String shareTitle = title.length() > 50 ? title.substring(0, 50) : title;
        // The QQ callback is empty, so only the two WeChat choices share anything.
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
        // Without a cover URL the share logo drawable is used instead; both branches send the same
        // link, title, fixed description and target flag.
        if (TextUtil.isEmpty(sharePicUrl)) {
            ShareUtils.sharePageToWx(mContext, link, shareTitle, "工友圈", R.drawable.icon_share_logo, flag);
        } else {
            ShareUtils.sharePageToWx(mContext, link, shareTitle, "工友圈", sharePicUrl, flag);
        }
    }

    private void showDeleteDialog() {
        NormalMessageDialog dialog = new NormalMessageDialog(mContext);
        dialog.setTitle(getString(R.string.prompt));
        dialog.setMessage("确定删除该帖子吗？");
        // Both buttons dismiss the dialog, but only confirm goes on to deletePost, so cancelling
        // leaves the result as RESULT_CHANGED.
        dialog.setConfirmButton(getString(R.string.confirm), -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                deletePost();
            }
        });
        dialog.setCancelButton(getString(R.string.cancel), -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create(R.style.dialog_message_normal_white).show();
    }

    /**
     * 删除帖子
     */
    private void deletePost() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // Sends only the post id; success needs the response to parse and carry the code P00000.
        OkGoUtils.getInstance().POST(ApiManager.DELETE_POST_V2, null, map, "v1", new OnResultListener() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                NormalBean normalBean = GsonHelper.getInstance().convert(data, NormalBean.class);
                if (normalBean != null && "P00000".equals(normalBean.getCode())) {
                    ToastUtils.getInstance().toast("删除成功");
                    // setResult must run before finish so the caller receives RESULT_DELETED
                    // rather than the earlier RESULT_CHANGED.
                    setResult(RESULT_DELETED);
                    finish();
                } else {
                    // A response that fails to parse shows the generic failure text; otherwise the
                    // server's own message is shown.
                    ToastUtils.getInstance().toast(normalBean == null ? "删除失败" : normalBean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                ToastUtils.getInstance().toast("删除失败");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                ToastUtils.getInstance().toast(getString(R.string.net_error));
            }

            @Override
            public void onErrorToken() {
                // On a token error the same request is sent again with the same id.
                super.onErrorToken();
                deletePost();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Whether the back key is consumed depends on what the helper returns; the back icon uses
        // the same helper.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return WebViewX5Utils.webCanGoBack(this, webView);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // webView is null only if initView never reached its assignment; it is destroyed before
        // super.onDestroy runs.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
