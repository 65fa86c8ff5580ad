/*
 * Shows one exchange order. initView reads the orderNum extra, and initData sends it as the
 * orderNum parameter through OkGoUtils. On success, the views are filled from ExchangeDetailsBean.
 * A response counts as valid only if it parses, its code equals "P00000" and its data is non-null;
 * otherwise an empty-order page appears. Interface errors show an error page. Network failures
 * show a layout whose retry reruns initData, and a token error reruns initData straight away. Each
 * run builds a new request from the current orderNum.
 */
package com.caldanor.vista.labor.module.integralgift.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.integralgift.bean.ExchangeDetailsBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 兑换详情
 */
public class ExchangeRecordDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvExchangeState)
    TextView tvExchangeState;
    @BindView(R.id.ivGoodsPic)
    ImageView ivGoodsPic;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvExchangeScore)
    TextView tvExchangeScore;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvExchangeTime)
    TextView tvExchangeTime;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.tvReceiverName)
    TextView tvReceiverName;
    @BindView(R.id.tvReceiverPhone)
    TextView tvReceiverPhone;
    @BindView(R.id.tvReceiveAddress)
    TextView tvReceiveAddress;
    @BindView(R.id.tvShipRemark)
    TextView tvShipRemark;

    //订单编号
    private String orderNum;

    @Override
    public int initLayout() {
        return R.layout.activity_exchange_record_details;
    }

    @Override
    public void initView() {
        tvTitle.setText("兑换详情");
        // Null if the extra is absent. The value is put into the request map unchanged.
        orderNum = getIntent().getStringExtra("orderNum");
        // Runs the first request as soon as the views are set up.
        initData();
    }

    /**
     * Also serves as the retry path from the network-error and token-error callbacks, so it must
     * stay free of one-time setup.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNum", orderNum);
        // The outcome is reported through exactly one of the overridden callbacks below.
        OkGoUtils.getInstance().Get("https://mall.example/api-gateway/integral-mall/api/mall/order/details", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                // Adds nothing beyond the base listener's handling.
                super.onLoading();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // Clears any earlier empty or error layout before this response is judged. A
                // successful retry therefore shows the content again.
                hidePageLayout();
                ExchangeDetailsBean bean = GsonHelper.getInstance().convert(response, ExchangeDetailsBean.class);
                // A null bean, any code other than "P00000", or null data all lead to the same
                // empty-order page below.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) {
                    ExchangeDetailsBean.DataBean data = bean.getData();
                    tvExchangeState.setText(TextUtil.isEmptyConvert(data.getPostStatusName()));
                    // The color is applied only if the value is non-empty and starts with "#". A
                    // value such as "#FF8800" is parsed. A value without the prefix leaves the
                    // layout's default color.
                    if (TextUtil.isNotEmpty(data.getPostStatusColor()) && data.getPostStatusColor().startsWith("#")) {
                        tvExchangeState.setTextColor(Color.parseColor(data.getPostStatusColor()));
                    }
                    // With "a.jpg,b.jpg", split yields a.jpg as element 0. An empty value falls
                    // back to the default drawable.
                    if (!TextUtil.isEmpty(data.getCoverPic())) {
                        //封面图逗号分隔，取第一张
                        GlideShowUtils.loadFromUrlGlobalPlaceholder(Glide.with(mContext), data.getCoverPic().split(",")[0], ivGoodsPic);
                    } else {
                        // Shows a local default image so that no earlier picture stays in the
                        // view.
                        GlideShowUtils.loadFromResource(Glide.with(mContext), R.drawable.icon_activity_item_default, ivGoodsPic);
                    }
                    tvGoodsName.setText(TextUtil.isEmptyConvert(data.getGoodsName()));
                    // The pay value is appended to "积分" as is. For example, 120 shows as "120积分".
                    tvExchangeScore.setText(data.getPayIntegral() + "积分");
                    tvOrderNum.setText("订单编号：" + TextUtil.isEmptyConvert(data.getOrderNum()));
                    tvExchangeTime.setText("兑换时间：" + TextUtil.isEmptyConvert(data.getPayTime()));
                    //自取的订单没有收货信息
                    if (data.getIsPost() == 0) {
                        // Only an isPost of 0 hides the address block. Any other value, such as 1,
                        // shows it and fills the three receiver fields.
                        llAddress.setVisibility(View.GONE);
                    } else {
                        llAddress.setVisibility(View.VISIBLE);
                        tvReceiverName.setText(TextUtil.isEmptyConvert(data.getReceiverName()));
                        tvReceiverPhone.setText(TextUtil.isEmptyConvert(data.getReceiverPhone()));
                        tvReceiveAddress.setText(TextUtil.isEmptyConvert(data.getReceiveAddress()));
                    }
                    // Always shown with its prefix, even when the remark is empty, in which case
                    // the converted placeholder text follows the prefix.
                    tvShipRemark.setText("备注：" + TextUtil.isEmptyConvert(data.getShipRemark()));
                } else {
                    // The false argument is passed through as is. This page replaces the content
                    // for every invalid response.
                    showPageLayout(R.drawable.icon_empty_apply, "暂无此订单", false);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // Reports server-side errors through the base page layout instead of the order
                // content.
                showInterfaceErrorPageLayout(false);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // The retry runs initData again with the same orderNum. A success then hides this
                // layout at the start of onSuccess.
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
                // Repeats the request right away. Its outcome arrives through a fresh set of these
                // same callbacks.
                initData();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finishAty();
    }
}
