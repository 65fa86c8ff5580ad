/*
 * Hosts one store's write-off home screen: three WriteOffFragment pages in a ViewPager with a
 * hand-built tab row, plus entries for search, scanning and assistant management. The store id
 * from the intent is passed to every fragment, to search, to assistant management and to the scan
 * handler. At start-up, checkStoreRole asks the server whether the current user owns this store;
 * the reply sets whether the assistant entry is shown and supplies the merchantId and cantCode it
 * forwards. Scanning starts CaptureActivity for a result and hands the decoded text to ScanUtils,
 * whose callbacks open web, result or write-off-result screens.
 */
package com.caldanor.vista.labor.module.writeOff.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.common.method.scan.ScanUtils;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.zbar.CaptureActivity;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.ViewPagerAdapter;
import com.caldanor.vista.labor.module.main.bean.ScanUserInfoBean;
import com.caldanor.vista.labor.module.main.fragment.bean.ExchangeCouponBean;
import com.caldanor.vista.labor.module.main.fragment.bean.ExchangeGoodsCouponBean;
import com.caldanor.vista.labor.module.main.fragment.bean.ScanCodeInfoBean;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.scan.activity.ScanResultActivity;
import com.caldanor.vista.labor.module.scan.activity.ScanResultUrlActivity;
import com.caldanor.vista.labor.module.writeOff.bean.WriteOffStoreRoleBean;
import com.caldanor.vista.labor.module.writeOff.fragment.WriteOffFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商家核销主页：扫码核销、核销历史（活动、优惠、商品）、搜索、店员管理
 * 参数：id 门店id，name 门店名称
 */
public class WriteOffMainActivity extends BaseActivity {
    /**
     * The request code that onActivityResult matches to recognise a return from CaptureActivity.
     */
    private static final int SCAN_RESULT = 1002;

    private TextView tvActivity, tvDiscount, tvCommodity;
    private View viewLineActivity, viewLineDiscount, viewLineCommodity;
    private ViewPager viewPager;
    private View llPerson;

    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private String storeId = "";
    private String storeName = "";
    //店长信息，店员管理使用
    private Long merchantId = 0L;
    /**
     * Stays at its default unless the role reply marks the user as shop owner. It is read only
     * when the assistant entry is tapped.
     */
    private String cantCode = "";

    @Override
    public int initLayout() {
        return R.layout.activity_write_off_main;
    }

    @Override
    public void initView() {
        // Both extras pass through TextUtil.isEmptyConvert before use. storeId is then shared with
        // every request and screen opened from here.
        storeId = TextUtil.isEmptyConvert(getIntent().getStringExtra("id"));
        storeName = TextUtil.isEmptyConvert(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_title)).setText(storeName);

        tvActivity = findViewById(R.id.tv_activity);
        tvDiscount = findViewById(R.id.tv_discount);
        tvCommodity = findViewById(R.id.tv_commodity);
        viewLineActivity = findViewById(R.id.view_line_activity);
        viewLineDiscount = findViewById(R.id.view_line_discount);
        viewLineCommodity = findViewById(R.id.view_line_commodity);
        viewPager = findViewById(R.id.viewPager);
        llPerson = findViewById(R.id.ll_person);

