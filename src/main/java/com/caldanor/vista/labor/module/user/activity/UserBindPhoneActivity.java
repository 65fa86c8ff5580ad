/*
 * Lets a signed-in user bind a new phone number by requesting an SMS code and then submitting it.
 * The two text watchers keep the get-code and bind buttons enabled only when their inputs are
 * filled. A get-code tap checks the number locally, then calls getCheckPhoneOnly, which on a
 * matching server code calls sendMessage, which starts the on-screen countdown. A bind tap sends
 * phone and code through bindPhone; on success the phone is stored in UserInfoManager and the
 * screen closes. The field runnable is the shared marker that a countdown is running, and
 * ComputeTime clears it when the count ends.
 */
package com.caldanor.vista.labor.module.user.activity;

import android.os.Handler;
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
import com.caldanor.vista.labor.core.util.EmojiFilterUtils;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.KeyBoardUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.NormalBean;
import com.caldanor.vista.labor.module.login.bean.SendMessageBean;
import com.caldanor.vista.labor.module.user.bean.CheckPhoneOnlyBean;
import com.lzy.okgo.model.HttpHeaders;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机号
 */

public class UserBindPhoneActivity extends BaseActivity {

    @BindView(R.id.ed_reg_username)
    EditText ed_reg_username;

    @BindView(R.id.ed_code)
    EditText ed_code;

    @BindView(R.id.tv_get_reg_code)
    TextView tv_get_reg_code;

    @BindView(R.id.tv_do_bind)
    TextView tv_do_bind;

    /**
     * Both flags start true because both fields start empty; each watcher reads the other field's
     * flag, so the bind button is enabled only once both inputs hold text.
     */
    private boolean userIsEmpty = true;
    private boolean codeIsEmpty = true;

    @Override
    public void initView() {
        registerBtnListener();
    }

