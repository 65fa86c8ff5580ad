/*
 * Lets a signed-in user start changing their phone number by first checking their login password.
 * initView shows the current number with part of it hidden and keeps the confirm button disabled
 * until the password field has text. A press of the button stores the input and calls
 * checkOldPassword, which sends the password together with the user's token and a uuid header. A
 * reply with code "P00000" opens SetUpNewTelActivity, and any other parsed reply shows a
 * wrong-password toast. On a token error the request is sent once more, and the tokenRetried flag,
 * reset on every press, keeps it to one retry.
 */
package com.caldanor.vista.labor.module.login.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.login.bean.CheckOldPasswordBean;
import com.lzy.okgo.model.HttpHeaders;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改手机号   校验登录密码
 */
public class ChangeTelActivity extends BaseActivity {

    @BindView(R.id.tv_this_tel)
    TextView tvThisTel;
    @BindView(R.id.ed_input)
    EditText edInput;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    /**
     * The password captured at the last button press, read again by checkOldPassword when it
     * retries.
     */
    private String inputStr = "";
    /**
     * Set after the first token-error retry so that the retry cannot loop; it is cleared at each
     * button press.
     */
    private boolean tokenRetried = false;

    @Override
    public int initLayout() {
        return R.layout.activity_change_tel;
    }

    @Override
    public void initView() {
        tvThisTel.setText("您当前的手机号" + TextUtil.hideStr(UserInfoManager.getUserPhone(mContext), 3, 4));
        // The button starts disabled and afterTextChanged turns it on only while the field holds
        // at least one character.
        tvBtn.setEnabled(false);
        edInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    tvBtn.setBackgroundResource(R.drawable.sh_all_red_6);
                    tvBtn.setEnabled(true);
                } else {
                    // An emptied field switches the button back to the second red background and
                    // disables it.
                    tvBtn.setBackgroundResource(R.drawable.sh_all_red_6_2);
                    tvBtn.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_btn:
                inputStr = edInput.getText().toString();
                // The button should already be disabled when the field is empty, but the input is
                // checked again and a toast asks for the password.
                if (TextUtil.isEmpty(inputStr)) {
                    ToastUtils.getInstance().toast("请输入登录密码");
                    return;
                }
                // The flag is cleared before each new check, so every press allows one token retry
                // of its own.
                tokenRetried = false;
                checkOldPassword();
                break;
        }
    }

    private void checkOldPassword() {
        // The Authorization header carries the stored user token and the uuid header carries
        // Utils.getUUID(); both are read again on every call, so a retry picks up the current
        // values.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(mContext));
        headers.put("uuid", Utils.getUUID());
        Map<String, Object> params = new HashMap<>();
        params.put("oldPassword", inputStr);
        OkGoUtils.getInstance().UserGet("https://union-portal.example/uac/api/v1/user_info/my_info/password/check", headers, params, "v1", new OnResultListener() {


            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                CheckOldPasswordBean checkOldPasswordBean = GsonHelper.getInstance().convert(data, CheckOldPasswordBean.class);
                // A null bean, for example from a reply that could not be parsed, or any code
                // other than "P00000" is treated as a wrong password.
                if (checkOldPasswordBean != null && "P00000".equals(checkOldPasswordBean.getCode())) {
                    startAty(SetUpNewTelActivity.class);
                } else {
                    ToastUtils.getInstance().toast("输入原密码错误");
                }
            }

            @Override
            public void onError(String msg) {
                // General and network errors are handled only by the base listener, and no retry
                // is made for them.
                super.onError(msg);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();

            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // On a token error the same request is issued again with the current token and the
                // stored input, at most once per button press.
                if (!tokenRetried) {
                    tokenRetried = true;
                    checkOldPassword();
                }
            }
        });

    }
}
