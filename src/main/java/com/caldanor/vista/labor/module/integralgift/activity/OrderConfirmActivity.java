/*
 * Shows the gift being redeemed, collects an optional delivery address and remark, and hands
 * everything to OrderResultActivity. initView reads the goods data from the launching intent and
 * decides whether the address block is needed. When it is needed, the last-chosen or default
 * address is fetched from the address list request, and a manual pick comes back through
 * onActivityResult. The three receiver fields are shared state: showAddress renders them, and the
 * confirm click copies them into the result page's parameters. This class sends no exchange
 * request of its own.
 */
package com.caldanor.vista.labor.module.integralgift.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.module.address.activity.ReceivingAddressSelectActivity;
import com.caldanor.vista.labor.module.address.bean.ReceivingAddressListBean;
import com.caldanor.vista.labor.module.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 确认兑换：收货地址、备注，提交后进入兑换结果页
 */
public class OrderConfirmActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ivGoodsPic)
    ImageView ivGoodsPic;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvGoodsScore)
    TextView tvGoodsScore;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.tvChooseAddress)
    TextView tvChooseAddress;
    @BindView(R.id.tvReceiverName)
    TextView tvReceiverName;
    @BindView(R.id.tvReceiverPhone)
    TextView tvReceiverPhone;
    @BindView(R.id.tvReceiveAddress)
    TextView tvReceiveAddress;
    @BindView(R.id.etRemark)
    EditText etRemark;

    /**
     * Request code for the address picker; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int REQUEST_ADDRESS = 1001;

    /**
     * Goods code from the intent, forwarded unchanged on confirm.
     */
    private String code;
    //0:自取 1:邮寄 2:邮寄/自取
    private int isPost;
    private int kind;
    /**
     * The receiver fields start as empty strings rather than null, so showAddress and the confirm
     * check can test them for emptiness.
     */
    private String receiverName = "";
    private String receiverPhone = "";
    private String receiveAddress = "";

    @Override
    public int initLayout() {
        return R.layout.activity_order_confirm;
    }

    @Override
    public void initView() {
        tvTitle.setText("确认兑换");
        code = getIntent().getStringExtra("code");
        isPost = getIntent().getIntExtra("isPost", 0);
        kind = getIntent().getIntExtra("kind", 0);
        tvGoodsName.setText(TextUtil.isEmptyConvert(getIntent().getStringExtra("name")));
        // A missing score extra is shown as 0积分.
        tvGoodsScore.setText(getIntent().getIntExtra("score", 0) + "积分");
        String coverPic = getIntent().getStringExtra("coverPic");
        if (!TextUtil.isEmpty(coverPic)) {
            // coverPic can hold several comma-separated URLs and only the first is loaded, e.g.
            // "a.jpg,b.jpg" shows a.jpg.
            GlideShowUtils.loadFromUrlGlobalPlaceholder(Glide.with(this), coverPic.split(",")[0], ivGoodsPic);
        } else {
            GlideShowUtils.loadFromResource(Glide.with(this), R.drawable.icon_activity_item_default, ivGoodsPic);
        }
        //自取和kind为1的商品不需要收货地址
        if (isPost == 0 || kind == 1) {
            llAddress.setVisibility(View.GONE);
        } else {
            llAddress.setVisibility(View.VISIBLE);
            // showAddress runs first so the empty-state prompt is visible while the address list
            // request is still pending.
            showAddress();
            initAddress();
        }
    }

    /**
     * 默认展示上次选择的地址，没有则展示默认地址
     */
    private void initAddress() {
        // Fetches the saved address list and fills the receiver fields once. It prefers the id
        // stored by UserInfoManager.getLatestChooseAddress and falls back to the first entry
        // flagged as default.
        OkGoUtils.getInstance().Get("https://labor-api.example/api-gateway/ticket-service/api/app/address/list", null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                ReceivingAddressListBean bean = GsonHelper.getInstance().convert(result, ReceivingAddressListBean.class);
                // The empty receiveAddress test stops this response from overwriting an address
                // already picked in the picker, in case the response arrives later.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null && TextUtil.isEmpty(receiveAddress)) {
                    ReceivingAddressListBean.DataBean choose = null;
                    Long latest = UserInfoManager.getLatestChooseAddress(mContext);
                    for (ReceivingAddressListBean.DataBean dataBean : bean.getData()) {
                        // Entries with a null id are skipped, and the first match ends the search.
                        if (dataBean.getId() != null && dataBean.getId().equals(latest)) {
                            choose = dataBean;
                            break;
                        }
                    }
                    // With no stored match, the first entry whose isDefault is 1 is used; if
                    // neither exists, the fields stay empty and the prompt remains.
                    if (choose == null) {
                        for (ReceivingAddressListBean.DataBean dataBean : bean.getData()) {
                            if (dataBean.getIsDefault() == 1) {
                                choose = dataBean;
                                break;
                            }
                        }
                    }
                    if (choose != null) {
                        receiverName = TextUtil.isEmptyConvert(choose.getUserName());
                        receiverPhone = TextUtil.isEmptyConvert(choose.getUserPhone());
                        receiveAddress = TextUtil.isEmptyConvert(choose.getAddress());
                        showAddress();
                    }
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                // After the base token handling runs, the same list request is issued again.
                super.onErrorToken();
                initAddress();
            }
        });
    }

    /**
     * Switches between the choose-address prompt and the three receiver lines based only on
     * whether receiveAddress is empty; a name or phone on its own does not count.
     */
    private void showAddress() {
        if (TextUtil.isEmpty(receiveAddress)) {
            tvChooseAddress.setVisibility(View.VISIBLE);
            tvReceiverName.setVisibility(View.GONE);
            tvReceiverPhone.setVisibility(View.GONE);
            tvReceiveAddress.setVisibility(View.GONE);
        } else {
            tvChooseAddress.setVisibility(View.GONE);
            tvReceiverName.setVisibility(View.VISIBLE);
            tvReceiverPhone.setVisibility(View.VISIBLE);
            tvReceiveAddress.setVisibility(View.VISIBLE);
            tvReceiverName.setText(receiverName);
            // The phone is displayed through TextUtil.hideStr, while receiverPhone keeps the
            // unmodified value that is submitted later.
            tvReceiverPhone.setText(TextUtil.hideStr(receiverPhone, 3, 4));
            tvReceiveAddress.setText(receiveAddress);
        }
    }

    @OnClick({R.id.iv_back, R.id.llAddress, R.id.btnConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.llAddress:
                //选择收货地址
                Map<String, Object> map = new HashMap<>();
                map.put("from", "OrderConfirmActivity");
                // The "from" extra identifies this screen to the picker, whose answer returns
                // through onActivityResult under REQUEST_ADDRESS.
                startAtyForResult(ReceivingAddressSelectActivity.class, map, REQUEST_ADDRESS);
                break;
            case R.id.btnConfirm:
                // Submission is blocked only for isPost 1 with a kind other than 1; with isPost 2
                // the order proceeds even when the receiver fields are empty.
                if (isPost == 1 && kind != 1 && TextUtil.isEmpty(receiveAddress)) {
                    ToastUtils.getInstance().toast("请选择收货地址");
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("isPost", isPost);
                params.put("code", code);
                // The remark is trimmed, so input made only of whitespace is sent as an empty
                // string.
                params.put("shipRemark", etRemark.getText().toString().trim());
                params.put("receiverName", receiverName);
                params.put("receiverPhone", receiverPhone);
                params.put("receiveAddress", receiveAddress);
                // finishAty follows the launch immediately, leaving the result page in front.
                startAty(OrderResultActivity.class, params);
                finishAty();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing data intent leaves the current selection untouched.
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK && data != null) {
            // Each extra goes through TextUtil.isEmptyConvert, the same normalization applied when
            // the list response fills these fields.
            receiveAddress = TextUtil.isEmptyConvert(data.getStringExtra("address"));
            receiverName = TextUtil.isEmptyConvert(data.getStringExtra("receiverName"));
            receiverPhone = TextUtil.isEmptyConvert(data.getStringExtra("receiverPhone"));
            showAddress();
        }
    }
}
