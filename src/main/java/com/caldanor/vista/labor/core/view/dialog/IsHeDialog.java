/*
 * A centered checklist dialog for one job posting. For each of six profile sections, the
 * CheckDataBean flags decide whether an icon or a text is shown. The confirm view is enabled only
 * when the career, work and personal-info flags are all true, and it is hidden when the position
 * argument is 1. Finish closes the dialog and calls goFinish. Confirm closes the dialog and sends
 * a GET for the stored id with the user token, calling applyFinish when the response has a success
 * code. onCreate reads the bean, so the dialog must be built with the constructor that supplies
 * it.
 */
package com.caldanor.vista.labor.core.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.http.StatusCodeUtils;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.FastUtils;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.common.bean.RespondBean;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.newjob.model.CheckDataBean;
import com.lzy.okgo.model.HttpHeaders;

import java.util.HashMap;

public class IsHeDialog extends Dialog {

    private TextView tvHeFinish;
    private TextView tvHeConfirm;
    private CheckDataBean checkDataBean;
    private OnGoListener onGoListener;
    /**
     * Most recently created instance, set in onCreate. The static color helpers act on its window.
     */
    private static IsHeDialog isHeDialog;
    /**
     * The context is cast to Activity, so both constructors need an Activity. sendPosition passes
     * it to the token lookup.
     */
    private Activity mContext;
    private String id;
    /**
     * Position passed by the caller; a value of 1 hides the confirm view in onCreate.
     */
    private int index;
    private TextView tvPersonText;
    private ImageView ivPersonIcon;
    private TextView tvQiuText;
    private ImageView ivQiuIcon;
    private TextView tvJiaoText;
    private ImageView ivJiaoIcon;
    private TextView tvWorkText;
    private ImageView ivWorkIcon;
    private TextView tvJiText;
    private ImageView ivJiIcon;
    private TextView tvZiText;
    private ImageView ivZiIcon;

    public IsHeDialog(Context context) {
        super(context);
        mContext = (Activity) context;
    }

    public IsHeDialog(Context context, int theme, String id, CheckDataBean checkDataBean, int position, OnGoListener onGoListener) {
        super(context, theme);
        mContext = (Activity) context;
        this.checkDataBean = checkDataBean;
        this.onGoListener = onGoListener;
        this.id = id;
        this.index = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isHeDialog = this;
        this.setContentView(R.layout.dialog_check_he);

        tvHeFinish = findViewById(R.id.tvHeFinish);
        tvHeConfirm = findViewById(R.id.tvHeConfirm);
        tvPersonText = findViewById(R.id.tvPersonText);
        ivPersonIcon = findViewById(R.id.ivPersonIcon);
        tvQiuText = findViewById(R.id.tvQiuText);
        ivQiuIcon = findViewById(R.id.ivQiuIcon);
        tvJiaoText = findViewById(R.id.tvJiaoText);
        ivJiaoIcon = findViewById(R.id.ivJiaoIcon);
        tvWorkText = findViewById(R.id.tvWorkText);
        ivWorkIcon = findViewById(R.id.ivWorkIcon);
        tvJiText = findViewById(R.id.tvJiText);
        ivJiIcon = findViewById(R.id.ivJiIcon);
        tvZiText = findViewById(R.id.tvZiText);
        ivZiIcon = findViewById(R.id.ivZiIcon);

        // Each pair below is exclusive: a true flag shows the icon and hides the text, and a false
        // flag does the reverse. For example, isEdu() false leaves tvJiaoText visible and
        // ivJiaoIcon gone.
        CheckDataBean.SmallCheckDataBean data = checkDataBean.getData();
        if (data.isPerInfo()) {
            tvPersonText.setVisibility(View.GONE);
            ivPersonIcon.setVisibility(View.VISIBLE);
        } else {
            tvPersonText.setVisibility(View.VISIBLE);
            ivPersonIcon.setVisibility(View.GONE);
        }
        if (data.isCareer()) {
            tvQiuText.setVisibility(View.GONE);
            ivQiuIcon.setVisibility(View.VISIBLE);
        } else {
            tvQiuText.setVisibility(View.VISIBLE);
            ivQiuIcon.setVisibility(View.GONE);
        }
        if (data.isEdu()) {
            tvJiaoText.setVisibility(View.GONE);
            ivJiaoIcon.setVisibility(View.VISIBLE);
        } else {
            tvJiaoText.setVisibility(View.VISIBLE);
            ivJiaoIcon.setVisibility(View.GONE);
        }
        if (data.isWork()) {
            tvWorkText.setVisibility(View.GONE);
            ivWorkIcon.setVisibility(View.VISIBLE);
        } else {
            tvWorkText.setVisibility(View.VISIBLE);
            ivWorkIcon.setVisibility(View.GONE);
        }
        if (data.isSkill()) {
            tvJiText.setVisibility(View.GONE);
            ivJiIcon.setVisibility(View.VISIBLE);
        } else {
            tvJiText.setVisibility(View.VISIBLE);
            ivJiIcon.setVisibility(View.GONE);
        }
        if (data.isEval()) {
            tvZiText.setVisibility(View.GONE);
            ivZiIcon.setVisibility(View.VISIBLE);
        } else {
            tvZiText.setVisibility(View.VISIBLE);
            ivZiIcon.setVisibility(View.GONE);
        }

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Gravity and size go into the window's current attribute object, asking for a centered
        // window that is full width and as tall as its content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;

        setListener();
        // Only three of the six flags gate confirming: isEdu, isSkill and isEval may be false and
        // confirm still stays enabled. The background drawable switches together with the enabled
        // state.
        CheckDataBean.SmallCheckDataBean data1 = checkDataBean.getData();
        if (data1.isCareer() && data1.isWork() && data1.isPerInfo()) {
            tvHeConfirm.setEnabled(true);
            tvHeConfirm.setBackgroundResource(R.drawable.shape_tou_jian);
        } else {
            tvHeConfirm.setEnabled(false);
            tvHeConfirm.setBackgroundResource(R.drawable.shape_no_tou);
        }
        // This runs after the enabled state is set, so with index 1 the view is gone whatever the
        // flags say.
        if (index == 1) {
            tvHeConfirm.setVisibility(View.GONE);
        } else {
            tvHeConfirm.setVisibility(View.VISIBLE);
        }
    }

