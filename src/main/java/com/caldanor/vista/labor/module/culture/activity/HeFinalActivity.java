/*
 * Shows a scanned verification record and lets the user confirm it. initView reads the record's
 * code, type and display strings from the launching intent and relabels the shared rows for the
 * type; the confirm button posts the code and type as JSON, and a success response closes the
 * screen. qrType and qrCode are set in initView and read by confirm, and the progress dialog field
 * links the loading callback to every outcome callback.
 */
package com.caldanor.vista.labor.module.culture.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.http.StatusCodeUtils;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.FastUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.common.bean.RespondBean;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.lzy.okgo.model.HttpHeaders;

import java.util.HashMap;
import java.util.Map;

/**
 * 核销详情：扫码查到的场馆预约（qrType 1）、领券（2）或活动报名（3），param1到param6按类型对应不同内容，确认后核销
 */
public class HeFinalActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tvCpName)
    TextView tvCpName;
    @BindView(R.id.tvHeType)
    TextView tvHeType;
    @BindView(R.id.tvNameLabel)
    TextView tvNameLabel;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvParam1Label)
    TextView tvParam1Label;
    @BindView(R.id.tvParam1)
    TextView tvParam1;
    @BindView(R.id.tvParam2Label)
    TextView tvParam2Label;
    @BindView(R.id.tvParam2)
    TextView tvParam2;
    @BindView(R.id.tvParam3)
    TextView tvParam3;
    @BindView(R.id.tvParam4)
    TextView tvParam4;
    @BindView(R.id.tvParam5Label)
    TextView tvParam5Label;
    @BindView(R.id.tvParam5)
    TextView tvParam5;
    @BindView(R.id.tvParam6Label)
    TextView tvParam6Label;
    @BindView(R.id.tvParam6)
    TextView tvParam6;
    @BindView(R.id.llChang)
    View llChang;
    @BindView(R.id.tvChang)
    TextView tvChang;

    /**
     * Both are read once from the intent and sent back unchanged in the confirm request body.
     */
    private String qrType;
    private String qrCode;
    /**
     * Created in onLoading and dismissed in each outcome callback; a later request replaces it.
     */
    private ProgressDialog dialog;

    @Override
    public int initLayout() {
        return R.layout.activity_he_final;
    }

    @Override
    public void initView() {
        tv_title.setText("核销详情");
        qrType = getIntent().getStringExtra("qrType");
        qrCode = getIntent().getStringExtra("qrCode");
        // Every extra passes through TextUtil.isEmptyConvert before display; param3 and param4 get
        // no label here, so their labels come from the layout whatever the type.
        tvCpName.setText(TextUtil.isEmptyConvert(getIntent().getStringExtra("cpName")));
        tvName.setText(TextUtil.isEmptyConvert(getIntent().getStringExtra("name")));
        tvParam1.setText(TextUtil.isEmptyConvert(getIntent().getStringExtra("param1")));
        tvParam2.setText(TextUtil.isEmptyConvert(getIntent().getStringExtra("param2")));
        tvParam3.setText(TextUtil.isEmptyConvert(getIntent().getStringExtra("param3")));
        tvParam4.setText(TextUtil.isEmptyConvert(getIntent().getStringExtra("param4")));
        tvParam5.setText(TextUtil.isEmptyConvert(getIntent().getStringExtra("param5")));
        tvParam6.setText(TextUtil.isEmptyConvert(getIntent().getStringExtra("param6")));
        // Comparing through the literal means a null or unknown qrType takes the else branch, so
        // anything other than "1" or "2" is shown as an activity signup.
        if ("1".equals(qrType)) {
            //场馆预约
            tvHeType.setText("场馆预约");
            tvNameLabel.setText("预约人");
            tvParam1Label.setText("场馆名称");
            tvParam2Label.setText("场地名称");
            tvParam5Label.setText("预约人数");
            tvParam6Label.setText("预约日期");
            // Only venue bookings show the session row; the other branches hide it explicitly.
            llChang.setVisibility(View.VISIBLE);
            // 场次以";"分隔，每个场次一行
            tvChang.setText(TextUtil.isEmptyConvert(getIntent().getStringExtra("chang")).replace(";", "\n"));
        } else if ("2".equals(qrType)) {
            //领券
            tvHeType.setText("领券");
            tvNameLabel.setText("领券人");
            tvParam1Label.setText("活动名称");
            tvParam2Label.setText("券名称");
            tvParam5Label.setText("开始时间");
            tvParam6Label.setText("结束时间");
            llChang.setVisibility(View.GONE);
        } else {
            //活动报名
            tvHeType.setText("活动报名");
            tvNameLabel.setText("报名人");
            tvParam1Label.setText("活动名称");
            tvParam2Label.setText("活动地点");
            tvParam5Label.setText("开始时间");
            tvParam6Label.setText("结束时间");
            llChang.setVisibility(View.GONE);
        }
    }

    /**
     * 确认核销
     */
    private void confirm() {
        HttpHeaders headers = new HttpHeaders();
        // The token is read from UserInfoManager on every call, so a retry after a token error
        // sends whatever token is stored then.
        headers.put("Authorization", UserInfoManager.getUserToken(mContext));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        // The body holds only the scanned code and its type; the same map is passed both as a map
        // and as JSON from Utils.mapToJson.
        Map<String, Object> map = new HashMap<>();
        map.put("code", qrCode);
        map.put("qrType", qrType);
        OkGoUtils.getInstance().UserPostJson("https://labor.example/api-gateway/labor-cp/api/app/verification/confirm", headers, map, "v1", Utils.mapToJson(map), new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                dialog = new ProgressDialog(mContext);
                dialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess(String result) {
                // The null check covers a result delivered without onLoading having created a
                // dialog.
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                RespondBean bean = GsonUtils.json2Bean(result, RespondBean.class);
                // An unparseable result returns silently: the dialog is already gone and no toast
                // is shown.
                if (bean == null) {
                    return;
                }
                // On success a toast is shown and the screen closes; otherwise the server's msg is
                // toasted and the screen stays open for another try.
                if (StatusCodeUtils.isSuccess(bean.getCode())) {
                    ToastUtils.getInstance().toast("核销成功");
                    finish();
                } else {
                    ToastUtils.getInstance().toast(bean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                // Error and network failures only dismiss the dialog, beyond what the base
                // listener does.
                super.onError(msg);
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
                // After dismissing, the whole request is sent again; confirm rebuilds the headers,
                // so the token is read afresh.
                confirm();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tvConfirm})
    public void onViewClicked(View view) {
        // Rapid repeat taps, as judged by FastUtils per view id, are ignored, so confirm is not
        // posted twice from a double tap.
        if (FastUtils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tvConfirm:
                confirm();
                break;
        }
    }
}
