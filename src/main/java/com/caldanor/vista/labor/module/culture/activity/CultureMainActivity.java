/*
 * Runs a three-page tab screen, loads its header title from the server and turns a scanned QR code
 * into a detail request. initView sends the title request, which returns at once, and then builds
 * the pages. The tab labels and the page listener keep the selected page and the label highlight
 * in step. The scan button opens CaptureActivity for a result, and onActivityResult passes the
 * scanned text to ScanUtils. Only its onResultContent callback does anything: it calls getDetail,
 * which fetches the record for that code and, on success, opens HeFinalActivity with a map of
 * display values.
 */
package com.caldanor.vista.labor.module.culture.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.common.method.scan.ScanUtils;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.http.StatusCodeUtils;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.util.zbar.CaptureActivity;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.ViewPagerAdapter;
import com.caldanor.vista.labor.module.culture.fragment.CultureActivityFragment;
import com.caldanor.vista.labor.module.culture.fragment.CultureGetFragment;
import com.caldanor.vista.labor.module.culture.fragment.CultureOrderFragment;
import com.caldanor.vista.labor.module.culture.model.CultureTitleBean;
import com.caldanor.vista.labor.module.culture.model.HeBeanOne;
import com.caldanor.vista.labor.module.culture.model.HeBeanThree;
import com.caldanor.vista.labor.module.culture.model.HeBeanTwo;
import com.caldanor.vista.labor.module.main.bean.ScanUserInfoBean;
import com.caldanor.vista.labor.module.main.fragment.bean.ExchangeCouponBean;
import com.caldanor.vista.labor.module.main.fragment.bean.ExchangeGoodsCouponBean;
import com.caldanor.vista.labor.module.main.fragment.bean.ScanCodeInfoBean;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.lzy.okgo.model.HttpHeaders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CultureMainActivity extends BaseActivity {

    /**
     * The three label/underline pairs below form the tab strip: index 0 is tvActivity with
     * viewLineActivity, 1 is tvDiscount with viewLineDiscount, and 2 is tvCommodity with
     * viewLineCommodity. These indexes match the page order built in initFragment, the branches in
     * onPageSelected and the setCurrentItem calls in onViewClicked.
     */
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.view_line_activity)
    View viewLineActivity;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.view_line_discount)
    View viewLineDiscount;
    @BindView(R.id.tv_commodity)
    TextView tvCommodity;
    @BindView(R.id.view_line_commodity)
    View viewLineCommodity;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Filled with the name from the cpinfo response in getCultureTitle; until that reply arrives
     * it shows whatever the layout sets.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Parallel to mTitleList: entry i of each list describes page i of the ViewPager, so both must
     * be appended in the same order. Only initFragment adds to them, and nothing clears them.
     */
    private List<Fragment> mFragmentList=new ArrayList<>();
    private List<String> mTitleList=new ArrayList<>();
    /**
     * Built once in initFragment from the two lists above.
     */
    private ViewPagerAdapter viewPagerAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_cuture_main;
    }

    @Override
    public void initView() {
        // getCultureTitle only starts an asynchronous request, so the pages are set up before the
        // title is known and tvTitle is filled later from the callback.
        getCultureTitle();
        initFragment();
    }

    /**
     * Runs the same scan-resolution path as onActivityResult, but on a fixed code string instead
     * of a camera result.
     */
    private void he() {
        String code="135M101761822836097036";
        Log.e("admin","二维码-=====: "+code);
        // Every callback except onResultContent is empty, so any other outcome reported by
        // ScanUtils leaves the screen unchanged.
        ScanUtils.getInstance().getScanResult(this, code, new ScanUtils.OnScanResultListener() {
            @Override
            public void onEmpty() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onResultContent(String content, String type) {
                Log.e("admin","code=="+content+"=====type=="+type);
                // The type string chosen by ScanUtils decides which bean getDetail parses the
                // reply into.
                getDetail(type,content);
            }

            @Override
            public void onCultureContent(String content, String type) {

            }

            @Override
            public void onUserInfoResult(ScanUserInfoBean.DataBean content, String msgCode) {

            }

            @Override
            public void onMessage(String life) {

            }

            @Override
            public void onWebTitleUrlResult(String url, String title) {

            }

            @Override
            public void onWebUrlResult(int type, String url) {

            }

            @Override
            public void onActivityUrlResult(String activityUrl) {

            }

            @Override
            public void onExchangeCouponResult(ExchangeCouponBean.DataBean dataBean) {

            }

            @Override
            public void onExchangeCouponErrorResult(ScanCodeInfoBean.DataBean dataBean, String msg) {

            }

            @Override
            public void onExchangeGoodsCouponResult(ExchangeGoodsCouponBean.DataBean dataBean) {

            }

            @Override
            public void onExchangeCouponGoodsErrorResult(ExchangeGoodsCouponBean.DataBean dataBean, String msg) {

            }
        });
    }

    /**
     * 核销详情
     */
    private void getDetail(String qrType, String qrCode) {
        // Sends the same three headers as getCultureTitle: the user token from UserInfoManager, a
        // JSON content type and the device uuid. The scanned code is the only entry in the
        // parameter map, under "code".
        HttpHeaders headers=new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(mContext));
        headers.put("Content-Type","application/json");
        headers.put("uuid", Utils.getUUID());
        Map<String, Object> map = new HashMap<>();
        map.put("code", qrCode);
        // The loading and error overrides below only call the OnResultListener defaults, so a
        // failed request adds no handling specific to this screen.
        OkGoUtils.getInstance().UserGet("https://labor.example/api-gateway/labor-cp/api/app/verification/router", headers, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String bean) {
                super.onSuccess(bean);
                Log.e("admin", "所有数据======: " + bean);
                // Types "1", "2" and "3" choose HeBeanOne, HeBeanTwo or HeBeanThree. Any other
                // type string matches no case, and nothing happens. In each case a reply that does
                // not parse returns early, and a reply whose code fails StatusCodeUtils.isSuccess
                // just breaks, so no screen opens.
                switch (qrType) {
                    case "1":
                        HeBeanOne heBeanOne = GsonUtils.json2Bean(bean, HeBeanOne.class);
                        if (null == heBeanOne) {
                            return;
                        }
                        if (StatusCodeUtils.isSuccess(heBeanOne.getCode())) {
                            HeBeanOne.DataDTO oneData = heBeanOne.getData();
                            // All three cases fill the same keys (qrType, qrCode, name, param1 to
                            // param6, cpName), but the slots hold different data per type. For
                            // example, param1 is the place name for "1" and the activity title for
                            // "2" and "3", and param5/param6 hold the reserve person count and
                            // date for "1", the coupon start and end time for "2", and the
                            // activity start and end time for "3".
                            HashMap hashMap = new HashMap();
                            hashMap.put("qrType", qrType);
                            hashMap.put("qrCode", qrCode);
                            hashMap.put("name", oneData.getUserName());
                            hashMap.put("param1", oneData.getPlaceName());
                            hashMap.put("param2", oneData.getCourtName());
                            hashMap.put("param3", oneData.getUserPhone());
                            hashMap.put("param4", oneData.getLaborName());
                            hashMap.put("param5", oneData.getPersonNum());
                            hashMap.put("param6", oneData.getReserveDate());
                            hashMap.put("cpName", oneData.getCpName());
                            // The "chang" key, filled from getScene, is set only for type "1";
                            // types "2" and "3" send no such entry.
                            hashMap.put("chang", oneData.getScene());
                            // The map goes to startAty together with HeFinalActivity, so the keys
                            // set above are the contract with that screen.
                            startAty(HeFinalActivity.class,hashMap);
                        }
                        break;
                    case "2":
                        HeBeanTwo heBeanTwo = GsonUtils.json2Bean(bean, HeBeanTwo.class);
                        if (null == heBeanTwo) {
                            return;
                        }
                        // Same shape as case "1", but with HeBeanTwo and coupon fields.
                        if (StatusCodeUtils.isSuccess(heBeanTwo.getCode())) {
                            HeBeanTwo.DataDTO twoData = heBeanTwo.getData();
                            HashMap hashMap = new HashMap();
                            hashMap.put("qrType", qrType);
                            hashMap.put("qrCode", qrCode);
                            hashMap.put("name", twoData.getUserName());
                            hashMap.put("param1", twoData.getActivityTitle());
                            hashMap.put("param2", twoData.getCouponName());
                            hashMap.put("param3", twoData.getUserPhone());
                            hashMap.put("param4", twoData.getUserLaborName());
                            hashMap.put("param5", twoData.getCouponStartTime());
                            hashMap.put("param6", twoData.getCouponEndTime());
                            hashMap.put("cpName", twoData.getCpName());
                            startAty(HeFinalActivity.class,hashMap);
                        }
                        break;
                    case "3":
                        HeBeanThree heBeanThree = GsonUtils.json2Bean(bean, HeBeanThree.class);
                        if (null == heBeanThree) {
                            return;
                        }

                        // Same shape again, with HeBeanThree and activity time fields.
                        if (StatusCodeUtils.isSuccess(heBeanThree.getCode())) {
                            HeBeanThree.DataDTO twoDatas = heBeanThree.getData();
                            HashMap hashMap = new HashMap();
                            hashMap.put("qrType", qrType);
                            hashMap.put("qrCode", qrCode);
                            hashMap.put("name", twoDatas.getUserName());
                            hashMap.put("param1", twoDatas.getActivityTitle());
                            hashMap.put("param2", twoDatas.getPlaceName());
                            hashMap.put("param3", twoDatas.getUserPhone());
                            hashMap.put("param4", twoDatas.getUserLaborName());
                            hashMap.put("param5", twoDatas.getActivityStartTime());
                            hashMap.put("param6", twoDatas.getActivityEndTime());
                            hashMap.put("cpName", twoDatas.getCpName());
                            startAty(HeFinalActivity.class,hashMap);
                        }
                        break;
                }
            }

            @Override
            public void onError(String json) {
                super.onError(json);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
            }
        });

    }

    private void getCultureTitle() {
        HttpHeaders headers=new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(mContext));
        headers.put("Content-Type","application/json");
        headers.put("uuid", Utils.getUUID());
        // A null parameter map is passed because this request needs only the headers.
        OkGoUtils.getInstance().UserGet("https://labor.example/api-gateway/labor-cp/api/app/verification/cpinfo", headers, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String bean) {
                super.onSuccess(bean);
                Log.e("admin","所有数据======: "+bean);
                // A reply that does not parse gives null here and is ignored like one without a
                // data object.
                CultureTitleBean titleBean= GsonUtils.json2Bean(bean, CultureTitleBean.class);
                if(null==titleBean || null==titleBean.getData()){
                    return;
                }
                // Unlike getDetail, the status code is not checked here; a reply without a data
                // object leaves the title as it is.
                tvTitle.setText(titleBean.getData().getName());

            }


            @Override
            public void onError(String json) {
                super.onError(json);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
            }
        });

    }

    /**
     * The order of the add calls fixes the page index: the sign-up page is 0, the coupon page is 1
     * and the booking page is 2. The index mapping used by the tab labels depends on this order.
     */
    private void initFragment() {
        mFragmentList.add(CultureActivityFragment.getInstance());
        mTitleList.add("报名");

        mFragmentList.add(CultureGetFragment.getInstance());
        mTitleList.add("领券");

        mFragmentList.add(CultureOrderFragment.getInstance());
        mTitleList.add("预约");

        // The adapter receives both lists, so each page's title comes from mTitleList at the same
        // index.
        viewPagerAdapter=new ViewPagerAdapter(getSupportFragmentManager(),mFragmentList,mTitleList);
        viewPager.setAdapter(viewPagerAdapter);
        // This listener is added after setAdapter, so it does not fire for the first page shown.
        // The look of the tabs before any page change therefore comes from the layout.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each branch makes the selected label blue and the other two gray, shows the
                // selected underline and makes the other two INVISIBLE, which keeps their space in
                // the layout. A position outside 0 to 2 changes nothing.
                if(position==0){
                    tvActivity.setTextColor(getResources().getColor(R.color.blue_2d8cf0));
                    tvDiscount.setTextColor(getResources().getColor(R.color.gray_999999));
                    tvCommodity.setTextColor(getResources().getColor(R.color.gray_999999));
                    viewLineActivity.setVisibility(View.VISIBLE);
                    viewLineDiscount.setVisibility(View.INVISIBLE);
                    viewLineCommodity.setVisibility(View.INVISIBLE);
                }else if(position==1){
                    tvDiscount.setTextColor(getResources().getColor(R.color.blue_2d8cf0));
                    tvActivity.setTextColor(getResources().getColor(R.color.gray_999999));
                    tvCommodity.setTextColor(getResources().getColor(R.color.gray_999999));
                    viewLineDiscount.setVisibility(View.VISIBLE);
                    viewLineActivity.setVisibility(View.INVISIBLE);
                    viewLineCommodity.setVisibility(View.INVISIBLE);
                }else if(position==2){
                    tvCommodity.setTextColor(getResources().getColor(R.color.blue_2d8cf0));
                    tvActivity.setTextColor(getResources().getColor(R.color.gray_999999));
                    tvDiscount.setTextColor(getResources().getColor(R.color.gray_999999));
                    viewLineDiscount.setVisibility(View.INVISIBLE);
                    viewLineActivity.setVisibility(View.INVISIBLE);
                    viewLineCommodity.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The tab labels only move the ViewPager, and the highlight is updated by onPageSelected when
     * the page actually changes. Tapping the tab already shown changes nothing, and the highlight
     * is already correct.
     */
    @OnClick({R.id.tv_activity, R.id.tv_discount, R.id.tv_commodity,R.id.iv_back,R.id.llScan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_activity:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_discount:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_commodity:
                viewPager.setCurrentItem(2);
                break;
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.llScan:
                // The request code ties this launch to the check in onActivityResult.
                startAtyForResult(CaptureActivity.class, SCAN_RESULT_CULTURE);
                break;
        }
    }

    /**
     * Request code for the CaptureActivity launch; a result carrying any other requestCode is
     * ignored in onActivityResult.
     */
    private final int SCAN_RESULT_CULTURE = 1099;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("admin", "dasdasd-=====: ");
        // Only the request code and the presence of data and extras are checked here; resultCode
        // is passed to super and not tested.
        if (requestCode == SCAN_RESULT_CULTURE && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // Read under CaptureActivity.EXTRA_STRING. If that extra is missing, getString
                // gives null, and that value is passed on to ScanUtils unchanged.
                String scanResult = bundle.getString(CaptureActivity.EXTRA_STRING);
                Log.e("admin","二维码-=====: "+scanResult);
                // Same callback set as in he(): only onResultContent acts, and it forwards the
                // content and type to getDetail.
                ScanUtils.getInstance().getScanResult(this, scanResult, new ScanUtils.OnScanResultListener() {
                    @Override
                    public void onEmpty() {

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onResultContent(String content, String type) {
                        Log.e("admin","code=="+content+"=====type=="+type);
                        getDetail(type,content);
                    }

                    @Override
                    public void onCultureContent(String content, String type) {

                    }

                    @Override
                    public void onUserInfoResult(ScanUserInfoBean.DataBean content, String msgCode) {

                    }

                    @Override
                    public void onMessage(String life) {

                    }

                    @Override
                    public void onWebTitleUrlResult(String url, String title) {

                    }

                    @Override
                    public void onWebUrlResult(int type, String url) {

                    }

                    @Override
                    public void onActivityUrlResult(String activityUrl) {

                    }

                    @Override
                    public void onExchangeCouponResult(ExchangeCouponBean.DataBean dataBean) {

                    }

                    @Override
                    public void onExchangeCouponErrorResult(ScanCodeInfoBean.DataBean dataBean, String msg) {

                    }

                    @Override
                    public void onExchangeGoodsCouponResult(ExchangeGoodsCouponBean.DataBean dataBean) {

                    }

                    @Override
                    public void onExchangeCouponGoodsErrorResult(ExchangeGoodsCouponBean.DataBean dataBean, String msg) {

                    }
                });
            }
        }
    }

}
