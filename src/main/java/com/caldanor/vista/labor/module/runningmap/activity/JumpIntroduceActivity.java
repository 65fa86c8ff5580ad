package com.caldanor.vista.labor.module.runningmap.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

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
 * 说明: 跳绳介绍，同意相机权限后开始跳绳
 */
public class JumpIntroduceActivity extends BaseActivity {

    private String meetId, drawUrl;
    private ProgressDialog dialog;
    private NormalMessageDialog normalMessageDialog;
    private boolean startTokenRetried, replaceTokenRetried;

    @Override
    public int initLayout() {
        return R.layout.activity_jump_introduce;
    }

    @Override
    public void initView() {
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("跳绳");
        Intent intent = getIntent();
        if (intent != null) {
            meetId = intent.getStringExtra("meetId");
            drawUrl = intent.getStringExtra("drawUrl");
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finishAty());
        findViewById(R.id.rlJumpStart).setOnClickListener(v ->
                PermissionsJudgeUtil.camera(mContext, new PermissionsJudgeUtil.onLocationListener() {
                    @Override
                    public void onRefresh(String mes) {
                        if ("确定".equals(mes)) {
                            goReadSport();
                        }
                    }
                }));
    }

    /**
     * 开始跳绳：校验本设备能否参加，成功后进入计数页面
     */
    private void goReadSport() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(this));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        Map<String, Object> param = new HashMap<>();
        param.put("meetId", meetId);
        param.put("sportsProject", "skippingRope");
        param.put("sign", Md5Utils.md5Encoder("skippingRope", Utils.getPhoneCode(this)));
        param.put("device", Utils.getPhoneCode(this));
        String jsonParam = Utils.mapToJson(param);
        OkGoUtils.getInstance().UserPostJson("https://sports-gateway.example/api-gateway/labor-sports/api/join/start", headers, param, "v1", jsonParam, new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                dialog = new ProgressDialog(JumpIntroduceActivity.this);
                dialog.show(JumpIntroduceActivity.this, null, true, null);
            }

            @Override
            public void onSuccess(String result) {
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                startTokenRetried = false;
                try {
                    CommonRespondBean bean = GsonUtils.json2Bean(result, CommonRespondBean.class);
                    if (bean != null) {
                        if (StatusCodeUtils.isSuccess(bean.getCode())) {
                            startJumpRope();
                        } else if ("S10019".equals(bean.getCode())) {
                            goChangePhone(bean.getData().getOldV());
                        } else {
                            ToastUtils.getInstance().toast(bean.getMsg());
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
                // Sent again once; a second token error in a row is not retried.
                if (startTokenRetried) {
                    startTokenRetried = false;
                    return;
                }
                startTokenRetried = true;
                goReadSport();
            }
        });
    }

    private void startJumpRope() {
        Intent intent = new Intent(JumpIntroduceActivity.this, JumpRopeActivity.class);
        intent.putExtra("meetId", meetId);
        intent.putExtra("drawUrl", drawUrl);
        intent.putExtra("sportType", "1");
        startActivity(intent);
    }

    /**
     * 该账号在其他设备运动中，询问是否换到本设备
     */
    private void goChangePhone(String oldDevice) {
        if (normalMessageDialog == null) {
            normalMessageDialog = new NormalMessageDialog(this);
            normalMessageDialog.setTitle(getString(R.string.prompt));
            normalMessageDialog.setMessage("该账号正在其他设备上参加运动，是否结束并继续在当前设备运动？");
            normalMessageDialog.setConfirmButton("确定", R.color.red_f13232, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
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
            normalMessageDialog = normalMessageDialog.create(R.style.dialog_message_normal_white);
            normalMessageDialog.show();
        }
    }

    /**
     * 把跳绳从旧设备换到本设备
     */
    private void changeDevice(String oldDevice) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(this));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        Map<String, Object> param = new HashMap<>();
        param.put("sportsProject", "skippingRope");
        param.put("device", Utils.getPhoneCode(this));
        param.put("oldDevice", oldDevice);
        param.put("sign", Md5Utils.md5Encoder("skippingRope", Utils.getPhoneCode(this), oldDevice));
        String jsonParam = Utils.mapToJson(param);
        OkGoUtils.getInstance().UserPostJson("https://sports-gateway.example/api-gateway/labor-sports/api/join/replace", headers, param, "v1", jsonParam, new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                dialog = new ProgressDialog(JumpIntroduceActivity.this);
                dialog.show(JumpIntroduceActivity.this, null, true, null);
            }

            @Override
            public void onSuccess(String result) {
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                replaceTokenRetried = false;
                try {
                    RespondBean respondBean = GsonUtils.json2Bean(result, RespondBean.class);
                    if (respondBean != null) {
                        if (StatusCodeUtils.isSuccess(respondBean.getCode())) {
                            startJumpRope();
                        } else {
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
