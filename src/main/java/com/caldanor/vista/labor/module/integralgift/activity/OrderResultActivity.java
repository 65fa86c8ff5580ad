/*
 * Shows the outcome of submitting an exchange order. initView copies the order form values from
 * the launching intent, starts a five-second countdown and then sends the order request. Whichever
 * comes first, the end of the countdown or the server response, decides the message on screen. The
 * response callbacks and the timer share resultTips, orderId and timerFinished. After the timer
 * has finished, later responses still update those fields but leave the views alone, and each of
 * the four outcome callbacks cancels the timer so a late timeout cannot overwrite a result already
 * shown.
 */
package com.caldanor.vista.labor.module.integralgift.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseNoBarActivity;
import com.caldanor.vista.labor.module.base.NormalBean;
import com.caldanor.vista.labor.module.common.bean.EbMessage;
import com.lzy.okgo.model.HttpHeaders;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单/兑换结果
 */
public class OrderResultActivity extends BaseNoBarActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvOrderResult)
    TextView tvOrderResult;
    @BindView(R.id.tvTimer)
    TextView tvTimer;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.tvShowOrderList)
    TextView tvShowOrderList;
    @BindView(R.id.tvBackDetail)
    TextView tvBackDetail;


    /**
     * Created in initTimer and cancelled by whichever response callback runs; the callbacks check
     * for null before cancelling.
     */
    private CountDownTimer countDownTimer;
    private int result = 0;
    /**
     * Text that updateResult puts on screen. It starts as the waiting message and is replaced by
     * the timeout, server or success message.
     */
    private String resultTips = "兑换中，请稍后...";
    /**
     * Filled only by a successful response and stays empty otherwise, so a copy made before
     * success puts an empty string on the clipboard.
     */
    private String orderId = "";
    /**
     * Set once the countdown ends. From then on, response callbacks still change fields but no
     * longer call updateResult.
     */
    private boolean timerFinished = false;


    @Override
    public int initLayout() {
        return R.layout.activity_order_result;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .titleBar(tvTitle)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .init();

        // A missing int extra defaults to 0 and missing string extras come back null. These are
        // passed to the request unchanged.
        isPost = getIntent().getIntExtra("isPost", 0);
        code = getIntent().getStringExtra("code");
        shipRemark = getIntent().getStringExtra("shipRemark");
        receiverName = getIntent().getStringExtra("receiverName");
        receiverPhone = getIntent().getStringExtra("receiverPhone");
        receiveAddress = getIntent().getStringExtra("receiveAddress");

        // The timer starts before the request is sent, so the five-second limit covers the whole
        // round trip.
        initTimer();
        postExchangeGoods(isPost, code, shipRemark, receiverName, receiverPhone, receiveAddress);
    }

    private void initTimer() {
        // Runs five seconds in total with a tick about every second.
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates to whole seconds, e.g. 3999 ms becomes 3 and the
                // label reads 3S.
                long MillisUntilFinished = millisUntilFinished / 1000;
                tvTimer.setText(MillisUntilFinished + "S");
            }

            @Override
            public void onFinish() {
                // Reached only if no response cancelled the timer first. Setting the flag stops
                // any later response from changing the screen.
                timerFinished = true;
                resultTips = "系统繁忙\n请到兑换详情查询兑换结果";
                updateResult();
            }
        }.start();
    }

    /**
     * Order form values read from the intent extras and forwarded as the request body fields of
     * the same names.
     */
    private int isPost;
    private String code;
    private String shipRemark;
    private String receiverName;
    private String receiverPhone;
    private String receiveAddress;

    @OnClick({R.id.ivBack, R.id.tvCopy, R.id.tvShowOrderList, R.id.tvBackDetail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finishAty();
                break;
            case R.id.tvShowOrderList:
                //查看兑换记录
                EventBus.getDefault().post(new EbMessage("30203", null));
                // Opens the exchange record list and then closes this screen, so going back from
                // the list skips this result page.
                startAty(ExchangeRecordListActivity.class);
                finishAty();
                break;
            case R.id.tvCopy:
                // Copies the current orderId as plain text. The copy button only becomes visible
                // when a successful response arrives before the timeout.
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", orderId);
                cmb.setPrimaryClip(clip);
                ToastUtils.getInstance().toast("已复制至剪贴板");
                break;
            case R.id.tvBackDetail:
                finishAty();
                break;
        }
    }


    //提交兑换信息
    private void postExchangeGoods(int isPost, String code, String shipRemark, String receiverName, String receiverPhone, String receiveAddress) {
        // Each request carries the user's token, a JSON content type and a newly generated UUID
        // header.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(mContext));
        headers.put("Content-Type", "application/json");
        String uuid = Utils.getUUID();
        headers.put("uuid", uuid);
        Map<String, Object> map = new HashMap<>();
        map.put("isPost", isPost);
        map.put("code", code);
        map.put("shipRemark", shipRemark);
        map.put("receiverName", receiverName);
        map.put("receiverPhone", receiverPhone);
        map.put("receiveAddress", receiveAddress);
        String json = Utils.mapToJson(map);
        OkGoUtils.getInstance().UserPostJsonOnce("https://mall.example/api-gateway/integral-mall/api/mall/order/saveOrder",
                headers, null, "v1", json, new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        NormalBean bean = GsonHelper.getInstance().convert(data, NormalBean.class);
                        // Success needs both a parsed bean and a code equal to the expected value.
                        // A null bean from a failed parse falls into the else branch.
                        if (bean != null && "P00000".equals(bean.getCode())) {
                            // Posted even when the timer has already finished, so subscribers hear
                            // of the new order whatever this screen shows.
                            EventBus.getDefault().post(new EbMessage("30202", null));
                            result = 1;
                            resultTips = "兑换成功";
                            orderId = TextUtil.isEmptyConvert(bean.getData());
                            // The order id and copy button are shown only while the waiting screen
                            // is still up. After a timeout the user keeps the busy message.
                            if (!timerFinished) {
                                tvOrderId.setText("订单编号:" + orderId);
                                tvOrderId.setVisibility(View.VISIBLE);
                                tvCopy.setVisibility(View.VISIBLE);
                                updateResult();
                            }
                        } else {
                            result = 2;
                            // When the bean is null, null is passed instead of calling getMsg on
                            // it.
                            resultTips = TextUtil.isEmptyConvert(bean == null ? null : bean.getMsg());
                            if (!timerFinished) {
                                updateResult();
                            }
                        }
                        // Cancelling here stops onFinish from later replacing the shown result
                        // with the timeout message.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                    }

                    @Override
                    public void onError(String errMessage) {
                        super.onError(errMessage);
                        // Server and network failures show the same busy message as a timeout.
                        result = 3;
                        resultTips = "系统繁忙\n请到兑换详情查询兑换结果";
                        if (!timerFinished) {
                            updateResult();
                        }
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                        result = 3;
                        resultTips = "系统繁忙\n请到兑换详情查询兑换结果";
                        if (!timerFinished) {
                            updateResult();
                        }
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        resultTips = "系统繁忙\n请到兑换详情查询兑换结果";
                        if (!timerFinished) {
                            updateResult();
                        }
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                    }
                });
    }

    /**
     * Turns the waiting screen into the result screen. It shows resultTips, reveals both
     * navigation buttons and hides the countdown label.
     */
    private void updateResult() {
        tvOrderResult.setText(resultTips);
        tvShowOrderList.setVisibility(View.VISIBLE);
        tvBackDetail.setVisibility(View.VISIBLE);
        tvTimer.setVisibility(View.GONE);
    }
}
