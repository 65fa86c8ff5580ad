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

public class SkipReadyActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    private String meetId;

    private ProgressDialog dialog;
    private NormalMessageDialog normalMessageDialog;
    @Override
    public void initView() {
        tv_title.setText("使用方式");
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
                    public void onRefresh(String location) {
                        if ("确定".equals(location)) goReadSport();
                    }
                });
                break;
        }
    }


    private void goReadSport() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(this));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("meetId", meetId);
        jsonMap.put("sportsProject", "skippingRope");
        jsonMap.put("sign", Md5Utils.md5Encoder("skippingRope",Utils.getPhoneCode(this)));
        jsonMap.put("device",Utils.getPhoneCode(this));
        String json = Utils.mapToJson(jsonMap);
        OkGoUtils.getInstance().UserPostJson("https://sports-gateway.example/api-gateway/labor-sports/api/join/start", headers, jsonMap, "v1",json, new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                dialog = new ProgressDialog(SkipReadyActivity.this);
                dialog.show(SkipReadyActivity.this, null, true, null);
            }

            @Override
            public void onSuccess(String body) {
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                try {
                    CommonRespondBean  bean = GsonUtils.json2Bean(body, CommonRespondBean.class);
                    if (bean != null) {
                        if (StatusCodeUtils.isSuccess(bean.getCode())) {
                            Intent intent = new Intent(SkipReadyActivity.this, JumpRopeActivity.class);
                            intent.putExtra("meetId", meetId);
                            intent.putExtra("sportType", "1");
                            startActivity(intent);
                        }else if ("S10019".equals(bean.getCode())){
                            goChangePhone(bean.getData().getOldV());
                        }else {
                            ToastUtils.getInstance().toast(bean.getMsg());
                        }
                    }
                }catch (Exception e) {
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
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
                goReadSport();
            }
        });
    }

    private void goChangePhone(String oldPhone) {
        if (normalMessageDialog == null) {
            NormalMessageDialog builder = new NormalMessageDialog(this);
            builder.setTitle(getString(R.string.prompt));
            builder.setMessage("该账号正在其他设备上参加运动，是否结束并继续在当前设备运动？");
            builder.setConfirmButton("确定", R.color.red_f13232, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    normalMessageDialog = null;
                    changeDevice(oldPhone);
                }
            });
            builder.setCancelButton(getString(R.string.cancel), R.color.red_f13232, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    normalMessageDialog = null;
                }
            });
            normalMessageDialog = builder.create(R.style.dialog_message_normal_white);
            normalMessageDialog.show();
        }
    }

    private void changeDevice(String oldPhone){
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(this));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("sportsProject", "skippingRope");
        jsonMap.put("device",Utils.getPhoneCode(this));
        jsonMap.put("oldDevice", oldPhone);
        jsonMap.put("sign", Md5Utils.md5Encoder("skippingRope",Utils.getPhoneCode(this),oldPhone));
        String json = Utils.mapToJson(jsonMap);
        OkGoUtils.getInstance().UserPostJson("https://sports-gateway.example/api-gateway/labor-sports/api/join/replace", headers, jsonMap, "v1",json, new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                dialog = new ProgressDialog(SkipReadyActivity.this);
                dialog.show(SkipReadyActivity.this, null, true, null);
            }

            @Override
            public void onSuccess(String body) {
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                try {
                    RespondBean  bean = GsonUtils.json2Bean(body, RespondBean.class);
                    if (bean != null) {
                        if (StatusCodeUtils.isSuccess(bean.getCode())) {
                            Intent intent = new Intent(SkipReadyActivity.this, JumpRopeActivity.class);
                            intent.putExtra("meetId", meetId);
                            intent.putExtra("sportType", "1");
                            startActivity(intent);
                        }else {
                            ToastUtils.getInstance().toast(bean.getMsg());
                        }
                    }
                }catch (Exception e) {
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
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
                changeDevice(oldPhone);
            }
        });
    }
    @Override
    public int initLayout() {
        return R.layout.activity_skip_ready;
    }
}
