/*
 * Shows one merchant's profile and coupon list, fetched by the "id" intent extra, and lets a
 * signed-in user claim a coupon. initView reads the "id" and "title" extras, wires the views and
 * the adapter, then calls initData. The details response fills the header views and refills the
 * shared tickets list. Claiming sends a second request for that coupon's id and, on success, marks
 * only that row as received. A guest who taps claim is sent to the login screen instead.
 */
package com.caldanor.vista.labor.module.menu.member.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.NormalBean;
import com.caldanor.vista.labor.module.login.activity.LoginActivity;
import com.caldanor.vista.labor.module.menu.member.adapter.BusinessTicketAdapter;
import com.caldanor.vista.labor.module.menu.member.bean.BusinessDetailsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家详情及优惠券
 * 参数：id 商家id，title 商家名称
 */
public class BusinessDetailsActivity extends BaseActivity {
    private ImageView ivLogo;
    private TextView tvName, tvAddress, tvBusinessHours, tvIntroduction, tvNoTicket;
    private BusinessTicketAdapter ticketAdapter;
    /**
     * The adapter shares this list, so it is only ever cleared and refilled in place.
     */
    private List<BusinessDetailsBean.DataBean.TicketListBean> tickets = new ArrayList<>();
    /**
     * Filled from the "id" extra and appended as the last path segment of the details request.
     */
    private String id = "";

    @Override
    public int initLayout() {
        return R.layout.activity_business_details;
    }

    @Override
    public void initView() {
        id = TextUtil.isEmptyConvert(getIntent().getStringExtra("id"));
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtil.isEmptyConvert(getIntent().getStringExtra("title")));
        findViewById(R.id.iv_back).setOnClickListener(v -> finishAty());
        ivLogo = findViewById(R.id.iv_logo);
        tvName = findViewById(R.id.tv_business_name);
        tvAddress = findViewById(R.id.tv_business_address);
        tvBusinessHours = findViewById(R.id.tv_business_hours);
        tvIntroduction = findViewById(R.id.tv_introduction);
        tvNoTicket = findViewById(R.id.tv_no_ticket);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        ticketAdapter = new BusinessTicketAdapter(R.layout.adapter_business_ticket_item, tickets);
        recyclerView.setAdapter(ticketAdapter);
        // Only the iv_get_ticket child reacts. The login check runs before any request is sent.
        ticketAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_get_ticket) {
                if (!UserInfoManager.getLoginState(mContext)) {
                    startAty(LoginActivity.class);
                    return;
                }
                getTicket(position);
            }
        });
        initData();
    }

    private void initData() {
        OkGoUtils.getInstance().Get("https://app.union.example/api-gateway/store-api/api/store/details/" + id, null, null, "v1", new OnResultListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                hidePageLayout();
                BusinessDetailsBean bean = GsonHelper.getInstance().convert(result, BusinessDetailsBean.class);
                // The load counts as a success only when the body parses, its code equals
                // "P00000", and data is present. Any other outcome shows the interface error page
                // instead of partial content.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) {
                    BusinessDetailsBean.DataBean data = bean.getData();
                    GlideShowUtils.GlidePicture(Glide.with(BusinessDetailsActivity.this), TextUtil.isEmptyConvert(data.getLogo()), ivLogo,
                            R.drawable.icon_business_logi_default, R.drawable.icon_business_logi_default, true);
                    tvName.setText(TextUtil.isEmptyConvert(data.getName()));
                    tvAddress.setText(TextUtil.isEmptyConvert(data.getAddress()));
                    tvBusinessHours.setText("营业时间：" + TextUtil.isEmptyConvert(data.getBusinessHours()));
                    tvIntroduction.setText(TextUtil.isEmptyConvert(data.getIntroduction()));
                    // The list is cleared before the null check, so a response without ticketList
                    // leaves it empty and the no-ticket text shown.
                    tickets.clear();
                    if (data.getTicketList() != null) {
                        tickets.addAll(data.getTicketList());
                    }
                    ticketAdapter.notifyDataSetChanged();
                    // The no-ticket text is visible exactly when the refilled list is empty.
                    tvNoTicket.setVisibility(tickets.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
                } else {
                    showInterfaceErrorPageLayout(false);
                }
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // On a network failure a retry page is shown. Its action hides the page and
                // repeats the same request.
                showNetLayout(false, () -> {
                    hidePageLayout();
                    initData();
                });
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // After a token error the same request is sent again unchanged.
                initData();
            }
        });
    }

    /**
     * 领取优惠券
     */
    private void getTicket(int position) {
        // The ticket object is captured here, so the success handler updates the same instance the
        // adapter shows.
        BusinessDetailsBean.DataBean.TicketListBean ticket = tickets.get(position);
        OkGoUtils.getInstance().Get("https://app.union.example/api-gateway/store-api/api/ticket/get/ticket/" + ticket.getId(), null, null, "v1", new OnResultListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBean bean = GsonHelper.getInstance().convert(result, NormalBean.class);
                if (bean != null && "P00000".equals(bean.getCode())) {
                    ToastUtils.getInstance().toast("领取成功");
                    // Only this row is changed and redrawn; nothing is reloaded. For example,
                    // claiming the third coupon sets tickets.get(2) to recStatus 1 and rebinds row
                    // 2.
                    ticket.setRecStatus(1);
                    ticketAdapter.notifyItemChanged(position);
                } else {
                    // When the body parsed, the server's own message is shown. When it did not
                    // parse, a fixed failure text is shown.
                    ToastUtils.getInstance().toast(bean != null ? TextUtil.isEmptyConvert(bean.getMsg()) : "领取失败");
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                ToastUtils.getInstance().toast("领取失败");
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // After a token error the claim is retried for the same position.
                getTicket(position);
            }
        });
    }
}
