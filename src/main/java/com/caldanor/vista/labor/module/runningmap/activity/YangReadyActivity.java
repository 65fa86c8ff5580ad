/*
 * Sit-up instructions screen: once the camera permission callback reports the expected literal, it
 * posts a signed start request for the meet from the launch intent. On a success code it opens
 * JumpRopeActivity with meetId and sportType "2". Code S10019 instead opens a prompt whose confirm
 * button posts a replace request with the other device's ID from the response, and that request's
 * success opens the same screen. Both requests share one progress-dialog field. Each request type
 * has a retry flag that the user action starting it resets, so a token error gets one resend per
 * tap or confirm.
 */
package com.caldanor.vista.labor.module.runningmap.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.http.StatusCodeUtils;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.PermissionsJudgeUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.dialog.NormalMessageDialog;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.common.bean.RespondBean;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.runningmap.model.CommonRespondBean;
import com.caldanor.vista.labor.module.runningmap.view.Md5Utils;
import com.lzy.okgo.model.HttpHeaders;

import java.util.HashMap;
import java.util.Map;

/**
 * Sit-up usage instructions screen.
 */
public class YangReadyActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Only meetId is read from the intent; no drawUrl is forwarded from this screen.
     */
    private String meetId;
    private ProgressDialog dialog;
    /**
     * Set once a token-error resend of the start request has gone out; only the permission
     * callback resets it.
     */
    private boolean startRetried;
    /**
     * Plays the same role for the replace request and is reset by the prompt's confirm button.
     */
    private boolean changeRetried;

    @Override
    public int initLayout() {
        return R.layout.activity_yang_ready;
    }

    @Override
    public void initView() {
        tv_title.setText("\u4f7f\u7528\u65b9\u5f0f");

        Intent intent = getIntent();
        if (intent != null) {
            meetId = intent.getStringExtra("meetId");
        }
    }

    @OnClick({R.id.iv_back, R.id.tvKnow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tvKnow:
                PermissionsJudgeUtil.camera(mContext, new PermissionsJudgeUtil.onLocationListener() {
                    @Override
                    public void onRefresh(String mes) {
                        if ("确定".equals(mes)) {
                            // Reset before each tap-started request so every tap gets its own
                            // single resend.
                            startRetried = false;
                            goReadSport();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Builds the headers and a signed body anew on every call, so a resend reads the token that is
     * current at that moment from UserInfoManager.
     */
    private void goReadSport() {
        HttpHeaders headers = new HttpHeaders();
        //token
        headers.put("Authorization", UserInfoManager.getUserToken(this));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());

        Map<String, Object> param = new HashMap<>();
        param.put("meetId", meetId);
        param.put("sportsProject", "sitUps");
        // The sign inputs are the project name and the device code, the same two values sent as
        // sportsProject and device.
        param.put("sign", Md5Utils.md5Encoder("sitUps", Utils.getPhoneCode(this)));
        param.put("device", Utils.getPhoneCode(this));

        String jsonParam = Utils.mapToJson(param);

        OkGoUtils.getInstance().UserPostJson("https://sports-gateway.example/api-gateway/labor-sports/api/join/start", headers, param, "v1", jsonParam, new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                dialog = new ProgressDialog(YangReadyActivity.this);
                dialog.show(YangReadyActivity.this, null, true, null);
            }

            @Override
            public void onSuccess(String result) {
                // The dialog is dismissed before parsing, so a failed parse still leaves no
                // progress dialog on screen.
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                try {
                    CommonRespondBean commonRespondBean = GsonUtils.json2Bean(result, CommonRespondBean.class);
                    // A null parse result ends the handler with no new screen and no message.
                    if (commonRespondBean != null) {
                        if (StatusCodeUtils.isSuccess(commonRespondBean.getCode())) {
                            Intent intent = new Intent(YangReadyActivity.this, JumpRopeActivity.class);
                            intent.putExtra("meetId", meetId);
                            intent.putExtra("sportType", "2");
                            // This activity stays open underneath, so going back returns here.
                            startActivity(intent);
                        } else if ("S10019".equals(commonRespondBean.getCode())) {
                            // getOldV supplies the device to replace; a missing data object raises
                            // an exception inside the try, and the catch ends the handler without
                            // a message.
                            goChangePhone(commonRespondBean.getData().getOldV());
                        } else {
                            ToastUtils.getInstance().toast(commonRespondBean.getMsg());
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(String e) {
                super.onError(e);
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

                // A token error resends the request once per user attempt.
                if (!startRetried) {
                    startRetried = true;
                    goReadSport();
                }
            }
        });
    }

    /**
     * Non-null while the prompt is shown; goChangePhone does nothing in that state, so repeated
     * conflicts open only one prompt. Either button clears it.
     */
    private NormalMessageDialog normalMessageDialog;

    private void goChangePhone(String oldDevice) {
        if (normalMessageDialog == null) {
            normalMessageDialog = new NormalMessageDialog(this);
            normalMessageDialog.setTitle(getString(R.string.prompt));
            normalMessageDialog.setMessage("\u8be5\u8d26\u53f7\u6b63\u5728\u5176\u4ed6\u8bbe\u5907\u4e0a\u53c2\u52a0\u8fd0\u52a8\uff0c\u662f\u5426\u7ed3\u675f\u5e76\u7ee7\u7eed\u5728\u5f53\u524d\u8bbe\u5907\u8fd0\u52a8\uff1f");
            normalMessageDialog.setConfirmButton("\u786e\u5b9a", R.color.red_f13232, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    normalMessageDialog = null;
                    // Resetting here gives each confirmed replace its own single resend; the
                    // dialog field is cleared first so a later conflict can prompt again.
                    changeRetried = false;
                    changeDevice(oldDevice);
                }
            });

            normalMessageDialog.setCancelButton(getString(R.string.cancel), R.color.red_f13232, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    normalMessageDialog = null;
                }
            });
            // The field is reassigned to the dialog that create returns, which is the one shown
            // and checked above.
            normalMessageDialog = normalMessageDialog.create(R.style.dialog_message_normal_white);
            normalMessageDialog.show();
        }
    }

    /**
     * Posts the device-replace request: it has no meetId, adds oldDevice, and signs three values.
     */
    private void changeDevice(String oldDevice) {

        HttpHeaders headers = new HttpHeaders();
        //token
        headers.put("Authorization", UserInfoManager.getUserToken(this));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());

        Map<String, Object> param = new HashMap<>();
        param.put("sportsProject", "sitUps");
        param.put("device", Utils.getPhoneCode(this));
        param.put("oldDevice", oldDevice);
        // The sign order is project, current device code, then oldDevice, matching the body
        // fields.
        param.put("sign", Md5Utils.md5Encoder("sitUps", Utils.getPhoneCode(this), oldDevice));

        String jsonParam = Utils.mapToJson(param);

        OkGoUtils.getInstance().UserPostJson("https://sports-gateway.example/api-gateway/labor-sports/api/join/replace", headers, param, "v1", jsonParam, new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                dialog = new ProgressDialog(YangReadyActivity.this);
                dialog.show(YangReadyActivity.this, null, true, null);
            }

            @Override
            public void onSuccess(String result) {
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                try {
                    // Parsed as RespondBean; only its code and msg are read.
                    RespondBean respondBean = GsonUtils.json2Bean(result, RespondBean.class);
                    if (respondBean != null) {
                        if (StatusCodeUtils.isSuccess(respondBean.getCode())) {
                            Intent intent = new Intent(YangReadyActivity.this, JumpRopeActivity.class);
                            intent.putExtra("meetId", meetId);
                            intent.putExtra("sportType", "2");
                            startActivity(intent);
                        } else {
                            // There is no S10019 branch here, so a repeated conflict during
                            // replace only shows the message.
                            ToastUtils.getInstance().toast(respondBean.getMsg());
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(String e) {
                super.onError(e);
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

                // A token error retries this replacement once per user confirmation.
                if (!changeRetried) {
                    changeRetried = true;
                    // Resends with the same oldDevice that the prompt captured.
                    changeDevice(oldDevice);
                }
            }
        });

    }
}