    private void registerBtnListener() {
        // The get-code button follows only the phone field, so any edit here re-enables it, even
        // while a countdown is showing.
        ed_reg_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtil.isEmpty(editable.toString())) {
                    userIsEmpty = false;
                    // Clearing either field disables the bind button, but filling one re-enables
                    // it only if the other field is already non-empty. For example, typing a code
                    // first and then a phone enables it on the phone edit.
                    if (!codeIsEmpty) {
                        tv_do_bind.setBackgroundResource(R.drawable.sh_all_red_6);
                        tv_do_bind.setEnabled(true);
                    }
                    tv_get_reg_code.setTextColor(getResources().getColor(R.color.black_353535));
                    tv_get_reg_code.setEnabled(true);
                } else {
                    userIsEmpty = true;
                    tv_do_bind.setBackgroundResource(R.drawable.sh_all_red_6_2);
                    tv_do_bind.setEnabled(false);
                    tv_get_reg_code.setTextColor(getResources().getColor(R.color.gray_cccccc));
                    tv_get_reg_code.setEnabled(false);
                }

            }
        });
        ed_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the bind button depends on the code field; the get-code button is untouched
                // here.
                if (!TextUtil.isEmpty(editable.toString())) {
                    codeIsEmpty = false;
                    if (!userIsEmpty) {
                        tv_do_bind.setBackgroundResource(R.drawable.sh_all_red_6);
                        tv_do_bind.setEnabled(true);
                    }


                } else {
                    codeIsEmpty = true;
                    tv_do_bind.setBackgroundResource(R.drawable.sh_all_red_6_2);
                    tv_do_bind.setEnabled(false);
                }
            }
        });
    }


    @Override
    public int initLayout() {
        return R.layout.activity_user_bind_phone;
    }

    @OnClick({R.id.iv_back, R.id.tv_get_reg_code, R.id.tv_do_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_get_reg_code:
                // The button is disabled before any check so a second tap cannot start a parallel
                // request. Every failure path below re-enables it. When a countdown is already
                // running it stays disabled until ComputeTime re-enables it at zero.
                tv_get_reg_code.setEnabled(false);
                // A non-null runnable means the countdown from an earlier successful send is still
                // ticking.
                if (runnable == null) {
                    if (checkTelPhone()) {
                        getCheckPhoneOnly();
                    } else {
                        ToastUtils.getInstance().toast(("请检查输入手机号是否正确"));
                        tv_get_reg_code.setEnabled(true);
                    }
                } else {
                    ToastUtils.getInstance().toast(("倒计时已开始"));
                }

                break;
            case R.id.tv_do_bind:
                // The keyboard is hidden before validation, so it closes even when the number is
                // rejected.
                KeyBoardUtils.hideSoftKeyBoard(this);
                if (checkTelPhone()) {
                    bindPhone();
                } else {
                    ToastUtils.getInstance().toast(("请检查输入手机号是否正确"));
                }
                break;
        }
    }

    /**
     * Phone and code go into the URL query string, trimmed but not emoji-filtered, and the body
     * argument is null.
     */
    private void bindPhone() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(mContext));
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("uuid", Utils.getUUID());
        OkGoUtils.getInstance().UserPostJson("https://labor-api.example/uac/api/v1/user_info/my_info/change/phone" + "?phone=" + ed_reg_username.getText().toString().trim()
                + "&verification_code=" + ed_code.getText().toString().trim(), headers, null, "v1", null, new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBean normalBean = GsonHelper.getInstance().convert(result, NormalBean.class);
                if (normalBean != null) {
                    // A save needs both the code P00000 and a non-null message. Otherwise the
                    // message is shown as is, and nothing is shown if the JSON did not parse.
                    if ("P00000".equals(normalBean.getCode()) && normalBean.getMsg() != null) {
                        ToastUtils.getInstance().toast(normalBean.getMsg());
                        // The phone is saved locally and the activity finishes only after the
                        // server accepts the change.
                        UserInfoManager.setUserPhone(mContext, ed_reg_username.getText().toString().trim());
                        finishAty();
                    } else {
                        ToastUtils.getInstance().toast(normalBean.getMsg());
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
                // After the base class handles the token error, the same request is sent again
                // with a freshly read token.
                super.onErrorToken();
                bindPhone();
            }
        });
    }

    /**
     * Sends the SMS code request. The phone is emoji-filtered here, and the request is signed with
     * the current time in milliseconds.
     */
    private void sendMessage() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(mContext));
        headers.put("uuid", Utils.getUUID());
        String phone = EmojiFilterUtils.filterEmoji(ed_reg_username.getText().toString().trim());
        long time = System.currentTimeMillis();
        String sign = null;
        try {
            // The sign is the MD5 of a fixed prefix, the phone and the same time value sent as _t,
            // so both must match what is in the URL.
            sign = Utils.toMD5("YOUR_SMS_SIGN_SALT" + phone + time);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // If MD5 is not available the request still goes out, with an empty sign.
            sign = "";
        }
        OkGoUtils.getInstance().UserPost("https://labor-api.example/uac/api/v2/sms" + "?" + "phone=" + phone + "&_t=" + time + "&sign=" + sign,
                headers, null, "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        SendMessageBean sendMessageBean = GsonHelper.getInstance().convert(result, SendMessageBean.class);
                        if (sendMessageBean != null && "P00000".equals(sendMessageBean.getCode())) {
                            ToastUtils.getInstance().toast("验证码发送成功");
                            // The button is re-enabled while the countdown runs, so a tap during
                            // it reaches the "倒计时已开始" branch instead of sending again.
                            tv_get_reg_code.setEnabled(true);
                            // Each tick updates the label through ComputeTime and schedules the
                            // same field again one second later.
                            runnable = new Runnable() {
                                @Override
                                public void run() {
                                    tv_get_reg_code.setText(ComputeTime());
                                    handler.postDelayed(runnable, 1000);
                                }
                            };
                            // The first tick runs at once, so the label shows 59秒 straight after
                            // success.
                            runnable.run();
                        } else {
                            if (sendMessageBean != null) {
                                ToastUtils.getInstance().toast(TextUtil.isEmptyConvert(sendMessageBean.getMsg()));
                            } else {
                                ToastUtils.getInstance().toast("验证码发送失败");
                            }
                            tv_get_reg_code.setEnabled(true);
                        }


                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        tv_get_reg_code.setEnabled(true);
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                        ToastUtils.getInstance().toast(getString(R.string.net_error));
                        tv_get_reg_code.setEnabled(true);
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        sendMessage();
                    }
                });

    }

    /**
     * Checks the entered phone with the server before any SMS is sent, using the raw trimmed text.
     */
    private void getCheckPhoneOnly() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", ed_reg_username.getText().toString().trim());
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(mContext));
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("uuid", Utils.getUUID());
        OkGoUtils.getInstance().UserGet("https://labor-api.example/uac/api/v1/user_info/check/phone", headers, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                CheckPhoneOnlyBean checkPhoneOnlyBean = GsonHelper.getInstance().convert(result, CheckPhoneOnlyBean.class);
                if (checkPhoneOnlyBean != null) {
                    // S21008 shows the server message and frees the button. S21007 is the only
                    // code that goes on to sendMessage. Any other code, or unparsable JSON, leaves
                    // the button disabled.
                    if ("S21008".equals(checkPhoneOnlyBean.getCode())) {
                        ToastUtils.getInstance().toast(TextUtil.isEmptyConvert(checkPhoneOnlyBean.getMsg()));
                        tv_get_reg_code.setEnabled(true);
                    } else if ("S21007".equals(checkPhoneOnlyBean.getCode())) {
                        sendMessage();
                    }
                }


            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                tv_get_reg_code.setEnabled(true);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                ToastUtils.getInstance().toast(getString(R.string.net_error));
                tv_get_reg_code.setEnabled(true);
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                getCheckPhoneOnly();
            }
        });
    }

    /**
     * Both checks run on the emoji-filtered text. The empty check returns false early, so
     * checkPhoneNum never sees an empty string.
     */
    private boolean checkTelPhone() {
        if (!TextUtil.isEmpty(EmojiFilterUtils.filterEmoji(ed_reg_username.getText().toString()))
                && Utils.checkPhoneNum(EmojiFilterUtils.filterEmoji(ed_reg_username.getText().toString()))) {
            return true;
        }
        return false;
    }

    /**
     * secondCount restarts at 60 after each countdown. runnable is non-null only while a countdown
     * is running, and handler runs on the thread that created the activity.
     */
    private long secondCount = 60;
    private Runnable runnable;
    Handler handler = new Handler();

    /**
     * Decrements first, then formats. From 60 the ticks read 59秒 down to 1秒, and the 60th tick
     * reaches 0 and takes the reset branch.
     */
    private String ComputeTime() {
        String time = "";
        secondCount--;
        // At zero the button is re-enabled, the counter is reset, pending ticks are removed and
        // runnable is nulled, so the next get-code tap can start a new request.
        if (secondCount <= 0) {
            tv_get_reg_code.setEnabled(true);
            secondCount = 60;
            handler.removeCallbacks(runnable);
            runnable = null;
            time = "重新获取";
        } else {
            time = secondCount + "秒";
        }

        return time;
    }


}
