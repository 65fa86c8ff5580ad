/*
 * Shows the review status of a migrant-worker application (tag 0) or a new-employment application
 * (tag 1), and lets the user cancel or reapply. initView reads tag, employmentForm and failMag
 * from the intent and calls checkJoinState. For a P00000 reply, checkJoinState fills the step
 * views for the handling or fail state and sets type. type decides what tv_again does: 0 confirms
 * and then calls cancelApply on the matching cancel endpoint, and 1 closes this screen and opens
 * the matching application form. Both requests share the progress dialog field.
 */
package com.caldanor.vista.labor.module.menu.work.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.view.dialog.NormalDialog;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.NormalBean;
import com.caldanor.vista.labor.module.menu.join.bean.CheckUnionStateNewBean;

import java.util.HashMap;

/**
 * 外来务工 -> 申请和新业态申请不通过界面
 */
public class WorkAndNewStatusActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;


    @BindView(R.id.tv_again)
    TextView tv_again;
    @BindView(R.id.tv_examine_1)
    TextView tvExamine1;
    @BindView(R.id.view_line_1)
    View viewLine1;
    @BindView(R.id.view_line_2)
    View viewLine2;
    @BindView(R.id.iv_examine_2)
    ImageView ivExamine2;
    @BindView(R.id.tv_examine_2)
    TextView tvExamine2;
    @BindView(R.id.view_line_4)
    View viewLine4;
    @BindView(R.id.iv_examine_3)
    ImageView ivExamine3;
    @BindView(R.id.tv_examine_3)
    TextView tvExamine3;
    @BindView(R.id.tv_examine_4)
    TextView tvExamine4;
    @BindView(R.id.tv_examine_5)
    TextView tvExamine5;

    private ProgressDialog dialog;

    /**
     * Selects the endpoints in both requests and the form reopened on reapply. Any value other
     * than 0 takes the new-employment URLs, but reapply acts only on 0 or 1.
     */
    private int tag = 0;   //0-外来务工  1-新业态
    /**
     * Holds the last parsed status reply; it is read only inside onSuccess.
     */
    private CheckUnionStateNewBean checkUnionStateBean;
    /**
     * Passed unchanged to ApplyNewStatusActivity on reapply; it is null if the intent lacked it.
     */
    private String employmentForm;
    /**
     * Text shown for the fail state. It comes from the intent, not from the status reply.
     */
    private String failMag;
    /**
     * Because the default is 1, a tap on tv_again before any status arrives, or after a reply that
     * is neither handling nor fail, reopens the form.
     */
    private int type = 1;    // 1-重新申请  0-取消申请


    @Override
    public int initLayout() {
        return R.layout.activity_work_and_new_status;
    }

    @Override
    public void initView() {
        // A missing extra defaults to 0, the migrant-worker flow.
        tag = getIntent().getIntExtra("tag",0);
        employmentForm = getIntent().getStringExtra("employmentForm");
        failMag = getIntent().getStringExtra("failMag");
        checkJoinState();
    }

    /**
     * 申请状态查询接口
     */
    private void checkJoinState() {
        String url;
        if(tag == 0){
            url = "https://labor-gateway.example/api-gateway/labor-establish/api/user/migrantworker/status";
        }else {
            url = "https://labor-gateway.example/api-gateway/labor-establish/api/user/employment/status";
        }
        OkGoUtils.getInstance().Get(url, null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                dialog = new ProgressDialog(mContext);
                dialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                checkUnionStateBean = GsonHelper.getInstance().convert(result, CheckUnionStateNewBean.class);
                // A null parse or an outer code other than P00000 changes no views; the dialog is
                // already dismissed by then.
                if (checkUnionStateBean != null) {
                    if ("P00000".equals( checkUnionStateBean.getCode())) {
                        String code = checkUnionStateBean.getData().getCode();
                        // The nested data code picks the state: handling, fail, or anything else,
                        // which only toasts the outer message.
                        if ("handling".equals(code)) {
                            // Handling state: wait icon, gray line, the server message under the
                            // step, and tv_again offered as a cancel action.
                            ivExamine3.setImageResource(R.drawable.icon_union_examine_wait);
                            viewLine4.setBackgroundColor(getResources().getColor(R.color.gray_e5e5e5));
                            tvExamine3.setText(getString(R.string.is_in_audit));
                            tvExamine4.setVisibility(View.VISIBLE);
                            tvExamine5.setText(TextUtil.isEmptyConvert(checkUnionStateBean.getData().getMessage()));
                            tvExamine2.setText(TextUtil.isEmptyConvert(checkUnionStateBean.getData().getLaborName()) + "正在审核中");
                            tv_again.setVisibility(View.VISIBLE);
                            tv_again.setText("取消申请");
                            // type 0 makes the next tap on tv_again open the cancel confirmation.
                            type = 0;
                        } else if ("fail".equals(code)) {
                            // Fail state: rejection icon, red line, failMag under the step, and
                            // tv_again offered as a reapply action.
                            ivExamine3.setImageResource(R.drawable.icon_union_examine_no);
                            viewLine4.setBackgroundColor(getResources().getColor(R.color.red_f13232));
                            tvExamine3.setText(getString(R.string.union_examine_fail));
                            tvExamine4.setVisibility(View.VISIBLE);
                            tvExamine4.setText(TextUtil.isEmptyConvert(failMag));
                            // The labor name is read from requestMessage only when it is non-null;
                            // otherwise isEmptyConvert receives null.
                            tvExamine2.setText(TextUtil.isEmptyConvert(checkUnionStateBean.getData().getRequestMessage() != null ? checkUnionStateBean.getData().getRequestMessage().getLaborName() : null) + "正在审核中");
                            tv_again.setVisibility(View.VISIBLE);
                            tv_again.setText("重新申请");
                            type = 1;
                        } else {
                            ToastUtils.getInstance().toast(checkUnionStateBean.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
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
                // Reissues the same status query, picking the URL by tag again.
                checkJoinState();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_again:
                // Reapply finishes this screen before starting the form that matches tag, so Back
                // from the form does not return here.
                if(type == 1){
                    if(tag == 0){
                        finishAty();
                        startAty(ApplyWorkActivity.class);
                    }else if(tag == 1){
                        finishAty();
                        HashMap<String,Object> params = new HashMap<>();
                        params.put("employmentForm",employmentForm);
                        startAty(ApplyNewStatusActivity.class,params);
                    }
                }else {
                    // Cancel path: only the confirm button calls cancelApply; the cancel button
                    // just dismisses the dialog.
                    NormalDialog.Builder builder = new NormalDialog.Builder(mContext);
                    builder.setTitle("是否确认取消申请", true);
                    builder.setConfirmButton("确定", R.color.red_f13232, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface p0, int p1) {
                            // The dialog is dismissed before the request starts, so only the
                            // progress dialog is on screen while it runs.
                            p0.dismiss();
                            cancelApply();
                        }
                    });
                    builder.setCancelButton("取消",  R.color.black_141414,new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface p0, int p1) {
                            p0.dismiss();
                        }
                    });
                    builder.setCancle(true);
                    builder.create().show();
                }

                break;
        }
    }

    /**
     * 取消申请
     */
    private void cancelApply() {
        String url;
        // Same tag rule as checkJoinState, so the cancel targets the flow whose status was shown.
        if(tag == 0){
            url = "https://labor-gateway.example/api-gateway/labor-establish/api/user/migrantworker/back";
        }else {
            url = "https://labor-gateway.example/api-gateway/labor-establish/api/user/employment/back";
        }
        OkGoUtils.getInstance().POST(url, null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                dialog = new ProgressDialog(mContext);
                dialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                NormalBean normalBean = GsonHelper.getInstance().convert(result, NormalBean.class);
                // A P00000 reply closes the screen and any other parsed reply toasts its message.
                // A null parse only dismisses the dialog.
                if (normalBean != null && "P00000".equals(normalBean.getCode())) {
                    finishAty();
                } else if (normalBean != null) {
                    ToastUtils.getInstance().toast(normalBean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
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
                // Token failure dismisses the dialog and resends the cancel request.
                cancelApply();
            }
        });

    }


}