        findViewById(R.id.iv_back).setOnClickListener(v -> finishAty());
        findViewById(R.id.tv_search).setOnClickListener(v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("storeId", storeId);
            startAty(WriteOffSearchActivity.class, map);
        });
        findViewById(R.id.ll_scan).setOnClickListener(v -> startAtyForResult(CaptureActivity.class, SCAN_RESULT));
        // checkStoreRole makes this entry visible only after it has stored the owner's merchantId
        // and cantCode. A reply that is not an owner reply hides it.
        llPerson.setOnClickListener(v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("merchantId", merchantId);
            map.put("cantCode", cantCode);
            map.put("storeId", storeId);
            startAty(WriteOffPersonAdministrationActivity.class, map);
        });
        // Indexes 0, 1 and 2 must match the order in which initFragment adds the fragments.
        tvActivity.setOnClickListener(v -> viewPager.setCurrentItem(0));
        tvDiscount.setOnClickListener(v -> viewPager.setCurrentItem(1));
        tvCommodity.setOnClickListener(v -> viewPager.setCurrentItem(2));

        // initFragment uses viewPager and the tab views found above, so it must run after them.
        initFragment();
        checkStoreRole();
    }

    private void initFragment() {
        String[] titles = {"活动", "优惠", "商品"};
        //type 0活动 1优惠 2商品，与WriteOffFragment一致
        for (int i = 0; i < titles.length; i++) {
            WriteOffFragment fragment = new WriteOffFragment();
            Bundle bundle = new Bundle();
            // The loop index is also the fragment type, so reordering titles changes which content
            // each tab shows.
            bundle.putInt("type", i);
            bundle.putString("storeId", storeId);
            fragment.setArguments(bundle);
            mFragmentList.add(fragment);
            mTitleList.add(titles[i]);
        }
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs does not rebuild a fragment's view.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList));
        // Swiping updates the tab row through the same showTab used for taps, so the highlight
        // stays in step with the page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        });
        // The listener only reacts to page changes, so the starting tab is highlighted directly
        // here.
        showTab(0);
    }

    /**
     * Exactly one of positions 0 to 2 gets blue text and a visible underline. The others are gray,
     * and their underline is invisible but still takes its space. Any other position leaves all
     * three gray.
     */
    private void showTab(int position) {
        int blue = getResources().getColor(R.color.blue_2d8cf0);
        int gray = getResources().getColor(R.color.gray_999999);
        tvActivity.setTextColor(position == 0 ? blue : gray);
        tvDiscount.setTextColor(position == 1 ? blue : gray);
        tvCommodity.setTextColor(position == 2 ? blue : gray);
        viewLineActivity.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        viewLineDiscount.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        viewLineCommodity.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 查询在本门店的角色，店长显示店员管理
     */
    private void checkStoreRole() {
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", storeId);
        OkGoUtils.getInstance().Get("https://app.union.example/api-gateway/store-api/api/ticket/use/verify/store/role", null, map, "v1", new OnResultListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                WriteOffStoreRoleBean bean = GsonHelper.getInstance().convert(result, WriteOffStoreRoleBean.class);
                // Owner status needs a success code, non-null data and isShopOwner. Any other
                // parsed reply hides the assistant entry.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null && bean.getData().isShopOwner()) {
                    // A null merchantId in the reply keeps the previous value, which starts at 0.
                    if (bean.getData().getMerchantId() != null) {
                        merchantId = bean.getData().getMerchantId();
                    }
                    cantCode = TextUtil.isEmptyConvert(bean.getData().getCantCode());
                    llPerson.setVisibility(View.VISIBLE);
                } else {
                    // Only replies that reach onSuccess change the entry's visibility. A token
                    // error runs the check again.
                    llPerson.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                checkStoreRole();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, or one without extras, is ignored.
        if (requestCode == SCAN_RESULT && data != null && data.getExtras() != null) {
            // The decoded text and storeId go to ScanUtils, which reports its result through the
            // callbacks below.
            String content = data.getExtras().getString(CaptureActivity.EXTRA_STRING);
            //本门店核销，传入门店id
            ScanUtils.getInstance().dealScanResult(this, mContext, content, new ScanUtils.OnScanResultListener() {
                @Override
                public void onEmpty() {
                    ToastUtils.getInstance().toast("扫描无效");
                }

                @Override
                public void onWebUrlResult(int type, String url) {
                    Map<String, Object> map = new HashMap<>();
                    // Only SCAN_WEB_URL opens the in-app web page, with share and collect turned
                    // off. Every other type shows the raw text in ScanResultUrlActivity.
                    if (type == ScanUtils.SCAN_WEB_URL) {
                        map.put("link", url);
                        map.put("titleName", "详情");
                        map.put("hasShare", false);
                        map.put("hasCollect", false);
                        startAty(WebLinkActivity.class, map);
                    } else {
                        map.put("content", url);
                        startAty(ScanResultUrlActivity.class, map);
                    }
                }

                @Override
                public void onResultContent(String qrcode, String code) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("content", code);
                    map.put("scanResult", qrcode);
                    startAty(ScanResultActivity.class, map);
                }

                // Activity links, titled web links, user info and goods-coupon results are
                // received here but open no screen and show no message.
                @Override
                public void onActivityUrlResult(String url) {
                }

                @Override
                public void onWebTitleUrlResult(String webUrl, String title) {
                }

                // Culture codes are rejected with the same message as an empty scan.
                @Override
                public void onCultureContent(String qrcodeType, String qrcode) {
                    ToastUtils.getInstance().toast("扫描无效");
                }

                @Override
                public void onUserInfoResult(ScanUserInfoBean.DataBean dataBean, String qrcode) {
                }

                @Override
                public void onError() {
                    ToastUtils.getInstance().toast("扫描失败");
                }

                // A successful coupon write-off opens WriteOffResultActivity with successOrError
                // true and the display fields, each passed through isEmptyConvert.
                @Override
                public void onExchangeCouponResult(ExchangeCouponBean.DataBean dataBean) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("headAvatar", TextUtil.isEmptyConvert(dataBean.getHeadAvatar()));
                    map.put("laborName", TextUtil.isEmptyConvert(dataBean.getLaborName()));
                    map.put("nickName", TextUtil.isEmptyConvert(dataBean.getNickname()));
                    map.put("ticketName", TextUtil.isEmptyConvert(dataBean.getTicketName()));
                    map.put("userName", TextUtil.isEmptyConvert(dataBean.getUserName()));
                    map.put("successOrError", true);
                    startAty(WriteOffResultActivity.class, map);
                }

                @Override
                public void onExchangeCouponErrorResult(ScanCodeInfoBean.DataBean dataBean, String errorMessage) {
                    Map<String, Object> map = new HashMap<>();
                    // dataBean may be null here, and then ticketName is sent as an empty string
                    // alongside the server's message and successOrError false.
                    map.put("ticketName", dataBean != null ? TextUtil.isEmptyConvert(dataBean.getTicketName()) : "");
                    map.put("msg", TextUtil.isEmptyConvert(errorMessage));
                    map.put("successOrError", false);
                    startAty(WriteOffResultActivity.class, map);
                }

                @Override
                public void onExchangeCouponGoodsErrorResult(ExchangeGoodsCouponBean.DataBean dataBean, String errorMessage) {
                }

                @Override
                public void onExchangeGoodsCouponResult(ExchangeGoodsCouponBean.DataBean dataBean) {
                }

                @Override
                public void onMessage(String msg) {
                    ToastUtils.getInstance().toast(TextUtil.isEmptyConvert(msg));
                }
            }, storeId);
        }
    }
}
