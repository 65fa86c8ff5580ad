/*
 * On-site check-in screen for a scanned registration. initView reads the title, name, phone,
 * request param and activity id from the intent. If a name or phone is present, it shows them with
 * a confirm button. Otherwise it asks whether to register offline, opening
 * ScanResultUserInfoInputActivity on yes and closing on either answer. Confirm posts the param and
 * the stored user code, then closes on the success code or otherwise toasts the server message.
 */
package com.caldanor.vista.labor.module.scan.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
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
import com.caldanor.vista.labor.core.view.dialog.NormalMessageDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.scan.bean.ScanConfirmBean;

import java.util.HashMap;
import java.util.Map;

public class ScanResultUserInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_scan_title)
    TextView tvScanTitle;
    @BindView(R.id.tv_scan_username)
    TextView tvScanUsername;
    @BindView(R.id.tv_scan_phone)
    TextView tvScanPhone;
    @BindView(R.id.ll_scan_title)
    LinearLayout llScanTitle;
    @BindView(R.id.ll_username)
    LinearLayout llUsername;
    @BindView(R.id.ll_scan_phone)
    LinearLayout llScanPhone;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private String title = "";
    private String username = "";
    private String userPhone = "";
    /**
     * Opaque value from the intent, sent unchanged as the "param" field of the confirm request.
     */
    private String param = "";
    private String activityId;

    @Override
    public int initLayout() {
        return R.layout.activity_scan_result_user_info;
    }

    @Override
    public void initView() {
        tvTitle.setText("现场打卡");
        title = getIntent().getStringExtra("title");
        username = getIntent().getStringExtra("username");
        userPhone = getIntent().getStringExtra("userPhone");
        param = getIntent().getStringExtra("param");
        activityId = getIntent().getStringExtra("activityId");
        // Either value alone is enough to show the details block. For example, a phone with no
        // name still shows all rows, with the empty name passed through isEmptyConvert.
        if (!TextUtil.isEmpty(username) || !TextUtil.isEmpty(userPhone)) {
            llScanTitle.setVisibility(View.VISIBLE);
            llScanPhone.setVisibility(View.VISIBLE);
            llUsername.setVisibility(View.VISIBLE);
            tvConfirm.setVisibility(View.VISIBLE);

            tvScanTitle.setText(TextUtil.isEmptyConvert(title));
            tvScanUsername.setText(TextUtil.isEmptyConvert(username));
            tvScanPhone.setText(TextUtil.isEmptyConvert(userPhone));
        } else {
            // This guard stops a second prompt from being built while one is still held, and both
            // buttons reset the field to null.
            if (normalMessageDialog == null) {
                NormalMessageDialog dialog = new NormalMessageDialog(mContext);
                dialog.setTitle(getString(R.string.prompt));
                dialog.setMessage("未获取到您的报名信息，是否线下报名？");
                dialog.setConfirmButton("确定", R.color.blue_1a8afa, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                        normalMessageDialog = null;
                        Map<String, Object> data = new HashMap<>();
                        data.put("activityId", activityId);
                        // Only the activity id is carried over, while the scanned param and other
                        // fields are not passed.
                        startAty(ScanResultUserInfoInputActivity.class, data);
                        finishAty();
                    }
                });
                dialog.setCancelButton(getString(R.string.cancel), R.color.blue_1a8afa, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        normalMessageDialog = null;
                        // Cancel also closes the screen, leaving nothing shown behind the prompt.
                        finishAty();
                    }
                });

                normalMessageDialog = dialog.create(R.style.dialog_message_normal_white);
                normalMessageDialog.show();
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_confirm:
                // Reset on every tap so that each new confirm gets its own single token retry.
                tokenRetried = false;
                confirmJoin();
                break;
        }
    }

    /**
     * Non-null while the offline-registration prompt exists.
     */
    private NormalMessageDialog normalMessageDialog;

    /**
     * Set by the first token error within one confirm tap and cleared by the next tap.
     */
    private boolean tokenRetried = false;

    /**
     * 确认
     */
    private void confirmJoin() {

        Map<String, Object> data = new HashMap<>();
        data.put("param", param);
        // The user code is read at call time, so a retry sends whatever is stored by then.
        data.put("userCode", TextUtil.isEmptyConvert(UserInfoManager.getUserCode(mContext)));
        OkGoUtils.getInstance().POST("https://api.example/api-gateway/labor-cp/api/app/cp/activity/join/appScan/confirm", null, data, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();

            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                ScanConfirmBean bean = GsonHelper.getInstance().convert(response, ScanConfirmBean.class);
                // Only code P00000 counts as success. Any other code toasts the server's msg and
                // leaves the screen open for another tap, and if the response does not convert to
                // a bean, nothing is shown.
                if (bean != null && "P00000".equals(bean.getCode())) {
                    ToastUtils.getInstance().toast("确认成功");
                    finishAty();
                } else if (bean != null) {
                    ToastUtils.getInstance().toast(bean.getMsg());
                }
            }

            @Override
            public void onError(String errMsg) {
                super.onError(errMsg);

            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();

            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // On a token error the request is sent again, at most once per confirm tap.
                if (!tokenRetried) {
                    tokenRetried = true;
                    // Calls confirmJoin again, which rebuilds the whole request rather than
                    // resending the old one.
                    confirmJoin();
                }
            }
        });
    }

}
