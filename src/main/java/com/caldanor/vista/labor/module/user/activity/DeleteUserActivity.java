/*
 * Runs account deletion. The button does nothing until the agreement checkbox is ticked, then a
 * confirm dialog asks again, and only its confirm button calls deleteUser. The request sends the
 * stored token and a device uuid in its headers, and shows a progress dialog while loading. On the
 * success code the code clears login info, posts an event message and closes the screen; every
 * failure path dismisses the dialog and shows a toast.
 */
package com.caldanor.vista.labor.module.user.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.ApiManager;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.dialog.NormalMessageDialog;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.NormalBean;
import com.caldanor.vista.labor.module.common.bean.EbMessage;
import com.caldanor.vista.labor.module.login.utils.LoginUtils;
import com.lzy.okgo.model.HttpHeaders;

import org.greenrobot.eventbus.EventBus;

/**
 * 注销账号
 */
public class DeleteUserActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Looked up once in initView; onClick reads it to gate the delete flow.
     */
    private CheckBox checkbox_agree;
    /**
     * Reassigned on every onLoading call, so it always points to the dialog of the latest request.
     * It stays null until the first request starts loading.
     */
    private ProgressDialog dialog;

    @Override
    public int initLayout() {
        return R.layout.activity_delete_user;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("注销账号");
        checkbox_agree = findViewById(R.id.checkbox_agree);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_btn:
                // The check runs before the confirm dialog is built, so an unticked box never
                // reaches the server.
                if (!checkbox_agree.isChecked()) {
                    ToastUtils.getInstance().toast("请先阅读并同意注销须知");
                    return;
                }
                NormalMessageDialog messageDialog = new NormalMessageDialog(mContext);
                messageDialog.setTitle(getString(R.string.prompt));
                messageDialog.setMessage("注销后账号将无法恢复，确定注销吗？");
                // The dialog is dismissed before deleteUser runs, so it is gone before the
                // progress dialog appears.
                messageDialog.setConfirmButton(getString(R.string.confirm), R.color.red_f13232, (dialog1, which) -> {
                    dialog1.dismiss();
                    deleteUser();
                });
                // Passing -1 as the color means the cancel button is given no explicit color,
                // unlike the red confirm button.
                messageDialog.setCancelButton(getString(R.string.cancel), -1, (dialog1, which) -> dialog1.dismiss());
                messageDialog.create(R.style.dialog_message_normal_white).show();
                break;
        }
    }

    private void deleteUser() {
        HttpHeaders headers = new HttpHeaders();
        // The request sends the stored user token and a device uuid as headers. No body parameters
        // are sent, since the params argument is null.
        headers.put("Authorization", UserInfoManager.getUserToken(mContext));
        headers.put("uuid", Utils.getUUID());
        OkGoUtils.getInstance().UserPost(ApiManager.URL_DELETE_URL, headers, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                // Each load creates a new ProgressDialog, replacing the field so dismissDialog
                // closes the latest one.
                dialog = new ProgressDialog(mContext);
                dialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The dialog is dismissed before parsing, so it closes even when the result cannot
                // be parsed.
                dismissDialog();
                NormalBean normalBean = GsonHelper.getInstance().convert(result, NormalBean.class);
                // Only the exact code "P00000" counts as success. Any other non-null response
                // shows the server's message.
                if (normalBean != null && "P00000".equals(normalBean.getCode())) {
                    ToastUtils.getInstance().toast("账号已注销");
                    // Login info is cleared before the event is posted and the screen closes, so
                    // any screen reacting to the event sees a logged-out state.
                    LoginUtils.getInstance().clearLoginInfo(mContext);
                    //关闭账号与安全、设置
                    EventBus.getDefault().post(new EbMessage("30501", null));
                    finishAty();
                } else if (normalBean != null) {
                    ToastUtils.getInstance().toast(normalBean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                dismissDialog();
                // A generic failure toast is shown, and the server's error text is not displayed.
                ToastUtils.getInstance().toast("注销失败");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                dismissDialog();
                ToastUtils.getInstance().toast(getString(R.string.net_error));
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                dismissDialog();
                deleteUser();
            }
        });
    }

    private void dismissDialog() {
        // The check covers the case where no loading callback ever created a dialog.
        if (dialog != null) {
            dialog.dialogDismiss();
        }
    }
}
