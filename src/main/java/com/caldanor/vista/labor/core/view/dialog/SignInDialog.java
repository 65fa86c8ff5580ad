/*
 * Daily sign-in dialog. showDialog inflates the layout, builds seven day entries with coins, shows
 * the dialog and then asks LogicUtils for the sign-in state. The returned count fills the day
 * counter and checks the entries already earned in the current seven-day cycle. Signing in itself
 * is delegated: the button hands its views, the day list and the adapter to
 * OnDialogClickListener.onSet so the caller can update them. Only the close icon dismisses the
 * dialog, after which onDialogCancelListener.onCancel runs.
 */
package com.caldanor.vista.labor.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.common.method.logic.LogicUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.module.main.adapter.SignInAdapter;
import com.caldanor.vista.labor.module.main.bean.SignInBean;
import com.caldanor.vista.labor.module.main.bean.SignInMoneyDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页每日签到弹框：连续签到天数、7天金币和签到按钮；签到由调用方通过 onSet 完成
 */
public class SignInDialog extends Dialog {

    private OnDialogClickListener mOnDialogClickListener;
    private onDialogCancelListener mOnDialogCancelListener;
    /**
     * Passed through to SignInAdapter.
     */
    private RequestManager glide;

    private TextView tvSignIn;
    private TextView tvSignDay;
    /**
     * Shared by the adapter, initData and the onSet caller, so a change made by any of them shows
     * after notifyDataSetChanged.
     */
    private List<SignInMoneyDataBean> dataCoinList;
    private SignInAdapter signInAdapter;

    /**
     * Either listener may be null; each use checks it first.
     */
    public SignInDialog(Context context, OnDialogClickListener onDialogClickListener,
                        onDialogCancelListener onDialogCancelListener, RequestManager glide) {
        super(context, R.style.dialog_message_tran);
        this.mOnDialogClickListener = onDialogClickListener;
        this.mOnDialogCancelListener = onDialogCancelListener;
        this.glide = glide;
    }

    /**
     * 显示签到弹框，并请求当前连续签到天数
     */
    public void showDialog() {
        // Content and views are set up on every call, so the fields always refer to the most
        // recently inflated views.
        setContentView(R.layout.dialog_sign_in);
        // The back key and outside taps never close it; only iv_close does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        tvSignIn = findViewById(R.id.tv_sign_in);
        tvSignDay = findViewById(R.id.tv_sign_day);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        //7天签到金币，第n天n个金币
        dataCoinList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            SignInMoneyDataBean dataBean = new SignInMoneyDataBean();
            // Day n carries n coins, so day 7 has 7.
            dataBean.setCoinCount(i + 1);
            dataBean.setDayOfWeek(i + 1);
            dataBean.setChecked(false);
            dataCoinList.add(dataBean);
        }
        // Four columns lay the seven days out as a row of 4 and a row of 3.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        signInAdapter = new SignInAdapter(R.layout.activity_sign_in_item, dataCoinList, glide);
        recyclerView.setAdapter(signInAdapter);

        tvSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDialogClickListener != null) {
                    // The caller receives the live views and the list so it can update the counter
                    // and the checks after signing in.
                    mOnDialogClickListener.onSet(tvSignIn, tvSignDay, dataCoinList, signInAdapter);
                }
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then runs the cancel callback.
                dismiss();
                if (mOnDialogCancelListener != null) {
                    mOnDialogCancelListener.onCancel();
                }
            }
        });
        show();
        // The state is requested after show, so the dialog appears at once and fills in when the
        // response arrives.
        initData();
    }

    /**
     * 请求签到状态，显示连续签到天数
     */
    private void initData() {
        LogicUtils.getInstance().getSignState(new OnResultListener() {
            @Override
            public void onSuccess(String str) {
                super.onSuccess(str);
                SignInBean signInBean = GsonHelper.getInstance().convert(str, SignInBean.class);
                // Updates only if the response parsed, its code equals "P00000" and data is
                // present; otherwise the dialog keeps its initial state.
                if (signInBean != null && "P00000".equals(signInBean.getCode()) && signInBean.getData() != null) {
                    int count = signInBean.getData().getCount();
                    tvSignDay.setText(String.valueOf(count));
                    for (int i = 0; i < dataCoinList.size(); i++) {
                        // The first count % 7 days are checked. Count 10 gives 3, so days 1 to 3
                        // are checked; 7 or 14 give 0, so a completed week shows no checks.
                        dataCoinList.get(i).setChecked(count % 7 > i);
                    }
                    // Rebinds every day so the new checks show.
                    signInAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public interface OnDialogClickListener {
        /**
         * Gets the views, day list and adapter that the dialog displays.
         */
        void onSet(TextView tvSignIn, TextView tvSignDay, List<SignInMoneyDataBean> dataBeanCoinList, SignInAdapter signInAdapter);
    }

    public interface onDialogCancelListener {
        /**
         * Called after the close icon has dismissed the dialog.
         */
        void onCancel();
    }
}
