/*
 * Shows the form for one delivery address. An intent extra "id" selects editing, which first loads
 * the saved name, phone, address and default flag from the server into the form; without it the
 * form starts empty. Saving checks the three fields in order, stops at the first problem with a
 * toast, then posts them as JSON; on success it sets RESULT_OK and closes. Both requests answer
 * through OnResultListener callbacks and send themselves again when onErrorToken fires.
 */
package com.caldanor.vista.labor.module.address.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.KeyBoardUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.address.bean.ReceivingAddressDetailsBean;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.NormalBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 新增/编辑收货地址：传入id为编辑，不传为新增
 */
public class ReceivingAddressAddActivity extends BaseActivity {
    /**
     * Assigned by ButterKnife.bind in BaseActivity.onCreate before initView runs, so all of these
     * fields can be used there.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.cb_default)
    CheckBox cbDefault;

    /**
     * 0表示新增
     */
    private long id;

    @Override
    public int initLayout() {
        return R.layout.activity_receiving_address_add;
    }

    @Override
    public void initView() {
        // A missing extra also yields 0, which is the new-address case.
        id = getIntent().getLongExtra("id", 0L);
        if (id == 0) {
            tvTitle.setText("新增地址");
        } else {
            tvTitle.setText("编辑地址");
            // In edit mode the form is filled only when a later server reply arrives; until then
            // the fields stay empty.
            initData();
        }
    }

    //地址详情
    private void initData() {
        OkGoUtils.getInstance().Get("https://labor-api.example/api-gateway/ticket-service/api/app/address/info/" + id, null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                ReceivingAddressDetailsBean bean = GsonHelper.getInstance().convert(result, ReceivingAddressDetailsBean.class);
                // The form is filled only when the reply parses, its code equals "P00000" and data
                // is present; any other reply leaves the form unchanged and shows no message.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) {
                    etName.setText(TextUtil.isEmptyConvert(bean.getData().getUserName()));
                    etPhone.setText(TextUtil.isEmptyConvert(bean.getData().getUserPhone()));
                    etAddress.setText(TextUtil.isEmptyConvert(bean.getData().getAddress()));
                    // Only the value 1 checks the box; any other number leaves it unchecked.
                    cbDefault.setChecked(bean.getData().getIsDefault() == 1);
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                ToastUtils.getInstance().toast(getString(R.string.net_error));
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // The same detail request is sent again once the base handler has run.
                initData();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_save:
                // Trimmed, so input made only of spaces counts as empty.
                String userName = etName.getText().toString().trim();
                String userPhone = etPhone.getText().toString().trim();
                String address = etAddress.getText().toString().trim();
                if (TextUtil.isEmpty(userName)) {
                    ToastUtils.getInstance().toast("请输入收货人姓名");
                    return;
                }
                if (TextUtil.isEmpty(userPhone)) {
                    ToastUtils.getInstance().toast("请输入手机号码");
                    return;
                }
                // The format check runs only after the empty check, so each problem gets its own
                // message.
                if (!Utils.checkPhoneNum(userPhone)) {
                    ToastUtils.getInstance().toast("请输入正确的手机号码");
                    return;
                }
                if (TextUtil.isEmpty(address)) {
                    ToastUtils.getInstance().toast("请输入详细地址");
                    return;
                }
                // The keyboard is hidden only after all checks pass.
                KeyBoardUtils.hideSoftKeyBoard(this);
                saveAddress(userName, userPhone, address);
                break;
        }
    }

    //保存地址
    private void saveAddress(String userName, String userPhone, String address) {
        Map<String, Object> map = new HashMap<>();
        // The id is sent only when editing; a new address has no id key at all.
        if (id != 0) {
            map.put("id", id);
        }
        map.put("userName", userName);
        map.put("userPhone", userPhone);
        map.put("address", address);
        // The checkbox is read at send time, and read again if a token retry calls this method
        // again.
        map.put("isDefault", cbDefault.isChecked() ? 1 : 0);
        OkGoUtils.getInstance().UpJson("https://labor-api.example/api-gateway/ticket-service/api/app/address/save", map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBean bean = GsonHelper.getInstance().convert(result, NormalBean.class);
                // Uses the same success code as the detail request; on success the caller receives
                // RESULT_OK.
                if (bean != null && "P00000".equals(bean.getCode())) {
                    ToastUtils.getInstance().toast("保存成功");
                    setResult(RESULT_OK);
                    finishAty();
                } else {
                    // Shows the server's message if there is one, and a fixed failure text when
                    // the reply can't be parsed or has no message.
                    ToastUtils.getInstance().toast(bean != null && !TextUtil.isEmpty(bean.getMsg()) ? bean.getMsg() : "保存失败");
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                ToastUtils.getInstance().toast("保存失败");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                ToastUtils.getInstance().toast(getString(R.string.net_error));
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Sends again with the same trimmed values once the base handler has run.
                saveAddress(userName, userPhone, address);
            }
        });
    }
}
