/*
 * Sit-up entry screen: once the camera permission callback reports the expected literal, it posts
 * a signed start request for the meet from the launch intent. On a success code it opens
 * JumpRopeActivity with meetId, drawUrl and sportType "2". Code S10019 instead opens a prompt
 * whose confirm button posts a replace request carrying the other device's ID from the response,
 * and that request's success opens the same screen. Both requests share one progress-dialog field,
 * and each keeps its own flag that limits token-error resends to one in a row.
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
 * Sit-up introduction screen; starts a sit-up session once the camera permission is granted.
 */
public class YangIntroduceActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Filled from the launch intent in initView; either stays null if the intent lacks that extra.
     * meetId goes into the start request, while drawUrl is only forwarded to the next screen.
     */
    private String meetId,drawUrl;
    /**
     * Shared by the start and replace requests: each onLoading puts a new dialog here, and each
     * result callback dismisses whichever one it holds.
     */
    private ProgressDialog dialog;
    /**
     * One flag per request type; true means a token-error resend has already gone out, and a
     * successful reply clears it.
     */
    private boolean startTokenRetried, replaceTokenRetried;

    @Override
    public int initLayout() {
        return R.layout.activity_yang_introduce;
    }

    @Override
    public void initView() {
        tv_title.setText("\u4ef0\u5367\u8d77\u5750");

        Intent intent = getIntent();
        if (intent != null) {
            meetId = intent.getStringExtra("meetId");
            drawUrl = intent.getStringExtra("drawUrl");
        }
    }

    @OnClick({R.id.iv_back, R.id.rlYangStart})
    public void onViewClicked(View view) {
        HashMap<String, String> hashMap = new HashMap<>();
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.rlYangStart:
                // Asks for the camera permission; the request is sent only from this callback,
                // never directly from the click.
                PermissionsJudgeUtil.camera(mContext, new PermissionsJudgeUtil.onLocationListener() {
                    @Override
                    public void onRefresh(String mes) {
                        // Only this exact literal starts the request; any other string, including
                        // null, leaves the screen as it is.
                        if ("确定".equals(mes)) goReadSport();
                    }
                });
                break;
        }
    }

    /**
     * Builds auth headers and a signed JSON body, then posts the start request. Each call,
     * including the resend from onErrorToken, rebuilds both, so it reads the token from
     * UserInfoManager at that moment.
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
        // The sign is derived from the same two values sent as sportsProject and device, so
        // changing either value here means changing the sign inputs to match.
        param.put("sign", Md5Utils.md5Encoder("sitUps", Utils.getPhoneCode(this)));
        param.put("device", Utils.getPhoneCode(this));

        String jsonParam = Utils.mapToJson(param);
        OkGoUtils.getInstance().UserPostJson("https://sports-gateway.example/api-gateway/labor-sports/api/join/start", headers, param, "v1", jsonParam, new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                dialog = new ProgressDialog(YangIntroduceActivity.this);
                dialog.show(YangIntroduceActivity.this, null, true, null);
            }

            @Override
            public void onSuccess(String result) {
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // Cleared on any successful reply so that a token error after a later tap gets its
                // own resend.
                startTokenRetried = false;
                try {
                    // A null parse result skips every branch, so no screen opens and no message
                    // shows.
                    CommonRespondBean commonRespondBean = GsonUtils.json2Bean(result, CommonRespondBean.class);
                    if (commonRespondBean != null) {
                        if (StatusCodeUtils.isSuccess(commonRespondBean.getCode())) {
                            Intent intent = new Intent(YangIntroduceActivity.this, JumpRopeActivity.class);
                            intent.putExtra("meetId", meetId);
                            intent.putExtra("drawUrl", drawUrl);
                            intent.putExtra("sportType", "2");
                            // This activity is not finished, so going back from the next screen
                            // returns here.
                            startActivity(intent);
                        } else if ("S10019".equals(commonRespondBean.getCode())) {
                            // The other device's ID comes from getData().getOldV(); if data is
                            // absent, the resulting exception lands in the catch below and the
                            // handler ends without a message.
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
                // Error outcomes only dismiss the progress dialog here; any other handling comes
                // from the superclass.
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

                // After a token error the same request is sent again once; a second token error
                // in a row is not retried.
                if (startTokenRetried) {
                    startTokenRetried = false;
                    return;
                }
                // Trace: the first token error sees false, sets true and resends. If that resend
                // also gets a token error, it sees true, resets to false and stops, so the next
                // tap starts fresh.
                startTokenRetried = true;
                goReadSport();
            }
        });
    }

    /**
     * Non-null while the device prompt is open; goChangePhone does nothing in that state, so
     * repeated S10019 replies do not stack prompts. Both buttons clear it.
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
                    // Cleared before the replace request so a later conflict can open a new
                    // prompt; oldDevice is the ID captured when the prompt was built.
                    normalMessageDialog = null;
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
            // create returns the dialog that is shown, and the field is reassigned to it so the
            // null check above tracks the visible prompt.
            normalMessageDialog = normalMessageDialog.create(R.style.dialog_message_normal_white);
            normalMessageDialog.show();
        }
    }

    /**
     * Posts the device-replace request. Unlike the start request it carries no meetId, adds
     * oldDevice, and signs three values instead of two.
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
        // The sign inputs are the project, the current device code, then oldDevice, which are the
        // same values placed in the body above.
        param.put("sign", Md5Utils.md5Encoder("sitUps", Utils.getPhoneCode(this), oldDevice));

        String jsonParam = Utils.mapToJson(param);

        // The reply is parsed as RespondBean, and only its code and msg are read.
        OkGoUtils.getInstance().UserPostJson("https://sports-gateway.example/api-gateway/labor-sports/api/join/replace", headers, param, "v1", jsonParam, new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                dialog = new ProgressDialog(YangIntroduceActivity.this);
                dialog.show(YangIntroduceActivity.this, null, true, null);
            }

            @Override
            public void onSuccess(String result) {
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // Cleared on success, as on the start path, so the next confirmed replace gets its
                // own resend.
                replaceTokenRetried = false;
                try {
                    RespondBean respondBean = GsonUtils.json2Bean(result, RespondBean.class);
                    if (respondBean != null) {
                        if (StatusCodeUtils.isSuccess(respondBean.getCode())) {
                            // As on the start path, drawUrl is forwarded here.
                            Intent intent = new Intent(YangIntroduceActivity.this, JumpRopeActivity.class);
                            intent.putExtra("meetId", meetId);
                            intent.putExtra("drawUrl", drawUrl);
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

                // As in goReadSport, a token error resends the replace request once.
                if (replaceTokenRetried) {
                    replaceTokenRetried = false;
                    return;
                }
                replaceTokenRetried = true;
                changeDevice(oldDevice);
            }
        });
    }
}
