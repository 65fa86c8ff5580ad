/*
 * Shows one job posting and lets the user send a resume to it. initView reads the posting id from
 * the launching Intent and calls initData, which fetches the posting and fills the text views.
 * Tapping tvSendResume runs checkResume, whose reply opens an IsHeDialog built with the same id.
 * The dialog reports back either goFinish, which opens the resume page in WebLinkActivity, or
 * applyFinish, which marks the button as sent and disables it. Both requests share getHeaders, and
 * each one reissues itself when its token error callback fires.
 */
package com.caldanor.vista.labor.module.menu.recruit.activity;

import android.text.TextUtils;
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
import com.caldanor.vista.labor.core.view.dialog.IsHeDialog;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.menu.recruit.bean.RecruitJobDetailsBean;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.newjob.model.CheckDataBean;
import com.lzy.okgo.model.HttpHeaders;

import java.util.HashMap;
import java.util.Map;

/**
 * 岗位详情：岗位信息；投递简历前检查简历是否完善（IsHeDialog），完善后投递
 */
public class RecruitJobDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tvJobTitle)
    TextView tvJobTitle;
    @BindView(R.id.tvJobMoney)
    TextView tvJobMoney;
    @BindView(R.id.tvJobDes)
    TextView tvJobDes;
    @BindView(R.id.tvJobCompany)
    TextView tvJobCompany;
    @BindView(R.id.tvJobContent)
    TextView tvJobContent;
    @BindView(R.id.tvSendResume)
    TextView tvSendResume;

    /**
     * Posting id from the Intent extra "id". It is appended to the detail request path and handed
     * to IsHeDialog, and it stays null if the extra is missing.
     */
    private String id;
    /**
     * Replaced with a new ProgressDialog on every onLoading, so the result callbacks dismiss only
     * the most recent one.
     */
    private ProgressDialog dialog;

    @Override
    public int initLayout() {
        return R.layout.activity_recruit_job_details;
    }

    @Override
    public void initView() {
        tv_title.setText("岗位详情");
        id = getIntent().getStringExtra("id");
        initData();
    }

    /**
     * Builds a fresh header set for each request, so the token is read from UserInfoManager at
     * call time rather than cached here.
     */
    private HttpHeaders getHeaders() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(this));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        return headers;
    }

    /**
     * 岗位详情
     */
    private void initData() {
        // GET request for the posting, with its id appended to the path, empty query parameters
        // and "v1" passed through to OkGoUtils.
        OkGoUtils.getInstance().UserGet("https://labor.example/api-gateway/employ-api/app/emp/position/info/" + id, getHeaders(), new HashMap<>(), "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                dialog = new ProgressDialog(mContext);
                dialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess(String result) {
                // Dismissed before parsing, so the spinner closes even when the body cannot be
                // parsed and the method returns early.
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                RecruitJobDetailsBean bean = GsonUtils.json2Bean(result, RecruitJobDetailsBean.class);
                if (bean == null) {
                    return;
                }
                // The views are filled only when the code counts as success and data is present;
                // otherwise the server msg is toasted instead.
                if (StatusCodeUtils.isSuccess(bean.getCode()) && bean.getData() != null) {
                    RecruitJobDetailsBean.DataBean data = bean.getData();
                    tvJobTitle.setText(TextUtil.isEmptyConvert(data.getTitle()));
                    tvJobMoney.setText(TextUtil.isEmptyConvert(data.getSalary()));
                    // Joins city, workYear and edu and skips empty parts. For example, city "A",
                    // workYear "3" and edu "B" give "A  |  3  |  B", while an empty edu leaves the
                    // text ending in the separator.
                    String info = "";
                    if (!TextUtils.isEmpty(data.getCity())) {
                        info = data.getCity() + "  |  ";
                    }
                    if (!TextUtils.isEmpty(data.getWorkYear())) {
                        info = info + data.getWorkYear() + "  |  ";
                    }
                    if (!TextUtils.isEmpty(data.getEdu())) {
                        info = info + data.getEdu();
                    }
                    tvJobDes.setText(info);
                    tvJobCompany.setText(TextUtil.isEmptyConvert(data.getCompany()));
                    tvJobContent.setText(TextUtil.isEmptyConvert(data.getContent()));
                } else {
                    ToastUtils.getInstance().toast(bean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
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
                // After the base token handling, the whole request is issued again; each retry
                // shows a new ProgressDialog through onLoading.
                initData();
            }
        });
    }

    /**
     * 检查简历是否完善，结果在IsHeDialog中展示，由它投递简历
     */
    private void checkResume() {
        // Unlike initData, this request shows no progress dialog; the reply alone decides whether
        // IsHeDialog or a toast appears.
        OkGoUtils.getInstance().UserGet("https://labor.example/api-gateway/employ-api/app/emp/resume/check", getHeaders(), new HashMap<>(), "v1", new OnResultListener() {
            @Override
            public void onSuccess(String result) {
                CheckDataBean checkDataBean = GsonUtils.json2Bean(result, CheckDataBean.class);
                if (checkDataBean == null) {
                    return;
                }
                if (StatusCodeUtils.isSuccess(checkDataBean.getCode()) && checkDataBean.getData() != null) {
                    // The dialog receives the posting id and the parsed check result; the 0
                    // argument is passed as it stands.
                    new IsHeDialog(mContext, R.style.dialog_message_normal_white, id, checkDataBean, 0, new IsHeDialog.OnGoListener() {
                        @Override
                        public void goFinish() {
                            //完善简历
                            Map<String, Object> map = new HashMap<>();
                            // Opens the resume link in WebLinkActivity with the share, collect and
                            // title bar options all turned off.
                            map.put("link", TextUtil.isEmptyConvert(checkDataBean.getData().getResumeUrl()));
                            map.put("titleName", "我的简历");
                            map.put("hasShare", false);
                            map.put("hasCollect", false);
                            map.put("hasTitle", false);
                            startAty(WebLinkActivity.class, map);
                        }

                        @Override
                        public void applyFinish() {
                            // Disabling the view stops further taps from starting another check
                            // for this posting while the activity lives.
                            tvSendResume.setText("已投递");
                            tvSendResume.setEnabled(false);
                        }
                    }).show();
                } else {
                    ToastUtils.getInstance().toast(checkDataBean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Issues the same check again after the base token handling.
                checkResume();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tvSendResume})
    public void onViewClicked(View view) {
        // Drops a tap that FastUtils judges too fast for the same view id, so a double tap does
        // not start two resume checks.
        if (FastUtils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tvSendResume://投递简历
                checkResume();
                break;
        }
    }
}