    private void setListener() {
        tvHeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FastUtils.isFastClick is keyed by view id. When it returns true the tap is
                // ignored, so a quick repeat does not run the handler twice.
                if (FastUtils.isFastClick(v.getId())) {
                    return;
                }
                IsHeDialog.this.dismiss();
                if (onGoListener != null) {
                    onGoListener.goFinish();
                }
            }
        });
        tvHeConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastUtils.isFastClick(v.getId())) {
                    return;
                }
                // The dialog is dismissed before the request goes out. The result is reported by
                // toast and through onGoListener, not inside this dialog.
                IsHeDialog.this.dismiss();
                sendPosition();
            }
        });
    }

    //设置为灰色
    private static void setGray() {
        // Saturation 0 draws the last created dialog's whole window in grays through a hardware
        // layer paint.
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        isHeDialog.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    private static void setDefault() {
        // Saturation 1 is the identity matrix, which restores normal colors while keeping the
        // hardware layer.
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(1);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        isHeDialog.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * Caller callbacks: goFinish runs after the finish view closes the dialog, and applyFinish
     * runs after the server answers the send request with a success code.
     */
    public interface OnGoListener {
        void goFinish();

        void applyFinish();
    }

    private void sendPosition() {
        // The token comes from UserInfoManager for this Activity and the uuid from
        // Utils.getUUID(). The empty map means the request carries no extra parameters.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(mContext));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        HashMap map = new HashMap<>();
        // The stored id is appended as the last path segment of the request URL.
        OkGoUtils.getInstance().UserGet("https://gateway.example/api-gateway/employ-api/app/emp/send/resume/" + id, headers, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // A body that does not parse to a bean is dropped with no toast. Otherwise, a
                // success code calls applyFinish and shows a success toast, and any other code
                // shows the server's message as a toast.
                RespondBean bean = GsonUtils.json2Bean(result, RespondBean.class);
                if (bean != null) {
                    if (StatusCodeUtils.isSuccess(bean.getCode())) {
                        if (onGoListener != null) {
                            onGoListener.applyFinish();
                        }
                        ToastUtils.getInstance().toast("简历投递成功");
                    } else {
                        ToastUtils.getInstance().toast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                // On a token error, the same request is sent again after the base handler runs,
                // and each further token error sends it once more.
                super.onErrorToken();
                sendPosition();
            }

        });
    }


}
