/*
 * Password login screen. doLogin validates the trimmed username and password, adds a picture
 * captcha once that field is visible, and passes the form to LoginUtils.login. Failures are
 * counted in errorCount; from the SHOW_PIC_CODE_COUNT-th failure on, the captcha row is shown and
 * getPicCode loads a fresh image for the entered username. Each text field drives its own clear
 * button through a CleanWatcher, and the forgot-password link opens LoginPhoneActivity in "forget"
 * mode.
 */
package com.caldanor.vista.labor.module.login.activity;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.ApiManager;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.EmojiFilterUtils;
import com.caldanor.vista.labor.core.util.KeyBoardUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.login.utils.LoginUtils;
import com.lzy.okgo.model.HttpHeaders;

import java.util.HashMap;
import java.util.Map;

/**
 * 密码登录
 */
public class LoginPasswordActivity extends BaseActivity {

    @BindView(R.id.tv_do_login)
    TextView tv_do_login;
    @BindView(R.id.ed_login_username)
    EditText ed_login_username;
    @BindView(R.id.ed_login_password)
    EditText ed_login_password;
    @BindView(R.id.iv_login_username_clean)
    ImageView iv_login_username_clean;
    @BindView(R.id.iv_login_password_clean)
    ImageView iv_login_password_clean;
    @BindView(R.id.tv_forget_password)
    TextView tv_forget_password;
    @BindView(R.id.ed_pic_code)
    EditText ed_pic_code;
    @BindView(R.id.iv_show_pic_code)
    ImageView iv_show_pic_code;
    @BindView(R.id.rl_pic_code)
    RelativeLayout rl_pic_code;

    //登录失败达到该次数后需要输入图片验证码
    private static final int SHOW_PIC_CODE_COUNT = 3;
    /**
     * Counts failures reported by login for the life of this screen. It is never reset, so once
     * the captcha appears it stays for every later attempt.
     */
    private int errorCount = 0;
    private ProgressDialog dialog;

    @Override
    public int initLayout() {
        return R.layout.activity_login_password;
    }

    @Override
    public void initView() {
        // Starts with the captcha row and both clear buttons hidden; the watchers only change the
        // buttons after the first text change.
        rl_pic_code.setVisibility(View.GONE);
        iv_login_username_clean.setVisibility(View.GONE);
        iv_login_password_clean.setVisibility(View.GONE);
        // Caps typed passwords at 16 characters.
        Utils.setEditTextMaxLength(ed_login_password, 16);
        ed_login_username.addTextChangedListener(new CleanWatcher(iv_login_username_clean));
        ed_login_password.addTextChangedListener(new CleanWatcher(iv_login_password_clean));
    }

    @OnClick({R.id.tv_do_login, R.id.iv_login_username_clean, R.id.iv_login_password_clean, R.id.tv_forget_password, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.iv_login_username_clean:
                ed_login_username.setText("");
                break;
            case R.id.iv_login_password_clean:
                ed_login_password.setText("");
                break;
            case R.id.tv_forget_password: {
                Map<String, Object> map = new HashMap<>();
                map.put("type", "forget");
                startAty(LoginPhoneActivity.class, map);
            }
            break;
            case R.id.tv_do_login:
                KeyBoardUtils.hideSoftKeyBoard(this);
                doLogin();
                break;
        }
    }

    private void doLogin() {
        // Only the username goes through the emoji filter. Both values are trimmed, so a password
        // with leading or trailing spaces is sent without them.
        String username = EmojiFilterUtils.filterEmoji(ed_login_username.getText().toString().trim());
        String password = ed_login_password.getText().toString().trim();
        if (TextUtil.isEmpty(username)) {
            ToastUtils.getInstance().toast("请输入手机号/用户名");
            return;
        }
        if (TextUtil.isEmpty(password)) {
            ToastUtils.getInstance().toast("请输入密码");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("grant_type", "password");
        params.put("username", username);
        params.put("password", password);
        // The captcha is required only while its row is visible. An empty captcha stops the
        // request before anything is sent.
        if (rl_pic_code.getVisibility() == View.VISIBLE) {
            String picCode = ed_pic_code.getText().toString().trim();
            if (TextUtil.isEmpty(picCode)) {
                ToastUtils.getInstance().toast("请输入图片验证码");
                return;
            }
            params.put("captcha", picCode);
        }
        LoginUtils.getInstance().login(params, new LoginUtils.OnLoginListener() {
            @Override
            public void onLoading() {
                dialog = new ProgressDialog(mContext);
                dialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess() {
                dismissDialog();
                ToastUtils.getInstance().toast("登录成功");
                // Only this screen is finished here.
                finishAty();
            }

            @Override
            public void onFail(String msg) {
                dismissDialog();
                ToastUtils.getInstance().toast(msg);
                // Example with SHOW_PIC_CODE_COUNT at 3: failures 1 and 2 only show a toast. The
                // third makes errorCount 3, shows the captcha row, clears the old entry and
                // requests a new image, and every later failure does the same.
                errorCount++;
                if (errorCount >= SHOW_PIC_CODE_COUNT) {
                    rl_pic_code.setVisibility(View.VISIBLE);
                    ed_pic_code.setText("");
                    // username is the value read when doLogin ran, not the current field text.
                    getPicCode(username);
                }
            }

            @Override
            public void onErrorNet() {
                dismissDialog();
                ToastUtils.getInstance().toast(getString(R.string.net_error));
            }
        });
    }

    /**
     * 获取登录图片验证码
     */
    private void getPicCode(final String username) {
        // The request carries the visitor token from UserInfoManager and a uuid from Utils.getUUID
        // in its headers. The username is appended to the URL path.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getVisitToken(mContext));
        headers.put("uuid", Utils.getUUID());
        OkGoUtils.getInstance().UserGetBitMap(ApiManager.GET_LOGIN_ERROR_PIC + username, headers, null, "v1", new OnResultListener() {
            @Override
            public void onSuccessBitmap(Bitmap bitmap) {
                super.onSuccessBitmap(bitmap);
                // A failed load leaves the previous image in place.
                iv_show_pic_code.setImageBitmap(bitmap);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                ToastUtils.getInstance().toast("图片验证码获取失败");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                ToastUtils.getInstance().toast(getString(R.string.net_error));
            }
        });
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dialogDismiss();
        }
    }

    /**
     * 输入框有内容时显示清除按钮
     */
    private static class CleanWatcher implements TextWatcher {
        /**
         * Only the button is held. Because the class is static, it keeps no reference to the
         * activity.
         */
        private final ImageView cleanView;

        CleanWatcher(ImageView cleanView) {
            this.cleanView = cleanView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text hides the button and any text shows it. This runs after every edit,
            // including setText("") from the clear buttons.
            cleanView.setVisibility(TextUtil.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
        }
    }
}
