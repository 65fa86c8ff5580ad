/*
 * Shows the details of one card or ticket, whose id, tag, kind and autoUse flag come from the
 * launching intent, and lets the user redeem it or set a delivery address. initView reads the
 * extras, grays the page if the ticket is no longer unused, then calls initData. initData fetches
 * the ticket and its success callback fills every view: the name or amount, the status, the QR
 * code and barcode, the redeem code, the dates, the shops and the address row. A tap on the
 * exchange button calls useScoreCard, which on success marks the page as used and runs initData
 * again. A return from the address picker with result code 10238 also reloads the page.
 */
package com.caldanor.vista.labor.module.user.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.WriterException;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.util.BitmapUtils;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.QRCodeUtils;
import com.caldanor.vista.labor.core.util.ScreenUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.address.activity.ReceivingAddressSelectActivity;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.user.bean.MyCardDetailsNewBean;
import com.caldanor.vista.labor.module.user.bean.ScoreCardUseBean;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
卡片详情页
 */
public class UserCardDetailsActivity extends BaseActivity {
    /**
     * ButterKnife binds these views from the layout named in initLayout. initView and useScoreCard
     * recolor the same twelve text views when the ticket counts as used.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_show_money)
    TextView tvShowMoney;
    @BindView(R.id.tv_show_name)
    TextView tvShowName;
    @BindView(R.id.tv_used_status)
    TextView tvUsedStatus;
    @BindView(R.id.tv_redeem_code)
    TextView tvRedeemCode;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.tv_card_details)
    TextView tvCardDetails;
    @BindView(R.id.tv_shop)
    TextView tv_shop;
    /**
     * llCode and llTvRedeemCode are always shown or hidden together. They are visible on the
     * redeem-code path and gone on the exchange-button path.
     */
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.ll_tv_redeem_code)
    LinearLayout llTvRedeemCode;
    /**
     * Shown only when the response lists at least one applicable shop.
     */
    @BindView(R.id.tv_shiyong)
    TextView tv_shiyong;
    @BindView(R.id.ll_shiyong)
    LinearLayout ll_shiyong;

    /**
     * ivLineCode holds the barcode. rlQrCode wraps ivQrCode, so the QR code is hidden through the
     * wrapper and not through the image.
     */
    @BindView(R.id.iv_line_code)
    ImageView ivLineCode;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.rl_qr_code)
    RelativeLayout rlQrCode;

    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_msg3)
    TextView tvMsg3;
    @BindView(R.id.ll_goods_address)
    LinearLayout llGoodsAddress;
    @BindView(R.id.tv_goods_address)
    TextView tvGoodsAddress;
    /**
     * The exchange button is visible only when kind is "2" and autoUse is 0. Its enabled state
     * also blocks repeated taps while a request runs.
     */
    @BindView(R.id.tv_score_exchange)
    TextView tvScoreExchange;

    /**
     * Defaults to 0 when the extra is missing. It is sent as "id" to the detail query and as
     * "recordId" to the self-use request.
     */
    private Long id;
    /**
     * A tag of "0" means unused; any other value means used or expired. useScoreCard sets it to
     * "1". userAddress is filled from each response and is read again by the click handler.
     */
    private String tag, kind, userAddress;
    private RequestManager glide;
    /**
     * Defaults to 0 when the extra is missing. Only the value 0, together with kind "2", selects
     * the exchange-button layout.
     */
    private int autoUse;
    /**
     * Null until the first successful response. After that it holds the latest ticket, whose
     * record id the address row passes on.
     */
    private MyCardDetailsNewBean.DataBean data;

    @Override
    public int initLayout() {
        return R.layout.activity_user_card_details;
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.card_details);
        tag = getIntent().getStringExtra("tag");
        // A missing or empty tag is treated as "0", so the page opens in the unused state.
        if (TextUtil.isEmpty(tag)) {
            tag = "0";
        }
        id = getIntent().getLongExtra("id", 0L);
        kind = getIntent().getStringExtra("kind");
        autoUse = getIntent().getIntExtra("autoUse", 0);
        // One Glide request manager, tied to this context, loads both code images.
        glide = Glide.with(mContext);
        //已使用的卡券置灰
        if (!"0".equals(tag)) {
            tvMoney.setTextColor(getResources().getColor(R.color.gray_cccccc));
            tvShowMoney.setTextColor(getResources().getColor(R.color.gray_cccccc));
            tvShowName.setTextColor(getResources().getColor(R.color.gray_cccccc));
            tvUsedStatus.setTextColor(getResources().getColor(R.color.gray_cccccc));
            tvMsg.setTextColor(getResources().getColor(R.color.gray_cccccc));
            tvMsg3.setTextColor(getResources().getColor(R.color.gray_cccccc));
            tvRedeemCode.setTextColor(getResources().getColor(R.color.gray_cccccc));
            tvStartTime.setTextColor(getResources().getColor(R.color.gray_cccccc));
            tvEndTime.setTextColor(getResources().getColor(R.color.gray_cccccc));
            tvCardDetails.setTextColor(getResources().getColor(R.color.gray_cccccc));
            tv_shop.setTextColor(getResources().getColor(R.color.gray_cccccc));
            tvGoodsAddress.setTextColor(getResources().getColor(R.color.gray_cccccc));

            // The button is disabled here, before any response arrives, so a used ticket can't be
            // tapped while the page loads.
            tvScoreExchange.setBackgroundResource(R.drawable.sh_all_gray_50_9);
            tvScoreExchange.setEnabled(false);
        }
        initData();
    }

    private void initData() {
        // The only query parameter is the ticket id. This local map shadows the data field, but
        // only inside this method.
        Map<String, Object> data = new HashMap<>();
        data.put("id", id);
        OkGoUtils.getInstance().Get("https://gateway.example/api-gateway/ticket-service/api/app/getTicketInfo", null, data, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // The loading layout is hidden before parsing. A failed parse or a failing code
                // then brings back the error page at the else branch.
                hidePageLayout();
                MyCardDetailsNewBean myCardDetailsNewBean = null;
                // A malformed body is caught and leaves the bean null. The page then shows the
                // error layout and does not crash.
                try {
                    myCardDetailsNewBean = GsonHelper.getInstance().convert(data, MyCardDetailsNewBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // The page is filled only when the response code is "P00000" and data is present;
                // any other case shows the error layout.
                if (myCardDetailsNewBean != null && "P00000".equals(myCardDetailsNewBean.getCode()) && myCardDetailsNewBean.getData() != null) {
                    UserCardDetailsActivity.this.data = myCardDetailsNewBean.getData();
                    //没有卡片名称，显示面值
                    if (TextUtil.isEmpty(UserCardDetailsActivity.this.data.getName())) {
                        tvShowMoney.setText(String.valueOf(UserCardDetailsActivity.this.data.getAmount()));
                        tvMoney.setVisibility(View.VISIBLE);
                        tvShowMoney.setVisibility(View.VISIBLE);
                        tvShowName.setVisibility(View.GONE);
                    }
                    else {//有卡片名称，显示名称
                        tvShowName.setText(String.valueOf(UserCardDetailsActivity.this.data.getName()));
                        tvMoney.setVisibility(View.GONE);
                        // INVISIBLE keeps the amount's space in the layout, while the currency
                        // label is GONE and gives up its space.
                        tvShowMoney.setVisibility(View.INVISIBLE);
                        tvShowName.setVisibility(View.VISIBLE);
                    }
                    //显示是否使用
                    String status = UserCardDetailsActivity.this.data.getStatus();//0待使用，1已使用,2过期
                    // Any status outside "0", "1" and "2" falls to the default branch and shows
                    // the same text as expired.
                    switch (status) {
                        case "0":
                            tvUsedStatus.setText(getString(R.string.no_use));
                            break;
                        case "1":
                            tvUsedStatus.setText(getString(R.string.already_use));
                            break;
                        case "2":
                            tvUsedStatus.setText(getString(R.string.already_timeout));
                            break;
                        default:
                            tvUsedStatus.setText(getString(R.string.already_timeout));
                            break;
                    }
                    //展示类型
                    boolean showQrCode = false;
                    boolean showLineCod = false;
                    if (UserCardDetailsActivity.this.data.getShowType().equals("0")) {
                        //展示两个
                        showQrCode = true;
                        showLineCod = true;
                        ivLineCode.setVisibility(View.VISIBLE);
                        rlQrCode.setVisibility(View.VISIBLE);
                    }
                    else if (UserCardDetailsActivity.this.data.getShowType().equals("1")) {
                        //显示二维码
                        ivLineCode.setVisibility(View.GONE);
                        rlQrCode.setVisibility(View.VISIBLE);
                        showQrCode = true;
                    }
                    else if (UserCardDetailsActivity.this.data.getShowType().equals("2")) {
                        //显示条形码
                        ivLineCode.setVisibility(View.VISIBLE);
                        rlQrCode.setVisibility(View.GONE);
                        showLineCod = true;
                    }
                    else {
                        ivLineCode.setVisibility(View.GONE);
                        rlQrCode.setVisibility(View.GONE);
                    }
                    //是否展示二维码和兑换
                    if ("2".equals(kind) && autoUse == 0) {//显示兑换按钮
                        llCode.setVisibility(View.GONE);
                        llTvRedeemCode.setVisibility(View.GONE);
                        tvScoreExchange.setVisibility(View.VISIBLE);

                        // A used tag gives a gray, disabled button labeled as already exchanged.
                        // Otherwise the button is red and tappable.
                        if (!"0".equals(tag)) {//已兑换
                            tvScoreExchange.setBackgroundResource(R.drawable.sh_all_gray_50_9);
                            tvScoreExchange.setText("已兑换");
                            tvScoreExchange.setEnabled(false);
                        }
                        else {//未兑换
                            tvScoreExchange.setBackgroundResource(R.drawable.sh_all_red_50);
                            tvScoreExchange.setText("立即兑换");
                            tvScoreExchange.setEnabled(true);
                        }
                    }
                    else {//显示使用码
                        llCode.setVisibility(View.VISIBLE);
                        llTvRedeemCode.setVisibility(View.VISIBLE);
                        tvScoreExchange.setVisibility(View.GONE);
                        // A QR code is built only when its flag is set and the redeem code is
                        // non-empty. Used tickets pass Color.LTGRAY to the four-argument overload;
                        // unused ones use the three-argument overload.
                        if (showQrCode && !TextUtil.isEmpty(UserCardDetailsActivity.this.data.getRedeemCode())) {
                            if (!"0".equals(tag)) {//已使用的卡券
                                //二维码展示
                                Bitmap qrCodeBitmap = QRCodeUtils.createQRCodeBitmap(TextUtil.isEmptyConvert(UserCardDetailsActivity.this.data.getRedeemCode()),
                                        ScreenUtils.dip2px(mContext, 260),
                                        ScreenUtils.dip2px(mContext, 260), Color.LTGRAY);
                                // The bitmap is encoded as PNG bytes for Glide to load. PNG is
                                // lossless, so the quality value of 100 has no effect.
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                qrCodeBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                                byte[] bytes = baos.toByteArray();
                                glide.load(bytes).into(ivQrCode);
                            }
                            else {//未使用的卡券
                                //二维码展示
                                Bitmap qrCodeBitmap = QRCodeUtils.createQRCodeBitmap(TextUtil.isEmptyConvert(UserCardDetailsActivity.this.data.getRedeemCode()),
                                        ScreenUtils.dip2px(mContext, 260),
                                        ScreenUtils.dip2px(mContext, 260));
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                qrCodeBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                                byte[] bytes = baos.toByteArray();
                                glide.load(bytes).into(ivQrCode);
                            }
                        }
                        if (showLineCod) {
                            String sourceString = UserCardDetailsActivity.this.data.getRedeemCode();
                            // A null redeem code gives zero iterations and skips the character
                            // check.
                            int cnt_fh = sourceString == null ? 0 : sourceString.length();
                            for (int i = 0; i < cnt_fh; i++) {
                                char a = UserCardDetailsActivity.this.data.getRedeemCode().charAt(i);
                                // The first character in this range shows a toast and returns from
                                // onSuccess. None of the later steps run then: the barcode, the
                                // redeem code text, the dates, the instructions, the shops and the
                                // address row are left as they were.
                                if (('\u4E00' <= a) && (a < '\u9EAF')) {
                                    ToastUtils.getInstance().toast("生成条形码的不能是中文");
                                    return;
                                }
                            }
                            //条形码展示
                            Bitmap bitmap = null;
                            try {
                                // The barcode does not encode the raw code. It encodes the JSON of
                                // a map that holds the code under "param" and "ticket" under
                                // "type". Used tickets are drawn in light gray and unused ones in
                                // black.
                                if (UserCardDetailsActivity.this.data.getRedeemCode() != null && !"".equals(UserCardDetailsActivity.this.data.getRedeemCode())) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("param", TextUtil.isEmptyConvert(UserCardDetailsActivity.this.data.getRedeemCode()));
                                    map.put("type", "ticket");
                                    String mapJson = Utils.mapToJson(map);
                                    if (!"0".equals(tag)) {//已使用的卡券
                                        bitmap = BitmapUtils.createOneDCode(TextUtil.isEmptyConvert(mapJson), Color.LTGRAY);
                                    }
                                    else {//未使用的卡券
                                        bitmap = BitmapUtils.createOneDCode(TextUtil.isEmptyConvert(mapJson), Color.BLACK);
                                    }

                                }
                            } catch (WriterException e) {
                                e.printStackTrace();
                            }
                            if (bitmap != null) {
                                glide.load(bitmap).into(ivLineCode);
                            }
                        }

                        //使用码
                        tvRedeemCode.setText(TextUtil.isEmptyConvert(UserCardDetailsActivity.this.data.getRedeemCode()));
                    }


                    //有效日期
                    if (!TextUtil.isEmpty(UserCardDetailsActivity.this.data.getStartTime())) {
                        tvStartTime.setText(UserCardDetailsActivity.this.data.getStartTime());
                    }
                    else {
                        tvStartTime.setText("");
                    }
                    if (!TextUtil.isEmpty(UserCardDetailsActivity.this.data.getEndTime())) {
                        tvEndTime.setText(UserCardDetailsActivity.this.data.getEndTime());
                    }
                    else {
                        tvEndTime.setText("");
                    }
                    //使用须知
                    tvCardDetails.setText(TextUtil.isEmptyConvert(UserCardDetailsActivity.this.data.getInstruction()));
                    //适用店铺
                    List<MyCardDetailsNewBean.DataBean.BusinessInfo> businessInfo = UserCardDetailsActivity.this.data.getBusinessInfo();
                    String shop = "";
                    // Each shop adds one line of the form "name（address）\n". For example, shops A
                    // at addrA and B at addrB give "A（addrA）\nB（addrB）\n", with a trailing
                    // newline.
                    if (businessInfo != null && businessInfo.size() > 0) {
                        tv_shiyong.setVisibility(View.VISIBLE);
                        ll_shiyong.setVisibility(View.VISIBLE);
                        for (int i = 0; i < businessInfo.size(); i++) {
                            shop += businessInfo.get(i).getName() + "（" + businessInfo.get(i).getAddress() + "）" + "\n";
                        }
                        tv_shop.setText(TextUtil.isEmptyConvert(shop));
                    }
                    else {
                        tv_shiyong.setVisibility(View.GONE);
                        ll_shiyong.setVisibility(View.GONE);
                    }
                    //地址
                    userAddress = UserCardDetailsActivity.this.data.getAddress();
                    // The address row appears only when the response's own kind, not the intent's
                    // kind, is "3" and isMail is 1.
                    if ("3".equals(TextUtil.isEmptyConvert(UserCardDetailsActivity.this.data.getKind())) && UserCardDetailsActivity.this.data.getIsMail() == 1) {//需邮寄的卡券
                        llGoodsAddress.setVisibility(View.VISIBLE);
                        if ("0".equals(tag)) {//未核销
                            // An unused ticket with no address shows a red prompt and an enabled
                            // row that opens the address picker. Once an address exists, the row
                            // shows it and is disabled.
                            if (TextUtil.isEmpty(userAddress)) {//用户地址为空
                                tvGoodsAddress.setText("设置收货地址>");
                                tvGoodsAddress.setTextColor(ContextCompat.getColor(mContext, R.color.red_f13232));
                                llGoodsAddress.setEnabled(true);
                            }
                            else {//用户地址不为空
                                tvGoodsAddress.setText(TextUtil.isEmptyConvert(userAddress));
                                llGoodsAddress.setEnabled(false);
                            }
                        }
                        else {//核销
                            // For a used ticket the row is always disabled. It shows either a "not
                            // set" text or the stored address.
                            if (TextUtil.isEmpty(userAddress)) {//用户地址为空
                                tvGoodsAddress.setText("未设置");
                            }
                            else {//用户地址不为空
                                tvGoodsAddress.setText(TextUtil.isEmptyConvert(userAddress));
                            }
                            llGoodsAddress.setEnabled(false);
                        }
                    }
                    else {
                        llGoodsAddress.setVisibility(View.GONE);
                    }
                }
                else {

                    // Reached when the body is malformed, the code differs from "P00000" or data
                    // is null.
                    showPageLayout(false);
                }
            }

            @Override
            public void onError(String data) {
                super.onError(data);
                showPageLayout(false);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // The network error layout retries the same query when tapped.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        initData();
                    }
                });
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error reissues the query straight away, with no limit on retries.
                initData();
            }
        });
    }

    /**
     * ButterKnife routes taps on the back icon, the address row and the exchange button here.
     */
    @OnClick({R.id.iv_back, R.id.ll_goods_address, R.id.tv_score_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.ll_goods_address:
                // This re-checks the same condition initData used to enable the row, so a stale
                // tap can't open the picker. The record id is taken from the loaded ticket, and
                // the result returns through onActivityResult.
                if ("0".equals(tag) && TextUtil.isEmpty(userAddress)) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("recordId", data.getRecordId());
                    startAtyForResult(ReceivingAddressSelectActivity.class, map);
                }
                break;
            case R.id.tv_score_exchange:
                // The button is disabled before the request. Every failure callback enables it
                // again, and success leaves it disabled.
                tvScoreExchange.setEnabled(false);
                useScoreCard();
                break;
        }
    }

    //卡券兑换（使用）
    private void useScoreCard() {
        // recordId here is the id from the intent, not the record id from the loaded ticket.
        Map<String, Object> map = new HashMap();
        map.put("recordId", id);
        OkGoUtils.getInstance().POST("https://gateway.example/api-gateway/ticket-service/api/app/ticket/selfUse", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                ScoreCardUseBean scoreCardUseBean = GsonHelper.getInstance().convert(data, ScoreCardUseBean.class);
                if (scoreCardUseBean != null && "P00000".equals(scoreCardUseBean.getCode())) {
                    // On success the page is grayed at once, the caller gets result code 1009, and
                    // tag becomes "1". The initData that follows then renders the used state from
                    // the server's data.
                    tvMoney.setTextColor(getResources().getColor(R.color.gray_cccccc));
                    tvShowMoney.setTextColor(getResources().getColor(R.color.gray_cccccc));
                    tvShowName.setTextColor(getResources().getColor(R.color.gray_cccccc));
                    tvUsedStatus.setTextColor(getResources().getColor(R.color.gray_cccccc));
                    tvMsg.setTextColor(getResources().getColor(R.color.gray_cccccc));
                    tvMsg3.setTextColor(getResources().getColor(R.color.gray_cccccc));
                    tvRedeemCode.setTextColor(getResources().getColor(R.color.gray_cccccc));
                    tvStartTime.setTextColor(getResources().getColor(R.color.gray_cccccc));
                    tvEndTime.setTextColor(getResources().getColor(R.color.gray_cccccc));
                    tvCardDetails.setTextColor(getResources().getColor(R.color.gray_cccccc));
                    tv_shop.setTextColor(getResources().getColor(R.color.gray_cccccc));
                    tvGoodsAddress.setTextColor(getResources().getColor(R.color.gray_cccccc));

                    tvScoreExchange.setBackgroundResource(R.drawable.sh_all_gray_50_9);
                    tvScoreExchange.setEnabled(false);
                    tvScoreExchange.setText("已兑换");
                    setResult(1009);
                    tag = "1";
                    initData();
                }
                else {
                    // The server's message is shown when there is one; otherwise a generic
                    // exchange-failed toast appears.
                    if (scoreCardUseBean != null && !TextUtil.isEmpty(scoreCardUseBean.getMsg())) {
                        ToastUtils.getInstance().toast(scoreCardUseBean.getMsg());
                    }
                    else {
                        ToastUtils.getInstance().toast("兑换失败");
                    }
                    tvScoreExchange.setEnabled(true);
                }
            }

            @Override
            public void onError(String data) {
                super.onError(data);
                tvScoreExchange.setEnabled(true);
                ToastUtils.getInstance().toast("兑换失败");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                tvScoreExchange.setEnabled(true);
                ToastUtils.getInstance().toast(getString(R.string.net_error));
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error repeats the redemption request and keeps the button disabled until
                // a later callback decides.
                useScoreCard();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10238 reloads the ticket. For example, after an address is set, the
        // reload shows it and disables the row; any other result code leaves the page unchanged.
        if (resultCode == 10238) {
            initData();
        }
    }
}
