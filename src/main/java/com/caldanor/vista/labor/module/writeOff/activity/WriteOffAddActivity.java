/*
 * Collects a name and phone number for a new shop assistant, checks them on the device, then posts
 * them as JSON together with the merchantId and cantCode received from the launching screen. The
 * network callbacks manage the progress dialog: onLoading creates and shows it, and every other
 * callback dismisses it. A success reply sets result code 10001 and closes the screen, so the
 * caller can tell that an assistant was added. A token error runs the whole submit again.
 */
package com.caldanor.vista.labor.module.writeOff.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.NormalBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加店员
 * 参数：merchantId 商户id，cantCode 区县编码；添加成功返回结果码10001
 */
public class WriteOffAddActivity extends BaseActivity {
    private EditText etName;
    private EditText etPhone;
    private ProgressDialog dialog;

    private Long merchantId;
    private String cantCode = "";

    @Override
    public int initLayout() {
        return R.layout.activity_write_off_add;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("添加店员");
        findViewById(R.id.iv_back).setOnClickListener(v -> finishAty());
        // A missing merchantId extra yields 0, and a missing cantCode extra yields null, which
        // replaces the field's empty default.
        merchantId = getIntent().getLongExtra("merchantId", 0L);
        cantCode = getIntent().getStringExtra("cantCode");
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    /**
     * The name must be non-empty after trimming and the phone must pass Utils.checkPhoneNum. The
     * first check that fails shows a toast and nothing is sent.
     */
    private void submit() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtils.getInstance().toast("请输入店员姓名");
            return;
        }
        if (!Utils.checkPhoneNum(phone)) {
            ToastUtils.getInstance().toast("请输入正确的手机号");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("merchantId", merchantId);
        map.put("cantCode", cantCode);
        map.put("userName", name);
        map.put("phone", phone);
        OkGoUtils.getInstance().UpJson("https://app.union.example/api-gateway/store-api/api/ticket/use/user/add", map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                // A new dialog is built for each request, so the field always refers to the latest
                // one, and the other callbacks dismiss it through this field.
                dialog = new ProgressDialog(mContext);
                dialog.show(mContext, null, false, null);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                dialog.dialogDismiss();
                NormalBean bean = GsonHelper.getInstance().convert(result, NormalBean.class);
                // A reply that fails to parse (null bean) and a reply without the success code
                // both keep the screen open. The server's msg is shown when there is a bean;
                // otherwise a generic failure toast is shown.
                if (bean != null && "P00000".equals(bean.getCode())) {
                    ToastUtils.getInstance().toast("添加成功");
                    setResult(10001);
                    finishAty();
                } else {
                    ToastUtils.getInstance().toast(bean != null ? bean.getMsg() : "添加失败");
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                dialog.dialogDismiss();
                ToastUtils.getInstance().toast("添加失败");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                dialog.dialogDismiss();
                ToastUtils.getInstance().toast("网络异常，请稍后重试");
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                dialog.dialogDismiss();
                // After a token error, submit runs again with the current field contents, which
                // checks them again and sends a new request.
                submit();
            }
        });
    }
}
