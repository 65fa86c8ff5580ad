/*
 * Lets a user who has a verification code set a new password, reusing the forgot-password layout
 * with the code-request button hidden and both inputs turned into password fields. The phone and
 * code arrive as intent extras. A submit tap validates both inputs locally, asks the server to
 * check the password's strength, and only if that passes posts phone, code and password to the
 * reset endpoint, moving to LoginActivity on success. A token error in either request triggers one
 * retry per tap, tracked by a flag both callbacks share. Two text watchers keep the submit button
 * enabled only while both inputs hold text.
 */
package com.caldanor.vista.labor.module.login.activity;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.common.method.uac.UacUtils;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.EmojiFilterUtils;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.KeyBoardUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.login.bean.CheckPasswordStrength;
import com.caldanor.vista.labor.module.login.bean.SendMessageBean;
import com.lzy.okgo.model.HttpHeaders;

import java.util.HashMap;
import java.util.Map;

/**
 * 重置密码界面
 */
public class ResetPassWordForForgetActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_btn)
    TextView tv_btn;
    @BindView(R.id.tv_get_check_code)
    TextView tv_get_check_code;
    @BindView(R.id.ed_input)
    EditText ed_input;
    @BindView(R.id.ed_input_2)
    EditText ed_input_2;
    @BindView(R.id.tv_pwd_tips)
    TextView tv_pwd_tips;//设置密码的提示语

    /**
     * Set once from the intent extras in initView and sent unchanged with the reset request; null
     * if the caller did not supply them.
     */
    private String code;
    private String phone;
    private ProgressDialog dialog;

    /**
     * Emptiness of the first and second input as last seen by their watchers; both start true, so
     * the button is only enabled after each field has received text.
     */
    private boolean setIsEmpty=true;
    private boolean confirmIsEmpty=true;

    /**
     * Shared by the strength-check and reset callbacks, so one tap gets at most one token retry in
     * total, not one per request.
     */
    private boolean strengthTokenRetried = false;

    /**
     * Set in resetPassword. After validation the two are equal; password2 goes to the strength
     * check and password1 into the reset body.
     */
    private String password1;//第一次输入的密码
    private String password2;//第二次输入的密码

    @Override
    public int initLayout() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initView() {
        tv_name.setText(R.string.reset_password);
        tv_pwd_tips.setVisibility(View.VISIBLE);
        tv_btn.setText(R.string.submit);

        tv_get_check_code.setVisibility(View.INVISIBLE);

        ed_input.setHint(R.string.please_set_password);
        // The 16-character cap here and the 6-character minimum in resetPassword give an accepted
        // length of 6 to 16.
        Utils.setEditTextMaxLength(ed_input,16);

        ed_input_2.setHint(R.string.please_confirm_password);
        Utils.setEditTextMaxLength(ed_input_2,16);

        // The password variation masks the typed characters in both inputs.
        ed_input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        ed_input_2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        code = getIntent().getStringExtra("verification_code");
        phone = getIntent().getStringExtra("phone");

        BtnListener();
    }

    @OnClick({R.id.iv_back, R.id.tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_btn:
                //隐藏软键盘
                KeyBoardUtils.hideSoftKeyBoard(this);
                // Cleared before every submit so each new tap gets its own retry.
                strengthTokenRetried = false;
                resetPassword();
                break;
        }
    }

    private void resetPassword(){
        // Emoji are rejected rather than silently stripped, so filterEmoji below runs on input
        // already checked for them.
        if (EmojiFilterUtils.hasEmoji(ed_input.getText().toString().trim())) {
            ToastUtils.getInstance().toast("请不要输入表情符号");
            return;
        }
        if (EmojiFilterUtils.hasEmoji(ed_input_2.getText().toString().trim())) {
            ToastUtils.getInstance().toast("请不要输入表情符号");
            return;
        }
        password1=EmojiFilterUtils.filterEmoji(ed_input.getText().toString().trim());
        password2=EmojiFilterUtils.filterEmoji(ed_input_2.getText().toString().trim());
        // Checks run on trimmed text, so a field holding only spaces counts as empty here even
        // though its watcher enabled the button.
        if (TextUtil.isEmpty(password1)) {
            ToastUtils.getInstance().toast("请输入密码");
            return;
        }
        if (TextUtil.isEmpty(password2)) {
            ToastUtils.getInstance().toast("请输入确认密码");
            return;
        }
        // Trimming happens before the comparison, so "abc123 " and "abc123" count as equal.
        if (!password1.equals(password2)) {
            ToastUtils.getInstance().toast("两次输入的密码不一致");
            return;
        }
        // Length is checked after equality, so a mismatch is reported first; "12345" fails here
        // while "123456" goes on to the strength check.
        if (password1.length() < 6) {
            ToastUtils.getInstance().toast("请输入最少6位密码");
            return;
        }
        checkPasswordStrength();
    }

    /**
     * 校验密码强度
     */
    private void checkPasswordStrength() {

        // No progress dialog is shown for this request; onLoading, onError and onErrorNet only
        // defer to the base listener.
        UacUtils.getInstance().getPasswordStrength(new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String results) {
                super.onSuccess(results);
                CheckPasswordStrength bean = GsonHelper.getInstance().convert(results, CheckPasswordStrength.class);
                // "P00000" is the success code. Any other code shows the server's message, and a
                // response that does not parse into the bean shows nothing.
                if (bean != null && "P00000".equals(bean.getCode())) {
                    //密码校验通过，则重置密码
                    modifyPassword();
                } else {
                    if (bean != null) {
                        ToastUtils.getInstance().toast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // On a token error the strength check is retried in full, once per submit.
                if (!strengthTokenRetried) {
                    strengthTokenRetried = true;
                    checkPasswordStrength();
                }
            }
        }, password2);

    }

    /**
     * 忘记密码：重置密码
     */
    private void modifyPassword() {
        // The request is authorised with the visit token from UserInfoManager, carries a uuid
        // header from Utils.getUUID, and declares its body as JSON.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", UserInfoManager.getVisitToken(mContext));
        httpHeaders.put("Content-Type", "application/json");
        httpHeaders.put("uuid", Utils.getUUID());
        // Phone and code come from the intent. The password is password1, which validation has
        // already made equal to password2.
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("verification_code", code);
        params.put("password", password1);
        OkGoUtils.getInstance().UserPostJson("https://labor-portal.example/uac/api/v1/user_info/my_info/password/forget",
                httpHeaders, null, "v1",
                Utils.mapToJson(params), new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                // A new dialog is made for each request; every outcome below dismisses it, guarded
                // against it being null.
                dialog = new ProgressDialog(mContext);
                dialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess(String results) {
                super.onSuccess(results);
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                SendMessageBean bean = GsonHelper.getInstance().convert(results, SendMessageBean.class);
                if (bean != null && "P00000".equals(bean.getCode())) {
                    ToastUtils.getInstance().toast("密码重置成功");
                    // On success the flow moves to LoginActivity through the base class's
                    // startAtyForTop.
                    startAtyForTop(LoginActivity.class);
                } else if (bean != null) {
                    ToastUtils.getInstance().toast(bean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // Network and general errors only close the dialog here; no retry is made, and any
                // further handling is the base listener's.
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
                // A token error restarts from resetPassword once per submit, repeating local
                // validation and the strength check before posting again; the dialog shown in
                // onLoading is dismissed first.
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                if (!strengthTokenRetried) {
                    strengthTokenRetried = true;
                    resetPassword();
                }
            }
        });
    }

    /**
     * 监听输入框的字，如果两个输入框都有值，则提交按钮变亮。
     */
    private void BtnListener() {
        //第一次输入
        ed_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing in the first field while the second is empty sets setIsEmpty
                // false but leaves the button off. Typing in the second then enables it, and
                // clearing either field turns it off again.
                if (!TextUtil.isEmpty(s.toString())) {
                    setIsEmpty = false;
                    if (setIsEmpty == false && confirmIsEmpty == false) {
                        tv_btn.setBackgroundResource(R.drawable.sh_all_red_6);
                        tv_btn.setEnabled(true);
                    }
                }else{
                    // Emptying this field disables the button at once, whatever the other field
                    // holds.
                    setIsEmpty = true;
                    tv_btn.setBackgroundResource(R.drawable.sh_all_red_6_2);
                    tv_btn.setEnabled(false);
                }
            }
        });

        //第二次输入
        ed_input_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the first watcher using confirmIsEmpty, so the button state depends on
                // whichever field changed last together with the other field's flag.
                if (!TextUtil.isEmpty(s.toString())) {
                    confirmIsEmpty = false;
                    if (setIsEmpty == false && confirmIsEmpty == false) {
                        tv_btn.setBackgroundResource(R.drawable.sh_all_red_6);
                        tv_btn.setEnabled(true);
                    }
                }else{
                    confirmIsEmpty = true;
                    tv_btn.setBackgroundResource(R.drawable.sh_all_red_6_2);
                    tv_btn.setEnabled(false);
                }
            }
        });
    }

}
