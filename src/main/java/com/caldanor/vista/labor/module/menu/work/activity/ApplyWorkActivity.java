/*
 * Shows the migrant-worker application screen and submits the application. initView hides the
 * title and sizes the picture to a fixed aspect ratio of the screen width. A tap on the commit
 * button calls applyWork, which posts the user's stored profile fields as JSON with a token
 * header. On a success status it opens WorkAndNewStatusActivity with tag 0 and closes itself;
 * otherwise it toasts the server message. The dialog field is shared by the request callbacks:
 * onLoading creates it and each outcome callback dismisses it.
 */
package com.caldanor.vista.labor.module.menu.work.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.http.StatusCodeUtils;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.MathExtendUtils;
import com.caldanor.vista.labor.core.util.ScreenUtils;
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
 * 外来务工 -> 申请界面
 */
public class ApplyWorkActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.ivShowPic)
    ImageView ivShowPic;

    /**
     * Set only once a request's onLoading has run, which is why every callback null-checks it
     * before dismissing.
     */
    private ProgressDialog dialog;

    @Override
    public int initLayout() {
        return R.layout.activity_apply_work;
    }

    @Override
    public void initView() {
        tv_title.setVisibility(View.INVISIBLE);

        // Width-to-height ratio of the picture, 900 over 995, so the image comes out taller than
        // it is wide.
        double rate = MathExtendUtils.divide(Double.valueOf("900"),Double.valueOf("995"));

        int w = ScreenUtils.getScreenWidth(this);
        // Height is the width divided by the ratio, about w × 995 / 900. For example, a 1080 px
        // wide screen gives about 1194 px, and the int cast drops any fraction.
        int h = (int) (w / rate);

        // RelativeLayout.LayoutParams assumes ivShowPic sits in a RelativeLayout. The new params
        // replace those from the layout XML, so only this 20 dp top margin applies.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
        layoutParams.topMargin = ScreenUtils.dip2px(this, 20);
        ivShowPic.setLayoutParams(layoutParams);
    }

    @OnClick({R.id.iv_back, R.id.tvCommit})
    public void onViewClicked(View view) {
        // Only the back arrow and the commit button route here; any other id falls through with no
        // action.
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tvCommit:
                applyWork();
                break;
        }
    }

    /**
     * 外来务工申请
     */
    private void applyWork() {

        // Headers are rebuilt on every call, so the token is read fresh from UserInfoManager each
        // time, next to a JSON content type and a uuid from Utils.getUUID.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", UserInfoManager.getUserToken(mContext));
        httpHeaders.put("Content-Type", "application/json");
        httpHeaders.put("uuid", Utils.getUUID());

        Map<String,Object> params = new HashMap<>();
        String fullName = UserInfoManager.getFullName(mContext);
        String laborName = UserInfoManager.getLaborName(mContext);
        String laborId = UserInfoManager.getLaborId(mContext);
        String laborCode = UserInfoManager.getLaborCode(mContext);

        params.put("userName",fullName);
        // Always the string "1" for this screen; the other values come from what UserInfoManager
        // has stored for the current user.
        params.put("migrantWorker","1");
        params.put("laborName",laborName);
        params.put("laborId",laborId);
        params.put("laborCode",laborCode);
        params.put("userCard",UserInfoManager.getMaskingIdNo(this));


        // The map is serialized once and passed as the raw JSON body, with "v1" as the version
        // argument.
        String jsonParams = Utils.mapToJson(params);

        OkGoUtils.getInstance().UserPostJson("https://labor-gateway.example/api-gateway/labor-establish/api/user/migrantworker/apply",httpHeaders, null, "v1",jsonParams, new OnResultListener() {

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
                RespondBean respondBean = GsonUtils.json2Bean(result, RespondBean.class);
                if(StatusCodeUtils.isSuccess(respondBean)){
                    // tag 0 makes the status screen query the migrant-worker endpoints instead of
                    // the new-employment ones.
                    HashMap<String,Object> params = new HashMap<>();
                    params.put("tag",0);
                    startAty(WorkAndNewStatusActivity.class,params);
                    // Finishing after starting the status screen keeps Back from returning to this
                    // form.
                    finishAty();
                }else {
                    ToastUtils.getInstance().toast(respondBean.getMsg());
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
                // A token failure resends the whole request by calling applyWork again, which
                // builds new headers and so picks up whatever token is stored by then.
                applyWork();
            }
        });
    }

}
