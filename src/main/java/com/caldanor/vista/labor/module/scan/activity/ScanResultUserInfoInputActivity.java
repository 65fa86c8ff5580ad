/*
 * Lets a user sign up for an activity offline. initView reads activityId from the intent and wires
 * the back and submit buttons. submit checks the name and phone, posts them with activityId, and
 * closes the screen only when the server answers with code P00000. Every other outcome leaves the
 * form open with a toast, so the user can edit and try again.
 */
package com.caldanor.vista.labor.module.scan.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.scan.bean.ScanConfirmBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 线下报名：未获取到报名信息时填写姓名、手机号报名活动
 * 参数：activityId 活动id
 */
public class ScanResultUserInfoInputActivity extends BaseActivity {
    private EditText etName;
    private EditText etPhone;
    private String activityId = "";

    @Override
    public int initLayout() {
        return R.layout.activity_scan_result_user_info_input;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("线下报名");
        findViewById(R.id.iv_back).setOnClickListener(v -> finishAty());
        // Read once here and reused by every submit, including retries.
        activityId = TextUtil.isEmptyConvert(getIntent().getStringExtra("activityId"));
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String name = etName.getText().toString().trim();
        // Both values are trimmed before the checks, so what gets posted is exactly what was
        // validated.
        String phone = etPhone.getText().toString().trim();
        // The name is checked before the phone, so a form missing both shows only the name
        // message.
        if (TextUtil.isEmpty(name)) {
            ToastUtils.getInstance().toast("请输入姓名");
            return;
        }
        if (!Utils.checkPhoneNum(phone)) {
            ToastUtils.getInstance().toast("请输入正确的手机号");
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("activityId", activityId);
        data.put("userName", name);
        data.put("userPhone", phone);
        OkGoUtils.getInstance().POST("https://app.union.example/api-gateway/labor-cp/api/app/cp/activity/join/offlineAdd", null, data, "v1", new OnResultListener() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                ScanConfirmBean bean = GsonHelper.getInstance().convert(response, ScanConfirmBean.class);
                // A null bean falls through to the generic failure toast; any other code shows the
                // server's msg.
                if (bean != null && "P00000".equals(bean.getCode())) {
                    ToastUtils.getInstance().toast("报名成功");
                    finishAty();
                } else {
                    ToastUtils.getInstance().toast(bean != null ? TextUtil.isEmptyConvert(bean.getMsg()) : "报名失败");
                }
            }

            @Override
            public void onError(String errMsg) {
                super.onError(errMsg);
                ToastUtils.getInstance().toast("报名失败");
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // After a token error the whole submit runs again, re-reading and re-checking the
                // fields before posting.
                submit();
            }
        });
    }
}
