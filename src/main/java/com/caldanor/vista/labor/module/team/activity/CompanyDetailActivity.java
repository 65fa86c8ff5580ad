/*
 * Shows one company's details, fetched by id, and lets the user set whether quality-efficiency
 * evaluation is on and, if so, pick a score from 1 to 100, then posts those choices back. initView
 * reads the companyId extra and calls initData, whose GET fills the text views and seeds the
 * shared fields qualityEval, score and phone. The two pickers then overwrite qualityEval and
 * score, and the Save button validates the shown texts and calls saveData, which sends those same
 * fields. Both requests send the user token, a JSON content type and a uuid header, and each
 * re-issues itself after a token error.
 */
package com.caldanor.vista.labor.module.team.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.http.StatusCodeUtils;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.FastUtils;
import com.caldanor.vista.labor.core.util.PickerViewUtils;
import com.caldanor.vista.labor.core.util.ScreenUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.common.bean.RespondBean;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.team.model.CompanyDetailBean;
import com.lzy.okgo.model.HttpHeaders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*企业详情
* */
public class CompanyDetailActivity extends BaseActivity {
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvCompanyId)
    TextView tvCompanyId;
    @BindView(R.id.tvCompanyGong)
    TextView tvCompanyGong;
    @BindView(R.id.tvCompanyPerson)
    TextView tvCompanyPerson;
    @BindView(R.id.tvCompanyPhone)
    TextView tvCompanyPhone;
    @BindView(R.id.tvCompanyGuoFlag)
    TextView tvCompanyGuoFlag;
    @BindView(R.id.tvCompanyZiFlag)
    TextView tvCompanyZiFlag;
    @BindView(R.id.tvCompanyArea)
    TextView tvCompanyArea;
    @BindView(R.id.tvCompanyAddress)
    TextView tvCompanyAddress;
    @BindView(R.id.tvGoPing)
    TextView tvGoPing;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.rlGoPingContainer)
    RelativeLayout rlGoPingContainer;
    @BindView(R.id.rlScoreContainer)
    RelativeLayout rlScoreContainer;
    /**
     * Read once from the launching intent and used both in the detail URL and as id on save; stays
     * null if the extra is absent.
     */
    private String companyId;//企业id
    /**
     * Shared by both requests: each onLoading creates a new ProgressDialog and stores it here, and
     * every callback dismisses whichever one this field points to at that moment.
     */
    private ProgressDialog dialog;
    /**
     * Set only by a successful detail load and dialled when the contact row is tapped; null before
     * that.
     */
    private String phone;
    /**
     * Only "1" and "0" have any effect: the load, the evaluation picker and save all branch on
     * these two values. Any other value, such as a null from the server, makes save do nothing.
     */
    private String qualityEval = "0";//是否开启质效评估 1是 0否
    /**
     * Holds the server score or the last picked value, and is sent on save whatever qualityEval
     * is.
     */
    private String score ;




    @Override
    public void initView() {
        ScreenUtils.setStatusBarFullTransparent(this);
        Intent intent = getIntent();
        // companyId must be set before initData, because the request URL ends with it.
        if (intent != null) {
            companyId = intent.getStringExtra("companyId");
        }
        initData();
    }

    private void initData() {
        HttpHeaders userHeader = new HttpHeaders();
        userHeader.put("Authorization", UserInfoManager.getUserToken(this));
        userHeader.put("Content-Type", "application/json");
        userHeader.put("uuid", Utils.getUUID());
        Map<String, Object> organizeParams = new HashMap<>();
        // GET on the company info path with companyId appended and an empty parameter map.
        OkGoUtils.getInstance().UserGet("https://labor-api.example/api-gateway/coll-api/app/ent/info/" + companyId, userHeader,
                organizeParams, "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                        // A fresh dialog is created for each request, replacing the previous
                        // reference rather than reusing it.
                        dialog = new ProgressDialog(mContext);
                        dialog.show(mContext, null, true, null);
                    }

                    @Override
                    public void onSuccess(String response) {
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        // A null parse result leaves the views as laid out with no message. A
                        // parsed bean with a failing code only shows its message.
                        CompanyDetailBean bean = GsonUtils.json2Bean(response, CompanyDetailBean.class);
                        if (null != bean && StatusCodeUtils.isSuccess(bean.getCode())) {
                            CompanyDetailBean.DataDTO data = bean.getData();
                            tvCompanyName.setText(TextUtil.isEmptyConvert(data.getName()));
                            tvCompanyId.setText(TextUtil.isEmptyConvert(data.getCode()));
                            tvCompanyGong.setText(TextUtil.isEmptyConvert(data.getOrgName()));
                            // Kept in a field for the contact row's call action, as well as being
                            // displayed.
                            phone = data.getPhone();
                            tvCompanyPerson.setText(TextUtil.isEmptyConvert(data.getConPerson()));
                            tvCompanyPhone.setText(TextUtil.isEmptyConvert(data.getPhone()));
                            tvCompanyGuoFlag.setText(TextUtil.isEmptyConvert(data.getNatIndustry()));
                            tvCompanyZiFlag.setText(TextUtil.isEmptyConvert(data.getIndustry()));
                            tvCompanyArea.setText(TextUtil.isEmptyConvert(data.getAddr()));
                            tvCompanyAddress.setText(TextUtil.isEmptyConvert(data.getAddress()));
                            // Seeds the evaluation state. "1" shows the score row with 是 and the
                            // server score, and "0" hides it with 否. Any other value leaves both
                            // rows as the layout set them.
                            qualityEval = data.getQualityEval();
                            score = data.getScore();
                            if ("1".equals(qualityEval)) {
                                rlScoreContainer.setVisibility(View.VISIBLE);
                                tvGoPing.setText("是");
                                tvScore.setText(score);
                            }else if ("0".equals(qualityEval)){
                                rlScoreContainer.setVisibility(View.GONE);
                                tvGoPing.setText("否");
                            }
                        } else if (bean != null) {
                            ToastUtils.getInstance().toast(bean.getMsg());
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
                        // Re-issues the same GET after the superclass has handled the token error
                        // and the dialog is dismissed.
                        initData();
                    }
                });

    }

    /**
     * Single handler for the five clickable views wired by the generated binding. Back, score and
     * evaluation taps are skipped when FastUtils.isFastClick returns true for that view id;
     * contact and save taps have no such check.
     */
    @OnClick({R.id.iv_back, R.id.rlGoPingContainer, R.id.rlScoreContainer, R.id.rlPhoneContainer, R.id.tvSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                if (FastUtils.isFastClick(view.getId())) {
                    return;
                }
                finishAty();
            case R.id.rlScoreContainer://评估得分
                if (FastUtils.isFastClick(view.getId())) {
                    return;
                }
                // Opens the 100-to-1 score picker, which writes both score and tvScore.
                scoreChoose();
                break;
            case R.id.rlGoPingContainer://是否开启质效评估
                if (FastUtils.isFastClick(view.getId())) {
                    return;
                }
                // Opens the yes/no picker, which keeps qualityEval, the label and the score row in
                // step.
                workChoose();
                break;
            case R.id.rlPhoneContainer://联系方式
                Log.e("admin","onViewClicked: ==="+phone);
                // Dials whatever phone the last successful load stored, which may be null if none
                // has succeeded.
                Utils.callPhone(this,phone);
                break;
            case R.id.tvSave://保存数据
                // Validation reads the displayed texts, not the fields. The placeholder 请选择 or an
                // empty text counts as no choice.
                String queryOpenPing = tvGoPing.getText().toString();
                String queryScore = tvScore.getText().toString();
                // With evaluation on, both the yes/no choice and a score are required; for
                // example, qualityEval "1" with tvScore still showing 请选择 stops at the score
                // toast. With evaluation off, only the yes/no choice is checked.
                if ("1".equals(qualityEval)) {
                    if ("请选择".equals(queryOpenPing) || TextUtils.isEmpty(queryOpenPing)) {
                        ToastUtils.getInstance().toast("请选择是否开启质效评估");
                    } else {
                        if ("请选择".equals(queryScore) || TextUtils.isEmpty(queryScore)) {
                            ToastUtils.getInstance().toast("请选择评估得分");
                        } else {
                            saveData();
                        }
                    }
                }else if ("0".equals(qualityEval)){
                    if ("请选择".equals(queryOpenPing) || TextUtils.isEmpty(queryOpenPing)) {
                        ToastUtils.getInstance().toast("请选择是否开启质效评估");
                    } else {
                        saveData();
                    }
                }
                break;
        }
    }

    /**
     * Posts id, qualityEval and score as a JSON body to the quality evaluation path; the same map
     * is also passed as params. On a success code it toasts and closes the screen; on a failing
     * code it shows the server message and stays open.
     */
    private void saveData() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(this));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        Map<String, Object> params = new HashMap<>();
        params.put("id",companyId);
        params.put("qualityEval",qualityEval);
        params.put("score",score);
        // The JSON body is built from the same three entries, so a null companyId or score goes
        // into the body as well.
        String json = Utils.mapToJson(params);
        OkGoUtils.getInstance().UserPostJson("https://labor-api.example/api-gateway/coll-api/app/ent/quality/eval", headers,
                params, "v1", json, new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                        dialog = new ProgressDialog(mContext);
                        // Same dialog handling as the detail request, so a save started while a
                        // load dialog is open replaces the field's reference.
                        dialog.show(mContext, null, true, null);
                    }

                    @Override
                    public void onSuccess(String response) {
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        RespondBean respondBean = GsonUtils.json2Bean(response, RespondBean.class);
                        if (StatusCodeUtils.isSuccess(respondBean.getCode())) {
                            ToastUtils.getInstance().toast("保存成功");
                            // Closes the screen only after the server confirms the save.
                            finish();
                        } else {
                            ToastUtils.getInstance().toast(respondBean.getMsg());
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
                        // Re-posts the same save after the superclass has handled the token error.
                        saveData();
                    }
                });
    }

    /**
     * Offers 是 and 否. 是 sets qualityEval to "1" and shows the score row; any other pick sets "0"
     * and hides it. Hiding the row does not clear score, so the earlier value is still sent on
     * save.
     */
    private void workChoose() {
        List<String> typeList = new ArrayList<>();
        typeList.add("是");
        typeList.add("否");
        PickerViewUtils.showPickerView(mContext, "是否开启质效评估", typeList, new PickerViewUtils.onPickListenerOnePick() {
            @Override
            public void onPick(String value) {
                if ("是".equals(value)) {
                    qualityEval = "1";
                    tvGoPing.setText("是");
                    rlScoreContainer.setVisibility(View.VISIBLE);
                } else {
                    qualityEval = "0";
                    tvGoPing.setText("否");
                    rlScoreContainer.setVisibility(View.GONE);
                }
            }
        }, 0);
    }

    /**
     * Builds the strings "100", "99" down to "1": 100 entries with the highest first, because i
     * counts down from 100 and stops before 0.
     */
    private void scoreChoose() {
        List<String> typeList = new ArrayList<>();
        for (int i = 100; i > 0; i--) {
            typeList.add(""+i);
        }
        PickerViewUtils.showPickerView(mContext, "评估得分", typeList, new PickerViewUtils.onPickListenerOnePick() {
            @Override
            public void onPick(String value) {
                // The picked string goes into both score (sent on save) and tvScore (checked by
                // save's validation), keeping the two in step.
                score = value;
                tvScore.setText(value);
            }
        }, 0);
    }



    @Override
    public int initLayout() {
        // Layout resource for this screen, whose ids must include every view bound in the
        // generated binding.
        return R.layout.activity_company_detail;
    }
}
